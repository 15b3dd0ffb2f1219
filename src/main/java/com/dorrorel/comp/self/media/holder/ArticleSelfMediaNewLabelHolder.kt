/*
 * Inflates the article label row and hands the label list of SelfMediaData to a
 * ViewCustomizeLabel, passing each label click on to the adapter's listener.
 */
package com.dorrorel.comp.self.media.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.ArticleSelfMediaAdapter
import com.dorrorel.comp.self.media.data.SelfMediaData
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.view.ViewCustomizeLabel

class ArticleSelfMediaNewLabelHolder(parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.self_media_item_article_new_label, parent, false)) {

    private val mViewLabel: ViewCustomizeLabel by bindView(R.id.view_label)

    /**
     * A null data returns at once and leaves the view as it was. Otherwise the click callback
     * forwards the item, view and position to l, and clicks are dropped when l is null.
     */
    fun onBindView(context: Context?, data: SelfMediaData?, l: ArticleSelfMediaAdapter.OnArticleSelfMediaListener?) {
        data ?: return
        mViewLabel.setData(data.labelList, object : ViewCustomizeLabel.LabelClickListener {
            override fun onLabelClick(item: FixedPosListItem, view: View, pos: Int) {
                l?.onLabelClick(item, view, pos)
            }

        })
    }
}
