/*
 * Shows one month's new-car launches in a two-column grid inside a multi-state layout (loading,
 * content, empty, failure), with paging. On view creation it restores the month, builds the list,
 * then asks the presenter for cached data and then a fresh load. The presenter answers through the
 * interactor callbacks, which switch the layout state and feed the adapter. Cache and refresh
 * results replace the list through fillAdapter, while paged results are appended through
 * converInfoSet, which adds a divider row when both unlisted and listed entries are present.
 * Tapping a series opens its detail screen and records a click event, and the lifecycle overrides
 * wrap the base calls with tracing session hooks.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.adapter.NewCarsLaunchAdapter
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.DateItem
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLaunch
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLaunchInfoSet
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLauncherInfo
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import kotlinx.android.synthetic.main.fragment_new_cars_launch.view.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(NewCarsLaunchPresenter::class)
class NewCarsLaunchFragment() : BaseFragment<NewCarsLaunchPresenter>(), NewCarsLaunchInteractor<NewCarsLaunch>, NewCarsLaunchAdapter.OnItemClickListener<NewCarsLauncherInfo> {

    /**
     * Created once in initView and kept in the field, so a recreated view gets the same adapter
     * re-attached.
     */
    private var mAdapter: NewCarsLaunchAdapter? = null
    /**
     * Supplies the monthId for every presenter call; while it is null those calls use month 0.
     */
    private var mDateItem: DateItem? = null
    private var mNewCarsLaunchInfoSet: NewCarsLaunchInfoSet? = null
    /**
     * Set by the first cache or refresh result; after that a failed refresh keeps the current rows
     * and only shows a snackbar.
     */
    private var isInited: Boolean = false
    /**
     * Working flags for converInfoSet, which sets and clears them within a single call.
     */
    var hasUnListed: Boolean = false
    var divider: NewCarsLauncherInfo? = null
    /**
     * The monthId is also written into the arguments bundle, because a fragment recreated by the
     * system goes through the no-argument constructor and loses both fields.
     */
    constructor(dateItem: DateItem, newCarsLaunchInfoSet: NewCarsLaunchInfoSet?) : this() {
        mDateItem = dateItem
        mNewCarsLaunchInfoSet = newCarsLaunchInfoSet
        arguments = Bundle().apply { putInt("monthId", dateItem.monthId) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
                "com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchFragment", container)
        val view = setContentViewKt(R.layout.fragment_new_cars_launch, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
                "com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // A fragment recreated by the system has no DateItem; its monthId comes back from the
        // arguments.
        mDateItem = mDateItem ?: arguments?.let { DateItem().apply { monthId = it.getInt("monthId") } }
        // Cache is requested before the network load. Both results pass through fillAdapter, which
        // clears the list before adding rows, so a non-empty later result replaces the earlier one
        // instead of duplicating it.
        getPresenter().loadCache(mDateItem?.monthId ?: 0)
        getPresenter().load(mDateItem?.monthId ?: 0)
    }


    //每次选中Tab
    fun selected() {
        // Runs on tab selection: scrolls to the top and reloads the month, leaving the existing
        // rows in place until the result arrives.
        requireView().erv.scrollToPosition(0)
        getPresenter().load(mDateItem?.monthId ?: 0)
    }

    /**
     * 初始化视图
     *
     */
    fun initView() {
        if (mAdapter == null) {
            mAdapter = NewCarsLaunchAdapter(null)
            mAdapter?.setOnItemClick(this)
        }
        requireView().erv.setAdapter(mAdapter)

        var manager = GridLayoutManager(context, 2)
        // Rows of the item view type take one of the two spans, so two sit side by side. Dividers,
        // any other type and positions with no item fill the whole row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemHolderType = mAdapter?.getItem(position)?.itemHolderType
                return if (itemHolderType == NewCarsLaunchAdapter.ITEM_VIEW_TYPE_ITEM) {
                    1
                } else {
                    2
                }
            }
        }
        requireView().erv.setLayoutManager(manager)

        // Requests the next page for the same month; onMoreStart, onMoreSuccess and onMoreFailure
        // then drive the list footer.
        requireView().erv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                getPresenter().more(mDateItem?.monthId ?: 0)
            }
        })

        requireView().msv.getEmptyView().findViewById<TextView>(R.id.tv).setText(R.string.text_findcars_current_no_info)
        // Tapping the failure layout retries the full load for the current month.
        requireView().layout_failure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                getPresenter().load(mDateItem?.monthId ?: 0)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // The list stays in the loading state until a presenter callback changes it.
        requireView().msv.setState(MultiStateLayout.STATE_LOADING)
    }

    override fun onMoreStart() {
        requireView().erv.setLoading()
    }

    override fun onMoreSuccess(data: NewCarsLaunch, hasMore: Boolean?) {
        addMore(data?.infoSet)
        requireView().erv.setIdle()
        // A null hasMore counts as no further pages, which turns load-more off.
        requireView().erv.setLoadMoreEnable(hasMore ?: false)
    }

    private fun addMore(infoSet: NewCarsLaunchInfoSet?) {
        converInfoSet(infoSet)
    }

    override fun onMoreFailure(errorMsg: String) {
        // The rows already loaded are kept; only the footer shows the failure.
        requireView().erv.setFailure()
        showSnackBar(requireView().msv, getString(R.string.text_net_error))
    }

    override fun onCacheSuccess(data: NewCarsLaunch, hasMore: Boolean?) {
        isInited = true
        // Load-more is enabled only after fillAdapter has run.
        fillAdapter(data)
        requireView().erv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onRefreshStart() {
        if (requireView().msv.getState() != 3) {
            requireView().msv.setState(MultiStateLayout.STATE_CONTENT)
        }
    }

    override fun onRefreshSuccess(data: NewCarsLaunch, hasMore: Boolean?) {
        onCacheSuccess(data, hasMore)
    }

    private fun fillAdapter(data: NewCarsLaunch?) {

        // A missing info set, or one where both lists are null or empty, shows the empty state and
        // leaves the adapter untouched.
        if (data == null || data.infoSet == null) {
            requireView().msv.setState(MultiStateLayout.STATE_EMPTY)
            return
        }
        val newInfoSet: NewCarsLaunchInfoSet = data.infoSet!!
        if (newInfoSet.listedList.isNullOrEmpty() && newInfoSet.unlistedList.isNullOrEmpty()) {
            requireView().msv.setState(MultiStateLayout.STATE_EMPTY)
            return
        }
        requireView().msv.setState(MultiStateLayout.STATE_CONTENT)
        // Clearing happens only after the empty checks pass, so it never runs for an empty result.
        mAdapter?.clearData()
        converInfoSet(data.infoSet)

    }

    override fun onRefreshFailure(errorMsg: String) {
        // With nothing shown yet, the failure layout (with its retry tap) appears; otherwise the
        // current content stays visible.
        if (!isInited) {
            requireView().msv.setState(MultiStateLayout.STATE_FAILURE)
        }
        showSnackBar(requireView().msv, getString(R.string.text_net_error))
    }

    private fun converInfoSet(newInfoSet: NewCarsLaunchInfoSet?) {
        if (newInfoSet == null) {
            return
        }
        // Example: a page with 3 unlisted and 4 listed entries passes both lists plus a new
        // divider item to the adapter. With 0 unlisted and 4 listed, the divider stays null and
        // only the listed entries are added.
        if (newInfoSet.unlistedList != null && newInfoSet.unlistedList!!.size > 0) {
            hasUnListed = true
        }

        if (newInfoSet.listedList != null && newInfoSet.listedList!!.size > 0 && hasUnListed == true) {
            divider = NewCarsLauncherInfo()
            divider?.itemHolderType = NewCarsLaunchAdapter.ITEM_VIEW_TYPE_DIVIDER
        }

        mAdapter?.addMore(newInfoSet.unlistedList, newInfoSet.listedList, divider)
        // Resetting both fields lets every page decide on its own divider, so each appended page
        // that has both lists gets a divider too.
        hasUnListed = false
        divider = null
    }

    // 新车上市Tab下，车系的点击数
    override fun onItemClick(data: NewCarsLauncherInfo?) {
        if(data != null) {
            // Opens the series detail using pserid converted to Long, then records the click
            // event.
            context?.toCarSeriesInfo(data.pserid.toLong(), data.pName)
            trackAppClick("NewCar_carSeriesDetai")
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Tracing is started before super.onCreate, so the base class's creation work is covered
        // too.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,
                "com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,
                "com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,
                "com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,
                "com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
