/*
 * Shows the motorcycles saved for comparison, lets the user check entries and open a comparison,
 * add cars, and delete entries in an edit mode. The presenter loads data through loadData, and the
 * result reaches onLoadSuccess or onLoadFailure. Adapter callbacks and EventBus selection results
 * update both the adapter and the presenter, which persists check states, inserts and deletions.
 * mAdapter stays null until the first successful load, so every path null-checks it. After each
 * change, requestBtnState and requestRvState recompute the bottom buttons and the multi-state
 * layout.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.motorcycle.brandselect.MotoSelectResult
import com.dorrorel.activity.ui.motorcycle.brandselect.brand.MotoBrandSlideFragment
import com.dorrorel.activity.ui.motorcycle.config.MotoCompareActivity
import com.dorrorel.activity.ui.motorcycle.config.MotoCompareAdapter
import com.dorrorel.activity.ui.motorcycle.config.MotoCompareInteractor
import com.dorrorel.activity.ui.motorcycle.config.MotoComparePresenter
import com.dorrorel.activity.ui.motorcycle.config.MotoCompareResultFragment
import com.dorrorel.activity.ui.motorcycle.config.data.CompareData
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.MotoCarContrast
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.internal.ISwipeBackSupport
import com.dorrorel.core.utils.trackAppClickWithId
import com.dorrorel.core.utils.trackEvent
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.MotoCar

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import kotlinx.android.synthetic.main.fragment_moto_compare.*
import kotlinx.android.synthetic.main.fragment_moto_compare.view.*

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The annotation names MotoComparePresenter as the presenter type whose instance the presenter
 * calls below reach.
 */
@RequiresPresenter(MotoComparePresenter::class)
class MotoCompareFragment : BaseFragment<MotoComparePresenter>(), MotoCompareInteractor, MotoCompareAdapter.MotoCompareListener {

    private val mBtnStartContrast: Button by bindView(R.id.btn_start_contrast)
    /**
     * This id comes from the club module's R class; the bar it finds is shown only in edit mode,
     * by requestBtnState.
     */
    private val mLlDelete: LinearLayout by bindView(com.dorrorel.comp.club.R.id.ll_delete)
    private val mBtnDelete: Button by bindView(R.id.btn_delete)

    /**
     * Created once, in the first onLoadSuccess; later loads only update it.
     */
    private var mAdapter: MotoCompareAdapter? = null

    /**
     * prevent repetitive click
     */
    private var isClicked = false

    /**
     * 是否点击了“开始对比”按钮
     */
    private var isContrastedClicked = false

    /**
     * 对话框
     */
    private var mAlertDialog: AlertDialog? = null

