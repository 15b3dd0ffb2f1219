/*
 * Binds a search-result row for a community post: an HTML-decoded title, forum name, count via
 * setTvCount, date, and the picture and digest badges. The title colour marks posts already
 * recorded by FootprintManager. The init block registers rl_content so that clicks on it reach the
 * adapter's child-click callback.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.fromHtml
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.SearchCommunityPostListEntity
import com.dorrorel.holder.utils.setTvCount
import kotlinx.android.synthetic.main.item_search_community_content.view.*

class SearchCommunityContentHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_search_community_content, parent, false)){

    init {
        addOnClickListener(com.dorrorel.holder.R.id.rl_content)
    }
    fun onBindView(context: Context?, data: SearchCommunityPostListEntity?) {
        with(itemView) {
            val title = data?.title?.fromHtml() ?: ""
            tv_title.text = title
            tv_forum_name.text = data?.forumName ?: ""
            tv_comments.setTvCount(data?.browseCount, data?.copywriter)
            tv_date.text = data?.putTime
            // The badges show only when the flag is exactly true, so a null flag hides them just
            // like false.
            iv_is_pic.visibility = if (data?.isPic == true) View.VISIBLE else View.GONE
            iv_digest.visibility = if (data?.isDigest == true) View.VISIBLE else View.GONE

            // A missing id is looked up as -1. A match gets the secondary text colour, and
            // anything else gets the primary one.
            if (FootprintManager.contains(2, data?.id ?: -1))
                tv_title.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_secondary,R.color.color_text_secondary))else
                tv_title.setTextColor(ThemeUtil.getColor(context,R.attr.color_text_primary,R.color.color_text_primary))

        }
    }

}
