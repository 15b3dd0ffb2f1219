/*
 * Nested list adapter for recommended users, in which every row uses FocusPushUserItemHolder and
 * receives its PushUserResp plus the shared listener.
 */
package com.dorrorel.activity.ui.bbs.focus.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.holder.listener.BaseFeedListener

/**
 * Description:推荐用户列表
 */

class FocusPushUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mDatas = ArrayList<PushUserResp>()
    var listener: BaseFeedListener<BaseFeedEntity>? = null

    /**
     * Replaces all rows and redraws the whole list; data must not be mDatas itself, because that
     * list is cleared before copying.
     */
    fun refreshData(data: List<PushUserResp>) {
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FocusPushUserItemHolder(parent)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listener is read at bind time, so it must be set before rows bind.
        val itemHolder = holder as? FocusPushUserItemHolder
        itemHolder?.onBindView(mDatas[position], listener)
    }
}
