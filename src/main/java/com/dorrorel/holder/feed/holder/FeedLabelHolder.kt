/*
 * Shows a row of labels built from a list of fixed-position items. Each label tap is passed on to
 * a FixPosClickListener together with the adapter.
 */
package com.dorrorel.holder.feed.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.FixPosClickListener
import com.dorrorel.holder.view.ViewCustomizeLabel

class FeedLabelHolder (parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.holder_feed_label, parent, false)) {
    private val mViewLabel: ViewCustomizeLabel by bindView(R.id.view_label)
    /**
     * Each bind sets a new label click listener that captures this call's adapter and
     * mFixPosListener.
     */
    fun onBindView(context: Context?, data: List<FixedPosListItem>,adapter: RecyclerView.Adapter<*>?,mFixPosListener: FixPosClickListener<FixedPosListItem>) {
        mViewLabel.setData(data,object : ViewCustomizeLabel.LabelClickListener{
            override fun onLabelClick(
                item: FixedPosListItem,
                view: View,
                pos: Int
            ) {
                // pos is the value ViewCustomizeLabel reports for the tapped label, not this
                // holder's adapter position.
                mFixPosListener.onFixLabelClick(adapter,view,pos,item)
            }
        })
    }
}
