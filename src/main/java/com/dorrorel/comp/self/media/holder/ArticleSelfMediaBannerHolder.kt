/*
 * Shows a carousel of feed entries as a RecyclerView row whose height follows the screen width.
 * onBindView fills the LoopViewPager, the indicator and the ad label, and swaps in a fresh page
 * listener that reports exposure once per page change. The image adapter calls back into this
 * holder through ICarouselFigureListener: onSelected updates the label and reports ad exposure,
 * and onImageClick goes to the listener saved at bind time. startPlay lets the owner pause or
 * resume the pager around its own lifecycle.
 */
package com.dorrorel.comp.self.media.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.ArticleSelfMediaAdapter
import com.dorrorel.comp.self.media.adapter.ArticleSelfMediaImageAdapter
import com.dorrorel.comp.self.media.data.SelfMediaData
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.lib.widgets.view.vp.LoopViewPager
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

class ArticleSelfMediaBannerHolder(parent: ViewGroup) : BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.self_media_item_article_viewpager_holder, parent, false)),
    ICarouselFigureListener<BaseFeedEntity> {


    /**
     * The row position passed in at bind time; it is used as the starting page only when a new
     * adapter is created.
     */
    private var mPosition = 0
    private var mFm: FragmentManager? = null
    private var mListener : ArticleSelfMediaAdapter.OnArticleSelfMediaListener? = null


    private val mLvp: LoopViewPager by bindView(R.id.lvp)
    private val mVpIndicator: ViewPagerIndicator by bindView(R.id.vpi)
    private val mTvLabel: TextView by bindView(R.id.tv_label)

    /**
     * Last page reported by the page listener. It is kept across binds, so a page equal to the
     * last reported one is not reported again.
     */
    var mLastPos = -1

    private var mPageListener: ViewPager.OnPageChangeListener? = null


    init {
        var lp = itemView.layoutParams

        // Banner height is half of the screen width minus horizontal margins
        if (lp == null) {
            // For example, a 1080 px wide screen at density 3 gives (1080 - 96) / 2 = 492 px.
            val dimen = ((parent.context.getScreenWidth() - 32.dp2px()) / 2.0f).toInt()
            lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimen)
        } else {
            lp.height = ((parent.context.getScreenWidth() - 32.dp2px()) / 2.0f).toInt()
        }

        itemView.layoutParams = lp
    }

    /**
     * true resumes the LoopViewPager and false pauses it.
     */
    fun startPlay(isPlay:Boolean){
        if(isPlay){
            mLvp.onResume()
        }else{
            mLvp.onPaused()
        }
    }


    fun onBindView(context: Context?, data: SelfMediaData?, fm: FragmentManager?, positionItem:Int , listener : ArticleSelfMediaAdapter.OnArticleSelfMediaListener?) {
        mFm = fm
        mPosition = positionItem
        this.mListener = listener
        // The fragment manager, position and listener are saved before this early return, so
        // clicks still reach the newest listener when the data is null.
        data ?: return
        val bannerList = data.bannerList ?: return


        var adapter = mLvp.adapter
        // A reused adapter gets the new list and jumps back to page 0, while a new adapter starts
        // at mPosition.
        if (adapter is ArticleSelfMediaImageAdapter) {
            adapter.update(bannerList)
            mLvp.currentItem = 0
        } else {
            adapter = ArticleSelfMediaImageAdapter(mFm, bannerList , this)
            mLvp.setAdapter(adapter)
            mLvp.currentItem = mPosition
        }

        // getOrNull gives null when the current page is outside the list, and then the label stays
        // hidden.
        val baseData = bannerList.getOrNull(mLvp.currentItem)
        if(baseData?.isAd == true){
            mTvLabel.text = "广告"
            mTvLabel.visibility = View.VISIBLE
        }else{
            mTvLabel.visibility = View.INVISIBLE
        }

        mVpIndicator.setViewPager(mLvp)
        mLvp.setAutoPlayEnable(true)


        // The indicator shows only when there is more than one real page, so one or zero pages
        // show no dots.
        if((adapter as? ArticleSelfMediaImageAdapter) ?.let { it.getRealCount() > 1 } ?: false){
            mVpIndicator.visibility = View.VISIBLE
        }else{
            mVpIndicator.visibility = View.INVISIBLE
        }



        // The page listener from the previous bind is removed before the current one is added.
        mPageListener?.let { mLvp.removeOnPageChangeListener(it) }



        val pageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                if(position == mLastPos)
                    return
                // The bounds check skips exposure for positions outside the current list, but
                // mLastPos is still updated.
                if(position < bannerList.size) {
                    ExposureTools.getInstance().exposureFocusView(bannerList[position].title, bannerList[position].type, bannerList[position].id)
                }
                mLastPos = position

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        }
        mPageListener = pageListener
        mLvp.addOnPageChangeListener(pageListener)
    }

    /**
     * The image adapter calls this when a page becomes selected. Ad entries show the label and
     * send their exposure URLs to AdMonitorUtils. Other entries hide the label with GONE, whereas
     * onBindView uses INVISIBLE.
     */
    override fun onSelected(view: View, data: BaseFeedEntity, position: Int) {
        data?.let {
            if(it.isAd){
                mTvLabel.text = "广告"
                mTvLabel.visibility = View.VISIBLE

                if(it.exposureUrl != null) {
                    AdMonitorUtils.onExpose(it.exposureUrl as MutableList<String>, view)
                }
            }else{
                mTvLabel.visibility = View.GONE
            }
        }
    }

    /**
     * Forwards the click to the listener given at the latest bind. Nothing happens if that
     * listener is null.
     */
    override fun onImageClick(view: View, data: BaseFeedEntity, position: Int) {
        mListener?.onImageClick(view, data, position)
    }


}
