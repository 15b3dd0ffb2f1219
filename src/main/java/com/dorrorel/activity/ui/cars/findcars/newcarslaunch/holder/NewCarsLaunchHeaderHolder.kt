/*
 * Inflates the header row layout as a RecyclerView view holder. The parent supplies layout params
 * only and is not attached. No data is bound.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R

class NewCarsLaunchHeaderHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_newcars_launch_header, parent, false)) {
}
