/*
 * Inflates one brand cell in a dealer's horizontal brand row and fills it from a
 * MotoDealerBrandResp. Its only interaction is a tap on the whole cell, which goes to the
 * adapter's OnBrandItemClickListener with just the cell view and no brand data.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.MotoDealerBrandAdapter
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerBrandResp
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

class MotoDealerBrandHolder(parent: ViewGroup?) : BaseViewHolder(
    LayoutInflater.from(parent?.context)
        .inflate(R.layout.item_moto_dealer_brand, parent, false)
) {

    private val mTvBrandName by bindView<TextView>(R.id.tv_brand_name)

    fun onBindView(data: MotoDealerBrandResp?, listener: MotoDealerBrandAdapter.OnBrandItemClickListener?) {
        // A null item changes nothing, so a recycled cell keeps its previous text and click
        // handler.
        if (null != data) {
            mTvBrandName.text = data.bName
            itemView.setOnClick {
                listener?.onItemClick(itemView)
            }
        }
    }
}
