/*
 * Shows the quick-filter conditions held by CarCompareUtil and lets the user toggle their values,
 * re-running presenter.filterCars after each change. The presenter reports back through
 * CarConfigFilterInterator, and those callbacks set the confirm button's text and enabled state.
 * On confirm, the presenter's current selections are posted as a FilterConditionEvent and the
 * slide page closes. onCreate must inject the presenter and hand it the arguments before setup
 * triggers the first filter.
 */
package com.dorrorel.activity.ui.cars.carconfig.configfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.SlideActivity
import com.dorrorel.activity.ui.cars.carconfig.configfilter.adapter.CarConfigFilterAdapter
import com.dorrorel.activity.ui.cars.carconfig.eventbugutil.FilterConditionEvent
import com.dorrorel.activity.ui.cars.util.CarCompareUtil
import com.dorrorel.basic.ext.isPortrait
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.ContrastCarCondition
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import kotlinx.android.synthetic.main.fragment_compare_condition_filter.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus

@RequiresPresenter(CarConfigFilterPresenter::class)
class CarConfigFilterFragment : BaseFragment<CarConfigFilterPresenter>(),
    OnItemClickListener<ContrastCarCondition.ContrastCarValue>, CarConfigFilterInterator {

    /**
     * Created only once, so if the view is rebuilt the existing adapter is reused without calling
     * refreshData again.
     */
    private var mAdapter: CarConfigFilterAdapter? = null
    /**
     * The same condition objects the adapter displays; taps change their isSelected flags in
     * place, and filterCars reads them from this list.
     */
    private var mData: List<ContrastCarCondition>? = null

    /****
     * 跳转到车款筛选
     */
    companion object {
        const val KEY_SERIES_ID = "series_id"
        const val KEY_CITY_ID = "city_id"

        /**
         * Puts the series and city ids into extras and opens this fragment inside a SlideActivity
         * by class name; onCreate passes these arguments to the presenter.
         */
        fun open(helper: ContextHelper, seriesId: Long, cityId: Long) {
            val extras = Bundle().apply {
                putLong(KEY_SERIES_ID,seriesId)
                putLong(KEY_CITY_ID,cityId)
            }

            SlideActivity.open(
                helper,
                CarConfigFilterFragment::class.java.name,
                extras
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In landscape the page finishes with 4 and returns before the options menu, presenter
        // injection or argument parsing happen.
        if (!isPortrait()) {
            finish(4)
            return
        }
        setHasOptionsMenu(true)
        injectorPresenter()
        presenter.getBundleData(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_compare_condition_filter, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            close()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setup() {
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setTitle(R.string.text_faster_filter)

        rv.isNestedScrollingEnabled = false

        // If getInstance returns null, mData is left unchanged, which on first setup leaves it
        // null, so the adapter gets no data and no filter runs.
        CarCompareUtil.getInstance()?.let {
            mData = it.allConditions
        }
        if (mAdapter == null) {
            mAdapter = CarConfigFilterAdapter()
            mAdapter?.refreshData(mData)
        }
        // Shows the in-progress text until the first filter callback replaces it.
        btn_confirm.text = getString(R.string.text_filter_car_filtering)
        rv.layoutManager = mAdapter!!.createLayoutManager(requireContext())
        rv.adapter = mAdapter
        mAdapter!!.setOnItemClick(this)
        // Runs the filter once on open so the button shows a count before any tap.
        mData?.let {
            presenter.filterCars(it, this@CarConfigFilterFragment)
        }
        btn_confirm.setOnClickListener {
            //更新条件
            val carYear = presenter.carYear
            val transmissionType = presenter.transmission
            val displacement = presenter.displacement
            val peakpower = presenter.peakpower
            val pedm = presenter.pedm

            EventBus.getDefault().post(
                FilterConditionEvent(
                carYear, transmissionType, displacement, peakpower, pedm
            )
            )
            close()
        }
    }

    /**
     * Disabled values are ignored. carYear is single-choice: tapping the selected year does
     * nothing, while tapping year B when A is selected clears A and then selects B. Other types
     * simply toggle, so several can be selected.
     */
    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>, itemView: View, position: Int, data: ContrastCarCondition.ContrastCarValue) {
        if (!data.isEnable) {
            return
        }
        if ("carYear" == data.type) {
            if (data.isSelected) {
                return
            } else {
                unSelectAllItems(data)
            }
        }
        data.isSelected = !data.isSelected
        // Refreshes all rows because unSelectAllItems may have changed rows other than the tapped
        // one.
        adapter.notifyDataSetChanged()
        mData?.let {
            presenter.filterCars(it, this@CarConfigFilterFragment)
        }
    }

    /**
     * 取消所有条件的选中
     */
    private fun unSelectAllItems(data: ContrastCarCondition.ContrastCarValue) {
        var values: List<ContrastCarCondition.ContrastCarValue>? = null
        // Only the first condition whose type matches has its values cleared.
        val conditions = mData?.filter {
            it.type == data.type
        }
        conditions?.firstOrNull()?.let {
            values = it.values
        }
        values?.forEach {
            it.isSelected = false
        }
    }

    /**
     * slide close
     */
    private fun close() {
        // Does nothing when the host is not a SlideActivity.
        if (activity is SlideActivity) {
            (activity as SlideActivity).close()
        }
    }

    override fun onFilterBegin() {
        btn_confirm.text = getString(R.string.text_filter_car_filtering)
    }

    override fun onFilterSuccess(carCount: Int) {
        updateBtnStatus(carCount)
    }


    override fun onFilterFail(errMsg: String) {
        // The button is disabled on failure, and errMsg is not shown.
        btn_confirm.text = getString(R.string.text_filter_car_filter_fail)
        btn_confirm.isClickable = false
        btn_confirm.isEnabled = false
    }

    private fun updateBtnStatus(size: Int) {
        btn_confirm.text = getString(R.string.text_filter_car_result, size)
        // A count of 0 disables confirm; any other count re-enables it, undoing an earlier zero or
        // failure.
        if (size == 0) {
            btn_confirm.isClickable = false
            btn_confirm.isEnabled = false
        } else {
            btn_confirm.isClickable = true
            btn_confirm.isEnabled = true
        }
    }

}
