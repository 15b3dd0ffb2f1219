/*
 * Shows a ranking list, optionally led by one date header row. update replaces the rows and stores
 * the date list and selected date, which convert later passes to the header holder.
 * getItemViewType reads each row's mItemType to pick either the header holder or the rank holder.
 * One OnRankItemClickListener is shared by both holders and by the row click handler.
 */
package com.dorrorel.comp.self.media.adapter

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.self.media.data.SelfMediaRankItem
import com.dorrorel.comp.self.media.data.SelfMediaRankTimeItem
import com.dorrorel.comp.self.media.holder.SelfMediaRankHolder
import com.dorrorel.comp.self.media.holder.SelfMediaRankTimeHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class SelfMediaRankAdapter(data: List<SelfMediaRankItem>?) : LoadMoreAdapter<SelfMediaRankItem, BaseViewHolder>(data) {
    /**
     * 100 marks plain rank rows and 101 the header. An item needs mItemType 100 to get a
     * SelfMediaRankHolder; other values fall through to the base adapter.
     */
    private val TYPE_RANK_NORMAL = 100
    private val TYPE_RANK_POP = TYPE_RANK_NORMAL + 1

    // Header row that shows the selected date
    private val head: SelfMediaRankItem = SelfMediaRankItem(TYPE_RANK_POP)


    private var mClickListener: OnRankItemClickListener? = null
    private var mDateList: List<SelfMediaRankTimeItem>? = null
    private var mDate: SelfMediaRankTimeItem? = null

    /**
     * pos must be a valid index into dateList. With a null dateList no header is added, and the
     * date list and date stored by an earlier call stay as they were.
     */
    fun update(list: List<SelfMediaRankItem>?, dateList: List<SelfMediaRankTimeItem>?, pos: Int) {
        mData.clear()
        if (dateList != null) {
            mDateList = dateList
            mDate = dateList[pos]
            mData.add(head)
        }
        addItems(list)
        notifyDataSetChanged()
    }


    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun addMore(items: List<SelfMediaRankItem>?) {
        addItems(items)
        notifyDataSetChanged()
    }

    private fun addItems(items: List<SelfMediaRankItem>?) {
        if (items != null && !items.isEmpty()) {
            mData.addAll(items)
        }
    }


    override fun getItemViewType(position: Int): Int {
        return if (position < mData.size) {
            mData[position].mItemType
        } else super.getItemViewType(position)
    }


    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_RANK_NORMAL -> SelfMediaRankHolder(parent)
            TYPE_RANK_POP -> SelfMediaRankTimeHolder(parent)
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    fun setRankClickListener(listener: OnRankItemClickListener) {
        mClickListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: SelfMediaRankItem?) {
        if (helper is SelfMediaRankTimeHolder) {
            // The header shows a count of 1 when no date list has ever been stored.
            helper.onBindView(mDate, if (mDateList != null) mDateList!!.size else 1, mClickListener)
        } else if (helper is SelfMediaRankHolder){
            // Binds the item found at the holder's adapter position. When the header is present,
            // the first rank sits at position 1, and that same position is what onItemClick
            // receives.
            helper.onBindView(getItem(helper.adapterPosition), mClickListener)
            helper.itemView.setOnClickListener ({
                mClickListener?.onItemClick(this,it, helper.adapterPosition)
            })

        }

    }

    interface OnRankItemClickListener: BaseQuickAdapter.OnItemClickListener {
        fun onDateClick()
        fun onFocusClick(pos: Int, data: SelfMediaRankItem)
    }
}
