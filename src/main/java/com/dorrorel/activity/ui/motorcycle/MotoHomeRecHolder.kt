/*
 * Inflates one recommended-car card and fills its image, brand name and car name from a
 * CarRecInfo.
 */
package com.dorrorel.activity.ui.motorcycle

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.CarRecInfo

class MotoHomeRecHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_moto_home_rec, parent, false)) {
    /**
     * A null CarRecInfo changes nothing. Otherwise the three views are looked up by id again on
     * every bind.
     */
    fun onBindView(data: CarRecInfo?) {
        data?.run {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(carIcon)
            itemView.findViewById<TextView>(R.id.tv_brand_name).text = brandName
            itemView.findViewById<TextView>(R.id.tv_car_name).text = carName
        }
    }
}
