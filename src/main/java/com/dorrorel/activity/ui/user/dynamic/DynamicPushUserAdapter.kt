/*
 * Lists recommended users in a RecyclerView, binding each position to a user holder from mDatas.
 * The parent RecyclerView and the feed listener are handed to every holder.
 */
package com.dorrorel.activity.ui.user.dynamic

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.user.homepage.dynamicholder.DynamicPushUserItemHolder
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XbbPushUserInfo
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.postholder.pushuser.PushUserMoreHolder

import java.util.ArrayList

class DynamicPushUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_USER = -1
    private val VIEW_TYPE_USER_MORE = -2
    private val pushUserPosition = 10
    private val moreObj = XbbPushUserInfo()
    var mRv: RecyclerView? = null
    var mDatas: ArrayList<XbbPushUserInfo> = arrayListOf()
    var listener: BaseFeedListener<BaseFeedEntity>? = null

    /**
     * Replaces the whole list and redraws everything; rv is stored so that each bound user holder
     * receives it.
     */
    fun refreshData(data: List<XbbPushUserInfo>, rv: RecyclerView?) {
        mDatas.clear()
        mDatas.addAll(data)
        mRv = rv
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType==VIEW_TYPE_USER){
            val itemHolder=(holder as DynamicPushUserItemHolder)
            itemHolder.onBindData(mDatas[position],mRv,position)
            // The listener is set again on every bind, since holders are recycled across
            // positions.
            itemHolder.listener = listener
        }else if (viewType == VIEW_TYPE_USER_MORE){
            val h = holder as PushUserMoreHolder
            h.onBindData()
            h.listener = listener
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than the user type creates the "more" holder.
        return if (viewType == VIEW_TYPE_USER) DynamicPushUserItemHolder(parent) else PushUserMoreHolder(parent)
    }
    /**
     * No extra trailing row is counted, which matches every position reporting the user type
     * below.
     */
    override fun getItemCount(): Int = mDatas.size
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_USER  //目前暂无末尾查看更多
    }
}
