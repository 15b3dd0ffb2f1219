/*
 * Binds one row of the left-hand province list: the constructor inflates item_travel_search_left
 * into parent without attaching it, and onBindView paints the row from a TravelSearchList item. A
 * selected item gets a white background and a visible dot, and an unselected one gets a
 * transparent background and a hidden dot. A tap hands the row's position and item to
 * onCitySelect. A null item leaves the row as it was.
 */
package com.dorrorel.activity.ui.travel.destination.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.destination.adapter.TravelSearchLeftAdapter
import com.dorrorel.activity.ui.travel.destination.entity.TravelSearchList
import com.dorrorel.comp.theme.ThemeUtil

class TravelSearchLeftHolder(var context: Context, parent: ViewGroup) :
    BaseViewHolder(
        LayoutInflater.from(context).inflate(
            R.layout
                .item_travel_search_left, parent, false
        )
    ) {
    fun onBindView(
        mListener: TravelSearchLeftAdapter.OnItemClickListener<TravelSearchList>?,
        item: TravelSearchList?
    ) {
        run {
            if (item != null) {
                // Both branches set the background and the dot, so a recycled row never keeps the
                // look of its previous item.
                if (item.selected) {
                    itemView.findViewById<RelativeLayout>(R.id.rl_bg)
                        .setBackgroundColor(ThemeUtil.getColor(context, R.color.white))
                    itemView.findViewById<View>(R.id.view_dot).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<RelativeLayout>(R.id.rl_bg).setBackgroundColor(
                        ThemeUtil.getColor(
                            context,
                            R.color.transparent
                        )
                    )
                    itemView.findViewById<View>(R.id.view_dot).visibility = View.INVISIBLE
                }
                itemView.findViewById<TextView>(R.id.tv_left).text = item.provinceName
                // adapterPosition is read when the tap happens, not at bind time. With a null
                // listener the tap does nothing.
                itemView.setOnClickListener(
                    View.OnClickListener() { mListener?.onCitySelect(adapterPosition, item) })
            }
        }
    }
}
