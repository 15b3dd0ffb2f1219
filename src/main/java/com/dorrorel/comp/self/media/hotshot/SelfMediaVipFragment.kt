/*
 * Hot-author screen where a category list on the left filters a paged author list on the right,
 * and each author can be opened or followed. The fragment owns both adapters and the placeholder
 * views, sends every request to SelfMediaVipPresenter, and receives the results through
 * ISelfMediaHotShotInteractor. At startup initView calls load(true) and onStart then calls
 * load(false), so both a cached page and a fresh page can arrive. presenter.firstReq decides
 * whether status changes go to the whole-screen multi_state_view or only to msv_content. A follow
 * tap sets a per-row loading flag, and the follow callbacks clear it.
 */
package com.dorrorel.comp.self.media.hotshot

import android.os.Bundle
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.comp.self.media.activity.SelfMediaVipsActivity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.adapter.SelfMediaHotShotAdapter
import com.dorrorel.comp.self.media.attentionEventTrack
import com.dorrorel.comp.self.media.cancelAttentionEventTrack
import com.dorrorel.comp.self.media.data.SelfMediaHotShot
import com.dorrorel.comp.self.media.data.SelfMediaHotShotItem
import com.dorrorel.comp.self.media.hotshot.entity.FieldListItem
import com.dorrorel.comp.self.media.trackAppClick
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import kotlinx.android.synthetic.main.fragment_layout_self_vip.*
import nucleus5.factory.RequiresPresenter

/**
 * Opens the container activity that hosts this fragment by class name, with an empty argument
 * bundle.
 */
fun openHotShot(helper: ContextHelper) {
    val bundle = Bundle()
    SelfMediaVipsActivity.open(
            helper,
            SelfMediaVipFragment::class.java.name,
            SelfMediaContainerActivity::class.java,
            bundle,
            1)
}

