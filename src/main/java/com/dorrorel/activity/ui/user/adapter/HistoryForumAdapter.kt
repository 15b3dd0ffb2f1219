/*
 * Turns history entries into forum rows with a single view type. Unlike the car and content
 * adapters, this one does not give the listener to the holder at creation. It passes the listener
 * on every bind, so a listener set later still reaches rows when they are next bound.
 */
package com.dorrorel.activity.ui.user.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class HistoryForumAdapter(data: List<HistoryEntity>? = null) : LoadMoreAdapter<HistoryEntity, BaseViewHolder>(data) {

    private var isEdit = false

    var onHistoryContentListener: HistoryContentListener? = null

    var editStatus: Boolean
        get() = isEdit
        set(edit) {
            isEdit = edit
        }

    init {
        addItemType(1, R.layout.item_history_forums)
    }

    /**
     * The edit flag is set before binding because onBindView reads it to show or hide the
     * selection button.
     */
    override fun convert(helper: BaseViewHolder?, item: HistoryEntity?) {
        (helper as? HistoryForumHolder)?.isEdit = isEdit
        (helper as? HistoryForumHolder)?.onBindView(helper.itemView.context, item, onHistoryContentListener)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder =
            when (viewType) {
                1 -> HistoryForumHolder(this, parent)
                else -> super.onCreateDefViewHolder(parent, viewType)
            }
}
