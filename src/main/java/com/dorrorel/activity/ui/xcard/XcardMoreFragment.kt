/*
 * Shows one xcard's feed as a paged list, with the id and title taken from the fragment arguments.
 * onCreate hands the id to the presenter, and onCreateView starts a refresh and sets up the list.
 * The presenter answers through the LoadMoreInteractor callbacks. Refresh results switch a
 * MultiStateLayout between content, empty and failure states and fill the FeedAdapter. Load-more
 * results go through the same adapter and turn load-more on or off from hasMore.
 */
package com.dorrorel.activity.ui.xcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.ad.AdMonitorUtils
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.XcardMoreResp
import com.dorrorel.holder.feed.adapter.FeedAdapter
import com.dorrorel.holder.listener.BaseFeedListener
import com.dorrorel.holder.utils.NewFeedConvertUtil
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(XcardMorePresenter::class)
class XcardMoreFragment : BaseFragment<XcardMorePresenter>(), LoadMoreInteractor<XcardMoreResp?>, BaseFeedListener<BaseFeedEntity> {

    /**
     * The JVM getter is renamed because Fragment already declares a final getId(). The setter is
     * exported as setId. Without arguments the id stays 0.
     */
    @get:JvmName("getId_2")
    @set:JvmName("setId")
    var xcardId: Long = 0
    var title: String? = ""
    /**
     * Assigned in onCreateView; the refresh and load-more callbacks dereference it with !!, so
     * they need the view to exist.
     */
    var mRv: LoadMoreRecyclerView? = null
    /**
     * Null until the first refresh brings a non-null list, so setup attaches null at first and
     * onRefreshSuccess attaches the real adapter.
     */
    var mAdapter: FeedAdapter? = null//列表数据adapter

    /**
     * The id must reach the presenter here, because the refresh started in onCreateView builds its
     * request from that id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            // A missing key gives 0 for the id and null for the title. An id stored as an Int
            // rather than a Long also reads as 0.
            xcardId = it.getLong(KEY_ID)
            title = it.getString(KEY_TITLE)
            presenter.setId(xcardId.toInt())
        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.xcard.XcardMoreFragment", container)
        // Each view creation starts a refresh, which asks for the first page again.
        presenter.load()
        val view = setContentViewKt(R.layout.fragment_layout_xcard_more,
                inflater, container).apply {
            mRv = findViewById(R.id.rv)
            setup(mRv!!)
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.xcard.XcardMoreFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Sets the title and back icon, then configures the list. Reaching its end calls
     * presenter.more(), which asks for the next offset.
     */
    private fun setup(mRv: LoadMoreRecyclerView) {
        setTitle(title)
        setHasOptionsMenu(true)
        allowBack(true, ThemeUtil.getResourcesId(context,
                R.drawable.ic_common_back_shadow_black, R.drawable.ic_common_back_shadow_black))

        mRv.apply {
            // Load-more starts enabled; every non-empty refresh or more result then sets it from
            // hasMore.
            setLoadMoreEnable(true)
            layoutManager = LinearLayoutManager(this@XcardMoreFragment.context)
            adapter = mAdapter
            setListener(object : ILoadMoreListener {
                override fun onLoadMore() {
                    presenter.more()
                }
            })
        }
    }

    override fun onRefreshStart() {
    }

    override fun onRefreshSuccess(t: XcardMoreResp?, hasMore: Boolean?) {
        t?.list?.let {
            // Any non-null list, even an empty one, selects the content state. A null response or
            // null list selects the empty state.
            view!!.findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_CONTENT)
            // The first non-null list converts the entities, builds the adapter and attaches it to
            // mRv. Later refreshes, such as after the view is recreated, pass the list to update
            // on the existing adapter.
            if (mAdapter == null) {
                mAdapter = FeedAdapter(this, NewFeedConvertUtil.convertFeedList(it)).apply {
                    mRv!!.adapter = this
                }
            } else {
                mAdapter!!.update(it, null, null)
            }
            mRv!!.setLoadMoreEnable(hasMore!!)
        } ?: run {
            view!!.findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_EMPTY)
        }
    }

    /**
     * Cached results are ignored, so only network results change the list.
     */
    override fun onCacheSuccess(t: XcardMoreResp?, hasMore: Boolean?) {

    }

    /**
     * The message is not shown; only the layout's failure state changes.
     */
    override fun onRefreshFailure(errorMsg: String) {
        view!!.findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_FAILURE)
    }

    override fun onMoreStart() {
    }

    override fun onMoreSuccess(t: XcardMoreResp?, hasMore: Boolean?) {
        t?.list?.let {
            // This needs a refresh to have created mAdapter already.
            mAdapter!!.update(it, null, null)
        }
        // This runs even when the list is null. The presenter then passes false, which stops
        // further load-more.
        mRv!!.setLoadMoreEnable(hasMore!!)
    }

    /**
     * A failed page leaves both the list and the load-more state as they were.
     */
    override fun onMoreFailure(errorMsg: String) {
    }

    /**
     * Ad items that carry click URLs are reported as clicks first. Every non-null item then opens
     * its detail, and null data is ignored.
     */
    override fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int, data: BaseFeedEntity?) {
        data?.let {
            if (it.isAd && it.clickExposureUrl != null) {
                AdMonitorUtils.onClick(it.clickExposureUrl as MutableList<String>)
            }
            toFeedDetail(it)
        }
    }

    override fun onItemInnerClick(type: Int, view: View?, position: Int?, data: BaseFeedEntity?, vararg args: Any?) {
    }

    /**
     * The home button finishes the host activity. The exit call is made on both paths, so each
     * enter call has its matching exit.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            NBSActionInstrumentation.onOptionsItemSelectedExit()
            return true
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return onOptionsItemSelected
    }

    /**
     * The lifecycle overrides below wrap the base calls in the tracing session's start and end
     * calls.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.xcard.XcardMoreFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.xcard.XcardMoreFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.xcard.XcardMoreFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.xcard.XcardMoreFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Argument keys read in onCreate: the id must be put as a Long and the title as a String.
     */
    companion object {
        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
    }

}
