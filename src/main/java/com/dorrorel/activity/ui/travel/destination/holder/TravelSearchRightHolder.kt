/*
 * Binds one city cell of the right-hand list: the constructor inflates
 * item_travel_search_right_location, and onBindView shows the TravelSearchCity's image in sdv and
 * its name in tv_name, then routes taps to onLocationClick. A null item leaves the cell as it was.
 */
package com.dorrorel.activity.ui.travel.destination.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.destination.adapter.TravelSearchRightAdapter
import com.dorrorel.activity.ui.travel.destination.entity.TravelSearchCity
import com.dorrorel.holder.utils.setStaticImgUri

class TravelSearchRightHolder(var context: Context, parent: ViewGroup) :
    BaseViewHolder(
        LayoutInflater.from(context).inflate(
            R.layout
                .item_travel_search_right_location, parent, false
        )
    ) {
    fun onBindView(
        mListener: TravelSearchRightAdapter.OnItemClickListener<TravelSearchCity>?,
        item: TravelSearchCity?
    ) {
        run {
            if (item != null) {
                itemView.findViewById<SimpleDraweeView>(R.id.sdv).setStaticImgUri(item.cityImg)
                itemView.findViewById<TextView>(R.id.tv_name).text = item.cityName
                // The position is read at tap time, so it reflects moves since binding, and a null
                // listener makes the tap a no-op.
                itemView.setOnClickListener(View.OnClickListener() {
                    mListener?.onLocationClick(
                        adapterPosition,
                        item
                    )
                })
            }
        }
    }
}
