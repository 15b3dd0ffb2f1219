/*
 * Shows club search results in a list that pages in further results, driven by a presenter that
 * calls back into the refresh and load-more hooks. The fragment is built through newInstance,
 * whose arguments seed the presenter in onCreate. The first load waits until the page becomes
 * visible and the presenter reports it is not yet initialised. A refresh switches the multi-state
 * layout among loading, empty, content and failure, fills the adapter and passes the result's
 * change info up to a parent fragment that accepts it, while paging appends to the adapter.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.pub.adapter.SearchClubResultAdapter
import com.dorrorel.activity.ui.pub.presenter.SearchClubResultPresenter
import com.dorrorel.activity.ui.pub.view.inter.SearchChangeInfoInterface
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface
import com.dorrorel.comp.navigator.groups.toClubDetails
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.SearchChangeInfo
import com.dorrorel.data.entity.SearchClubEntity
import com.dorrorel.data.entity.SearchClubResult
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SearchClubResultPresenter::class)
class SearchClubResultFragment : BaseFragment<SearchClubResultPresenter>(), LoadMoreInteractor<SearchClubResult?>, SearchResultInterface, SearchClubResultAdapter.OnClubClickListener {
    /**
     * Created with no data; it receives each refresh result through setData and each further page
     * through addMore, and reports taps back to this fragment.
     */
    private var mAdapter = SearchClubResultAdapter(null, this)
    /**
     * Holds the latest query passed to updateContent; the initial query from the arguments goes
     * straight to the presenter and is not stored here.
     */
    var mContent: String? = null
    // Blocks repeated item clicks until the page becomes visible again
    private var isClicked = false
    /**
     * Last change info sent to the parent, kept so it can be sent again each time this page
     * becomes visible.
     */
    private var mSearchChangeInfo: SearchChangeInfo? = null
    /**
     * Most recent non-null refresh result, set even when its club list is empty; later pages do
     * not replace it.
     */
    var mSearchClubResult: SearchClubResult? = null

    /**
     * Cached results are ignored; the list is filled only by the refresh and load-more callbacks.
     */
    override fun onCacheSuccess(result: SearchClubResult?, hasMore: Boolean?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the fallback 1 applies only when the
        // fragment has no arguments at all; a missing query becomes the empty string.
        presenter.init(arguments?.getString(KEY_CONTENT) ?: "", arguments?.getInt(KEY_CHANGE_ERROE)
                ?: 1)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.activity.ui.pub.SearchClubResultFragment", container)
        val res = setContentViewKt(R.layout.fragment_search_club_result, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.activity.ui.pub.SearchClubResultFragment")
        return res
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Re-arms item clicks that onItemClick blocked.
        isClicked = false
        // A fresh fragment, or one whose query changed through updateContent, loads here;
        // otherwise the results already shown stay.
        if (!presenter.isInit) {
            presenter.load(this)
        }
        // Sends the stored info again so the parent shows this page's info after switching back to
        // it.
        if (mSearchChangeInfo != null) {
            updateChangeInfo(mSearchChangeInfo)
        }
    }

    override fun updateContent(content: String?, isChangeError: Int) {
        presenter.init(content ?: "", isChangeError)
        mContent = content
        // Clearing the flag makes the next onSupportVisible reload; no load starts here.
        presenter.isInit = false
    }

    override fun onSearchClicked() {
        // Reloads at once with the query the presenter already holds.
        presenter.load(this)
    }

    private fun setup() {
        allowBack(false)
        val mRv = requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv)
        // Load-more stays off until a refresh succeeds with more results, so paging cannot start
        // before the first page.
        mRv.setLoadMoreEnable(false)
        mRv.setLayoutManager(LinearLayoutManager(mRv.context))
        mRv.setAdapter(mAdapter)
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        })
        // Tapping the failure view retries the full load.
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener {
            presenter.load(this)
        }
    }

    override fun onRefreshStart() {
        requireView().findViewById<MultiStateLayout>(R.id.mMsv).setState(MultiStateLayout.STATE_LOADING)
    }

    override fun onRefreshSuccess(result: SearchClubResult?, hasMore: Boolean?) {
        // A null result changes nothing, leaving the loading state set by onRefreshStart.
        if (result != null) {
            mSearchClubResult = result
            // Exposure tracking is reset on every non-null refresh, empty ones included.
            ExposureTools.getInstance().setRefresh()
            val clubList = result.clubList
            // A null or empty list shows the empty state and leaves the adapter and change info
            // untouched, so the previously stored info remains.
            if (clubList.isNullOrEmpty()) {
                requireView().findViewById<MultiStateLayout>(R.id.mMsv).setState(MultiStateLayout.STATE_EMPTY)
            } else {
                requireView().findViewById<MultiStateLayout>(R.id.mMsv).setState(MultiStateLayout.STATE_CONTENT)
                mAdapter.setData(result)
                updateChangeInfo(result.changeInfo)
                requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).setIdle()
                // Paging follows result.hasMore(), and the hasMore argument is not read. For
                // example, a first page that reports more results enables load-more, so scrolling
                // then calls presenter.loadMore.
                requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).setLoadMoreEnable(result.hasMore())
            }
        }
    }

    override fun onRefreshFailure(errorMsg: String) {
        requireView().findViewById<MultiStateLayout>(R.id.mMsv).setState(MultiStateLayout.STATE_FAILURE)
        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.mCl), errorMsg)
    }

    override fun onMoreStart() {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).setLoading()
    }

    override fun onMoreSuccess(result: SearchClubResult?, hasMore: Boolean?) {
        // A null page leaves the footer in the loading state set by onMoreStart.
        if (result != null) {
            mAdapter.addMore(result)
            requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).setIdle()
            requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).setLoadMoreEnable(result.hasMore())
        }
    }

    override fun onMoreFailure(errorMsg: String) {
        // Only the footer shows failure; the items already loaded stay visible.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.mRv).setFailure()
        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.mCl), errorMsg)
    }

    private fun updateChangeInfo(changeInfo: SearchChangeInfo?) {
        mSearchChangeInfo = changeInfo
        // The info is stored even when the parent does not implement the interface, so a later
        // visibility can still send it.
        val scii = parentFragment as? SearchChangeInfoInterface
        scii?.setChangeInfo(changeInfo)
    }

    override fun onItemClick(data: SearchClubEntity?) {
        // The first tap sets the flag, and later taps are ignored until onSupportVisible clears
        // it. A null item still sets the flag, which blocks clicks without navigating.
        if (isClicked) return
        isClicked = true
        data?.run {
            // No navigation happens when the fragment has no context.
            context?.toClubDetails(clubId.toLong())
        }
    }

    /**
     * This and the following lifecycle overrides report to the tracing session around their super
     * calls.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.activity.ui.pub.SearchClubResultFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.activity.ui.pub.SearchClubResultFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.activity.ui.pub.SearchClubResultFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.activity.ui.pub.SearchClubResultFragment")
    }

    companion object {
        private var KEY_CONTENT = "key_content"
        private var KEY_CHANGE_ERROE = "key_change_error"
        /**
         * Puts the query and change flag in the fragment arguments, where onCreate reads them
         * back.
         */
        fun newInstance(content: String, isChangeError: Int): SearchClubResultFragment {
            val fragment = SearchClubResultFragment()
            val bundle = Bundle().apply {
                putString(KEY_CONTENT, content)
                putInt(KEY_CHANGE_ERROE, isChangeError)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
