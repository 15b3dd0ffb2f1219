/*
 * Binds one option in the search filter popup, which may be a plain String or a forum entity. The
 * option whose text equals currentContent is coloured as selected. A click hands that text, the
 * row position and the forum id to the listener.
 */
package com.dorrorel.activity.ui.pub.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.SearchCommunityFilterListener
import com.dorrorel.data.entity.SearchCommunityFilterForumsEntity
import kotlinx.android.synthetic.main.item_search_community_filter_pop.view.*

class SearchCommunityFilterHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_community_filter_pop, parent, false)) {

    fun onBindView(data: Any, currentContent: String, position: Int, listener: SearchCommunityFilterListener?) {

        var content = ""
        // Stays -1 for String options, which carry no forum id. Data of any other type also leaves
        // content empty and tv_name unchanged.
        var fid : Long = -1
        when(data){
            is String->{
                itemView.tv_name.text = data
                content = data
            }
            is SearchCommunityFilterForumsEntity->{
                itemView.tv_name.text = data.forumName
                content = data.forumName
                fid = data.forumId
            }
        }

        itemView.tv_name.setTextColor(ContextCompat.getColor(itemView.context, if (content == currentContent) R.color.account_navigation_tab_text_color_selected else R.color.account_navigation_tab_text_color_normal))
        itemView.rl_filter.setOnClickListener { listener?.onSelect(content, position, fid) }

    }
}
