/*
 * Shows a task list in a pull-to-refresh RecyclerView and acts on taps according to each task's
 * state and id. The list is loaded through the presenter when the view is created and on each
 * pull-down. The presenter reports back through the TsakInteractor callbacks updateGreater,
 * updateGreaterError and linSuccess. Tapping the task with id "12" starts a chain that checks the
 * camera, audio and storage permissions, may show an explanation dialog and then a Dexter request,
 * and ends in either the publish chooser or a toast.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.Manifest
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
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishChoose
import com.dorrorel.comp.newcommunity.publish.activity.EditUserActivity
import com.dorrorel.comp.newcommunity.publish.adapter.TaskListAdapter
import com.dorrorel.comp.newcommunity.publish.data.TaskList
import com.dorrorel.comp.newcommunity.publish.fragment.BaseFragment
import com.dorrorel.comp.newcommunity.publish.interactor.TsakInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.TaskCenterPresenter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog

import nucleus5.factory.RequiresPresenter

/**
 * Nucleus builds the TaskCenterPresenter named here, and the code below reaches it as the
 * inherited presenter property.
 */
@RequiresPresenter(TaskCenterPresenter::class)
class MyTaskFragment : BaseFragment<TaskCenterPresenter>(), TsakInteractor {

    /**
     * These views come from the bindView delegate, and this code reads them only from
     * onViewCreated on, after onCreateView has set the layout.
     */
    private val mBack : LinearLayout by bindView(R.id.ll_back)
    private val mTitle : TextView by bindView(com.dorrorel.data.R.id.tv_title)
    private val mRecyclerView : RecyclerView by bindView(R.id.recyclerView)
    private val swipeLayout : SwipeRefreshLayout by bindView(R.id.swiper)
    /**
     * Created in initView. updateGreater dereferences it with !!, so presenter results must not
     * arrive before initView has run.
     */
    private var adapter: TaskListAdapter? = null
    private var page = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(inflater.inflate(R.layout.person_task_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so that the views used by initView already exist.
        initView()
    }

    private fun initView(){
        mBack.setOnClickListener { finish() }
        mTitle.text = "任务中心"

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter = TaskListAdapter(context)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = adapter
        adapter?.let {
            it.setOnItemClickListener(object : TaskListAdapter.OnRecyclerViewItemClickListener{
                override fun onItemClick_d(
                    onClickListener: View.OnClickListener,
                    mItems: List<TaskList>,
                    pos: Int
                ) {
                    Log.d("任务ID",mItems[pos].id+"==="+mItems!![pos].state)
                    // States "1" and "0" are handled the same way by id. Ids "1" and "2" open
                    // EditUserActivity, ids "3", "4" and "10" open NavigationActivity, id "12"
                    // runs goRecord, and any other id does nothing. For example, id "10" with
                    // state "0" leads to startNavigationActivity. A state other than "0", "1" or
                    // "2" is ignored.
                    if (mItems!![pos].state.equals("1")){
                        if(mItems!![pos].id.equals("1")){
                            var intent = Intent(context,EditUserActivity::class.java)
                            startActivity(intent)
                        }else if (mItems!![pos].id.equals("2")){
                            var intent = Intent(context,EditUserActivity::class.java)
                            startActivity(intent)
                        }else if (mItems!![pos].id.equals("3")){
                            startNavigationActivity()

                        }else if (mItems!![pos].id.equals("4")){
                            startNavigationActivity()
                        }else if (mItems!![pos].id.equals("10")){
                            startNavigationActivity()
                        }else if (mItems!![pos].id.equals("12")){
                            goRecord()
                        }
                    }else if (mItems!![pos].state.equals("2")){
                        // State "2" opens no screen. It only passes the tapped task's id to the
                        // presenter.
                        presenter.getTaskListRe(mItems!![pos].id)
                    }else if (mItems!![pos].state.equals("0")){
                        if(mItems!![pos].id.equals("1")){
                            var intent = Intent(context,EditUserActivity::class.java)
                            startActivity(intent)
                        }else if (mItems!![pos].id.equals("2")){
                            var intent = Intent(context,EditUserActivity::class.java)
                            startActivity(intent)
                        }else if (mItems!![pos].id.equals("3")){
                            startNavigationActivity()

                        }else if (mItems!![pos].id.equals("4")){
                            startNavigationActivity()
                        }else if (mItems!![pos].id.equals("10")){
                            startNavigationActivity()
                        }else if (mItems!![pos].id.equals("12")){
                            goRecord()
                        }
                    }
                }
            })
        }
        // The first load is requested before pull-refresh is wired, and both use the same
        // presenter.getTaskList call.
        init()
        initPullRefresh()
    }

    private fun startNavigationActivity(){
        val intent = Intent(context, NavigationActivity::class.java)
        // The extra uses the same string as its key and its value.
        intent.putExtra("shequ","shequ")
        startActivity(intent)
    }

    fun goRecord(){
        Log.d("检查权限","发布笔记")
        // Every permission result lands in one of two places. dealWhenHasPermissions1 opens the
        // publish chooser, and dealWhenHasNoPermissions1 shows a toast.
        val permissionChecker = XPermissionChecker(requireContext())
        val permissions = arrayListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        //判断权限是否全部通过
        if (permissionChecker.allPermissionsGranted(permissions)) {
            // If all four permissions are already held, no dialog or request is shown.
            dealWhenHasPermissions1()
        } else {
            val needPermissionList = ArrayList<String>()
            //获取需要请求的权限
            if (context is Activity) {
                // The missing permissions are only collected when the context is an Activity.
                // Otherwise the list stays empty and the user gets only the toast.
                needPermissionList.addAll(permissionChecker.getNeedRequestPermissionList(permissions, context as Activity))
            }
            // The list can be empty even though not all permissions were granted, for example when
            // the context is not an Activity. In that case no request is made.
            if (needPermissionList.size == 0) {
                dealWhenHasNoPermissions1()
            } else {
                // 2: storage, 4: camera, 6: record audio
                val needPermissionModelList = ArrayList<Int>()
                // Both storage permissions map to a single entry, so the list has at most three
                // codes. For example, if the camera and read-storage permissions are missing, the
                // list is [2, 4].
                if (needPermissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || needPermissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    needPermissionModelList.add(2)
                }
                if (needPermissionList.contains(Manifest.permission.CAMERA)) {
                    needPermissionModelList.add(4)
                }
                if (needPermissionList.contains(Manifest.permission.RECORD_AUDIO)) {
                    needPermissionModelList.add(6)
                }

                //展示解释权限的说明对话框
                showCustomPermissionView1(needPermissionModelList)
            }
        }
    }

    private fun showCustomPermissionView1(arrayList: ArrayList<Int>) {
        // The dialog is hosted in childFragmentManager. Cancel ends in the toast, and agree starts
        // the Dexter request.
        showAccessRequestDesDialog(childFragmentManager, arrayList, object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
            override fun onCancel() {
                dealWhenHasNoPermissions1()
            }

            override fun onAgree() {
                requestPermission1()
            }
        })
    }

