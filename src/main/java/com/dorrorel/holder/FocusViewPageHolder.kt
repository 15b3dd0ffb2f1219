/*
 * Shows a row of feed entities as a looping, auto-playing image carousel inside a RecyclerView
 * item, with a page indicator and an ad label. onBindView builds a CommonCarouselFigureAdapter on
 * first bind, or updates the existing one, then sets up the indicator and a page listener that
 * reports exposure. The adapter is given this holder as its carousel listener, so image clicks and
 * page selections come back through onImageClick and onSelected. The host can pause and resume the
 * pager's playback through pausePlay and resumePlay.
 */
package com.dorrorel.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.carouselfigure.CommonCarouselFigureAdapter
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.listener.BaseFeedHolderBinder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.vp.LoopViewPager
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

/**
 * description：首页焦点图
 */
class FocusViewPageHolder(val context: Context, parent: ViewGroup,
                          private val mFm: FragmentManager?,
                          private val mPosition: Int) : BaseViewHolder(LayoutInflater.from(context).inflate(
        R.layout.item_focus_viewpager, parent, false)),
        ICarouselFigureListener<BaseFeedEntity>,
        BaseFeedHolderBinder<List<BaseFeedEntity>?> {

    private val mLvp: LoopViewPager by bindView(this, R.id.lvp)
    private val mVpIndicator: ViewPagerIndicator by bindView(this, R.id.vpi)
    private val mTvLabel: TextView by bindView(this, R.id.tv_label)
    private var mFragment: AbsFragment<*>? = null
    private var mListener: BaseFeedListener<BaseFeedEntity>? = null
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Last page position sent to exposure reporting. It starts at -1 so the first selection is
     * always reported, and a repeat of the same position is skipped.
     */
    var mLastPos = -1
    fun setFragment(fragment: Fragment) {
        // Uses an unchecked Kotlin cast, so any Fragment that is not an AbsFragment throws
        // ClassCastException here.
        this.mFragment = fragment as AbsFragment<*>
    }

    init {
        itemView.apply {
            // The row height is half of (screen width minus 32dp). For example, a 1080px width
            // with dp2px(32) = 96 gives (1080 - 96) / 2 = 492px.
            var layoutParams = itemView.layoutParams
            if (layoutParams == null) {
                val params: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ((this@FocusViewPageHolder.context.getScreenWidth() - dp2px(32)) / 2f).toInt())
                layoutParams = params
            } else {
                layoutParams.height = ((this@FocusViewPageHolder.context.getScreenWidth() - dp2px(32)) / 2f).toInt()
            }
            // This assignment is needed because new params may have been created above and would
            // otherwise never be attached.
            itemView.layoutParams = layoutParams
        }
    }

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: List<BaseFeedEntity>?,
                            listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // With null data the views keep whatever the previous bind showed.
        data?.run {
            mListener = listener
            var pagerAdapter = mLvp.adapter
            if (pagerAdapter is CommonCarouselFigureAdapter) {
                // The list is compared by equality, so rebinding an equal list keeps the current
                // page. A different list rewinds to page 0 and recomputes the label from the first
                // item.
                if (pagerAdapter.getItems() != data) {
                    pagerAdapter.update(data)
                    mLvp.currentItem = 0
                    data.getOrNull(mLvp.currentItem)?.apply {
                        // The label here needs adLogoShow, while onSelected instead requires a
                        // non-empty label.
                        if (isAd && adLogoShow) {
                            mTvLabel.text = label
                            mTvLabel.visibility = View.VISIBLE
                        } else {
                            mTvLabel.visibility = View.GONE
                        }
                    }

                }
            } else {
                // On first bind, this holder is passed as the carousel callback and the pager
                // starts at mPosition.
                pagerAdapter = CommonCarouselFigureAdapter(mFm!!, data, this@FocusViewPageHolder)
                mLvp.adapter = pagerAdapter
                mLvp.currentItem = mPosition
            }
            mVpIndicator.setViewPager(mLvp)
            mLvp.setAutoPlayEnable(true)
            // With one page or fewer the indicator is hidden. INVISIBLE keeps its space so the
            // layout does not shift.
            if (pagerAdapter.realCount <= 1) {
                mVpIndicator.visibility = View.INVISIBLE
            } else {
                mVpIndicator.visibility = View.VISIBLE
            }
            mVpIndicator.updateTheme(itemView.context)

            // The old listener is removed first so rebinding does not stack listeners that would
            // each report exposure for the same page.
            mPageChangeListener?.let { mLvp.removeOnPageChangeListener(it) }
            mPageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    if (position == mLastPos) {
                        return
                    }
                    if (pagerAdapter is CommonCarouselFigureAdapter) {
                        // 焦点图曝光
                        ExposureTools.getInstance().exposureFocusView(data[position].title, data[position].type, data[position].id)
                        mLastPos = position
                    }
                }

                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            }
            mLvp.addOnPageChangeListener(mPageChangeListener!!)
        }
    }

    override fun onImageClick(view: View, data: BaseFeedEntity, position: Int) {
        // The click goes to the listener stored at the last bind. Before that, clicks are dropped.
        mListener?.onItemInnerClick(1, view, position, data)
    }

    override fun onSelected(view: View, data: BaseFeedEntity, position: Int) {
        data?.run {
            // For an ad with a non-empty label, its exposure URLs are sent to AdMonitorUtils with
            // the view and the label is shown. Any other entity hides the label.
            if (isAd && !TextUtils.isEmpty(this.label)) {
                exposureUrl?.let {
                    AdMonitorUtils.onExpose(exposureUrl as MutableList<String>, view)
                }
                mTvLabel.text = this.label
                mTvLabel.visibility = View.VISIBLE
            } else {
                mTvLabel.visibility = View.GONE
            }
        }
    }

    fun pausePlay() {
        // This delegates to the LoopViewPager's own pause and resume hooks.
        mLvp.onPaused()
    }

    fun resumePlay() {
        mLvp.onResume()
    }
}
