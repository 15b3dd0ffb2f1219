/*
 * Shows one brand's motorcycle series as a single list with sticky headers named after each
 * sub-brand, and reports the series the user taps. newInstance packs the sub-brand list, brand id,
 * brand name and optional chosen ids into the arguments. onViewCreated reads them back and hands
 * them to adaptSubBrands. That method flattens every sub-brand's series into one list, tags each
 * series with its sub-brand name, and uses this same list for both the adapter and the
 * GroupListener that the StickyDecoration asks for header names and views. updateSubBrands reruns
 * the same path on new data, so the view must already exist. A tap posts the series through
 * MotoSelectResult and then asks a SlideActivity host to close all its pages.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect.subbrand

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.SlideActivity
import com.dorrorel.activity.ui.cars.adapter.CarBrandsSeriesAdapter
import com.dorrorel.activity.ui.motorcycle.brandselect.MotoSelectResult
import com.dorrorel.activity.view.MultiStateView
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarSeries
import com.dorrorel.data.entity.CarSubBrand
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.GroupListener
import com.dorrorel.lib.widgets.view.recyclerview.stickydecoration.StickyDecoration
import nucleus5.presenter.Presenter

/**
 * Implements the item click listener itself, so row taps from the adapter arrive in onItemClick.
 */
