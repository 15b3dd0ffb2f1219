/*
 * Callback for a fixed-label click, handing over a non-null item of a FixedPosListItem subtype
 * with its adapter and position.
 */
package com.dorrorel.holder.listener

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.data.entity.FixedPosListItem

interface FixPosClickListener<T : FixedPosListItem> {

    fun onFixLabelClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: T)
}
