/*
 * Fills a header row with one car series' image, name and price, colors the price through
 * SaleTypeUtil according to the sale type, and forwards row clicks to the header listener.
 */
package com.dorrorel.activity.ui.cars.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.adapter.CarSeriesRecommendSeriesAdapter
import com.dorrorel.core.utils.SaleTypeUtil
import com.dorrorel.data.entity.CarSeries

class CarSeriesHeaderRecommendHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    fun bindViewData(data: CarSeries?, listener: CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener?) {
        itemView.findViewById<SimpleDraweeView>(R.id.series_sdv).setImageURI(data?.imageUrl ?: "")
        itemView.findViewById<TextView>(R.id.tv_series_name).text = data?.name ?: ""
        itemView.findViewById<TextView>(R.id.tv_series_price).text = data?.price ?: ""
        // When the series or its sale type is null, sale type 1 is used for the price color.
        itemView.findViewById<TextView>(R.id.tv_series_price).setTextColor(
            SaleTypeUtil.getColor(itemView.context, data?.saleType
                    ?: 1))
        itemView.setOnClickListener {
            // With null data the click does nothing, so the listener only ever receives a non-null
            // series.
            data?.let { listener?.onHeaderSeriesClick(it) }
        }
    }
}