    /**
     * 伴生类
     */
    companion object {
        /**
         * The helper is passed on with an empty bundle, so the hosting activity starts with no
         * arguments.
         */
        fun open(helper: ContextHelper) {
            val bundle = Bundle()
            MotoCompareActivity.open(helper, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not receive onCreateOptionsMenu, and the edit
        // actions would never appear.
        setHasOptionsMenu(true)
        // Registration lets receiveMotoCarResult get MotoSelectResult events; it is undone in
        // onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_moto_compare, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.text_contrast)
        allowBack(true, R.drawable.ic_back_normal)

        rv.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )

        /**
         * list_none 底部按钮
         */
        btn_clear.setOnClickListener { deleteClear() }

        /**
         * ll_delete 底部删除按钮
         */
        btn_delete.setOnClickListener { deleteSelectCars() }

        /**
         * 失败布局
         */
        view.findViewById<View>(com.dorrorel.data.R.id.layout_failure).setOnClickListener { load() }

        /**
         * 开始对比
         */
        btn_start_contrast.setOnClickListener {
            // The button does nothing until the adapter exists and reports a non-null checked
            // list.
            val adapter = mAdapter ?: return@setOnClickListener
            val checkedItems = adapter.getCheckedItems() ?: return@setOnClickListener

            // Blocks repeated taps; onResume clears the flag after returning from the result
            // screen.
            if (isContrastedClicked) return@setOnClickListener
            isContrastedClicked = true
            /**
             * 排序
             */
            try {
                // The button is enabled only at two or more checked items, but this check alone
                // admits any non-empty list.
                if (checkedItems.size > 0) {
                    val list = ArrayList<MotoCarContrast>()
                    list.addAll(checkedItems)
                    // Sorts by checkedMillis ascending, so the earliest-checked car comes first;
                    // for example, millis 300, 100, 200 give the order 100, 200, 300.
                    list.sortWith(Comparator { t1, t2 ->
                        val millis1 = t1.checkedMillis
                        val millis2 = t2.checkedMillis
                        when {
                            millis1 < millis2 ->  -1
                            millis1 == millis2 -> 0
                            else -> 1
                        }
                    })

                    // The ids go into the array in sorted order; for ids 5 and 9 the buffer holds
                    // "5_9_", and the substring drops the trailing underscore to give "5_9".
                    val cars = LongArray(list.size)
                    val sb = StringBuffer()
                    for (i in cars.indices) {
                        cars[i] = list[i].id
                        sb.append(list[i].id).append("_")
                    }
                    // The buffer is always non-empty here because the list has at least one item.
                    if (sb.isNotEmpty()) {
                        trackAppClickWithId(requireView().btn_start_contrast, "start_compare_motor", sb.substring(0, sb.length - 1))
                    }
                    MotoCompareResultFragment.open(this, cars)
                }
            } catch (e: Exception) {
                // Any exception is printed and swallowed, and isContrastedClicked stays set until
                // the next onResume.
                e.printStackTrace()
            }
        }

        /*
         * 加载数据
         */
        load()
    }

    /**
     * 加载车列表
     */
    private fun load() {
        // 加载中
        requireView().msv.setState(MultiStateLayout.STATE_LOADING)
        // The loading state shows first; the presenter then replies through onLoadSuccess or
        // onLoadFailure.
        presenter?.loadData()
    }

    override fun onResume() {
        super.onResume()
        // Re-arms addContrast and onRecommendCarClick, which set the flag before navigating away,
        // so each allows one navigation per visit.
        isClicked = false
        /**
         * 加载数据库
         */
        if (isContrastedClicked) {
            // Reloads check states only after a comparison was opened; the reply arrives in
            // onLoadDatabaseSuccess.
            presenter.loadDatabase()
        }
        isContrastedClicked = false
    }

    /**
     * listNone 底部按钮删除
     */
    private fun deleteClear() {
        // A null or empty list from getAllDeleteItems ends the method without any effect.
        mAdapter?.getAllDeleteItems()?.takeIf { it.isNotEmpty() }?.let { allItems ->
            val runnable = object : UIRunnableImpl() {
                override fun uiRun() {
                    removeCarTrack(allItems)
                    presenter.delete(allItems, true)
                }
            }
            // When every item is selected, a confirmation is shown first; Cancel calls
            // cancelDeleteAllItems to undo the adapter's selection.
            if (allItems.size == mAdapter!!.itemCount) {//删除全部
                if (context != null) {
                    mAlertDialog = AlertDialog.Builder(context!!)
                        .setMessage(R.string.text_delete_all_contrast_confirm)
                        .setPositiveButton(R.string.text_confirm, { dialog, which ->
                            post(runnable)
                        })
                        .setNegativeButton(R.string.text_cancel, { dialog, which ->
                            mAdapter?.cancelDeleteAllItems()
                        }
                        ).create()
                    mAlertDialog?.show()
                }
            } else {//删除部分
                // A partial deletion runs at once, with no confirmation.
                post(runnable)
            }
        }
    }

    /**
     * 删除编辑的卡片
     */
    private fun deleteSelectCars() {
        // Same flow as deleteClear, but it uses getDeleteItems with isClear false, and Cancel only
        // closes the dialog, keeping the selection.
        mAdapter?.getDeleteItems()?.takeIf { it.isNotEmpty() }?.let { deleteItems ->
            val runnable = object : UIRunnableImpl() {
                override fun uiRun() {
                    removeCarTrack(deleteItems)
                    presenter.delete(deleteItems, false)
                }
            }
            if (deleteItems.size == mAdapter!!.itemCount) { //全部删除
                if (context != null) {
                    mAlertDialog = AlertDialog.Builder(context!!)
                        .setMessage(R.string.text_delete_all_contrast_confirm)
                        .setPositiveButton(R.string.text_confirm, { dialog, which ->
                            post(runnable)
                        })
                        .setNegativeButton(R.string.text_cancel, null)
                        .create()
                    mAlertDialog?.show()
                }
            } else {//删除部分
                post(runnable)
            }
        }
    }

    /**
     * 删除车
     *
     * @param isClear 是否删除全部
     */
    override fun onDelete(isClear: Boolean) {
        // The presenter's delete result picks the adapter call; either way exitEdit then resets
        // the menu, buttons and back handling.
        if (isClear) {
            mAdapter?.deleteAll()
        } else {
            mAdapter?.delete()
        }
        exitEdit()
    }

    /**
     * On failure the adapter keeps its items, but edit mode still ends.
     */
    override fun onDeleteError() {
        exitEdit()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_contrast, menu)
    }

