/*
 * Shows a follow-up list of interest items inside a parent UserInterestHomeFragment. In
 * onLazyInitView it asks its nucleus presenter to load. The presenter answers through the
 * UserInterestInteractor callbacks, and a successful refresh fills a single-page list of
 * UserInteretInfo items. Tapping an item hands its tagId to the parent and calls goNext, while the
 * jump and back buttons call the parent's finishHome and back. The lifecycle methods wrap their
 * super calls in NBS tracking calls.
 */
package com.dorrorel.activity.ui.articles.userinterest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.userinterest.adapter.UserInterestNextAdapter
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterest
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInteretInfo
import com.dorrorel.activity.ui.articles.userinterest.interactor.UserInterestInteractor
import com.dorrorel.activity.ui.articles.userinterest.presenter.UserInterestNextPresenter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.core.utils.trackAppClick

import kotlinx.android.synthetic.main.fragment_user_interest_next.*

import nucleus5.factory.RequiresPresenter

/**
 * 兴趣页次页
 * */
@RequiresPresenter(UserInterestNextPresenter::class)
class UserChatInterestFragment : BaseFragment<UserInterestNextPresenter>(),
    UserInterestInteractor<UserInterest?>,
    UserInterestNextAdapter.OnItemClickListener<UserInteretInfo> {


    /**
     * Null until the first successful refresh; each refresh replaces it with a new adapter.
     */
    private var mAdapter: UserInterestNextAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The begin and end tracking calls surround the inflation, and the fragment returns the
        // view that setContentViewKt gives back for the inflated layout.
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
            "com.dorrorel.activity.ui.articles.userinterest.UserChatInterestFragment", container)
        val view = setContentViewKt(inflater.inflate(R.layout.fragment_user_interest_next,container,false))
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
            "com.dorrorel.activity.ui.articles.userinterest.UserChatInterestFragment")
        return view
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        presenter.load()
        // Paging is switched off, which matches the empty onMoreSuccess and onMoreFailure.
        lrv.setLoadMoreEnable(false)
        tv_jump.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                trackAppClick(tv_jump,"ask_like_jump")
                val parent = parentFragment
                // If there is no parent fragment, the click event is closed before the throw, so
                // each onClickEventEnter still gets its exit. Otherwise the parent must be a
                // UserInterestHomeFragment, or the cast throws.
                if (parent == null) {
                    NBSActionInstrumentation.onClickEventExit()
                    throw TypeCastException("null cannot be cast to non-null type com.dorrorel.activity.ui.articles.userinterest.UserInterestHomeFragment")
                }
                (parent as UserInterestHomeFragment).finishHome()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                val parent = parentFragment
                if (parent == null) {
                    NBSActionInstrumentation.onClickEventExit()
                    throw TypeCastException("null cannot be cast to non-null type com.dorrorel.activity.ui.articles.userinterest.UserInterestHomeFragment")
                }
                (parent as UserInterestHomeFragment).back()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }
    /**
     * Builds a new adapter on every successful refresh, registers this fragment as its item
     * listener and attaches it with a vertical LinearLayoutManager before adding data. If t is
     * null, addData receives null.
     */
    override fun onRefreshSuccess(t: UserInterest?, hasMore: Boolean?) {
        lrv.setIdle()
        mAdapter = UserInterestNextAdapter(null)
        mAdapter?.setOnItemClick(this)
        lrv.setAdapter(mAdapter)
        lrv.setLayoutManager(LinearLayoutManager(context))
        mAdapter?.addData( t?.infoList)
        lrv.setLoadMoreEnable(false)

    }

    /**
     * Only a toast is shown; the adapter and its items are left as they were.
     */
    override fun onRefreshFailure(errorMsg: String) {
        ToastUtil.toastShortMessage(errorMsg)
    }

    override fun onMoreSuccess(t: UserInterest?, hasMore: Boolean?) {
    }

    override fun onMoreFailure(errorMsg: String) {
    }

    /**
     * Passes the tapped item's tagId (null when data is null) to the parent, then calls goNext.
     * Unlike the button handlers, this casts parentFragment directly, so a missing parent or one
     * of another type throws at the cast.
     */
    override fun onItemClick(pos: Int, data: UserInteretInfo?) {
        trackAppClick(null, "ask_like_series_click")
        (parentFragment as UserInterestHomeFragment).setLevelId(data?.tagId)
        (parentFragment as UserInterestHomeFragment).goNext()
    }

    /**
     * Tracing starts before super.onCreate and the create-end marker comes after it, so the trace
     * covers the base class's setup.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    /**
     * The pause is reported to the NBS session before super.onPause runs.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    /**
     * The resume begin and end calls surround super.onResume.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,
            "com.dorrorel.activity.ui.articles.userinterest.UserChatInterestFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,
            "com.dorrorel.activity.ui.articles.userinterest.UserChatInterestFragment")
    }

    /**
     * The start is reported before super.onStart and closed after it.
     */
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,
            "com.dorrorel.activity.ui.articles.userinterest.UserChatInterestFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,
            "com.dorrorel.activity.ui.articles.userinterest.UserChatInterestFragment")
    }

    /**
     * Passes the visibility hint to the NBS session before the base fragment handles it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
