/*
 * Shows car series grouped under headings in an expandable list, and switches a multi-state layout
 * between its empty and content views. setup runs from onViewCreated: it creates the adapter and
 * wires the group and child clicks. setData then fills the adapter and opens every group, so it
 * only loads rows once the view exists. Tapping a leaf series, either here or through the
 * adapter's toCarSeriesInfo callback, opens that series' info screen.
 */
package com.dorrorel.activity.ui.pub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.adapter.CarBrandsInfoSeriesAdapter
import com.dorrorel.activity.ui.pub.adapter.ChildViewHolder
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarBrandCarGroup
import com.dorrorel.data.entity.CarBrandCarSeries
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import kotlinx.android.synthetic.main.fragment_car_brand_info_series.*
import nucleus5.presenter.Presenter

class CarBrandInfoSeriesFragment : AbsFragment<Presenter<Any>>(), ChildViewHolder.CarBrandsClickListener {
    private var mAdapter: CarBrandsInfoSeriesAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentView(R.layout.fragment_car_brand_info_series, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    private fun setup() {
        mAdapter = CarBrandsInfoSeriesAdapter(requireContext())
        mAdapter?.setCarBrandsClickListener(this)
        explv.setAdapter(mAdapter)
        // Expansion is toggled manually so the adapter can update the group view
        explv.setOnGroupClickListener { parent, v, groupPosition, _ ->
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition)
                mAdapter?.groupExpand(v, false)
            } else {
                // The second argument turns off the expand animation.
                parent.expandGroup(groupPosition, false)
                mAdapter?.groupExpand(v, true)
            }
            // Returning true consumes the click, so the list does not toggle the group again after
            // the manual collapse or expand.
            true
        }
        explv.setOnChildClickListener { parent, v, groupPosition, childPosition, _ ->
            if (click(v) == null) {
                return@setOnChildClickListener true
            }
            val child = mAdapter?.getChild(groupPosition, childPosition)
            if (child is CarBrandCarSeries) {
                // A series with sub-series is handed to the adapter to open in place instead of
                // navigating. A null or empty sub-list falls through to the info screen.
                if (null != child.childSeriesList && child.childSeriesList.isNotEmpty()) {
                    mAdapter?.setExpandClick(v, child, childPosition)
                } else {
                    context?.toCarSeriesInfo(child.pserid.toLong(), child.psname)
                }
            }
            return@setOnChildClickListener true
        }
    }

    /**
     * Both accessors return the same expandable list view, for callers that need either the list
     * or its scrolling view.
     */
    val container: ExpandableListView
        get() = explv
    val scrollContainer: View
        get() = explv

    fun setData(list: List<CarBrandCarGroup?>?, isBrand: Boolean) {
        // Null or empty input shows the empty state and returns before the adapter is touched, so
        // rows already in it stay.
        if (list == null || list.isEmpty()) {
            msv.state = MultiStateLayout.STATE_EMPTY
            return
        }
        msv.state = MultiStateLayout.STATE_CONTENT
        // If setData runs before setup has created the adapter, only the state changes and the
        // data is dropped.
        if (mAdapter != null) {
            // Null groups are removed first, so [g1, null, g2] reaches the adapter as two groups.
            // The loop then expands each group the adapter reports.
            mAdapter!!.setData(list?.filterNotNull(), isBrand)
            val groupCount = mAdapter!!.groupCount
            for (i in 0 until groupCount) {
                explv.expandGroup(i)
            }
        }
    }

    override fun toCarSeriesInfo(pserid: Long, psname: String) {
        context?.toCarSeriesInfo(pserid, psname)
    }
}
