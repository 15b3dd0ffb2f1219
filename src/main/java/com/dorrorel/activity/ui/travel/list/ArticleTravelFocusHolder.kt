/*
 * Shows the travel feed's top carousel as one full-width row whose height is derived from the
 * screen width. onBindView builds a fresh pager adapter from the given entries on each call and
 * attaches the indicator to the pager. startPlay lets the owner resume or pause the pager's
 * auto-play.
 */
package com.dorrorel.activity.ui.travel.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.lib.widgets.view.vp.LoopViewPager
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

class ArticleTravelFocusHolder(var parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_article_travel_focus, parent, false)) {

    private val mTopFocusVp            by bindView<LoopViewPager>(com.dorrorel.comp.newcommunity.R.id.lvp)
    private val mVpIndicator           by bindView<ViewPagerIndicator>(com.dorrorel.comp.newcommunity.R.id.vpi)


    /**
     * Height is half of the screen width minus 32dp. Example: a 1080px screen at density 3 gives
     * (1080 − 96) / 2 = 492px. When the inflated view has no layout params, the width falls back
     * to MATCH_PARENT.
     */
    init {
        // 强制设置图片宽高比为2:1.
        val layoutParams = itemView.layoutParams ?: ViewGroup.MarginLayoutParams(MATCH_PARENT, ((getScreenWidth(parent.context) - dp2px(32)) / 2f).toInt())
        layoutParams.height = ((getScreenWidth(parent.context) - dp2px(32)) / 2f).toInt()
        itemView.layoutParams = layoutParams
    }

    /**
     * 处理轮播图的逻辑
     * */
    fun onBindView(data:List<BaseFeedEntity>?,fm:FragmentManager, listener: ICarouselFigureListener<BaseFeedEntity>) {
        // Null or empty data leaves the previous pager adapter in place.
        if (data != null && data.isNotEmpty()) {
            val adapter = ArticleTravelTopFocusAdapter(fm,data,listener)
            mTopFocusVp.adapter = adapter
            mTopFocusVp.currentItem = 0
            mVpIndicator.setViewPager(mTopFocusVp)
            /*需要自动轮播*/
            mTopFocusVp.setAutoPlayEnable(true)

            // With one entry or none, INVISIBLE hides the indicator but keeps its space, unlike
            // GONE.
            if(adapter.realCount > 1){
                mVpIndicator.visibility = View.VISIBLE
            }else{
                mVpIndicator.visibility = View.INVISIBLE
            }
            /*切换主题*/
            mVpIndicator.updateTheme(parent.context)
        }
    }

    /**
     * True resumes the pager and false pauses it; either acts on whichever adapter the last
     * onBindView set.
     */
    fun startPlay(isPlay:Boolean){
        if (isPlay){
            mTopFocusVp.onResume()
        }else{
            mTopFocusVp.onPaused()
        }
    }

}
