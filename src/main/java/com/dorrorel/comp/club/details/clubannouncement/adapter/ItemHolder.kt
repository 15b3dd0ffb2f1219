/*
 * Binds one announcement row: the holder inflates the row layout, and onBindView fills in the text
 * and date. It also wires the delete button and, only when the item has a url, a click on the
 * whole row, each reporting the item back through the given listener.
 */
package com.dorrorel.comp.club.details.clubannouncement.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem

/**
 * @description: item
 */
class ItemHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_announcement, parent, false)) {

    private val tVDelete: TextView by bindView(R.id.tv_delete)
    private val tvContent: TextView by bindView(R.id.tv_content)
    private val tvDate: TextView by bindView(R.id.tv_date)
    private val ivArrow: ImageView by bindView(R.id.iv_arrow)

    /**
     * Listeners are set again on every bind, so a reused holder always reports the item it now
     * shows, not one from an earlier position.
     */
    fun onBindView(item: AnnouncementItem, listener: AnnouncementClickListener) {
        tVDelete.setOnClickListener {
            listener.deleteClick(item)
        }
        // 有链接才有展示箭头
        if (!TextUtils.isEmpty(item.url)) {
            ivArrow.visibility = View.VISIBLE
            // 点击事件
            itemView.setOnClickListener {
                listener.toUrlClick(item)
            }
        } else {
            ivArrow.visibility = View.GONE
            // Clearing the row listener matters for recycled holders: otherwise a row without a
            // url would still open the link of the item it showed before.
            itemView.setOnClickListener(null)
        }
        tvContent.text = item.content
        tvDate.text = item.datetime
    }
}
