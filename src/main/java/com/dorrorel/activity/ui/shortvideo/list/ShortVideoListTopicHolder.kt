/*
 * Binds one topic-style short-video item by showing its first image URL in sdv_topic and its title
 * in tv_name. Clicks are forwarded to the listener from setListener together with the adapter, the
 * current position and the item.
 */
package com.dorrorel.activity.ui.shortvideo.list

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.activity.R
import com.dorrorel.data.entity.ShortVideoEntity

class ShortVideoListTopicHolder(itemView: View) : BaseViewHolder(itemView) {

    private var mListener: ShortVideoListAdapter.OnShortVideoClickListener? = null

    fun setListener(listener: ShortVideoListAdapter.OnShortVideoClickListener?) {
        mListener = listener
    }

    fun onBindView(item: ShortVideoEntity?, adapter: ShortVideoListAdapter) {
        // With a null item nothing is rebound, so the view keeps the earlier item's content and
        // click listener.
        item?.apply {
            if (!imageUrlList.isNullOrEmpty()) {
                val topic: SimpleDraweeView? = itemView.findViewById(R.id.sdv_topic)
                topic?.apply {
                    setImageURI(imageUrlList?.get(0))
                }
            } else {
                val topic: SimpleDraweeView? = itemView.findViewById(R.id.sdv_topic)
                // Clearing the image stops a recycled view from showing a previous item's picture
                // when this item has no URLs.
                topic?.setImageURI(null as String?)
            }
            val name: TextView? = itemView.findViewById(R.id.tv_name)
            name?.apply {
                text = item.title
            }
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    NBSActionInstrumentation.onClickEventEnter(view, this)
                    // adapterPosition is read when the click happens, not at bind time, so it
                    // reflects moves made since binding. The NBS instrumentation enter and exit
                    // calls wrap this call.
                    mListener?.onVideoItemClick(adapter, adapterPosition, item)
                    NBSActionInstrumentation.onClickEventExit()
                }
            })
        }
    }
}
