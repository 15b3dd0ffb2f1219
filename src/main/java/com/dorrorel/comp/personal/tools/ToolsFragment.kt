/*
 * Shows a four-column grid of tools. It loads cached data first and then a network refresh through
 * ToolsPresenter, switching a MultiStateLayout's numeric state as the Cache and Refresh callbacks
 * arrive. A tap goes through onToolClick, which records two tracking events, stores the entry in
 * mData and opens a screen chosen by its type. Two types need a logged-in user with a phone
 * number. For these the fragment may open an account bind screen for result, and on success
 * onActivityResult retries with the saved mData to build a user-specific link.
 */
package com.dorrorel.comp.personal.tools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calradex.lib.tracker.Tracker
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.utils.AESUtils
import com.dorrorel.comp.account.AccountBindFragment
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toCalculator
import com.dorrorel.comp.navigator.groups.toContrast
import com.dorrorel.comp.navigator.groups.toCarServiceWebView
import com.dorrorel.comp.navigator.groups.toParkingWebView
import com.dorrorel.comp.navigator.groups.toPolicySubsidyWebView
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.personal.R
import com.dorrorel.comp.personal.tools.adapter.ToolListAdapter
import com.dorrorel.comp.personal.tools.entity.ToolSetListEntity
import com.dorrorel.comp.personal.tools.entity.ToolsEntity
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.internal.Cache
import com.dorrorel.core.internal.Refresh
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.lib.encryption.MD5
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ToolsPresenter::class)
class ToolsFragment : AbsFragment<ToolsPresenter>(), ToolListAdapter.ToolClickListener,
        Refresh<ToolSetListEntity>, Cache<ToolSetListEntity> {
    /**
     * The three positions are passed as the second argument of toCalculator: 0 for the purchase
     * calculator, 1 for loan and 2 for insurance tools.
     */
    private var CALCULATOR_POSITION: Int = 0
    private val LOAN_POSITION = 1
    private val INSURANCE_POSITION = 2
    /**
     * Header rows span all 4 columns and every other cell spans 1, so each row holds up to four
     * tools.
     */
    private val mSpanCount = 4
    private val mAdapter = ToolListAdapter()
    /**
     * Holds the last tapped tool. getTargetUrl reads it with !!, so a login-dependent jump is only
     * valid after onToolClick has run.
     */
    private var mData: ToolsEntity? = null
    private var mClickable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        injectorPresenter()
        // Needed so the home arrow is delivered to onOptionsItemSelected.
        setHasOptionsMenu(true)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.comp.personal.tools.ToolsFragment", container)
        val view = setContentViewKt(R.layout.personal_layout_tools, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.comp.personal.tools.ToolsFragment")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.personal_text_tools_title))
        allowBack(true, ThemeUtil.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        val rv = requireView().findViewById(R.id.mRv) as RecyclerView
        val manager = GridLayoutManager(rv.getContext(), mSpanCount)
        rv.setLayoutManager(manager)
        rv.setAdapter(mAdapter)
        mAdapter.setToolClickListener(this)
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A header takes the full width, which starts a new row for the section that
                // follows.
                if (mAdapter.isHeader(position)) return mSpanCount
                return 1
            }
        })
        requireView().findViewById<View>(R.id.layout_failure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                // this@ToolsFragment is required because plain this here is the click listener,
                // not the Refresh callback.
                presenter.requestRefresh(this@ToolsFragment)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // The cache is requested before the refresh so stored tools can fill the grid while the
        // network call runs. The refresh result then replaces them through setData.
        presenter.requestCache()
        presenter.requestRefresh(this)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.comp.personal.tools.ToolsFragment")
        super.onResume()
        mClickable = true
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.comp.personal.tools.ToolsFragment")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        val handled: Boolean
        // The home arrow finishes the whole activity instead of popping a back stack entry.
        if (item.getItemId() == android.R.id.home) {
            activity?.finish()
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return handled
    }

    override fun onToolClick(data: ToolsEntity?) {
        // A null entry returns before any tracking, so it produces no events.
        if (data == null) return
        val params = HashMap<String, String?>()
        params["action_source"] = "tools_click"
        params["content_type"] = data.name
        Tracker.trackEvent("AppClick", params)
        // The tool is saved before navigation because the login branches may finish later, in
        // onActivityResult, and still need it.
        mData = data
        // Types 2 and 20 both open the insurance calculator. Any type not listed, such as 1 or 4,
        // opens a titled web view with the entry's link and name.
        when (data.type) {
            PERSONAL_TOOLS_CHEXIAN2 -> getContext()?.toCalculator(1, INSURANCE_POSITION)
            PERSONAL_TOOLS_CHEXING -> getContext()?.toContrast()
            PERSONAL_TOOLS_DAIKUAN -> getContext()?.toCalculator(1, LOAN_POSITION)
            PERSONAL_TOOLS_YUYUETINGCHE -> getContext().toParkingWebView()
            PERSONAL_TOOLS_CHEXIAN -> getContext()?.toCalculator(1, INSURANCE_POSITION)
            PERSONAL_TOOLS_GOUCHE -> getContext()?.toCalculator(1, CALCULATOR_POSITION)
            PERSONAL_TOOLS_BENDIBUTIEZHENGCE -> getContext().toPolicySubsidyWebView(data.webLink)
            PERSONAL_TOOLS_JIA_YOU_YOU_HUI_NEW -> checkLoginAndJumpWebView()
            PERSONAL_TOOLS_LE_CHE_BANG -> checkLoginAndJumpWebView()
            else -> getContext().toTitleWebView(data.webLink, data.name)
        }

        // This second event is sent after the navigation call for every non-null tap, including
        // taps that only start a login.
        zhugeTrackEvent("operation_click", AssembleMapUtil.get()
                .init()
                .add("page_name", getAppTrackName())
                .add("operation_position", "tools")
                .add("operation_category", "dimond_spot")
                .add("operation_url", data.webLink)
                .add("operation_content_name", data.name)
                .build())
    }

    /**
     * Cached data always switches to state 0, and a null cache leaves the current view unchanged.
     */
    override fun onCacheSuccess(t: ToolSetListEntity?) {
        if (t == null) return

        val msl = requireView().findViewById(R.id.msl) as MultiStateLayout
        msl.setState(0)
        mAdapter.setData(t)
    }

    override fun onRefreshStart() {
        val msl = requireView().findViewById(R.id.msl) as MultiStateLayout
        msl.setState(1)
    }

    override fun onRefreshSuccess(t: ToolSetListEntity?) {
        if (t == null) return
        val msl = requireView().findViewById(R.id.msl) as MultiStateLayout
        // An empty list selects state 3 and any other list selects 0. The adapter still receives
        // the data either way.
        if (t.list.isEmpty()) msl.setState(3)
        else msl.setState(0)
        mAdapter.setData(t)
    }

    override fun onRefreshFailure(errorMsg: String) {
        // A failure only replaces the view when nothing is shown, so cached or earlier data stays
        // visible after a failed refresh.
        if (mAdapter.getItemCount() == 0) {
            val msl = requireView().findViewById(R.id.msl) as MultiStateLayout
            msl.setState(2)
        }
    }

    private fun checkOrLogin(): Boolean {
        return LoginUtil.getInstance(sGetApplicationContext()).checkOrLogin(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped, leaving the user on the grid.
        if (resultCode != Activity.RESULT_OK) return
        // Both codes retry the jump for the saved tool. 2002 is the request code used for the bind
        // screen below.
        if (requestCode == 1014) {
            checkLoginAndJumpWebView()
        } else if (requestCode == 2002) {
            checkLoginAndJumpWebView()
        }
    }

    private fun checkLoginAndJumpWebView() {
        // The jump only proceeds when checkOrLogin returns true.
        if (checkOrLogin()) {
            val instance = LoginUtil.getInstance()
            val telephone = instance.telephone
            // Without a phone number no link can be built, so the bind screen is opened instead.
            // Its OK result re-enters this method through onActivityResult.
            if (!telephone.isEmpty()) {
                getContext().toCarServiceWebView(getTargetUrl(telephone)!!, 3)
            } else {
                val args = Bundle()
                args.putString("type_verify_code", "1")
                AccountBindFragment.openForResult(this, args, 2002)
            }
        }
    }

    // Appends the user's identity to the tool's link, signed for the partner service where required
    private fun getTargetUrl(telephone: String): String? {
        // For types other than the two below, the link is returned unchanged.
        var targetUrl = mData!!.webLink
        if (mData!!.type == PERSONAL_TOOLS_JIA_YOU_YOU_HUI_NEW) {
            // The Base64 form of the phone number is appended directly, with no separator, so the
            // stored link must already end where the value belongs.
            targetUrl += AESUtils.base64Encode(telephone)
        } else if (mData!!.type == PERSONAL_TOOLS_LE_CHE_BANG) {
            val instance = LoginUtil.getInstance()
            val uid = instance.uid
            // The timestamp is in whole seconds. For example, 12345678 ms becomes "12345". The
            // same string goes into both the timestamp parameter and the signed text,
            // uid|telephone|time|suffix.
            val time = (System.currentTimeMillis() / 1000).toString()
            targetUrl += "?userId=" + uid + "&mobile=" + telephone + "&timestamp=" + time + "&sign=" +
                    MD5(uid + "|" + telephone + "|" + time + "|" + "YOUR_SIGN_SECRET", true)
        }
        return targetUrl
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onStart() {
        // The session start is reported before super.onStart so the start phase is timed from this
        // point to fragmentStartEnd.
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.comp.personal.tools.ToolsFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.comp.personal.tools.ToolsFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
