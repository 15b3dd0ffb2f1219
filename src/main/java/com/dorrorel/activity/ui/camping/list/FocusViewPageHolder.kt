/*
 * Shows a looping carousel of feed entities as one list row, with a page indicator, an ad label
 * and a title that follow the selected page. The init block sizes the row from the screen width
 * when the holder is created. Each onBindView call sets a new adapter on the pager and swaps in a
 * new page listener, removing the one it added earlier. Callers use startPlay to resume or pause
 * the pager's auto-play.
 */
package com.dorrorel.activity.ui.camping.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.list.ArticleTravelTopFocusAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.lib.widgets.view.vp.LoopViewPager
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

/**
 * Inflates with attachToRoot false, because the parent list attaches the row itself.
 */
class FocusViewPageHolder(var context: Context, val parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_camping_focus_viewpager,
        parent,
        false
    )
) {

    private val mTopFocusVp: LoopViewPager by bindView(R.id.lvp)
    private val mVpIndicator: ViewPagerIndicator by bindView(R.id.vpi)
    private val mTvLabel: TextView by bindView(R.id.tv_label)
    private val mTvTitle: TextView by bindView(R.id.title)
    /**
     * Remembered so the next bind can detach the listener this bind adds.
     */
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        // Height keeps a 345:130 ratio of the screen width minus 32dp of margins
        var layoutParams = itemView.layoutParams
        // A freshly inflated row may have no params, so new MarginLayoutParams with match-parent
        // width are made; otherwise only the height is replaced. Example: screen 1080px with 32dp
        // = 96px gives (1080 − 96) × 130 / 345 = 370.78, truncated to 370px.
        if (layoutParams == null) {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ((getScreenWidth(context) - dp2px(
                    32
                )) * 130 / 345f).toInt()
            )
        } else {
            layoutParams.height = ((getScreenWidth(context) - dp2px(32)) * 130 / 345f).toInt()
        }
        itemView.layoutParams = layoutParams
    }

    fun onBindView(
        data: List<BaseFeedEntity>?,
        fm: FragmentManager,
        listener: ICarouselFigureListener<BaseFeedEntity>
    ) {
        // Null or empty data leaves every view as the previous bind set it.
        if (!data.isNullOrEmpty()) {
            val adapter = ArticleTravelTopFocusAdapter(fm, data, listener)
            mTopFocusVp.adapter = adapter
            mTopFocusVp.currentItem = 0
            mVpIndicator.setViewPager(mTopFocusVp)
            // Page 0's label and title are filled here because the page listener is attached only
            // at the end of this method.
            data[0].apply {
                // The ad label needs both flags; an ad without adLogoShow hides it.
                if (this.isAd && this.adLogoShow) {
                    mTvLabel.text = this.label
                    mTvLabel.visibility = View.VISIBLE
                } else {
                    mTvLabel.visibility = View.GONE
                }
                if (title.isNotBlank()) {
                    mTvTitle.visibility = View.VISIBLE
                    mTvTitle.text = title
                } else {
                    mTvTitle.visibility = View.GONE
                }
            }
            mTopFocusVp.setAutoPlayEnable(true)
            // With realCount of 0 or 1 the indicator is hidden but still keeps its space, because
            // INVISIBLE is used rather than GONE.
            if (adapter.realCount <= 1) {
                mVpIndicator.visibility = View.INVISIBLE
            } else {
                mVpIndicator.visibility = View.VISIBLE
            }

            mVpIndicator.updateTheme(parent.context)
            // Without this removal, a holder bound again would keep earlier listeners that index
            // their own stale data lists and overwrite the label and title.
            mPageChangeListener?.let { mTopFocusVp.removeOnPageChangeListener(it) }
            mPageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Repeats the page-0 label and title logic for the newly selected position,
                    // indexing the data list captured by this bind.
                    data[position].apply {
                        if (this.isAd && this.adLogoShow) {
                            mTvLabel.text = this.label
                            mTvLabel.visibility = View.VISIBLE
                        } else {
                            mTvLabel.visibility = View.GONE
                        }
                        if (title.isNotBlank()) {
                            mTvTitle.visibility = View.VISIBLE
                            mTvTitle.text = title
                        } else {
                            mTvTitle.visibility = View.GONE
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }.also { mTopFocusVp.addOnPageChangeListener(it) }
        }
    }

    /**
     * true resumes the pager and false pauses it; both calls go straight to LoopViewPager.
     */
    fun startPlay(play: Boolean) {
        if (play) {
            mTopFocusVp.onResume()
        } else {
            mTopFocusVp.onPaused()
        }
    }
}
