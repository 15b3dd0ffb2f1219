/*
 * Turns history entries into car rows for a load-more list. It creates HistoryCarHolder rows and
 * copies the adapter's edit flag into each holder before binding. The listener must be set before
 * rows are created, because it is handed to each holder only at creation time.
 */
package com.dorrorel.activity.ui.user.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.activity.ui.user.viewholder.HistoryCarHolder
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class HistoryCarAdapter(data: List<HistoryEntity>? = null) : LoadMoreAdapter<HistoryEntity, BaseViewHolder>(data) {

    private var isEdit = false

    var onHistoryContentListener: HistoryContentListener? = null

    var editStatus: Boolean
        get() = isEdit
        set(edit) {
            isEdit = edit
        }

    init {
        // Registers view type 1, the only type for which onCreateDefViewHolder builds a
        // HistoryCarHolder.
        addItemType(1, R.layout.item_history_car)
    }

    /**
     * The edit flag is copied just before binding, so changing editStatus affects rows only when
     * they are bound again.
     */
    override fun convert(helper: BaseViewHolder?, item: HistoryEntity?) {
        (helper as? HistoryCarHolder)?.isEdit = isEdit
        (helper as? HistoryCarHolder)?.onBindView(helper.itemView.context, item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        when (viewType) {
            1 -> return HistoryCarHolder(this, parent, onHistoryContentListener)
            else -> return super.onCreateDefViewHolder(parent, viewType)
        }
    }
}
