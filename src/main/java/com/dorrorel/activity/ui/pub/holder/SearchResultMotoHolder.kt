/*
 * Inflates and fills one motorcycle row in a search result list. onBindView shows the icon, a name
 * formatted from brand and model, the type and the guide price. It colors the price by sale type
 * and sets a click that notifies the listener and then records a feed click.
 */
package com.dorrorel.activity.ui.pub.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.ui.pub.adapter.SearchMotoResultAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.db.R
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.SearchMotoCarListResp

class SearchResultMotoHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(com.dorrorel.activity.R.layout.item_search_result_moto, parent, false)) {
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvName: TextView by bindView(com.dorrorel.data.R.id.tv_name)
    private val mTvType: TextView by bindView(R.id.tv_type)
    private val mTvPrice: TextView by bindView(com.dorrorel.comp.club.R.id.tv_price)
    /**
     * A null item changes nothing, so a reused row keeps the previous item's contents and click
     * handler.
     */
    fun onBindView(data: SearchMotoCarListResp?, listener: SearchMotoResultAdapter.OnMotoClickListener) {
        if (data != null) {
            mSdv.setImageURI(data.carIcon)
            val resources = itemView.context.resources
            mTvName.text = resources.getString(com.dorrorel.activity.R.string.text_moto_info_car_name, data.brandName, data.carName)
            mTvType.text = data.typeName
            mTvPrice.text = data.guidePrice
            // The price color comes from SaleTypeUtil for this item's saleType, so rows with
            // different sale types show prices in different colors.
            mTvPrice.setTextColor(SaleTypeUtil.getColor(itemView.context, data.saleType))
            itemView.setOnClick {
                listener.onItemClick(data)
                // adapterPosition is read when the click happens, not at bind time, so tracking
                // gets the row's position at that moment. The listener has already run by then.
                itemView.trackFeedClick(1, adapterPosition, data.carId)
            }
        }
    }
}
