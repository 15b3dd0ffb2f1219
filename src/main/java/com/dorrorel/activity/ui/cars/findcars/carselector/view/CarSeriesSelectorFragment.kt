/*
 * Shows the car series of one brand inside the car selector flow. open() packs the brand id, brand
 * name and car id into a Bundle and starts CarSelectorActivity with this fragment, and
 * onViewCreated reads them back, wires the list and asks the presenter to load cached series.
 * Results arrive through the LoadCacheInteractor callbacks, which move the MultiStateLayout
 * between loading, content and failure. Tapping a series opens CarModelSelectorFragment, while the
 * "all" entry closes the selector and posts a brand-only result.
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
import com.dorrorel.activity.ui.cars.findcars.carselector.adapter.CarSeriesSelectorAdapter
import com.dorrorel.activity.ui.cars.findcars.carselector.data.CarSeriesData
import com.dorrorel.activity.ui.cars.findcars.carselector.data.CarSeriesInfo
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.LoadCacheInteractor
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.SelectorOnItemClickListener
import com.dorrorel.activity.ui.cars.findcars.carselector.presenter.CarSeriesSelectorPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import kotlinx.android.synthetic.main.fragment_findcars_car_series_selector.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarSeriesSelectorPresenter::class)
class CarSeriesSelectorFragment : BaseFragment<CarSeriesSelectorPresenter>(), LoadCacheInteractor<CarSeriesData?>, SelectorOnItemClickListener {
    var mAdapter: CarSeriesSelectorAdapter? = null
    var mBrandName: String = ""
    var mBrandId: Int = 0
    var mCarId: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.fragment_findcars_car_series_selector, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to an empty name and ids of 0. The car id is read with the
        // literal "CAR_ID" key, so it must stay identical to the key written in open().
        mBrandName = arguments?.getString(KEY_BRAND_NAME) ?: ""
        mBrandId = arguments?.getInt(KEY_BRAND_ID) ?: 0
        mCarId = arguments?.getLong("CAR_ID") ?: 0L
        // setup() runs before loadCache so that results reaching onCacheSuccess find an adapter.
        // Because the adapter is called through ?., a result arriving earlier would be silently
        // dropped.
        setup()
        presenter.loadCache(mBrandId)
        // loading
        msv.state = MultiStateLayout.STATE_LOADING
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow enabled by allowBack in setup() finishes the screen instead of going up.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setup() {
        setTitle(mBrandName)
        allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setHasOptionsMenu(true)
        rv.layoutManager = LayoutManager(context)
        mAdapter = CarSeriesSelectorAdapter()
        rv.adapter = mAdapter
        // This fragment receives both ordinary row taps through onItemClick and the "all" tap
        // through onItemAllClick.
        mAdapter?.setOnItemClick(this)
        ic_close.setOnClickListener { closeAll() }
    }

    /**
     * The call does something only when the host is CarSelectorActivity; in any other host it does
     * nothing.
     */
    fun closeAll() {
        val activity = activity
        if (activity is CarSelectorActivity) {
            activity.closeAll()
        }
    }

    override fun onCacheSuccess(data: CarSeriesData?) {
        // A null result returns early, so the layout keeps its current state, for example loading.
        if (data == null)
            return

        mAdapter?.update(data)
        // content
        msv.state = MultiStateLayout.STATE_CONTENT
    }

    override fun onRefreshFailure(message: String?) {
        // error
        msv.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showFailSnackBar(cl, message)
    }

    /**
     * Refreshed data is shown exactly like cached data, including the switch to content.
     */
    override fun onRefreshSuccess(data: CarSeriesData?) {
        onCacheSuccess(data)
    }

    override fun onRefreshStart() {
        // loading
        msv.state = MultiStateLayout.STATE_LOADING
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: Any?) {
        if (data is CarSeriesInfo) {
            // The series id is converted with toInt(), so it must fit in an Int. A missing series
            // name is passed as an empty string.
            CarModelSelectorFragment.open(this, mBrandId, data.id.toInt(), data.name ?: "", mBrandName, mCarId)
        }
    }

    override fun onItemAllClick(data: Any) {
        closeAll()
        // The selector is closed first, then the result carries the brand id and name with 0 for
        // both middle values.
        SelectResult.post(mBrandId, 0, 0, mBrandName)
    }

    companion object {
        val KEY_BRAND_ID = "key_brand_id"
        val KEY_BRAND_NAME = "key_brand_name"

        @JvmStatic
        fun open(helper: ContextHelper, brandId: Int, name: String, carId: Long) {
            val bundle = Bundle()
            bundle.putInt(KEY_BRAND_ID, brandId)
            bundle.putString(KEY_BRAND_NAME, name)
            bundle.putLong("CAR_ID", carId)
            CarSelectorActivity.open(helper, CarSeriesSelectorFragment::class.java.name, bundle, 1)
        }
    }
}
