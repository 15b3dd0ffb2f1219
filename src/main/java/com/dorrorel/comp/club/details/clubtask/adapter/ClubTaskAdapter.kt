/*
 * Shows a club's list of sign-in, task and hint rows in a RecyclerView, choosing each row's holder
 * from the item's itemType (11, 12 or 13). setData replaces the whole list and triggers a full
 * rebind. Each bind passes the constructor's listener to the holder, so row clicks reach the
 * screen through ClubTaskItemClickListener.
 */
package com.dorrorel.comp.club.details.clubtask.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.comp.club.details.entity.ClubDetailsBaseData
import com.dorrorel.comp.club.details.entity.TaskItem

class ClubTaskAdapter(val listener: ClubTaskItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mDatas = ArrayList<ClubDetailsBaseData>()
    private var mListener: ClubTaskItemClickListener? = null

    /**
     * Copies the given elements into mDatas, so later changes to the caller's list are not seen
     * until the next call.
     */
    fun setData(datas: List<ClubDetailsBaseData>) {
        mDatas.clear()
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    fun setListener(listener: ClubTaskItemClickListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 11 or 12 gets a hint holder.
        return when (viewType) {
            11 -> ClubSignHolder(parent)
            12 -> ClubTaskHolder(parent)
            else -> ClubHintHolder(parent)
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun getItemViewType(position: Int): Int {
        return mDatas[position].itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mDatas[position].itemType) {
            11 -> (holder as ClubSignHolder).onBindView(holder.itemView.context, mDatas[position], listener)

            // Items of type 12 must be TaskItem, or the cast throws.
            12 -> {
                (holder as ClubTaskHolder).onBindView(mDatas[position] as TaskItem, listener)
            }

            13 -> {
                (holder as ClubHintHolder).onBindView(mDatas[position], listener)
            }
        }
    }

    interface ClubTaskItemClickListener {
        fun onSignClick()
        fun onGetAwardClick(data: TaskItem, position: Int, score: Int)
        fun onShowRuleHint(viewTitle: String)
    }


}