open class MotoBrandSeriesListFragment : AbsFragment<Presenter<Any>>(),
    OnItemClickListener<Any> {
    /**
     * Null until the first adaptSubBrands call. A non-null value selects the update branch there.
     */
    private var mAdapter: CarBrandsSeriesAdapter? = null

    /**
     * Kept so the decoration now on the list can be removed before its replacement is added.
     */
    private var mStickyDecoration: StickyDecoration? = null
    /**
     * Rebuilt on every adaptSubBrands call, so it always reads the latest flattened list.
     */
    private var nGroupListener: GroupListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContentViewKt(
            R.layout.fragment_car_brands_series_page,
            inflater,
            container
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super because it looks up views through requireView.
        initEmptyView()
        val recyclerView: RecyclerView = requireView().findViewById(R.id.rv)
        // Set before adaptSubBrands attaches the adapter.
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Null when there are no arguments. adaptSubBrands then builds an empty list and shows the
        // empty state.
        val mSubBrands = getSubBrands()
        adaptSubBrands(mSubBrands)
    }

    /**
     * Replaces the empty-state text with the motorcycle hint, but only when both the
     * MultiStateView and its empty view are present.
     */
    private fun initEmptyView() {
        if (requireView().findViewById<MultiStateView>(R.id.msv) != null) {
            val emptyView = requireView().findViewById<MultiStateView>(R.id.msv).emptyView
            if (emptyView != null) {
                val tv = emptyView.findViewById<View>(com.dorrorel.lib.R.id.tv) as TextView
                tv.text = getString(R.string.text_moto_no_moto_hint)
            }
        }

    }

    /**
     * Calls requireView underneath, so it must not run before the view is created.
     */
    fun updateSubBrands(subBrands: List<CarSubBrand>) {
        adaptSubBrands(subBrands)
    }

    /**
     * Returns null when there are no arguments or the list key is missing.
     */
    private fun getSubBrands(): ArrayList<CarSubBrand>? {
        val arg = arguments
        if (arg != null) {
            return arg.getParcelableArrayList(KEY_LIST_DATA)
        }
        return null
    }

    /**
     * Example: sub-brand A with series [x, y] and sub-brand B with [z] become [x, y, z], with
     * group names A, A, B. Rows next to each other that share a name form one sticky group.
     */
    private fun adaptSubBrands(items: List<CarSubBrand>?) {
        // 将各子品牌下的车系展开，并以子品牌名作为分组名
        val mSubBrandsData: MutableList<CarSeries?> = ArrayList()
        if (items != null) {
            val sz = items.size
            var i = 0
            while (i < sz) {
                val item = items[i]
                if (item is CarSubBrand) {
                    val itm = item
                    val subSz = itm.series.size
                    var j = 0
                    while (j < subSz) {
                        val series = itm.series[j]
                        // This writes into the series objects that were passed in, so callers
                        // holding them see the new groupName.
                        series.groupName = itm.name
                        mSubBrandsData.add(series)
                        j++
                    }
                }
                i++
            }
        }
        nGroupListener = object : GroupListener {
            override fun getGroupName(position: Int): String? {
                // Positions past the end return null instead of throwing. With 3 items, position 3
                // gives null.
                return if (mSubBrandsData.size > position) {
                    mSubBrandsData[position]!!.groupName
                } else null
            }

            // Inflates a new header view, with no parent, on every call.
            override fun getGroupView(position: Int): View? {
                if (mSubBrandsData.size > position) {
                    val view =
                        layoutInflater.inflate(R.layout.layout_section_brand_selector, null, false)
                    (view.findViewById<View>(com.dorrorel.comp.club.R.id.tv_section) as TextView).text =
                        mSubBrandsData[position]!!.groupName
                    return view
                }
                return null
            }
        }
        // The first call creates the adapter and adds the decoration. Later calls swap the data
        // and replace the decoration, so decorations never stack.
        if (mAdapter == null) {
            mAdapter = CarBrandsSeriesAdapter(mSubBrandsData, null, true)
            // When chosen_ids was never stored, this passes null.
            mAdapter?.setCheckStatus(true, arguments?.getLongArray("chosen_ids"))
            mAdapter?.setBrandName(arguments?.getString(KEY_BRAND_NAME) ?: "")
            mAdapter?.setOnItemClick(this)
            val recyclerView: RecyclerView = requireView().findViewById(R.id.rv)
            recyclerView.adapter = mAdapter
            mStickyDecoration = StickyDecoration.Builder
                .init(nGroupListener)
                .build()
            mStickyDecoration?.setHeaderCount(0)
            mStickyDecoration?.let {
                requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(it)
            }
        } else {
            // Uses the same flags as the constructor call, so the adapter's mode stays the same
            // across updates.
            mAdapter!!.update(mSubBrandsData, null, true)
            val rv: RecyclerView = requireView().findViewById(R.id.rv)
            mStickyDecoration?.let { rv.removeItemDecoration(it) }
            // A new decoration is built because it must use the new GroupListener created above.
            mStickyDecoration = StickyDecoration.Builder
                .init(nGroupListener)
                .build()
            mStickyDecoration?.setHeaderCount(0)
            mStickyDecoration?.let { rv.addItemDecoration(it) }
        }
        // The list is empty when there are no sub-brands or when every sub-brand has no series.
        if (mAdapter != null && mAdapter?.itemCount == 0) {
            requireView().findViewById<MultiStateView>(R.id.msv).state = MultiStateLayout.STATE_EMPTY
        } else {
            requireView().findViewById<MultiStateView>(R.id.msv).state = MultiStateLayout.STATE_CONTENT
        }
    }

    /**
     * Data that is not a CarSeries posts nothing, but the screen still closes.
     */
    override fun onItemClick(
        adapter: SmartRecyclerAdapter<*, *>,
        itemView: View,
        position: Int,
        data: Any?
    ) {
        if (data is CarSeries) {
            val series = data
            // The id is stored as Int and widened here. Missing arguments give 0.
            val brandId = (arguments?.getInt(KEY_BRAND_ID, 0) ?: 0).toLong()
            val brandName = (arguments?.getString(KEY_BRAND_NAME) ?: "")
            MotoSelectResult.post(series, brandId, brandName)
        }
        // Runs on every tap, whether or not a result was posted.
        closeAll()
    }

    /**
     * Does nothing when the host activity is missing or is not a SlideActivity.
     */
    protected fun closeAll() {
        val activity: FragmentActivity? = activity
        if (activity is SlideActivity) {
            (activity as SlideActivity).closeAll()
        }
    }

    companion object {
        private const val KEY_LIST_DATA = "list_data"
        private const val KEY_BRAND_ID = "brand_id"
        private const val KEY_BRAND_NAME = "brand_name"

        fun newInstance(
            list: List<CarSubBrand>,
            mBrandId: Int,
            mBrandName: String, chosenIds: LongArray?
        ): MotoBrandSeriesListFragment {
            val fragment = MotoBrandSeriesListFragment()
            val bundle = Bundle()
            // The list must really be an ArrayList of Parcelable items, because it is cast
            // directly and not copied.
            bundle.putParcelableArrayList(KEY_LIST_DATA, list as ArrayList<out Parcelable>?)
            bundle.putInt(KEY_BRAND_ID, mBrandId)
            bundle.putString(KEY_BRAND_NAME, mBrandName)
            // The key is left out when null, and the reader side then gets null for chosen ids.
            chosenIds?.let {
                bundle.putLongArray("chosen_ids", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
