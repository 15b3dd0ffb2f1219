/*
 * Shows a two-column staggered grid of short-video entries for one series id taken from the
 * fragment arguments, with every load driven through the presenter and answered by its callbacks.
 * Cached data is requested once the view exists, and an automatic pull refresh runs whenever the
 * page becomes visible until one refresh succeeds. Cache, refresh, load-more and remote results
 * all feed one adapter, which is created on the first result and updated after that, while
 * msv.state switches between content, empty and failure. EventBus events with source flag 6, the
 * same value passed when opening the details screen, can ask for more remote pages or for a scroll
 * to a position.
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
import com.dorrorel.activity.ui.cars.presenter.CarSeriesShortVideoPagerPresenter
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.shortvideo.list.ShortVideoListAdapter
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import kotlinx.android.synthetic.main.fragment_car_series_short_video_pager.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(CarSeriesShortVideoPagerPresenter::class)
class CarSeriesShortVideoPagerFragment : BaseFragment<CarSeriesShortVideoPagerPresenter>(),
    LoadMoreInteractor<ShortVideo>, ShortVideoListAdapter.OnShortVideoClickListener,
    RemoteLoadMoreListener<List<ShortVideoEntity>> {
    /**
     * Read in onCreate and left at 0 when the arguments bundle or the key is missing; it is handed
     * to the presenter before any load starts.
     */
    private var mSeriesId = 0L
    /**
     * Only a successful refresh sets this, so a cache-only or failed load leaves it false and the
     * next onSupportVisible refreshes again.
     */
    private var isLoadSuccess = false
    /**
     * Stays null until fillAdapter receives the first cache or refresh result, so load-more
     * results and list copies before that do nothing.
     */
    private var mAdapter: ShortVideoListAdapter? = null

    companion object {
        private const val KEY_ID = "key_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is needed for the two @Subscribe handlers below to receive EventShortVideo
        // events.
        EventBus.getDefault().register(this)
        mSeriesId = arguments?.getLong(KEY_ID, 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentView(R.layout.fragment_car_series_short_video_pager, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)


        // Registering the empty and failure views lets a pull gesture start a refresh while one of
        // them is showing.
        pull_refresh_layout?.registerViewForScroll(this@CarSeriesShortVideoPagerFragment.msv?.emptyView)
        pull_refresh_layout?.registerViewForScroll(msv?.failureView)

        // The series id and remote listener are set before startCache and before any refresh,
        // which come after this.
        presenter?.setSeriesId(mSeriesId)
        presenter.setRemoteLoadMoreListener(this)



        // Tapping the failure layout runs the same automatic refresh that onSupportVisible uses.
        view.findViewById<View>(com.dorrorel.data.R.id.layout_failure)?.setOnClickListener {
            pull_refresh_layout?.autoRefresh()
        }
        pull_refresh_layout?.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter?.startRefresh(this@CarSeriesShortVideoPagerFragment)
            }

        })

        rv?.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter?.startMore(this@CarSeriesShortVideoPagerFragment)
            }

        })

        // The cache result arrives at onCacheSuccess, which fills the grid but does not set
        // isLoadSuccess.
        presenter?.startCache(this)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        if (!isLoadSuccess) {
            pull_refresh_layout?.autoRefresh()
        }
    }

    override fun onVideoItemClick(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
        item: ShortVideoEntity
    ) {
        item.apply {
            if (isShortVideo()) {
                mAdapter?.run {
                    // The current list is appended to VideoIntentData.list with addAll, not
                    // replacing it, so the details screen gets these videos.
                    VideoIntentData.list.addAll(getSimpleVideoList() ?: emptyList())
                }
                // The final argument 6 matches the source flag checked by both subscribers, so
                // events tied to that value reach this fragment.
                ShortVideoDetailsFragment.open(
                    this@CarSeriesShortVideoPagerFragment,
                    this.id.toInt(),
                    presenter?.getHasMore() ?: false,
                    6
                )
                FootprintManager.put(21, id)
            } else {
                // Items that are not short videos open the topic home screen instead, with the
                // item id passed as a string.
                TopicHomeFragment.open(this@CarSeriesShortVideoPagerFragment, this.id.toString(), 1)
            }
        }
    }

    override fun onPolymerizationClick(data: ShortVideoEntity, adapterPosition: Int) {

    }

    override fun onHeadPortraitClick(position: Int, item: ShortVideoEntity) {
        item.apply {
            HomePageFragment.open(this@CarSeriesShortVideoPagerFragment, uid.toString(), userName)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(event: EventShortVideo) {
        // A load-more request calls loadRemote, and its page comes back through
        // onRemoteLoadMoreSuccess.
        if (event.sourceFlag == 6) {
            if (event.isLoadMoreRequest) {
                presenter?.loadRemote()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoScrollTo(event: EventShortVideo) {
        if (event.sourceFlag == 6) {
            // For action -1003 the target position goes through getRightPosition, and scrolling
            // falls back to position 0 when there is no adapter.
            if (event.action == -1003) {
                rv.apply {
                    this.layoutManager?.scrollToPosition(
                        mAdapter?.getRightPosition(event.targetPosition) ?: 0
                    )
                }
            }
        }
    }


    override fun onCacheSuccess(data: ShortVideo, hasMore: Boolean?) {
        // Cache and refresh success share this path; a null hasMore counts as false, so load-more
        // stays off.
        fillAdapter(data?.list, data?.operateInfo)
        rv.apply {
            setLoadMoreEnable(hasMore ?: false)
        }
        pull_refresh_layout.apply {
            stopRefresh()
        }
    }

    override fun onRefreshStart() {
        // A current state of 3 is kept; any other state switches to content when a refresh starts.
        if (msv.state != 3) {
            msv.state = MultiStateLayout.STATE_CONTENT
        }
    }

    override fun onRefreshSuccess(data: ShortVideo, hasMore: Boolean?) {
        // Setting the flag before delegating stops the automatic refresh on later visible events.
        isLoadSuccess = true
        onCacheSuccess(data, hasMore)
    }

    override fun onRefreshFailure(error: String) {
        pull_refresh_layout.apply {
            stopRefresh()
        }
        rv.apply {
            // The failure state appears only when no adapter exists yet; otherwise the items
            // already shown remain and only the snackbar is added.
            if (adapter == null) {
                msv.state = MultiStateLayout.STATE_FAILURE
            }
        }
        UIUtils.showFailSnackBar(cl, error)
    }

    override fun onMoreStart() {
        rv.apply {
            setLoading()
        }
    }

    override fun onMoreSuccess(data: ShortVideo, hasMore: Boolean?) {
        mAdapter?.apply {
            // The page is appended to the current items, and the loading state is reset even when
            // the adapter is still null.
            addMore(data?.list)
        }
        rv.apply {
            setIdle()
            setLoadMoreEnable(hasMore ?: false)
        }
    }

    override fun onMoreFailure(error: String) {
        rv.apply {
            setFailure()
        }
        UIUtils.showFailSnackBar(cl, error)
    }

    /**
     * Pages asked for by the remote event are appended in the same way as load-more, but the
     * loading state is not touched.
     */
    override fun onRemoteLoadMoreSuccess(data: List<ShortVideoEntity>, hasMore: Boolean?) {
        mAdapter?.apply {
            addMore(data)
        }
        rv.apply {
            setLoadMoreEnable(hasMore ?: false)
        }
    }

    private fun fillAdapter(videos: List<ShortVideoEntity>?, operates: List<ShortVideoEntity>?) {
        // The first call builds the adapter with this fragment as click listener; later calls pass
        // both lists to update with true.
        if (mAdapter == null) {
            mAdapter = ShortVideoListAdapter(videos, operates).apply {
                setListener(this@CarSeriesShortVideoPagerFragment)
            }
            rv.apply {
                adapter = mAdapter
            }
        } else {
            mAdapter?.update(videos, operates, true)
        }

        mAdapter?.apply {
            // An adapter with zero items, for example when both lists are null or empty, shows the
            // empty state.
            if (itemCount != 0) {
                msv.state = MultiStateLayout.STATE_CONTENT
            } else {
                msv.state = MultiStateLayout.STATE_EMPTY
            }
        } ?: run {
            msv.state = MultiStateLayout.STATE_CONTENT
        }
    }
}
