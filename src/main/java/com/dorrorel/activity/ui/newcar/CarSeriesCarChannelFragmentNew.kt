/*
 * Shows a car series' channel as one RecyclerView list with a stack of sticky tab headers layered
 * in a FrameLayout above it. A caller passes in the series data, listener and contrast list
 * through setData, and setup reads them once the view exists to build the adapter, attach the list
 * and inflate one header per tab group. As the list scrolls, OnScrollListener slides the header
 * container and calls updateView to bring the current group's header to the front. Tapping a
 * header tab scrolls to that group and switches its tab after a delay, with mNeedListen pausing
 * the scroll logic meanwhile. The remaining overrides wrap lifecycle calls with NBS tracing calls.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.adapter.CarSeriesCarChannelAdapterNew
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesCarChannelPresenterNew
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.lib.R
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarSeriesCarChannelPresenterNew::class)
class CarSeriesCarChannelFragmentNew : BaseFragment<CarSeriesCarChannelPresenterNew>(),
    UseCarHomeFragment.UserCarListener {
    override fun getContainer(): RecyclerView {
        return mRv
    }

    /**
     * Read only by setup, so setData must run before onViewCreated or the fragment builds nothing.
     */
    private var mSeriesData: CarSeriesInfo? = null
    private val mMsv: MultiStateLayout by bindView(R.id.msv)
    internal var mAdapter: CarSeriesCarChannelAdapterNew? = null
    private var mSeriesId: Int = 0
    private var mListener: CarSeriesCarsFragment.CarListListener? = null
    private var mContrastList: List<CarContrast>? = null
    internal val mRv: RecyclerView by bindView(com.dorrorel.comp.db.R.id.rv)
    private val mTopContainer: FrameLayout by bindView(com.dorrorel.activity.R.id.top_container)
    /**
     * Starts at -1 so the first onScrolled call always differs from it and triggers updateView.
     */
    var mFirstVisiblePosition = -1
    /**
     * Group whose header is in front; -1 means none yet, so the first updateView call never
     * returns early.
     */
    private var mStickyGroupIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            javaClass.name,
            "com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew",
            container
        )
        val view = setContentView(
            inflater.inflate(com.dorrorel.activity.R.layout.fragment_car_series_car_channel_n, container, false)
        )
        NBSFragmentSession.fragmentOnCreateViewEnd(
            javaClass.name,
            "com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew"
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        // Without data setup returns at once: no adapter, no headers and no scroll listener are
        // created.
        val data = mSeriesData ?: return
        mRv.layoutManager = LinearLayoutManager(context)
        mAdapter = CarSeriesCarChannelAdapterNew()

        val contrastData = mContrastList
        if (!contrastData.isNullOrEmpty()) {
            mAdapter?.setContrastList(contrastData)
        }

        // The empty state is chosen only when there are no series items and no bInfo; in that case
        // the adapter is never attached to the list.
        if (data.seriesInfo.isNullOrEmpty() && data.bInfo == null) {
            mMsv.state = MultiStateLayout.STATE_EMPTY
        } else {
            val info = data.seriesInfo
            if (!info.isNullOrEmpty()) {
                // The header container is hidden when the first series item is not main car model
                // data.
                if (!data.seriesInfo[0].isMainCarModelData) {
                    mTopContainer.visibility = View.GONE
                }
            }
            mAdapter?.initItems(
                data.seriesInfo,
                data.recommendCarSeries,
                data.adInfo,
                data.useCarList,
                data.loanItem,
                data.bInfo
            )
            mRv.adapter = mAdapter
        }
        // One sticky header per tab group, tagged with its group index
        mAdapter?.mSuctionTopObjectList?.let { suctionTopList ->
            for (index in 0 until suctionTopList.size) {
                val info = suctionTopList[index]
                val inflater = LayoutInflater.from(context)

                val view = inflater.inflate(com.dorrorel.activity.R.layout.layout_sticky_header_view, mTopContainer, false)
                val topVp = view.findViewById<NoneSwipeViewPager>(com.dorrorel.activity.R.id.suction_top_vp)
                val topStl = view.findViewById<SmartTabLayout>(com.dorrorel.activity.R.id.suction_top_stl)
                // Each header gets its own pager adapter over that group's tabs, so tab state
                // stays separate per group.
                val adapter = CarSeriesCarChannelAdapterNew.CategoryTabAdapter(info?.carTabInfo)
                topVp.adapter = adapter
                // A null info falls back to the first tab.
                topVp.currentItem = info?.selectPosition ?: 0
                topStl.setCustomTabView(object : SmartTabLayout.TabProvider {
                    override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): TextView? {
                        var tab: TextView? = null
                        tab = if (AfterChange.isBeforeVersion()) {
                            inflater.inflate(
                                com.dorrorel.activity.R.layout.item_carseies_sub_tittle,
                                container, false
                            ) as TextView
                        } else {
                            inflater.inflate(
                                com.dorrorel.activity.R.layout.item_carseies_sub_tittle_new,
                                container, false
                            ) as TextView
                        }

                        tab.text = adapter.getPageTitle(position)

                        // Only the last tab gets a 12dp right margin; the cast assumes the tab
                        // strip gives LinearLayout params.
                        if (position == adapter.count - 1) {
                            val params = tab.layoutParams as LinearLayout.LayoutParams

                            params.rightMargin = dp2px(12)
                        }

                        return tab
                    }
                })

                topStl.setOnTabClickListener(object : SmartTabLayout.OnTabClickListener {
                    override fun onTabClicked(position: Int) {
                        // Tapping the tab already selected does nothing, unless info is null, in
                        // which case the tap always proceeds.
                        if (info == null || position != info.selectPosition) {
                            val targetPosition = mAdapter?.getTargetPosition(info?.groupIndex ?: 0) ?: -1
                            if (targetPosition >= 0) {
                                // Scroll handling is paused so the jump does not swap or move the
                                // sticky header while the list moves.
                                mNeedListen = false
                                mRv.scrollToPosition(targetPosition)
                                // After 300 ms the group's tab is recorded and switched in the
                                // adapter, and scroll handling resumes; if no target is found
                                // (-1), none of this runs.
                                Handler().postDelayed({
                                        info?.selectPosition = position
                                        mAdapter?.switchTab(targetPosition, position, info?.groupIndex ?: 0)
                                        mNeedListen = true
                                    }, 300
                                )
                            }
                        }
                    }
                })
                topStl.setViewPager(topVp)
                // The tag holds the header's list index, which updateView matches against
                // groupIndex, because bringToFront changes the child order and positions can't be
                // used.
                view.tag = index
                mTopContainer.addView(view)
            }
        }
        mRv.addOnScrollListener(OnScrollListener())
        mListener?.let {
            mAdapter?.setOnItemClick(it)
        }

    }

    var mNeedListen = true
    /**
     * Top of the sticky row from the previous scroll event, used to tell the scroll direction near
     * the header edge.
     */
    var transInfoViewTop = 0

    inner class OnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (!mNeedListen) {
                return
            }

            val firstVisiblePosition = (mRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // Probes the row one pixel below the header's bottom edge, at its horizontal center.
            val childView = recyclerView.findChildViewUnder(
                (mTopContainer.measuredWidth / 2).toFloat(),
                (mTopContainer.measuredHeight + 1).toFloat()
            )
            if (childView != null) {
                if (childView.tag != null) {
                    val type = childView.tag as Int
                    // Offset that pushes the header up as the next sticky row meets it, e.g.
                    // header height 120 and row top 80 give translationY -40.
                    val y = childView.top - mTopContainer.measuredHeight

                    if (type == CarSeriesCarChannelAdapterNew.HAS_STICKY_VIEW) {
                        // Once the row's top reaches 0 or less, the header snaps back to
                        // translationY 0.
                        if (childView.top > 0) {
                            mTopContainer.translationY = y.toFloat()
                            // Within 10px of the top, a top larger than last time means the row is
                            // moving down, so the group at the first visible row is shown;
                            // otherwise the row is moving up, and the group from the next row is
                            // shown.
                            if (childView.top < 10) {
                                if (childView.top > transInfoViewTop) {
                                    updateView(firstVisiblePosition)
                                } else {
                                    updateView(firstVisiblePosition + 1)
                                }
                            }
                            transInfoViewTop = childView.top
                        } else {
                            mTopContainer.translationY = 0F
                        }
                    } else if (type == CarSeriesCarChannelAdapterNew.NONE_STICKY_VIEW) {
                        mTopContainer.translationY = 0F
                    }
                } else {
                    mTopContainer.translationY = 0F
                }
            }

            // The header is refreshed each time the first visible row changes, in either
            // direction.
            if (firstVisiblePosition != mFirstVisiblePosition) {
                if (firstVisiblePosition > mFirstVisiblePosition) {
                    updateView(firstVisiblePosition)
                } else if (firstVisiblePosition < mFirstVisiblePosition) {
                    updateView(firstVisiblePosition)
                }
                mFirstVisiblePosition = firstVisiblePosition
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        // Sends a page_view event carrying the series id as action_id and the page's track name.
        zhugeTrackEvent(
            "page_view",
            AssembleMapUtil.get().init()
                .add("action_id",mSeriesId)
                .add("page_name",getAppTrackName())
                .build()
        )

    }

    // Shows the sticky header of the nearest tab group at or above the given position
    private fun updateView(position: Int) {
        var groupIndex = -1
        // Walks back from the position to the nearest CarModelTabInfo row, e.g. from position 7
        // down to a tab row at 4 with groupIndex 1; groupIndex stays -1 if none is found.
        for (i in position downTo 0) {
            val obj = mAdapter?.getItem(i)
            if (obj is CarSeriesCarChannelAdapterNew.CarModelTabInfo) {
                groupIndex = obj.groupIndex
                break
            }
        }
        // No work when the same group's header is already shown.
        if (mStickyGroupIndex == groupIndex) {
            return
        }

        // Looks up the header info by groupIndex, which assumes the group index matches its index
        // in mSuctionTopObjectList.
        val info = mAdapter?.mSuctionTopObjectList?.get(groupIndex)
        // A group with no tabs hides the whole header container instead of showing an empty
        // header.
        if (info?.carTabInfo.isNullOrEmpty()) {
            mTopContainer.visibility = View.GONE
        } else {
            for (index in 0 until mTopContainer.childCount) {
                if (info?.groupIndex == mTopContainer.getChildAt(index).tag) {
                    mTopContainer.visibility = View.VISIBLE
                    // In a FrameLayout the last child draws on top, so moving the header to the
                    // front makes it the visible one.
                    mTopContainer.getChildAt(index).bringToFront()
                    break
                }
            }
        }
        mStickyGroupIndex = groupIndex
    }

    /**
     * Only stores the values; setup applies them when the view is created. A null sid becomes 0.
     */
    fun setData(
        sid: Int?,
        data: CarSeriesInfo?,
        listener: CarSeriesCarsFragment.CarListListener?,
        contrastList: List<CarContrast>?
    ) {
        mSeriesId = sid ?: 0
        mListener = listener
        mContrastList = contrastList
        this.mSeriesData = data
    }

    /**
     * Stores the listener for a later setup and also applies it at once if the adapter exists.
     */
    fun setListener(listener: CarSeriesCarsFragment.CarListListener) {
        this.mListener = listener
        mAdapter?.setOnItemClick(listener)
    }

    /**
     * Only stores the list and refreshes the adapter; the stored list is read by setup.
     */
    fun setContrastList(data: List<CarContrast>) {
        this.mContrastList = data
        mAdapter?.notifyDataSetChanged()
    }


    /**
     * Unlike setContrastList, this also hands the list to an existing adapter.
     */
    fun updateContrastList(contrastList: List<CarContrast>) {
        this.mContrastList = contrastList
        mAdapter?.setContrastList(contrastList)
    }

    /**
     * Does nothing before setup has made the adapter, and it reloads only the list items; the
     * sticky headers built in setup stay as they were.
     */
    fun updateData(data: CarSeriesInfo) {
        mAdapter?.initItems(
            data.seriesInfo,
            data.recommendCarSeries,
            data.adInfo,
            data.useCarList,
            data.loanItem,
            data.bInfo
        )
        mAdapter?.notifyDataSetChanged()
    }

    override fun needPageView(): Boolean {
        return false
    }

    /**
     * Tracing starts before super.onCreate so that the base class creation falls inside the traced
     * span.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance()
            .fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            javaClass.name,
            "com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            javaClass.name,
            "com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew"
        )
    }

    override fun onStart() {
        NBSFragmentSession.getInstance()
            .fragmentSessionStarted(
                javaClass.name,
                "com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew",
                this
            )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            javaClass.name,
            "com.dorrorel.activity.ui.newcar.CarSeriesCarChannelFragmentNew"
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
