/*
 * Shows one tab of a feed list: cached data first, then a network load, then paging through
 * load-more, with videos in the list autoplaying muted. UseCarPageItemPresenter loads by mType and
 * answers through the LoadMoreInteractor callbacks. fillAdapter replaces the content and addMore
 * appends to it. Visibility drives the side effects: onSupportVisible registers EventBus, the
 * scroll listener and the network-state receiver, then starts video, and onSupportInvisible undoes
 * each step and releases all players, so the two must stay paired. Item clicks arrive through
 * BaseFeedListener; they record footprints, open detail, user or video screens, and send click
 * tracking.
 */
package com.dorrorel.activity.ui.usecar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.usecar.adapter.UseCarPageListAdapter
import com.dorrorel.activity.ui.usecar.event.EventUseCarListNotify
import com.dorrorel.activity.ui.usecar.presenter.UseCarPageItemPresenter
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.core.utils.trackFeedClickWithScreenName
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.LabelListResponse
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import kotlinx.android.synthetic.main.fragment_use_car_page_list.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One page of the use-car channel: type picks the list, title names the tab and track tags the
 * page views.
 */
fun newUseCarPageItemFragment(type: Int, title: String, track: String): UseCarPageItemFragment {
    // The keys "type", "title" and "track" must match those read in onCreate and getTrackName.
    val fragment = UseCarPageItemFragment()
    fragment.arguments = Bundle().apply {
        putInt("type", type)
        putString("title", title)
        putString("track", track)
    }
    return fragment
}

@RequiresPresenter(UseCarPageItemPresenter::class)
class UseCarPageItemFragment : BaseFragment<UseCarPageItemPresenter>(), LoadMoreInteractor<LabelListResponse>, BaseFeedListener<BaseFeedEntity>, UseCarHomeFragment.UserCarListener {

