/*
 * Runs the screen that edits the route details of a travel draft. It shows a RecyclerView whose
 * first row is a RouteEditHeader and whose rows come from RouteEditorAdapter, with options menu
 * actions to save and publish. The presenter owns the Draft; this fragment writes the results of
 * pickers and events (date, labels, car, forum, topic) into the header and the draft, then
 * rebuilds the draft from the adapter before saving or publishing. Publishing follows a fixed
 * order: submit, verification, optional web verification, confirmation, POI remapping when needed,
 * then TravelPublishService. EventBus stays registered from onViewCreated until onDestroyView.
 */
package com.dorrorel.activity.ui.travel.editor.route

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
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
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.community.forum.VerificationWebViewFragment
import com.dorrorel.activity.ui.forum.FindForumFragment
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.PostSelectorContainerFragment
import com.dorrorel.activity.ui.pub.openPostSelectorContainer
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.ui.travel.TravelPublishService
import com.dorrorel.activity.ui.travel.editor.TravelContentEditorNewFragment
import com.dorrorel.activity.ui.travel.editor.TravelEditorConstant
import com.dorrorel.activity.ui.travel.editor.route.adapter.LabelsAdapter
import com.dorrorel.activity.ui.travel.editor.route.adapter.RouteEditorAdapter
import com.dorrorel.activity.ui.travel.editor.route.adapter.TravelEditorBottomExtendHolder
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteBaseData
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditHeader
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditReq
import com.dorrorel.activity.ui.travel.routeeditor.entity.SetGdPoiResp
import com.dorrorel.activity.ui.travel.routelist.entity.RouteEditDay
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.basic.utils.WeakHandler
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.comp.db.net.CategoryItem
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.trackAppClickWithContent
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.data.entity.PublishVerification

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

@RequiresPresenter(RouteEditorPresenter::class)
class RouteEditorFragment : BaseFragment<RouteEditorPresenter>(), RouteEditorInteractor, RouteEditorClickListener {

    companion object {

        const val KEY_DRAFT = "draft"

        @JvmStatic
        fun open(helper: ContextHelper, draft: Draft) {
            val bundle = Bundle()
            bundle.putParcelable(KEY_DRAFT, draft)
            FragmentContainerActivity.open(helper, RouteEditorFragment::class.java.name, bundle, 1)
        }

        /**
         * Same as open, but the hosting activity is started for a result under requestCode, so the
         * caller can receive the draft set by onBackClick.
         */
        fun openForResult(helper: ContextHelper, requestCode: Int, draft: Draft) {
            val bundle = Bundle()
            bundle.putParcelable(KEY_DRAFT, draft)
            FragmentContainerActivity.openForResult(helper, requestCode, RouteEditorFragment::class.java.name, bundle, 1)
        }
    }

    /**
     * Request code matched in onActivityResult to accept a picked search location.
     */
    val REQUEST_SEARCH_CODE = 1001

    private var mAdapter: RouteEditorAdapter? = null
    private val mRv: RecyclerView by bindView(R.id.rv)
    private val mFlProgress: FrameLayout by bindView(R.id.fl_verify_progress)
    private val mCl: CoordinatorLayout by bindView(R.id.cl)
    /**
     * The date picker dialog from the most recent onSelectTimeClick.
     */
    private var dialog: DatePickerDialog? = null
    /**
     * Remembers the last picked date, so the date picker reopens on it. It starts at the current
     * date.
     */
    private val mCalendar = Calendar.getInstance()
    private var mLabelDialog: BottomSheetDialog? = null
    private var mLabelsAdapter: LabelsAdapter? = null
    /**
     * The pending background draft write started by save. It is disposed before each new write.
     */
    private var mDisposable: Disposable? = null
    /**
     * Runs the delayed title restore in setSaveTitle.
     */
    private val mHandler = WeakHandler()
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Cleared while a verification request is in flight. onPrepareOptionsMenu reads it to disable
     * and grey out the publish item, and it also blocks repeated submit calls.
     */
    private var isSubmitEnable = true
    private var isSaveEnable = true
    /**
     * Verification code returned by the web verification screen. publish copies it into the draft
     * only when it is non-empty.
     */
    private var mVerifyCode = ""
    /**
     * While true, menu actions fall through to super and back presses are consumed without saving.
     */
    private var mDragging = false

