/*
 * Lets the user pick motorcycle brands as search conditions from a letter-indexed list, shows the
 * picks in a horizontal strip, and returns them to the caller. The caller passes its current
 * conditions under "select_condition". onViewCreated hands them to the presenter, then loads
 * cached data and then fresh data. The presenter redraws the screen through the
 * MotoBrandConditionInteractor callbacks. Brand taps and chip removals go to the presenter with
 * this fragment as the callback target, and tapping tv_num sends the presenter's selections back
 * as the activity result.
 */
package com.dorrorel.activity.ui.motorcycle.condition.brandcondition

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.cars.adapter.CarSelectConditionAdapter
import com.dorrorel.activity.ui.cars.findcars.carcondition.brandcondition.CarBrandsAdapter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.views.FancyIndexer
import com.dorrorel.data.entity.CarBrand
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import nucleus5.factory.RequiresPresenter

/**
 * Nucleus builds a MotoBrandConditionPresenter for this fragment, so the presenter property is
 * ready by onViewCreated.
 */
@RequiresPresenter(MotoBrandConditionPresenter::class)
class MotoBrandConditionFragment : BaseFragment<MotoBrandConditionPresenter>(), MotoBrandConditionInteractor, OnItemClickListener<Any?>, CarSelectConditionAdapter.ConditionRemoveListener {

    private var linearLayoutManager: LinearLayoutManager? = null

    companion object {
        @JvmStatic
        fun openForResult(helper: ContextHelper, requestCode: Int, selectConditions: List<CarCondition>) {
            val args = Bundle()
            // Callers must pass an actual ArrayList, because the cast throws for any other List
            // implementation.
            args.putParcelableArrayList("select_condition", selectConditions as ArrayList<CarCondition>)
            FragmentContainerActivity.openForResult(helper, requestCode, MotoBrandConditionFragment::class.java.name, args, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked, so
        // the reset item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_brand_condition, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.text_search_filter_brand))
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        // If there are no arguments, the presenter keeps whatever selections it already holds.
        arguments?.let {
            presenter.setSelects(it.getParcelableArrayList("select_condition"))
        }

        // Kept as a field so that the letter indexer and toTop can scroll the brand list later.
        linearLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = linearLayoutManager

        // Must run after setSelects, because the strip adapter is built from the presenter's
        // selection list.
        initSelectAdapter()

        // The cache loads first. onRefreshFailure later asks isCacheSuccessed to decide whether a
        // network failure blanks the screen.
        presenter.loadCache()
        presenter.loadData()

        requireView().findViewById<TextView>(R.id.tv_num)
            .setOnClickListener {
                val intent = Intent()
                // This has the same ArrayList requirement as openForResult. The selections are
                // read when tapped, so they include every change made on this screen.
                intent.putParcelableArrayListExtra("select_condition", presenter.getSelectConditions() as java.util.ArrayList<CarCondition>)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                finish()
            }

        requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).failureView.setOnClickListener {
            // Retry switches back to the loading state before reloading, so the failure view
            // disappears while the request runs.
            requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).state = MultiStateLayout.STATE_LOADING
            presenter.loadData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_mine_car_list_edit, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val editItem = menu.findItem(R.id.action_edit)
        // Reuses the edit menu layout but relabels its action as a reset of the chosen conditions.
        editItem.title = getString(R.string.text_car_condition_reset)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no
            // updated list.
            android.R.id.home -> {
                if (activity != null) {
                    activity!!.finish()
                }
                return true
            }
            // There is no return here, so after the reset the call falls through to
            // super.onOptionsItemSelected.
            R.id.action_edit -> presenter.resetSelects(this)
        }
        return super.onOptionsItemSelected(item)
    }

    private var mSelectAdapter: CarSelectConditionAdapter? = null


    private fun initSelectAdapter() {
        mSelectAdapter = CarSelectConditionAdapter(presenter.getSelectConditions())
        requireView().findViewById<RecyclerView>(R.id.rv_condition).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mSelectAdapter?.setListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_condition).adapter = mSelectAdapter
    }

    private var mAdapter: CarBrandsAdapter? = null


    override fun onRefreshSuccess(carBrands: List<CarBrands.Letter>) {

        requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).state = MultiStateLayout.STATE_CONTENT
        // The adapter and its click listener are attached only on the first success. Later
        // refreshes update the existing adapter in place.
        if (mAdapter == null) {
            mAdapter = CarBrandsAdapter(carBrands)
            requireView().findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
            mAdapter?.setOnItemClick(this)
        } else {
            mAdapter?.update(carBrands)
        }

        // Re-registered on every success, replacing the previous listener. A touched letter
        // scrolls to the first header whose text matches it, and places that header at the top. If
        // no header matches, the list does not move.
        requireView().findViewById<FancyIndexer>(R.id.fi_index).setOnTouchLetterChangedListener(object : FancyIndexer.OnTouchLetterChangedListener {
            override fun onTouchLetterChanged(s: String?) {
                if (mAdapter?.headers != null) {
                    for (h in mAdapter!!.headers) {
                        if (h != null && h.text() == s) {
                            linearLayoutManager?.scrollToPositionWithOffset(h.sectionPosition, 0)
                            break
                        }
                    }
                }
            }
        })
    }

    override fun updateSelects(selects: ArrayList<CarCondition>) {
        // The strip is hidden when nothing is selected. For example, size 0 gives GONE.
        requireView().findViewById<RecyclerView>(R.id.rv_condition).visibility = if (selects.size > 0) View.VISIBLE else View.GONE
        mSelectAdapter?.update(selects)
    }

    override fun onRefreshFailure(message: String?) {
        // If cached data is already shown, it stays on screen and only the snackbar reports the
        // error.
        if (!presenter.isCacheSuccessed()) {
            requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).state = MultiStateLayout.STATE_FAILURE
        }
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), message)
    }

    override fun updateData(letters: List<CarBrands.Letter>) {
        // The letters argument is ignored. This only redraws whatever data mAdapter already holds,
        // and does nothing before the first successful load.
        mAdapter?.let {
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun updateSelectsToPosition(selects: ArrayList<CarCondition>) {
        requireView().findViewById<RecyclerView>(R.id.rv_condition).visibility = if (selects.size > 0) View.VISIBLE else View.GONE
        mSelectAdapter?.update(selects)
        // Scrolls to index selects.size. For example, with 3 selections it targets position 3, one
        // past the last index of 2.
        requireView().findViewById<RecyclerView>(R.id.rv_condition).smoothScrollToPosition(selects.size)
    }

    override fun toTop() {
        linearLayoutManager?.scrollToPositionWithOffset(0, 0)
    }

    override fun remove(carCondition: CarCondition?) {
        // A null condition is ignored.
        carCondition?.let {
            presenter.removeSelects(it, this)
        }
    }

    override fun onItemClick(smartRecyclerAdapter: SmartRecyclerAdapter<*, *>?, view: View?, position: Int, data: Any?) {
        // The flag is flipped and the row redrawn before the presenter is told, so the presenter
        // receives the already-toggled brand.
        val item = data as CarBrand
        item.isSelected = !item.isSelected
        mAdapter?.notifyItemChanged(position)
        presenter.setSelectBrand(item, this)
    }
}
