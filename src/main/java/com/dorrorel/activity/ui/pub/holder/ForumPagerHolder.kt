/*
 * Shows one forum row with its forum name and reports clicks to a listener that is read at click
 * time.
 */
package com.dorrorel.activity.ui.pub.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.adapter.ForumPagerAdapter
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.ForumResp
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder

/**
 * <p> 论坛holder
 */

class ForumPagerHolder constructor(adapter: ForumPagerAdapter,
                                   itemView: View) : BaseHolder(adapter, itemView),
    RecyclerHolderBinder<ForumResp> {
    private var listener: ForumPagerAdapter.ForumClickListener? = null

    fun setListener(listener: ForumPagerAdapter.ForumClickListener?) {
        this.listener = listener
    }

    override fun onBindView(context: Context?, data: ForumResp?) {
        // A null item or a null name both show an empty string.
        itemView.findViewById<TextView>(R.id.tv_name).text = data?.forumName ?: ""

        // The handler is set even for null data, so the listener can be called with null.
        itemView.setOnClickListener {
            listener?.onItemClick(data)
        }
    }
}
