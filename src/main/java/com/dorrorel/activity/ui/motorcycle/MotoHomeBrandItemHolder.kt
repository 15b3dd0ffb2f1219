/*
 * Shows one motorcycle brand row by inflating the brand item layout, filling the image and name
 * from a CarBrand, and passing taps to the adapter's listener together with that brand.
 */
package com.dorrorel.activity.ui.motorcycle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.CarBrand

class MotoHomeBrandItemHolder(context: Context?, parent: ViewGroup?, listener: MotoHomeAdapter.ClickListener?) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_car_moto_brand, parent, false)) {
    private var mListener: MotoHomeAdapter.ClickListener? = null
    /**
     * With null data, the views and click listener keep whatever was set at the previous bind.
     */
    fun onBindView(context: Context?, data: CarBrand?) {
        if (null != data) {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(data.imageUrl)
            itemView.findViewById<TextView>(R.id.tv_name).setText(data.name)
            // Each bind sets a new listener that captures the current data, so a recycled row
            // reports the brand it was last bound to.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // With no listener, a tap does nothing.
                    if (null != mListener) mListener!!.onItemClick(data)
                }
            })
        }
    }

    init {
        mListener = listener
    }
}
