/*
 * Edits a travel route draft handed in through the arguments and then saves or publishes it. The
 * presenter reads the draft and calls showData, which fills a RecyclerView that supports drag and
 * drop. The adapter reports user actions back through the listener methods here. Car picks arrive
 * over EventBus, while location search and verification results arrive in onActivityResult. Saving
 * writes the draft on an io thread. Publishing first runs presenter verification and then a
 * confirmation dialog before starting TravelPublishService. The isSaveEnable and isSubmitEnable
 * flags drive the menu items through invalidateOptionsMenu.
 */
package com.dorrorel.activity.ui.travel.routeeditor

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.community.forum.VerificationWebViewFragment
import com.dorrorel.activity.ui.editor.EditorConstant
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.ui.travel.TravelPublishService
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorFragment
import com.dorrorel.activity.ui.travel.routeeditor.adapter.LabelsAdapter
import com.dorrorel.activity.ui.travel.routeeditor.adapter.RouteEditAdapter
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteBaseData
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditHeader
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditReq
import com.dorrorel.activity.ui.travel.search.SearchLocationFragment
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.hideSoftInput
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.basic.utils.WeakHandler
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.net.CategoryItem
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.trackAppClickWithContent
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.PublishVerification

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(RouteEditPresenter::class)
class RouteEditFragment :
    BaseFragment<RouteEditPresenter>(),
    RouteEditInteractor,
    RouteEditClickListener {

    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Created anew by showData; it owns the drag state and wraps mAdapter into mWrappedAdapter.
     */
    private var mDragDropLayoutManager: RecyclerViewDragDropManager? = null
    /**
     * The adapter actually set on the RecyclerView. Row refreshes go through mAdapter, the
     * unwrapped one.
     */
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null
    private var mAdapter: RouteEditAdapter? = null

    private val mRv: RecyclerView by bindView(com.dorrorel.comp.db.R.id.rv)
    private val mFlProgress: FrameLayout by bindView(R.id.fl_verify_progress)

    private val mCl: CoordinatorLayout by bindView(com.dorrorel.holder.R.id.cl)
    /**
     * Holds the last picked date, so the date dialog reopens on it. It starts at the current time.
     */
    private val mCalendar: Calendar = Calendar.getInstance()
    private var dialog: DatePickerDialog? = null
    private var mDialog: AlertDialog? = null
    private var mLabelDialog: BottomSheetDialog? = null
    private val mHandler = WeakHandler()
    /**
     * True between onDragStart and onDragFinished. While it is set, menu actions and back presses
     * are held off.
     */
    private var mDragging = false
    private var mLabelsAdapter: LabelsAdapter? = null
    /**
     * Cleared by submit while verification runs and restored by onLoadSuccess or onLoadFailure.
     * Both flags are also cleared for the length of a drag.
     */
    private var isSubmitEnable: Boolean = true
    private var isSaveEnable: Boolean = true
    private var mDisposable: Disposable? = null
    /**
     * Empty until a verification result supplies a code. publish only copies it into the draft
     * when it is not empty.
     */
    private var mVerifyCode: String = ""
    /**
     * Guards against repeated taps on add location. onClicked sets it and onResume clears it
     * again.
     */
    private var mClicked = false

    /**
     * Request code for the location search screen, matched in onActivityResult.
     */
    val REQUEST_SEARCH_CODE = 1001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(R.layout.fragment_travel_notes_route_edit, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.travel_edit_title)
        EventBus.getDefault().register(this)
        allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        // The draft is read under KEY_DRAFT, the key the companion open methods write. The
        // presenter is expected to answer with showData.
        presenter.setDataFromIntent(this, arguments?.getParcelable<Draft?>(KEY_DRAFT))
    }

    override fun onResume() {
        super.onResume()
        // Clears the tap guard once the search screen has returned, so the next add location tap
        // goes through again.
        mClicked = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDialog?.cancel()
        mAdapter?.cancelDialog()
        // Pairs with the register call in onViewCreated, so the subscription lasts only as long as
        // the view.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sets up drag on long press only, so plain scrolling and taps on the rows are left alone. The
     * scroll listener hides the keyboard as soon as the user drags the list. The drag manager must
     * be attached before createWrappedAdapter, and the wrapped adapter is what the RecyclerView
     * receives.
     */
    override fun showData(listData: List<RouteBaseData>, dayNum: Int) {
        mLayoutManager = LinearLayoutManager(context)
        mRv.layoutManager = mLayoutManager
        mRv.itemAnimator = DraggableItemAnimator()

        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideSoftInput()
                }
            }
        })
        mDragDropLayoutManager = RecyclerViewDragDropManager().apply {
            setInitiateOnLongPress(true)
            setInitiateOnMove(false)
            attachRecyclerView(mRv)
        }

        mAdapter = RouteEditAdapter(listData, dayNum, this)

        mWrappedAdapter = mDragDropLayoutManager?.createWrappedAdapter(mAdapter!!)

        mRv.adapter = mWrappedAdapter

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_travel_publish, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        //保存
        menu.findItem(R.id.menu_save)?.let {
            // The save item is hidden for drafts of type 5, which leave through a discard
            // confirmation instead of a save.
            it.isVisible = presenter.getDraft().type != 5
            it.isEnabled = isSaveEnable
            it.title = getString(R.string.text_save)
        }
        //发布
        menu.findItem(R.id.menu_next)?.let {
            it.isEnabled = isSubmitEnable
            it.title = getString(R.string.editor_text_publish)
        }
    }


    /**
     * While a row is being dragged, every item is passed to super, so nothing saves, publishes or
     * leaves in the middle of a drag. Home follows the same type 5 split as onBackPressedSupport.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (mDragging) {
            return super.onOptionsItemSelected(item)
        } else {
            when (item.itemId) {
                android.R.id.home -> {
                    if (presenter.getDraft().type == 5) {
                        onEditBackClick()
                    } else {
                        onBackClick()
                    }
                }
                R.id.menu_next -> {
                    submit()
                }
                R.id.menu_save -> {
                    save()
                    // After a manual save the title briefly shows the save time. See setSaveTitle.
                    setSaveTitle()
                }
                else -> {
                    return super.onOptionsItemSelected(item)
                }
            }
            return true
        }
    }

    /**
     * The empty route check runs before the enable check, so a tap on an empty route shows the
     * snackbar even while a request is running. Turning off submit and showing the progress
     * overlay before verification makes later taps return early. The verification answer comes
     * back in onLoadSuccess or onLoadFailure.
     */
    private fun submit() {
        if (mAdapter?.isSubmit == false) {
            showSnackBar(view!!.findViewById(R.id.cl), "行程路线不允许为空")
            return
        }
        if (!isSubmitEnable) {
            return
        }
        isSubmitEnable = false
        activity?.invalidateOptionsMenu()
        mFlProgress.visibility = View.VISIBLE
        presenter.startVerification()
    }

    /**
     * Saves, then returns the updated draft to the caller as RESULT_OK under KEY_DRAFT before
     * closing.
     */
    private fun onBackClick() {
        save()
        val intent: Intent?
        intent = Intent()
        intent.putExtra(KEY_DRAFT, presenter.getDraft())
        activity?.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Confirming closes the screen without saving. Cancel just dismisses the dialog.
     */
    private fun onEditBackClick() {
        val builder = AlertDialog.Builder(context ?: throw NullPointerException())
        builder.setMessage(R.string.text_give_up_edit_hint)
                .setPositiveButton(R.string.text_affirm) { _, _ ->
                    finish()
                }
                .setNegativeButton(R.string.text_alertdialog_cancel, null)
        builder.create()
        builder.show()
    }


    /**
     * Kept in mDialog so cancelDialog and onDestroyView can close it. The positive button goes on
     * to publish.
     */
    private fun showPublishHint() {
        val builder = AlertDialog.Builder(context ?: throw NullPointerException())
        builder.setMessage(R.string.text_sure_publish)
                .setPositiveButton(R.string.editor_text_publish) { _, _ ->
                    publish()

                }
                .setNegativeButton(R.string.text_alertdialog_cancel,
                        DialogInterface.OnClickListener { _, _ -> cancelDialog() })
        mDialog = builder.create()
        mDialog?.show()

    }

    private fun cancelDialog() {
        mDialog?.apply {
            if (isShowing) {
                cancel()
            }
        }
    }

    /**
     * Shows the save time in the title, then puts back the normal edit title after 3000 ms. The
     * WeakHandler carries the delayed task.
     */
    private fun setSaveTitle() {
        val title = getSaveTitle()
        setTitle(title)
        mHandler.postDelayed({
            setTitle(sGetApplicationContext()
                    .resources
                    .getString(R.string.travel_edit_title))
        }, 3000)
    }

    @SuppressLint("SimpleDateFormat")
    private fun getSaveTitle(): String {
        // Only hours and minutes of the current time are shown, for example 09:05. They fill the
        // placeholder in text_draft_save_auto.
        val sdf = SimpleDateFormat("HH:mm")
        val cal = Calendar.getInstance()
        val time = sdf.format(cal.timeInMillis)
        return String.format(getString(R.string.text_draft_save_auto), time)
    }


    /**
     * A draft with state -1 is moved to 0 before it is saved. The header's start time, play days
     * and spend are copied into the request. The adapter then turns the request into the data the
     * presenter builds the draft from. If mAdapter is null, the draft is written without being
     * rebuilt.
     */
    private fun save() {

        val req = RouteEditReq()

        if (presenter.getDraft().state == -1) {
            presenter.getDraft().state = 0
        }
        mAdapter?.apply {
            val data = getHeaderData()
            req.startingTime = data.time
            req.playDays = data.playDay
            req.everySpend = data.money
        }
        mAdapter?.let { presenter.buildDraft(it.getPublishData(req)) }

        // Any write still pending is disposed before a new one starts, so only the most recent
        // save stays subscribed.
        dispose()

        mDisposable = Observable.create(ObservableOnSubscribe<Any> {
            // The blocking database write runs on the io scheduler, away from the main thread.
            presenter.getDraft().updateSync()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    /**
     * The reference is cleared only when the old subscription was still active.
     */
    private fun dispose() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    /**
     * Without a network only a toast is shown, and the draft stays as it is. Otherwise the draft
     * is rebuilt the same way as in save, marked with state 1 and handed to TravelPublishService.
     * The close event is posted to the content editor and this screen finishes. All of this is
     * skipped if mAdapter is null.
     */
    private fun publish() {
        if (NetworkUtils.isAvailable(context)) {
            val req = RouteEditReq()
            mAdapter?.apply {
                val data = getHeaderData()
                req.startingTime = data.time
                req.playDays = data.playDay
                req.everySpend = data.money
            }
            if (mVerifyCode.isNotEmpty()) {
                presenter.getDraft().verifyCode = mVerifyCode
            }
            mAdapter?.let {
                presenter.buildDraft(it.getPublishData(req))
                presenter.getDraft().state = 1
                TravelPublishService.start(context ?: throw NullPointerException(), presenter.getDraft())
                trackAppClickWithContent("publish_travel", presenter.getDraft().toString())
                EventBus.getDefault().post(TravelContentEditorFragment.CloseTravelEditEvent())
                finish()
            }
        } else {
            Toast.makeText(context, null, Toast.LENGTH_SHORT).apply {
                setText(getString(R.string.text_net_error))
            }.show()
        }
    }

    /**
     * The picked date is written into the header as year-month-day. The month is turned from the
     * picker's zero based index into 1 to 12, and no part is zero padded. Only the tapped row is
     * refreshed. The picker is limited by min and max dates built from a separate Calendar.
     */
    override fun onSelectTimeClick(data: RouteEditHeader, adapterPosition: Int) {
        if (context != null) {
            dialog = DatePickerDialog(context ?: throw NullPointerException(),
                    3,
                    DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                        data.time = year.toString() + "-" + getMonth(month) + "-" + day
                        mAdapter?.notifyItemChanged(adapterPosition)
                        mCalendar.set(Calendar.YEAR, year)
                        mCalendar.set(Calendar.MONTH, month)
                        mCalendar.set(Calendar.DAY_OF_MONTH, day)
                    }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                    mCalendar.get(Calendar.DAY_OF_MONTH))
            dialog?.apply {
                val datePicker = datePicker
                val calendar = Calendar.getInstance()
                calendar.set(1948, 12, 31)
                datePicker.minDate = calendar.timeInMillis
                calendar.set(2100, 0, 0)
                datePicker.maxDate = calendar.timeInMillis
                show()
            }
        }
    }

    /**
     * Keeps the header so onReceiveCarBrand knows where to write the brand and series that come
     * back.
     */
    override fun onSelectCarClick(data: RouteEditHeader) {
        presenter.setRouteEditHeader(data)
        CarBrandsSlideFragment.open(this, 6, 0)
    }

    /**
     * Runs on the main thread when the car picker posts a CarResult. It fills the header stored by
     * onSelectCarClick, and row 0, the header row, is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCarBrand(carData: CarResult) {
        presenter.getRouteEditHeader()?.brandName = carData.brandName
        presenter.getRouteEditHeader()?.brandId = carData.brandId
        presenter.getRouteEditHeader()?.seriesName = carData.seriesName
        presenter.getRouteEditHeader()?.seriesId = carData.seriesId
        mAdapter?.notifyItemChanged(0)
    }

    override fun onSelectLabelClick(data: RouteEditHeader, adapterPosition: Int) {
        presenter.setRouteEditHeader(data)
        // Falls back to presenter.getDefaultLabelData() when nothing is stored under "travel_category".
        // The stored value is parsed as a JSON list of CategoryItem.
        val jsonResult = SPManager.get(context, "travel_category",
                presenter.getDefaultLabelData())

        val gson = Gson()
        val type: Type = object : TypeToken<List<CategoryItem>?>() {}.type
        // The TypeToken keeps the element type at runtime, so Gson builds CategoryItem objects and
        // not plain maps.
        val labelList: List<CategoryItem> = gson.fromJson(jsonResult.toString(), type)
        onLoadLabelSuccess(labelList)

    }

    /**
     *
     * @param rvLabels 标签列表
     * @param dataSize 标签数目
     * @param limitSize 标签数目限制
     */
    private fun updatePopViewHeight(rvLabels: RecyclerView, dataSize: Int, limitSize: Int) {
        // The grid has four columns and rows 42 dp high. Above the limit of 24 labels, the height
        // is fixed at 24 * 42 / 4 = 252 dp, which is six rows. Smaller sets get exactly their
        // number of rows. For example, 10 labels make 3 rows, which is 126 dp.
        val params: ViewGroup.LayoutParams = rvLabels.layoutParams
        if (dataSize > limitSize) {
            params.height = (limitSize * 42 / 4).dp2px()
        } else {
            params.height = (getLineNum(dataSize) * 42).dp2px()
        }
        rvLabels.layoutParams = params
    }

    /**
     * This is a ceiling division by 4, but never less than one row. For example, 0 to 3 give 1, 8
     * gives 2 and 9 gives 3.
     */
    private fun getLineNum(size: Int): Int {
        return if (size < 4) {
            1
        } else {
            when (size % 4) {
                0 -> {
                    size / 4
                }
                else -> {
                    size / 4 + 1
                }
            }
        }
    }

    override fun ScrollToPosition(position: Int) {
        mRv.smoothScrollToPosition(position)
    }

    /**
     * Disabling the menu and hiding the keyboard keeps text input and actions out of the drag.
     */
    override fun onDragStart(position: Int) {
        mDragging = true
        dragBtnStatus(mDragging)
        hideSoftInput(currentFocus)
    }

    /**
     * Returns the list so the caller can go on working with it after the drag ends.
     */
    override fun onDragFinished(): RecyclerView {
        mDragging = false
        dragBtnStatus(mDragging)
        return mRv
    }

    private fun dragBtnStatus(mDragging: Boolean) {
        if (mDragging) {
            isSaveEnable = false
            isSubmitEnable = false
        } else {
            isSaveEnable = true
            isSubmitEnable = true
        }
        activity?.invalidateOptionsMenu()
    }

    override fun onRefreshHeader() {
        mAdapter?.notifyItemChanged(0)
    }

    override fun onRefreshItem(mParentPosition: Int) {
        mAdapter?.notifyItemChanged(mParentPosition)
    }

    override fun onAddLabelLimitHint(msg: String) {
        Toast.makeText(context, null, Toast.LENGTH_SHORT).apply {
            setText(msg)
        }.show()
    }

    override fun onAddLimitHint(msg: String) {
        showSnackBar(view!!.findViewById(R.id.cl), msg)
    }

    /**
     * The presenter remembers which day the locations belong to, so addSearchLocation can put the
     * search result there later.
     */
    override fun onAddLocationClick(locationList: ArrayList<SearchLocationItem>, dayPosition: Int) {
        if (onClicked()) return
        presenter.setItemLocationInfo(locationList, dayPosition)
        SearchLocationFragment.openForResult(this, REQUEST_SEARCH_CODE)
    }

    /**
     * Returns true when a tap is already pending and sets the guard otherwise. The guard stays set
     * until onResume.
     */
    private fun onClicked(): Boolean {
        if (mClicked) return true
        mClicked = true
        return false
    }

    override fun updateAddLocationInfo(mDayPosition: Int) {
        mAdapter?.notifyItemChanged(mDayPosition)
    }

    /**
     * Hides the progress overlay and turns submit back on. When the server asks for it, a web
     * verification screen opens for a result. Its answer comes back in onActivityResult, which
     * then shows the publish dialog. Otherwise the dialog is shown right away.
     */
    override fun onLoadSuccess(data: PublishVerification) {
        mFlProgress.visibility = View.GONE
        isSubmitEnable = true
        activity?.invalidateOptionsMenu()
        if (data.isJump) {
            VerificationWebViewFragment.open(this,
                    data.url,
                    EditorConstant.VERIFY_USER_REQUEST_CODE)
        } else {
            showPublishHint()
        }
    }

    override fun onLoadFailure(msg: String) {
        isSubmitEnable = true
        activity?.invalidateOptionsMenu()
        mFlProgress.visibility = View.GONE
        UIUtils.showFailSnackBar(mCl, msg)
    }

    /**
     * The two branches are checked separately. A location search result needs RESULT_OK, the
     * matching request code and data. A verification result is matched by its result code alone.
     * It shows the publish dialog even without extras, and then any earlier code in mVerifyCode
     * stays in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SEARCH_CODE) {
                if (data != null) {
                    presenter.addSearchLocation(data.getParcelableExtra("select_data"), this)
                }
            }
        }
        if (resultCode == EditorConstant.VERIFY_USER_RESULT_CODE) {
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    mVerifyCode = extras.getString(EditorConstant.KEY_VERIFY_CODE, "")
                }
            }
            showPublishHint()
        }
    }

    /**
     * The bottom sheet and its adapter are built the first time only. Later calls reuse them and
     * only reload the selection state from the header, so the list passed in then is not used. The
     * confirm button replaces the header's category list with the adapter's selection and redraws
     * row 0.
     */
    private fun onLoadLabelSuccess(labelList: List<CategoryItem>) {
        if (mLabelDialog == null) {
            activity?.run {
                mLabelDialog = BottomSheetDialog(this)
                val inflate = LayoutInflater.from(this).inflate(R.layout.layout_route_edit_label, null, false)
                val rvLabels: RecyclerView = inflate.findViewById(R.id.rv)
                rvLabels.layoutManager = GridLayoutManager(context, 4)
                val btn: Button = inflate.findViewById(R.id.btn)
                val ivClose: ImageView = inflate.findViewById(R.id.iv_lable_close)
                val limitedLabelSize = 24

                updatePopViewHeight(rvLabels, labelList.size, limitedLabelSize)

                mLabelsAdapter = LabelsAdapter(labelList, this@RouteEditFragment)

                // Marks the labels already in the header as selected before the grid is shown.
                presenter.getRouteEditHeader()?.categoryList.let { mLabelsAdapter?.setSelectState(it) }
                rvLabels.adapter = mLabelsAdapter
                mLabelDialog?.setContentView(inflate)
                mLabelDialog?.show()

                setOnClick(ivClose) {
                    mLabelDialog!!.dismiss()
                }

                btn.setOnClickListener {
                    presenter.getRouteEditHeader()?.categoryList?.clear()
                    presenter.getRouteEditHeader()?.categoryList = mLabelsAdapter?.getSelectLabelData()
                    mAdapter?.notifyItemChanged(0)
                    mLabelDialog?.dismiss()
                }
            }
        } else {
            // Does nothing while the sheet is already showing, so a second tap cannot reset the
            // current choices.
            if (!mLabelDialog!!.isShowing) {
                mLabelsAdapter?.setSelectState(presenter.getRouteEditHeader()?.categoryList)
                mLabelsAdapter?.notifyDataSetChanged()
                mLabelDialog?.show()
            }
        }

    }

    /**
     * Back is consumed while an item is dragged. Type 5 asks for confirmation; otherwise the
     * draft is saved before leaving.
     */
    override fun onBackPressedSupport(): Boolean {
        // Consumes back while dragging. Type 5 drafts ask whether to discard. All other drafts are
        // saved before the default back handling runs.
        if (mDragging) {
            return true
        }
        if (presenter.getDraft().type == 5) {
            onEditBackClick()
            return true
        }
        save()
        return super.onBackPressedSupport()
    }

    private fun getMonth(monthOfYear: Int): Int {
        return monthOfYear + 1
    }

    companion object {
        const val KEY_DRAFT = "draft"

        @JvmStatic
        fun open(helper: ContextHelper, draft: Draft) {
            val bundle = Bundle()
            bundle.putParcelable(KEY_DRAFT, draft)
            FragmentContainerActivity.open(helper, RouteEditFragment::class.java.name,
                    bundle, 1)
        }

        /**
         * Same as open, but the host screen gets the result. onBackClick sets that result with the
         * updated draft.
         */
        fun openForResult(helper: ContextHelper, requestCode: Int, draft: Draft) {
            val bundle = Bundle()
            bundle.putParcelable(KEY_DRAFT, draft)
            FragmentContainerActivity.openForResult(helper, requestCode,
                    RouteEditFragment::class.java.name, bundle,
                    1)
        }
    }
}
