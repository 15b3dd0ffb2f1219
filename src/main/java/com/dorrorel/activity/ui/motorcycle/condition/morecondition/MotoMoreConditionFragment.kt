/*
 * Runs a screen for choosing motorcycle filter conditions. It shows a vertical list of condition
 * groups, a horizontal strip of chosen conditions and a count button. Each user action (a pick, a
 * chip removal, a reset or a price choice) goes to MotoMoreConditionPresenter, which answers
 * through the MotoMoreConditionInteractor callbacks below to redraw the list, the strip and the
 * count. Arguments from openForResult seed the presenter before any load starts. The brand and
 * result screens send changed selections back through onActivityResult.
 */
package com.dorrorel.activity.ui.motorcycle.condition.morecondition

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.cars.adapter.CarSelectConditionAdapter
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionSelectListener
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.ConditionItem
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.Conditions
import com.dorrorel.activity.ui.motorcycle.condition.brandcondition.MotoBrandConditionFragment
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity.MotoConditionReq
import com.dorrorel.activity.ui.newcar.MotoConditionResultFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.CarCondition

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_moto_more_condition.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(MotoMoreConditionPresenter::class)
class MotoMoreConditionFragment: BaseFragment<MotoMoreConditionPresenter>(), MotoMoreConditionInteractor, CarSelectConditionAdapter.ConditionRemoveListener,
        MoreConditionSelectListener {
    /**
     * The two request codes tell onActivityResult which child screen answered, so they must stay
     * distinct.
     */
    private val CONDITION_RESULT_REQUEST_CODE = 10001
    private val REQUEST_CAR_BRAND_CODE: Int = 10002

    private var mContentAdapter: MotoMoreConditionAdapter? = null


    private var mSelectAdapter: CarSelectConditionAdapter? = null

    /**
     * Read from the "is_result_page" argument. Without arguments, or through the short
     * openForResult, it stays false and tapping tv_num opens a new result screen.
     */
    private var isFromResultPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()
        // Without this, onCreateOptionsMenu is never called and the reset item does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_moto_more_condition, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.text_car_condition))
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        // The arguments are read before the loads below so the presenter already holds the
        // selections and the request. If "car_condition_req" is absent, the safe cast passes null
        // to setReq.
        if (arguments != null) {
            isFromResultPage = arguments!!.getBoolean("is_result_page")
            presenter.setSelects(arguments!!.getParcelableArrayList<CarCondition>("select_condition"))
            presenter.setReq(arguments!!.getParcelable<Parcelable>("car_condition_req") as? MotoConditionReq)
        }

        // The cache loads before the network. The searching text is set before loadNumber so a
        // reply overwrites it. Both adapters are still null here, so a callback that arrives
        // before the init calls is skipped by the safe calls.
        presenter.loadCache()
        presenter.loadData()
        onStartRequestNum()
        presenter.loadNumber()
        initContentRecyclerView()
        initSelectAdapter()

        // Retry switches to the loading state and reloads only the content list, not the count.
        multi_state_view.failureView.setOnClickListener {
            // loading state
            multi_state_view.state = MultiStateLayout.STATE_LOADING
            presenter.loadData()
        }
        tv_num.setOnClickListener {
            if (isFromResultPage) {
                val intent = Intent()
                // The "select_condition" and "req_price" extras are what the calling page receives
                // when this screen was opened from it.
                intent.putParcelableArrayListExtra("select_condition",
                        presenter.getSelectConditions() as ArrayList<CarCondition>)
                intent.putExtra("req_price", presenter.getCarConditionReq().selectPrice)
                activity!!.setResult(RESULT_OK, intent)
                this.finish()
            } else {
                // The result screen's answer comes back in onActivityResult under
                // CONDITION_RESULT_REQUEST_CODE.
                MotoConditionResultFragment.openForResult(this, CONDITION_RESULT_REQUEST_CODE, presenter.getCarConditionReq().selectPrice, presenter.getSelectConditions())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Back finishes the host without setting a result, so a caller gets RESULT_CANCELED and
        // keeps its own selection.
        if (item.itemId == android.R.id.home) {
            if (activity != null) {
                activity!!.finish()
            }
            return true
        } else if (item.itemId == R.id.action_edit) {
            presenter.resetSelects(this)
            removePriceSelects()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_mine_car_list_edit, menu)
    }


    /**
     * Retitles the shared menu's edit item with the reset label each time the menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val editItem = menu.findItem(R.id.action_edit)
        editItem.title = getString(R.string.text_car_condition_reset)
    }

    private fun initSelectAdapter() {
        // The strip starts from the presenter's selection list, which the arguments filled
        // earlier.
        mSelectAdapter = CarSelectConditionAdapter(presenter.getSelectConditions())
        rv_condition.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mSelectAdapter?.setListener(this)
        rv_condition.adapter = mSelectAdapter
    }

    private fun initContentRecyclerView() {
        mContentAdapter = MotoMoreConditionAdapter(this)
        rv_content.layoutManager = LinearLayoutManager(context)
        rv_content.adapter = mContentAdapter
    }

    override fun onStartRequestNum() {
        tv_num.text = resources.getString(R.string.text_car_condition_searching)
    }

    override fun onResultNumSuccess(seriesNum: Int) {
        // The count is formatted into the result string; for example, 12 shows that string with
        // 12, and the button is then styled as active.
        tv_num.text = resources.getString(R.string.text_moto_condition_result_number, seriesNum)
        NumStatus(true)
    }

    /**
     * true applies the pressed background and white text; false applies a grey background and
     * secondary text after a failed count.
     */
    private fun NumStatus(isSuccess: Boolean) {
        if (isSuccess) {
            tv_num.setBackgroundColor(resources.getColor(R.color.color_button_result_check_pressed))
            tv_num.setTextColor(resources.getColor(R.color.color_text_white))
        } else {
            tv_num.setBackgroundColor(resources.getColor(R.color.color_E6E8EB))
            tv_num.setTextColor(resources.getColor(R.color.color_text_secondary))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK answers change anything. The brand screen returns its picks to
        // setBrandSelectConditions, and the result screen returns the full selection list.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAR_BRAND_CODE) {
                presenter.setBrandSelectConditions(data!!.getParcelableArrayListExtra<CarCondition>("select_condition"), this)

            } else if (requestCode == CONDITION_RESULT_REQUEST_CODE) {
                val carSelectConditionList: ArrayList<CarCondition> = data!!.getParcelableArrayListExtra<CarCondition>("select_condition")!!
                presenter.setResultSelectConditions(carSelectConditionList, this)
            }
        }
    }

    override fun onResultNumFailure(message: String?) {
        NumStatus(false)
        tv_num.text = message
    }

    /**
     * Cached data takes the same path as fresh data, so the price refresh also runs for the cache.
     */
    override fun onCacheSuccess(conditions: ArrayList<Conditions>) {
        onRefreshSuccess(conditions)
    }

    override fun onRefreshSuccess(conditions: ArrayList<Conditions>) {
        // Visibility follows the strip's current count. A null adapter gives a null count, which
        // is not 0, so the strip becomes visible.
        isConditionEmpty()
        // content state
        multi_state_view.state = MultiStateLayout.STATE_CONTENT
        mContentAdapter?.replaceAll(conditions)
        // Runs after replaceAll, so any refreshPriceView callback acts on the new list.
        presenter.getPriceData(this)
    }

    override fun onRefreshFailure(message: String?) {
        // The failure view replaces the screen only when no rows, cached or fresh, are shown, and
        // a null adapter counts as empty. The snackbar shows in both cases.
        if (mContentAdapter?.data.isNullOrEmpty()) {
            // failure state
            multi_state_view.state = MultiStateLayout.STATE_FAILURE
        }
        UIUtils.showFailSnackBar(cl, message)
    }

    private fun isConditionEmpty() {
        if (mSelectAdapter?.itemCount == 0) {
            rv_condition.visibility = View.GONE
        } else {
            rv_condition.visibility = View.VISIBLE
        }
    }

    /**
     * Works like updateSelects but scrolls to index selects.size, just past the last chip, to
     * bring the newest one into view.
     */
    override fun updateSelectsToPosition(selects: ArrayList<CarCondition>) {
        rv_condition.visibility = if (selects.size > 0) View.VISIBLE else View.GONE
        mSelectAdapter?.update(selects)
        rv_condition.smoothScrollToPosition(selects.size)
    }

    override fun updateSelects(selects: ArrayList<CarCondition>) {
        rv_condition.visibility = if (selects.size > 0) View.VISIBLE else View.GONE
        mSelectAdapter?.update(selects)
    }

    override fun refreshPriceView(carCondition: CarCondition) {
        mContentAdapter?.refreshPrice(carCondition)
    }

    /**
     * Handles a chip removed from the strip; null is ignored and the presenter calls back with the
     * new selection.
     */
    override fun remove(carCondition: CarCondition?) {
        carCondition?.run {
            presenter.removeSelects(this, this@MotoMoreConditionFragment)
        }
    }

    /**
     * Handles a pick in the content list; null is ignored.
     */
    override fun onSelectClick(data: ConditionItem?) {
        data?.run {
            presenter.setSelectData(data, this@MotoMoreConditionFragment)
        }
    }


    override fun showSuvDialog(data: ConditionItem?, position: Int) {
    }

    override fun removePriceSelects() {
        mContentAdapter?.resetPrice()
    }

    override fun updateContentList(contentList: ArrayList<Conditions>) {
        // The passed list is not read; only the adapter's current data is redrawn.
        mContentAdapter?.notifyDataSetChanged()
    }

    override fun toTop() {
        rv_content.smoothScrollToPosition(0)
    }

    override fun onBrandClick() {
        MotoBrandConditionFragment.openForResult(this, REQUEST_CAR_BRAND_CODE, presenter.getSelectConditions())
    }

    /**
     * Shows the searching text, stores the price for the count request, then adds or removes the
     * price chip depending on isAdd.
     */
    override fun onPriceClick(mPrice: String?, isAdd: Boolean, priceCondition: CarCondition?) {
        onStartRequestNum()
        presenter.setPriceRequest(mPrice)
        presenter.updatePriceConditionSelect(isAdd, priceCondition, this)
    }

    companion object {

        /**
         * Full entry that passes the selections, the request and the result-page flag, so tv_num
         * can return data to the caller.
         */
        @JvmStatic
        fun openForResult(helper: ContextHelper, requestCode: Int, selectConditions: List<CarCondition>, carConditionReq: MotoConditionReq, isFromResultPage: Boolean) {
            val args = Bundle()
            args.putParcelableArrayList("select_condition", selectConditions as ArrayList<out Parcelable>)
            args.putParcelable("car_condition_req", carConditionReq)
            args.putBoolean("is_result_page", isFromResultPage)
            FragmentContainerActivity.openForResult(helper, requestCode, MotoMoreConditionFragment::class.java.name, args, 1)
        }

        @JvmStatic
        fun openForResult(helper: ContextHelper, requestCode: Int, selectCondition: List<CarCondition>?) {
            val args = Bundle()
            if (selectCondition != null) {
                args.putParcelableArrayList("select_condition", selectCondition as ArrayList<out Parcelable>)
            }
            FragmentContainerActivity.openForResult(helper, requestCode, MotoMoreConditionFragment::class.java.name, args, 1)
        }
    }
}
