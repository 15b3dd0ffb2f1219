/*
 * Binds a row of four entries (tools, focus, history and feedback). Each entry forwards a click to
 * its own listener method through setOnClick with 500. The info argument is never read, so binding
 * does not depend on data and behaves the same for null. Only the listener passed on the latest
 * bind receives clicks that go through these lambdas.
 */
package com.dorrorel.activity.ui.personal.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.data.entity.PersonalInfo

//工具、收藏、最近浏览 我的反馈
class PCFunctionHolder(parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pc_function, parent, false)) {
    private val mTvTools: TextView by bindView(R.id.tv_tools)
    private val mTvFocus: TextView by bindView(R.id.tv_focus)
    private val mTvHistory: TextView by bindView(R.id.tv_history)

    private val mTvFeedback: TextView by bindView(R.id.tv_my_feedback)


    fun onBindView(listener: PCItemClickListener, info: PersonalInfo?){
        //工具
        mTvTools.setOnClick(500) {
            listener.onOpenTools()
        }
       mTvFocus.setOnClick(500) {
           listener.onOpenFocus()
       }
        //历史
        mTvHistory.setOnClick(500) {
            listener.onOpenHistory()
        }

        //我的反馈
        mTvFeedback.setOnClick(500) {
            listener.onOpenFeedback()
        }

    }
}
