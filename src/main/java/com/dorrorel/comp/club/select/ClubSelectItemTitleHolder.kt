/*
 * Inflates the section-header row for the club selection list and, on bind, writes one of two
 * fixed labels into its name view, choosing by item type; a null item leaves the view unchanged.
 */
package com.dorrorel.comp.club.select

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.club.R

class ClubSelectItemTitleHolder(
        var context: Context?,
        parent: ViewGroup?) :
        BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.club_item_select_list_title, parent, false)){
    fun onBind(item: ClubSelectItemInfo?) {
        if (item != null) {
            val tvName = itemView.findViewById(R.id.tv_name) as TextView
            // Only ITEM_VIEW_TYPE_ADD_TITLE gets the first label; ITEM_VIEW_TYPE_JOIN_TITLE and
            // any other type fall through to the second.
            tvName.text = if (item.itemType == ClubSelectListAdapter.ITEM_VIEW_TYPE_ADD_TITLE) "我管理的" else "我加入的"
        }
    }

}
