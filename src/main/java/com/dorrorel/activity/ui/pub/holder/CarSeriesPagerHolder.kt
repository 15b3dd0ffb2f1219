/*
 * Shows one car-series row with its series name and forwards clicks to the listener set through
 * setListenr. The click handler reads that listener at click time, so it can be set before or
 * after onBindView.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.adapter.CarSeriesPagerAdapter
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.SeriesInfo
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder

/**
 * <p> 车系holder
 */

class CarSeriesPagerHolder constructor(adapter: CarSeriesPagerAdapter,
                                       itemView: View) : BaseHolder(adapter, itemView),
    RecyclerHolderBinder<SeriesInfo> {
    private var listener: CarSeriesPagerAdapter.CarSeriesPagerListener? = null

    fun setListenr(listener: CarSeriesPagerAdapter.CarSeriesPagerListener?) {
        this.listener = listener
    }

    override fun onBindView(context: Context?, data: SeriesInfo?) {
        // With null data, a reused view keeps its previous name and click handler.
        data?.let {
            itemView.findViewById<TextView>(R.id.tv_name).text = it.seriesName

            // The click reports the SeriesInfo bound last to this holder.
            itemView.setOnClickListener {
                listener?.onItemClick(data)
            }
        }
    }
}
