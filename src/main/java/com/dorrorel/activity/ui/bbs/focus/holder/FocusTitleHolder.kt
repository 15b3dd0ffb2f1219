/*
 * Builds a section-header row for the feed list from a fixed layout. It fits the BaseFeedHolder
 * contract but puts no data into its views.
 */
package com.dorrorel.activity.ui.bbs.focus.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.R

class FocusTitleHolder(parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(com.dorrorel.activity.R.layout.item_article_focus_no_login_section, parent, false)) {
    private val mIv: ImageView by bindView(R.id.iv)
    private val mTvSection: TextView by bindView(com.dorrorel.comp.club.R.id.tv_section)
    /**
     * The adapter, data, listener and args are all ignored, so every header looks exactly as the
     * inflated layout defines it.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {}
}
