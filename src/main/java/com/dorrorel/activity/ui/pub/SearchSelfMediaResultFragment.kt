/*
 * Shows self-media search results in a list fed by SearchSelfMediaResultPresenter, whose refresh
 * and load-more callbacks switch the MultiStateLayout and replace or append adapter data. The
 * search text and change flag arrive as fragment arguments and are handed to the presenter in
 * onCreate. Loading happens lazily on the first time the fragment becomes visible, and again on a
 * search click or a tap on the failure layout. Becoming visible registers the network receiver and
 * schedules muted autoplay; becoming invisible unregisters it and releases all players. Change
 * info from each successful refresh is cached and pushed to the parent fragment again on every
 * return to view.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.adapter.SearchSelfMediaResultAdapter
import com.dorrorel.activity.ui.pub.presenter.SearchSelfMediaResultPresenter
import com.dorrorel.activity.ui.pub.view.inter.SearchChangeInfoInterface
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface
import com.dorrorel.activity.ui.user.HomePageFragment
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.toSelfMediaDetail
import com.dorrorel.comp.navigator.groups.toSelfMediaVideo
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.SearchChangeInfo
import com.dorrorel.data.entity.SearchSelfMediaResult
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import kotlinx.android.synthetic.main.fragment_search_self_media_result.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SearchSelfMediaResultPresenter::class)
class SearchSelfMediaResultFragment : BaseFragment<SearchSelfMediaResultPresenter>(), ILoadMoreListener, LoadMoreInteractor<SearchSelfMediaResult?>, SearchResultInterface, BaseFeedListener<BaseFeedEntity> {

    companion object {
        private const val KEY_CONTENT = "key_content"
        private const val KEY_CHANGE_ERROE = "key_change_error"

        /**
         * The query and flag travel only through the arguments bundle, so onCreate reads them back
         * from there even when the fragment is recreated.
         */
        fun newInstance(content: String?, isChangeError: Int): SearchSelfMediaResultFragment {
            val fragment = SearchSelfMediaResultFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CONTENT, content)
            bundle.putInt(KEY_CHANGE_ERROE, isChangeError)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mAdapter = SearchSelfMediaResultAdapter()
    private var mScrollListener: VideoListScrollListener? = null
    private var mNetStateReceiver: VideoNetStateChangeReceiver? = null

    /**
     * Last change info from a successful refresh, kept so onSupportVisible can send it to the
     * parent again after the fragment is hidden and shown.
     */
    private var mSearchChangeInfo: SearchChangeInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the content falls back to an empty string and the flag to 1; with
        // arguments but no flag key, getInt yields 0 instead.
        presenter.init(arguments?.getString(KEY_CONTENT) ?: "", arguments?.getInt(KEY_CHANGE_ERROE) ?: 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_search_self_media_result, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Loads only while the presenter reports it is not initialised, so returning to an already
        // loaded list does not refetch; updateContent clears that flag to force a reload here.
        if (!presenter.isInit()) presenter.load(this)
        mSearchChangeInfo?.let { updateChangeInfo(it) }
        startVideo()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        stopVideo()
    }

    override fun updateContent(content: String?, isChangeError: Int) {
        presenter.init(content ?: "", isChangeError)
        // Nothing is requested here; the next onSupportVisible or onSearchClicked starts the load
        // with the new content.
        presenter.setInit(false)
    }

    override fun onSearchClicked() {
        presenter.load(this)
    }

    private fun setup() {
        allowBack(false)
        mRv.apply {
            // Load-more stays off until onRefreshSuccess reports that more pages exist.
            setLoadMoreEnable(false)
            setListener(this@SearchSelfMediaResultFragment)
            layoutManager = LinearLayoutManager(context)
            mAdapter.setCommonLister(this@SearchSelfMediaResultFragment)
            adapter = mAdapter
        }

        mScrollListener = VideoListScrollListener(mRv.layoutManager, this).apply {
            setTopPadding(97)
            mRv.addOnScrollListener(this)
        }
        // registerNetStateReceiver only builds a fallback receiver, without this top padding, if
        // this one is missing.
        mNetStateReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv).apply { setTopPadding(97) }

        // Tapping the failure layout repeats the full load.
        layout_failure.setOnClickListener { presenter.load(this@SearchSelfMediaResultFragment) }
    }

    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        // The entity is looked up in the adapter by position; the data argument is not used.
        val item = mAdapter.getItem(position)
        when (item?.type) {
            17 -> {
                item?.let {
                    this@SearchSelfMediaResultFragment.toSelfMediaDetail(it.id)
                    // When FootprintManager.put returns true, the row is rebound so it can reflect
                    // the recorded footprint.
                    if (FootprintManager.put(17, it.id)) mAdapter.notifyItemChanged(position)
                    // The two branches report clicks with different first arguments, 1 here and 6
                    // below, alongside position, id and type.
                    itemView.trackFeedClick(1, position, it.id, it.type)
                }
            }
            19 -> {
                item?.let {
                    this@SearchSelfMediaResultFragment.toVideoDetail(it.id, it.type, false)
                    if (FootprintManager.put(19, it.id)) mAdapter.notifyItemChanged(position)
                    itemView.trackFeedClick(6, position, it.id, it.type)
                }
            }
        }
    }

    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
        // Every inner click needs the bound entity, so a null one opens nothing.
        if (data == null) return

        when (type) {
            18 -> HomePageFragment.open(this, data.uid.toString(), data.userName)
            // For inner click type 4 the entity's own type picks the destination: 4 and 2 open
            // list fragments, and any other type opens the self-media video screen.
            4 -> {
                when (data.type) {
                    4 -> XTVInfoVideoListFragment.open(this, data.id)
                    2 -> XbbVideoListFragment.open(this, data.id)
                    else -> context.toSelfMediaVideo(data.id)
                }
            }
            27 -> context.toVideoDetail(data.id, data.type, false)
        }
    }

    private fun startVideo() {
        registerNetStateReceiver()
        playVideo()
    }

    private fun stopVideo() {
        unRegisterNetStateReceiver()
        // Players are released on every hide; playVideo's delayed pass restarts playback on the
        // next show.
        XPlayerManager.getInstance().releaseAllVideos()
    }


    /**
     * 注册网络监听接收器
     */
    private fun registerNetStateReceiver() {
        if (mNetStateReceiver == null) {
            mNetStateReceiver = VideoNetStateChangeReceiver(mRv.layoutManager, mRv)
        }

        mNetStateReceiver?.register(context)
    }

    /**
     * 注销网络监听接收器
     */
    private fun unRegisterNetStateReceiver() {
        mNetStateReceiver?.unregister(context)
    }

    /**
     * 播放视频
     */
    private fun playVideo() {
        XPlayerManager.getInstance().MUTE = true

        // After 2000 ms an idle scroll state is fed to the scroll listener so it handles the
        // visible rows as if a scroll had just ended; the adapter check skips this when the list
        // has none.
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                mScrollListener?.takeIf { mRv?.adapter != null }?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
            }
        }, 2000)
    }

    override fun onLoadMore() {
        presenter.loadMore()
    }

    override fun onRefreshStart() {
        mMsv.setState(MultiStateLayout.STATE_LOADING)
    }

    override fun onRefreshSuccess(result: SearchSelfMediaResult?, hasMore: Boolean?) {
        // Exposure tracking is reset before the result is examined, so it also happens for empty
        // results.
        ExposureTools.getInstance().setRefresh()
        // A null or empty result only switches to the empty state; earlier adapter data and the
        // load-more setting are left unchanged.
        if (result == null || result.selfMediaList.isNullOrEmpty()) {
            mMsv.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT)
            mAdapter.setNewData(result.selfMediaList)
            updateChangeInfo(result.changeInfo)
            mRv.setIdle()
            // A null hasMore counts as no further pages.
            mRv.setLoadMoreEnable(hasMore ?: false)
        }
    }

    override fun onRefreshFailure(errorMsg: String) {
        mMsv.setState(MultiStateLayout.STATE_FAILURE)
        mCl.showSnackBar(errorMsg)
    }

    override fun onMoreStart() {
        mRv.setLoading()
    }

    override fun onMoreSuccess(result: SearchSelfMediaResult?, hasMore: Boolean?) {
        if (result != null && !result.selfMediaList.isNullOrEmpty()) {
            mAdapter.addData(result.selfMediaList)
        }

        // The footer returns to idle and the page flag is applied even when the page brought no
        // items.
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String) {
        // Only the footer shows failure; the items already loaded stay visible.
        mRv.setFailure()
        mCl.showSnackBar(errorMsg)
    }

    override fun onCacheSuccess(result: SearchSelfMediaResult?, hasMore: Boolean?) {
    }

    private fun updateChangeInfo(changeInfo: SearchChangeInfo?) {
        mSearchChangeInfo = changeInfo
        // A parent that does not implement SearchChangeInfoInterface receives nothing, but the
        // value is still cached for later.
        val scii = parentFragment as? SearchChangeInfoInterface
        scii?.setChangeInfo(changeInfo)
    }
}
