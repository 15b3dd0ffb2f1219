/*
 * Shows a club's score history as a paged list, switching a MultiStateLayout between loading,
 * content, empty and failure states. The club id goes from newInstance through the arguments
 * Bundle to the presenter. The presenter answers through ClubIntegralDetailsInteractor: refresh
 * results replace the adapter data, further pages are appended to it, and failures show a snackbar
 * on a layout supplied by the parent fragment. EventBus registration lasts from onViewCreated to
 * onDestroyView.
 */
package com.dorrorel.comp.club.details.clubintegral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.SnackLayoutSupplier
import com.dorrorel.comp.club.details.clubintegral.adapter.ClubIntegralDetailsAdapter
import com.dorrorel.comp.club.details.clubintegral.entity.IntegralBaseData
import com.dorrorel.comp.club.details.clubtask.ClubIntegralDetailsInteractor
import com.dorrorel.comp.club.details.event.EventDoTask
import com.dorrorel.comp.club.details.event.EventRefreshNotify
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ClubIntegralDetailsPresenter::class)
class ClubIntegralDetailsFragment : AbsFragment<ClubIntegralDetailsPresenter>(),
        ClubIntegralDetailsInteractor,
        ClubIntegralDetailsAdapter.ClubIntegralDetailsItemClickListener {

    private var mCcl: CompatCoordinatorLayout? = null
    private val msl: MultiStateLayout by bindView(R.id.msl)
    private val mRv: LoadMoreRecyclerView by bindView(R.id.rv)
    private val mAdapter = ClubIntegralDetailsAdapter(this)

    companion object {
        @JvmStatic
        fun newInstance(clubId: Int): ClubIntegralDetailsFragment {
            return ClubIntegralDetailsFragment()
                    .apply {
                        val args: Bundle = Bundle().apply { putInt("clubId",clubId) }
                        arguments = args
                    }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.club_fragment_integral_details, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Falls back to 0 when the fragment has no arguments, for example when it was not created
        // through newInstance.
        val clubId: Int = arguments?.getInt("clubId") ?: 0
        // Set before load because the presenter's request reads clubId each time it is started.
        presenter.setParam(clubId)
        // 加载中
        msl.setState(1)
        presenter.load()
        initView()
        initSnackLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in onViewCreated, so a recreated view does not register
        // twice.
        EventBus.getDefault().unregister(this)
    }

    private fun initSnackLayout() {
        // mCcl stays null when the parent does not implement SnackLayoutSupplier, and it is passed
        // as is to every showSnackBar call.
        if (parentFragment is SnackLayoutSupplier) {
            mCcl = (parentFragment as SnackLayoutSupplier).getSnackLayout()
        }
    }

    private fun initView() {
        msl.getEmptyView().findViewById<TextView>(R.id.tv_task).setOnClickListener {
            EventBus.getDefault().post(EventDoTask())
        }
        (msl.getEmptyView().findViewById(R.id.tv_task) as TextView)
                .background = ShapeUtils.getRoundRectDrawable(
                4.dp2px(),
                context?.run { return@run resources.getColor(R.color.color_blue_normal) }!!,
                true,
                0)
        // Tapping the failure view retries the first page in the same way as startup.
        msl.getFailureView().setOnClickListener {
            // 加载中
            msl.setState(1)
            presenter.load()
        }
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        // Scrolling to the end asks the presenter for the next page, which answers through
        // onMoreSuccess or onMoreFailure.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.more()
            }
        })
    }

    override fun onRefreshSuccess(list: ArrayList<IntegralBaseData>, hasMore: Boolean) {
        // An empty first page shows the empty state and leaves the adapter and the load-more
        // setting untouched.
        if (list.isEmpty()) {
            // 空
            msl.setState(3)
        } else {
            // 内容
            msl.setState(0)
            mAdapter.refreshData(list)
            mRv.setIdle()
            // Load more is turned off when the server reports no further pages.
            mRv.setLoadMoreEnable(hasMore)
        }
    }

    override fun onMoreSuccess(list: ArrayList<IntegralBaseData>, hasMore: Boolean) {
        mAdapter.addData(list)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    /**
     * A failed refresh replaces the list with the failure view, and tapping that view retries.
     */
    override fun onRefreshFailure(msg: String) {
        // 失败
        msl.setState(2)
        showSnackBar(mCcl, msg)
    }

    override fun onMoreFailure(msg: String) {
        showSnackBar(mCcl, msg)
        // Keeps the rows already loaded and only puts the recycler into its failure state.
        mRv.setFailure()
    }

    override fun onItemClick(uid: Int, userName: String) {
        // Opens the personal page only while the fragment has a context, and passes uid as a
        // string.
        context?.personalPage(uid.toString(), userName)
    }

    /**
     * 刷新模块
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshClubDetails(event: EventRefreshNotify) {
        // Hidden fragments ignore the event, so only the visible page reloads.
        if (isVisible) presenter.load()
    }

    override fun needPageView(): Boolean {
        return true
    }
}
