/*
 * Shows a list of week-hot feed entries loaded by the attached presenter, with pull-to-refresh,
 * load-more paging and auto-playing video items. The presenter reports back through the
 * LoadMoreInteractor callbacks: cache and refresh results replace the adapter's data, more results
 * append to it, and each result turns load-more on or off from its hasMore flag. Visibility drives
 * playback: becoming visible registers the network-state receiver and schedules a play check two
 * seconds later, while becoming invisible unregisters it and releases all videos. Item clicks open
 * detail screens, record a footprint and redraw the item when the footprint call returns true.
 */
package com.dorrorel.comp.self.media.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.toSelfMediaDetail
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.SelfMediaWeekHotAdapter
import com.dorrorel.comp.self.media.data.SelfMediaHotWeek
import com.dorrorel.comp.self.media.presenter.SelfMediaAweekHotPresenter
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import kotlinx.android.synthetic.main.fragment_layout_self_weekhot.*
import nucleus5.factory.RequiresPresenter
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.core.AbsContainerActivity

@RequiresPresenter(SelfMediaAweekHotPresenter::class)
class SelfMediaAweekHotFragment : AbsFragment<SelfMediaAweekHotPresenter>(), LoadMoreInteractor<SelfMediaHotWeek?>, BaseFeedListener<BaseFeedEntity> {

    private var isClicked: Boolean = false
    /**
     * Created once in initViews and used by every result callback; before that it is null, so the
     * safe calls in the callbacks do nothing.
     */
    private var mAdapter: SelfMediaWeekHotAdapter? = null
    /**
     * Created once and handed rv's layout manager, so initViews must set the layout manager first;
     * playVideo replays scroll events through it.
     */
    private var mVideoScrollListener: VideoListScrollListener? = null
    /**
     * Created on the first startVideo, registered on every visible transition and unregistered on
     * every invisible one.
     */
    private var mNetStateReceiver: VideoNetStateChangeReceiver? = null

    override fun onSupportVisible() {
        super.onSupportVisible()
        startVideo()
        isClicked = false
    }

    /**
     * Type 19 opens the video detail and tracks with code 6 on the fragment's root view; type 17
     * opens the self-media detail and tracks with code 1 on the tapped item view; any other type
     * opens nothing but still records a footprint.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        data?.apply {
            if (type == 19) {
                context.toVideoDetail(data.id, data.type, false)
                view.trackFeedClick(6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
            } else if (type == 17) {
                context.toSelfMediaDetail(data.id)
                itemView.trackFeedClick(1, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)
            }

            // The item is redrawn only when FootprintManager.put returns true.
            if (FootprintManager.put(data.type, data.id)) mAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Inside apply, the parameter type shadows the entity's own type, so the when switches on the
     * click kind and the entity type has to be written as data.type.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        data?.apply {
            when (type) {
                18 -> {
                    context?.personalPage(uid.toString(), userName)
                }
                27 -> {
                    context.toVideoDetail(id, data.type, false)
                }
                4 -> {
                    context.toSelfMediaVideo(id)
                    // Here view is the tapped view passed in, not the fragment's root view used in
                    // onItemClick.
                    view.trackFeedClick(6, position, false, data.isRecommend, data.isTop, data.isAd, data.id, data.type, data.nicheType)

                    // A null position falls back to redrawing item 0.
                    if (FootprintManager.put(data.type, data.id)) mAdapter?.notifyItemChanged(position ?: 0)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_layout_self_weekhot, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so the home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        initViews()
    }

    private fun initViews() {
        if (context != null) {
            allowBack(true, R.drawable.ic_back_selector)
        }
        setTitle(getString(R.string.self_media_week_hot))

        rv.layoutManager = LinearLayoutManager(context)
        if (mAdapter == null) {
            mAdapter = SelfMediaWeekHotAdapter(null)
            rv.adapter = mAdapter
            mAdapter?.setFeedClickListener(this)
        }

        if (mVideoScrollListener == null) {
            mVideoScrollListener = VideoListScrollListener(rv.layoutManager, this)
        }
        // The listener is also given the refresh layout and attached to rv's scroll events.
        mVideoScrollListener?.apply {
            setRefreshLayout(prl)
            rv.addOnScrollListener(this)
        }

        // Reading mEmptyView and mErrorView here builds both placeholders lazily, which needs rv
        // and context to exist.
        prl.registerViewForScroll(mEmptyView)
        prl.registerViewForScroll(mErrorView)
        prl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.load(false)
            }
        })
        rv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // A running pull refresh is cancelled before the next page is requested, so the
                // two loads do not overlap.
                if (prl.isRefresh) presenter.cancelAll()
                presenter.next()
            }
        })
        // The first load passes true; every later refresh path passes false. Because onStart runs
        // after onViewCreated, a first show issues both loads.
        presenter.load(true)

    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        stopVideo()
    }

    /**
     * 开始播放
     */
    fun startVideo() {
        // 注册网络状态监听广播
        registerNetStateReceiver()
        playVideo()
    }

