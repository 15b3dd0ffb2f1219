package com.dorrorel.activity.ui.personal.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

class PCMineHolder(parent: ViewGroup) :
    BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_pc_mine, parent, false)
    ) {
    private val mTvPublish: TextView by bindView(R.id.tv_private_publish)
    private val mTvFavorite: TextView by bindView(R.id.tv_my_favorite)
    private val mTvMyCar: TextView by bindView(R.id.tv_my_car)
    private val mTvMyOrder: TextView by bindView(R.id.tv_my_order)
    private val mTvMyNews: TextView by bindView(R.id.tv_my_news)
    private val mTvBadgeNews: TextView by bindView(R.id.badge_news)
    /**
     * Runs on every bind, so a recycled holder reassigns its click handlers to the current
     * listener.
     */
    fun onBindView(listener: PCItemClickListener, orderNum: Int, newsNum: Int) {
        mTvPublish.setOnClick(500) {
            listener.onOpenMyPublish()
        }
        mTvFavorite.setOnClick(500) {
            listener.onOpenMyFavorite()
        }
        mTvMyCar.setOnClick(500) {
            listener.onOpenMyCar()
        }

        mTvMyOrder.setOnClick(500) {
            listener.onOpenMyOrder()
        }
        mTvMyNews.setOnClick(500) {
            listener.onOpenMessageIndex()
        }
        // Zero or negative counts hide the badge. Counts above 99 are capped, so 150 shows "99+"
        // and 42 shows "42".
        if (newsNum > 0) {
            mTvBadgeNews.text = if (newsNum > 99) "99+" else newsNum.toString()
            // Visibility is set in both branches because a recycled holder may still show a badge
            // from its previous item.
            mTvBadgeNews.visibility = View.VISIBLE
        } else{
            mTvBadgeNews.visibility = View.GONE
        }

        mTvMyOrder.text=itemView.context.getString(R.string.text_personal_order)
    }
}
