/*
 * Shows the saved motorcycle comparison entries, lets the user tick entries to compare, add new
 * ones, and delete entries in an edit mode. The presenter loads data and reports back through
 * onLoadSuccess, onLoadDatabaseSuccess, onDelete and onLoadFailure. The adapter holds the rows,
 * the tick state and the delete selection. After each change, updateBottomButtons and the options
 * menu are refreshed from the adapter. The adapter is created only on the first successful load,
 * so until then most actions return early. EventBus is registered in onCreate and unregistered in
 * onDestroyView, and delivers MotoSelectResult events that add a row the same way onMotoAdd does.
 */
package com.dorrorel.activity.ui.motorcycle.config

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
import com.dorrorel.activity.ui.motorcycle.config.data.CompareData
import com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoFragment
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

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(MotoComparePresenter::class)
class MotoCompareFragment : BaseFragment<MotoComparePresenter>(),
        MotoCompareInteractor, MotoCompareAdapter.MotoCompareListener {

    private val startContrastButton: Button by bindView(R.id.btn_start_contrast)
    private val deleteLayout: LinearLayout by bindView(com.dorrorel.comp.club.R.id.ll_delete)
    private val deleteButton: Button by bindView(R.id.btn_delete)
    private var adapter: MotoCompareAdapter? = null
    private var deleteDialog: AlertDialog? = null

    /**
     * Set when the brand selection or info screen is opened and cleared in onResume, so repeated
     * taps before the new screen appears open it only once.
     */
    private var actionLocked = false

    /**
     * Only when user back from motor result, load data again.
     */
    private var reloadOnResume = false

    /**
     * In edit mode, back leaves edit mode instead of the screen; returning true consumes the
     * press.
     */
    override fun onBackPressedSupport(): Boolean {
        if (this.adapter != null && this.adapter!!.isInEditMode()) {
            exitEditMode()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        EventBus.getDefault().register(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_contrast, menu)
    }

    /**
     * With no adapter or an empty list, both items are hidden; otherwise exactly one of edit and
     * exit is shown, matching the adapter's mode. Callers re-run this through
     * invalidateOptionsMenu whenever the mode or emptiness changes.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val isEmpty = adapter?.isEmpty() ?: true
        val editItem = menu.findItem(R.id.action_start_edit_mode)
        val exitItem = menu.findItem(R.id.action_exit_edit_mode)
        if (isEmpty) {
            editItem?.isVisible = false
            exitItem?.isVisible = false
        } else {
            val isEditMode = adapter?.isInEditMode() ?: false
            editItem?.isVisible = !isEditMode
            exitItem?.isVisible = isEditMode
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home && activity != null) {
            activity!!.finish()
            return true
        }

        if (id == R.id.action_start_edit_mode) {
            enterEditMode()
            return true
        }

        if (id == R.id.action_exit_edit_mode) {
            exitEditMode()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_moto_compare, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.text_contrast)
        allowBack(true, R.drawable.ic_back_normal)

        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        btn_clear.setOnClickListener { confirmDeleteAll() }

        btn_delete.setOnClickListener { confirmDeleteSelected() }

        // Tapping the failure view retries the full load.
        view.findViewById<View>(com.dorrorel.data.R.id.layout_failure).setOnClickListener { load() }

        // reloadOnResume doubles as a double-tap guard: it stays true until onResume clears it. It
        // is set even when nothing is checked, which also makes the next resume reload from the
        // database. Ids are sorted by checkedMillis ascending, so entries checked at 300, 100 and
        // 200 are passed in the order 100, 200, 300. The tracking string joins ids with "_" and
        // drops the trailing one, so ids 5 and 9 give "5_9".
        btn_start_contrast.setOnClickListener {
            val checkedItems = adapter?.getCheckedItems() ?: return@setOnClickListener
            if (reloadOnResume) return@setOnClickListener
            reloadOnResume = true
            try {
                if (checkedItems.isNotEmpty()) {
                    val list = ArrayList<MotoCarContrast>()
                    list.addAll(checkedItems)
                    list.sortWith(CheckedTimeComparator)

                    val ids = LongArray(list.size)
                    val idIds = StringBuffer()
                    for (i in ids.indices) {
                        ids[i] = list[i].id
                        idIds.append(list[i].id).append("_")
                    }

                    if (idIds.isNotEmpty()) {
                        trackAppClickWithId(btn_start_contrast, "start_compare_motor", idIds.substring(0, idIds.length - 1))
                    }

                    MotoCompareResultFragment.open(this, ids)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        load()
    }

    /**
     * Treats a missing adapter the same as an empty list.
     */
    private fun updateEmptyState() {
        if (adapter == null || adapter!!.getItemCount() == 0) {
            msv.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            msv.setState(MultiStateLayout.STATE_CONTENT)
        }
    }

    /**
     * Shows the loading state; the result arrives later in onLoadSuccess or onLoadFailure.
     */
    fun load() {
        msv.setState(MultiStateLayout.STATE_LOADING)
        presenter?.loadData()
    }

    /**
     * Reached after presenter.loadDatabase in onResume; it refreshes rows and buttons but leaves
     * the multi-state layout as it is.
     */
    override fun onLoadDatabaseSuccess(carContrasts: List<MotoCarContrast>?) {
        adapter?.updateDataBase(carContrasts)
        updateBottomButtons()
    }

    /**
     * isClear selects which adapter selection is removed. Both paths leave edit mode, which also
     * refreshes the empty state, buttons and menu.
     */
    override fun onDelete(isClear: Boolean) {
        if (isClear) {
            adapter?.deleteAll()
        } else {
            adapter?.delete()
        }
        exitEditMode()
    }

    override fun onDeleteError() {
        exitEditMode()
    }

    /**
     * When the delete-all set does not cover every row, it is deleted without asking. The dialog
     * appears only when every row would go, and cancelling there resets the adapter's delete-all
     * selection.
     */
    private fun confirmDeleteAll() {
        if (adapter == null) return

        val allDeleteItems: List<MotoCarContrast>? = adapter!!.getAllDeleteItems()
        if (allDeleteItems == null || allDeleteItems.isEmpty()) return

        val uiRunnable = object : UIRunnableImpl() {
            override fun uiRun() {
                trackRemoveContrasts(allDeleteItems)
                presenter.delete(allDeleteItems, true)
            }
        }

        // Tracking and presenter.delete run later through post, in both the direct and the
        // confirmed path.
        if (allDeleteItems.size != adapter!!.itemCount) {
            post(uiRunnable)
            return
        }

        if (context != null) {
            deleteDialog = AlertDialog.Builder(context!!)
                    .setMessage(R.string.text_delete_all_contrast_confirm)
                    .setPositiveButton(R.string.text_confirm) { dialog, which ->
                        post(uiRunnable)
                    }
                    .setNegativeButton(R.string.text_cancel) { dialog, which -> adapter?.cancelDeleteAllItems() }
                    .create()
            deleteDialog?.show()
        }
    }

    /**
     * Same flow as confirmDeleteAll for the rows picked in edit mode. Cancelling leaves the
     * selection untouched.
     */
    private fun confirmDeleteSelected() {
        if (adapter == null) return

        val deleteItems: List<MotoCarContrast>? = adapter!!.getDeleteItems()
        if (deleteItems == null || deleteItems.isEmpty()) return

        val uiRunnable = object : UIRunnableImpl() {
            override fun uiRun() {
                trackRemoveContrasts(deleteItems)
                presenter.delete(deleteItems, false)
            }
        }

        if (deleteItems.size != adapter!!.itemCount) {
            post(uiRunnable)
            return
        }

        if (context != null) {
            deleteDialog = AlertDialog.Builder(context!!)
                    .setMessage(R.string.text_delete_all_contrast_confirm)
                    .setPositiveButton(R.string.text_confirm) { dialog, which ->
                        post(uiRunnable)
                    }
                    .setNegativeButton(R.string.text_cancel, null)
                    .create()
            deleteDialog?.show()
        }
    }

    /**
     * The adapter switches first so the menu and buttons read edit state. The back arrow is
     * removed and swipe-back is locked, so the screen is left only through onBackPressedSupport or
     * the exit menu item.
     */
    private fun enterEditMode() {
        val activity = activity
        adapter?.startEdit()
        activity?.invalidateOptionsMenu()
        updateBottomButtons()

        allowBack(false)
        if (activity is ISwipeBackSupport) {
            (activity as ISwipeBackSupport).lock()
        }
    }

    /**
     * Restores the themed back icon; context!! requires the fragment to be attached when this
     * runs.
     */
    private fun exitEditMode() {
        val activity = activity
        adapter?.exitEdit()
        activity?.invalidateOptionsMenu()
        updateEmptyState()
        updateBottomButtons()

        allowBack(true, ThemeUtil.getResourcesId(context!!,
                R.attr.ic_back_selector, R.drawable.ic_back_selector))
        if (activity is ISwipeBackSupport) {
            (activity as ISwipeBackSupport).unlock()
        }
    }

    /**
     * isEmpty is read before adding, so the menu is rebuilt only when the list goes from empty to
     * non-empty. A row the adapter already contains is ignored. A new row is stored through the
     * presenter and shown in the adapter at once, with the current time in both timestamp fields.
     */
    override fun onMotoAdd(car: MotoCar) {
        val isEmpty = adapter?.isEmpty() ?: true
        if (adapter != null) {
            val contrast = MotoCarContrast(car.carId, car.brandId, car.carYear, car.brandName, car.carName,
                    car.carIcon, car.guidePrice, car.saleType, System.currentTimeMillis(), System.currentTimeMillis(),
                    true)
            if (!adapter!!.contains(contrast)) {
                trackAddContrast(contrast.id)
                presenter?.insert(contrast)
                adapter!!.add(contrast)
                updateEmptyState()
                updateBottomButtons()
            }
        }

        if (isEmpty && activity != null) {
            activity!!.invalidateOptionsMenu()
        }
    }

    /**
     * Joins the ids with "_" and drops the last separator; null or empty lists send nothing.
     */
    private fun trackRemoveContrasts(list: List<MotoCarContrast>?) {
        if (list != null && list.isNotEmpty()) {
            val parameterMap = HashMap<String, Any>()
            val tmp = StringBuilder()
            list.forEach { tmp.append(it.id).append("_") }
            val ids = tmp.substring(0, tmp.length - 1)
            parameterMap["action_id"] = ids
            trackEvent("compare_remove", parameterMap)
        }
    }

    private fun trackAddContrast(id: Long) {
        val parameterMap = HashMap<String, Any>()
        parameterMap["action_id"] = id
        trackEvent("compare_add", parameterMap)
    }

    /**
     * In edit mode, the delete button is enabled unless the selection is empty; a null selection
     * leaves it enabled. Otherwise, the start button needs at least two checked rows, because the
     * elvis binds before >=: one checked gives 1 >= 2, false, while null gives 0 and stays
     * disabled.
     */
    private fun updateBottomButtons() {
        var checked: List<MotoCarContrast>? = null
        if (adapter == null) return
        if (adapter?.isInEditMode() ?: false) {
            checked = adapter?.getDeleteItems()
            deleteButton.isEnabled = !(checked?.isEmpty() ?: false)
            startContrastButton.visibility = View.GONE
            deleteLayout.visibility = View.VISIBLE
        } else {
            checked = adapter?.getCheckedItems()
            startContrastButton.isEnabled = checked?.size ?: 0 >= 2
            startContrastButton.visibility = View.VISIBLE
            deleteLayout.visibility = View.GONE
        }
    }

    /**
     * Runs on the main thread and repeats onMotoAdd's duplicate check, insert and menu refresh
     * with the contrast carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMotoCarResult(result: MotoSelectResult?) {
        if (result == null) return

        val isEmpty = adapter?.isEmpty() ?: true

        val contrast = result.result
        if (adapter != null) {
            if (!adapter!!.contains(contrast)) {
                trackAddContrast(contrast.id)
                presenter?.insert(contrast)
                adapter!!.add(contrast)
                updateEmptyState()
                updateBottomButtons()
            }
        }

        if (isEmpty && activity != null) {
            activity!!.invalidateOptionsMenu()
        }

    }

    /**
     * Passes the current row ids to the brand selection screen.
     */
    override fun addContrast() {
        if (actionLocked) return
        actionLocked = true
        val exist = adapter?.getItemIds()
        MotoBrandSlideFragment.open(this, exist)
    }

    override fun onRecommendCarClick(car: MotoCar) {
        if (actionLocked) return
        actionLocked = true
        MotoInfoFragment.open(this, car.carId)
    }

    /**
     * In edit mode, a tap toggles the row's delete selection. Otherwise it toggles the tick,
     * stores the new state through the presenter, and once more than MAX_IDS rows are checked (for
     * example an eleventh tick), it asks the adapter to apply its limit status.
     */
    override fun onItemClick(position: Int, motoCar: MotoCarContrast) {
        if (adapter == null) return
        if (adapter!!.isInEditMode()) {
            adapter!!.addOrRemoveDeleteItem(position)
            updateBottomButtons()
        } else {
            adapter!!.checked(position)
            presenter.updateCheckState(motoCar)
            val checked = adapter!!.getCheckedItems()
            if (checked != null && checked.size > MAX_IDS) {
                adapter!!.checkedItemsLimitStatus()
            }
            updateBottomButtons()
        }
    }

    /**
     * Called when the adapter changes an earlier row's status; that row's state is stored and the
     * buttons follow.
     */
    override fun onItemPreviousStatusChange(adapter: MotoCompareAdapter, carContrast: MotoCarContrast) {
        presenter.updateCheckState(carContrast)
        updateBottomButtons()
    }

    /**
     * The first load builds the adapter with both contrastData and carList. Later loads only pass
     * contrastData, so the car list from the first load stays.
     */
    override fun onLoadSuccess(data: CompareData?) {
        if (this.adapter == null) {
            this.adapter = MotoCompareAdapter(data?.contrastData, data?.carList, this)
            rv.adapter = this.adapter
        } else {
            this.adapter!!.update(data?.contrastData)
        }

        if (this.adapter?.getItemCount() ?: 0 == 0) {
            msv?.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            msv?.setState(MultiStateLayout.STATE_CONTENT)
        }
        updateBottomButtons()
        activity?.invalidateOptionsMenu()
    }

    override fun onLoadFailure(message: String) {
        msv?.setState(MultiStateLayout.STATE_FAILURE)
        UIUtils.showFailSnackBar(cl, message)
    }

    /**
     * Dismisses an open delete dialog so it does not outlive the view.
     */
    override fun onDestroyView() {
        if (deleteDialog != null && deleteDialog!!.isShowing) {
            deleteDialog!!.dismiss()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Orders by checkedMillis ascending with explicit comparisons, so no Long difference is
     * narrowed to Int.
     */
    private object CheckedTimeComparator : Comparator<MotoCarContrast> {
        override fun compare(o1: MotoCarContrast, o2: MotoCarContrast): Int {
            val dateLeft = o1.checkedMillis
            val dateRight = o2.checkedMillis
            return if (dateLeft < dateRight) -1 else if (dateLeft == dateRight) 0 else 1
        }
    }

    /**
     * Clears the action lock for the next tap. The database reload happens only when the
     * start-compare click set reloadOnResume, and the flag is cleared afterwards either way.
     */
    override fun onResume() {
        super.onResume()

        actionLocked = false
        if (reloadOnResume) {
            presenter.loadDatabase()
        }
        reloadOnResume = false

    }

    companion object {

        /**
         * Number of checked rows beyond which onItemClick calls the adapter's limit handling.
         */
        private const val MAX_IDS = 10

        /**
         * Starts the hosting activity with an empty bundle.
         */
        fun open(helper: ContextHelper) {
            val bundle = Bundle()
            MotoCompareActivity.open(helper, bundle)
        }
    }
}
