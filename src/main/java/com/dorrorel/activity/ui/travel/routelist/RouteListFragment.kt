/*
 * Shows a trip route as a reorderable list of days and returns the edited route string to the
 * caller as the activity result. When the view is created, the route argument goes to the
 * presenter, which calls back showData to build a RecyclerView with a drag-and-drop wrapped
 * adapter. Adding a destination stores that day's list in the presenter and opens a search screen
 * for a result. The chosen item comes back through onActivityResult, then the presenter, then
 * updateAddLocationInfo. While a drag is running, mDragging and isSubmitEnable block menu
 * handling, submission and back presses, and tracing and event-tracking calls wrap the lifecycle
 * and button handlers.
 */
package com.dorrorel.activity.ui.travel.routelist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.editor.EditorConstant
import com.dorrorel.activity.ui.travel.routelist.adapter.RouteListAdapter
import com.dorrorel.activity.ui.travel.routelist.entity.RouteBaseData
import com.dorrorel.activity.ui.travel.routesearch.RouteSearchFragment
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem
import com.dorrorel.basic.ext.hideSoftInput
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.zhugeTrackEvent

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(RouteListPresenter::class)
class RouteListFragment : BaseFragment<RouteListPresenter>(), RouteListInteractor,
        RouteListClickListener {

    /**
     * Request code for the destination search screen; onActivityResult adds a returned item only
     * when this code and RESULT_OK both match.
     */
    val REQUEST_SEARCH_CODE = 1001

    private val mRv by bindView<RecyclerView>(com.dorrorel.comp.db.R.id.rv)
    private val mCl by bindView<CoordinatorLayout>(com.dorrorel.holder.R.id.cl)
    /**
     * Unwrapped adapter, null until showData runs; submit, back handling, dialog cancelling and
     * row refreshes all go through it.
     */
    private var mAdapter: RouteListAdapter? = null

    private var mLayoutManager: LinearLayoutManager? = null
    private var mDragDropLayoutManager: RecyclerViewDragDropManager? = null

    /**
     * Adapter produced by the drag manager around mAdapter; this, not mAdapter, is the one set on
     * the RecyclerView.
     */
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Set to false for the length of a drag by dragBtnStatus; submit returns early without a
     * result while it is false.
     */
    private var isSubmitEnable = true
    /**
     * True from onDragStart until onDragFinished; while set, back presses are consumed and menu
     * items fall through to the default handling.
     */
    private var mDragging = false
    /**
     * Stops the search screen from being opened twice; the first add-location tap sets it, and
     * onResume clears it when the user comes back.
     */
    private var mClicked = false
    /**
     * Code delivered with VERIFY_USER_RESULT_CODE; it stays empty until such a result arrives.
     */
    private var mVerifyCode =""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Performance tracing calls bracket each lifecycle callback, with the begin call before
        // super and the end call after it.
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)

        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.activity.ui.travel.routelist.RouteListFragment", container)

        // The also block fires the end-of-create-view trace and then returns the inflated view
        // from inside the lambda.
        setContentViewKt(R.layout.fragment_travel_notes_route_list, inflater, container).also { NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.activity.ui.travel.routelist.RouteListFragment"); return it }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.travel_route_list_title)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        // Passes the raw route string, which may be null, to the presenter; the presenter calls
        // back showData with the built rows.
        presenter.setDataFromIntent(this, arguments?.getString(KEY_TRIP_ROUTER))
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.activity.ui.travel.routelist.RouteListFragment")

        super.onResume()
        mClicked = false
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.activity.ui.travel.routelist.RouteListFragment")
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Tracking id is the stored city id from preferences, 475 when none is stored, or an empty
        // string when the fragment has no context.
        val actionId = if (context != null) SharePreferenceUtil.getLongValue(context as Context, "choose_city_id", 475L).toString() else ""
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                .add("page_name", "行程单页_游记")
                .add("action_id", actionId)
                .build())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter?.cancelDialog()
    }

    /**
     * Builds a new layout manager, drag manager and adapter on every call. Drags start only on
     * long press, not on movement, and the drag manager is attached to the RecyclerView before it
     * wraps the adapter that the RecyclerView receives.
     */
    override fun showData(initListData: List<RouteBaseData>, dayNum: Int) {
        mLayoutManager = LinearLayoutManager(context)
        mRv.layoutManager = mLayoutManager
        mRv.itemAnimator = DraggableItemAnimator()

        mDragDropLayoutManager = RecyclerViewDragDropManager()
        mDragDropLayoutManager?.setInitiateOnLongPress(true)
        mDragDropLayoutManager?.setInitiateOnMove(false)
        mDragDropLayoutManager?.attachRecyclerView(mRv)

        mAdapter = RouteListAdapter(initListData, dayNum, this)
        mWrappedAdapter = mDragDropLayoutManager?.createWrappedAdapter(mAdapter!!)
        mRv.adapter = mWrappedAdapter

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_travel_route, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every return path below calls onOptionsItemSelectedExit, so each enter call is matched
        // by exactly one exit.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        // During a drag, neither done nor home is handled here; only the default handling runs.
        if (mDragging) {
            val selected = super.onOptionsItemSelected(item)
            NBSActionInstrumentation.onOptionsItemSelectedExit()
            return selected
        }
        when (item.itemId) {
            android.R.id.home -> {
                val actionId = if (context != null) SharePreferenceUtil.getLongValue(context as Context, "choose_city_id", 475L).toString() else ""
                setZhugeTrack(
                        AssembleMapUtil.get().init()
                                .add("action_id", actionId)
                                .add("button_name", "返回")
                                .add("page_name", "行程单页_游记")
                                .build(),
                        "function_button_click"
                )
                // Back may ask for confirmation instead of leaving at once; see onBackClick.
                onBackClick()
                NBSActionInstrumentation.onOptionsItemSelectedExit()
                return true
            }
            R.id.menu_done -> {
                val actionId = if (context != null) SharePreferenceUtil.getLongValue(context as Context, "choose_city_id", 475L).toString() else ""
                setZhugeTrack(
                        AssembleMapUtil.get().init()
                                .add("action_id", actionId)
                                .add("button_name", "完成")
                                .add("page_name", "行程单页_游记")
                                .build(),
                        "function_button_click"
                )
                submit()
                NBSActionInstrumentation.onOptionsItemSelectedExit()
                return true
            }
            else -> {
            }
        }
        val selected = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return selected
    }

    /**
     * The adapter's isSubmit check comes first, so an invalid route shows a snackbar and no result
     * is set. A running drag then stops submission. On success, the adapter's getTripRoute string
     * is returned under KEY_TRIP_ROUTER with RESULT_OK.
     */
    private fun submit() {

        if (mAdapter != null && !mAdapter?.isSubmit()!!) {
            showSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.cl), "行程路线不允许为空")
            return
        }
        if (!isSubmitEnable)
            return
        val intent = Intent()
        intent.putExtra(KEY_TRIP_ROUTER, mAdapter?.getTripRoute())
        activity?.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * When the adapter's isBack returns true, a dialog asks for confirmation and only its positive
     * button finishes the screen; otherwise the screen finishes at once.
     */
    private fun onBackClick() {
        if (mAdapter != null) {
            if (mAdapter?.isBack()!!) {
                AlertDialog.Builder(context!!).apply {
                    setMessage("要放弃本次行程内容吗?")
                    setPositiveButton(R.string.text_affirm, { _, _ ->
                        finish()
                    })
                    setNegativeButton(R.string.text_alertdialog_cancel, null)
                    create()
                }.show()
            } else {
                finish()
            }
        }

    }

    /**
     * Called through RouteListClickListener to bring a row into view with a smooth scroll.
     */
    override fun ScrollToPosition(position: Int) {
        mRv.smoothScrollToPosition(position)
    }

    /**
     * Records the drag, turns off submission, rebuilds the menu and hides the soft keyboard for
     * the currently focused view.
     */
    override fun onDragStart(position: Int) {
        val actionId = if (context != null) SharePreferenceUtil.getLongValue(context as Context, "choose_city_id", 475L).toString() else ""
        setZhugeTrack(
                AssembleMapUtil.get().init()
                        .add("action_id", actionId)
                        .add("button_name", "拖动")
                        .add("page_name", "行程单页_游记")
                        .build(),
                "function_button_click"
        )
        mDragging = true
        dragBtnStatus(true)
        currentFocus.hideSoftInput()
    }

    /**
     * Clears the drag flag, turns submission back on and returns this fragment's RecyclerView to
     * the caller.
     */
    override fun onDragFinished(): RecyclerView {
        mDragging = false
        dragBtnStatus(false)
        return mRv
    }

    /**
     * Passing true turns off submit and passing false turns it on; both cases ask the activity to
     * rebuild its options menu.
     */
    private fun dragBtnStatus(status: Boolean) {

        isSubmitEnable = !status
        activity?.invalidateOptionsMenu()
    }

    /**
     * Refreshes a single row by position through the unwrapped adapter.
     */
    override fun onRefreshItem(mParentPosition: Int) {
        mAdapter?.notifyItemChanged(mParentPosition)
    }

    override fun onAddLimitHint(msg: String) {
        showSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.cl), msg)
    }

    /**
     * Ignored while a search screen is already being opened. Otherwise the presenter keeps the
     * day's list and position so the search result can be added to that day later.
     */
    override fun onAddLocationClick(locationList: ArrayList<SearchLocationItem>, dayPosition: Int) {

        if(onClicked())
            return
        val actionId = if (context != null) SharePreferenceUtil.getLongValue(context as Context, "choose_city_id", 475L).toString() else ""
        setZhugeTrack(
                AssembleMapUtil.get().init()
                        .add("action_id", actionId)
                        .add("button_name", "添加目的地")
                        .add("page_name", "行程单页_游记")
                        .build(),
                "function_button_click"
        )
        presenter.setItemLocationInfo(locationList, dayPosition)
        RouteSearchFragment.openForResult(this, REQUEST_SEARCH_CODE)

    }

    private fun onClicked(): Boolean {
        if (mClicked) {
            return true
        }
        mClicked = true
        return false
    }

    override fun updateAddLocationInfo(mDayPosition: Int) {
        mAdapter?.notifyItemChanged(mDayPosition)
    }

    /**
     * Runs two independent checks. A search result adds the parcelable under "select_data" through
     * the presenter, with a null intent skipped. A verification result stores its code, or an
     * empty string if the code is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SEARCH_CODE) {
            data?.let {
                presenter.addSearchLocation(data.getParcelableExtra("select_data"),this)
            }
        }
        if(resultCode == EditorConstant.VERIFY_USER_RESULT_CODE && data!=null){
            data.extras?.let {
                mVerifyCode = it.getString(EditorConstant.KEY_VERIFY_CODE,"")
            }
        }
    }

    /**
     * Returning true consumes the back press, so the screen cannot be left in the middle of a
     * drag.
     */
    override fun onBackPressedSupport(): Boolean {
        if(mDragging)
            return true
        return super.onBackPressedSupport()
    }

    companion object {
        const val KEY_TRIP_ROUTER = "tripRoute"

        /**
         * Opens this fragment inside FragmentContainerActivity, with the route string as its only
         * argument.
         */
        @JvmStatic
        fun open(helper: ContextHelper, tripRoute: String) {
            val bundle = Bundle()
            bundle.putString(KEY_TRIP_ROUTER, tripRoute)
            FragmentContainerActivity.open(helper, RouteListFragment::class.java.name, bundle, 1)
        }

        /**
         * Works like open, but the caller gets the edited route back under KEY_TRIP_ROUTER in the
         * result for requestCode.
         */
        fun openForResult(helper: ContextHelper,requestCode: Int, tripRoute: String) {
            val bundle = Bundle()
            bundle.putString(KEY_TRIP_ROUTER, tripRoute)
            FragmentContainerActivity.openForResult(helper,requestCode,RouteListFragment::class.java.name, bundle, 1)
        }
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this)

        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.activity.ui.travel.routelist.RouteListFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.activity.ui.travel.routelist.RouteListFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)

    }

}
