/*
 * Holds the plan list's header row, inflating item_travel_plan_first with no views to bind.
 */
package com.dorrorel.activity.ui.travel.plandetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R

class TravelPlanFirstHolder(parent: ViewGroup?) : BaseViewHolder(
    LayoutInflater.from(parent?.context).inflate(
        R.layout.item_travel_plan_first,
        parent, false
    )
) {
}
