/*
 * Fills a group heading row in the notice list: onBind writes the group's name into notice_group
 * and turns off clickability on the row's root view.
 */
package com.dorrorel.activity.ui.articles.live.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.live.data.ArticleLiveNoticeItemDetail
import kotlinx.android.synthetic.main.item_live_notice_group_holder.view.*

class ArticleLiveNoticeGroupHolder(var context: Context?, parent:ViewGroup) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_notice_group_holder,parent,false)) {

    fun onBind(data: ArticleLiveNoticeItemDetail?){
        // Null data skips both steps, so a reused heading keeps its earlier name.
        data?.let {
            itemView.notice_group.text = it.group_name
            itemView.isClickable = false
        }
    }
}
