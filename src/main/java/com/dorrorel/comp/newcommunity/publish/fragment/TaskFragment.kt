/*
 * Shows a task list in a RecyclerView with pull-to-refresh and reacts to taps on its items. The
 * list is requested from the presenter when the view is set up, on every swipe, and after
 * linSuccess or updateFllowSuccess, while updateGreater and updateGreaterError fill or hide it and
 * stop the spinner. A tap branches on the item's state and id strings to open EditUserActivity,
 * pass the id to the presenter, or start the publish flow. That flow runs goRecord, an explanation
 * dialog and a Dexter request, and ends in the publish chooser or a toast.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishChoose
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.activity.EditUserActivity
import com.dorrorel.comp.newcommunity.publish.adapter.TaskListAdapter
import com.dorrorel.comp.newcommunity.publish.data.TaskList
import com.dorrorel.comp.newcommunity.publish.interactor.TsakInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.TaskCenterPresenter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog

import nucleus5.factory.RequiresPresenter

/**
 * The nucleus annotation binds TaskCenterPresenter to this fragment, and the presenter property
 * used below is that instance.
 */
@RequiresPresenter(TaskCenterPresenter::class)
class TaskFragment : BaseFragment<TaskCenterPresenter>(), TsakInteractor {


    /**
     * These bound views are read only from initView onward, after onCreateView has handed the
     * inflated layout to the base class.
     */
    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val mRecyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val swipeLayout: SwipeRefreshLayout by bindView(R.id.swiper)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.person_task_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run here, once the view exists, because it touches the bound views and
        // registers the click and refresh listeners.
        initView()
    }

    /**
     * Stays null until initView, and updateGreater dereferences it with !!, so the list callbacks
     * must not arrive before the view is set up.
     */
    private var adapter: TaskListAdapter? = null

    private var page: Int = 1

    private fun initView() {
        mBack.setOnClickListener { finish() }
        mTitle.text = "任务中心"
        //设置布局管理器
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter = TaskListAdapter(context)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = adapter
        // Dispatch is by state first, then id, both compared as strings: state "2" with any id
        // calls getTaskListRe, while states "1" and "0" open EditUserActivity for ids "1" and "2"
        // and call goRecord for id "12". Other ids, such as "3", and other states do nothing.
        // Example: state "0" with id "12" starts the permission check in goRecord.
        adapter!!.setOnItemClickListener(object : TaskListAdapter.OnRecyclerViewItemClickListener {
            override fun onItemClick_d(onClickListener: View.OnClickListener, mItems: List<TaskList>, poston: Int) {
                Log.d("任务ID", mItems[poston].id + "===" + mItems[poston].state)


                if (mItems[poston].state.equals("1")) {
                    if (mItems[poston].id.equals("1")) {
                        val intent = Intent(context, EditUserActivity::class.java)
                        startActivity(intent)
                    } else if (mItems[poston].id.equals("2")) {
                        val intent = Intent(context, EditUserActivity::class.java)
                        startActivity(intent)
                    } else if (mItems[poston].id.equals("3")) {
                    } else if (mItems[poston].id.equals("4")) {
                    } else if (mItems[poston].id.equals("10")) {
                    } else if (mItems[poston].id.equals("12")) {
                        //发布笔记
                        goRecord()
                    }
                } else if (mItems[poston].state.equals("2")) {
                    presenter.getTaskListRe(mItems[poston].id)
                } else if (mItems[poston].state.equals("0")) {
                    if (mItems[poston].id.equals("1")) {
                        val intent = Intent(context, EditUserActivity::class.java)
                        startActivity(intent)
                    } else if (mItems[poston].id.equals("2")) {
                        val intent = Intent(context, EditUserActivity::class.java)
                        startActivity(intent)
                    } else if (mItems[poston].id.equals("3")) {
                    } else if (mItems[poston].id.equals("4")) {
                    } else if (mItems[poston].id.equals("10")) {
                    } else if (mItems[poston].id.equals("12")) {
                        //发布笔记
                        goRecord()
                    }
                }
            }
        })
        init()
        initPullRefresh()

    }

    /**
     * Checks camera and storage permissions; if all are granted it goes straight to the publish
     * chooser, otherwise it asks the checker which still need requesting and shows an explanation
     * dialog for them.
     */
    fun goRecord() {
        Log.d("检查权限","发布笔记")
        val checker = XPermissionChecker(requireContext())
        val permissions = arrayListOf(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        if (checker.allPermissionsGranted(permissions)) {
            dealWhenHasPermissions1()
        } else {
            val requestPermissions = ArrayList<String>()
            // When the host is not an Activity nothing is added, so the empty-list branch below
            // shows the no-permission toast.
            if (context is Activity) {
                requestPermissions.addAll(
                    checker.getNeedRequestPermissionList(
                        permissions,
                        context as Activity
                    )
                )
            }

            // With nothing left to request, no dialog is shown and the user only sees the toast.
            if (requestPermissions.size == 0) {
                dealWhenHasNoPermissions1()
                return
            }

            // 权限说明弹窗类型：2 存储，4 相机，6 麦克风
            val cacheTypeList = ArrayList<Int>()
            // Both storage permissions map to the single type 2. Example: missing CAMERA and
            // READ_EXTERNAL_STORAGE gives [2, 4].
            if (requestPermissions.contains(READ_EXTERNAL_STORAGE) ||
                requestPermissions.contains(WRITE_EXTERNAL_STORAGE)
            ) {
                cacheTypeList.add(2)
            }
            if (requestPermissions.contains(CAMERA)) {
                cacheTypeList.add(4)
            }
            if (requestPermissions.contains(RECORD_AUDIO)) {
                cacheTypeList.add(6)
            }

            showCustomPermissionView1(cacheTypeList)
        }

    }

    private fun showCustomPermissionView1(arrayList: ArrayList<Int>) {
        // The dialog lives in the child fragment manager; Cancel ends in the toast, and Agree
        // starts the system request.
        showAccessRequestDesDialog(childFragmentManager, arrayList,
            object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
                override fun onCancel() {
                    dealWhenHasNoPermissions1()
                }

                override fun onAgree() {
                    requestPermission1()
                }
            })
    }

    fun requestPermission1() {
        // If a Dexter request is already running, this call does nothing and no callback fires, so
        // neither navigation nor toast happens; the permissions asked for match the list goRecord
        // checks.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Every permission name in the report, denied first and then granted, is
                    // handed to the checker as already requested.
                    val permissionsRequested = ArrayList<String>()
                    // context!! throws if the fragment is detached by the time the result arrives.
                    val checker = XPermissionChecker(context!!)
                    for (deniedResponse in report.deniedPermissionResponses) {
                        permissionsRequested.add(deniedResponse.permissionName)
                    }
                    for (grantedResponse in report.grantedPermissionResponses) {
                        permissionsRequested.add(grantedResponse.permissionName)
                    }

                    checker.setPermissionsRequested(permissionsRequested)

                    // All three must be granted; a partial grant, such as camera only, ends in the
                    // toast.
                    if (report.areAllPermissionsGranted()) {
                        dealWhenHasPermissions1()
                    } else {
                        dealWhenHasNoPermissions1()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    // No rationale is shown; the request continues straight away.
                    token.continuePermissionRequest()
                }
            }, CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        }
    }

    private fun dealWhenHasPermissions1() {
        // Navigation to the publish chooser goes through the context extension from the navigator
        // package.
        context.toNewCommunityPublishChoose()
    }

    private fun dealWhenHasNoPermissions1() {
        Toast.makeText(context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
    }

    private fun init() {
        val instance =
            LoginUtil.getInstance(sGetApplicationContext())
        Log.d("用户信息", "UID:" + instance.uid)

        presenter.getTaskList()


    }
    /**
     * 领取完成
     */
    fun updateFllowSuccess() {
        // Not part of the interactor; it does the same as linSuccess, a success toast followed by
        // a list reload.
        Log.d("加载88888", "成功")
        //刷新
        ToastUtil.toastShortMessage("领取成功")
        presenter.getTaskList()
    }

    fun updateFllowError() {


    }

    /**
     * 任务列表
     */
    override fun updateGreater(result: List<TaskList>?) {
        //取消下拉刷新
        swipeLayout.isRefreshing = false
        //可见
        mRecyclerView.visibility = View.VISIBLE
        // result is passed to the adapter as is, including null, and the adapter must already
        // exist from initView.
        adapter!!.nofi(result)

    }

    /**
     * The list is hidden here and the refresh spinner is stopped.
     */
    override fun updateGreaterError() {
        swipeLayout.isRefreshing = false
        mRecyclerView.visibility = View.GONE

    }

    private fun initPullRefresh() {
        swipeLayout.setOnRefreshListener {
            // The spinner set by the swipe is only cleared in updateGreater or updateGreaterError.
            presenter.getTaskList()
        }
    }

    /**
     * Interactor callback that toasts and then reloads the whole list rather than changing a
     * single item.
     */
    override fun linSuccess() {
        //刷新
        ToastUtil.toastShortMessage("领取成功")
        presenter.getTaskList()
    }

}
