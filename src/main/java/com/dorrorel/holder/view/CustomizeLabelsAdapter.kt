/*
 * Adapts a nullable list of FixedPosListItem to SmartRecyclerAdapter, inflating
 * item_cutomize_label rows into CustomizeLabelHolder and passing each item and the adapter's
 * context to bindView.
 */
package com.dorrorel.holder.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.R
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class CustomizeLabelsAdapter(private var mLabels: List<FixedPosListItem>?) :
    SmartRecyclerAdapter<FixedPosListItem, CustomizeLabelHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        viewType: Int
    ): CustomizeLabelHolder {
        val root = inflater!!.inflate(R.layout.item_cutomize_label, parent, false)
        return CustomizeLabelHolder(root)
    }

    override fun onBindViewHolder(
        context: Context?,
        holder: CustomizeLabelHolder?,
        position: Int
    ) {
        holder?.bindView(getItem(position), context)
    }

    override fun getItem(position: Int): FixedPosListItem? {
        // Returns null when the list itself is null; a position outside a non-null list still
        // throws.
        return mLabels?.get(position)
    }

    /**
     * A null list makes the !! throw, and the catch turns that into a count of 0.
     */
    override fun getCount() = try {
        mLabels!!.size
    } catch (e: Exception) {
        0
    }
}
