/*
 * Callback for a label tap, giving the adapter, the item and its position.
 */
package com.dorrorel.activity.ui.bbs.square.listener

import androidx.recyclerview.widget.RecyclerView

interface LabelClickListener<T> {
    fun onLabelClick(adapter: RecyclerView.Adapter<*>,data: T, position: Int)
}
