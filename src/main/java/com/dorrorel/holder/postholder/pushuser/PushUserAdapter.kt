package com.dorrorel.holder.postholder.pushuser

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.holder.listener.BaseFeedListener

/**
 * Shows at most ten user cards followed by a "more" card. The listener and list are passed on to
 * each holder at bind time.
 */
class PushUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: BaseFeedListener<BaseFeedEntity>? = null
    var mRv: RecyclerView? = null

    private val VIEW_TYPE_USER = -1

    private val VIEW_TYPE_USER_MORE = -2

    /**
     * Positions 0 to 9 bind as user cards and the last shown position binds as the "more" card. For
     * example, ten users give eleven items, and position 10 is the card.
     */
    private val pushUserPosition = 10

    private val moreObj = PushUserResp()

    var mDatas: ArrayList<PushUserResp> = ArrayList()

    fun refreshData(data: List<PushUserResp>, rv: RecyclerView?) {
        mDatas.clear()
        mDatas.addAll(data)
        // Always appended last; the item count is the data size plus one, capped after the card.
        mDatas.add(moreObj)
        mRv = rv
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_USER) {
            val holder = viewHolder as PushUserItemHolder
            holder.onBindData(mDatas[position], mRv, position)
            holder.listener = listener
        } else if (viewType == VIEW_TYPE_USER_MORE) {
            val holder = viewHolder as PushUserMoreHolder
            holder.onBindData()
            holder.listener = listener
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_USER) {
            PushUserItemHolder(viewGroup)
        } else {
            PushUserMoreHolder(viewGroup)
        }
    }

    override fun getItemCount() = minOf(mDatas.size, pushUserPosition + 1)

    override fun getItemViewType(position: Int): Int {
        return if (position < pushUserPosition && position < mDatas.size - 1) VIEW_TYPE_USER else VIEW_TYPE_USER_MORE
    }
}
