/*
 * Binds a fixed grid of six colored top cards from a list of SquareTopItem entries, one card per
 * list position. Each bind first paints every card with its default rounded background, then
 * handleData may recolor a card and fills its icon, name and click handler. Clicks are passed to
 * the adapter's TopCardClickListener together with the tapped card and its item.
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
 * The layout is inflated with the parent's context and attachToRoot false, so the RecyclerView
 * attaches the row itself.
 */
class SquareHomeTopHolder(context: Context, parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_square_home_top_holder, parent, false)
) {
    /**
     * Card containers, icons and name labels share the suffixes 1 to 6; the same suffix across the
     * three groups belongs to one card.
     */
    private val mRl1: RelativeLayout by bindView(R.id.btn_top_1)
    private val mRl2: RelativeLayout by bindView(R.id.btn_top_2)
    private val mRl3: RelativeLayout by bindView(R.id.btn_top_3)
    private val mRl4: RelativeLayout by bindView(R.id.btn_top_4)
    private val mRl5: RelativeLayout by bindView(R.id.btn_top_5)
    private val mRl6: RelativeLayout by bindView(R.id.btn_top_6)

    private val mSdv1: SimpleDraweeView by bindView(R.id.sdv_1)
    private val mSdv2: SimpleDraweeView by bindView(R.id.sdv_2)
    private val mSdv3: SimpleDraweeView by bindView(R.id.sdv_3)
    private val mSdv4: SimpleDraweeView by bindView(R.id.sdv_4)
    private val mSdv5: SimpleDraweeView by bindView(R.id.sdv_5)
    private val mSdv6: SimpleDraweeView by bindView(R.id.sdv_6)

    private val mTv1: TextView by bindView(R.id.tv_name_1)
    private val mTv2: TextView by bindView(R.id.tv_name_2)
    private val mTv3: TextView by bindView(R.id.tv_name_3)
    private val mTv4: TextView by bindView(R.id.tv_name_4)
    private val mTv5: TextView by bindView(R.id.tv_name_5)
    private val mTv6: TextView by bindView(R.id.tv_name_6)


    /**
     * Runs on every bind, so a recycled holder is fully re-colored before new data is applied.
     */
    fun onBindView(data: List<SquareTopItem>?, listener: SquareHomeAdapter.TopCardClickListener?) {
        // Defaults are set before the data loop so that a card whose item has an empty bgColor, or
        // that has no item, never keeps a color from an earlier bind.
        mRl1.background = ShapeUtils.getRoundRectDrawable(6.dp2px(), Color.parseColor("#b3ff2020"), true, 0)
        mRl2.background = ShapeUtils.getRoundRectDrawable(6.dp2px(), Color.parseColor("#FF8214"), true, 0)
        mRl3.background = ShapeUtils.getRoundRectDrawable(6.dp2px(), Color.parseColor("#3ab6ee"), true, 0)
        mRl4.background = ShapeUtils.getRoundRectDrawable(6.dp2px(), Color.parseColor("#f5bd4b"), true, 0)
        mRl5.background = ShapeUtils.getRoundRectDrawable(6.dp2px(), Color.parseColor("#556dc3"), true, 0)
        mRl6.background = ShapeUtils.getRoundRectDrawable(6.dp2px(), Color.parseColor("#0088FF"), true, 0)

        // List positions map to cards 0 to 5; items from index 6 on are ignored, and a null list
        // only applies the default colors.
        data?.forEachIndexed { index, item ->
            when (index) {
                0 -> handleData(mRl1, mSdv1, mTv1, item, listener)
                1 -> handleData(mRl2, mSdv2, mTv2, item, listener)
                2 -> handleData(mRl3, mSdv3, mTv3, item, listener)
                3 -> handleData(mRl4, mSdv4, mTv4, item, listener)
                4 -> handleData(mRl5, mSdv5, mTv5, item, listener)
                5 -> handleData(mRl6, mSdv6, mTv6, item, listener)
            }
        }
    }

    /**
     * Recolors one card only when its item has a color, then sets the icon, name and click target
     * for that card.
     */
    private fun handleData(rl: RelativeLayout, sdv: SimpleDraweeView, tv: TextView, item: SquareTopItem, listener: SquareHomeAdapter.TopCardClickListener?) {
        // Only a non-empty server color replaces the default card background; invalid values fall back to blue
        if (item.bgColor.isNotEmpty()) {
            // If parseColor throws on a malformed value, the card falls back to a fixed color
            // instead of failing the bind.
            val color = try {
                Color.parseColor(item.bgColor)
            } catch (e: Exception) {
                Color.parseColor("#0088FF")
            }
            rl.background = ShapeUtils.getRoundRectDrawable(6.dp2px(), color, true, 0)
        }
        sdv.setStaticImgUri(item.icon)
        tv.text = item.cateName
        // Each bind replaces the previous click listener, and a null listener makes the tap do
        // nothing.
        rl.setOnClickListener {
            listener?.onCardClick(rl, item)
        }
    }
}
