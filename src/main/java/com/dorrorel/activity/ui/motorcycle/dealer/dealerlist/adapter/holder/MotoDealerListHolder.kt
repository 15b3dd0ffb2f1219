/*
 * Binds one dealer row: name, address, a phone icon and a nested horizontal RecyclerView of
 * brands. A tap on the phone icon goes to onPhoneClick. Taps on the row and on any brand cell both
 * go to onItemClick with the dealer. The nested adapter is built once per holder and then reused,
 * so its callback reads the dealer and listener from fields that each bind overwrites instead of
 * capturing the first bind's arguments.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.holder

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.MotoDealerBrandAdapter
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.MotoDealerListAdapter
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.R

class MotoDealerListHolder(parent: ViewGroup?) : BaseViewHolder(
    LayoutInflater.from(parent?.context)
        .inflate(com.dorrorel.activity.R.layout.item_moto_dealer_list, parent, false)
) {

    private val mDealerName by bindView<TextView>(R.id.tv_name)
    private val mDealerAddress by bindView<TextView>(com.dorrorel.activity.R.id.tv_address)
    private val mIvPhone by bindView<ImageView>(com.dorrorel.activity.R.id.iv_phone)
    private val mRvBrand by bindView<RecyclerView>(com.dorrorel.activity.R.id.rv_brand)
    /**
     * Holds the most recent dealer bound to this holder. The brand callback reads it at click
     * time, so after recycling a brand tap reports the current dealer, not the one bound when the
     * adapter was created.
     */
    private var mBoundData: MotoDealerResp? = null
    private var mBoundListener: MotoDealerListAdapter.OnDealerListClickListener? = null

    fun onBindView(data: MotoDealerResp?, listener: MotoDealerListAdapter.OnDealerListClickListener?) {
        if (null != data) {
            mDealerName.text = data.fullName
            mDealerAddress.text = data.address
            mIvPhone.setOnClickListener {
                listener?.onPhoneClick(it, data)
            }
            // onItemClick fires only when click() on the view returns non-null; a null result
            // skips it.
            itemView.setOnClickListener { v ->
                v.click()?.also {
                    listener?.onItemClick(v, data)
                }
            }
            val context = itemView.context
            mBoundData = data
            mBoundListener = listener
            // Each bind sets a new horizontal LinearLayoutManager, replacing the previous one.
            mRvBrand.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Only the first bind of this holder creates and attaches a MotoDealerBrandAdapter.
            // Later binds reuse the attached one and just refresh its brand list.
            val adapter = mRvBrand.adapter ?: MotoDealerBrandAdapter(object : MotoDealerBrandAdapter.OnBrandItemClickListener {
                override fun onItemClick(view: View) {
                    mBoundData?.let { mBoundListener?.onItemClick(view, it) }
                }
            }).also { mRvBrand.adapter = it }
            (adapter as MotoDealerBrandAdapter).refresh(data.brandList)
        }
    }
}
