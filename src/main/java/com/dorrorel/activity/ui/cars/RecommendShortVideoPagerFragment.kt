/*
 * Shows the short videos of one series in a two-column staggered grid inside a pull-to-refresh
 * layout, with a multi-state container that switches between content, empty and failure views.
 * Refresh and load-more requests go to the presenter with the fragment passed as the interactor,
 * and results come back through the onRefresh and onMore callbacks. Further pages from the remote
 * listener arrive in onRemoteLoadMoreSuccess. EventBus events tagged with source flag 7 can ask
 * this list to load more or to scroll.
 */
package com.dorrorel.activity.ui.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.presenter.RecommendShortVideoPagerPresenter
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.shortvideo.list.ShortVideoListAdapter
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.data.entity.SeriesShortVideo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import kotlinx.android.synthetic.main.fragment_recommend_short_video_pager.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(RecommendShortVideoPagerPresenter::class)
class RecommendShortVideoPagerFragment : BaseFragment<RecommendShortVideoPagerPresenter>(),
    LoadMoreInteractor<SeriesShortVideo>,
    ShortVideoListAdapter.OnShortVideoClickListener,
    RemoteLoadMoreListener<List<ShortVideoEntity>> {
    /**
     * Set only in onRefreshSuccess; while it is false, every onSupportVisible starts an automatic
     * refresh.
     */
    private var isInitSuccess = false
    /**
     * Created by the first fillAdapter call, so it and rv.adapter stay null until a refresh
     * succeeds.
     */
    private var mAdapter: ShortVideoListAdapter? = null
    /**
     * Taken from the "id" argument; missing arguments give 0, so it is never null after onCreate.
     */
    private var mSeriesId: Long? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lasts from onCreate to onDestroy, not only while the view exists.
        EventBus.getDefault().register(this)
        injectorPresenter()
        mSeriesId = arguments?.getLong("id", 0L) ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentView(
            R.layout.fragment_recommend_short_video_pager,
            inflater,
            container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Registering the empty and failure views lets pull-to-refresh still work when the list
        // itself is hidden.
        short_video_prl?.registerViewForScroll(msv?.emptyView)
        short_video_prl?.registerViewForScroll(msv?.failureView)
        // The series id must reach the presenter before any refresh; the first refresh is started
        // from onSupportVisible.
        presenter?.setSeriesId(mSeriesId)
        // Tapping the failure view retries by driving the refresh layout, which then calls
        // onRefresh below.
        view.findViewById<View>(com.dorrorel.data.R.id.layout_failure)?.setOnClickListener {
            short_video_prl?.autoRefresh()
        }
        short_video_prl?.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter?.startRefresh(this@RecommendShortVideoPagerFragment)
            }
        })

        rv?.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter?.startMore(this@RecommendShortVideoPagerFragment)
            }
        })
        presenter.setRemoteLoadMoreListener(this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (!isInitSuccess) {
            short_video_prl?.autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(event: EventShortVideo) {
        // Only load-more request events with source flag 7, the value this fragment passes to
        // ShortVideoDetailsFragment.open, are handled.
        if (event.sourceFlag != 7 || !event.isLoadMoreRequest) {
            return
        }
        presenter?.loadRemote()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoScrollTo(event: EventShortVideo) {
        // -1003: request to scroll the list to the given target position
        if (event.sourceFlag != 7 || event.action != -1003) {
            return
        }
        // The target position goes through the adapter's getRightPosition; with no adapter yet,
        // the list scrolls to 0.
        rv.layoutManager?.scrollToPosition(
            mAdapter?.getRightPosition(event.targetPosition) ?: 0
        )
    }

    override fun onRefreshStart() {
        // Any state other than 3 is switched to content when a refresh starts; state 3 is left
        // unchanged.
        if (msv.state != 3) {
            msv.state = MultiStateLayout.STATE_CONTENT
        }
    }

    override fun onRefreshSuccess(data: SeriesShortVideo, hasMore: Boolean?) {
        isInitSuccess = true
        fillAdapter(data?.list)
        // A null hasMore is treated as no further pages.
        rv.setLoadMoreEnable(hasMore ?: false)
        short_video_prl.stopRefresh()
    }

    /**
     * Cached results are ignored; the list is filled only from onRefreshSuccess.
     */
    override fun onCacheSuccess(data: SeriesShortVideo, hasMore: Boolean?) {
    }

    override fun onRefreshFailure(errorMsg: String) {
        short_video_prl.stopRefresh()
        // The failure view is shown only when no refresh has succeeded yet; otherwise the current
        // list stays and only the snackbar appears.
        if (rv.adapter == null) {
            msv.state = MultiStateLayout.STATE_FAILURE
        }
        UIUtils.showFailSnackBar(cl, errorMsg)
    }

    override fun onMoreStart() {
        rv?.setLoading()
    }

    override fun onMoreSuccess(data: SeriesShortVideo, hasMore: Boolean?) {
        mAdapter?.addMore(data?.list)
        rv.setIdle()
        rv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String) {
        rv.setFailure()
        UIUtils.showFailSnackBar(cl, errorMsg)
    }

    /**
     * Appends items from the remote listener; unlike onMoreSuccess, it leaves the loading footer
     * state as it is.
     */
    override fun onRemoteLoadMoreSuccess(
        data: List<ShortVideoEntity>,
        hasMore: Boolean?
    ) {
        mAdapter?.addMore(data)
        rv.setLoadMoreEnable(hasMore ?: false)
    }

    /**
     * The first call builds and attaches the adapter, and later calls replace its data.
     * Afterwards, zero items shows the empty view and any other count shows the content.
     */
    private fun fillAdapter(videos: List<ShortVideoEntity>?) {
        if (mAdapter == null) {
            mAdapter = ShortVideoListAdapter(videos, null)
            mAdapter?.setListener(this)
            rv.adapter = mAdapter
        } else {
            mAdapter?.update(videos, null, true)
        }
        if (mAdapter?.itemCount == 0) {
            msv.state = MultiStateLayout.STATE_EMPTY
        } else {
            msv.state = MultiStateLayout.STATE_CONTENT
        }
    }

    override fun onVideoItemClick(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        item: ShortVideoEntity
    ) {
        if (item.isShortVideo()) {
            mAdapter?.let {
                // The adapter's video list is appended to the shared VideoIntentData.list before
                // the details screen opens; addAll keeps whatever that list already holds.
                VideoIntentData.list.addAll(it.getSimpleVideoList() ?: emptyList())
            }
            ShortVideoDetailsFragment.open(
                this,
                item.id.toInt(),
                presenter?.hasMore ?: false,
                7
            )
            // Records the opened video's id with FootprintManager under key 21.
            FootprintManager.put(21, item.id)
        } else {
            // Items that are not short videos open the topic home screen with their id instead.
            TopicHomeFragment.open(this, item.id.toString(), 1)
        }
    }

    override fun onHeadPortraitClick(position: Int, item: ShortVideoEntity) {
        HomePageFragment.open(
            this,
            item.uid.toString(),
            item.userName
        )
    }

    override fun onPolymerizationClick(data: ShortVideoEntity, adapterPosition: Int) {
    }
}