    /**
     * 注册网络状态监听广播
     */
    private fun registerNetStateReceiver() {
        if (mNetStateReceiver == null) {
            mNetStateReceiver = VideoNetStateChangeReceiver(rv.layoutManager, rv)
        }
        // Registration happens on every call, so each register must be paired with the unregister
        // in stopVideo.
        mNetStateReceiver?.register(context)
    }

    /**
     * 取消注册监听广播
     */
    private fun unRegisterNetStateReceiver() {
        mNetStateReceiver?.unregister(context)
    }

    private fun playVideo() {
        // After 2000 ms an idle scroll state is replayed to the scroll listener, so it chooses
        // what to play as if scrolling had just stopped; nothing happens if the listener or
        // adapter is missing.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                if (mVideoScrollListener != null) {
                    val adapter = rv.adapter
                    if (adapter != null) {
                        mVideoScrollListener?.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE)
                    }
                }
            }
        }, 2000)
    }

    /**
     * 停止播放
     */
    fun stopVideo() {
        // 取消我们注册的网络监听广播
        unRegisterNetStateReceiver()
        // 停止所有正在播放的视频，请注意这里使用release方法
        XPlayerManager.getInstance().releaseAllVideos()
    }

    override fun onStart() {
        super.onStart()
        presenter.load(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the whole hosting activity rather than popping only this fragment.
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onCacheSuccess(t: SelfMediaHotWeek?, hasMore: Boolean?) {
        mAdapter?.clear()
        mAdapter?.setData(t?.list)

        // A null hasMore counts as no more pages: true enables load-more, while false or null
        // disables it.
        val noMore = hasMore ?: true
        rv.setLoadMoreEnable(!noMore)
    }

    override fun onMoreSuccess(t: SelfMediaHotWeek?, hasMore: Boolean?) {
        // A null page adds nothing, but the list still leaves its loading state.
        if (t != null) mAdapter?.more(t)
        rv.setIdle()

        val noMore = hasMore ?: true
        rv.setLoadMoreEnable(!noMore)
    }

    override fun onRefreshStart() {
        rv.setLoading()
    }

    override fun onRefreshSuccess(t: SelfMediaHotWeek?, hasMore: Boolean?) {
        // Reuses the cache path to replace the data before stopping the refresh spinner.
        onCacheSuccess(t, hasMore)

        prl.stopRefresh()

        // The empty placeholder is set only when the adapter holds no items and the new list is
        // also null or empty.
        if (mAdapter?.data.isNullOrEmpty()) if (t?.list.isNullOrEmpty()) {
            mAdapter?.setEmptyView(mEmptyView)
        }
        // Replays the play check, since the list contents may have changed.
        playVideo()
    }

    override fun onRefreshFailure(errorMsg: String) {
        prl.stopRefresh()

        if (rv.adapter == null) rv.setFailure()

        // Items already shown are kept; the error placeholder appears only when the list has no
        // items.
        if (mAdapter?.data.isNullOrEmpty()) mAdapter?.setEmptyView(mErrorView)

        rv.showSnackBar(getString(R.string.basicui_text_net_error))
    }

    override fun onMoreStart() {
        rv.setLoading()
    }

    override fun onMoreFailure(errorMsg: String) {
        rv.setFailure()

        rv.showSnackBar(getString(R.string.basicui_text_net_error))
    }

    // //////////////////////////////////////////////////////////////////////
    // place holder
    // //////////////////////////////////////////////////////////////////////

    internal val mPlaceHolder: PlaceHolders by lazy { PlaceHolders(R.layout.basicui_layout_loading, R.layout.basicui_layout_empty, R.layout.basicui_layout_failure) }
    /**
     * Built on first access against rv, so it cannot be read before the view exists.
     */
    private val mEmptyView: View by lazy { mPlaceHolder.getEmptyView(context, rv) }
    private val mErrorView: View by lazy {
        mPlaceHolder.getErrorView(context, rv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                // Tapping the error placeholder retries with a refresh load.
                presenter.load(false)
            }
        })
    }
    // //////////////////////////////////////////////////////////////////////
    // end
    // //////////////////////////////////////////////////////////////////////
}

/**
 * Opens this fragment by class name inside SelfMediaContainerActivity, with an empty argument
 * bundle.
 */
fun openWeekHot(helper : ContextHelper) {
    val args = Bundle()
    AbsContainerActivity.open(helper, SelfMediaAweekHotFragment::class.java.name, SelfMediaContainerActivity::class.java, args, 1)
}
