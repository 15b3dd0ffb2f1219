/*
 * Shows one month's launched cars, picked by the monthId and type of the MonthListBean given to
 * the second constructor, in a load-more list backed by NewCarsLaunchAfterAdapter. When the view
 * is created, it asks the presenter for cached data and then for fresh data. Both results go
 * through onCacheSuccess, which replaces the rows, while paging results are appended. Each batch
 * is marked so that only the first item of a run sharing an open time shows it. The multi-state
 * layout moves between loading, content, empty and failure, and tapping an item opens its car
 * series page.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.after

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener

import kotlinx.android.synthetic.main.fragment_new_cars_launch.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(NewCarsLaunchAfterPresenter::class)
class NewCarsLaunchAfterFragment :
        BaseFragment<NewCarsLaunchAfterPresenter>,
        NewCarsLaunchAfterInteractor<NewCarsLaunchAfterBean>,
        NewCarsLaunchAfterAdapter.OnItemClickListener<NewCarsLaunchAfterBean.ContentBean> {

    constructor() : super()
    /**
     * Only this constructor sets mDateItem; otherwise every request falls back to month id 0 and
     * type 1.
     */
    constructor(dateItem: NewCarsLaunchAfterBean.MonthListBean) : this() {
        this.mDateItem = dateItem
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = setContentViewKt(R.layout.fragment_new_cars_launch, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Cache is requested before the network load; both results clear before filling, so the
        // later one replaces the earlier.
        presenter.loadCache(mDateItem?.monthId ?: 0, mDateItem?.type ?: 1)
        presenter.load(mDateItem?.monthId ?: 0, mDateItem?.type ?: 1)
    }

    /**
     * Returns to the top and reloads the same month and type; the result replaces the rows via
     * onRefreshSuccess.
     */
    fun selected() {
        erv.scrollToPosition(0)
        presenter.load(mDateItem?.monthId ?: 0, mDateItem?.type ?: 1)
    }

    private var mDateItem: NewCarsLaunchAfterBean.MonthListBean? = null

    fun initView() {
        if (mAdapter == null) mAdapter = NewCarsLaunchAfterAdapter(null)
        erv.adapter = mAdapter
        val manager = GridLayoutManager(context, 2)
        // Every position spans both columns, so the two-column grid lays items out as a single
        // column.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 2
            }
        }
        erv.layoutManager = manager
        erv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                // Paging passes only the month id, not the type.
                presenter.more(mDateItem?.monthId ?: 0)
            }
        })
        (msv.emptyView.findViewById<View>(R.id.tv) as TextView).setText(R.string.text_findcars_current_no_info)
        layout_failure.setOnClickListener { _ -> presenter.load(mDateItem?.monthId ?: 0, mDateItem?.type ?: 1) }
        // Stays loading until a cache or refresh result, or a refresh failure, sets another state.
        msv.state = MultiStateLayout.STATE_LOADING
        mAdapter?.setOnItemClick(this)
    }

    override fun onMoreStart() {
        erv.setLoading()
    }

    override fun onMoreSuccess(t: NewCarsLaunchAfterBean, hasMore: Boolean?) {
        // Appended rows get the same open-time marking, but it restarts per batch, so a batch
        // starting with the previous batch's last time shows that time again.
        addMore(t?.content)
        erv.setIdle()
        erv.setLoadMoreEnable(hasMore ?: false)
    }

    private fun addMore(infoSet: List<NewCarsLaunchAfterBean.ContentBean>?) {
        converInfoSet(infoSet)
    }

    override fun onMoreFailure(errorMsg: String) {
        erv.setFailure()
        showSnackBar(msv, getString(R.string.text_net_error))
    }

    /**
     * Set by the first cache or refresh success; after that, refresh failures only show a
     * snackbar.
     */
    private var isInited = false

    override fun onCacheSuccess(t: NewCarsLaunchAfterBean, hasMore: Boolean?) {
        isInited = true
        fillAdapter(t)
        erv.setLoadMoreEnable(hasMore ?: false)
    }

    override fun onRefreshStart() {
        if (msv.state != 3) msv.state = MultiStateLayout.STATE_CONTENT
    }

    override fun onRefreshSuccess(t: NewCarsLaunchAfterBean, hasMore: Boolean?) {
        onCacheSuccess(t, hasMore)
    }

    private fun fillAdapter(t: NewCarsLaunchAfterBean?) {
        // A null or empty batch shows the empty view but leaves the old rows in the adapter;
        // otherwise the rows are cleared and refilled.
        if (!t?.content.isNullOrEmpty()) {
            msv.state = MultiStateLayout.STATE_CONTENT
            mAdapter?.clearData()
            converInfoSet(t?.content)
            return
        } else {
            msv.state = MultiStateLayout.STATE_EMPTY
            return
        }
    }

    override fun onRefreshFailure(errorMsg: String) {
        if (!isInited) msv.state = MultiStateLayout.STATE_FAILURE
        showSnackBar(msv, getString(R.string.text_net_error))
    }

    private var mAdapter: NewCarsLaunchAfterAdapter? = null

    private fun converInfoSet(infoSet: List<NewCarsLaunchAfterBean.ContentBean>?) {
        if (null != infoSet) {
            mAdapter?.addMore(displayTime(infoSet))
        }
    }

    // Only the first item of each run with the same open time shows the time
    private fun displayTime(unlisted: List<NewCarsLaunchAfterBean.ContentBean>): List<NewCarsLaunchAfterBean.ContentBean> {
        var compareString: String? = ""
        for (bean in unlisted) {
            // Compares against the last time shown, so opentimes A, A, B, A give flags true,
            // false, true, true; the beans are changed in place and the same list is returned.
            if (bean.opentime == compareString) {
                bean.dispalyTime = false
            } else {
                bean.dispalyTime = true
                compareString = bean.opentime
            }
        }
        return unlisted
    }

    override fun onItemClick(data: NewCarsLaunchAfterBean.ContentBean?) {
        // Items without a series id or name are ignored; the click is tracked only after
        // navigation starts.
        if (null != data && null != data.pserid && null != data.pName) {
            context?.toCarSeriesInfo(data.pserid!!.toLong(), data.pName)
            trackAppClick("NewCar_carSeriesDetai")
        }
    }
}
