/*
 * Shows a sortable, paged list of motorcycle results for a set of filter conditions, with the
 * active conditions in a horizontal chip strip above it. On view creation it builds the chip
 * strip, copies the price and conditions from the arguments into the presenter, builds the result
 * list and sort tabs, switches to loading and calls loadData. The presenter answers through the
 * interactor callbacks, which set the MultiStateLayout state, the title and the adapters.
 * Retrying, picking a sort tab or returning from the more-conditions screen resets to loading and
 * reloads. Leaving by home or back hands the current conditions back to the caller as RESULT_OK.
 */
package com.dorrorel.activity.ui.motorcycle.condition.selectresult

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

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.cars.adapter.CarSelectConditionAdapter
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity.SortItem
import com.dorrorel.activity.ui.motorcycle.condition.morecondition.MotoMoreConditionFragment
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.adapter.MotoConditionResultAdapter
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity.MotoItem
import com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import kotlinx.android.synthetic.main.fragment_car_condition_result_new.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(MotoConditionResultPresenter::class)
class MotoConditionResultFragment : BaseFragment<MotoConditionResultPresenter>(), MotoConditionResultInteractor, CarSelectConditionAdapter.ConditionRemoveListener, OnItemClickListener<MotoItem> {
    private var resultAdapter: MotoConditionResultAdapter? = null
    private var conditionAdapter: CarSelectConditionAdapter? = null
    /**
     * Used both to open the more-conditions screen and to recognise its answer in
     * onActivityResult, where a parameter of the same name shadows it, hence this.requestCode
     * there.
     */
    private val requestCode = 10011//请求码

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_car_condition_result_new, inflater, container)
    }

    /**
     * initConditionList runs before getDataFromIntent, so the chip adapter already exists when the
     * incoming conditions are pushed into it; otherwise the safe call there would drop the update.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setEmptyText()
        initConditionList()
        getDataFromIntent()
        initResultList()
        initSortTab()
        onRefreshStart()
        presenter.loadData()
        // The failure view doubles as a retry button: it goes back to the loading state and
        // repeats the first-page query.
        multi_state_view.failureView.setOnClickListener {
            multi_state_view.state = MultiStateLayout.STATE_LOADING
            presenter.loadData() }
    }

    fun initConditionList() {
        conditionAdapter = CarSelectConditionAdapter(presenter.getSelectConditions())
        rv_condition.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        conditionAdapter?.setListener(this)
        rv_condition.adapter = conditionAdapter
    }

    fun initResultList() {
        resultAdapter = MotoConditionResultAdapter(presenter.getCityName())
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = resultAdapter
        resultAdapter?.setOnItemClick(this)
        // Paging handshake: the list is marked loading here, then onMoreSuccess sets it idle or
        // onMoreFailure marks it failed.
        rv.setListener(object : EndlessRecyclerView.Listener {
            override fun onLoad() {
                rv.setLoading()
                presenter.next()
            }
        })
    }

    fun setEmptyText() {
        // The empty view may be absent, so the safe call skips it; its text view is looked up by
        // the widget library's own id and given a result-specific message.
        multi_state_view?.emptyView?.let {
            (it.findViewById<View>(com.dorrorel.lib.R.id.tv) as TextView).text = getString(R.string.text_car_result_empty)//更改异常提示
        }
    }

    /**
     * The total count, not the page size, fills the title format. Chips show only when conditions
     * remain, and the list jumps to the top because update replaces the whole list rather than
     * appending.
     */
    override fun onRefreshSuccess(seriesList: List<MotoItem>, seriesNum: Int, isFinal: Boolean) {
        setTitle(getString(R.string.text_moto_result_title, seriesNum))
        rv_condition.visibility = if (presenter.getSelectConditions().isNotEmpty()) View.VISIBLE else View.GONE
        multi_state_view.state = MultiStateLayout.STATE_CONTENT
        resultAdapter?.update(seriesList)
        rv?.run {
            scrollToPosition(0)
            rv.setLoadMoreEnable(isFinal)
        }
    }



    /**
     * Hides the chips while a query runs; onRefreshSuccess, onEmpty and updateSelects decide
     * whether they reappear.
     */
    fun onRefreshStart() {
        rv_condition.visibility = View.GONE
        multi_state_view.state = MultiStateLayout.STATE_LOADING
    }

    /**
     * The title falls back to a count of 0 using a different string than the success title, and
     * the snackbar carries the presenter's message.
     */
    override fun onRefreshFailure(message: String) {
        setTitle(getString(R.string.text_moto_condition_result_number, 0))
        multi_state_view.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showFailSnackBar(cl, message)
    }

    override fun onMoreSuccess(seriesList: List<MotoItem>, isFinal: Boolean) {
        resultAdapter?.addMore(seriesList)
        rv.setIdle()
        rv.setLoadMoreEnable(isFinal)
    }

    override fun onMoreFailure(message: String) {
        rv.setFailure()
        UIUtils.showFailSnackBar(cl, message)
    }

    /**
     * Visibility follows the list passed in, not the presenter's copy; when isToPosition is set
     * the strip scrolls toward its end so the newest chip is in view.
     */
    override fun updateSelects(mSelectConditions: ArrayList<CarCondition>, isToPosition: Boolean) {
        rv_condition.visibility = if (mSelectConditions.size > 0) View.VISIBLE else View.GONE
        conditionAdapter?.update(mSelectConditions)
        if (isToPosition){
            rv_condition.smoothScrollToPosition(mSelectConditions.size)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_mine_car_list_edit, menu)
    }

    /**
     * Chips stay visible on an empty result so the user can still remove a condition and widen the
     * search.
     */
    override fun onEmpty() {
        rv_condition.visibility = if (presenter.getSelectConditions().isNotEmpty()) View.VISIBLE else View.GONE
        setTitle(getString(R.string.text_moto_condition_result_number, 0))
        multi_state_view.state = MultiStateLayout.STATE_EMPTY
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Reuses the car list edit menu and only retitles its edit action as a change-condition
     * action.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.action_edit)
        item.title = getString(R.string.text_change_condition)
    }

    /**
     * Home finishes with a result and consumes the event; the edit action opens more conditions
     * and then reaches the super call at the end.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (activity != null) {
                    finishWithResult()
                }
                return true
            }
            R.id.action_edit -> openMoreCondition()
            else -> return super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A null condition is ignored; otherwise the list goes to loading and the removal, together
     * with this fragment, is handed to the presenter.
     */
    override fun remove(carCondition: CarCondition?) {
        if (carCondition != null) {
            onRefreshStart()
            presenter.removeSelects(carCondition,this)
        }
    }

    /**
     * Passes the current conditions and the presenter's request so the next screen starts from the
     * present filter.
     */
    fun openMoreCondition() {
        MotoMoreConditionFragment.openForResult(this, requestCode, presenter.getSelectConditions(),presenter.getCarConditionReq(),true)
    }

    /**
     * Reads the same two keys that openForResult writes; either value is null when the arguments
     * lack it, and both go to the presenter as they are.
     */
    fun getDataFromIntent() {
        val selectConditions: ArrayList<CarCondition>? = arguments?.getParcelableArrayList<CarCondition>("select_condition")
        val price = arguments?.getString("req_price")
        presenter.setIntenData(price,selectConditions)
        conditionAdapter?.update(presenter.getSelectConditions())
    }

    /**
     * Sets the result and finishes before returning false.
     */
    override fun onBackPressedSupport(): Boolean {
        finishWithResult()
        return false
    }

    /**
     * The cast requires getSelectConditions to return an ArrayList at runtime, and activity!!
     * throws if the fragment is detached; only the home path checks for an activity first.
     */
    fun finishWithResult() {
        val intent = Intent()
        intent.putParcelableArrayListExtra("select_condition", presenter.getSelectConditions() as ArrayList<out Parcelable>)//传递select_condition
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }

    /**
     * Only an OK answer to this fragment's own request counts, and data is then assumed non-null.
     * Conditions and price are set before loadData so the new query uses them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            val selectConditions = data!!.getParcelableArrayListExtra<CarCondition>("select_condition")
            presenter.setSelectConditions(selectConditions,this)
            presenter.setReqPrice(data.getStringExtra("req_price"))//更新配置
            onRefreshStart()
            presenter.loadData()
        }
    }

    /**
     * Throws if the item or its carId is null; the id is converted to Long for the detail screen.
     */
    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: MotoItem?) {
        MotoInfoFragment.open(this, data?.carId!!.toLong())
    }

    /**
     * Each tab shows an underline and blue title when selected, otherwise secondary text without
     * the line. Clicking the selected tab does nothing; any other tab moves the selection in the
     * presenter, redraws all tabs, sets the sort type from the tab id and reloads from the first
     * page.
     */
    fun initSortTab() {
        val sortTabAdapter = object : PowerAdapter<SortItem>(
                activity,
                R.layout.item_sort_tab_item,
                presenter.getSortTabList()
        ) {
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
                    if (item.isSelected) return@OnClickListener
                    presenter.resetSortTabSelect(item)
                    notifyDataSetChanged()
                    presenter.setSortType(item.id)
                    onRefreshStart()
                    presenter.loadData()
                })
            }
        }
        ll_sort_tab.adapter = sortTabAdapter
    }

    companion object {
        @JvmStatic
        fun openForResult(helper: ContextHelper, requestCode: Int, price: String?,selectCondition: List<CarCondition>) {
            val bundle = Bundle()
            bundle.putString("req_price", price)
            bundle.putParcelableArrayList("select_condition", selectCondition as ArrayList<CarCondition>)
            FragmentContainerActivity.openForResult(helper,requestCode,MotoConditionResultFragment::class.java.name,bundle,1)
        }
    }

    override fun onStart() {
        super.onStart();
    }

    override fun onDestroyView() {
        super.onDestroyView();
    }

}
