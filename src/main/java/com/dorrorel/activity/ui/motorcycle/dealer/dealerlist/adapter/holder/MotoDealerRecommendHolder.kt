/*
 * Shows a recommendation header whose title is the text_moto_dealer_recommend string formatted
 * with the given city name.
 */
package com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView

class MotoDealerRecommendHolder(parent: ViewGroup?) : BaseViewHolder(
    LayoutInflater.from(parent?.context)
        .inflate(R.layout.item_moto_dealer_recommend, parent, false)
) {

    private val mTvCityTitle by bindView<TextView>(R.id.tv_city_title)

    fun onBindView(cityName: String?) {
        // A null city is formatted as an empty string, so the literal text "null" never appears in
        // the title.
        mTvCityTitle.text = itemView.context.getString(R.string.text_moto_dealer_recommend, cityName ?: "")
    }
}
