/*
 * Inflates the club_item_select_list row without attaching it to parent. It fills the row from a
 * ClubSelectItemInfo: the icon by URI, an official badge, the name and a fixed join label.
 */
package com.dorrorel.comp.club.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.club.R

class ClubSelectItemHolder(var context : Context?, parent : ViewGroup?) : BaseViewHolder(
        LayoutInflater.from(context).inflate(R.layout.club_item_select_list, parent, false)){

    fun onBind(item : ClubSelectItemInfo?) {
        // A null item leaves the row's views as they were.
        if (null == item) return
        itemView.run {
            findViewById<SimpleDraweeView>(R.id.sdv_icon).setImageURI(item.qimg)
            // Both branches set visibility because holders are recycled. A badge shown for a type
            // 1 item must be hidden again for any other type.
            if (item.isOfficial()) {
                findViewById<TextView>(R.id.tv_official).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_official).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_name).setText(item.qname)
            findViewById<TextView>(R.id.tv_join).setText("进入")
        }
    }


}
