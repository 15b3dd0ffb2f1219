/*
 * Callbacks that feed items use to report clicks on the whole item or on a part inside it.
 */
package com.dorrorel.holder.listener

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.data.entity.BaseFeedEntity

/**
 * Because T is contravariant, a listener written for BaseFeedEntity also serves listeners
 * expecting any subtype.
 */
interface BaseFeedListener<in T : BaseFeedEntity?> {

    fun onItemInnerClick(type: Int, view: View?, position: Int?, data: T?, vararg args: Any?)

    fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: T?)
}
