/*
 * Row for one search result forum, inflated from item_search_forum_result without being attached
 * to its parent. The views are looked up again on every bind.
 */
package com.dorrorel.activity.ui.community.forum.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.SearchCommunityOtherForums

class SearchForumResultHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_forum_result, parent, false)) {
    fun onBindView(data: SearchCommunityOtherForums) {
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        val title = data.getForumName()
        tvName.setText(title)
        // The icon shows only for a positive fid. A fid of 0 or below hides it with INVISIBLE, so
        // it still keeps its layout space.
        if (data.fid <= 0) {
            itemView.findViewById<ImageView>(R.id.iv_icon).setVisibility(View.INVISIBLE)
        } else {
            itemView.findViewById<ImageView>(R.id.iv_icon).setVisibility(View.VISIBLE)
        }
    }
}
