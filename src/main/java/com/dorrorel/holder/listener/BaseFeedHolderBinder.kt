/*
 * Contract for binding one nullable item of type D, with its adapter and click listener.
 */
package com.dorrorel.holder.listener

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.data.entity.BaseFeedEntity

interface BaseFeedHolderBinder<D> {
    fun onBindView(adapter: RecyclerView.Adapter<*>?, data: D?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?)
}
