/*
 * Fills one recommended car card with its image, brand, car name and guide price. The price text
 * is coloured according to saleType through SaleTypeUtil. Tapping the card passes the item view,
 * its adapter position and the bound data to the listener, which may be null.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.MotoInfoAdapter
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.RecommendCarListResp

class RecommendCarHolder(parent: ViewGroup?) : RecyclerView.ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_recommend_car, parent, false)) {

    /**
     * This view id comes from another module's R class, com.dorrorel.comp.db.R, rather than this
     * module's R.
     */
    private val mSdv: SimpleDraweeView by bindView(com.dorrorel.comp.db.R.id.sdv)

    private val mTvBrand: TextView by bindView(R.id.tv_brand)

    private val mTvCar: TextView by bindView(R.id.tv_car)

    private val mTvPrice: TextView by bindView(com.dorrorel.comp.club.R.id.tv_price)

    fun onBindView(data: RecommendCarListResp?, listener: MotoInfoAdapter.OnMotoInfoClickListener?) {
        // With null data nothing is reset, so a recycled view keeps the previous car's image,
        // texts and click handler.
        if (null != data) {
            mSdv.setImageURI(data.carIcon)
            mTvBrand.text = data.brandName
            mTvCar.text = data.carName
            mTvPrice.text = data.guidePrice
            mTvPrice.setTextColor(SaleTypeUtil.getColor(itemView.context, data.saleType))
            // The handler is replaced on every bind, so it always refers to the current data, and
            // adapterPosition is read when the tap happens.
            itemView.setOnClick({
                listener?.onCarItemClick(itemView, adapterPosition, data)
            })
        }
    }
}
