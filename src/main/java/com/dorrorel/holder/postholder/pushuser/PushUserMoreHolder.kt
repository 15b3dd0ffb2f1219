/*
 * Binds the trailing "more" card of the user row, which only reports a tap on its container to the
 * feed listener.
 */
package com.dorrorel.holder.postholder.pushuser

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedListener

class PushUserMoreHolder(parent: ViewGroup?) : RecyclerView.ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.layout_post_ir_user_more_item,
        parent, false)) {

    var listener: BaseFeedListener<BaseFeedEntity>? = null

    private val mRlMore: RelativeLayout by bindView(R.id.rl_more)

    fun onBindData() {
        mRlMore.setOnClickListener {
            // The tap is reported with code 19 only when click() on the view returns non-null.
            if (it.click() != null) {
                listener?.onItemInnerClick(19, it, null, null)
            }
        }
    }
}
