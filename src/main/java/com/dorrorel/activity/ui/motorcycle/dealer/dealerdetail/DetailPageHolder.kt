/*
 * Shows one car sold by a dealer as a list row, with its icon, name and price. The price is
 * coloured by SaleTypeUtil according to the car's sale type. Row taps go to the adapter's
 * listener. The views are found lazily through bindView delegates.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.motorcycle.dealer.dealerdetail.entity.MotoDealerCarsResp
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.db.R
import com.dorrorel.core.utils.SaleTypeUtil

class DetailPageHolder(parent: ViewGroup?) : BaseViewHolder(
        LayoutInflater.from(parent?.context).inflate(com.dorrorel.activity.R.layout.item_moto_dealer_detai_page, parent, false)) {

    private val mSdv: SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)
    private val mTvCar: TextView by bindView(R.id.tv_car)
    private val mTvPrice: TextView by bindView(com.dorrorel.comp.club.R.id.tv_price)

    fun onBindView(data: MotoDealerCarsResp?, listener: MotoDealerDetailPageAdapter.OnDealerDetailPageItemClickListener?) {
        // A null item leaves the row showing the previous car and keeps its old click handler.
        data?.let { data ->
            mSdv.setImageURI(data.carIcon)
            mTvCar.text = data.carName
            mTvPrice.text = data.price
            mTvPrice.setTextColor(SaleTypeUtil.getColor(itemView.context, data.saleType))
            // The handler is set again on each bind so that it captures the item currently shown
            // and not the one from an earlier bind.
            itemView.setOnClickListener {
                if (it.click() != null) {
                    listener?.onItemClick(data)
                }
            }
        }
    }
}