    /**
     * With no adapter or no items both edit actions are hidden; otherwise exactly one of them is
     * visible, chosen by edit mode.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // true when there is no adapter yet or it has no items
        val empty = mAdapter?.isEmpty() ?: true

        val itemStartEditMode = menu.findItem(R.id.action_start_edit_mode)
        val itemExitEditMode = menu.findItem(R.id.action_exit_edit_mode)

        if (empty) {
            itemStartEditMode?.isVisible = false
            itemExitEditMode?.isVisible = false
            return
        }

        // true while in edit (delete) mode
        val isInEditMode = mAdapter?.isInEditMode() ?: false

        itemStartEditMode?.isVisible = !isInEditMode
        itemExitEditMode?.isVisible = isInEditMode
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishes the host activity; if no activity is attached, the call falls through to
            // super.
            android.R.id.home -> {
                if (activity != null) {
                    activity!!.finish()
                    return true
                }
            }
            R.id.action_start_edit_mode -> {
                startEdit()
                return true
            }

            R.id.action_exit_edit_mode -> {
                exitEdit()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The dialog is closed so it does not outlive the fragment's view.
        if (mAlertDialog !=null) {
            if (mAlertDialog!!.isShowing) {
                mAlertDialog?.dismiss()
            }
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Back first leaves edit mode and consumes the press; returning false leaves normal back
     * handling to the caller.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mAdapter?.isInEditMode() == true) {
            exitEdit()
            return true
        }
        return false
    }

    /**
     * The first success builds the adapter from contrastData and carList; later successes pass
     * only contrastData to update.
     */
    override fun onLoadSuccess(data: CompareData?) {
        when (mAdapter) {
            null -> {
                mAdapter = MotoCompareAdapter(data?.contrastData, data?.carList, this)
                requireView().rv.adapter = mAdapter
            }
            else -> mAdapter?.update(data?.contrastData)
        }
        // request rv state
        if (mAdapter != null && mAdapter!!.itemCount == 0) {
            requireView().msv?.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            requireView().msv?.setState(MultiStateLayout.STATE_CONTENT)
        }
        requestBtnState()
        var activity = activity
        // Emptiness decides the menu's visibility in onPrepareOptionsMenu, so the menu is rebuilt
        // after each load.
        activity?.invalidateOptionsMenu()
    }

    override fun onLoadDatabaseSuccess(cars: List<MotoCarContrast>?) {
        // Applies the reloaded check states, then recomputes whether the start button is enabled.
        mAdapter?.updateDataBase(cars)
        requestBtnState()
    }

    override fun onLoadFailure(message: String) {
        // The failure layout was wired in onViewCreated to call load again when tapped.
        requireView().msv?.setState(MultiStateLayout.STATE_FAILURE)
        UIUtils.showFailSnackBar(requireView().cl, message)
    }

    override fun addContrast() {
        if (isClicked) {
            return
        }
        isClicked = true
        // The adapter's current item ids are handed to the brand picker; a null adapter passes
        // null.
        val ls = mAdapter?.getItemIds()
        MotoBrandSlideFragment.open(this, ls)
    }

    override fun onRecommendCarClick(car: MotoCar) {
        if (isClicked) {
            return
        }
        isClicked = true
        MotoInfoFragment.open(this, car.carId)
    }

