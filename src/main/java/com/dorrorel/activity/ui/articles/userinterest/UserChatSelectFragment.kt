/*
 * Shows the list of car series a user can pick as intended purchases in the chat flow. Each time
 * the page becomes visible, it loads the list through the presenter using the parent's level id.
 * Results come back through the interactor callbacks: a refresh rebuilds the list, and load-more
 * appends to it. A tapped item opens either a dealer lookup or an ask-price page. Every call into
 * the parent casts it to UserInterestHomeFragment, so hosting this page anywhere else throws a
 * ClassCastException.
 */
package com.dorrorel.activity.ui.articles.userinterest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.userinterest.adapter.UserInterestSelectAdapter
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterestCar
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterestCarInfo
import com.dorrorel.activity.ui.articles.userinterest.interactor.UserInterestInteractor
import com.dorrorel.activity.ui.articles.userinterest.presenter.UserInterestSelectPresenter
import com.dorrorel.activity.ui.newcar.AskPriceFragment
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.trackAppClickWithType
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import nucleus5.factory.RequiresPresenter

/**
 * @Description: IM-选择意向车型
 */
@RequiresPresenter(UserInterestSelectPresenter::class)
class UserChatSelectFragment: AbsFragment<UserInterestSelectPresenter>(),
    UserInterestInteractor<UserInterestCar?>,
    UserInterestSelectAdapter.OnItemClickListener<UserInterestCarInfo>{
    /**
     * Stays null until the first successful refresh, so an earlier onMoreSuccess or item callback
     * just does nothing through the safe calls.
     */
    private var mAdapter : UserInterestSelectAdapter?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mRootView = inflater.inflate(R.layout.fragment_user_interest_select, container, false)
        return setContentViewKt(mRootView)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every visibility change, so coming back to this page reloads from the first page
        // with whatever level id the parent holds at that moment.
        presenter.load((parentFragment as UserInterestHomeFragment).levelId)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The skip button ends the whole guided flow, not just this page, because the parent's
        // finishHome also writes the shown flag.
        requireView().findViewById<TextView>(R.id.tv_jump).setOnClickListener {
            (parentFragment as UserInterestHomeFragment).finishHome()
        }
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            (parentFragment as UserInterestHomeFragment).back()
        }
    }


    /**
     * Every refresh builds a fresh adapter and re-attaches the listeners, so items from earlier
     * pages are dropped and only this result's infoList is shown.
     */
    override fun onRefreshSuccess(t: UserInterestCar?, hasMore: Boolean?) {
        mAdapter = UserInterestSelectAdapter(null)
        mAdapter?.setOnItemClick(this)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lrv).setAdapter(mAdapter)
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lrv)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lrv)
            .setListener(object : ILoadMoreListener {
                override fun onLoadMore() {
                    // Asks the presenter for the next page; the result arrives in onMoreSuccess or
                    // onMoreFailure.
                    presenter.more()
                }
            })
        mAdapter?.addData(t?.infoList)
        // A null hasMore counts as false, which turns paging off.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lrv).setLoadMoreEnable(hasMore ?: false)
    }

    override fun onRefreshFailure(errorMsg: String) {
        ToastUtil.toastShortMessage(errorMsg)
    }

    override fun onMoreSuccess(t: UserInterestCar?, hasMore: Boolean?) {
        mAdapter?.more(t?.infoList)
        // Resets the list's loading state before paging is re-enabled, so a later scroll can start
        // another load-more.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lrv).setIdle()
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lrv).setLoadMoreEnable(hasMore ?: false)
    }

    override fun onMoreFailure(errorMsg: String) {
        // Marks the load-more footer as failed as well as showing the message, so paging does not
        // stay stuck in its loading state.
        requireView().findViewById<LoadMoreRecyclerView>(R.id.lrv).setFailure()
        ToastUtil.toastShortMessage(errorMsg)
    }

    override fun onItemClick(pos: Int, data: UserInterestCarInfo?) {
        if (data != null) {
            // The item type is sent as a string attribute of the click event, before the branch
            // below.
            trackAppClickWithType(null,"ask_wantbuy_car_click",data.type.toString())

            // Type 2 asks for a dealer by series id; every other type opens the ask-price page
            // with the series name. For example, seriesId 35 with type 1 opens AskPriceFragment
            // for series 35.
            if (data.type == 2){
                context?.let { ctx -> IMHandleUtil.getDealer(ctx,activity?.fragmentManager,data.seriesId.toLong(),0,0,"") }
            }else{
                AskPriceFragment.open(this,"我想买",data.seriesId.toLong(),0,data.seriesName)
            }
        }
    }
}
