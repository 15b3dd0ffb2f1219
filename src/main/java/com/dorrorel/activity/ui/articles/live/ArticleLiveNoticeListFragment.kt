/*
 * Shows a list of live notices, grouped under headers, with pull-to-refresh and paging, and lets
 * the user switch a reminder on or off for each entry. Cached data is requested first during view
 * setup, and a fresh load follows each time the fragment becomes visible. The presenter reports
 * back through the interactor callbacks, which fill or extend the adapter and switch the
 * multi-state layout between content, empty and failure. Each group is flattened into one header
 * row plus its detail rows, so adapter positions count headers too. Reminder taps must pass login,
 * notification and config checks before the presenter is asked to toggle.
 */
@file:JvmName("ArticleLiveNoticeListFragmentKt")

package com.dorrorel.activity.ui.articles.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.live.adapter.ArticleLiveNoticeListAdapter
import com.dorrorel.activity.ui.articles.live.data.ArticleLiveNotice
import com.dorrorel.activity.ui.articles.live.data.ArticleLiveNoticeItem
import com.dorrorel.activity.ui.articles.live.data.ArticleLiveNoticeItemDetail
import com.dorrorel.activity.ui.articles.live.interactor.ArticleLiveInteractor
import com.dorrorel.activity.ui.articles.live.presenter.ArticleLiveNoticeListPresenter
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.MessageSettingActivity
import com.dorrorel.activity.util.ConfigUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.NotificationUtil
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.toLiveDetail
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import nucleus5.factory.RequiresPresenter
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Acts both as the presenter's view, receiving cache, refresh and paging results, and as the
 * adapter's listener for reminder and row taps.
 */
@RequiresPresenter(ArticleLiveNoticeListPresenter::class)
class ArticleLiveNoticeListFragment : BaseFragment<ArticleLiveNoticeListPresenter>(), ArticleLiveInteractor<ArticleLiveNotice?>, ArticleLiveNoticeListAdapter.OnNotifyClickListener {

    /**
     * Created on the first fill and kept afterwards; until cached or loaded data first arrives it
     * is null, so calls made through it do nothing.
     */
    private var mAdapter: ArticleLiveNoticeListAdapter? = null
    override fun onNotifyFailed() {
        findViewById<MultiStateLayout>(R.id.msv).showSnackBar(getString(R.string.text_net_error))
    }

