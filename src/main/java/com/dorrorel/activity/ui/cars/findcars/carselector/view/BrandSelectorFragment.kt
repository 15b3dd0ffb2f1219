/*
 * Shows car brands in a sectioned list with a letter index bar. The presenter fills it first from
 * cache and then from a refresh, reporting back through onCacheSuccess, onRefreshStart,
 * onRefreshSuccess and onRefreshFailure. Those callbacks switch the multi-state layout and feed
 * the adapter. Tapping a brand opens the series selector with the brand's id and name plus the
 * CAR_ID argument set by open. Tapping the all entry closes the selector activity and posts a
 * result.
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
import com.dorrorel.activity.ui.cars.findcars.carselector.adapter.BrandSelectorAdapter
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.LoadCacheInteractor
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.SelectorOnItemClickListener
import com.dorrorel.activity.ui.cars.findcars.carselector.presenter.BrandSelectorPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.CarBrand
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import kotlinx.android.synthetic.main.fragment_findcars_brand_selector.*
import nucleus5.factory.RequiresPresenter

/**
 * 品牌选择页，选择品牌之后进入车系选择页
 */
@RequiresPresenter(BrandSelectorPresenter::class)
class BrandSelectorFragment : BaseFragment<BrandSelectorPresenter>(), LoadCacheInteractor<CarBrands>, SelectorOnItemClickListener {

    /**
     * Stays null until setup runs from onViewCreated, so the letter-bar listener checks it before
     * use.
     */
    var mAdapter: BrandSelectorAdapter? = null

    fun closeAll() {
        // Does nothing when the host activity is not a CarSelectorActivity.
        if (activity is CarSelectorActivity) {
            (activity as CarSelectorActivity).closeAll()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setup()

        // Cache loading is requested before the network refresh, and the layout is then set to
        // loading until a callback switches it to content or failure.
        presenter.loadCache()
        presenter.refresh()

        msv.setState(MultiStateLayout.STATE_LOADING)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    fun setup() {
        setTitle(getString(R.string.text_car_result_brand))
        allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setHasOptionsMenu(true)

        val recyclerView = rv
        recyclerView.layoutManager = LayoutManager(context)
        mAdapter = BrandSelectorAdapter()
        recyclerView.adapter = mAdapter
        mAdapter?.setOnItemClick(this)
        // The touched letter is matched against the adapter's section headers in order, and the
        // list scrolls to the first header whose text equals it. For example, touching B scrolls
        // to the B header's sectionPosition. If the headers are empty or none match, the scroll
        // position is left unchanged.
        bar.setOnTouchLetterChangedListener { s ->
            if (mAdapter == null) {
                return@setOnTouchLetterChangedListener
            }

            val datas = mAdapter?.headers ?: return@setOnTouchLetterChangedListener

            if (datas.isEmpty()) {
                return@setOnTouchLetterChangedListener
            }
            for (i in datas.indices) {
                val sectionHeader = datas[i]
                if (sectionHeader != null && sectionHeader.text() == s) {
                    rv.scrollToPosition(sectionHeader.sectionPosition)
                    return@setOnTouchLetterChangedListener
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_findcars_brand_selector, inflater, container)
    }

    override fun onItemAllClick(data: Any) {
        closeAll()
        // Posts zero for all three numeric arguments, with the brand title string as the label.
        SelectResult.post(0, 0, 0, getString(R.string.text_car_result_brand))
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: Any?) {
        if (data is CarBrand) {
            // CAR_ID falls back to 0 when the fragment has no arguments or the key is absent.
            CarSeriesSelectorFragment.open(this, data.id, data.name, arguments?.getLong("CAR_ID", 0) ?: 0)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up button closes the screen through finish instead of the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCacheSuccess(t: CarBrands?) {
        // A null result leaves both the adapter and the layout state untouched, so a loading state
        // stays visible.
        t?.let {
            mAdapter?.update(t)

            msv.setState(MultiStateLayout.STATE_CONTENT)
        }
    }

    override fun onRefreshSuccess(t: CarBrands?) {
        // Refreshed brands take the same path as cached ones, replacing the adapter contents.
        onCacheSuccess(t)
    }

    override fun onRefreshFailure(message: String?) {
        // Shows the failure state and the message in a snackbar anchored on cl.
        msv.setState(MultiStateLayout.STATE_FAILURE)
        UIUtils.showFailSnackBar(cl, message)
    }

    override fun onRefreshStart() {
        msv.setState(MultiStateLayout.STATE_LOADING)
    }

    companion object {

        @JvmStatic
        fun open(helper: ContextHelper, carId: Long) {
            val arguments = Bundle()
            // Stored under CAR_ID so that onItemClick can pass it on to the series selector.
            arguments.putLong("CAR_ID", carId)
            CarSelectorActivity.open(helper, BrandSelectorFragment::class.java.name, arguments, 1)
        }
    }
}
