/*
 * Click handler that forwards a tap on a BInfo row to the adapter's item click listener, passing
 * the row's view, its current adapter position and the BInfo.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.content.Context
import android.view.View

import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

private class BInfoHolderClickListener internal constructor(private val info: CarSeriesInfo.BInfo, private val holder: CarSeriesCarChannelAdapterNew.BInfoHolder, private val context: Context) : View.OnClickListener {

    override fun onClick(v: View) {
        // With no item click listener set, the tap does nothing.
        holder.adapter.itemClickListener?.onItemClick(holder.adapter as SmartRecyclerAdapter<*, *>, holder.itemView, holder.adapterPosition, info)
    }
}
