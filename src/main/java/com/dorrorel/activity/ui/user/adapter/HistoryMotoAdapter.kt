/*
 * Shows history entries as rows of view type 1, which is registered in init and built as
 * HistoryMotoHolder with the adapter's listener. The edit flag lives in the adapter and is copied
 * into each holder only when convert runs. A toggle from setEditStatus therefore shows only after
 * rows are rebound. The listener is captured when a holder is created, so it must be set before
 * the first holders are made.
 */
package com.dorrorel.activity.ui.user.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.interactor.HistoryContentListener
import com.dorrorel.activity.ui.user.viewholder.HistoryMotoHolder
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class HistoryMotoAdapter @JvmOverloads constructor(data: List<HistoryEntity>? = null) : LoadMoreAdapter<HistoryEntity, BaseViewHolder>(data) {

    private var isEdit = false

    var onHistoryContentListener: HistoryContentListener? = null

    init {
        addItemType(1, R.layout.item_history_moto)
    }

    fun setEditStatus(edit: Boolean) {
        this.isEdit = edit
    }

    fun getEditStatus(): Boolean {
        return isEdit
    }

    /**
     * Both safe casts yield null for any holder that is not a HistoryMotoHolder, such as one from
     * the super fallback, so those rows are silently left unbound. The edit flag is copied before
     * onBindView so the bind sees the current mode.
     */
    override fun convert(helper: BaseViewHolder, item: HistoryEntity) {
        val holder = helper as? HistoryMotoHolder
        holder?.let {
            it.isEdit = isEdit
        }
        val historyHolder = holder as? HistoryMotoHolder
        historyHolder?.let {
            it.onBindView(helper.itemView.context, item)
        }
    }

    /**
     * Only type 1 gets the custom holder; every other view type is left to the base class.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
         return when (viewType) {
            1-> HistoryMotoHolder(this, parent, onHistoryContentListener)
            else -> {
                super.onCreateDefViewHolder(parent, viewType)
            }
        }

    }

}