@RequiresPresenter(SelfMediaVipPresenter::class)
class SelfMediaVipFragment : AbsFragment<SelfMediaVipPresenter>(),
    ISelfMediaHotShotInteractor<SelfMediaHotShot>,
    SelfMediaHotShotAdapter.OnItemHotShotClick, OnItemClickListener<FieldListItem> {

    private var mCancelFocusDialog: AlertDialog? = null
    private var mLeftAdapter: SelfMediaHotShotLeftAdapter? = null
    internal var mAdapter: SelfMediaHotShotAdapter? = null
    /**
     * Holds the loading, empty and error layouts; the empty and error views below are built from
     * them on first use and attached to rv.
     */
    private val mPlaceHolder by lazy {
        PlaceHolders(
            R.layout.basicui_layout_loading,
            R.layout.basicui_layout_empty,
            R.layout.basicui_layout_failure
        )
    }
    private val mEmptyView: View by lazy {
        mPlaceHolder.getEmptyView(this.context, rv)
    }

    /**
     * Used as the list's empty view after a failed refresh, and tapping it retries with
     * load(false).
     */
    private val mErrorView by lazy {
        mPlaceHolder.getErrorView(this.context, rv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                presenter.load(false)
            }
        })
    }

    /**
     * Clears the row's spinner, stores response.state as its follow status, redraws that row and
     * shows response.errorMsg. The row is found by the position captured when the follow started.
     */
    override fun onFollowSuccess(pos: Int, response: FollowResponse) {
        if (mAdapter == null) {
            return
        }
        val item = mAdapter!!.getItem(pos)
        item?.isFollowShowLoading = false
        item?.followStatus = response.state
        mAdapter?.notifyItemChanged(pos)
        showSnackBar(cl, response.errorMsg)
    }

    /**
     * Only the spinner is cleared, and followStatus keeps its old value, so the button returns to
     * its state before the tap.
     */
    override fun onFollowFailed(pos: Int) {
        if (mAdapter == null) {
            return
        }
        val item = mAdapter!!.getItem(pos)
        item?.isFollowShowLoading = false
        mAdapter!!.notifyItemChanged(pos)
        showSnackBar(cl, getString(R.string.basicui_text_net_error))
    }

    /**
     * The work is wrapped in a runnable that runs at once when checkOrLogin returns true and is
     * posted otherwise. It re-checks connectivity and login before acting. A user tapping their
     * own entry gets no action, a user who already follows is asked to confirm, and otherwise the
     * row shows a spinner and follow(1) is sent. position falls back to 0 when mAdapter is null.
     */
    override fun onFocusClick(data: SelfMediaHotShotItem?) {
        data?.let {
            run {
                val login = LoginUtil.getInstance()
                val position = mAdapter?.indexItem(it) ?: 0
                val runnable = object : UIRunnableImpl() {
                    override fun uiRun() {
                        if (!NetworkUtils.isConnected()) {
                            showSnackBar(cl, getString(R.string.self_media_text_net_error))
                            return
                        } else if (login.checkLogin()) {
                            if (!login.checkSelf(it.uid.toLong())) {
                                if (!it.isFollowStatus()) {
                                    it.isFollowShowLoading = true
                                    mAdapter?.notifyItemChanged(position)
                                    presenter.follow(1, it.uid.toLong(), position)
                                    attentionEventTrack("media_hotAuthor")
                                } else {
                                    showCancelFocusDialog(it, position)
                                }
                            }
                        }
                    }
                }
                if (login.checkOrLogin(this)) {
                    runnable.run()
                } else {
                    post(runnable)
                }
            }
        }
    }

    /**
     * A previous dialog that is still showing is dismissed first. Confirming shows the row spinner
     * and sends follow(2) for the same uid and position, and cancelling changes nothing.
     */
    internal fun showCancelFocusDialog(item: SelfMediaHotShotItem, position: Int) {
        if (mCancelFocusDialog != null) {
            if (mCancelFocusDialog!!.isShowing) {
                mCancelFocusDialog!!.dismiss()
                mCancelFocusDialog = null
            }
        }
        mCancelFocusDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.self_media_focus_cancel_question)
            .setPositiveButton(R.string.account_text_ok) { dialog, _ ->
                item.isFollowShowLoading = true
                mAdapter?.notifyItemChanged(position)
                presenter.follow(2, item.uid.toLong(), position)
                dialog.dismiss()
                cancelAttentionEventTrack("media_hotAuthor")
            }
            .setNegativeButton(R.string.account_text_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
        mCancelFocusDialog!!.show()
    }

    /**
     * A tap in the right list opens the tapped author's personal page with uid and name, then
     * records the click.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val size = adapter?.data?.size ?: throw NullPointerException()
        // When the adapter holds no rows, both the navigation and the tracking are skipped.
        if (size > 0) {
            val item =
                (adapter as SelfMediaHotShotAdapter).data[position] as SelfMediaHotShotItem
            this.context?.let {
                it.personalPage(item.uid.toString(), item.name)
            }
            trackAppClick("hotAuthorUser")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.fragment_layout_self_vip, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The options menu is enabled so the home arrow reaches onOptionsItemSelected, which
        // finishes the activity.
        this.setHasOptionsMenu(true)
        initView()
    }

    /**
     * Builds the title bar, both lists and their listeners, then starts the cached first-page
     * request. The adapters are created only while they are still null.
     */
    private fun initView() {
        this.context?.let { allowBack(true, getItDrawable(it, R.drawable.ic_back_selector)) }
        setTitle(getString(R.string.self_media_hot_shot))
        if (mAdapter == null) {
            mAdapter = SelfMediaHotShotAdapter(null)
            rv.adapter = mAdapter
            mAdapter?.setOnItemClickListener(this)
            rv.layoutManager = LinearLayoutManager(this.context)
        }
        if (mLeftAdapter == null) {
            mLeftAdapter = SelfMediaHotShotLeftAdapter()
            rec_left.adapter = mLeftAdapter
            rec_left.layoutManager = LinearLayoutManager(context)
            mLeftAdapter?.setOnItemClick(this)
        }
        // Reaching the end of the list asks the presenter for the next page, which comes back
        // through onMoreSuccess or onMoreFailure.
        rv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.next()
            }
        })
        presenter.load(true)
        // Retry from the failure layout: state 1 goes on the whole screen before the first result
        // and on the content area afterwards, then page 1 is requested again.
        layout_failure.setOnClickListener {
            // state 1: loading
            if (presenter.firstReq) {
                multi_state_view.state = 1
            } else {
                msv_content.state = 1
            }
            presenter.load(false)
        }
    }

    /**
     * Runs on every start, so coming back to the screen requests page 1 again through REFRESH.
     */
    override fun onStart() {
        super.onStart()
        presenter.load(false)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            activity?.finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Replaces all rows with t.list. The presenter clears firstReq before it calls here, so on its
     * calls the content state is always shown. hasMore receives isFinal(), so load-more is enabled
     * only for a page that is not final, and a null value disables it.
     */
    override fun onCacheSuccess(t: SelfMediaHotShot?, hasMore: Boolean?) {
        // state 0: content
        if (!presenter.firstReq) {
            multi_state_view.state = 0
            msv_content.state = 0
        }
        mAdapter?.clear()
        mAdapter?.setData(t?.list)
        // The left list is rebuilt only while classId is still 0, its initial value. Once another
        // category is picked, new results leave the left list and its highlight alone.
        if (presenter.classId == 0) {
            mLeftAdapter?.replaceAll(t?.fieldList)
        }
        rv.setIdle()
        rv.setLoadMoreEnable(!(hasMore ?: true))
    }

    /**
     * Appends the next page to the rows already shown and applies the same load-more rule as
     * onCacheSuccess.
     */
    override fun onMoreSuccess(t: SelfMediaHotShot?, hasMore: Boolean?) {
        t?.let { mAdapter?.more(it) }
        rv.setIdle()
        rv.setLoadMoreEnable(!(hasMore ?: true))
    }

    override fun onRefreshStart() {
        rv.setLoading()
    }

    /**
     * The empty view shows only if a cached page arrived earlier and both the current rows and the
     * fresh list are empty. For example, if the cache gave rows and the refresh gave none,
     * onCacheSuccess has already replaced the rows with nothing, so the empty view appears.
     */
    override fun onRefreshSuccess(t: SelfMediaHotShot?, hasMore: Boolean?) {
        this.onCacheSuccess(t, hasMore)
        if (presenter.isCacheSuccess && (mAdapter?.data.isNullOrEmpty() && t?.list.isNullOrEmpty())) {
            mAdapter?.setEmptyView(mEmptyView)
        }
    }

    /**
     * The failure state goes on the whole screen before the first result and on the content area
     * afterwards. The retry view is used only when there are no rows left to show.
     */
    override fun onRefreshFailure(errorMsg: String) {
        // state 2: error
        if (presenter.firstReq) {
            multi_state_view.state = 2
        } else {
            msv_content.state = 2
        }
        if (mAdapter?.data.isNullOrEmpty()) {
            mAdapter?.emptyView = mErrorView
        }
        showSnackBar(rv, getString(R.string.basicui_text_net_error))
    }

    override fun onMoreStart() {
        rv.setLoading()
    }

    /**
     * Puts rv into its failure state and keeps the rows already loaded.
     */
    override fun onMoreFailure(errorMsg: String) {
        rv.setFailure()
        showSnackBar(rv, getString(R.string.basicui_text_net_error))
    }

    /**
     * A tap in the left list is always tracked, but only a different category reloads. classId is
     * set before load(false) so the new request uses it, and the old rows are cleared at once
     * instead of after the response.
     */
    override fun onItemClick(
        adapter: SmartRecyclerAdapter<*, *>?,
        itemView: View?,
        position: Int,
        data: FieldListItem
    ) {
        trackAppClick("${data.classId}", "domainClassification")
        if (presenter.classId != data.classId) {
            mLeftAdapter?.selectItem(position)
            presenter.classId = data.classId
            msv_content.state = 1
            presenter.load(false)
            mAdapter?.clear()
        }
    }
}
