/*
 * Shows a keyword-searchable, paged list of ActivityBean items and returns the one the user taps
 * to the calling screen as an activity result. Typed keywords and pull-to-refresh call
 * presenter.load(), and reaching the end of the list calls presenter.more(). Results come back
 * through the LoadMoreInteractor callbacks: refresh results replace the shared mActivityBeans list
 * and more results append to it. Both then push the list to the adapter and switch load-more on or
 * off by comparing the item count with the response total.
 */
@file:JvmName("NewPublishChooseActivityFragmentKt")

package com.dorrorel.comp.newcommunity.publish.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.ext.setTextChangeListener
import com.dorrorel.comp.newcommunity.publish.adapter.NewPublishChooseActivityAdapter
import com.dorrorel.comp.newcommunity.publish.bean.ActivityBean
import com.dorrorel.comp.newcommunity.publish.bean.ActivityListResp
import com.dorrorel.comp.newcommunity.publish.presenter.NewPublishChooseActivityPresenter
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import nucleus5.factory.RequiresPresenter
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.core.AbsContainerActivity

@RequiresPresenter(NewPublishChooseActivityPresenter::class)
class NewPublishChooseActivityFragment : BaseFragment<NewPublishChooseActivityPresenter>(), LoadMoreInteractor<ActivityListResp?> {
    private val mActivityAdapter = NewPublishChooseActivityAdapter(null)
    /**
     * Holds every item shown so far: onRefreshSuccess clears and refills it, onMoreSuccess appends
     * to it, and each change is passed to the adapter with setNewData.
     */
    private var mActivityBeans: ArrayList<ActivityBean> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(com.dorrorel.comp.newcommunity.R.layout.fragment_new_publish_choose_activity, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<ImageView>(com.dorrorel.comp.newcommunity.R.id.back).setOnClickListener { finish() }

        // Each text change first stores the keywords on the presenter and then starts a load, so
        // the search runs again on every keystroke with the new text.
        requireView().findViewById<EditText>(com.dorrorel.comp.newcommunity.R.id.keywords).setTextChangeListener {
            presenter.setKeywords(it!!)
            presenter.load()
        }

        // The state layout's empty and failure views are registered with the refresh layout, and
        // then a refresh starts at once so the first page loads without any user action.
        requireView().findViewById<PullRefreshLayout>(com.dorrorel.comp.newcommunity.R.id.pull_refresh_layout).registerViewForScroll(requireView().findViewById<MultiStateLayout>(com.dorrorel.comp.newcommunity.R.id.msl).emptyView)
        requireView().findViewById<PullRefreshLayout>(com.dorrorel.comp.newcommunity.R.id.pull_refresh_layout).registerViewForScroll(requireView().findViewById<MultiStateLayout>(com.dorrorel.comp.newcommunity.R.id.msl).failureView)
        requireView().findViewById<PullRefreshLayout>(com.dorrorel.comp.newcommunity.R.id.pull_refresh_layout).autoRefresh()
        requireView().findViewById<LoadMoreRecyclerView>(com.dorrorel.comp.newcommunity.R.id.rv).setLoadMoreEnable(true)
        requireView().findViewById<LoadMoreRecyclerView>(com.dorrorel.comp.newcommunity.R.id.rv).setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<LoadMoreRecyclerView>(com.dorrorel.comp.newcommunity.R.id.rv).setAdapter(mActivityAdapter)
        // The next page's result arrives in onMoreSuccess or onMoreFailure.
        requireView().findViewById<LoadMoreRecyclerView>(com.dorrorel.comp.newcommunity.R.id.rv).setListener(ILoadMoreListener { presenter.more() })
        requireView().findViewById<PullRefreshLayout>(com.dorrorel.comp.newcommunity.R.id.pull_refresh_layout).setOnRefreshListener {
            presenter.load()
        }

        // A tap takes the adapter's item at that position and returns it with RESULT_OK as a
        // Parcelable under the "activity" key, then closes the screen. The caller reads it for the
        // request code given to openChooseActivity.
        mActivityAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent()
            val bundle = Bundle()
            bundle.putParcelable("activity", mActivityAdapter.data[position])
            intent.putExtras(bundle)
            activity?.setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onRefreshStart() {
        // State 3 is the one onRefreshSuccess sets when no list arrives, and a new refresh leaves
        // it in place. Any other state is reset to 0.
        if (requireView().findViewById<MultiStateLayout>(com.dorrorel.comp.newcommunity.R.id.msl).state != 3) {
            requireView().findViewById<MultiStateLayout>(com.dorrorel.comp.newcommunity.R.id.msl).state = 0
        }
    }

    override fun onMoreStart() {}

    override fun onRefreshFailure(errorMsg: String) {
        // A failed refresh sets state 2 and stops the indicator, and the items already held are
        // not touched.
        requireView().findViewById<MultiStateLayout>(com.dorrorel.comp.newcommunity.R.id.msl).state = 2
        requireView().findViewById<PullRefreshLayout>(com.dorrorel.comp.newcommunity.R.id.pull_refresh_layout).stopRefresh()
    }

    override fun onMoreFailure(errorMsg: String) {
        requireView().findViewById<PullRefreshLayout>(com.dorrorel.comp.newcommunity.R.id.pull_refresh_layout).stopRefresh()
        // A failed page load calls setFailure on the list and leaves the layout state and loaded
        // items as they were.
        requireView().findViewById<LoadMoreRecyclerView>(com.dorrorel.comp.newcommunity.R.id.rv).setFailure()
    }

    override fun onRefreshSuccess(t: ActivityListResp?, hasMore: Boolean?) {
        requireView().findViewById<PullRefreshLayout>(com.dorrorel.comp.newcommunity.R.id.pull_refresh_layout).stopRefresh()

        // A null response or null list sets state 3 and returns early, so mActivityBeans and the
        // adapter keep their previous items.
        if (t?.list == null) {
            requireView().findViewById<MultiStateLayout>(com.dorrorel.comp.newcommunity.R.id.msl).state = 3
            return
        }
        requireView().findViewById<MultiStateLayout>(com.dorrorel.comp.newcommunity.R.id.msl).state = 0
        mActivityBeans.clear()
        if (t.list != null) {
            mActivityBeans.addAll(t.list!!)
        }
        mActivityAdapter.setNewData(mActivityBeans)
        // Load-more stays on until the held count equals the response total: with a total of 25
        // and 10 items it stays on, and at 25 it is switched off. The hasMore argument is ignored.
        if (mActivityBeans.size == t.total) {
            requireView().findViewById<LoadMoreRecyclerView>(com.dorrorel.comp.newcommunity.R.id.rv).setLoadMoreEnable(false)
        } else {
            requireView().findViewById<LoadMoreRecyclerView>(com.dorrorel.comp.newcommunity.R.id.rv).setLoadMoreEnable(true)
        }
    }

    override fun onMoreSuccess(t: ActivityListResp?, hasMore: Boolean?) {
        requireView().findViewById<PullRefreshLayout>(com.dorrorel.comp.newcommunity.R.id.pull_refresh_layout).stopRefresh()
        // A null response only stops the indicator. A null list still resets the adapter data and
        // repeats the total check with the unchanged count.
        if (t != null) {
            if (t.list != null) {
                mActivityBeans.addAll(t.list!!)
            }
            mActivityAdapter.setNewData(mActivityBeans)

            if (mActivityBeans.size == t.total) {
                requireView().findViewById<LoadMoreRecyclerView>(com.dorrorel.comp.newcommunity.R.id.rv).setLoadMoreEnable(false)
            } else {
                requireView().findViewById<LoadMoreRecyclerView>(com.dorrorel.comp.newcommunity.R.id.rv).setLoadMoreEnable(true)
            }
        }
    }

    /**
     * Cached results are ignored, so the list is filled only by the refresh and more callbacks.
     */
    override fun onCacheSuccess(t: ActivityListResp?, hasMore: Boolean?) {}

}

/**
 * Opens NewPublishChooseActivityFragment inside NewCommunityFragmentContainerActivity with empty
 * arguments, and the picked item comes back under requestCode.
 */
fun openChooseActivity(helper: ContextHelper, requestCode: Int) {
    val args = Bundle()
    AbsContainerActivity.openForResult(
            helper,
            requestCode,
            NewPublishChooseActivityFragment::class.java.name,
            NewCommunityFragmentContainerActivity::class.java,
            args,
            1
    )
}
