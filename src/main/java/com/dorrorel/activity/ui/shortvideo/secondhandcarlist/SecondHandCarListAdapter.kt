/*
 * Load-more list adapter that creates a SecondHandCarHolder for each row. It forwards every bind
 * to the holder along with the adapter's selected id and click listener. Data is either replaced
 * wholesale with updateData or appended with addMore.
 */
package com.dorrorel.activity.ui.shortvideo.secondhandcarlist

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.shortvideo.secondhandcarlist.entity.SecondHandCarItem
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

/**
 * @desc 管理里面的数据
 */
class SecondHandCarListAdapter(items: ArrayList<SecondHandCarItem>?) :
    LoadMoreAdapter<SecondHandCarItem, BaseViewHolder>(items) {
    private var mSelectId = 0
    private var mListener: OnSecondHandCarListClickListener? = null

    /**
     * A null selectId falls back to 0, the same value the primary constructor leaves in place.
     */
    constructor(items: ArrayList<SecondHandCarItem>?, selectId: Int?) : this(items) {
        mSelectId = selectId ?: 0
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return SecondHandCarHolder(parent)
    }

    /**
     * If the holder is not a SecondHandCarHolder, the safe cast yields null and the row is left
     * unbound.
     */
    override fun convert(helper: BaseViewHolder, item: SecondHandCarItem?) {
        (helper as? SecondHandCarHolder)?.onBindView(mContext, item, mListener, mSelectId)
    }

    /**
     * The listener is only read on later binds; rows that are already bound keep the listener they
     * captured until they are rebound.
     */
    fun setListener(listener: OnSecondHandCarListClickListener) {
        this.mListener = listener
    }

    /**
     * Clears and refills the existing backing list in place, then redraws every row.
     */
    fun updateData(items: ArrayList<SecondHandCarItem>) {
        mData.clear()
        mData.addAll(items)
        notifyDataSetChanged()
    }

    fun addMore(items: ArrayList<SecondHandCarItem>) {
        mData.addAll(items)
    }

    interface OnSecondHandCarListClickListener {
        fun onItemClickListener(position: Int, item: SecondHandCarItem)
    }
}
