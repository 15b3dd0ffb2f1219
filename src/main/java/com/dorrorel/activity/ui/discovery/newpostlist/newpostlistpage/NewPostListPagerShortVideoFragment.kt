/*
 * Shows a two-column staggered grid of short videos for one forum id and hands all loading to its
 * presenter. When the view is created it loads the cache and then starts a refresh;
 * pull-to-refresh, scrolling to the end and tapping the failure view also call the presenter. The
 * presenter's callbacks fill a lazily created adapter, the load-more footer and the multi-state
 * layout. Between onCreate and onDestroy the fragment also listens on EventBus for short-video
 * events that ask it to load more or scroll to a position.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.shortvideo.list.ShortVideoListAdapter
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.core.utils.showSnackBar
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

@RequiresPresenter(value = NewPostListPagerShortVideoPresenter::class)
class NewPostListPagerShortVideoFragment : BaseFragment<NewPostListPagerShortVideoPresenter>(), LoadMoreInteractor<ShortVideo?>, ShortVideoListAdapter.OnShortVideoClickListener, NewPostListFragment.UserCarListener,
    RemoteLoadMoreListener<List<ShortVideoEntity>> {

    /**
     * Read from the arguments in onCreate, and 0 when they are missing; passed to both loadCache
     * and refresh.
     */
    private var mForumId = 0

    private val mRv by bindView<LoadMoreRecyclerView>(R.id.rv)
    private val mPrl by bindView<PullRefreshLayout>(R.id.prl)
    private val mMsl by bindView<MultiStateLayout>(R.id.msl)
    /**
     * Stays null until convertData first runs; the callbacks use safe calls, so results that
     * arrive before then are dropped.
     */
    private var mAdapter: ShortVideoListAdapter? = null
    /**
     * Stays true until the first refresh ends, whether it succeeds or fails; until then
     * enablePullRefresh(false) does nothing.
     */
    private var isFirstRefresh = true

    /**
     * Appends entities the presenter fetched for loadRemote; a null hasMore turns load-more off.
     */
    override fun onRemoteLoadMoreSuccess(t: List<ShortVideoEntity>, hasMore: Boolean?) {
        mAdapter?.addMore(t)
        mRv.setLoadMoreEnable(hasMore ?: false)
    }


    companion object {
        const val KEY_FORUM_ID = "key_forum_id"
        fun newInstance(forumId: Int): NewPostListPagerShortVideoFragment {
            val args = Bundle()
            args.putInt(KEY_FORUM_ID, forumId)
            val fragment = NewPostListPagerShortVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mForumId = arguments?.getInt(KEY_FORUM_ID) ?: 0
        // Paired with unregister in onDestroy, so events can arrive while the view is destroyed
        // but the fragment still exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(event: EventShortVideo) {
        // Reacts only to load-more requests carrying source flag 9, the same flag this fragment
        // passes to ShortVideoDetailsFragment.open.
        if (event.sourceFlag == 9 && event.isLoadMoreRequest)
            presenter?.loadRemote()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoScrollTo(event: EventShortVideo) {
        val action = event.action
        if (event.sourceFlag == 9 && action == -1003) {
            val layoutManager = mRv.layoutManager
            // The target position is first mapped through getRightPosition. With no adapter the
            // list scrolls to position 0.
            layoutManager?.scrollToPosition(mAdapter?.getRightPosition(event.targetPosition) ?: 0)
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_short_video_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.short_video_text))
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        // scrollTop casts to this type, so it fails if another layout manager is used.
        mRv.layoutManager = androidx.recyclerview.widget.StaggeredGridLayoutManager(2, androidx.recyclerview.widget.StaggeredGridLayoutManager.VERTICAL)
        // Registering the empty and failure views keeps the pull gesture working while one of them
        // replaces the list.
        mPrl.registerViewForScroll(mMsl.emptyView)
        mPrl.registerViewForScroll(mMsl.failureView)
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The flag is true only during the synchronous presenter.refresh call; onLoadMore
                // reads it.
                isRefresh = true
                presenter?.refresh(mForumId)
                isRefresh = false
            }
        })

        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // If load-more fires while the flag is set, pending requests are cancelled and the
                // spinner stopped before more is loaded.
                if (isRefresh) {
                    presenter.cancelAllRequest()
                    mPrl.stopRefresh()
                }
                presenter?.loadMore()
            }
        })
        // The footer stays off until a result reports hasMore as true.
        mRv.setLoadMoreEnable(false)
        mMsl.failureView.setOnClickListener {
            mPrl.autoRefresh()
        }
        // The listener is set before any load starts. The cache and the refresh both end in
        // onCacheSuccess, so the cache shows first and the refresh replaces it.
        presenter.setRemoteLoadMoreListener(this)
        presenter.loadCache(mForumId)
        presenter.refresh(mForumId)
    }

    private fun convertData(data: ShortVideo?) {
        // The first call builds the adapter and attaches it. Later calls pass true to update. A
        // null result, or one with a null or empty list, shows the empty state.
        if (mAdapter == null) {
            mAdapter = ShortVideoListAdapter(data?.list, data?.operateInfo)
            mAdapter?.setListener(this)
            val recyclerView: LoadMoreRecyclerView = requireView().findViewById(R.id.rv)
            recyclerView.adapter = mAdapter
        } else {
            mAdapter?.update(data?.list, data?.operateInfo, true)
        }
        if (data == null || data.list.isNullOrEmpty()) {
            mMsl.state = MultiStateLayout.STATE_EMPTY
        } else {
            mMsl.state = MultiStateLayout.STATE_CONTENT
        }

    }

    fun enablePullRefresh(enable: Boolean) {
        // Enabling always works; disabling is ignored until the first refresh has finished.
        if (enable) {
            mPrl.enableRefresh()
        } else if (!isFirstRefresh) {
            mPrl.disEnableRefresh(false)
        }
    }

    fun scrollTop() {
        // Posted through UIRunnableImpl, then puts item 0 at the top with zero offset.
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                (mRv.layoutManager as androidx.recyclerview.widget.StaggeredGridLayoutManager).scrollToPositionWithOffset(0, 0)
            }

        })
    }

    private var inited = false
    /**
     * Marks that some data has been shown. onRefreshFailure uses this flag, so a failed refresh
     * after a cached load keeps the cached list rather than showing the failure state.
     */
    override fun onCacheSuccess(data: ShortVideo?, hasMore: Boolean?) {
        inited = true
        if (mPrl.isRefresh) {
            mPrl.stopRefresh()
        }
        convertData(data)
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onRefreshStart() {
    }

    override fun onRefreshSuccess(t: ShortVideo?, hasMore: Boolean?) {
        isFirstRefresh = false
        // A successful refresh takes the same path as the cache, so the adapter contents are
        // replaced, not appended.
        onCacheSuccess(t, hasMore)
    }

    override fun onRefreshFailure(errorMsg: String) {
        if (!inited) {
            // The failure screen appears only when nothing has been loaded yet; a snackbar is
            // shown in both cases.
            mMsl.state = MultiStateLayout.STATE_FAILURE
        }
        isFirstRefresh = false
        mPrl.stopRefresh()
        showSnackBar(mMsl, getString(R.string.text_net_error))
    }

    override fun onMoreStart() {
        mRv.setLoading()
    }

    override fun onMoreSuccess(data: ShortVideo?, hasMore: Boolean?) {
        mAdapter?.addMore(data?.list)
        // setIdle clears the loading footer set in onMoreStart before hasMore decides whether
        // load-more stays on.
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    private var isRefresh = false
    override fun onMoreFailure(errorMsg: String) {
        mRv.setFailure()
        showSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), getString(R.string.text_net_error))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels outstanding presenter requests once the views are gone.
        presenter.cancelAllRequest()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home action finishes the page and still passes the item on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onVideoItemClick(adapter: RecyclerView.Adapter<*>, position: Int, item: ShortVideoEntity) {
        // For a short video, the adapter's simple video list is appended to the shared
        // VideoIntentData.list, and details opens with presenter.hasMore and flag 9. A footprint
        // is stored under 21. Other items open the topic page with the item id.
        if (item.isShortVideo()) {
            mAdapter?.let {
                VideoIntentData.list.addAll(it.getSimpleVideoList()!!)
            }
            ShortVideoDetailsFragment.open(this, item.id.toInt(), presenter.hasMore, 9)
            FootprintManager.put(21, item.id)
        } else {
            TopicHomeFragment.open(this, item.id.toString(), 1)
        }
    }

    override fun onHeadPortraitClick(position: Int, item: ShortVideoEntity) {
        HomePageFragment.open(this, item.uid.toString(), item.userName)
    }

    /**
     * Gives LoadMoreInteractor the list that holds the load-more footer.
     */
    override fun getContainer(): RecyclerView {
        return mRv
    }

    override fun onPolymerizationClick(data: ShortVideoEntity, adapterPosition: Int) {

    }
}
