/*
 * Shows the short videos for one car in a two-column staggered grid. The series id, car id and
 * name come from the fragment arguments. The presenter does the loading: onViewCreated hands it
 * the ids, asks for cached data, registers this fragment as the remote load-more listener and
 * starts a pull refresh. Results come back through the LoadMoreInteractor callbacks, which fill or
 * extend an adapter that is created on first use. They also switch the MultiStateLayout between
 * content, empty and failure. EventBus events with source flag 5 can ask for more items or scroll
 * the grid to a position.
 */
package com.dorrorel.activity.ui.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.shortvideo.list.ShortVideoListAdapter
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(CarShortVideoPresenter::class)
class CarShortVideoFragment : BaseFragment<CarShortVideoPresenter>(),
    LoadMoreInteractor<ShortVideo>,
        ShortVideoListAdapter.OnShortVideoClickListener,
        RemoteLoadMoreListener<List<ShortVideoEntity>> {

    /**
     * Stays 0 when the argument is missing. onViewCreated passes it to the presenter as is,
     * together with mCarId.
     */
    private var mSeriesId: Long = 0
    private var mCarId: Long = 0
    /**
     * Null until the first cache or refresh result reaches fillAdapter, so callbacks that arrive
     * earlier go through safe calls and do nothing.
     */
    private var mAdapter: ShortVideoListAdapter? = null
    private var mCarName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        injectorPresenter()
        EventBus.getDefault().register(this)
        // These keys must match the ones written by open in the companion object.
        mSeriesId = arguments?.getLong("series_id", 0) ?: 0
        mCarId = arguments?.getLong("car_id", 0) ?: 0
        mCarName = arguments?.getString("name", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_car_short_video, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(mCarName)
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        presenter?.setSeriesId(mSeriesId)
        presenter?.setCarId(mCarId)

        val rv = view!!.findViewById<LoadMoreRecyclerView>(R.id.rv)
        // Two spans in a vertical grid, so items fill two columns that may differ in height.
        rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // Registers the empty and failure views with the refresh layout, so the pull gesture still
        // works when one of them replaces the list.
        if (view.findViewById<PullRefreshLayout?>(R.id.short_video_prl) != null) {
            view.findViewById<PullRefreshLayout>(R.id.short_video_prl)
                .registerViewForScroll(view.findViewById<MultiStateLayout?>(R.id.short_video_msv)?.emptyView)
        }
        if (view.findViewById<PullRefreshLayout?>(R.id.short_video_prl) != null) {
            view.findViewById<PullRefreshLayout>(R.id.short_video_prl)
                .registerViewForScroll(view.findViewById<MultiStateLayout?>(R.id.short_video_msv)?.failureView)
        }

        // Tapping the failure layout calls autoRefresh, which runs the refresh listener below and
        // therefore presenter.startRefresh.
        view.findViewById<View?>(R.id.layout_failure)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                view.findViewById<PullRefreshLayout?>(R.id.short_video_prl)?.autoRefresh()
            }

        })

        view.findViewById<PullRefreshLayout?>(R.id.short_video_prl)?.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter?.startRefresh(this@CarShortVideoFragment)
            }
        })

        view.findViewById<LoadMoreRecyclerView?>(R.id.rv).also {
            it?.setListener(object : ILoadMoreListener {
                override fun onLoadMore() {
                    presenter?.startMore(this@CarShortVideoFragment)
                }
            })
        }
        // The cache is requested and the remote listener registered before autoRefresh starts the
        // network refresh. Each of these results arrives later through the callbacks.
        presenter?.startCache(this)
        presenter.setRemoteLoadMoreListener(this)
        view.findViewById<PullRefreshLayout?>(R.id.short_video_prl)?.autoRefresh()
    }

    /**
     * The home button finishes the whole hosting activity instead of only leaving this fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }



    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Flag 5 is the value this fragment passes to ShortVideoDetailsFragment.open, so only requests
     * that concern this list trigger loadRemote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(event: EventShortVideo){
        if (event.sourceFlag == 5 && event.isLoadMoreRequest) {
            presenter?.loadRemote()
        }
    }

    /**
     * With flag 5 and action -1003, the grid scrolls to the adapter position that getRightPosition
     * maps from event.targetPosition. Without an adapter it scrolls to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoScrollTo(event: EventShortVideo) {
        if (event.sourceFlag == 5 && event.action == -1003) {
            view!!.findViewById<LoadMoreRecyclerView>(R.id.rv).layoutManager?.scrollToPosition(mAdapter?.getRightPosition(event.targetPosition)?: 0)
        }
    }

    /**
     * For a short video, the adapter's current list is appended to the shared
     * VideoIntentData.list. Details then opens with the presenter's hasMore and flag 5, and a
     * footprint is stored under 21. Any other item opens the topic home with the item id.
     */
    override fun onVideoItemClick(adapter: RecyclerView.Adapter<*>, position: Int, item: ShortVideoEntity) {
        if (item.isShortVideo()) {
            mAdapter?.getSimpleVideoList()?.let {list-> VideoIntentData.list.addAll(list) }
            ShortVideoDetailsFragment.open(this, item.id.toInt(), presenter?.hasMore ?: false, 5)
            FootprintManager.put(21, item.id)
        } else{
            TopicHomeFragment.open(this, item.id.toString(), 1)
        }
    }

    override fun onHeadPortraitClick(position: Int, item: ShortVideoEntity) {
        HomePageFragment.open(this, item.uid.toString(), item.userName)
    }

    /**
     * Intentionally empty: polymerization clicks do nothing in this list.
     */
    override fun onPolymerizationClick(data: ShortVideoEntity, adapterPosition: Int) {
    }

    /**
     * Load-more gets the negation of hasMore, with null read as true. So false enables it, while
     * true or null disables it. The refresh spinner stops here as well.
     */
    override fun onCacheSuccess(t: ShortVideo, hasMore: Boolean?) {
        fillAdapter(t?.list, t?.operateInfo)
        view!!.findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(!(hasMore ?: true))
        view!!.findViewById<PullRefreshLayout>(R.id.short_video_prl).stopRefresh()
    }

    override fun onRefreshStart() {
        // State 3 is left unchanged. Any other state is set to content before the refresh runs.
        if (view!!.findViewById<MultiStateLayout>(R.id.short_video_msv).state != 3) {
            view!!.findViewById<MultiStateLayout>(R.id.short_video_msv).state = MultiStateLayout.STATE_CONTENT
        }
    }

    /**
     * A refresh result goes through the same path as cached data, so it replaces the adapter
     * contents instead of appending to them.
     */
    override fun onRefreshSuccess(t: ShortVideo, hasMore: Boolean?) {
        onCacheSuccess(t, hasMore)
    }

    /**
     * Failure state is shown only when no adapter was ever attached. A list that was already
     * loaded stays visible, and only the snackbar reports the error.
     */
    override fun onRefreshFailure(errorMsg: String) {
        view!!.findViewById<PullRefreshLayout>(R.id.short_video_prl).stopRefresh()
        val load = view!!.findViewById<LoadMoreRecyclerView>(R.id.rv)

        if (load.adapter == null) {
            view!!.findViewById<MultiStateLayout>(R.id.short_video_msv).state = MultiStateLayout.STATE_FAILURE
        }
        UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.short_video_cl), errorMsg)
    }

    override fun onMoreStart() {
        // Puts the list footer into its loading state until onMoreSuccess or onMoreFailure
        // answers.
        view!!.findViewById<LoadMoreRecyclerView>(R.id.rv).setLoading()
    }

    /**
     * Appends the next page, returns the footer to idle, then applies the same negated hasMore
     * mapping as onCacheSuccess.
     */
    override fun onMoreSuccess(t: ShortVideo, hasMore: Boolean?) {
        mAdapter?.addMore(t?.list)
        view!!.findViewById<LoadMoreRecyclerView>(R.id.rv).setIdle()
        view!!.findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(!(hasMore ?: true))
    }

    override fun onMoreFailure(errorMsg: String) {
        view!!.findViewById<LoadMoreRecyclerView>(R.id.rv).setFailure()
        UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.short_video_cl), errorMsg)
    }

    /**
     * Handles pages that loadRemote fetched on the EventBus request. These are appended, and
     * hasMore is passed directly, with null read as false.
     */
    override fun onRemoteLoadMoreSuccess(t: List<ShortVideoEntity>, hasMore: Boolean?) {
        mAdapter?.addMore(t)
        view!!.findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(hasMore ?: false)
    }

    /**
     * The first call creates the adapter, sets this fragment as its click listener and attaches
     * it. Later calls update the existing adapter. The state becomes empty when the filled adapter
     * has zero items and content otherwise.
     */
    private fun fillAdapter(videos: List<ShortVideoEntity>?, operates: List<ShortVideoEntity>?) {
        if (mAdapter == null) {
            mAdapter = ShortVideoListAdapter(videos, operates).also {
                it.setListener(this)
            }
            view!!.findViewById<LoadMoreRecyclerView>(R.id.rv).adapter = mAdapter
        } else {
            mAdapter?.update(videos,operates,true)
        }

        if (mAdapter != null && mAdapter!!.itemCount == 0){
            view!!.findViewById<MultiStateLayout?>(R.id.short_video_msv)?.state = MultiStateLayout.STATE_EMPTY
        }else{
            view!!.findViewById<MultiStateLayout?>(R.id.short_video_msv)?.state = MultiStateLayout.STATE_CONTENT
        }
    }

    companion object {
        /**
         * Packs the ids and name under the keys that onCreate reads, then hands the Bundle to
         * CarShortVideoActivity.
         */
        fun open(helper: ContextHelper, seriesId: Long, carId: Long, name: String) {
            Bundle().apply {
                putLong("series_id", seriesId)
                putLong("car_id", carId)
                putString("name", name)
                CarShortVideoActivity.open(helper, this)
            }
        }
    }
}
