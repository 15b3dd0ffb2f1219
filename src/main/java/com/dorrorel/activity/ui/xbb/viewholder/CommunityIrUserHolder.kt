/*
 * Shows a horizontal list of PostIrUserEntity items inside a row and reuses one
 * CommunityIrUserAdapter across binds. The first bind attaches the adapter and fills it. Later
 * binds refill it and scroll back to position 0, so a recycled inner list does not keep its old
 * offset. The holder's listener is copied to the adapter on every bind, so it must be set before
 * onBindView to take effect.
 */
package com.dorrorel.activity.ui.xbb.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.xbb.adapter.CommunityIrUserAdapter
import com.dorrorel.activity.ui.xbb.inter.CommunityUserListener
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.PostIrUserEntity

class CommunityIrUserHolder(context: Context, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post_recommend_list, parent, false)) {
    private val mRvIrUser: RecyclerView by bindView(R.id.rv_ir)
    private var mAdapter: CommunityIrUserAdapter? = null
    var listener: CommunityUserListener<Any>? = null

    fun onBindView(context: Context, irUserList: List<PostIrUserEntity>) {
        mRvIrUser.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        if (null == mAdapter) {
            mAdapter = CommunityIrUserAdapter()
        }
        if (null == mRvIrUser.adapter) {
            mRvIrUser.adapter = mAdapter
            mAdapter?.refreshData(irUserList, mRvIrUser)
        } else {
            mAdapter?.refreshData(irUserList, mRvIrUser)
            mRvIrUser.scrollToPosition(0)
        }
        mAdapter?.listener = listener
    }

}