    /**
     * The publish confirmation dialog, kept so that cancelDialog and onDestroyView can close it.
     */
    private var mDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置onCreateOptionsMenu 生效
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_travel_notes_route_edit, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity!!, R.color.white)
            StatusBarUtil.setLightStatusBar(activity!!, true, false)
        }
        setTitle(R.string.travel_edit_title)
        // Registration must stay paired with the unregister in onDestroyView, or the @Subscribe
        // handlers below keep receiving events after the view is gone.
        EventBus.getDefault().register(this)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))



        // Hands the draft from the arguments to the presenter. The draft is null when the fragment
        // was opened without open or openForResult.
        presenter.setDataFromIntent(this, arguments?.getParcelable(KEY_DRAFT))
    }

    override fun onResume() {
        super.onResume()
        mClicked = false
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The city id falls back to the default written here when nothing is stored, and becomes
        // an empty string when there is no context.
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                .add("page_name", "补充信息页_游记")
                .add("action_id", if (context != null) SharePreferenceUtil.getLongValue(context!!, "choose_city_id", 475).toString() else "")
                .build())
    }

    /**
     * listData must be non-empty and its first element is expected to be the RouteEditHeader; a
     * missing header becomes null in the presenter. Other code relies on the header being adapter
     * position 0, so it refreshes the header with notifyItemChanged(0).
     */
    override fun showData(listData: List<RouteBaseData>, dayNum: Int) {
        mLayoutManager = LinearLayoutManager(context)
        mRv.layoutManager = mLayoutManager

        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard as soon as the user starts dragging the list, so it does not
                // cover the rows being scrolled.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideSoftInput()
                }
            }
        })

        mAdapter = RouteEditorAdapter(listData, dayNum, this)
        presenter.setRouteEditHeader(listData[0] as? RouteEditHeader)
        mRv.adapter = mAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the content editor about the latest draft before this view goes away. draft
        // resolves through getDraft to the presenter's draft.
        EventBus.getDefault().post(TravelContentEditorNewFragment.UpDateDraftEvent(draft))
        mDialog?.cancel()
        EventBus.getDefault().unregister(this)
        // Dropping the adapter makes the mAdapter null checks in save and publish skip rebuilding
        // the draft after the view is destroyed.
        if (mAdapter != null) {
            mAdapter = null
        }
    }

    override fun getDraft(): Draft = presenter.getDraft()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_travel_editor_route, menu)
    }

    /**
     * Runs after each invalidateOptionsMenu call. It applies the enabled color or the disabled
     * color to each item title, according to isSaveEnable and isSubmitEnable.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_save)?.let {
            // Draft type 5 hides save; for the same type, the home action below asks before
            // discarding instead of saving.
            it.isVisible = presenter.getDraft().type != 5//只有游记草稿页的编辑操作不能做保存逻辑
            it.isEnabled = isSaveEnable
            val str = SpannableString(it.title)
            if (isSaveEnable) {
                str.setSpan(ForegroundColorSpan(Color.parseColor("#0088FF")), 0, str.length, 0)
            } else {
                str.setSpan(ForegroundColorSpan(Color.parseColor("#C0C4CC")), 0, str.length, 0)
            }
            it.title = str
        }
        menu.findItem(R.id.menu_publish)?.let {
            it.isEnabled = isSubmitEnable
            val str = SpannableString(it.title)
            if (isSubmitEnable) {
                str.setSpan(ForegroundColorSpan(Color.parseColor("#0088FF")), 0, str.length, 0)
            } else {
                str.setSpan(ForegroundColorSpan(Color.parseColor("#C0C4CC")), 0, str.length, 0)
            }
            it.title = str
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (mDragging) {
            return super.onOptionsItemSelected(item)
        }
        when (item.itemId) {
            R.id.menu_save -> {
                // Saves first, then shows the save time in the title for three seconds.
                save()
                setSaveTitle()
                return true
            }
            R.id.menu_publish -> {
                submit()
                return true
            }
            // Type 5 drafts leave through a discard confirmation without saving. All other drafts
            // are saved and returned to the caller as the result.
            android.R.id.home -> {
                if (presenter.getDraft().type == 5) {
                    onEditBackClick()
                } else {
                    onBackClick()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Starts publishing step one. The flag is cleared first so a second tap is ignored, and it is
     * restored in onLoadSuccess or onLoadFailure when the verification request answers.
     */
    private fun submit() {
        if (!isSubmitEnable) {
            return
        }
        isSubmitEnable = false
        activity?.invalidateOptionsMenu()
        mFlProgress.visibility = View.VISIBLE
        presenter.startVerification()
    }

    private fun onBackClick() {
        // save rebuilds the draft synchronously, so the draft put into the result intent already
        // holds the adapter's edits.
        save()
        val intent = Intent()
        intent.putExtra(KEY_DRAFT, presenter.getDraft())
        activity?.setResult(Activity.RESULT_OK, intent)
        finish()

    }

    private fun onEditBackClick() {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(R.string.text_give_up_edit_hint)
                .setPositiveButton(R.string.text_affirm) { di, i -> finish() }.setNegativeButton(R.string.text_alertdialog_cancel, null)
        builder.create()
        builder.show()
    }

    private fun showPublishHint() {
        // A forumId of 0 means no forum is set; onBottomItemClick sets this when the forum is
        // removed. Publishing stops here with a snackbar until a forum is chosen.
        if (presenter.getDraft().forumId == 0L) {
            UIUtils.showFailSnackBar(mCl, resources.getString(R.string.text_publish_forum_error_hint))
            return
        }
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(R.string.text_sure_publish)
                .setPositiveButton(R.string.editor_text_publish) { di, i -> publish() }
                .setNegativeButton(R.string.text_alertdialog_cancel) { dialog, which -> cancelDialog() }
        mDialog = builder.create()
        mDialog?.show()
    }

    private fun cancelDialog() {
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.cancel()
        }
    }

    private fun setSaveTitle() {
        setTitle(saveTitle)
        // WeakHandler restores the default title after 3000 ms. The application context is used so
        // the string lookup does not depend on this fragment still being attached.
        mHandler.postDelayed({ setTitle(sGetApplicationContext().resources.getString(R.string.travel_edit_title)) }, 3000L)
    }

    private val saveTitle: String
        get() {
            // Formats the current clock time as hours and minutes, for example 14:05, into the
            // save notice text.
            val currentTimeFormat = SimpleDateFormat("HH:mm")
            val calendar = Calendar.getInstance()
            val currentTime = currentTimeFormat.format(calendar.timeInMillis)
            return String.format(getString(R.string.text_draft_save_auto), currentTime)
        }

    /**
     * A state of -1 becomes 0 before saving; other states are kept. The draft is rebuilt
     * synchronously from the adapter, so callers can read presenter.getDraft() right after this
     * returns.
     */
    private fun save() {
        // The draft is rebuilt from the adapter rows, starting from the draft's current tripRoute
        // in the request.
        if (presenter.getDraft().state == -1) {
            presenter.getDraft().state = 0
        }
        val req = RouteEditReq()
        req.tripRoutes = presenter.getDraft().tripRoute
        if (mAdapter != null) {
            presenter.buildDraft(mAdapter!!.getPublishData(req))
        }
        // A write still pending from an earlier save is disposed before the new write is
        // subscribed.
        dispose()
        // updateSync runs on an io thread. The Observable never emits, and subscribe() is given no
        // callbacks, so completion and errors are not handled here.
        mDisposable = Observable.create(ObservableOnSubscribe<Any> { presenter.getDraft().updateSync() }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    private fun dispose() {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                if (mDisposable != null) mDisposable!!.dispose()
                mDisposable = null
            }
        }
    }

    private fun publish() {
        // Without a network connection, this shows a toast and stops before touching the draft.
        if (!NetworkUtils.isAvailable(context)) {
            val toast = Toast.makeText(context, null, Toast.LENGTH_SHORT)
            toast.setText(getString(R.string.text_net_error))
            toast.show()
            return
        }
        if (mVerifyCode.isNotEmpty()) {
            presenter.getDraft().verifyCode = mVerifyCode
        }
        val req = RouteEditReq()
        req.tripRoutes = presenter.getDraft().tripRoute
        // Nothing is published when the adapter is gone, because the draft could not be rebuilt
        // from it.
        if (mAdapter != null) {
            presenter.buildDraft(mAdapter!!.getPublishData(req))
            val listSearchLocationItem = arrayListOf<SearchLocationItem>()
            // tripRoute holds a JSON array. Each element is parsed as a RouteEditDay and all of
            // its addresses are collected. An empty string skips the parse.
            if (!presenter.getDraft().tripRoute.equals("", ignoreCase = true)) {
                val routeListStr = JSONArray(presenter.getDraft().tripRoute)
                for (i in 0 until routeListStr.length()) {
                    val editData = Gson().fromJson(routeListStr.get(i).toString(), RouteEditDay::class.java)
                    listSearchLocationItem.addAll(editData.getAddressList())
                }
            }
            // Paragraphs that carry a POI contribute only their poiId, because that is all the
            // remapping step needs.
            if (!presenter.getDraft().paragraphs.isEmpty()) {
                for (r: Paragraph in presenter.getDraft().paragraphs) {
                    r.poiEntity?.let {
                        val seachItem = SearchLocationItem()
                        seachItem.poiId = it.poiId
                        listSearchLocationItem.add(seachItem)
                    }
                }
            }
            // When any POI was found, the presenter remaps the ids first and publishing continues
            // in setGdPoiSuccess. Otherwise the draft is published right away with state 1, the
            // same steps setGdPoiSuccess ends with.
            if (listSearchLocationItem.size > 0) {
                presenter.startSetGdPoi(listSearchLocationItem)
            } else {
                presenter.getDraft().state = 1
                TravelPublishService.start(context!!, presenter.getDraft())
                trackAppClickWithContent("publish_travel", presenter.getDraft().toString())

                setZhugeTrack(AssembleMapUtil.get().init().add("button_name", "发布").add("page_name", "社区-论坛-发布游记").build(), "function_button_click")
                EventBus.getDefault().post(TravelContentEditorNewFragment.CloseTravelEditEvent())
                finish()
            }
        }
    }


    /**
     * Opens a date picker starting at the last picked date. The chosen date is written into the
     * header as year-month-day without zero padding: year Y, monthOfYear 0 and day 5 give Y-1-5.
     */
    override fun onSelectTimeClick(data: RouteEditHeader, adapterPosition: Int) {
        context?.apply {
            val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                data.time = year.toString() + "-" + getMonth(monthOfYear) + "-" + dayOfMonth
                mAdapter?.notifyItemChanged(adapterPosition)
                // The picked date is stored back into mCalendar so the next picker opens on it.
                mCalendar.set(Calendar.YEAR, year)
                mCalendar.set(Calendar.MONTH, monthOfYear)
                mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
            val year = mCalendar.get(Calendar.YEAR)
            val month = mCalendar.get(Calendar.MONTH)
            val day = mCalendar.get(Calendar.DAY_OF_MONTH)

            dialog = DatePickerDialog(this, android.app.AlertDialog.THEME_HOLO_LIGHT, dateSetListener, year, month, day)
            val datePicker = (dialog as DatePickerDialog).getDatePicker()
            val calendar = Calendar.getInstance()
            // Calendar is lenient and its months are zero-based, so month 12 rolls into January of
            // the next year. Likewise, day 0 of month 0 rolls back to the last day of the previous
            // year. These set the picker's lower and upper bounds.
            calendar.set(1948, 12, 31)
            datePicker.minDate = calendar.timeInMillis
            calendar.set(2100, 0, 0)
            datePicker.maxDate = calendar.timeInMillis
            dialog?.show()
        }
    }

    override fun onSelectCarClick(data: RouteEditHeader) {
        // The chosen car comes back as a CarResult event and is handled in onReceiveCarBrand.
        CarBrandsSlideFragment.open(this, 6, 0)
    }

    override fun onClearCarClick() {
        // 清除车主
        updateCarInfo(0, "", 0, "")
    }

    override fun onSelectLabelClick(data: RouteEditHeader, adapterPosition: Int) {
        val mLabels = presenter.getDefaultLabelData()
        // The presenter's default label data is turned back into JSON text with toString and
        // parsed into CategoryItem objects. That text must therefore be a JSON array.
        val labelListStr: List<CategoryItem> = Gson().fromJson(mLabels.toString(), object : TypeToken<List<CategoryItem>>() {

        }.type)
        onLoadLabelSuccess(labelListStr)

    }

    /**
     * Caps the label grid height. Above limitSize labels, the height is fixed to limitSize/4 rows
     * of 42: with 24 that is dp2px(252), six rows, and the list scrolls. Otherwise it fits the row
     * count: 10 labels need getLineNum(10) = 3 rows, so dp2px(126).
     */
    private fun updatePopViewHeight(mRvLabels: RecyclerView, dataSize: Int, limitSize: Int) {
        val layoutParams = mRvLabels.layoutParams
        if (dataSize > limitSize) {
            layoutParams.height = dp2px(limitSize * 42 / 4)
        } else {
            layoutParams.height = dp2px(getLineNum(dataSize) * 42)
        }
        mRvLabels.layoutParams = layoutParams

    }


    // Number of grid rows needed for the given label count, four labels per row
    private fun getLineNum(size: Int): Int {
        // Counts of 0 to 3 give 1 row; 4 gives 1, 5 gives 2, 8 gives 2 and 9 gives 3.
        return if (size < 4) {
            1
        } else {
            val line = size / 4
            if (size % 4 == 0) {
                line
            } else {
                line + 1
            }
        }
    }


    override fun onRefreshHeader() {
        mAdapter?.notifyItemChanged(0)
    }

    override fun onRefreshItem(mParentPosition: Int) {
        mAdapter?.notifyItemChanged(mParentPosition)
    }

    override fun onAddLabelLimitHint(msg: String) {
        val toast = Toast.makeText(context, null, Toast.LENGTH_SHORT)
        toast.setText(msg)
        toast.show()
    }

    override fun showToast(string: String?) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
    }

    override fun updateAddLocationInfo(mDayPosition: Int) {
        mAdapter?.notifyItemChanged(mDayPosition)
    }

    /**
     * Verification answered: re-enable publish, then either send the user to web verification or
     * go straight to the confirmation dialog. The web verification result comes back through
     * onActivityResult.
     */
    override fun onLoadSuccess(data: PublishVerification) {
        mFlProgress.visibility = View.GONE
        isSubmitEnable = true
        activity?.invalidateOptionsMenu()
        if (data.isJump) {
            VerificationWebViewFragment.open(this, data.url, TravelEditorConstant.VERIFY_USER_REQUEST_CODE)
        } else {
            showPublishHint()
        }
    }

    /**
     * The failure path restores the same menu and progress state as the success path, so the user
     * can try submitting again.
     */
    override fun onLoadFailure(msg: String) {
        isSubmitEnable = true
        activity?.invalidateOptionsMenu()
        mFlProgress.visibility = View.GONE
        UIUtils.showFailSnackBar(mCl, msg)
    }

    /**
     * Expects data.list to be non-null, because the !! throws otherwise. Each key is replaced by
     * its value through plain, case-sensitive text replacement over the whole tripRoute JSON
     * string, not only inside id fields.
     */
    override fun setGdPoiSuccess(data: SetGdPoiResp) {
        var mTripRoutes = presenter.getDraft().tripRoute
        for (entry in data.list?.entries!!) {
            presenter.getDraft().tripRoute.apply {
                mTripRoutes = replace(entry.key, entry.value.toString(), false)
                presenter.getDraft().tripRoute = mTripRoutes
            }
        }
        // Paragraph POIs are remapped by exact key lookup, so a poiId missing from the map keeps
        // its old value.
        if (!presenter.getDraft().paragraphs.isEmpty()) {
            for (r: Paragraph in presenter.getDraft().paragraphs) {
                r.poiEntity?.let {
                    if (data.list!!.keys.contains(it.poiId)) {
                        it.poiId = data.list!![it.poiId].toString()
                    }
                }
            }
        }
        // With the ids remapped, the draft is published with state 1, exactly as publish does when
        // there are no POIs.
        presenter.getDraft().tripRoute = mTripRoutes
        presenter.getDraft().state = 1
        TravelPublishService.start(context!!, presenter.getDraft())
        trackAppClickWithContent("publish_travel", presenter.getDraft().toString())
        EventBus.getDefault().post(TravelContentEditorNewFragment.CloseTravelEditEvent())
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A picked search location is added through the presenter only for REQUEST_SEARCH_CODE
        // with an OK result and data present.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SEARCH_CODE && null != data) {
            presenter.addSearchLocation(data.getParcelableExtra("select_data"), this)
        }

        // The verification result is recognized by its result code alone, whatever the request
        // code. A missing code leaves mVerifyCode empty, and the confirmation dialog is shown
        // either way.
        if (resultCode == TravelEditorConstant.VERIFY_USER_RESULT_CODE) {
            if (data != null && null != data.extras) {
                mVerifyCode = data.extras.getString(TravelEditorConstant.KEY_VERIFY_CODE, "")
            }

            showPublishHint()

        }
    }

    /**
     * The bottom sheet is built once, on the first call, from that call's labels. Later calls
     * reuse the same adapter and only re-sync the selection with the header's categoryList,
     * showing the sheet again if it is hidden.
     */
    private fun onLoadLabelSuccess(labelList: List<CategoryItem>) {
        if (mLabelDialog == null) {
            activity?.apply {
                mLabelDialog = BottomSheetDialog(this)
                val mViewLabel = LayoutInflater.from(this).inflate(R.layout.layout_route_edit_label, null, false)
                val mRvLabels = mViewLabel.findViewById<RecyclerView>(R.id.rv_group_dialog_label)
                val layoutManager = GridLayoutManager(context, 4)
                mRvLabels.layoutManager = layoutManager
                val confirmView = mViewLabel.findViewById<Button>(R.id.btn)
                val closeView = mViewLabel.findViewById<ImageView>(R.id.iv_lable_close)
                // 24 is the label count above which the grid stops growing and scrolls instead.
                updatePopViewHeight(mRvLabels, labelList.size, 24)
                mLabelsAdapter = LabelsAdapter(labelList, this@RouteEditorFragment)
                mLabelsAdapter?.setSelectState(presenter.getRouteEditHeader()?.categoryList)
                mRvLabels.adapter = mLabelsAdapter
                mLabelDialog?.setContentView(mViewLabel)
                mLabelDialog?.show()
                closeView.setOnClick {
                    mLabelDialog!!.dismiss()
                }
                // Confirm replaces the header's categories with the adapter's current selection
                // and refreshes the header row at position 0. Close just dismisses without
                // applying.
                confirmView.setOnClickListener {
                    presenter.getRouteEditHeader()?.categoryList?.clear()
                    presenter.getRouteEditHeader()?.categoryList = mLabelsAdapter?.getSelectLabelData()
                    mAdapter?.notifyItemChanged(0)
                    mLabelDialog?.dismiss()
                }
            }
        } else if (!mLabelDialog!!.isShowing) {
            mLabelsAdapter?.setSelectState(presenter.getRouteEditHeader()?.categoryList)
            mLabelsAdapter?.notifyDataSetChanged()
            mLabelDialog?.show()
        }
    }

    private var mClicked = false
    override fun onBackPressedSupport(): Boolean {
        if (mDragging) {
            return true
        }
        // Unlike the home button, a system back press always saves, including for type 5 drafts,
        // before handing off to the default back handling.
        EventBus.getDefault().post(TravelContentEditorNewFragment.UpDateDraftEvent(draft))
        save()
        return super.onBackPressedSupport()
    }

    /**
     * type 1 is the forum, 2 the topic and 3 the car series, the same numbers
     * openPostSelectorContainer receives and onReceiveResult switches on. delete clears the
     * matching draft fields instead of opening the selector.
     */
    override fun onBottomItemClick(type: Int, delete: Boolean) {
        when (type) {
            1 -> {
                if (delete) {
                    presenter.getDraft().forumId = 0
                    presenter.getDraft().forumName = ""
                } else {
                    openPostSelectorContainer(this, 1)
                }
            }
            2 -> {
                if (delete) {
                    presenter.getDraft().topicId = 0
                    presenter.getDraft().topicName = ""
                } else {
                    openPostSelectorContainer(this, 2)
                }
            }
            3 -> {
                if (delete) {
                    updateCarInfo(0, "", 0, "")
                } else {
                    openPostSelectorContainer(this, 3)
                }
            }
        }
    }

    /**
     * Writes the car into both the header, which the adapter shows at position 0, and the draft,
     * which save and publish send. Zero ids with empty names clear the car.
     */
    private fun updateCarInfo(brandId: Long, brandName: String, seriesId: Long, seriesName: String) {
        presenter.getRouteEditHeader()?.let { it.brandName = brandName }
        presenter.getRouteEditHeader()?.let { it.brandId = brandId }
        presenter.getRouteEditHeader()?.let { it.seriesName = seriesName }
        presenter.getRouteEditHeader()?.let { it.seriesId = seriesId }
        mAdapter?.notifyItemChanged(0)
        presenter.getDraft().apply {
            this.seriesId = seriesId
            this.seriesName = seriesName
            this.brandId = brandId
            this.brandName = brandName
        }

        // The bottom row shows only the series name, so that is all that gets passed on.
        updateBottomCarSeries(seriesName)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCarBrand(carData: CarResult) {
        val brandId = carData.brandId
        val brandName = carData.brandName
        val seriesId = carData.seriesId
        val seriesName = carData.seriesName
        updateCarInfo(brandId, brandName, seriesId, seriesName)

    }

    /**
     * Forum changes are refused for draft type 3. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveForum(event: FindForumFragment.FindForumEvent?) {
        if (presenter.getDraft().type == 3) {
            showToast(getString(R.string.text_post_forum_change_error))
            return
        }
        event?.let {
            presenter.getDraft().forumId = it.id
            presenter.getDraft().forumName = it.name
            updateBottomForum(it.name)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveResult(event: PostSelectorContainerFragment.PostSelectorEvent) {
        // An event of any type other than 1 or 2 is treated as a car series: it sets the series
        // but clears the brand to 0 and an empty name.
        when (event.type) {
            1 -> {
                if (presenter.getDraft().type == 3) {
                    showToast(getString(R.string.text_post_forum_change_error))
                    return
                }
                presenter.getDraft().forumId = event.id
                presenter.getDraft().forumName = event.name
                updateBottomForum(event.name)
            }
            2 -> {
                presenter.getDraft().topicId = event.id
                presenter.getDraft().topicName = event.name
                updateBottomTopic(event.name)
            }
            else -> {
                updateCarInfo(0, "", event.id, event.name)
            }
        }
    }

    /**
     * The draft is already updated by the caller; this only refreshes the bottom row's view. After
     * 500 ms it looks at the last attached child, and it updates that child only if it is a
     * TravelEditorBottomExtendHolder. If the bottom row is scrolled out of view, nothing changes
     * on screen.
     */
    private fun updateBottomForum(info: String) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                val parent = mRv.getChildAt(mRv.childCount - 1)
                parent?.let {
                    val holder = mRv.getChildViewHolder(parent)
                    if (holder is TravelEditorBottomExtendHolder) {
                        holder.updateForum(info)
                    }
                }
            }

        }, 500)
    }

    /**
     * Same delayed lookup as updateBottomForum, but updates the topic text.
     */
    private fun updateBottomTopic(info: String) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                val parent = mRv.getChildAt(mRv.childCount - 1)
                parent?.let {
                    val holder = mRv.getChildViewHolder(parent)
                    if (holder is TravelEditorBottomExtendHolder) {
                        holder.updateTopic(info)
                    }
                }
            }

        }, 500)
    }

    /**
     * Same delayed lookup as updateBottomForum, but updates the car series text.
     */
    private fun updateBottomCarSeries(info: String) {
        postDelay(object : UIRunnableImpl() {
            override fun uiRun() {
                val parent = mRv.getChildAt(mRv.childCount - 1)
                parent?.let {
                    val holder = mRv.getChildViewHolder(parent)
                    if (holder is TravelEditorBottomExtendHolder) {
                        holder.updateCarSeries(info)
                    }
                }
            }

        }, 500)
    }

    /**
     * DatePicker months are zero-based, so 0 becomes 1 for the stored date text.
     */
    private fun getMonth(monthOfYear: Int): Int {
        return monthOfYear + 1
    }

}
