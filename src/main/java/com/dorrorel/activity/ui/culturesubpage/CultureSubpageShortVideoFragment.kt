/*
 * Shows a two-column staggered grid of short video and topic entries for one channel and category,
 * with the presenter doing all loading. onCreate reads the ids and registers for EventBus.
 * onViewCreated wires pull-refresh and load-more, then asks the presenter for cached data. The
 * presenter answers through the cache, refresh and more callbacks, which build or update the
 * adapter and switch the MultiStateLayout. The isRefresh and isFirstRefresh flags are shared
 * between those callbacks to settle clashes between refresh and load-more. EventBus events tagged
 * with sourceFlag 4, the same flag passed when opening the details page, let that page request
 * more items or scroll this list.
 */
package com.dorrorel.activity.ui.culturesubpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoIntentData
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.shortvideo.list.ShortVideoListAdapter
import com.dorrorel.activity.ui.topic.TopicHomeFragment
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.Cultures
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

/**
 * 公共的文化列表页面
 */
@RequiresPresenter(CultureSubpageShortVideoPresenter::class)
class CultureSubpageShortVideoFragment : BaseFragment<CultureSubpageShortVideoPresenter>(),
    LoadMoreInteractor<Cultures?>, ShortVideoListAdapter.OnShortVideoClickListener,
    RemoteLoadMoreListener<List<ShortVideoEntity>> {
    /**
     * Both ids come from the fragment arguments and fall back to 0 when missing. They are passed
     * to both refresh and loadCache.
     */
    private var mChannelId: Int = 0
    private var mCategoryId: Int = 0
    /**
     * True while a pull-refresh is pending. A load-more that starts in that time cancels the
     * refresh.
     */
    private var isRefresh: Boolean = false
    /**
     * Created on the first delivered data in convertData. It is cleared in onDestroyView, so a
     * recreated view gets a new adapter.
     */
    private var mAdapter: ShortVideoListAdapter? = null
    private val mRv: LoadMoreRecyclerView by bindView(R.id.rv)
    private val mPrl: PullRefreshLayout by bindView(R.id.prl)
    private val mMsl: MultiStateLayout by bindView(R.id.msl)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mChannelId = arguments?.getInt(KEY_CHANNEL_ID) ?: 0
        mCategoryId = arguments?.getInt(KEY_CATEGORY_ID) ?: 0
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_short_video_list, inflater, container)
    }

    /**
     * Stays true until the first refresh succeeds or fails. Until then, enablePullRefresh ignores
     * requests to disable refreshing.
     */
    private var isFirstRefresh = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.short_video_text))
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        //rv init
        mRv.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))

        //prl init
        mPrl.registerViewForScroll(mMsl.emptyView)
        // Registered so the pull-refresh layout also handles scrolling from the empty and failure
        // views, not only from the list.
        mPrl.registerViewForScroll(mMsl.failureView)
        mPrl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                isRefresh = true
                // The refresh drops a pending load-more, so its loading state is cleared here.
                mRv.setIdle()
                presenter?.refresh(mChannelId, mCategoryId)
            }
        })


        //rv listener
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // Load-more takes priority: every presenter request is cancelled, the refresh
                // indicator stops and the flag resets before loading more.
                if (isRefresh) {
                    presenter.cancelAllRequest()
                    mPrl.stopRefresh()
                    isRefresh = false
                }
                presenter?.loadMore()
            }
        })

        // Load-more stays off until a success callback reports hasMore.
        mRv.setLoadMoreEnable(false)
        // Tapping the failure view runs the same onRefresh path as a manual pull.
        mMsl.failureView.setOnClickListener { mPrl.autoRefresh() }
        presenter.setRemoteLoadMoreListener(this)
        // Cached data is requested first and arrives in onCacheSuccess.
        presenter.loadCache(mChannelId, mCategoryId)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // On the first visible moment with an uninitialized presenter, a refresh starts
        // automatically.
        if (!presenter.isInit()) {
            mPrl.autoRefresh()
        }
    }

    /**
     * The first call builds the adapter and attaches it. Later calls replace its content through
     * update. The state becomes content only for a non-null, non-empty feed; for example, a feed
     * of 0 entries shows the empty state.
     */
    private fun convertData(data: Cultures?) {
        if (mAdapter == null) {
            val feed = data?.feed as MutableList<ShortVideoEntity>
            mAdapter = ShortVideoListAdapter(feed, data.operateInfo)
            mAdapter?.setListener(this)
            val rv = requireView().findViewById<LoadMoreRecyclerView>(R.id.rv)
            rv.adapter = mAdapter
        } else {
            val feed = data?.feed as MutableList<ShortVideoEntity>
            mAdapter?.update(feed, data.operateInfo, true)
        }
        if (data != null) {
            val feed = data.feed as MutableList<ShortVideoEntity>
            if (feed.isNotEmpty()) {
                mMsl.setState(MultiStateLayout.STATE_CONTENT)
                return
            }
        }
        mMsl.setState(MultiStateLayout.STATE_EMPTY)
    }

    /**
     * Enabling always takes effect. Disabling only takes effect after the first refresh has
     * finished.
     */
    fun enablePullRefresh(enable: Boolean) {
        if (enable) {
            mPrl.enableRefresh()
        } else {
            if (!isFirstRefresh) {
                mPrl.disEnableRefresh(false)
            }
        }
    }

    /**
     * The scroll to item 0 with offset 0 runs inside a posted UI runnable, not synchronously.
     */
    fun scrollTop() {
        post(object : UIRunnableImpl() {
            override fun uiRun() {
                val linearLayoutManager = mRv.layoutManager as StaggeredGridLayoutManager
                linearLayoutManager.scrollToPositionWithOffset(0, 0)
            }
        })
    }

    /**
     * Also serves as the tail of a refresh success. The indicator is stopped only if it is
     * running, and a null hasMore disables load-more.
     */
    override fun onCacheSuccess(data: Cultures?, hasMore: Boolean?) {
        if (mPrl.isRefresh) mPrl.stopRefresh()
        convertData(data)
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    /**
     * Clears both refresh flags and then reuses the cache path for display.
     */
    override fun onRefreshSuccess(data: Cultures?, hasMore: Boolean?) {
        isFirstRefresh = false
        isRefresh = false
        onCacheSuccess(data, hasMore)
    }

    override fun onRefreshStart() {}
    /**
     * Content that is already shown stays visible. Only an absent or empty adapter leads to the
     * failure state.
     */
    override fun onRefreshFailure(errorMsg: String) {
        if (mAdapter != null) {
            if (!mAdapter!!.data.isEmpty()) {
                mMsl.setState(MultiStateLayout.STATE_CONTENT)
            } else {
                mMsl.setState(MultiStateLayout.STATE_FAILURE)
            }
        } else {
            mMsl.setState(MultiStateLayout.STATE_FAILURE)
        }
        isFirstRefresh = false
        isRefresh = false
        mPrl.stopRefresh()
        showSnackBar(mMsl, getString(R.string.text_net_error))
    }

    override fun onMoreStart() {

        mRv.setLoading()
    }

    /**
     * Items are appended only when an adapter exists. The list always returns to idle, and hasMore
     * decides whether load-more stays on.
     */
    override fun onMoreSuccess(data: Cultures?, hasMore: Boolean?) {
        if (mAdapter != null) {
            val feed = data?.feed as MutableList<ShortVideoEntity>
            mAdapter?.addMore(feed)
        }
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String) {
        // The failure state is set on the list itself, and the snackbar is anchored to the view
        // with id msv.
        mRv.setFailure()
        showSnackBar(requireView().findViewById(R.id.msv), getString(R.string.text_net_error))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending requests are dropped together with the view, so no callbacks target the
        // destroyed list.
        presenter.cancelAllRequest()
        mAdapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After finishing, the event is still passed to super.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onVideoItemClick(adapter: RecyclerView.Adapter<*>, position: Int, item: ShortVideoEntity) {
        // For short videos, the adapter's video list is appended to the shared
        // VideoIntentData.list before opening details. Source flag 4 is passed there, and the
        // EventBus handlers below match on the same flag. Non-video entries open the topic page
        // instead.
        if (item.isShortVideo()) {
            mAdapter?.let {
                VideoIntentData.list.addAll(it.getSimpleVideoList() ?: emptyList())
            }
            //打开视频页面
            ShortVideoDetailsFragment.open(
                this,
                item.id.toInt(),
                this@CultureSubpageShortVideoFragment.presenter?.hasMore ?: false,
                4
            )
            FootprintManager.put(21, item.id)
        } else {
            //打开话题详情页面
            TopicHomeFragment.open(
                this,
                item.id.toString(),
                1
            )
        }
    }

    override fun onHeadPortraitClick(position: Int, item: ShortVideoEntity) {
        HomePageFragment.open(
            this, item.uid.toString(),
            item.userName
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoLoadRemote(event: EventShortVideo) {
        // Every EventShortVideo reaches both subscribers, and each filters for itself. This one
        // forwards load-more requests from the details page to the presenter, whose results come
        // back in onRemoteLoadMoreSuccess.
        if (event.isLoadMoreRequest && event.sourceFlag == 4) {
            presenter?.loadRemote()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shortVideoScrollTo(event: EventShortVideo) {
        // Action -1003 scrolls to the position the adapter maps from targetPosition, or to 0 when
        // there is no adapter.
        if (event.action == -1003 && event.sourceFlag == 4) {
            val rv = requireView().findViewById<LoadMoreRecyclerView>(R.id.rv)
            val layoutManager = rv.layoutManager
            layoutManager?.scrollToPosition(mAdapter?.getRightPosition(event.targetPosition) ?: 0)
        }
    }

    override fun onPolymerizationClick(data: ShortVideoEntity, adapterPosition: Int) {

    }

    /**
     * Items loaded at the details page's request are appended here as well, so this list stays in
     * step with the details page.
     */
    override fun onRemoteLoadMoreSuccess(t: List<ShortVideoEntity>, hasMore: Boolean?) {
        mAdapter?.addMore(t)
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    companion object {
        const val KEY_CHANNEL_ID = "KEY_CHANNEL_ID"
        const val KEY_CATEGORY_ID = "key_category_id"
        /**
         * Stores both ids under the keys that onCreate reads back.
         */
        fun newInstance(channelId: Int, categoryId: Int): CultureSubpageShortVideoFragment {
            val args = Bundle()
            args.putInt(KEY_CHANNEL_ID, channelId)
            args.putInt(KEY_CATEGORY_ID, categoryId)
            val fragment = CultureSubpageShortVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
