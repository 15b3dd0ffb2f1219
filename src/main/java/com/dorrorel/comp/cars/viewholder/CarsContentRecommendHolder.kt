/*
 * Inflates the recommendation item layout without attaching it to the parent, and fills it in
 * onBind with an image, a title and a price range.
 */
package com.dorrorel.comp.cars.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.cars.R
import com.dorrorel.data.entity.CarsDetailInfo

class CarsContentRecommendHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(context).inflate(R.layout.cars_item_content_recommend, parent, false)) {

    fun onBind(info: CarsDetailInfo.CompeteInfo?) {
        // A null info leaves the views showing whatever they were last bound to.
        info?.let {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(it.imgUrl)
            itemView.findViewById<TextView>(R.id.tv_title).text = it.psname
            // The range is minPrice and maxPrice joined by a dash after the label.
            itemView.findViewById<TextView>(R.id.tv_price).text = "厂商指导价：${it.minPrice}-${it.maxPrice}"
        }
    }
}
