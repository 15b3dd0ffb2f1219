/*
 * Binds seven tappable cards, each a rounded container with an image and a label, from a list of
 * top-section items. onBindView first gives every card a default 6dp rounded background color. It
 * then walks the list and hands each of the first seven items to handleData with the card at the
 * same position. handleData may override that card's color and sets its image, text and click
 * handler. Cards past the end of the list get no new image, text or listener in that call.
 */
package com.dorrorel.activity.ui.bbs.square.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.bbs.square.entity.SquareTopItem
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.holder.utils.setStaticImgUri

/**
 * Inflates with attachToRoot false, so the parent's adapter decides when the row is attached.
 */
class SquareHomeNewTopHolder(context: Context, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_square_home_new_top_holder, parent, false)) {

    /**
     * Image slots for cards one to seven, matched to list positions 0 to 6.
     */
    private val mSdv1 by bindView<SimpleDraweeView>(R.id.sdv_1)
    private val mSdv2 by bindView<SimpleDraweeView>(R.id.sdv_2)
    private val mSdv3 by bindView<SimpleDraweeView>(R.id.sdv_3)
    private val mSdv4 by bindView<SimpleDraweeView>(R.id.sdv_4)
    private val mSdv5 by bindView<SimpleDraweeView>(R.id.sdv_5)
    private val mSdv6 by bindView<SimpleDraweeView>(R.id.sdv_6)
    private val mSdv7 by bindView<SimpleDraweeView>(R.id.sdv_7)

    private val mTv1 by bindView<TextView>(R.id.tv_name_1)
    private val mTv2 by bindView<TextView>(R.id.tv_name_2)
    private val mTv3 by bindView<TextView>(R.id.tv_name_3)
    private val mTv4 by bindView<TextView>(R.id.tv_name_4)
    private val mTv5 by bindView<TextView>(R.id.tv_name_5)
    private val mTv6 by bindView<TextView>(R.id.tv_name_6)
    private val mTv7 by bindView<TextView>(R.id.tv_name_7)

    /**
     * Card containers, which receive both the background drawable and the click listener.
     */
    private val mRl1 by bindView<RelativeLayout>(R.id.btn_top_1)
    private val mRl2 by bindView<RelativeLayout>(R.id.btn_top_2)
    private val mRl3 by bindView<RelativeLayout>(R.id.btn_top_3)
    private val mRl4 by bindView<RelativeLayout>(R.id.btn_top_4)
    private val mRl5 by bindView<RelativeLayout>(R.id.btn_top_5)
    private val mRl6 by bindView<RelativeLayout>(R.id.btn_top_6)
    private val mRl7 by bindView<RelativeLayout>(R.id.btn_top_7)

    /**
     * A null list leaves only the default colors applied. A null listener makes taps do nothing.
     */
    fun onBindView(data: List<SquareTopItem>?, listener: SquareHomeAdapter.TopCardClickListener?) {
        // 设置背景色
        mRl1.background = ShapeUtils.getRoundRectDrawable(dp2px(6), Color.parseColor("#b3ff2020"), true, 0)
        mRl2.background = ShapeUtils.getRoundRectDrawable(dp2px(6), Color.parseColor("#FFF5BD4B"), true, 0)
        mRl3.background = ShapeUtils.getRoundRectDrawable(dp2px(6), Color.parseColor("#FF3AB6EE"), true, 0)
        mRl4.background = ShapeUtils.getRoundRectDrawable(dp2px(6), Color.parseColor("#FFFF8214"), true, 0)
        mRl5.background = ShapeUtils.getRoundRectDrawable(dp2px(6), Color.parseColor("#FF1ECCA4"), true, 0)
        mRl6.background = ShapeUtils.getRoundRectDrawable(dp2px(6), Color.parseColor("#FF556DC3"), true, 0)
        mRl7.background = ShapeUtils.getRoundRectDrawable(dp2px(6), Color.parseColor("#FF3689F7"), true, 0)

        // 如果有数据，重画背景色
        data?.forEachIndexed { index, item ->
            when (index) {
                // Index n goes to card n+1; items at index 7 or higher match no branch and are
                // skipped.
                0 -> handleData(mRl1, mSdv1, mTv1, item, listener)
                1 -> handleData(mRl2, mSdv2, mTv2, item, listener)
                2 -> handleData(mRl3, mSdv3, mTv3, item, listener)
                3 -> handleData(mRl4, mSdv4, mTv4, item, listener)
                4 -> handleData(mRl5, mSdv5, mTv5, item, listener)
                5 -> handleData(mRl6, mSdv6, mTv6, item, listener)
                6 -> handleData(mRl7, mSdv7, mTv7, item, listener)
            }
        }
    }

    private fun handleData(rl: RelativeLayout, sdv: SimpleDraweeView, tv: TextView, item: SquareTopItem, listener: SquareHomeAdapter.TopCardClickListener?) {
        // An empty bgColor keeps the default set in onBindView. Any non-empty value must be a
        // color string that Color.parseColor accepts, such as "#FF3689F7", or it throws
        // IllegalArgumentException.
        if (item.bgColor.isNotEmpty()) {
            rl.background = ShapeUtils.getRoundRectDrawable(dp2px(6), Color.parseColor(item.bgColor), true, 0)
        }
        sdv.setStaticImgUri(item.icon)
        tv.text = item.cateName
        // Each bind replaces the previous listener, so a tap reports the item from the latest bind
        // together with its container.
        rl.setOnClickListener {
            listener?.onCardClick(rl, item)
        }
    }

}
