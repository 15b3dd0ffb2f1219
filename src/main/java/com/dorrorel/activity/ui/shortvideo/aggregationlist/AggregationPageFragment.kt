/*
 * Shows a two-tab pager of aggregation lists for one car or label. open() packs the parameters
 * into a Bundle and launches FragmentContainerActivity with this fragment's class name.
 * onViewCreated reads that Bundle back into the public fields, picks the title and only then
 * attaches the adapter, whose pages are built from those fields. Each tab is an
 * AggregationListFragment that gets its tab index plus the same parameters, so the two tabs differ
 * only by position.
 */
package com.dorrorel.activity.ui.shortvideo.aggregationlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.comp.navigator.ContextHelper
import kotlinx.android.synthetic.main.fragment_aggregation_page.*
import nucleus5.presenter.Presenter

class AggregationPageFragment : BaseFragment<Presenter<Any>>() {

    /**
     * Created in onViewCreated, so it stays null until the view exists.
     */
    private var mAdapter: LocalNavAdapter? = null

    var mUid: Long = 0L
    var mCarId: Long = 0L
    var mCarSource = 0
    var mCarType = 0
    var mLabelId = 0
    var mVid: Long = 0
    var mFrom: Int = 1
    var mTabelName: String = ""

    /**
     * Inner class so that getItem reads the fragment's fields at the moment a page is created; the
     * page count and tab labels both come from titles.
     */
    inner class LocalNavAdapter(fm: FragmentManager, private val titles: Array<String>) : NavAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return AggregationListFragment.newInstance(position, mUid, mCarId, mTabelName, mCarSource, mCarType, mLabelId, mVid, mFrom)
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragments receive options-item callbacks only after this call, so the toolbar home item
        // would not reach onOptionsItemSelected without it.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return this.setContentViewKt(R.layout.fragment_aggregation_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        mUid = arguments?.getLong("uid") ?: 0
        mCarId = arguments?.getLong("car_id") ?: 0
        mTabelName = arguments?.getString("labelName") ?: ""
        mCarSource = arguments?.getInt("carSource") ?: 0
        // Bundle.getInt returns 0 for a missing key, so the fallback 1 applies only when arguments
        // is null; the same holds for every default in this block.
        mCarType = arguments?.getInt("carType") ?: 1
        mLabelId = arguments?.getInt("labelId") ?: 0
        mVid = arguments?.getLong("vid") ?: 0
        mFrom = arguments?.getInt("from") ?: 1
        // A from value of 0 selects the first title; any other value, including the default 1,
        // selects the second.
        if (mFrom == 0) {
            setTitle("内容聚合")
        } else {
            setTitle("内容管理")
        }
        val titles = arrayOf("全部", "可关联")
        // Built after all fields above are filled, since getItem passes them to every list page.
        mAdapter = LocalNavAdapter(childFragmentManager, titles)
        vp.adapter = mAdapter
        stl.setViewPager(vp)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun open(helper: ContextHelper, carId: Long, uid: Long, labelName: String, carSource: Int, carType: Int, labelId: Int, vid: Long, from: Int) {
            val extras: Bundle = Bundle()
            extras.putLong("car_id", carId)
            extras.putLong("uid", uid)
            extras.putString("labelName", labelName)
            extras.putInt("carSource", carSource)
            extras.putInt("carType", carType)
            extras.putInt("labelId", labelId)
            extras.putLong("vid", vid)
            extras.putInt("from", from)
            // These keys must match those read in onViewCreated, or the page quietly falls back to
            // the defaults there.
            FragmentContainerActivity.open(helper, AggregationPageFragment::class.java.name, extras, 1)
        }
    }
}
