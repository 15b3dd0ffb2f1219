/*
 * Binds a row in the list of other forums. The name is always shown, while the icon's visibility
 * and the click handling depend on the forum id being positive.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.adapter.SearchCommunityOthersAdapter
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.SearchCommunityOtherForums
import kotlinx.android.synthetic.main.item_search_community_other_forum.view.*

class SearchCommunityOthersHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_community_other_forum, parent, false)) {
    fun onBindView(context: Context, data: SearchCommunityOtherForums, listener: SearchCommunityOthersAdapter.SearchCommunityOthersListener?) {

        itemView.tv_name.text = data.forumName

        // INVISIBLE rather than GONE keeps the icon's space in the layout when it is hidden.
        if (data.fid > 0) {
            itemView.iv_icon.visibility = View.VISIBLE
        } else {
            itemView.iv_icon.visibility = View.INVISIBLE
        }

        itemView.rl_forum.setOnClickListener {
            // Rows whose fid is zero or less ignore clicks, so neither the listener nor the click
            // tracking fires for them.
            if (data.fid > 0) {
                listener?.onItemClickListener(data.fid, data.forumName)
                trackFeedClick(it, 1, adapterPosition, data.fid)
            }
        }
    }
}
