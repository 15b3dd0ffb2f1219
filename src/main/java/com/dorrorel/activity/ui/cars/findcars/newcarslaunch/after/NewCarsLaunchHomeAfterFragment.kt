/*
 * Shows new-car launches grouped by month, as a tab strip over a swipeable pager with one child
 * page per month. The presenter first delivers cached data, then a network load once the fragment
 * is lazily initialised. Both results go through onCacheSuccess, which picks the empty or content
 * state and calls setupMonthInfo. setupMonthInfo reuses or replaces the adapter, builds the custom
 * tabs and moves the pager to the flagged month. isInited is shared between the success and
 * failure callbacks so that a failed load never hides content that is already shown.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.after

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.after.NewCarAfter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.findcars.FindCarsTopActivity
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.vp.HackyViewPager

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(NewCarsLaunchAfterPresenter::class)
class NewCarsLaunchHomeAfterFragment : BaseFragment<NewCarsLaunchAfterPresenter>(), NewCarsLaunchAfterInteractor<NewCarsLaunchAfterBean> {

    /**
     * Becomes true only after a non-empty month list has been shown, and is never reset. An empty
     * result leaves it false, so a later failure still shows the failure view.
     */
    private var isInited: Boolean = false
    private var mAdapter: LocalNavAfterAdapter? = null

    companion object {
        /**
         * Opens this screen by handing its class name and an empty argument bundle to
         * FindCarsTopActivity, which hosts it.
         */
        fun open(helper: ContextHelper) {
            val args = Bundle()
            val className = NewCarsLaunchHomeAfterFragment::class.java.name
            FindCarsTopActivity.open(helper, className, args, 1)

        }
    }

    override fun onRefreshStart() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_new_cars_launch_home_after, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        allowBack(false)
        val mImgClose = view.findViewById<ImageView>(com.dorrorel.data.R.id.iv_close)
        mImgClose.setImageResource(R.drawable.ic_common_back_shadow_black)
        mImgClose.visibility = View.VISIBLE
        // The close icon is restyled as a back arrow and, like the home menu item, just finishes
        // the screen.
        mImgClose.setOnClickListener { el -> finish() }
        setTitle(getString(R.string.text_car_brands_new_car))
        // Tapping the failure layout retries with the same load call that lazy init makes.
        requireView().findViewById<LinearLayout>(R.id.layout_failure).setOnClickListener { v -> presenter.load(0, 1) }
        // Tells a month page that it has become visible whenever the user swipes or taps to it.
        requireView().findViewById<HackyViewPager>(R.id.hvp).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (mAdapter?.getPage(position) is NewCarsLaunchAfterFragment) {
                    (mAdapter?.getPage(position) as NewCarsLaunchAfterFragment).selected()
                }
            }
        })
        // Cached data is requested first so content can appear before the network load started in
        // onLazyInitView answers.
        presenter.loadCache(0, 1)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter.load(0, 1)
    }

    override fun onMoreStart() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }


    override fun onCacheSuccess(data: NewCarsLaunchAfterBean, hasMore: Boolean?) {
        // A null bean or a null or empty month list shows the empty state and leaves the current
        // adapter and tabs untouched.
        if (data?.monthList.isNullOrEmpty()) {
            requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_EMPTY
            return
        }
        isInited = true

        requireView().findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_CONTENT
        setupMonthInfo(data!!.monthList!!)
    }

    override fun onRefreshSuccess(data: NewCarsLaunchAfterBean, hasMore: Boolean?) {
        onCacheSuccess(data, hasMore)
    }

    override fun onMoreSuccess(t: NewCarsLaunchAfterBean, hasMore: Boolean?) {

    }

    override fun onRefreshFailure(errorMsg: String) {
        // Before any content has been shown the whole layout switches to the failure view.
        // Afterwards the old content stays and only the snack bar appears.
        if (!isInited) {
            requireView().findViewById<MultiStateLayout>(R.id.msv)?.state = MultiStateLayout.STATE_FAILURE
        }
        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.text_net_error))
    }

    override fun onMoreFailure(errorMsg: String) {

    }

    private fun setupMonthInfo(dateItemList: List<NewCarsLaunchAfterBean.MonthListBean>) {
        // The adapter is rebuilt whenever the month list changes. A result with the same month
        // list reuses it and just rebuilds the tabs.
        if (mAdapter == null || mAdapter!!.titles != dateItemList) {
            mAdapter = LocalNavAfterAdapter(childFragmentManager, dateItemList)
            requireView().findViewById<HackyViewPager>(R.id.hvp).adapter = mAdapter
        }

        // 默认选中的月份下标
        var selectPosition: Int = 0
        // The factory runs once per tab while setViewPager builds the strip, so selectPosition is
        // set as a side effect of that call.
        requireView().findViewById<SmartTabLayout>(R.id.stl).setCustomTabView { container, position, _ ->
            val bean = dateItemList[position]

            val view = LayoutInflater.from(context).inflate(R.layout.layout_newcars_launch_home_tab_after, container, false)
            var month = bean.month
            // Drops the leading zero for display. For example "05" becomes "5", while "10" is left
            // as it is because it doesn't start with "0".
            if (month.startsWith("0")) {
                month = month.replace("0", "")
            }
            view.findViewById<TextView>(R.id.tv_year).visibility = View.VISIBLE
            // A type-2 month shows only the "now buy" label and the current-month icon, hiding the
            // month number and the year.
            if (bean.type == 2) {
                //正在接受预定
                view.findViewById<TextView>(R.id.tv_month_en).setText(R.string.text_now_buy)
                view.findViewById<LinearLayout>(R.id.month_layout).visibility = View.INVISIBLE
                view.findViewById<TextView>(R.id.tv_year).visibility = View.INVISIBLE
                view.findViewById<ImageView>(R.id.iv_current_month).visibility = View.VISIBLE
            } else {
                view.findViewById<LinearLayout>(R.id.month_layout).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_year).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.iv_current_month).visibility = View.INVISIBLE
                view.findViewById<TextView>(com.dorrorel.holder.R.id.tv_month).text = month
                view.findViewById<TextView>(R.id.tv_month_en).text = NewCarAfter.motheChinaMap(month)
                view.findViewById<TextView>(R.id.tv_year).text = getString(R.string.text_year, bean.year.toString())
            }
            // If several months are flagged, the last one built wins. If none is flagged, the
            // first tab stays selected.
            if (bean.selected == 1) {
                selectPosition = position
            }
            view
        }
        // Must run before selectPosition is read below, because this call is what invokes the tab
        // factory.
        requireView().findViewById<SmartTabLayout>(R.id.stl).setViewPager(requireView().findViewById(R.id.hvp))
        requireView().findViewById<SmartTabLayout>(R.id.stl).setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Restyles the month text of the newly selected tab, passing the new position and
                // the two text sizes.
                NewCarAfter.setSmartTabSelected(requireView().findViewById<SmartTabLayout>(R.id.stl), com.dorrorel.holder.R.id.tv_month, position, 22f, 20f)
            }
        })
        // Setting the current item to the page it is already on does not fire onPageSelected, for
        // example at position 0 on a new adapter. The explicit selected() call below covers that
        // case.
        requireView().findViewById<HackyViewPager>(R.id.hvp).currentItem = selectPosition

        if (mAdapter?.getPage(selectPosition) is NewCarsLaunchAfterFragment) {
            (mAdapter?.getPage(selectPosition) as NewCarsLaunchAfterFragment).selected()
        }
    }

    /**
     * Builds one NewCarsLaunchAfterFragment per month bean. The titles list is also what
     * setupMonthInfo compares against to decide whether to reuse this adapter.
     */
    class LocalNavAfterAdapter(fm: FragmentManager, val titles: List<NewCarsLaunchAfterBean.MonthListBean>) : NavAdapter(fm) {
        private val mFragments = SparseArray<Fragment>()
        override fun getItem(position: Int): Fragment {

            // Each call creates a new page for the month at that position and records it in
            // mFragments under the same position.
            val fragment = NewCarsLaunchAfterFragment(titles[position])
            mFragments.put(position, fragment)
            return fragment
        }

        override fun getCount(): Int {
            return titles.size
        }
    }

}
