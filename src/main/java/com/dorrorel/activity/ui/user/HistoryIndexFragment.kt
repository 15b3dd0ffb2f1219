/*
 * Hosts a history screen with five tabs, each backed by a child fragment in one container, and
 * drives an edit, select-all and delete mode over EventBus. select marks the chosen tab, posts
 * ChangeTabStatusEvent to leave edit mode, logs the click and calls changeFragment. changeFragment
 * adds the child on its first visit, or else shows it, and hides the one named by mDisplayTAG. The
 * flags isNowEditable, isCheckAll and isHasData are changed by menu and button clicks and by the
 * four subscriber methods, which accept events only between registration in onViewCreated and
 * onDestroyView. historyOpen starts the screen with a flag that makes the car tab open first.
 */
@file:JvmName("HistoryIndexFragmentKt")

package com.dorrorel.activity.ui.user

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.after.NoteAfter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.personal.homepagelist.note.HomePageNoteFragment
import com.dorrorel.activity.view.SmartTabView
import com.dorrorel.basic.ext.showSnackBar
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.ActivityUtils
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.lib.widgets.utils.SnackBarProxy
import nucleus5.presenter.Presenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorrorel.comp.navigator.ContextHelper

class HistoryIndexFragment : AbsFragment<Presenter<Any>>(), SnackBarProxy {

    private val TAG_CONTENT = "内容"
    private val TAG_FORUM = "论坛"
    private val TAG_NOTE = "笔记"
    private val TAG_CAR = "车"
    private val TAG_MOTOR_CYCLE = "摩托车"
    /**
     * Tag of the child now shown, updated only by changeFragment; empty until the first tab is
     * selected, and written out by onSaveInstanceState.
     */
    private var mDisplayTAG = ""
    private val KEY_DISPLAY_TAG = "display_tag"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        setContentViewKt(NoteAfter.topNavBarHistoryhange(), inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration must come before the first select below: select posts ChangeTabStatusEvent,
        // and on the main thread EventBus hands it straight to this fragment's own subscriber,
        // which resets the edit flags and hides the selection bar.
        EventBus.getDefault().register(this)
        activity?.let {
            StatusBarUtil.setStatusBarColor(it, R.color.white)
            StatusBarUtil.setLightStatusBar(it, true, false)
        }
        setHasOptionsMenu(true)
        setTitle(R.string.text_history_title)
        allowBack(true, ThemeUtil.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        // A tag saved before any tab was shown is empty, so it takes the same default path as a
        // fresh start.
        val restoredTag = savedInstanceState?.getString(KEY_DISPLAY_TAG)
        if (restoredTag.isNullOrEmpty()) {
            initDefaultSelect()
        } else {
            select(restoredTag)
        }

        // Tapping the tab that is already selected still runs select, so edit mode is cleared and
        // the same child is shown again.
        requireView().findViewById<SmartTabView>(R.id.tab_content).setOnClickListener {
            select(TAG_CONTENT)
        }
        requireView().findViewById<SmartTabView>(R.id.tab_forum).setOnClickListener {
            select(TAG_FORUM)
        }
        requireView().findViewById<SmartTabView>(R.id.tab_note).setOnClickListener { select(TAG_NOTE) }
        requireView().findViewById<SmartTabView>(R.id.tab_car).setOnClickListener { select(TAG_CAR) }
        requireView().findViewById<SmartTabView>(R.id.tab_motor_cycle).setOnClickListener {
            select(TAG_MOTOR_CYCLE)
        }

        // Toggles select-all: the new state goes out in EditStatusEvent, delete is enabled only
        // while all are checked, and the label flips; turning it on posts EditStatusEvent a second
        // time from setCheckAllStatus.
        requireView().findViewById<TextView>(R.id.tv_check_all).setOnClickListener {
            isCheckAll = !isCheckAll
            EditStatusEvent.post(isNowEditable, isCheckAll)
            deleteBtnStatus(isCheckAll)
            setCheckAllStatus()
        }
        requireView().findViewById<TextView>(R.id.tv_delete).setOnClickListener { showHint() }
        // Runs after the click listener is set because setOnClickListener makes the view
        // clickable; this leaves delete disabled until something is checked.
        deleteBtnStatus(false)
    }

    private fun initDefaultSelect() {
        arguments?.let {
            // Set by historyOpen; if the argument is missing, the content tab is the default.
            isFindCar = it.getBoolean(KEY_FIND_CAR, false)
        }
        if (isFindCar) {
            select(TAG_CAR)
        } else {
            select(TAG_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
        // A delete confirmation still showing when the view goes away is cancelled here.
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.cancel()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_DISPLAY_TAG, mDisplayTAG)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_mine_car_list_edit, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val editItem = menu.findItem(R.id.action_edit)
        // The title comes from isNowEditable; setEdit and tittleStatus call invalidateOptionsMenu
        // so that this runs again after the flag changes.
        editItem?.let { item ->
            item.title = if (!isNowEditable) "编辑" else "取消"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                true
            }

            R.id.action_edit -> {
                trackAppClick("history_edit")
                // Leaving edit mode also disables delete. tittleStatus updates the selection bar
                // only when isHasData is true; without data only the menu title changes.
                isNowEditable = !isNowEditable
                if (!isNowEditable) {
                    deleteBtnStatus(false)
                }
                tittleStatus()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Success and failure messages appear the same way, as a snackbar in the mCl layout; a null
     * message shows nothing.
     */
    override fun onSuccessSnack(message: String?) {
        message?.let {
            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.mCl), it)
        }
    }

    override fun onFailureSnack(message: String?) {
        message?.let {
            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.mCl), it)
        }
    }

