/*
 * Binds one RoadBookItem into a summary row showing its title and description, with the
 * description drawn on a rounded light background.
 */
package com.dorrorel.activity.ui.travel.plandetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.dorrorel.activity.R

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.travel.plandetails.entity.RoadBookItem
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.utils.ShapeUtils

class TravelPlanSummarizeHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_travel_plan_summarize, parent, false)) {
    private val title: TextView by bindView(R.id.title)
    private val desc: TextView by bindView(R.id.desc)

    fun onBindView(data: RoadBookItem?) {
        // A null item leaves the views showing whatever they were last bound with.
        data?.apply {
            // Qualified because inside apply a bare title would resolve to the item's own title,
            // not this TextView.
            this@TravelPlanSummarizeHolder.title.text = this.title
            desc.text = this.description
            desc.background = ShapeUtils.getRoundRectDrawable(4.dp2px(), itemView.context.resources.getColor(R.color.color_F8F8FA), true, 0)
        }
    }
}