    fun requestPermission1(){
        // Dexter runs only one request at a time. A repeat tap while a request is pending returns
        // without doing anything.
        if (Dexter.isRequestOngoing()) return
        Dexter.checkPermissions(object :MultiplePermissionsListener{
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                val permissionsRequested = ArrayList<String>()

                // context!! throws if the callback arrives after the fragment has lost its
                // context.
                val permissionChecker = XPermissionChecker(context!!)
                // The names of both denied and granted permissions are collected and then recorded
                // with the checker as requested.
                for (denied in report.deniedPermissionResponses) {
                    permissionsRequested.add(denied.permissionName)
                }
                for (granted in report.grantedPermissionResponses) {
                    permissionsRequested.add(granted.permissionName)
                }
                permissionChecker.setPermissionsRequested(permissionsRequested)
                // All four permissions must be granted. A partial grant still shows the toast.
                if (report.areAllPermissionsGranted()) {
                    dealWhenHasPermissions1()
                } else {
                    dealWhenHasNoPermissions1()
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>,
                token: PermissionToken
            ) {
                // The request continues without its own rationale, because the explanation dialog
                // came earlier.
                token.continuePermissionRequest()
            }
        },Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun dealWhenHasPermissions1(){
        context.toNewCommunityPublishChoose()
    }

    private fun dealWhenHasNoPermissions1(){
        Toast.makeText(context,"未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
    }

    private fun init(){
        // The login instance is used here only to log the uid.
        val loginUtil = LoginUtil.getInstance(sGetApplicationContext())
        Log.d("用户信息","UID:"+loginUtil.uid)
        presenter.getTaskList()
    }

    /**
     * Shows a toast and reloads the list through init.
     */
    fun updateFllowSuccess(){
        Log.d("加载88888","成功")
        ToastUtil.toastShortMessage("领取成功")
        init()
    }

    fun updateFllowError(){
    }

    private fun initPullRefresh(){
        // A pull-down repeats the initial load. The spinner stops in updateGreater or
        // updateGreaterError.
        swipeLayout.setOnRefreshListener (object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                presenter.getTaskList()
            }
        })
    }

    override fun updateGreater(result: List<TaskList>?) {
        // The refresh spinner is cleared on both success and error, so it never stays on after a
        // reply.
        swipeLayout.isRefreshing = false
        mRecyclerView.visibility = View.VISIBLE
        // The result is passed to the adapter as it is, and it may be null.
        adapter!!.nofi(result)
    }

    override fun updateGreaterError() {
        swipeLayout.isRefreshing = false
        // The list is hidden on error. The next successful load makes it visible again.
        mRecyclerView.visibility = View.GONE
    }

    override fun linSuccess() {
        ToastUtil.toastShortMessage("领取成功")
        // After a successful claim, the whole list is reloaded.
        presenter.getTaskList()
    }


}
