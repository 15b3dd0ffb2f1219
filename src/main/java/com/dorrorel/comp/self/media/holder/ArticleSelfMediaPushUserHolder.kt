/*
 * Inflates the recommended-user row and fills its RecyclerView with a horizontal list of
 * PushUserResp entries, passing item events on to the adapter's listener.
 */
package com.dorrorel.comp.self.media.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.ArticleSelfMediaAdapter
import com.dorrorel.comp.self.media.adapter.ArticleSelfMediaPushUserItemAdapter
import com.dorrorel.data.entity.PushUserResp

class ArticleSelfMediaPushUserHolder(parent: ViewGroup) : BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.self_media_item_article_push_user_adapter, parent, false)) {

    /**
     * The parent's context, kept for building the layout manager at bind time.
     */
    private val mContext : Context = parent.context

    //推荐用户
    private val mRv: RecyclerView by bindView(R.id.rv)

    /**
     * Each bind makes a new horizontal LinearLayoutManager and a new item adapter for the given
     * list. Nothing is reused from an earlier bind, so the scroll position starts over.
     */
    fun onBindView(data: ArrayList<PushUserResp>, l: ArticleSelfMediaAdapter.OnArticleSelfMediaListener?) {


        mRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mRv.adapter = ArticleSelfMediaPushUserItemAdapter(mRv ,data , l)


    }

}
