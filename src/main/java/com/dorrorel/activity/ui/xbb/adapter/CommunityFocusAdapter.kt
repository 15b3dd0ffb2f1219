/*
 * Shows a list of FocusBean entries in five holder layouts and leaves positions past the data to
 * the base adapter. getItemViewType picks a type code for each entry, and onCreateDefViewHolder
 * turns that code into a holder class. convert then binds the entry by checking which holder class
 * it received, so these three steps must agree. The one stored click listener is passed to the
 * holder each time a row is bound.
 */
package com.dorrorel.activity.ui.xbb.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.core.newframe.data.FocusBean
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class CommunityFocusAdapter(data: MutableList<FocusBean>) : LoadMoreAdapter<FocusBean, BaseViewHolder>(data) {
    /**
     * The codes are compared directly with FocusBean.itemType, so an itemType outside 1 to 5 falls
     * through to the base adapter.
     */
    private val TYPE_NO_IMAGE = 1
    private val TYPE_SINGLE_IMAGE = 2
    private val TYPE_SHORT_VIDEO = 3
    private val TYPE_VIDEO = 4
    private val TYPE_MULTI_IMAGE = 5

    private var mClickListener: OnFocusItemClickListener? = null

    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    /**
     * A null or empty list adds nothing but still triggers a full rebind.
     */
    fun addMore(items: MutableList<FocusBean>?) {
        addItems(items)
        notifyDataSetChanged()
    }

    private fun addItems(items: List<FocusBean>?){
        items?.apply {
            if (!this.isEmpty()) {
                mData.addAll(this)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < mData.size) {
            // For example, contentType 2 with itemType 2 gives TYPE_VIDEO (4), not
            // TYPE_SINGLE_IMAGE.
            if (mData[position].contentType == 2) {
                TYPE_VIDEO
            } else {
                mData[position].itemType
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_NO_IMAGE -> FocusNoImageHolder(parent)
            TYPE_SINGLE_IMAGE -> FocusSingleImageHolder(parent)
            TYPE_SHORT_VIDEO -> FocusShortVideoHolder(parent)
            TYPE_VIDEO -> FocusVideoHolder(parent)
            TYPE_MULTI_IMAGE -> FocusMultiImageHolder(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Rows bound before this call received the earlier value, possibly null.
     */
    fun setFocusClickListener(listener: OnFocusItemClickListener) {
        mClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: FocusBean) {
        // Any other holder class, such as one from the base adapter, gets no binding here.
        when (helper) {
            is FocusNoImageHolder -> helper.onBindView(item, mClickListener)
            is FocusSingleImageHolder -> helper.onBindView(item, mClickListener)
            is FocusMultiImageHolder -> helper.onBindView(item, mClickListener)
            is FocusShortVideoHolder -> helper.onBindView(item, mClickListener)
            is FocusVideoHolder -> helper.onBindView(item, mClickListener)
        }
    }

    interface OnFocusItemClickListener : BaseQuickAdapter.OnItemClickListener {
        fun onShareClick(data: FocusBean)
        fun onHeadClick(data: FocusBean)
        fun onLikeClick(data: FocusBean)
    }
}
