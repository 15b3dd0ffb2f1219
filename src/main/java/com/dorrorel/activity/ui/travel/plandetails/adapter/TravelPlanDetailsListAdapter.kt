/*
 * Feeds the plan details RecyclerView from a list of RoadBookItem and picks each row's holder by
 * the item's type field. setData rebuilds the list with a synthetic header item ahead of the
 * caller's data and refreshes every row, so three items give an item count of four.
 * onBindViewHolder casts the holder using the same type that chose it in onCreateViewHolder, which
 * keeps every cast matched.
 */
package com.dorrorel.activity.ui.travel.plandetails.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookItem

class TravelPlanDetailsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mDatas = arrayListOf<RoadBookItem>()
    private var mListener: TravelPlanItemClickListener? = null

    fun setData(datas: List<RoadBookItem>) {
        mDatas.clear()
        // Header item (type -99) always comes first
        val item = RoadBookItem().apply {
            type = -99
        }
        mDatas.add(0, item)
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    fun setListener(listener: TravelPlanItemClickListener) {
        mListener = listener
    }

    // View types: -99 header, 1 all days, 2 summary, 3 single day
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        2 -> TravelPlanSummarizeHolder(parent)
        1 -> TravelPlanAllHolder(parent)
        3 -> TravelPlanDayHolder(parent)
        -99 -> TravelPlanFirstHolder(parent)
        else -> TravelPlanFirstHolder(parent)
    }

    override fun getItemCount(): Int = mDatas.size

    override fun getItemViewType(position: Int): Int = mDatas[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header and any unknown type match no branch, so their TravelPlanFirstHolder is left
        // exactly as inflated.
        when (mDatas[position].type) {
            2 -> (holder as TravelPlanSummarizeHolder).onBindView(
                mDatas[position]
            )
            1 -> (holder as TravelPlanAllHolder).onBindView(mDatas[position])
            3 -> (holder as TravelPlanDayHolder).onBindView(mDatas[position])
        }
    }

    interface TravelPlanItemClickListener {

    }
}
