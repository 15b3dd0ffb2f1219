/*
 * Shows the creator task list and lets the user claim task rewards, with pull-to-refresh.
 * onViewCreated runs initView, which wires the back row, title, RecyclerView and adapter, then
 * requests the list through the presenter. The presenter answers through the interactor callbacks.
 * updateGreater fills the adapter and updateGreaterError hides the list. getDatasuccess confirms a
 * claim and reloads. The adapter is created in initView, so every callback that touches it must
 * arrive after that.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.CreatTaskListAdapter
import com.dorrorel.comp.newcommunity.publish.data.CreatotTaskList
import com.dorrorel.comp.newcommunity.publish.interactor.CreatotTsakInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.CreatotTaskCenterPresenter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.zhugeTrackEvent

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CreatotTaskCenterPresenter::class)
class CreatTaskFragment : BaseFragment<CreatotTaskCenterPresenter>(), CreatotTsakInteractor {
    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val mRecyclerView by bindView<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
    private val swipeLayout by bindView<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swiper)
    /**
     * Stays null until initView runs; updateGreater dereferences it with !!.
     */
    private var adapter: CreatTaskListAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        return setContentViewKt(inflater.inflate(R.layout.person_creat_task_layout, container, false))
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Logs the page view with the referrer taken from AppTracker, after the view is set up.
        zhugeTrackEvent(
            "page_view",
            AssembleMapUtil.get().init().add("page_name", "创作者服务中心-任务板块-任务中心").add("refer_page_name", AppTracker.getReferer()).build()
        )
    }


    private fun initView() {
        mBack.setOnClickListener {
            finish()
        }
        mTitle.text = "创作者任务"
        mRecyclerView.layoutManager=(LinearLayoutManager(context))
        adapter = CreatTaskListAdapter(context)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter=(adapter)
        // A claim tap logs a button click, then asks the presenter to claim the reward for that
        // task id; success comes back through getDatasuccess.
        adapter!!.setOnItemClickListener(object : CreatTaskListAdapter.OnRecyclerViewItemClickListener {
            override fun onItemClick_d(onClickListener: android.view.View.OnClickListener, id: String) {
                point("创作者服务中心-任务板块-领取奖励按钮")
                presenter.getTaskListRe(id)
            }

        })

        // Runs after the adapter and listener are in place, so a fast response has something to
        // fill.
        init()
        initPullRefresh()
    }

    private fun init() {
        // Used only for the debug log below; the list request does not take the uid.
        var loginInfo = LoginUtil.getInstance(sGetApplicationContext())
        Log.d("用户信息", "UID:" + loginInfo.uid)
        presenter.getTaskList()
    }


    /**
     * Stops the spinner first, then reloads the list.
     */
    fun updateFllowSuccess() {
        Log.d("加载88888", "成功")
        swipeLayout.isRefreshing = false
        init()
    }

    fun updateFllowError() {

    }

    private fun initPullRefresh() {
        // Pull-to-refresh fires the same request as init(). The spinner is cleared in
        // updateGreater and updateGreaterError.
        swipeLayout.setOnRefreshListener { presenter.getTaskList() }
    }

    /**
     * The result may be null and is passed to nofi unchanged. The list is made visible again in
     * case an earlier error hid it.
     */
    override fun updateGreater(result: List<CreatotTaskList>?) {
        swipeLayout!!.isRefreshing = false
        mRecyclerView.visibility=(android.view.View.VISIBLE)
        adapter!!.nofi(result)
    }

    override fun updateGreaterError() {
        swipeLayout.isRefreshing = false
        // On failure the list is hidden rather than shown empty.
        mRecyclerView.visibility = android.view.View.GONE
    }

    override fun getDatasuccess() {
        ToastUtil.toastShortMessage("领取成功")
        // Reloads so the claimed task shows its new state.
        init()
    }

    private fun point(name: String) {
        // Sends the button name and the fixed page name as a function_button_click event.
        AssembleMapUtil.get().init().add("button_name", name).add("page_name", "创作者服务中心-任务板块-任务中心").build().setZhugeTrack("function_button_click")
    }


}
