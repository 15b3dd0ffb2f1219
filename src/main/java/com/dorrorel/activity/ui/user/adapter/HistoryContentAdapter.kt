/*
 * Turns history entries into content rows with two layouts, one with a picture and one without.
 * Each row type has its own holder, and both receive the current edit flag before binding. Binding
 * goes through the shared RecyclerHolderBinder interface, so any holder that implements it is
 * bound with the entry.
 */
package com.dorrorel.activity.ui.user.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.activity.ui.user.viewholder.HistoryContentHolder
import com.dorrorel.activity.ui.user.viewholder.HistoryContentNoPicHolder
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class HistoryContentAdapter(data: List<HistoryEntity>? = null) : LoadMoreAdapter<HistoryEntity, BaseViewHolder>(data) {

    private var isEdit = false

    var onHistoryContentListener: HistoryContentListener? = null

    var editStatus: Boolean
        get() = isEdit
        set(edit) {
            isEdit = edit
        }

    init {
        // Type 1 maps to the picture layout and HistoryContentHolder, and type 2 maps to the
        // no-picture layout and HistoryContentNoPicHolder.
        addItemType(1, R.layout.item_history_content_index)
        addItemType(2, R.layout.item_history_content_index_no_pic)
    }

    /**
     * At most one of the two edit-flag casts matches a given holder, while binding depends only on
     * the holder implementing RecyclerHolderBinder.
     */
    override fun convert(helper: BaseViewHolder?, item: HistoryEntity?) {
        (helper as? HistoryContentHolder)?.isEdit = isEdit
        (helper as? HistoryContentNoPicHolder)?.isEdit = isEdit
        (helper as? RecyclerHolderBinder<HistoryEntity>)?.onBindView(helper.itemView.context, item)
    }

    /**
     * Any other view type falls back to the base adapter's default holder, which convert binds
     * only if it implements RecyclerHolderBinder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder =
            when (viewType) {
                1 -> HistoryContentHolder(this, parent, onHistoryContentListener)
                2 -> HistoryContentNoPicHolder(this, parent, onHistoryContentListener)
                else -> super.onCreateDefViewHolder(parent, viewType)
            }


}
