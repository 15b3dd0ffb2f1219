/*
 * Inflates the article label row and binds its LimitedListView, which shows golden-position
 * entries.
 */
package com.dorrorel.comp.self.media.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.data.SelfMediaGoldenPosition
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

class ArticleSelfMediaLabelHolder(parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.self_media_item_article_label, parent, false)) {

    /**
     * Adapter slot for the list, typed for SelfMediaGoldenPosition items. It stays null here until
     * something assigns it.
     */
    private var mAdapter: PowerAdapter<SelfMediaGoldenPosition>? = null

    /**
     * Label keys as Long values from 1 to 6, one for each kind of label entry.
     */
    private val KEY_LABEL_WEEK_HOT = 1L
    private val KEY_LABEL_HOT_USER = 2L
    private val KEY_LABEL_CHECK_IN = 3L
    private val KEY_LABEL_MY_INFO = 4L
    private val KEY_LABEL_TOPIC = 5L
    private val KEY_LABEL_RANK = 6L

    private val llv_label: LimitedListView by bindView(R.id.llv_label)


}
