/*
 * Shows video search results for a query passed in through the arguments, with a presenter that
 * loads pages and calls back into the refresh and more methods here. Refresh results switch the
 * multi-state layout between empty and content and send the returned change info up to the parent
 * fragment. Load-more results are appended to the adapter. Visibility drives playback: becoming
 * visible loads when the presenter is not initialised, registers a network-state receiver and
 * schedules a simulated idle scroll, and becoming invisible unregisters it and releases all
 * videos.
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
import com.dorrorel.activity.ui.pub.adapter.SearchVideoResultAdapter
import com.dorrorel.activity.ui.pub.interactor.SearchVideoClickListener
import com.dorrorel.activity.ui.pub.interactor.SearchVideoResultInteractor
import com.dorrorel.activity.ui.pub.presenter.SearchVideoResultPresenter
import com.dorrorel.activity.ui.pub.view.inter.SearchChangeInfoInterface
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.navigator.groups.toVideoDetail
import com.dorrorel.comp.player.VideoListScrollListener
import com.dorrorel.comp.player.VideoNetStateChangeReceiver
import com.dorrorel.comp.player.XPlayerManager
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.SearchChangeInfo
import com.dorrorel.data.entity.SearchVideoEntity
import com.dorrorel.data.entity.SearchVideoNew
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView

import kotlinx.android.synthetic.main.fragment_search_video_result.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SearchVideoResultPresenter::class)
class SearchVideoResultFragment : BaseFragment<SearchVideoResultPresenter>(), SearchVideoResultInteractor, SearchResultInterface {
    private val mAdapter = SearchVideoResultAdapter()
    private var mSearchChangeInfo: SearchChangeInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to an empty query and a change-error value of 1.
        presenter.init(arguments?.getString(KEY_CONTENT) ?: "", arguments?.getInt(KEY_CHANGE_ERROE) ?: 1)
    }

    override fun onMoreSuccess(data: SearchVideoNew?) {
        val videos = data?.videos
        // A null list is ignored, so the endless list is neither reset to idle nor appended to.
        if (videos != null) {
            mRv.setIdle()
            mAdapter.addMore(videos)
        }
    }

    override fun onMoreFailure(message: String?) {
        mRv.setFailure()
        UIUtils.showFailSnackBar(mCl, message)
    }

    override fun onRefreshFailure(message: String?) {
        mMsv.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showFailSnackBar(mCl, message)
    }

    override fun onRefreshSuccess(data: SearchVideoNew?) {

        // Exposure tracking is told a refresh happened before the list contents are replaced.
        ExposureTools.getInstance().setRefresh()

        fillAdapter(data)
        updateChangeInfo(data?.changeInfo)
    }

    /**
     * The info is cached so onSupportVisible can send it again, and the parent only receives it
     * when it implements SearchChangeInfoInterface.
     */
    private fun updateChangeInfo(changeInfo: SearchChangeInfo?) {
        mSearchChangeInfo = changeInfo
        (parentFragment as? SearchChangeInfoInterface)?.setChangeInfo(changeInfo)
    }

    override fun onMoreFinal(isFinal: Boolean) {
        // The presenter's flag is passed straight through as the load-more switch.
        mRv.setLoadMoreEnable(isFinal)
    }

    override fun onRefreshStart() {
        mMsv.state = MultiStateLayout.STATE_LOADING
    }

    /**
     * Re-initialises with the new query and clears isInit, so the next onSupportVisible reloads;
     * nothing is fetched here.
     */
    override fun updateContent(content: String?, isChangeError: Int) {
        presenter.init(content ?: "", isChangeError)
        presenter.isInit = false
    }

    override fun onSearchClicked() {
        presenter.load(this)
    }


    private var mNetStateReceiver: VideoNetStateChangeReceiver? = null
    private var mScrollListener: VideoListScrollListener? = null

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Loads only while isInit is false, for example on first show or after updateContent.
        if (!presenter.isInit) presenter.load(this)
        // Sends the cached change info to the parent again each time this page is shown.
        mSearchChangeInfo?.let { updateChangeInfo(it) }
        startVideo()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        stopVideo()
    }

    private fun startVideo() {
        registerNetStateReceiver()
        playVideo()
    }

    private fun stopVideo() {
        unRegisterNetStateReceiver()
        // Unlike registration, releasing covers every video in the player manager, not only this
        // list.
        XPlayerManager.getInstance().releaseAllVideos()
    }


    private fun registerNetStateReceiver() {
        val layoutManager = mRv.layoutManager
        mNetStateReceiver = VideoNetStateChangeReceiver(layoutManager, mRv).apply {
            // Uses the same top padding of 97 as the scroll listener set up in setup.
            setTopPadding(97)
            register(context)
        }
    }

    private fun playVideo() {

        // Auto-play from this list starts muted.
        XPlayerManager.getInstance().MUTE = true

        // Simulates an idle scroll after a delay so the visible item starts auto-playing
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                // The check runs 1000 ms later, when the listener, view or adapter may not be
                // present.
                if (mScrollListener != null && mRv != null) {
                    val adapter = mRv.adapter
                    if (adapter != null) {
                        mScrollListener?.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE)
                    }
                }
            }
        }, 1000)
    }

    private fun unRegisterNetStateReceiver() {
        mNetStateReceiver?.unregister(context)
    }

    /**
     * Null data changes nothing, so a loading state set by onRefreshStart stays; an empty list
     * shows the empty state, otherwise the adapter contents are replaced and shown.
     */
    private fun fillAdapter(data: SearchVideoNew?) {
        val videos = data?.videos
        if (videos != null) {
            if (videos.isEmpty()) {
                mMsv.state = MultiStateLayout.STATE_EMPTY
            } else {
                mRv.adapter = mAdapter
                mAdapter.update(videos)
                mMsv.state = MultiStateLayout.STATE_CONTENT
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = setContentViewKt(R.layout.fragment_search_video_result, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        allowBack(false)
        // Load-more stays off until onMoreFinal enables it.
        mRv.setLoadMoreEnable(false)
        mRv.layoutManager = LinearLayoutManager(mRv.context)
        mRv.setListener(object : EndlessRecyclerView.Listener {
            override fun onLoad() {
                presenter.loadMore()
            }
        })

        // Kept in a field so playVideo can fire a simulated idle scroll on it.
        mScrollListener = VideoListScrollListener(mRv.layoutManager, this).apply {
            mRv.addOnScrollListener(this)
        }

        mRv.adapter = mAdapter
        mScrollListener?.setTopPadding(97)
        mAdapter.setClickListener(object : SearchVideoClickListener {
            override fun onVideoClick(data: SearchVideoEntity, position: Int) {
                XTVInfoVideoListFragment.open(this@SearchVideoResultFragment, data.videoId)
                // Records the video id under category 4, the same value passed to toVideoDetail,
                // then redraws the clicked row.
                FootprintManager.put(4, data.videoId)
                mAdapter.notifyItemChanged(position)
            }

            // A tap on the row itself opens the detail page through the navigator instead of the
            // video list fragment.
            override fun onItemClick(data: SearchVideoEntity, position: Int) {
                context.toVideoDetail(data.videoId, 4, false)
                FootprintManager.put(4, data.videoId)
                mAdapter.notifyItemChanged(position)
            }

        });

        // Tapping the failure view retries a full load rather than a load-more.
        layout_failure.setOnClickListener {
            presenter.load(this@SearchVideoResultFragment)
        }

    }

    companion object {
        private const val KEY_CONTENT = "key_content"
        private const val KEY_CHANGE_ERROE = "key_change_error"
        /**
         * Query and flag travel in the arguments bundle so onCreate reads them back, including
         * after the fragment is recreated.
         */
        fun newInstance(content: String?, isChangeError: Int): SearchVideoResultFragment {
            val searchResultFragment = SearchVideoResultFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CONTENT, content)
            bundle.putInt(KEY_CHANGE_ERROE, isChangeError)
            searchResultFragment.arguments = bundle

            return searchResultFragment;
        }
    }
}
