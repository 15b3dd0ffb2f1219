/*
 * Forwards a view holder and its paired object to the ExposureTools singleton when an adapter item
 * attaches to the window; a null pair is ignored.
 */
package com.dorrorel.activity.hooks

import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.basic.hooks.IHook
import com.dorrorel.core.utils.ExposureTools
import kotlin.Pair

class AdapterAttachedWindowHook : IHook<Unit, Pair<RecyclerView.ViewHolder, Any>?> {
    override fun onHook(data: Pair<RecyclerView.ViewHolder, Any>?) {
        data?.let {
            ExposureTools.getInstance().onAttached(
                    it.first, it.second)
        }
    }
}
