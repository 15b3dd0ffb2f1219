/*
 * Builds the message row of the personal page and binds only click handling, with no data.
 * onBindView sends taps on the open-message text, the rl_message container and the close image to
 * the same PCItemAfterClickListener. It passes the tapped view, so the listener can tell which one
 * was pressed.
 */
package com.dorrorel.activity.ui.personal.after.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClickParams

class PCMessageAfterHolder(parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pc_message_after, parent, false)) {
    private val tvMyOpenMessage by bindView<TextView>(R.id.tv_my_open_message)
    private val closeIV by bindView<SimpleDraweeView>(R.id.sdv_close)

    fun onBindView(listener: PCItemAfterClickListener) {

        tvMyOpenMessage.setOnClickParams(500) {
            listener.onClickListener(it)
        }
        itemView.findViewById<RelativeLayout>(R.id.rl_message).setOnClickParams(500) {
            listener.onClickListener(it)
        }
        closeIV.setOnClickParams(500) {
            listener.onClickListener(it)
        }

    }
}
