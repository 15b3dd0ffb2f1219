/*
 * Binds one day of a travel plan: a title, a start and optional stop address, an optional cost
 * text, and a nested LimitedListView of that day's points of interest. Views are resolved lazily
 * through bindView. Each onBindView call sets every field from the given RoadBookItem and swaps in
 * a new nested adapter over poiList. The outer list adapter creates this holder for view type 3.
 */
package com.dorrorel.activity.ui.travel.plandetails.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookItem
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookPoiItem
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.activity.R
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

class TravelPlanDayHolder(parent: ViewGroup?) : BaseViewHolder(
    LayoutInflater.from(parent?.context).inflate(
        R.layout.item_travel_plan_day,
        parent, false
    )
) {
    private val tvTitle by bindView<TextView>(R.id.tv_title)
    private val tvStart by bindView<TextView>(R.id.tv_start)
    private val viewLine by bindView<View>(R.id.view_line)
    private val tvFinish by bindView<TextView>(R.id.tv_finish)
    private val tvDesc by bindView<TextView>(R.id.tv_desc)
    private val llv by bindView<LimitedListView>(R.id.llv)

    fun onBindView(data: RoadBookItem?) {
        // A null item skips binding entirely, so the views keep the state from the previous bind.
        data?.let {
            tvTitle.text = it.title
            tvStart.text = it.startAddress
            // A null or empty stopAddress hides the connector line and the finish label together,
            // leaving only the start address.
            if (!TextUtils.isEmpty(it.stopAddress)) {
                viewLine.visibility = View.VISIBLE
                tvFinish.visibility = View.VISIBLE
                tvFinish.text = it.stopAddress
            } else {
                viewLine.visibility = View.GONE
                tvFinish.visibility = View.GONE
            }
            // The cost text is assigned even when hidden, so showing the label again needs no
            // extra step.
            tvDesc.visibility = if (!TextUtils.isEmpty(it.consume)) View.VISIBLE else View.GONE
            tvDesc.text = it.consume

            // The background is a 2dp rounded rectangle in color_F8F8FA, built again on every
            // bind.
            tvDesc.background = ShapeUtils.getRoundRectDrawable(
                2.dp2px(),
                itemView.context.resources.getColor(R.color.color_F8F8FA),
                true,
                0
            )

            val adapter = object : PowerAdapter<RoadBookPoiItem>(
                itemView.context, R.layout.item_travel_plan_day_poi, it.poiList
            ) {
                override fun convert(
                    holder: com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder,
                    item: RoadBookPoiItem
                ) {
                    holder.setText(R.id.tv_name, item.poiName)
                    holder.setText(R.id.tv_desc, item.poiAddress)
                    // The string template turns number into text for the label.
                    holder.setText(R.id.tv_number, "${item.number}")
                }
            }
            llv.adapter = adapter
        }
    }
}
