/*
 * Grid adapter for the square category pop-up, where every item is a CategoryResp shown as one
 * label that appears pressed when selected. The fragment replaces the whole list through
 * refreshData and receives taps through the label listener.
 */
package com.dorrorel.activity.ui.bbs.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.bbs.square.entity.CategoryResp
import com.dorrorel.activity.ui.bbs.square.listener.LabelClickListener
import com.dorrorel.basic.utils.bindView
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class CategoryAdapter(data: MutableList<CategoryResp>?)
    : LoadMoreAdapter<CategoryResp, CategoryAdapter.LabelHolder>(data) {
    private var mListener: LabelClickListener<CategoryResp>? = null

    init {
        // All CategoryResp share one item type, so only this type is registered, and
        // onCreateDefViewHolder builds a LabelHolder for it.
        addItemType(CategoryResp().itemType, R.layout.item_bbs_label)
    }

    fun setOnLabelClickListener(listener: LabelClickListener<CategoryResp>) {
        mListener = listener
    }

    /**
     * Clears before adding, so old and new entries are never mixed.
     */
    fun refreshData(data: List<CategoryResp>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        return if (CategoryResp().itemType == viewType)
            LabelHolder(parent) else
            super.onCreateDefViewHolder(parent, viewType) as LabelHolder
    }

    override fun convert(helper: LabelHolder?, item: CategoryResp?) {
        helper?.onBindView(item)
    }

    inner class LabelHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_bbs_category, parent, false)) {

        private val mTvCategory: TextView by bindView(R.id.tv_category)

        fun onBindView(data: CategoryResp?) {
            data?.apply {
                mTvCategory.text = categoryName
                // Selection is shown through the pressed state, so the fragment must rebind after
                // it changes isSelect.
                mTvCategory.isPressed = isSelect
                mTvCategory.setOnClickListener {
                    // Passes this adapter and the holder's current position, which the fragment
                    // uses as the pager index.
                    mListener?.onLabelClick(this@CategoryAdapter,
                            data, adapterPosition)
                }
            }
        }
    }
}
