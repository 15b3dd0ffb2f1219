/*
 * Shows the motorcycle results for a set of selected conditions and an optional price, inside a
 * FragmentContainerActivity opened for a result. The launch arguments are handed to the presenter,
 * which then holds the selected conditions, the sort type and the paging state. The fragment asks
 * for data with loadData or next, and the presenter answers through the interactor callbacks such
 * as onRefreshSuccess, onEmpty, onRefreshFailure, onMoreSuccess, onMoreFailure and updateSelects.
 * Each full reload starts with onRefreshStart. On back, and on home while attached to an activity,
 * the presenter's current conditions go back to the caller as RESULT_OK.
 */
package com.dorrorel.activity.ui.newcar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity.SortItem
import com.dorrorel.activity.ui.motorcycle.condition.morecondition.MotoMoreConditionFragment
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.MotoConditionResultInteractor
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.MotoConditionResultPresenter
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.adapter.MotoConditionResultAdapter
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity.MotoItem
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import nucleus5.factory.RequiresPresenter

/**
 * Nucleus creates the presenter named here, so the presenter field is of this type.
 */
@RequiresPresenter(MotoConditionResultPresenter::class)
class MotoConditionResultFragment : BaseFragment<MotoConditionResultPresenter>(),
        MotoConditionResultInteractor, CarSelectConditionAdapter.ConditionRemoveListener, OnItemClickListener<MotoItem> {
    companion object {
        @JvmStatic
        fun openForResult(helper: ContextHelper, requestCode: Int, price: String?, selectCondition: List<CarCondition>) {
            val bundle = Bundle()
            bundle.putString("req_price", price)
            bundle.putParcelableArrayList("select_condition", selectCondition as ArrayList<out Parcelable>)
            FragmentContainerActivity.openForResult(helper, requestCode, MotoConditionResultFragment::class.java.name, bundle, 1)
        }
    }

    private var mAdapter: MotoConditionResultAdapter? = null
    private var mSelectAdapter: CarSelectConditionAdapter? = null
    /**
     * This code is only for the more-conditions screen, and onActivityResult matches on it.
     */
    private val REQUEST_MORE_CONDITION_CODE = 10011

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()
        // Without this, Android never calls onCreateOptionsMenu or onPrepareOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true)
    }

    /**
     * The order matters. initSelectAdapter must run before getDataFromIntent, because
     * getDataFromIntent pushes the conditions into mSelectAdapter, which would still be null
     * otherwise. The result adapter and the sort tabs are built after the presenter has received
     * the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(true,getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        initEmptyView()
        initSelectAdapter()
        getDataFromIntent()
        initConditionResultAdapter()
        initSortTab()
        onRefreshStart()
        presenter.loadData()
        val layout: MultiStateLayout = requireView().findViewById(R.id.multi_state_view)
        // A tap on the failure view shows loading and reloads the first page. Unlike
        // onRefreshStart, it leaves the visibility of the condition row unchanged.
        layout.failureView.setOnClickListener {
            val layout: MultiStateLayout = requireView().findViewById(R.id.multi_state_view)
            layout.setState(MultiStateLayout.STATE_LOADING);
            presenter.loadData()
        }
    }

    private fun initEmptyView() {
            // The null checks skip the text change when the layout or its empty view is absent.
            if (null != requireView().findViewById<MultiStateLayout>(R.id.multi_state_view)) {
                if(requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).emptyView != null) {
                   (requireView().findViewById<MultiStateLayout>(R.id.multi_state_view).emptyView.findViewById<TextView>(com.dorrorel.lib.R.id.tv) as TextView)
                            .text = getString(R.string.text_car_result_empty)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentView(R.layout.fragment_car_condition_result_new, inflater, container)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_mine_car_list_edit, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The inflated edit action is renamed at runtime to read as a change-conditions action.
        menu.findItem(R.id.action_edit).title = getString(R.string.text_change_condition)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home consumes the event and hands the conditions back without calling super. The edit
        // action falls through to super after opening the condition screen.
        if (item.itemId == android.R.id.home) {
            if (null != activity) setResult()
            return true
        }
        if (item.itemId == R.id.action_edit) {
            toCarConditionFragment()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The caller receives the presenter's current conditions, which may differ from the ones
     * passed in after removals or edits. Then the host activity finishes.
     */
    private fun setResult() {
        val intent = Intent()
        val selectConditions: List<CarCondition>? = presenter.getSelectConditions()
        intent.putParcelableArrayListExtra("select_condition", selectConditions as ArrayList<out Parcelable>)
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }

    private fun getDataFromIntent() {
        // With no arguments, both values reach the presenter as null.
        val list: ArrayList<CarCondition>? = arguments?.getParcelableArrayList("select_condition")
        val price: String? = arguments?.getString("req_price")
        presenter.setIntenData(price, list)
        mSelectAdapter?.update(presenter.getSelectConditions())
    }

    private fun initSortTab() {//排序方式
        // Every sort item is drawn from the presenter's list. Only a selected item shows the
        // underline and the blue title.
        val adapter = object : PowerAdapter<SortItem>(activity, R.layout.item_sort_tab_item, presenter.getSortTabList()) {
            override fun convert(holder: BaseViewHolder, item: SortItem) {
                holder.setText(com.dorrorel.data.R.id.tv_title, item.title)
                if (item.isSelected) {
                    holder.setVisible(R.id.view_line, true)
                    holder.setTextColor(com.dorrorel.data.R.id.tv_title, resources.getColor(R.color.color_blue_normal))
                } else {
                    holder.setVisible(R.id.view_line, false)
                    holder.setTextColor(com.dorrorel.data.R.id.tv_title, resources.getColor(R.color.color_text_secondary_dark))
                }
                holder.setOnClickListener(com.dorrorel.data.R.id.tv_title, View.OnClickListener {
                    // A tap on the tab that is already selected does nothing. Any other tap moves
                    // the selection in the presenter, redraws the tabs, stores the new sort id and
                    // reloads from the first page.
                    if (item.isSelected) return@OnClickListener
                    presenter.resetSortTabSelect(item);
                    notifyDataSetChanged();
                    presenter.setSortType(item.id)
                    onRefreshStart()
                    presenter.loadData()
                });
            }
        }
        requireView().findViewById<LimitedListView>(R.id.ll_sort_tab).adapter = adapter

    }

    /**
     * This hides the selected-condition row during loading. onRefreshSuccess and onEmpty show it
     * again only when at least one condition remains.
     */
    fun onRefreshStart() {
        requireView().findViewById<RecyclerView>(R.id.rv_condition).visibility  = View.GONE
        val layout: MultiStateLayout = requireView().findViewById(R.id.multi_state_view)
        layout.setState(MultiStateLayout.STATE_LOADING)
    }

    private fun initConditionResultAdapter() {
        mAdapter = MotoConditionResultAdapter(presenter.getCityName())
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setLayoutManager(LinearLayoutManager(activity))
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setAdapter(mAdapter)
        mAdapter?.setOnItemClick(this)
        // Reaching the end of the list shows the loading footer and asks the presenter for the
        // next page. The reply arrives in onMoreSuccess or onMoreFailure.
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setListener(EndlessRecyclerView.Listener {
            requireView().findViewById<EndlessRecyclerView>(R.id.rv).setLoading()
            presenter.next()
        })
    }

    /**
     * This builds a horizontal row of condition chips. A tap to remove a chip comes back through
     * remove.
     */
    private fun initSelectAdapter() {//列表上方的已选条件
        mSelectAdapter = CarSelectConditionAdapter(presenter.getSelectConditions())
        requireView().findViewById<RecyclerView>(R.id.rv_condition).setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
        mSelectAdapter?.setListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_condition).setAdapter(mSelectAdapter)
    }

    /**
     * A null condition is ignored. Otherwise the loading state is shown, and the presenter gets
     * this fragment as the callback for the removal.
     */
    override fun remove(carCondition: CarCondition?) {
        if (carCondition != null) {
            onRefreshStart()
           presenter.removeSelects(carCondition, this)
        }
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: MotoItem?) {
        // This opens the detail screen for the tapped item's carId. The item and its carId must be
        // non-null, or the !! throws.
        MotoInfoFragment.open(this, data?.carId!!.toLong())
    }

    /**
     * The title shows the total count from seriesNum, not the size of this page. The list jumps
     * back to the top because update replaces its contents.
     */
    override fun onRefreshSuccess(seriesList: List<MotoItem>, seriesNum: Int, isFinal: Boolean) {
        setTitle(getString(R.string.text_moto_result_title, seriesNum))
        requireView().findViewById<RecyclerView>(R.id.rv_condition).visibility = if (presenter.getSelectConditions().isNotEmpty()) View.VISIBLE else View.GONE
        val layout: MultiStateLayout = requireView().findViewById(R.id.multi_state_view)
        layout.setState(MultiStateLayout.STATE_CONTENT)
        mAdapter?.update(seriesList)
        if (null != requireView().findViewById<EndlessRecyclerView>(R.id.rv)) {
            requireView().findViewById<EndlessRecyclerView>(R.id.rv).scrollToPosition(0)
            requireView().findViewById<EndlessRecyclerView>(R.id.rv).setLoadMoreEnable(isFinal)
        }
    }

    override fun onRefreshFailure(message: String) {
        // Failure and empty results use a different title string from success, with the count
        // fixed at 0.
        setTitle(getString(R.string.text_moto_condition_result_number, 0))
        val layout: MultiStateLayout = requireView().findViewById(R.id.multi_state_view)
        layout.setState(MultiStateLayout.STATE_FAILURE)
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), message);
    }

    override fun onEmpty() {
        requireView().findViewById<RecyclerView>(R.id.rv_condition).visibility = if (presenter.getSelectConditions().isNotEmpty()) View.VISIBLE else View.GONE
        setTitle(getString(R.string.text_moto_condition_result_number, 0))
        val layout: MultiStateLayout = requireView().findViewById(R.id.multi_state_view)
        layout.setState(MultiStateLayout.STATE_EMPTY)
    }

    /**
     * addMore appends to the existing items. setIdle clears the loading footer that the endless
     * listener set.
     */
    override fun onMoreSuccess(seriesList: List<MotoItem>, isFinal: Boolean) {
        mAdapter?.addMore(seriesList)
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setIdle()
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setLoadMoreEnable(isFinal)
    }

    override fun onMoreFailure(message: String) {
        // The footer switches to its failure state, while the loaded items stay visible.
        requireView().findViewById<EndlessRecyclerView>(R.id.rv).setFailure()
        UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), message);
    }

    override fun updateSelects(mSelectConditions: ArrayList<CarCondition>, isToPosition: Boolean) {
        // The row is hidden once the last condition is removed. With isToPosition, it scrolls to
        // the index equal to the count, toward the end of the row.
        requireView().findViewById<RecyclerView>(R.id.rv_condition).visibility = if (mSelectConditions.size > 0) View.VISIBLE else View.GONE
        mSelectAdapter?.update(mSelectConditions)
        if (isToPosition) {
            requireView().findViewById<RecyclerView>(R.id.rv_condition).smoothScrollToPosition(mSelectConditions.size)
        }
    }

    private fun toCarConditionFragment() {
        // This passes the current conditions and the presenter's request to the more-conditions
        // screen. Its answer comes back in onActivityResult under REQUEST_MORE_CONDITION_CODE.
        MotoMoreConditionFragment.openForResult(this, REQUEST_MORE_CONDITION_CODE, presenter.getSelectConditions(), presenter.getCarConditionReq(), true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result replaces both the conditions and the price, then reloads. data and its
        // "select_condition" list must be present, or the !! throws. Other results are ignored.
        if (resultCode == Activity.RESULT_OK && REQUEST_MORE_CONDITION_CODE == requestCode) {
            val selectConditions: ArrayList<CarCondition> = data!!.getParcelableArrayListExtra("select_condition")!!
            presenter.setSelectConditions(selectConditions, this)
            presenter.setReqPrice(data.getStringExtra("req_price"))
            onRefreshStart()
            presenter.loadData()
        }
    }

    /**
     * Back always returns the conditions and finishes the activity before returning false.
     */
    override fun onBackPressedSupport(): Boolean {
        setResult()
        return false
    }
}
