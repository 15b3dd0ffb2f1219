/*
 * Shows the signed-in user's blacklist as a pull-to-refresh list, with a back button and an
 * empty-state message. After the view is inflated, initView wires the views and asks the presenter
 * for the list using the current uid. Rows come back through the BlackListInteractor overrides,
 * which switch between the list and the empty-state text. Pulling to refresh repeats the same
 * request. The lifecycle overrides wrap each super call in NBS instrumentation calls.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toNewCommunityUserCenter
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.BlackListAdapter
import com.dorrorel.comp.newcommunity.publish.data.BlackListBean
import com.dorrorel.comp.newcommunity.publish.interactor.BlackListInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.SettingBlackPresenter
import com.dorrorel.configuration.sGetApplicationContext

import nucleus5.factory.RequiresPresenter

/**
 * nucleus5 builds a SettingBlackPresenter for this fragment, and the presenter property used below
 * refers to it.
 */
@RequiresPresenter(SettingBlackPresenter::class)
class SettingBackListFragment : BaseFragment<SettingBlackPresenter>(), BlackListInteractor {

    /**
     * These bound views are read only from initView and the interactor callbacks, which run after
     * onCreateView has set the content view.
     */
    private val mBack: LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val tv_null_data: TextView by bindView(R.id.tv_null_data)
    private val mRecyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val swipeLayout: SwipeRefreshLayout by bindView(R.id.swiper)
    private var adapter: BlackListAdapter? = null

    private var page = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The begin and end calls bracket the inflation, so the tracked span covers only the
        // layout inflation and setContentViewKt.
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
            "com.dorrorel.comp.newcommunity.publish.fragment.SettingBackListFragment", container)
        val view = setContentViewKt(inflater.inflate(R.layout.setting_black_list_layout, container, false))
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
            "com.dorrorel.comp.newcommunity.publish.fragment.SettingBackListFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here rather than in onCreateView so that the view tree already exists when
        // the bound views are first read.
        initView()
    }

    private fun initView() {
        mBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                finish()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        mTitle.text = "黑名单"
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter = BlackListAdapter(context)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = adapter
        // Tapping a row opens that user's community page. The row's uid string is parsed with
        // toLongOrNull, so "123" is passed as 123L, while "abc" or a missing uid is passed as
        // null.
        adapter!!.setOnItemClickListener(object : BlackListAdapter.OnRecyclerViewItemClickListener{
            override fun onItemClick_d(
                onClickListener: View.OnClickListener?,
                mItems: MutableList<BlackListBean>?,
                poston: Int
            ) {
                requireContext().toNewCommunityUserCenter(mItems?.get(poston)?.uid?.toLongOrNull())
            }
        })
        // The first load is requested before the refresh listener is attached, so the list starts
        // loading as soon as the screen opens.
        init()
        initPullRefresh()
    }

    private fun initPullRefresh() {
        // A refresh sends the same request as the first load, for the current uid, and always asks
        // for the whole list.
        swipeLayout.setOnRefreshListener {
            presenter.getBackList(
                LoginUtil.getInstance(context).uid,
            )
        }
    }

    private fun init() {
        // This instance is used only for the debug log; the request itself gets the uid through
        // the fragment's context.
        val login : LoginUtil = LoginUtil.getInstance(sGetApplicationContext())
        Log.d("用户信息","UID:"+login.uid )
        presenter.getBackList(
            LoginUtil.getInstance(context).uid,
        )
    }


    override fun updateGreater(result: List<BlackListBean>?) {
        // The refresh spinner is stopped before the branch, so it stops whether or not any rows
        // came back.
        swipeLayout.isRefreshing = false
        // When there are rows, the list is shown and the rows go to the adapter through nofi. An
        // empty result hides the list and shows the empty-state text instead.
        if (result!!.isNotEmpty()) {
            mRecyclerView.visibility = View.VISIBLE
            tv_null_data.visibility = View.GONE
            adapter!!.nofi(result)
        } else {
            mRecyclerView.visibility = View.GONE
            tv_null_data.visibility = View.VISIBLE
        }
    }

    /**
     * A failed load shows the same empty-state text as an empty result.
     */
    override fun updateGreaterError() {
        mRecyclerView.visibility = View.GONE
        tv_null_data.visibility = View.VISIBLE
    }

    override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate, so the traced span covers the base class's
        // onCreate.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onPause() {
        // Each remaining lifecycle override reports to NBSFragmentSession around its super call,
        // keyed by the class name.
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,
            "com.dorrorel.comp.newcommunity.publish.fragment.SettingBackListFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,
            "com.dorrorel.comp.newcommunity.publish.fragment.SettingBackListFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance()
            .fragmentSessionStarted(javaClass.name,
                "com.dorrorel.comp.newcommunity.publish.fragment.SettingBackListFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,
            "com.dorrorel.comp.newcommunity.publish.fragment.SettingBackListFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
