/*
 * Renders one list row that stacks every day of a plan, giving a LimitedListView a new adapter
 * over the item's allList on each bind. The outer list adapter creates this holder for view type 1
 * and calls onBindView. Each inner row shows a day's title, start, optional stop and address text,
 * with divider lines on every row but the last.
 */
package com.dorrorel.activity.ui.travel.plandetails.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.plandetails.entity.AllRoadBookPoiItem
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookItem
import com.dorrorel.basic.utils.bindView
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

class TravelPlanAllHolder(parent: ViewGroup?) : BaseViewHolder(
    LayoutInflater.from(parent?.context).inflate(
        R.layout.item_travel_plan_all,
        parent, false
    )
) {
    private val limitedListView by bindView<LimitedListView>(R.id.list_date)

    fun onBindView(data: RoadBookItem?) {
        // A null item skips binding, so the views keep whatever the previous bind left in them.
        data?.let {
            val adapter = object : PowerAdapter<AllRoadBookPoiItem>(
                itemView.context, R.layout.item_travel_plan_all_day, it.allList
            ) {
                override fun convert(
                    holder: com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder,
                    item: AllRoadBookPoiItem
                ) {
                    val adapterPosition = holder.position
                    holder.setText(R.id.tv_title, item.dayTitle)
                    holder.setText(R.id.tv_start, item.startAddress)
                    // TextUtils.isEmpty treats null and "" alike, so either one hides the
                    // connector line and the finish label together.
                    holder.setVisible(R.id.view_line, !TextUtils.isEmpty(item.stopAddress))
                    holder.setVisible(R.id.tv_finish, !TextUtils.isEmpty(item.stopAddress))
                    holder.setText(R.id.tv_finish, item.stopAddress)
                    holder.setText(R.id.tv_poi, item.allAddress)
                    // With three days, positions 0 and 1 show both lines, while position 2, equal
                    // to size minus one, hides them, so the stack ends without a trailing divider.
                    holder.setVisible(R.id.view_line_bottom, adapterPosition != it.allList.size - 1)
                    holder.setVisible(
                        R.id.view_segmentation_line,
                        adapterPosition != it.allList.size - 1
                    )
                }
            }
            limitedListView.adapter = adapter
        }
    }
}
