/*
 * Renders a rotating banner of upcoming live notices. onBind casts an untyped value to a list of
 * LiveNoticeItem and rebuilds the vf_live flipper with one inflated title-and-time row per notice.
 * Flipping is started only when there is more than one row to rotate through.
 */
package com.dorrorel.activity.ui.articles.live.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.live.data.ArticleLive
import kotlinx.android.synthetic.main.item_article_live_notice.view.*
import kotlinx.android.synthetic.main.item_article_live_notice_detail.view.*

class ArticleLiveNoticeHolder(var context: Context?, parent:ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_live_notice, parent, false)) {

    fun onBind(data: Any?){
        data?.let {
            // Only the List type is checked at runtime because element types are erased, so
            // callers must pass a list of notices; any other non-null value throws
            // ClassCastException.
            val sourceList = it as List<ArticleLive.LiveNoticeItem>
            // An empty list hides the whole notice block; the flipper's old children are not
            // removed in this branch.
            if (sourceList.isEmpty()){
                itemView.ll_notice.visibility = View.GONE
            }else{
                itemView.ll_notice.visibility = View.VISIBLE
                // Each bind appends one child per notice; children already in vf_live are
                // removed first.
                itemView.vf_live.removeAllViews()
                sourceList.forEach {
                    val view = View.inflate(context, R.layout.item_article_live_notice_detail, null)
                    view.tv_title.text = it.title
                    view.tv_time.text = it.playTime
                    itemView.vf_live.addView(view)
                }
                // A single notice stops flipping so it stays in place. With three notices,
                // startFlipping cycles through all three children in order.
                if (sourceList.size == 1){
                    itemView.vf_live.isAutoStart = false
                    itemView.vf_live.stopFlipping()
                }else{
                    itemView.vf_live.isAutoStart = true
                    itemView.vf_live.startFlipping()
                }
            }
        }
    }

}