    override fun onMotoAdd(car: MotoCar) {
        // Emptiness is read before the add, so the menu is refreshed only when the list goes from
        // empty to non-empty.
        val empty = mAdapter?.isEmpty() ?: true

        mAdapter?.let { adapter ->
            val item = MotoCarContrast(
                car.carId,
                car.brandId,
                car.carYear,
                car.brandName,
                car.carName,
                car.carIcon,
                car.guidePrice,
                car.saleType,
                System.currentTimeMillis(),
                System.currentTimeMillis(), true
            )
            // A car already in the adapter is ignored; a new one is tracked, persisted by the
            // presenter, added to the list, and the layout and buttons refresh.
            if (!adapter.contains(item)) {
                addCarTrack(item.id)
                presenter?.insert(item)
                adapter.add(item)
                requestRvState()
                requestBtnState()
            }
        }
        if (empty) {
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * 上报移除对比车型事件
     */
    fun removeCarTrack(list: List<MotoCarContrast>?) {
        // The guard also prevents substring(0, -1), which would throw on an empty builder; ids 3
        // and 8 give "3_8".
        if (list == null || list.isEmpty()) return
        val map = HashMap<String, Any>()
        val sb = StringBuilder()
        for (item in list) {
            sb.append(item.id).append("_")
        }
        map["action_id"] = sb.substring(0, sb.length - 1)
        trackEvent("compare_remove", map)
    }

    /**
     * 上报添加对比车型事件
     */
    private fun addCarTrack(mid: Long) {
        val map = HashMap<String, Any>()
        // Unlike removeCarTrack, the single id is stored as a Long, not a joined string.
        map["action_id"] = mid
        trackEvent("compare_add", map)
    }

    override fun onItemClick(position: Int, motoCar: MotoCarContrast) {
        mAdapter?.let { adapter ->
            when {
                // In edit mode a tap toggles the item's delete selection; otherwise it toggles the
                // check and persists it through the presenter.
                adapter.isInEditMode() -> {
                    mAdapter?.addOrRemoveDeleteItem(position)
                    requestBtnState()
                }
                else -> {
                    adapter.checked(position)
                    presenter.updateCheckState(motoCar)// 更新数据库中的check状态
                    val checkedItems = adapter.getCheckedItems()
                    // More than ten checked items, for example an eleventh check, triggers the
                    // adapter's limit handling.
                    if (checkedItems != null && checkedItems.size > 10) {
                        adapter.checkedItemsLimitStatus()
                    }
                    requestBtnState()
                }
            }
        }
    }

    override fun onItemPreviousStatusChange(adapter: MotoCompareAdapter, carContrast: MotoCarContrast) {
        // Persists the changed check state reported by the adapter, then recomputes the buttons.
        presenter.updateCheckState(carContrast)
        requestBtnState()
    }

    /**
     * 接收选车结果并加入对比
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMotoCarResult(event: MotoSelectResult?) {
        // Follows the same steps as onMotoAdd for the selected car, with the same
        // empty-to-non-empty menu refresh.
        if (event == null) return
        val empty = mAdapter?.isEmpty() ?: true
        val item = event.result
        mAdapter?.let { adapter ->
            if (!adapter.contains(item)) {
                addCarTrack(item.id)
                presenter?.insert(item!!)
                adapter.add(item!!)
                requestRvState()
                requestBtnState()
            }
        }
        if (empty) {
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * 开始编辑（删除）
     */
    private fun startEdit() {
        val activity = activity

        // Edit mode hides the back arrow and locks swipe-back on supporting activities; exitEdit
        // reverses both.
        mAdapter?.startEdit()

        activity?.invalidateOptionsMenu()
        requestBtnState()
        allowBack(false)

        if (activity is ISwipeBackSupport) {
            activity.lock()
        }
    }

    /**
     * 退出编辑状态
     */
    private fun exitEdit() {
        val activity = activity
        mAdapter?.exitEdit()
        activity?.invalidateOptionsMenu()
        /**
         * 处理删除最后一个
         */
        requestRvState()
        requestBtnState()

        // The back icon comes from the theme attribute, falling back to the plain selector
        // drawable; context!! needs the fragment attached.
        allowBack(true,
            ThemeUtil.getResourcesId(context!!, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        if (activity is ISwipeBackSupport) {
            activity.unlock()
        }
    }

    /**
     * 根据是否处于编辑模式刷新底部按钮
     */
    private fun requestBtnState() {
        // In edit mode the delete bar replaces the start button, and delete is enabled when the
        // selection is non-empty; a null getDeleteItems counts as non-empty.
        if (mAdapter == null) return
        if (mAdapter != null && mAdapter!!.isInEditMode()) {
            val isDeleteEmpty = mAdapter?.getDeleteItems()?.isEmpty() ?: false
            mBtnDelete.isEnabled = !isDeleteEmpty
            mBtnStartContrast.visibility = View.GONE
            mLlDelete.visibility = View.VISIBLE
        } else {
            val itemsSize = mAdapter?.getCheckedItems()?.size ?: 0
            // Comparison needs at least two checked cars, so one checked car leaves the button
            // disabled.
            mBtnStartContrast.isEnabled = itemsSize >= 2
            mBtnStartContrast.visibility = View.VISIBLE
            mLlDelete.visibility = View.GONE
        }
    }

    /**
     * 根据条目数切换列表或空布局
     */
    private fun requestRvState() {
        // request rv state
        if (mAdapter != null && mAdapter!!.itemCount != 0) {
            // A null adapter, like zero items, falls through to the empty state.
            requireView().msv?.setState(MultiStateLayout.STATE_CONTENT)
        } else {
            requireView().msv?.setState(MultiStateLayout.STATE_EMPTY)
        }
    }
}
