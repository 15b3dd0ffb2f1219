/*
 * Renders a recommendation header made of a looping carousel of feed entities with a page
 * indicator, a row of fixed-position labels and an optional banner ad with a close button. The
 * host sets the label list and the banner ad through the setters, and onBindView reads them and
 * wires their clicks, so the setters must run before a bind to take effect. The carousel adapter
 * calls back into onImageClick and onSelected, which forward to the BaseFeedListener stored during
 * the last bind that had data. Each bind swaps out the previous page-change listener, and
 * pausePlay/resumePlay pass the host's lifecycle to the pager's auto-play.
 */
package com.dorrorel.activity.ui.articles.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.activity.util.toFixedPosExtention
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.carouselfigure.CommonCarouselFigureAdapter
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.getActionType
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.base.updateBannerViewPagerIndicatorHolder
import com.dorrorel.holder.listener.BaseFeedHolderBinder
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.view.ViewCustomizeLabel
import com.dorrorel.holder.view.ViewPagerLabel
import com.dorrorel.lib.widgets.view.vp.LoopViewPager
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

/**
 * mPosition is used only as the starting page when the carousel adapter is first created, and mFm
 * must be non-null at that first bind with data because it is force-unwrapped there.
 */
class ArticleRecommendHeaderHolder(
    var context: Context, parent: ViewGroup, var mFm: FragmentManager?,
    var mPosition: Int, var mHelper: ContextHelper
) : BaseViewHolder(
    LayoutInflater.from(context).inflate(
        updateBannerViewPagerIndicatorHolder(),
        parent,
        false
    )
), ICarouselFigureListener<BaseFeedEntity>, BaseFeedHolderBinder<List<BaseFeedEntity>?> {
    private val mLvp by bindView<LoopViewPager>(R.id.lvp)
    private val mVpIndicator: ViewPagerIndicator by bindView(R.id.vpi)
    /**
     * Ad label over the carousel, shown only while the current page is an ad that has a label.
     */
    private val mTvLabel by bindView<TextView>(2131300877)
    private val mViewLabel by bindView<ViewPagerLabel>(com.dorrorel.comp.club.R.id.view_label)
    private val mTvBannerLabel by bindView<TextView>(com.dorrorel.activity.R.id.tv_banner_label)
    private val mSdvIcon by bindView<SimpleDraweeView>(R.id.sdv_icon)
    private val mIvDelete by bindView<ImageView>(com.dorrorel.activity.R.id.iv_delete)
    private val mRlFocus by bindView<RelativeLayout>(com.dorrorel.activity.R.id.rl_focus)
    private val mFlBanner by bindView<FrameLayout>(com.dorrorel.activity.R.id.fl_banner)
    /**
     * Starts at -1 so the first page selection always counts, and a repeated selection of the same
     * index records no second exposure.
     */
    private var mLastPos = -1
    /**
     * Assigned only when onBindView gets non-null data, so until then the carousel callbacks
     * forward nothing.
     */
    private var mListener: BaseFeedListener<BaseFeedEntity>? = null
    private var mFragment: AbsFragment<*>? = null
    private var fixedPosList: List<FixedPosListItem>? = null
    /**
     * Cleared when the user closes the banner, so later binds stop showing it until setBannerAds
     * is called again.
     */
    private var bannerAds: BaseFeedEntity? = null
    /**
     * Kept so the next bind can detach this listener before it attaches a new one.
     */
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    fun setFragment(fragment: Fragment) {
        // Throws ClassCastException if the fragment is not an AbsFragment.
        mFragment = fragment as AbsFragment<*>
    }

    fun pausePlay() {
        mLvp.onPaused()
    }

    fun resumePlay() {
        mLvp.onResume()
    }

    override fun onBindView(
        adapter: RecyclerView.Adapter<*>?,
        data: List<BaseFeedEntity>?,
        listener: BaseFeedListener<BaseFeedEntity>?,
        vararg args: Any?
    ) {
        // The labels are rebound on every call with the current fixedPosList, and a label click
        // records two analytics events before it navigates to the item.
        mViewLabel.setData(fixedPosList, object : ViewCustomizeLabel.LabelClickListener {
            override fun onLabelClick(item: FixedPosListItem, view: View, pos: Int) {
                val map: MutableMap<String, Any> = HashMap()
                map["feed_action_type"] = getActionType(10)
                map["action_content"] = item!!.title
                // pos is the clicked label's index, and it is sent both as row and as
                // operation_index.
                map["row"] = pos
                trackEvent("AppClick", map)
                zhugeTrackEvent(
                    "operation_click",
                    AssembleMapUtil.get().init().add("page_name", "首页-推荐")
                        .add("operation_index", pos)
                        .add("operation_category", "dimond_spot")
                        .add("operation_position", "home_page_top")
                        .add("operation_content_category", item.type)
                        .add("operation_content_id", item.channelId)
                        .add("operation_url", item.url).add("operation_content_name", item.title)
                        .build()
                )
                mHelper.toFixedPosExtention(item)
            }
        })
        // A local copy lets the click handlers below keep the ad entity after the field is nulled
        // by the close button.
        val bannerAds = this.bannerAds
        if (bannerAds != null) {
            if (bannerAds.exposureUrl != null) {
                val exposureUrl: List<String>? = bannerAds.exposureUrl
                AdMonitorUtils.onExpose(exposureUrl as MutableList<String>, mSdvIcon)
            }
            mFlBanner.setVisibility(View.VISIBLE)
            // An empty label hides the ad tag, and a non-empty one is shown as its text.
            if (bannerAds.label.isEmpty()) {
                mTvBannerLabel.setVisibility(View.GONE)
            } else {
                mTvBannerLabel.setVisibility(View.VISIBLE)
                mTvBannerLabel.setText(bannerAds.label)
            }
            val imageUrlList: List<String>? = bannerAds.imageUrlList
            // Loads the first image URL, or null when the list is null or empty.
            mSdvIcon.setImageURI(imageUrlList?.firstOrNull())
            // Closing hides the banner, clears the field so rebinds do not restore it, and reports
            // action 13 with the captured entity.
            mIvDelete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    NBSActionInstrumentation.onClickEventEnter(view, this)
                    // The body runs only when click(view) returns a non-null value.
                    click(view)?.let {
                        mFlBanner.setVisibility(View.GONE)
                        this@ArticleRecommendHeaderHolder.bannerAds = null
                        listener?.onItemInnerClick(
                            13,
                            view,
                            adapterPosition,
                            bannerAds
                        )
                    }
                    NBSActionInstrumentation.onClickEventExit()
                }
            })
            // A banner tap reports the click to the ad's monitoring URLs and then sends action 12
            // with the entity.
            mFlBanner.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    NBSActionInstrumentation.onClickEventEnter(view, this)
                    click(view)?.let {
                        if (bannerAds.exposureUrl != null) {
                            val exposureUrl: List<String>? = bannerAds.exposureUrl
                            AdMonitorUtils.onClick(exposureUrl as MutableList<String>)
                        }
                        listener?.onItemInnerClick(
                            12,
                            view,
                            adapterPosition, bannerAds
                        )
                    }
                    NBSActionInstrumentation.onClickEventExit()
                }
            })
        }
        if (data != null) {
            mListener = listener
            // The existing adapter is reused, and it jumps back to page 0 only when its items
            // differ from the new list by equals, so rebinding the same list keeps the current
            // page.
            var adapter: PagerAdapter? = mLvp.adapter
            if (adapter != null && adapter is CommonCarouselFigureAdapter) {
                if (adapter.getItems() != data) {
                    adapter.update(data)
                    mLvp.currentItem = 0
                    // The ad tag is synced to page 0 right here instead of waiting for onSelected.
                    val entity = data[mLvp.currentItem]
                    if (entity.isAd && entity.adLogoShow) {
                        mTvLabel.text = entity.label
                        mTvLabel.visibility = View.VISIBLE
                    } else {
                        mTvLabel.visibility = View.GONE
                    }
                }
            } else {
                // On the first bind this holder becomes the adapter's callback listener, and the
                // pager starts at mPosition.
                adapter = CommonCarouselFigureAdapter(mFm!!, data, this)
                mLvp.adapter = adapter as LoopViewPager.LoopPagerAdapter<*>
                mLvp.currentItem = mPosition
            }

            mVpIndicator.setViewPager(mLvp)
            mLvp.setAutoPlayEnable(true)
            // With one real item (or none) the indicator is made INVISIBLE, which keeps its layout
            // space, and with two or more it is shown.
            if (adapter.getRealCount() <= 1) {
                mVpIndicator.visibility = View.INVISIBLE
            } else {
                mVpIndicator.visibility = View.VISIBLE
            }
            if (AfterChange.isBeforeVersion()) {
                mVpIndicator.updateTheme(itemView.context)
            } else {
                mVpIndicator.updateThemeAfter(itemView.context)
            }
            // Without this removal, each bind would stack another listener that still indexes into
            // an older data list.
            mPageChangeListener?.let { mLvp.removeOnPageChangeListener(it) }
            val pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this)
                    // A reselected index is skipped, and the instrumentation exit call still runs
                    // before returning.
                    if (position == mLastPos) {
                        NBSActionInstrumentation.onPageSelectedExit()
                        return
                    }
                    // The exposure uses title, type and id from this bind's data at the selected
                    // position, and mLastPos is updated only on this path.
                    if (adapter != null && adapter is CommonCarouselFigureAdapter) {
                        ExposureTools.getInstance().exposureFocusView(
                            data[position].title,
                            data[position].type,
                            data[position].id
                        )
                        mLastPos = position
                    }
                    NBSActionInstrumentation.onPageSelectedExit()
                }

                override fun onPageScrollStateChanged(i: Int) {}
            }
            mPageChangeListener = pageChangeListener
            mLvp.addOnPageChangeListener(pageChangeListener)
        }
    }

    /**
     * Forwards a carousel image tap as action 1 with the tapped entity and its position.
     */
    override fun onImageClick(view: View, data: BaseFeedEntity, position: Int) {
        if (mListener != null) mListener!!.onItemInnerClick(
            1, view, position, data
        )
    }

    /**
     * Runs when the adapter reports a selected page: an ad with a label gets its exposure reported
     * and its tag shown, any other entity hides the tag, and action 2 is then sent with a null
     * view and null data.
     */
    override fun onSelected(view: View, data: BaseFeedEntity, position: Int) {
        if (data != null) {
            if (data.isAd && !TextUtils.isEmpty(data.label)) {
                if (data.exposureUrl != null) {
                    val exposureUrl = data.exposureUrl
                    AdMonitorUtils.onExpose(exposureUrl as MutableList<String>, view)
                }
                mTvLabel.text = data.label
                mTvLabel.visibility = View.VISIBLE
            } else {
                mTvLabel.visibility = View.GONE
            }
            if (mListener != null) mListener!!.onItemInnerClick(
                2, null, position, null
            )
        }
    }

    /**
     * Only stores the entity, and the banner appears or changes on the next onBindView.
     */
    fun setBannerAds(bannerAds: BaseFeedEntity) {
        this.bannerAds = bannerAds
    }

    /**
     * Only stores the list, and the labels are redrawn on the next onBindView.
     */
    fun setFixedPosList(fixedPosList: List<FixedPosListItem>) {
        this.fixedPosList = fixedPosList
    }


    /**
     * For example, a 1080px-wide screen where dp2px(32) is 96 gives (1080 - 96) * 130 / 345 =
     * 370.78, which truncates to a height of 370px.
     */
    init {
        // Focus area height follows the screen width minus 32dp of margins at a 345:130 ratio
        var layoutParams = mRlFocus.layoutParams
        // When the view has no layout params yet, new MarginLayoutParams are made with
        // match_parent width and the computed height, and otherwise only the height is replaced.
        if (layoutParams == null) {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ((getScreenWidth(context) - dp2px(32)) * 130 / 345f).toInt()
            )
        } else {
            layoutParams.height = ((getScreenWidth(context) - dp2px(32)) * 130 / 345f).toInt()
        }
        mRlFocus.layoutParams = layoutParams
    }
}
