/*
 * Shows new-car launches grouped by month as a tab strip over a view pager, with one child page
 * per month. The view asks the presenter for cached data as soon as it is created and for a
 * network load on lazy init; cached and network results both pass through onCacheSuccess. That
 * method switches the multi-state layout and, when months exist, rebuilds the adapter and tabs in
 * setupMonthInfo. The isInited flag records that content has been shown once, so a later network
 * failure only shows a snackbar and keeps the old months.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.findcars.FindCarsTopActivity
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.DateItem
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLaunch
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.NewCarsLaunchInfoSet
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.vp.HackyViewPager
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(NewCarsLaunchPresenter::class)
class NewCarsLaunchHomeFragment : BaseFragment<NewCarsLaunchPresenter>(), NewCarsLaunchInteractor<NewCarsLaunch> {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_new_cars_launch_home, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setTitle(getString(R.string.text_car_brands_new_car))

        // Tapping the failure layout starts the network load again with the same argument as the
        // first load.
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener { presenter.load(0) }
        // Each time the user changes page, the page now shown is told it was selected, as long as
        // it is a NewCarsLaunchFragment.
        requireView().findViewById<HackyViewPager>(R.id.hvp).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (mAdapter?.getPage(position) is NewCarsLaunchFragment) {
                    (mAdapter?.getPage(position) as NewCarsLaunchFragment).selected()
                }
            }
        })
        // Cached data is requested here, so something can appear before the network result from
        // onLazyInitView arrives.
        presenter.loadCache(0)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter.load(0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRefreshStart() {

    }

    override fun onMoreStart() {

    }

    override fun onRefreshSuccess(data: NewCarsLaunch, hasMore: Boolean?) {
        // A network result is drawn the same way as a cached one, so the two paths cannot show
        // different layouts.
        onCacheSuccess(data, hasMore)
    }

    override fun onCacheSuccess(data: NewCarsLaunch, hasMore: Boolean?) {
        // A missing or empty month list shows the empty state and leaves isInited unchanged.
        if (data == null || data.monthList.isNullOrEmpty()) {
            (requireView().findViewById(R.id.msv) as MultiStateLayout).setState(MultiStateLayout.STATE_EMPTY)
            return
        }
        isInited = true
        (requireView().findViewById(R.id.msv) as MultiStateLayout).setState(MultiStateLayout.STATE_CONTENT)
        setupMonthInfo(data.monthList!!.toMutableList(), data.infoSet)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // The failure state replaces the screen only if no content has been shown yet. Otherwise
        // the months already on screen stay, and only the snackbar reports the error.
        if (!isInited) {
            (requireView().findViewById(R.id.msv) as MultiStateLayout).setState(MultiStateLayout.STATE_FAILURE)
        }
        showSnackBar(requireView().findViewById(R.id.cl), getString(R.string.text_net_error))
    }

    override fun onMoreSuccess(t: NewCarsLaunch, hasMore: Boolean?) {

    }

    override fun onMoreFailure(errorMsg: String) {

    }

    companion object {
        /**
         * Opens the host activity, which loads this fragment by class name with an empty Bundle.
         */
        fun open(helper: ContextHelper) {
            FindCarsTopActivity.open(helper
                    , NewCarsLaunchHomeFragment::class.java.name
                    , Bundle()
                    , 1)
        }
    }

    private fun setupMonthInfo(dateItemList: MutableList<DateItem>, infoSet: NewCarsLaunchInfoSet?) {
        // Each result builds a new adapter with its month list, so the pages and the tab provider
        // below use the same months.
        mAdapter = LocalNavAdapter(childFragmentManager, dateItemList, infoSet)
        requireView().findViewById<HackyViewPager>(R.id.hvp).adapter = mAdapter
        // This is written inside the tab provider, which runs only when setViewPager builds the
        // tabs. If no month has currentMonth == 1, it stays 0 and the first tab is selected.
        var index = 0
        requireView().findViewById<SmartTabLayout>(R.id.stl).setCustomTabView { container, position, _ ->
            val date = dateItemList[position]
            val title = LayoutInflater.from(requireContext()).inflate(R.layout.layout_newcars_launch_home_tab, container, false)
            val tvMonth = title.findViewById<TextView>(com.dorrorel.holder.R.id.tv_month)
            var month = date.month
            // This only strips leading zeros, for example "05" becomes "5". A value like "10" does
            // not start with "0" and is kept as it is.
            if (month.startsWith("0")) {
                month = month.replace("0", "")
            }
            tvMonth.text = month
            tvMonth.setTextColor(context?.let { ContextCompat.getColorStateList(it, R.color.color_tab_newcars_launch_header_selector) })
            val tvMonthYue = title.findViewById<TextView>(R.id.tv_month_yue)
            tvMonthYue.setTextColor(context?.let { ContextCompat.getColorStateList(it, R.color.color_tab_newcars_launch_header_selector) })
            val tvYear = title.findViewById<TextView>(R.id.tv_year)
            tvYear.text = getString(R.string.text_year, date.year)
            tvYear.setTextColor(context?.let { ContextCompat.getColorStateList(it, R.color.color_tab_newcars_launch_header_year_selector) })
            // Remember the tab of the current month to select it afterwards
            if (date.currentMonth == 1) {
                index = position
            }
            title
        }
        // This must run before currentItem is set, because it calls the tab provider and so fills
        // in index.
        requireView().findViewById<SmartTabLayout>(R.id.stl).setViewPager(requireView().findViewById(R.id.hvp) as HackyViewPager?)
        requireView().findViewById<HackyViewPager>(R.id.hvp).currentItem = index
        // A page change event may not fire when the index equals the pager's current item, for
        // example 0 after a new adapter. This call makes sure the first page shown still gets
        // selected().
        if (mAdapter?.getPage(index) is NewCarsLaunchFragment) {
            (mAdapter?.getPage(index) as NewCarsLaunchFragment).selected()
        }
    }

    /**
     * Set to true after the first non-empty result. onRefreshFailure reads it.
     */
    private var isInited = false
    private var mAdapter: LocalNavAdapter? = null

    class LocalNavAdapter(fm: FragmentManager, val titles: MutableList<DateItem>, val infoSet: NewCarsLaunchInfoSet?) : NavAdapter(fm) {

        private val mFragments = SparseArray<Fragment>()

        override fun getItem(position: Int): Fragment {
            // Each call builds a fresh page from that position's DateItem and the shared infoSet,
            // and records it in mFragments under its position.
            val fragment = NewCarsLaunchFragment(titles[position], infoSet)
            mFragments.put(position, fragment)
            return fragment
        }

        override fun getCount(): Int {
            // There is one page per DateItem, so the page count always matches the number of tabs
            // the provider builds.
            return titles.size
        }
    }

}
