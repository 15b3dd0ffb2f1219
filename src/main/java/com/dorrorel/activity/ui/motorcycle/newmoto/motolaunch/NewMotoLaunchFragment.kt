/*
 * Shows new vehicle launches as a tabbed pager with one page per month. On view creation it asks
 * the presenter for cached data, and on lazy init for fresh data. Both results arrive through
 * onCacheSuccess, which switches the state layout and builds the month tabs. isInited records that
 * content was shown once, so a later refresh failure keeps that content instead of showing the
 * failure screen. Each page is told it was selected on every page change and also when the tabs
 * first jump to the current month.
 */
package com.dorrorel.activity.ui.motorcycle.newmoto.motolaunch

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.findcars.FindCarsTopActivity
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchFragment
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.DateItem
import com.dorrorel.activity.ui.motorcycle.newmoto.entity.NewMotoLaunchResp
import com.dorrorel.activity.ui.newcar.NewMotoLaunchListFragment
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import kotlinx.android.synthetic.main.fragment_new_cars_launch_home.*
import kotlin.text.replace
import kotlin.text.startsWith
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(NewMotoLaunchPresenter::class)
class NewMotoLaunchFragment : BaseFragment<NewMotoLaunchPresenter>(), NewMotoLaunchInteractor {

    /**
     * Created once from the first non-empty month list and kept afterwards, so later data never
     * replaces its pages.
     */
    private var mAdapter: NewMotoLaunchFragment.LocalNavAdapter? = null

    /**
     * Set once any month list has been shown and never reset; it only suppresses the failure
     * state.
     */
    private var isInited: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContentView(R.layout.fragment_new_cars_launch_home, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        allowBack(
            true,
            getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector)
        )
        setTitle(getString(R.string.text_car_brands_new_car))
        // Retrying repeats the same load(0) call that onLazyInitView makes.
        layout_failure.setOnClickListener {
            presenter.load(0)
        }
        // Swipes and tab taps both reach onPageSelected; only pages that are a
        // NewMotoLaunchListFragment are notified.
        hvp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val page = mAdapter?.getPage(position)
                if (page is NewMotoLaunchListFragment) {
                    page.selected()
                }
            }
        })
        // Cached data is requested first, so content can appear before the network load started in
        // onLazyInitView returns.
        presenter.loadCache(0)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter.load(0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar home button closes the host and consumes the event; other items go to
            // the base class.
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Null data changes nothing. An empty or missing month list shows the empty state, even when
     * content was shown before.
     */
    override fun onCacheSuccess(data: NewMotoLaunchResp?, hasMore: Boolean) {
        data?.let {
            val monthList = it.monthList
            if (!monthList.isNullOrEmpty()) {
                isInited = true
                msv.setState(MultiStateLayout.STATE_CONTENT)
                setupMonthInfo(monthList)
            } else {
                msv.setState(MultiStateLayout.STATE_EMPTY)
            }
        }
    }

    private fun setupMonthInfo(dateItemList: List<DateItem>) {
        // The adapter and its pages are built from the first non-empty list only. Later calls
        // rebuild the tabs from the adapter's list.
        if (mAdapter == null) {
            mAdapter = LocalNavAdapter(childFragmentManager, dateItemList)
            hvp.adapter = mAdapter
        }
        // Written inside createTabView by the tab whose currentMonth is 1. It stays 0 if no tab is
        // marked, and if several are marked the last one wins.
        var currentMonthIndex = 0
        stl.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter?): View {
                val tabTitle = (adapter as LocalNavAdapter).titles[position]
                val view = LayoutInflater.from(context).inflate(R.layout.layout_newcars_launch_home_tab, container, false)
                view.findViewById<TextView>(com.dorrorel.holder.R.id.tv_month).apply {
                    var month = tabTitle.month
                    // Only a leading zero triggers stripping, e.g. "05" becomes "5" while "10" is
                    // left as it is.
                    if (month.startsWith("0")) {
                        month = (month.replace("0", ""))
                    }
                    text = month
                    setTextColor(this@NewMotoLaunchFragment.context?.let {
                        ContextCompat.getColorStateList(it, R.color.color_tab_newcars_launch_header_selector)
                    })

                }
                view.findViewById<TextView>(R.id.tv_month_yue).apply {
                    setTextColor(this@NewMotoLaunchFragment.context?.let {
                        ContextCompat.getColorStateList(it, R.color.color_tab_newcars_launch_header_selector)
                    })
                }
                view.findViewById<TextView>(R.id.tv_year).apply {
                    text = getString(R.string.text_year, tabTitle.year)
                    setTextColor(this@NewMotoLaunchFragment.context?.let {
                        ContextCompat.getColorStateList(it, R.color.color_tab_newcars_launch_header_year_selector)
                    })
                }
                if (tabTitle.currentMonth == 1) {
                    currentMonthIndex = position
                }
                return view
            }
        })
        // setViewPager builds the tabs through the provider above, and that is what fills
        // currentMonthIndex, so this call must come before currentItem is set.
        stl.setViewPager(hvp)
        hvp.currentItem = currentMonthIndex
        // When currentMonthIndex equals the page already shown, ViewPager fires no onPageSelected,
        // so the page is marked selected here directly.
        mAdapter?.getPage(currentMonthIndex)?.let {
            if (it is NewMotoLaunchListFragment) {
                it.selected()
            }
        }
    }

    /**
     * Fresh data takes the same path as cached data, so the adapter built from the cache is kept
     * and only the tabs are rebuilt.
     */
    override fun onRefreshSuccess(data: NewMotoLaunchResp?, hasMore: Boolean) {
        onCacheSuccess(data, hasMore)
    }

    /**
     * The failure screen appears only if no content was ever shown; the snackbar shows in every
     * case.
     */
    override fun onRefreshFailure(s: String) {
        if (!isInited) {
            msv.setState(MultiStateLayout.STATE_FAILURE)
        }
        showSnackBar(cl, getString(R.string.text_net_error))
    }

    override fun onMoreSuccess(data: NewMotoLaunchResp?, hasMore: Boolean) {

    }

    override fun onMoreFailure(s: String) {

    }

    /**
     * Builds one NewMotoLaunchListFragment per month, keyed by that month's monthId; the tab count
     * equals the month count.
     */
    class LocalNavAdapter(fm: FragmentManager, val titles: List<DateItem>) : NavAdapter(fm) {
        private val mFragments = SparseArray<Fragment>()

        override fun getItem(position: Int): Fragment =
            NewMotoLaunchListFragment(titles[position].monthId).apply {
                mFragments.put(position, this)
            }

        override fun getCount(): Int {
            return titles.size
        }

    }

    companion object {
        /**
         * Opens this fragment inside FindCarsTopActivity by class name, with an empty argument
         * bundle.
         */
        fun open(helper: ContextHelper) {
            val bundle = Bundle()
            FindCarsTopActivity.open(helper, NewMotoLaunchFragment::class.java.name, bundle, 1)
        }
    }
}
