/*
 * Binds a parent row's image, texts, arrow and divider according to the item's isExpand flag, and
 * turns taps into expand or collapse calls on the adapter's listener. The shared
 * HandBookFragment.clickInfo remembers the last expanded item and its view. A tap on a different
 * row first collapses that remembered one, which keeps a single parent open. The arrow and divider
 * are set here by hand, because the adapter only inserts or removes the child row and does not
 * rebind the parent.
 */
package com.dorrorel.activity.ui.articles.energy.handbook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R

class HandBookParentHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.item_article_energy_handbook_parent, parent, false)) {
    fun onBindView(data: HandBookInfo, listener: HandBookAdapter.ItemClickListener) {
        itemView.findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(data.imageUrl)
        itemView.findViewById<TextView>(R.id.tv_name).text = data.name
        itemView.findViewById<TextView>(R.id.tv_type).text = data.cardType
        itemView.findViewById<TextView>(R.id.tv_describe).text = data.describe
        // While expanded, the arrow points up and the divider is hidden, so the parent and child
        // read as one block.
        itemView.findViewById<ImageView>(R.id.iv_tip).setImageResource(if (data.isExpand) R.drawable.ic_attitude_up else R.drawable.ic_attitude_down)
        itemView.findViewById<View>(R.id.divider).visibility = if (data.isExpand) View.GONE else View.VISIBLE
        itemView.setOnClickListener {
            if (listener != null) {
                // Collapse the previously expanded item if another one is clicked
                var last = HandBookFragment.clickInfo
                // Example: A is expanded and B is tapped, so A's child is removed and A's arrow is
                // reset, then B expands below. Tapping A again skips this block and goes to the
                // collapse branch.
                if (last != null && last.handBookInfo.id != data.id) {
                    listener.onHideChildren(last.handBookInfo)
                    var lastView = last.clickView
                    if (lastView != null) {
                        (lastView.findViewById<ImageView>(R.id.iv_tip)).setImageResource(R.drawable.ic_attitude_down)
                        (lastView.findViewById<View>(R.id.divider)).visibility = View.VISIBLE
                    }
                    HandBookFragment.clickInfo = null
                }

                if (data.isExpand) {//collapse
                    listener.onHideChildren(data)
                    itemView.findViewById<ImageView>(R.id.iv_tip).setImageResource(R.drawable.ic_attitude_down)
                    itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                    HandBookFragment.clickInfo = null
                } else {
                    listener.onExpandChildren(data)
                    // Records this row as the new selection that the next tap on another row will
                    // collapse.
                    HandBookFragment.clickInfo = ClickInfo()
                    HandBookFragment.clickInfo?.handBookInfo = data
                    HandBookFragment.clickInfo?.clickView = itemView
                    itemView.findViewById<ImageView>(R.id.iv_tip).setImageResource(R.drawable.ic_attitude_up)
                    itemView.findViewById<View>(R.id.divider).visibility = View.GONE

                }
            }
        }
    }
}