    private fun select(tag: String) {
        // 切换tab全部不显示编辑按钮和操作按钮
        ChangeTabStatusEvent.post(false, false)
        // Only the view whose tag matches is selected; an unknown tag leaves every tab unselected
        // while createFragment falls back to the content child.
        requireView().findViewById<SmartTabView>(R.id.tab_content).isSelected = tag == TAG_CONTENT
        requireView().findViewById<SmartTabView>(R.id.tab_forum).isSelected = tag == TAG_FORUM
        requireView().findViewById<SmartTabView>(R.id.tab_car).isSelected = tag == TAG_CAR
        requireView().findViewById<SmartTabView>(R.id.tab_motor_cycle).isSelected = tag == TAG_MOTOR_CYCLE
        requireView().findViewById<SmartTabView>(R.id.tab_note).isSelected = tag == TAG_NOTE

        // TAG_NOTE has no branch, so picking the note tab is not logged here.
        when (tag) {
            TAG_CONTENT -> trackAppClick(requireView().findViewById<SmartTabView>(R.id.tab_content), "history_detail")
            TAG_FORUM -> trackAppClick(requireView().findViewById<SmartTabView>(R.id.tab_forum), "history_bbs")
            TAG_CAR -> trackAppClick(requireView().findViewById<SmartTabView>(R.id.tab_car), "history_car")
            TAG_MOTOR_CYCLE -> trackAppClick(requireView().findViewById<SmartTabView>(R.id.tab_motor_cycle), "history_moto")
        }
        changeFragment(tag)
    }

    /**
     * Children are hidden and shown, never replaced, so each tab keeps its fragment. For example,
     * going from content to forum the first time adds a new forum fragment under TAG_FORUM and
     * hides the content one; going back finds the content fragment by tag and shows it again.
     */
    private fun changeFragment(tag: String) {
        val fm = childFragmentManager
        val oldFragment = fm.findFragmentByTag(mDisplayTAG)
        val newFragment = fm.findFragmentByTag(tag)
        if (newFragment == null) {
            ActivityUtils.addFragmentAndHideOldToActivity(fm, createFragment(tag), R.id.fl, tag, oldFragment)
        } else {
            ActivityUtils.showFragmentAndHideOldToActivity(fm, newFragment, oldFragment)
        }
        mDisplayTAG = tag
    }

