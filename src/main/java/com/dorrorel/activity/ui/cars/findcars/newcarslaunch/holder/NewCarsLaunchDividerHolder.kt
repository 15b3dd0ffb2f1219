/*
 * Wraps the inflated divider row layout in a view holder that keeps the given context and binds no
 * data.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLauncherInfo

/**
 * Inflating with attachToRoot false lets the parent supply layout parameters while the list
 * attaches the row itself.
 */
class NewCarsLaunchDividerHolder(context: Context?, group: ViewGroup?) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newcars_launch_divider, group, false)) {
    var context: Context? = null

    init {
        this.context = context
    }

    /**
     * The item is ignored, so every divider row looks the same.
     */
    fun onBind(item: NewCarsLauncherInfo?) {
    }
}
