/*
 * Feeds a RecyclerView with club rank rows, optionally preceded by one header row for the chosen
 * date range. update replaces all rows, storing the date list and the selected date and inserting
 * the shared head item when dates exist, while addMore appends further pages. getItemViewType
 * reads each item's mItemType, onCreateDefViewHolder maps that type to ClubRankHolder or
 * ClubRankTimeHolder, and convert binds them with the shared listener, selected date and mIndex.
 * setIndex and setRankClickListener take effect only on the next bind, because convert reads those
 * fields at that time.
 */
package com.dorrorel.comp.club.rank

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ClubRankAdapter(data: MutableList<ClubRankItem>?) : LoadMoreAdapter<ClubRankItem, BaseViewHolder>(data) {

    private val TYPE_RANK_NORMAL = 100
    private val TYPE_RANK_POP = 101
    // Header row showing the selected date range
    private val head = ClubRankItem(TYPE_RANK_POP)
    private var mDate: ClubRankTimeItem? = null
    private var mDateList: MutableList<ClubRankTimeItem>? = null
    private var mClickListener: OnRankItemClickListener? = null
    private var mIndex = 1

    /**
     * When dateList is non-null, pos must be a valid index into it. For example, 20 ranks with a
     * date list give 21 rows, with the header at position 0.
     */
    fun update(list: MutableList<ClubRankItem>?, dateList: MutableList<ClubRankTimeItem>?, pos: Int) {
        mData.clear()
        mDateList = dateList
        if (mDateList != null) {
            mDate = mDateList!![pos]
            mData.add(head)
        }
        addItems(list)
        notifyDataSetChanged()
    }

    fun setIndex(selected_type: Int) {
        mIndex = selected_type
    }

    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun addMore(items: List<ClubRankItem>?) {
        addItems(items)
        notifyDataSetChanged()
    }

    private fun addItems(items: List<ClubRankItem>?) {
        if (items != null && items.isNotEmpty()) {
            mData.addAll(items)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the data, such as a load-more footer, fall back to the base view type.
        return if (position < mData.size) mData[position].mItemType!!
        else super.getItemViewType(position)

    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder
        if (viewType == TYPE_RANK_NORMAL) {
            holder = ClubRankHolder(parent)
        } else if (viewType == TYPE_RANK_POP) {
            holder = ClubRankTimeHolder(parent)
        } else {
            holder = super.onCreateDefViewHolder(parent, viewType)
        }
        return holder
    }

    fun setRankClickListener(listener: OnRankItemClickListener) {
        mClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: ClubRankItem) {
        if (helper is ClubRankTimeHolder) {
            // The date count falls back to 1 when there is no date list.
            helper.onBindView(mDate, mDateList?.size ?: 1, mClickListener, mIndex == 3)
        } else if (helper is ClubRankHolder) {
            val position = helper.adapterPosition
            val item = getItem(position)
            helper.onBindView(item, mClickListener, mDateList == null || mDateList!!.isEmpty())
            helper.itemView.setOnClickListener { mClickListener?.onItemClick(this, it, helper.adapterPosition) }
        }
    }

    interface OnRankItemClickListener : BaseQuickAdapter.OnItemClickListener {
        fun onDateClick()
        fun onPortraitClick(pos: Int, uid: Long, name: String)
        fun onJoinClick(pos: Int, data: ClubRankItem)
    }
}
