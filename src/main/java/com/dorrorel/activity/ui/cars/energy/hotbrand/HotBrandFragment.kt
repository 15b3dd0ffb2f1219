/*
 * Fragment that shows a sectioned list of brand series, driven by a nucleus HotBrandPresenter. The
 * cached list is requested when the view is created and the network list on lazy init, and both
 * successes go through fillAdapter, which sets the MultiStateLayout state and replaces the adapter
 * rows. isInited records that some data has been shown, so a later refresh failure keeps that data
 * instead of switching to the failure view. isFirstClick lets only one navigation happen until the
 * fragment becomes visible again. A page view tracking event is sent once the view is created.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tonicartos.superslim.LayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.energy.hotbrand.data.HotBrand
import com.dorrorel.activity.ui.cars.energy.hotbrand.data.HotBrandInfo
import com.dorrorel.activity.ui.cars.energy.hotbrand.data.HotBrandSet
import com.dorrorel.activity.ui.cars.findcars.FindCarsTopActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(HotBrandPresenter::class)
class HotBrandFragment : BaseFragment<HotBrandPresenter>(), LoadMoreInteractor<HotBrand>, HotBrandAdapter.OnItemClickListener<HotBrandInfo> {
    /**
     * Brand id read from the arguments and used for every presenter load; it is 0 when no argument
     * is given.
     */
    private var mPid: Int = 0
    /**
     * Set on the first cached or refreshed result.
     */
    private var isInited: Boolean = false
    private var mAdapter: HotBrandAdapter? = null
    /**
     * Cleared when a click opens the series page, and set again in onSupportVisible.
     */
    private var isFirstClick: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.fragment_hotbrand, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView must run first because it sets mPid, which this cache request uses.
        presenter.loadCache(mPid)
        (AssembleMapUtil.get().init()
                .add("page_name", "新能源品牌页")
                .add("brand", arguments?.getString(KEY_TITLE) ?: "")
                .add("brand_id", arguments?.getInt(KEY_PID, 0) ?: 0)
                .add("module", "新能源")
                .build()).setZhugeTrack("page_view")
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Network load with the same mPid; the result reaches onRefreshSuccess or
        // onRefreshFailure.
        presenter.load(mPid)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Lets item clicks work again after the user returns from a series page.
        isFirstClick = true
    }


    private fun initView() {
        setTitle(arguments?.getString(KEY_TITLE))
        mPid = arguments?.getInt(KEY_PID) ?: 0
        allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setHasOptionsMenu(true)
        // The adapter is kept across view recreation, so its rows and listener survive until
        // fillAdapter replaces them.
        if (null == mAdapter) {
            mAdapter = HotBrandAdapter()
            mAdapter!!.setOnItemClick(this)
        }
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lrv).adapter = mAdapter
        // The sectioned adapter relies on the SuperSlim LayoutManager to lay out its section
        // headers.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lrv).layoutManager = LayoutManager(context)
        // Tapping the failure view retries the network load.
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener {
            presenter.load(mPid)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onCacheSuccess(t: HotBrand, hasMore: Boolean?) {
        isInited = true
        fillAdapter(t)
        // When hasMore is null, the load-more setting of the list is left as it was.
        hasMore?.let {
            requireView().findViewById<LoadMoreRecyclerView>(R.id.lrv).setLoadMoreEnable(hasMore)
        }
    }

    /**
     * An empty state is kept while a refresh runs; any other state switches to content, so cached
     * rows stay visible.
     */
    override fun onRefreshStart() {
        // 3 is the empty state, 0 shows the content
        if (requireView().findViewById<MultiStateLayout>(R.id.msv).state != 3) {
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_CONTENT
        }
    }

    /**
     * Network results are handled exactly like cached ones, so the newer data replaces the cached
     * rows.
     */
    override fun onRefreshSuccess(t: HotBrand, hasMore: Boolean?) {
        onCacheSuccess(t, hasMore)
    }

    private fun fillAdapter(t: HotBrand?) {
        // A null HotBrand or a null or empty list shows the empty state and leaves the old rows in
        // the adapter.
        if (t == null || t.list.isNullOrEmpty()) {
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_EMPTY
        } else {
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_CONTENT
            // Clearing and then adding means each result fully replaces the rows, and addMore's
            // single notify redraws them.
            mAdapter?.clearData()
            converInfoSet(t.list)
        }
    }

    override fun onRefreshFailure(errorMsg: String) {
        // The failure view only appears when no result has been shown yet; the snackbar appears on
        // every failure.
        if (!isInited) {
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_FAILURE
        }
        showSnackBar(requireView().findViewById<MultiStateLayout>(R.id.msv), getString(R.string.text_net_error))
    }

    override fun onMoreStart() {
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lrv).setLoading()
    }

    override fun onMoreSuccess(t: HotBrand, hasMore: Boolean?) {

    }

    override fun onMoreFailure(errorMsg: String) {

    }

    private fun converInfoSet(infoSetList: List<HotBrandSet>?) {
        if (infoSetList != null) {
            mAdapter?.addMore(infoSetList)
        }
    }

    /**
     * A click is ignored while isFirstClick is false. An item with child series is marked expanded
     * and the whole list is redrawn. Any other item turns off further clicks and opens its series
     * page, with seriesId widened to Long.
     */
    override fun onItemClick(data: HotBrandInfo?) {
        if (!isFirstClick) return
        data?.let {
            if (!data.childSeriesList.isNullOrEmpty()) {
                data.isExpand = true
                mAdapter?.notifyDataSetChanged()
            } else {
                isFirstClick = false
                context?.toCarSeriesInfo(data.seriesId.toLong(), data.seriesName)
            }
        }

    }

    companion object {
        private var KEY_PID = "pid";
        private var KEY_TITLE = "title";

        /**
         * Packs pid and title into a bundle and asks FindCarsTopActivity to host this fragment by
         * class name, so the fragment reads them back from arguments in initView.
         */
        fun open(helper: ContextHelper, title: String, pid: Int) {
            val bundle = Bundle()
            bundle.putInt(KEY_PID, pid)
            bundle.putString(KEY_TITLE, title)
            FindCarsTopActivity.open(helper,HotBrandFragment::class.java.name,bundle, 1)
        }
    }
}
