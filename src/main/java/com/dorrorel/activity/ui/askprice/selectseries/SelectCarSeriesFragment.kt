/*
 * Shows the car series for an id and type passed in as arguments, and returns the tapped series to
 * the caller as an activity result. openForResult puts id and type in a bundle and hosts this
 * fragment in a container activity. When the view is created, the fragment hands them to the
 * presenter and then starts the load. The presenter answers through onShowData, onShowEmpty or
 * onShowFailure, and each one switches the multi-state layout. A click attaches the presenter's
 * desc to the item and finishes with RESULT_OK.
 */
package com.dorrorel.activity.ui.askprice.selectseries

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.askprice.entity.SeriesItem
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SelectCarSeriesPresenter::class)
class SelectCarSeriesFragment :
    BaseFragment<SelectCarSeriesPresenter>(),
    SelectCarSeriesIteractor,
    SelectCarSeriesAdapter.ItemClickListener {

    companion object {

        const val KEY_ID = "Id"
        const val KEY_TYPE = "type"
        const val KEY_SERIES = "series"

        @JvmStatic
        fun openForResult(helper: ContextHelper, requestCode: Int, id: Int, type: Int) {
            val args = Bundle()
            args.putInt(KEY_ID, id)
            args.putInt(KEY_TYPE, type)
            FragmentContainerActivity.openForResult(helper, requestCode, SelectCarSeriesFragment::class.java.name, args, 1)
        }
    }

    private val mRv: RecyclerView by bindView(R.id.rv)
    private val msl: MultiStateLayout by bindView(com.dorrorel.comp.articles.R.id.msl)
    private val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would not receive the home-button click handled in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return setContentViewKt(inflater.inflate(com.dorrorel.activity.R.layout.fragment_ask_price_select_car_series, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("选择车系")
        allowBack(true, getResourcesId(context, com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector))
        // getInt yields 0 for an absent key, and the elvis covers null arguments, so both values
        // fall back to 0.
        val id = arguments?.getInt(KEY_ID) ?: 0
        val type = arguments?.getInt(KEY_TYPE) ?: 0
        // setParam has to run before load, because the request reads id and type when it runs.
        presenter.setParam(id, type)
        presenter.load()

        initView()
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

    private fun initView() {
        // Tapping the failure view shows loading again and reruns the same request with the stored
        // id and type.
        msl.failureView.setOnClickListener {
            // 1: loading
            msl.state = MultiStateLayout.STATE_LOADING
            presenter.load()
        }
    }

    override fun onShowFailure(msg: String) {
        // 2: failure
        msl.state = MultiStateLayout.STATE_FAILURE
        showSnackBar(mCl, msg)
    }

    override fun onShowData(series: List<SeriesItem>) {
        // 0: content
        msl.state = MultiStateLayout.STATE_CONTENT
        // Each successful load builds a new adapter and layout manager, which replaces any list
        // shown earlier.
        val carBrandAdapter = SelectCarSeriesAdapter()
        carBrandAdapter.setData(series)
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = carBrandAdapter
        carBrandAdapter.setListener(this)
    }

    override fun onShowEmpty() {
        // 3: empty
        msl.state = MultiStateLayout.STATE_EMPTY
    }

    override fun onItemClick(seriesItem: SeriesItem) {
        val intent = Intent()
        // desc holds what the presenter stored on the last non-empty load, or "" if there has been
        // none.
        seriesItem.desc = presenter.desc
        // The cast makes the call use putExtra's Parcelable overload.
        intent.putExtra(KEY_SERIES, seriesItem as Parcelable)
        activity!!.setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
