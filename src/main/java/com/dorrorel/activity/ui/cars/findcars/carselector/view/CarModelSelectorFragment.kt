/*
 * Shows the car models of one brand and series and lets the user pick one. onViewCreated reads the
 * arguments that open() packed into the Bundle, builds the adapter, then asks the presenter for
 * cached models while the layout shows loading. Cached and refreshed data both go through
 * onCacheSuccess to fill the adapter and show content. Tapping a model or the "all" row closes the
 * selector activity and posts a SelectResult carrying the brand and series ids.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.tonicartos.superslim.LayoutManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.findcars.carselector.CarSelectorActivity
import com.dorrorel.activity.ui.cars.findcars.carselector.SelectResult
import com.dorrorel.activity.ui.cars.findcars.carselector.adapter.CarModelSelectorAdapter
import com.dorrorel.activity.ui.cars.findcars.carselector.data.CarModelData
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.LoadCacheInteractor
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.SelectorOnItemClickListener
import com.dorrorel.activity.ui.cars.findcars.carselector.presenter.CarModelSelectorPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.Car
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_findcars_car_series_selector.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarModelSelectorPresenter::class)
class CarModelSelectorFragment : BaseFragment<CarModelSelectorPresenter>(),
    LoadCacheInteractor<CarModelData?>, SelectorOnItemClickListener {
    /**
     * Created in setup(), so it stays null until onViewCreated has run.
     */
    var mAdapter: CarModelSelectorAdapter? = null

    //所有车型时使用id
    var mSeriesId = 0

    var mBrandId = 0

    /**
     * Id of the car to mark as checked in the adapter; it is 0 when no car was passed.
     */
    var mCarId: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContentViewKt(R.layout.fragment_findcars_car_series_selector, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The names must be read before setup(), because setTitle joins brandName and seriesName.
        // Bundle getInt/getLong already return 0 for a missing key, so the ?: 0 fallback only
        // applies when there are no arguments at all.
        seriesName = arguments?.getString(KEY_SERIES_NAME) ?: ""
        brandName = arguments?.getString(KEY_BRAND_NAME) ?: ""
        mBrandId = arguments?.getInt(KEY_BRAND_ID) ?: 0
        mSeriesId = arguments?.getInt(KEY_SERIES_ID) ?: 0
        // This literal key must match the one written in open().
        mCarId = arguments?.getLong("CAR_ID") ?: 0
        setup()
        // setup() runs first so the adapter exists when the presenter delivers results.
        presenter.loadCache(mSeriesId) //加载缓存
        msv.state = MultiStateLayout.STATE_LOADING
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setup() {
        setTitle(brandName + seriesName)
        allowBack(
            true,
            getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector)
        )
        setHasOptionsMenu(true)
        rv.layoutManager = LayoutManager(context)
        mAdapter = CarModelSelectorAdapter()
        rv.adapter = mAdapter
        // The checked id is set before any data arrives, so the preselected car shows as checked
        // once rows are bound.
        mAdapter?.setCheckedId(mCarId)
        mAdapter?.setOnItemClick(this)
        ic_close.setOnClickListener { closeAll() }
    }

    /**
     * Null data changes nothing, so the loading or failure state stays visible.
     */
    override fun onCacheSuccess(data: CarModelData?) {
        if (data != null) {
            mAdapter?.update(data)
            msv.state = MultiStateLayout.STATE_CONTENT
        }
    }

    override fun onRefreshFailure(message: String?) {
        msv.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showFailSnackBar(cl, message)
    }

    override fun onRefreshSuccess(data: CarModelData?) {
        // Refreshed data takes the same path as cached data.
        onCacheSuccess(data)
    }

    override fun onRefreshStart() {
        msv.state = MultiStateLayout.STATE_LOADING
    }

    override fun onItemClick(
        adapter: SmartRecyclerAdapter<*, *>?,
        itemView: View?,
        position: Int,
        data: Any?
    ) {
        // A tap closes the selector before the result is posted. Only Car items post a result, and
        // toInt() cuts a Long id to Int, dropping the high bits of ids above the Int range.
        closeAll()
        if (data is Car) {
            SelectResult.post(mBrandId, mSeriesId, data.id.toInt(), data.name)
        }
    }

    override fun onItemAllClick(data: Any) {
        closeAll()
        // Choosing "all" posts car id 0 and uses the series name as the selected name.
        SelectResult.post(mBrandId, mSeriesId, 0, seriesName)
    }

    var seriesName = ""
    var brandName = ""

    /**
     * This does nothing unless the host activity is a CarSelectorActivity.
     */
    fun closeAll() {
        val activity = activity
        if (activity is CarSelectorActivity) {
            activity.closeAll()
        }
    }

    companion object {
        val KEY_BRAND_ID = "key_brand_id"
        val KEY_SERIES_ID = "key_series_id"
        val KEY_SERIES_NAME = "key_series_name"

        val KEY_BRAND_NAME = "key_brand_name"

        /**
         * Packs the ids and names under the same keys that onViewCreated reads, then hosts this
         * fragment by class name in CarSelectorActivity.
         */
        @JvmStatic
        fun open(
            helper: ContextHelper,
            brandId: Int,
            seriesId: Int,
            seriesName: String,
            brandName: String,
            carId: Long
        ) {
            val bundle = Bundle()
            bundle.putInt(KEY_BRAND_ID, brandId)
            bundle.putInt(KEY_SERIES_ID, seriesId)
            bundle.putString(KEY_SERIES_NAME, seriesName)
            bundle.putString(KEY_BRAND_NAME, brandName)
            bundle.putLong("CAR_ID", carId)
            CarSelectorActivity.open(helper, CarModelSelectorFragment::class.java.name, bundle, 1)
        }
    }
}