    /**
     * Created on the first fill; while it is null no list has been shown yet, which is what
     * onRefreshSuccess checks before choosing the empty state.
     */
    private var mAdapter: UseCarPageListAdapter? = null
    private var mType: Int = 0
    private var mTitle: String = ""
    /**
     * Kept across visibility changes and created on the first onSupportVisible, so the same
     * listener can be removed and added again.
     */
    private var mScrollListener: VideoListScrollListener? = null
    private var mClickable = true
    private var mNetStateChangeReceiver: VideoNetStateChangeReceiver? = null

    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        if (data != null) {
            // Only the first click on an item stores a footprint and redraws that one row; later
            // clicks skip both steps and go straight to the detail.
            if (!FootprintManager.contains(data.type, data.id)) {
                FootprintManager.put(data.type, data.id)
                mAdapter?.notifyItemChanged(position)
            }
            toFeedDetail(data)
            context?.let {
                itemView.trackFeedClickWithScreenName(1, position, false, getTrackName(it), data)
            }
        }
        // Runs even when data is null, in which case it is passed a null URL list.
        ExposeExtension.exposeClickUrls(data?.clickExposureUrl)
    }

    /**
     * type selects which inner element was tapped; for videos, data.type then selects the screen
     * to open.
     */
    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        when (type) {
            //用户主页
            18 -> {
                HomePageFragment.open(this, "${data!!.uid}", data.userName)
                context?.let {
                    view.trackFeedClickWithScreenName(3, position, false, getTrackName(it), data)
                }
            }

            //视频
            4 -> {
                if (data == null) return
                context?.let {
                    view.trackFeedClickWithScreenName(6, position, false, getTrackName(it), data)
                }
                // Feed types 2 and 4 open their own video list screens; every other type opens the
                // self-media video page.
                when (data.type) {
                    2 -> {
                        XbbVideoListFragment.open(this, data.id)
                    }
                    4 -> {
                        XTVInfoVideoListFragment.open(this, data.id)
                    }
                    else -> {
                        context.toSelfMediaVideo(data.id)
                    }
                }
            }

            //相关视频
            27 -> {
                if (data != null) {
                    context?.let {
                        // Both navigation and tracking need a context, so neither runs while the
                        // fragment has none.
                        it.toVideoDetail(data.id, data.type, false)
                        view.trackFeedClickWithScreenName(6, position, false, getTrackName(it), data)
                    }
                }
            }
        }
    }

    /**
     * Removes the listener from the list but keeps it in mScrollListener, so onSupportVisible can
     * add the same instance back.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        EventBus.getDefault().unregister(this)
        mScrollListener?.let { rv?.removeOnScrollListener(it) }
        mNetStateChangeReceiver?.unregister(context)
        stopVideo()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        mClickable = true
        EventBus.getDefault().register(this)
        // Reusing the existing listener means repeated show and hide cycles never stack more than
        // one on the list.
        mScrollListener = mScrollListener ?: VideoListScrollListener(rv.layoutManager, this)
        mScrollListener?.apply {
            rv.addOnScrollListener(this)
        }
        mNetStateChangeReceiver = mNetStateChangeReceiver ?: VideoNetStateChangeReceiver(rv.layoutManager, rv)
        // The same receiver is registered on each show and unregistered on each hide.
        mNetStateChangeReceiver!!.register(context)
        startVideo()
    }

    override fun getAppTrackName(): String {
        return "用车-$mTitle"
    }

    private fun startVideo() {
        // Every video that starts in this list plays muted.
        XPlayerManager.instance.MUTE = true
        // After 2000 ms, a fake idle scroll state makes the listener pick a video to play; the
        // guard skips this if the list, listener or adapter is gone by then.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                if (mScrollListener == null || rv == null || mAdapter == null) return
                mScrollListener!!.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE)
            }
        }, 2000)
    }

    private fun stopVideo() {
        XPlayerManager.instance.releaseAllVideos()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: EventUseCarListNotify) {
        // Only the tab currently on screen reloads when the list-changed event arrives.
        if (isSupportVisible) {
            presenter.load(mType)
        }
    }

    override fun getContainer(): RecyclerView {
        return rv
    }

    /**
     * Handles both cached and refreshed results. An empty list returns early, which leaves the
     * load-more setting and video playback unchanged; a null hasMore counts as more pages.
     */
    override fun onCacheSuccess(t: LabelListResponse, hasMore: Boolean?) {
        if (t?.list.isNullOrEmpty()) return
        else fillAdapter(t)
        rv.setLoadMoreEnable(hasMore ?: true)
        if (isSupportVisible) {
            startVideo()
        }
    }

    override fun onRefreshStart() {
    }

    override fun onRefreshSuccess(t: LabelListResponse, hasMore: Boolean?) {
        // The empty state is set only when nothing was shown before. An empty refresh over earlier
        // items keeps them, because onCacheSuccess then returns early.
        if (t.list.isNullOrEmpty() && mAdapter == null) {
            // empty state
            msv.setState(MultiStateLayout.STATE_EMPTY)
        }
        onCacheSuccess(t, hasMore)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // The failure page appears only when no adapter exists, that is, when no cached or earlier
        // data was shown; otherwise only the snackbar appears.
        if (rv.adapter == null) {
            // failure state
            msv.setState(MultiStateLayout.STATE_FAILURE)
        }
        showSnackBar(msv, getString(R.string.text_net_error))
    }

    override fun onMoreStart() {
        rv.setLoading()
    }

    override fun onMoreSuccess(t: LabelListResponse, hasMore: Boolean?) {
        // Appends the page, returns the footer to idle, and keeps load-more enabled when hasMore
        // is null.
        addMore(t)
        rv.setIdle()
        rv.setLoadMoreEnable(hasMore ?: true)
    }

    override fun onMoreFailure(errorMsg: String) {
        rv.setFailure()
        showSnackBar(msv, getString(R.string.text_net_error))
    }

    fun addMore(t: LabelListResponse?) {
        if (t != null) {
            mAdapter?.addMore(t.items)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_use_car_page_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv.layoutManager = LinearLayoutManager(context)
        rv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()

            }
        })
        // Load-more stays off until a first non-empty result lets onCacheSuccess set it from
        // hasMore.
        rv.setLoadMoreEnable(false)
        presenter.load(mType)
        // Tapping the failure layout repeats the same first-page load.
        layout_failure.setOnClickListener { presenter.load(mType) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so -1 is used only when there are no
        // arguments at all.
        mType = arguments?.getInt("type") ?: -1
        mTitle = arguments?.getString("title") ?: "全部"
        // The cache is requested in onCreate, before the network load that onViewCreated starts.
        presenter.loadCache(mType)
    }

    fun fillAdapter(info: LabelListResponse?) {
        if (null == mAdapter) {
            // The adapter is made once and attached to the list; later fills only replace its
            // data.
            mAdapter = UseCarPageListAdapter(null, this)
            rv.adapter = mAdapter
        }
        // A null list shows the empty state; otherwise the content state is shown and all items
        // are replaced by the new list.
        if (info?.list == null) {
            // empty state
            msv.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            // success state
            msv.setState(MultiStateLayout.STATE_CONTENT)
            mAdapter?.setNewData(info.list)
        }
    }

    override fun getTrackName(context: Context): String {
        // Falls back to the title when no track was given; for example, a base name X and track t
        // give "X_t".
        val trackId = arguments?.getString("track", mTitle) ?: mTitle
        return super.getTrackName(context) + "_" + trackId
    }
}
