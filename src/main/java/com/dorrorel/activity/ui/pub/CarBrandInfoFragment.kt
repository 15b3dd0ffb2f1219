/*
 * Shows one car brand's detail screen inside a container activity. brandInfoOpen puts a
 * CarBrandInfo into the fragment arguments, and onCreate reads it back. setup then fills the
 * header from it and asks the presenter first for cached detail and then for fresh detail. The
 * presenter answers through onCacheSuccess, onRefreshSuccess or onRefreshFailure, which switch the
 * multi-state layout and pass the detail to a two-tab series adapter. The cacheSuccess flag links
 * these callbacks: once cached data has shown, a failed refresh keeps that content on screen.
 * Instrumentation calls bracket each lifecycle hook.
 */
@file:JvmName("CarBrandInfoFragmentKt")

package com.dorrorel.activity.ui.pub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.presenter.CarBrandInfoPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.views.scroll.HeaderScrollHelper
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarBrandDetail
import com.dorrorel.data.entity.CarBrandInfo
import kotlinx.android.synthetic.main.fragment_car_brand_info.*
import nucleus5.factory.RequiresPresenter
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * 车型品牌信息页面
 */
@RequiresPresenter(CarBrandInfoPresenter::class)
class CarBrandInfoFragment : AbsFragment<CarBrandInfoPresenter>() {

    private var mBrandInfo: CarBrandInfo? = null
    /**
     * Makes the description line measurement in fillAdapter run only once. When both the cache and
     * the refresh deliver data, the second call keeps the collapse state the first call chose.
     */
    private var textInited = false
    private var mAdapter: SeriesAdapter? = null
    /**
     * Set only by onCacheSuccess and read only by onRefreshFailure, which uses it to decide
     * whether the failure view may replace the content.
     */
    private var cacheSuccess: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        mBrandInfo = arguments?.getParcelable(KEY_BRAND_INFO)
        // Without the brand argument the screen has nothing to show, so it closes. The options
        // menu is turned on only when the data is present.
        if (mBrandInfo == null) finish()
        else {
            setHasOptionsMenu(true)
        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,"com.dorrorel.activity.ui.pub.CarBrandInfoFragment",container)
        var createView = setContentViewKt(R.layout.fragment_car_brand_info, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,"com.dorrorel.activity.ui.pub.CarBrandInfoFragment")
        return createView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        // The result is kept in a variable so that the exit instrumentation call still runs before
        // returning. The home id is the back arrow that setup enables through allowBack.
        val selected = when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return selected
    }

    private fun setup() {
        mBrandInfo?.apply {
            iv_brand_card.setImageURI(imageUrl)
            tv_brand_name.text = name
            tv_content.text = description
            setTitle(name)
            allowBack(true, R.drawable.ic_common_back_shadow_black)
            // Requests the cache before the network request, so cached content can appear first
            // and then be replaced when the refresh arrives.
            presenter.loadCache(id)
            presenter.getBrandInfo(id)
        }
        rl_expand_des.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                if (v.click() != null) {
                    // An unlimited maxLines means the text is expanded. Each tap toggles the
                    // state: an expanded text collapses to 5 lines and the label switches to
                    // "expand"; otherwise the line limit is lifted and the label switches to
                    // "collapse".
                    if (tv_content.maxLines == Integer.MAX_VALUE) {
                        tv_content.maxLines = 5
                        tv_des_expand.text = getText(R.string.text_expand)
                        iv_des_expand.setImageResource(R.drawable.ic_text_expand)
                    } else {
                        tv_content.maxLines = Integer.MAX_VALUE
                        tv_des_expand.text = getText(R.string.text_collapse)
                        iv_des_expand.setImageResource(R.drawable.ic_text_collapse)
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // The header scroll helper asks for the view that currently scrolls. It gets the current
        // page's container, and msv when there is no adapter yet or the page returns null.
        scroll_view.setCurrentScrollableContainer(object : HeaderScrollHelper.ScrollableContainer {
            override fun getScrollableView(): View? {
                return if (mAdapter == null) msv else {
                    mAdapter?.getScrollContainer(vp.currentItem) ?: msv
                }
            }
        })
        scroll_view.setOnScrollListener { _, _ -> }
        // Two tabs with the given titles. The data starts as null and is supplied later through
        // setData in fillAdapter.
        mAdapter = SeriesAdapter(childFragmentManager, arrayOf(
                getString(R.string.text_brand_info_sort_by_brand),
                getString(R.string.text_brand_info_sort_by_level)), null)
        vp.adapter = mAdapter
        stl.setViewPager(vp)

        // Retry repeats only the network request, not the cache load.
        layout_failure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                mBrandInfo?.apply {
                    presenter.getBrandInfo(id)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    private fun fillAdapter(data: CarBrandDetail) {
        if (!textInited) {
            // Example: an 8-line description is clamped to 5 lines, the expand bar is shown and
            // the bottom padding is removed. A description of 5 lines or fewer hides the bar.
            if (tv_content.lineCount > 5) {
                tv_content.maxLines = 5
                rl_expand_des.visibility = View.VISIBLE
                tv_content.setPadding(tv_content.paddingLeft, tv_content.paddingTop, tv_content.paddingRight, 0)
            } else {
                rl_expand_des.visibility = View.GONE
            }
            textInited = true
        }
        // The header and tabs become visible only once some detail has arrived.
        ll_header.visibility = View.VISIBLE
        ll_tabs.visibility = View.VISIBLE
        mAdapter?.setData(data)
    }

    fun onRefreshSuccess(data: CarBrandDetail) {
        msv.setState(MultiStateLayout.STATE_CONTENT)
        fillAdapter(data)
    }

    fun onRefreshFailure(msg: String) {
        // The failure view appears only if no cached data was shown. The snackbar with the message
        // is shown in both cases.
        if (!cacheSuccess) msv.setState(MultiStateLayout.STATE_FAILURE)
        UIUtils.showFailSnackBar(msv, msg)
    }

    fun onCacheSuccess(data: CarBrandDetail) {
        msv.setState(MultiStateLayout.STATE_CONTENT)
        fillAdapter(data)
        // Set after filling, so a later refresh failure leaves this content in place.
        cacheSuccess = true
    }

    override fun getTrackProperties(context: Context): Map<String, Any> {
        return HashMap<String, Any>().apply {
            // Falls back to "0" when there is no brand. The base-class entries are added
            // afterwards, so they overwrite these keys if they share a name; null values from the
            // base class are skipped.
            put("action_id", mBrandInfo?.id?.toString() ?: "0")
            put("action_type", 114)
            super.getTrackProperties(context)?.forEach { (k, v) -> if (v != null) put(k, v) }
        }
    }

    override fun onPause() {
        //统计Fragment life cycle: onPause method
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name,this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,"com.dorrorel.activity.ui.pub.CarBrandInfoFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,"com.dorrorel.activity.ui.pub.CarBrandInfoFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,"com.dorrorel.activity.ui.pub.CarBrandInfoFragment",this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,"com.dorrorel.activity.ui.pub.CarBrandInfoFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}

internal const val KEY_BRAND_INFO = "key_brand_info"

/**
 * Opens the container activity, naming this fragment class and passing the brand under
 * KEY_BRAND_INFO, which onCreate reads. The value 1 is passed through as the last argument to
 * open.
 */
fun brandInfoOpen(helper: ContextHelper, info: CarBrandInfo) {
    val args = Bundle()
    args.putParcelable(KEY_BRAND_INFO, info)
    FragmentContainerActivity.open(helper, CarBrandInfoFragment::class.java.name, args, 1)
}