    private fun createFragment(tag: String): Fragment {
        return when (tag) {
            TAG_CONTENT -> historyContentIndexNewInstance()
            TAG_FORUM -> HistoryForumFragment()
            TAG_NOTE -> {
                val loginUtil = LoginUtil.getInstance(sGetApplicationContext())
                // The note child is built from the uid of the current login, read through
                // LoginUtil.
                HomePageNoteFragment.newInstance(loginUtil.uid.toInt(), 5)
            }
            TAG_CAR -> historyCarIndexNewInstance()
            TAG_MOTOR_CYCLE -> HistoryMotoFragmentInstance()
            else -> historyContentIndexNewInstance()
        }
    }

    private var isCheckAll: Boolean = false//全选
    private var isNowEditable: Boolean = false//是否可编辑
    private var isHasData: Boolean = false//是否有数据
    /**
     * Read only from the KEY_FIND_CAR argument in initDefaultSelect.
     */
    private var isFindCar: Boolean = false  //是否车平台的历史记录
    /**
     * With data, the bar and menu follow the new edit state and select-all is reset to false and
     * relabelled; without data, only the menu is refreshed.
     */
    private fun tittleStatus() {
        if (isHasData) {
            setEdit()
            isCheckAll = false
            setCheckAllStatus()
        } else {
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * The selection bar shows only when there is data and edit mode is on; the event always
     * carries checkAll false, so any checked state is cleared.
     */
    private fun setEdit() {
        activity?.invalidateOptionsMenu()
        val mLinearSelect = requireView().findViewById<LinearLayout>(R.id.linear_select)
        mLinearSelect.visibility = if (isHasData && isNowEditable) View.VISIBLE else View.GONE
        EditStatusEvent.post(isNowEditable, false)
    }

    private var mDialog: AlertDialog? = null
    /**
     * 提示
     */
    private fun showHint() {
        // The dialog is kept in mDialog so that onDestroyView can close it.
        mDialog = AlertDialog.Builder(requireContext())
                .setMessage(resources.getString(R.string.text_history_dialog_hint))
                .setPositiveButton(resources.getString(R.string.text_affirm), object: DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        // If every item was checked, the list is taken to be empty after deletion
                        // (isCheckAll true gives isHasData false); otherwise data is assumed to
                        // remain.
                        isHasData = !isCheckAll
                        DeleteClickEvent.post()
                        // Received by this fragment too, which leaves edit mode, clears select-all
                        // and hides the bar.
                        ChangeTabStatusEvent.post(false, false)
                    }
                })
                .setNegativeButton(resources.getString(R.string.text_alertdialog_cancel), object: DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        di.dismiss()
                    }
                })
                .show()
    }

    /**
     * Only the checked state re-posts EditStatusEvent; unchecking just changes the label.
     */
    private fun setCheckAllStatus() {
        if (isCheckAll) {
            EditStatusEvent.post(isNowEditable, isCheckAll)
            requireView().findViewById<TextView>(R.id.tv_check_all).setText(R.string.text_history_cannel_check)
        } else {
            requireView().findViewById<TextView>(R.id.tv_check_all).setText(R.string.text_use_select_all)
        }
    }

    /**
     * Enabled means clickable with white text on blue; disabled means not clickable with secondary
     * text on the dark pressed colour.
     */
    private fun deleteBtnStatus(deleteStatus: Boolean) {
        if (deleteStatus) {
            requireView().findViewById<TextView>(R.id.tv_delete).isClickable = true
            requireView().findViewById<TextView>(R.id.tv_delete).setTextColor(
                    BaseFragment.getColor(
                            context,
                            R.color.white
                    )
            )
            requireView().findViewById<TextView>(R.id.tv_delete)
                .setBackgroundColor(BaseFragment.getColor(
                    context,
                    R.color.color_blue_normal
                ))
        } else {
            requireView().findViewById<TextView>(R.id.tv_delete).isClickable = false
            requireView().findViewById<TextView>(R.id.tv_delete)
                    .setTextColor(BaseFragment.getColor(
                            context,
                            R.color.color_text_secondary
                    ))
            requireView().findViewById<TextView>(R.id.tv_delete)
                .setBackgroundColor(BaseFragment.getColor(
                    context,
                    R.color.color_background_dark_pressed
                ))
        }
    }

    /**
     * 通过 EventBus 收到按钮状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun BtnStatusEvent(event: HistoryIndexFragment.BtnStatusEvent) {
        // Delete state and select-all come straight from the event; note that BtnStatusEvent.post
        // takes delete first, then checkAll.
        isCheckAll = event.checkAll
        deleteBtnStatus(event.delete)
        setCheckAllStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ChangeTabStatusEvent(event: HistoryIndexFragment.ChangeTabStatusEvent) {
        // Same effect as a tab switch or a confirmed delete when posted with false, false: edit
        // mode off, select-all off, bar hidden.
        isNowEditable = event.isEdit
        isCheckAll = event.checkAll
        setEdit()
        setCheckAllStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun HaveDataEvent(event: HistoryIndexFragment.HaveDataEvent) {
        // Only stores the flag; the screen uses it the next time edit mode is toggled or set.
        isHasData = event.haveData
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetEvent(event: HistoryIndexFragment.ResetEvent) {
        deleteBtnStatus(false)
    }

    /**
     * Each event class has mutable fields and a companion post that fills a new instance and posts
     * it on the default bus.
     */
    class BtnStatusEvent {
        var delete: Boolean = false
        var checkAll: Boolean = false
        companion object {
            fun post(delete: Boolean, checkAll: Boolean) {
                val event = BtnStatusEvent()
                event.checkAll = checkAll
                event.delete = delete
                EventBus.getDefault().post(event)
            }
        }
    }

    class EditStatusEvent {
        var isEdit: Boolean = false
        var checkAll: Boolean = false
        companion object {
            fun post(isEdit: Boolean, checkAll: Boolean) {
                val event = EditStatusEvent()
                event.isEdit = isEdit
                event.checkAll = checkAll
                EventBus.getDefault().post(event)
            }
        }
    }

    class ChangeTabStatusEvent {
        var isEdit: Boolean = false
        var checkAll: Boolean = false
        companion object {
            fun post(edit: Boolean, checkAll: Boolean) {
                val event = ChangeTabStatusEvent()
                event.checkAll = checkAll
                event.isEdit = edit
                EventBus.getDefault().post(event)
            }
        }
    }

    class HaveDataEvent {
        var haveData: Boolean = false
        companion object {
            fun post(haveData: Boolean) {
                val event = HaveDataEvent()
                event.haveData = haveData
                EventBus.getDefault().post(event)
            }
        }
    }

    /**
     * Carries no data; this fragment only posts it, after the delete is confirmed.
     */
    class DeleteClickEvent {
        companion object {
            fun post() {
                val event = DeleteClickEvent()
                EventBus.getDefault().post(event)
            }
        }
    }

    class ResetEvent {
        companion object {
            fun post() {
                val event = ResetEvent()
                EventBus.getDefault().post(event)
            }
        }
    }

    companion object {
        /**
         * Argument key shared by historyOpen and initDefaultSelect.
         */
        val KEY_FIND_CAR = "find_car"
    }
}

/**
 * Top-level values go into the HistoryIndexFragmentKt class named by the file annotation, where
 * Java code reads them through getters, since they are not const.
 */
val TYPE_HISTORY_POST = 1

val TYPE_HISTORY_ARTICLE = 2

val TYPE_HISTORY_VIDEO = 3

val TYPE_HISTORY_XBB = 4

val TYPE_SELF_MEDIA = 8

val TYPE_SELF_MEDIA_VIDEO = 19

/**
 * Opens HistoryIndexActivity with this fragment's class name and a Bundle whose KEY_FIND_CAR entry
 * makes the car tab the default.
 */
fun historyOpen(helper: ContextHelper, isFindCar: Boolean) {
    HistoryIndexActivity.open(helper, HistoryIndexFragment::class.java.name, Bundle().apply {
        putBoolean(HistoryIndexFragment.KEY_FIND_CAR, isFindCar)
    }, 1)
}