    /**
     * pos is the flattened adapter position, so the flag is written straight onto that row and
     * only that row is redrawn, with no reload of the list.
     */
    override fun onNotifySuccess(pos: Int, isNotifyOn: Boolean) {
        if (isNotifyOn) {
            UIUtils.showSuccessSnackBar(findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.text_xbb_live_notify_on))
        } else {
            UIUtils.showSuccessSnackBar(findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.text_xbb_live_notify_off))
        }
        mAdapter?.let {
            it.getItem(pos)?.setNotify(if (isNotifyOn) 1 else 0)
            it.notifyItemChanged(pos)
        }
    }

    override fun onNotifyClick(pos: Int, data: ArticleLiveNoticeItemDetail?) {
        // The checks are wrapped in a runnable so they can run at once or later, after the login
        // flow. The presenter is asked to toggle only when the user is logged in, system
        // notifications are enabled and the config flag holds; otherwise a dialog explains how to
        // enable them.
        val check = object : UIRunnableImpl() {
            override fun uiRun() {
                if (LoginUtil.getInstance().checkLogin()) {
                    if (NotificationUtil.isNotificationEnabled(context)) {
                        if (ConfigUtil.getInstance().isNewMsg) {
                            data?.let {
                                // Requests the opposite of the row's current state, so each tap
                                // flips it.
                                presenter.dealNotify(pos, it.rid.toString(), it.title, it.playtimeInt, !it.isNotifyOn)
                            }
                        } else {
                            showNotificationDialog()
                        }
                    } else {
                        showNotificationDialog()
                    }
                }
            }
        }
        // While login is not yet satisfied the checks are posted to run later, and the inner
        // checkLogin keeps them from doing anything if the user is still logged out.
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            check.run()
        } else {
            post(check)
        }
    }

    private fun showNotificationDialog() {
        // The positive button only dismisses the dialog. The negative one opens device settings
        // while system notifications are off, and the in-app message settings once they are on.
        AlertDialog.Builder(context!!).setTitle(R.string.text_xbb_live_cant_push_msg).setMessage(R.string.text_xbb_live_open_right).setPositiveButton(R.string.text_cancel) { dialog, which ->
            dialog.dismiss()
        }.setNegativeButton(R.string.text_alertdialog_settings) { dialog, which ->
            if (!NotificationUtil.isNotificationEnabled(context)) {
                val intent = Intent("android.settings.SETTINGS")
                startActivity(intent)
            } else {
                MessageSettingActivity.open(this)
            }
        }.create().show()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Repeat taps are ignored until onSupportVisible clears the flag, so a quick double tap
        // opens the detail screen once; a row without an rid opens with 0.
        if (isClicked) return
        isClicked = true
        context.toLiveDetail(mAdapter?.getItem(position)?.rid ?: 0)
    }

    private var isClicked = false
    /**
     * Reloads each time the fragment becomes visible again, for example on return from the detail
     * screen, and re-enables row clicks.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        presenter.load()
        isClicked = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_article_live_notice_list, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar back arrow closes the hosting activity instead of popping the fragment.
            android.R.id.home -> {
                activity?.finish()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    private fun initViews() {
        allowBack(true, BaseFragment.getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        setTitle(getString(R.string.text_article_live_notice))

        findViewById<LoadMoreRecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        // Registering the empty and failure views lets a pull gesture start a refresh from those
        // states too.
        findViewById<PullRefreshLayout>(R.id.prl).registerViewForScroll(
            findViewById<MultiStateLayout>(R.id.msv).emptyView)
        findViewById<PullRefreshLayout>(R.id.prl).registerViewForScroll(
            findViewById<MultiStateLayout>(R.id.msv).failureView)
        (findViewById<LinearLayout>(R.id.layout_failure)).setOnClickListener{findViewById<PullRefreshLayout>(R.id.prl).autoRefresh() }
        findViewById<PullRefreshLayout>(R.id.prl).setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.load()
            }
        })
        findViewById<LoadMoreRecyclerView>(R.id.rv).setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                //排队模式，下拉加载优先（下拉刷新中，取消刷新）
                if (findViewById<PullRefreshLayout>(R.id.prl).isRefresh) {
                    // Cancels in-flight requests and stops the spinner before the next page is
                    // requested, so that request starts with nothing else in flight.
                    presenter.cancelAllRequest()
                    findViewById<PullRefreshLayout>(R.id.prl).stopRefresh()
                }
                presenter.more()
            }
        })
        // Shows cached data immediately; network loads are started separately, by onSupportVisible
        // and by pulls.
        presenter.loadCache()
    }

    override fun onCacheSuccess(t: ArticleLiveNotice?, hasMore: Boolean?) {
        fillAdapter(t)
        findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(!(hasMore ?: true))
    }

    override fun onRefreshStart() {
        // An empty list stays empty while refreshing; any other state, such as failure, switches
        // back to content.
        if (findViewById<MultiStateLayout>(R.id.msv).state != MultiStateLayout.STATE_EMPTY) {
            findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_CONTENT
        }
    }

    override fun onRefreshSuccess(t: ArticleLiveNotice?, hasMore: Boolean?) {
        // Refresh results take the same path as cached results and replace the whole list.
        onCacheSuccess(t, hasMore)
        findViewById<PullRefreshLayout>(R.id.prl).stopRefresh()
    }

    override fun onRefreshFailure(errorMsg: String) {
        findViewById<PullRefreshLayout>(R.id.prl).stopRefresh()
        // The adapter is attached on the first fill, so the failure screen appears only when
        // nothing has been shown yet; otherwise the existing rows stay and only a snackbar
        // appears.
        if (findViewById<LoadMoreRecyclerView>(R.id.rv).adapter == null) {
            findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_FAILURE
        }
        findViewById<MultiStateLayout>(R.id.msv).showSnackBar(getString(R.string.text_net_error))
    }

    override fun onMoreStart() {
        findViewById<LoadMoreRecyclerView>(R.id.rv).setLoading()
    }

    override fun onMoreSuccess(t: ArticleLiveNotice?, hasMore: Boolean?) {
        // Appends the page's groups after the current rows without clearing them.
        addMore(t?.liveNoticeList)
        findViewById<LoadMoreRecyclerView>(R.id.rv).setIdle()
        findViewById<LoadMoreRecyclerView>(R.id.rv).setLoadMoreEnable(!(hasMore ?: true))
    }

    private fun addMore(liveNoticeItemData: ArrayList<ArticleLiveNoticeItem>?) {
        liveNoticeItemData?.let {
            convertNotictListData(it)
        }
    }

    override fun onMoreFailure(errorMsg: String) {
        // Puts the footer into its failure state while the rows loaded so far stay.
        findViewById<LoadMoreRecyclerView>(R.id.rv).setFailure()
        findViewById<MultiStateLayout>(R.id.msv).showSnackBar(getString(R.string.text_net_error))
    }

    fun fillAdapter(liveData: ArticleLiveNotice?) {
        // The adapter is attached lazily on the first result, and onRefreshFailure checks this to
        // decide whether anything is on screen.
        if (mAdapter == null) {
            mAdapter = ArticleLiveNoticeListAdapter(null)
            mAdapter?.onItemClickListener = this
            findViewById<LoadMoreRecyclerView>(R.id.rv).adapter = mAdapter
        }
        // A missing list shows the empty state and keeps any old rows, while an empty but non-null
        // list clears the rows yet stays in the content state.
        if (liveData != null && liveData.liveNoticeList != null) {
            findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_CONTENT
            mAdapter?.clearData()
            convertNotictListData(liveData.liveNoticeList)
        } else {
            findViewById<MultiStateLayout>(R.id.msv).state = MultiStateLayout.STATE_EMPTY
        }
    }

    /**
     * Flattens groups into rows, where each group becomes a header row carrying only its name,
     * followed by its detail rows. For two groups with 2 and 3 details the adapter receives 7
     * rows: a header at 0, details at 1–2, a header at 3 and details at 4–6.
     */
    fun convertNotictListData(liveNoticeItemData: ArrayList<ArticleLiveNoticeItem>?) {
        liveNoticeItemData?.forEach {
            val detailList = ArrayList<ArticleLiveNoticeItemDetail>()
            val groupDetail = ArticleLiveNoticeItemDetail()
            groupDetail.group_name = it.group_name
            groupDetail.itemHolderType = Constants.ITEM_TYPE_GROUP//设置为群组
            detailList.add(groupDetail)
            mAdapter?.addMore(detailList)
            // A group with no detail list still gets its header row.
            it.item_detail_list?.let {
                mAdapter?.addMore(it)
            }
        }
    }
}

/**
 * Opens the hosting container activity with this fragment's class name and an empty argument
 * bundle.
 */
fun openNoticeListFragment(helper: ContextHelper) {
    val bundle = Bundle()
    val name = ArticleLiveNoticeListFragment::class.java.name
    FragmentContainerActivity.open(helper, name, bundle, 1)
}
