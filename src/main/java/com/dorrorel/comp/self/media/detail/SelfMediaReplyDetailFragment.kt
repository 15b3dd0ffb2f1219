/*
 * Shows a paged thread of replies with pull-to-refresh, load-more, a sort menu, praise toggling,
 * replying, image viewing and reporting. The presenter loads and changes the data, then calls back
 * through the interactor methods: onRefreshStart, Success and Error, the load-more trio, and the
 * praise, reply and report results. onCreate must hand the article, parent and child ids to the
 * presenter before onViewCreated posts the first delayed refresh. The adapter is the shared state:
 * its position 0 holds the header with the sort label and is also the reply target of the bottom
 * write bar.
 */
package com.dorrorel.comp.self.media.detail

import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.ext.trim
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.images.navigateLocalImages
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyDetailItem
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.floating.FloatSortView
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.comp.views.floating.FloatSortViewItemClickListener
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.comp.views.internal.FurtherReportProvider
import com.dorrorel.comp.views.reply.ParticipateView
import com.dorrorel.configuration.sGetHandler
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

/**
 * The annotation names the presenter type, and onCreate calls injectorPresenter before anything
 * reads presenter.
 */
@RequiresPresenter(SelfMediaReplyDetailPresenter::class)
class SelfMediaReplyDetailFragment : SelfMediaFragmentImpl<SelfMediaReplyDetailPresenter>(), ISelfMediaReplyDetailInteractor {

    /**
     * These views come from delegates bound to the fragment's view, so they are only touched from
     * onViewCreated onward and in presenter callbacks.
     */
    private val mRv: LoadMoreRecyclerView by bindView(this, R.id.self_media_reply_detail_rv)
    private val mRefreshLayout: PullRefreshLayout by bindView(this, R.id.self_media_reply_detail_prl)
    private val mPtv: ParticipateView by bindView(this, R.id.self_media_reply_detail_ptv)
    private val mFav: FurtherActionView by bindView(this, R.id.self_media_reply_detail_fav)

    /**
     * The adapter is a plain field of the fragment rather than of its view, so it is built once
     * per fragment instance.
     */
    private val mAdapter: SelfMediaReplyDetailAdapter = SelfMediaReplyDetailAdapter()

    /**
     * Holds the loading, empty and failure layouts; the empty and error views below are inflated
     * from it only when first needed.
     */
    private val mPlaceHolders: PlaceHolders by lazy {
        PlaceHolders(
                R.layout.basicui_layout_loading,
                R.layout.layout_empty,
                R.layout.basicui_layout_failure
        )
    }
    private val mEmptyView: View by lazy {
        mPlaceHolders.getEmptyView(context, mRv)
    }
    private val mErrorView: View by lazy {
        // Tapping the failure placeholder asks the refresh layout to refresh again, as the sort
        // menu does after a pick.
        mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                mRefreshLayout.autoRefresh()
            }
        })
    }
    /**
     * The menu's entries come from presenter.sortData, and the refresh listener reads
     * getSelectedItem().value, so the chosen entry sets the order of every later refresh.
     */
    private val mSortMenu: FloatSortView by lazy {
        FloatSortView(
                requireContext(),
                presenter.sortData,
                object : FloatSortViewItemClickListener {
                    override fun onItemClicked(view: View, data: FloatSortViewData, position: Int) {
                        val layoutManager = mRv.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            // findViewByPosition returns null when position 0 is not laid out, for
                            // example after scrolling down, and the safe calls then leave the
                            // header label as it was.
                            val headerView = layoutManager.findViewByPosition(0)
                            val sortView = headerView?.findViewById<AppCompatTextView>(R.id.self_media_actv_reply_sort)
                            sortView?.text = data.name
                        }
                        mRefreshLayout.autoRefresh()
                    }
                }
        ).apply {
            // Clears the selected state that the header's sort label gets when it opens this menu.
            setOnDismissListener {
                val layoutManager = mRv.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val headerView = layoutManager.findViewByPosition(0)
                    val sortView = headerView?.findViewById<AppCompatTextView>(R.id.self_media_actv_reply_sort)
                    sortView?.isSelected = false
                }
            }
        }
    }
    private val mMissionCompleteWindow: MissionCompleteWindow by lazy {
        MissionCompleteWindow(context)
    }

    /**
     * Kept as one field so onDestroyView can remove exactly the instance posted in onViewCreated.
     */
    private val mRefreshRunnable: Runnable = Runnable {
        mRefreshLayout.autoRefresh()
    }

    /**
     * Not cancelable, so it stays until hideProgress or onDestroyView closes it.
     */
    private val mProgressDialog: ProgressDialog by lazy {
        ProgressDialog(context).apply {
            setMessage(null)
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        injectorPresenter()
        // Bundle.getLong gives 0 for any missing id; with no arguments at all, presenter.init is
        // skipped.
        arguments?.let {
            presenter.init(
                    it.getLong("articleId"),
                    it.getLong("parentId"),
                    it.getLong("childId")
            )
        }
        (activity as? IActivitySelfMediaResultHelper)?.registerIActivityResult(presenter)
    }

    override fun onBindView(savedInstanceState: Bundle?): Any? = R.layout.self_media_fragment_reply_detail

    override fun onResume() {
        super.onResume()
        // The input panel gets the same resume and pause calls as the fragment.
        mPtv.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPtv.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        activity?.run {
            StatusBarUtil.setStatusBarColor(this, R.color.white)
            StatusBarUtil.setLightStatusBar(this, true, false)
        }
        setTitle(R.string.self_media_text_reply_detail)

        mRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Each refresh, manual or automatic, sends the currently selected sort value along
                // with this fragment as the callback target.
                presenter.refresh(this@SelfMediaReplyDetailFragment, mSortMenu.getSelectedItem().value)
            }
        })

        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<out Any?, out BaseViewHolder>, view: View, position: Int) {
                // A position of -1 means the holder is no longer bound to an item, so the click is
                // dropped.
                if (position == -1) return
                val data = adapter.getItem(position)
                if (data is SelfMediaReplyDetailItem) {
                    when (view.id) {
                        R.id.self_media_sdv_avatar, R.id.self_media_actv_user_name -> {
                            context?.personalPage(data.userId.toString(), data.userName)
                        }
                        R.id.self_media_cl_praise_count -> {
                            // The praise area toggles: an unpraised item goes through onPraise and
                            // its login check, a praised one is unpraised directly.
                            if (!data.isPraised) {
                                onPraise(data)
                            } else {
                                presenter.removePraise(data)
                            }
                        }
                        R.id.self_media_aciv_comment, R.id.self_media_etv_content -> {
                            onReply(data)
                        }
                        R.id.self_media_sdv_image -> {
                            // The single image is wrapped in a one-element list and passed as the
                            // starting item of the viewer.
                            val images = ArrayList<NoteImageEntity>()
                            val item = NoteImageEntity(data.imageUrl, null)
                            images.add(item)
                            context?.navigateLocalImages(images, item)
                        }
                        R.id.self_media_actv_reply_sort -> {
                            // Marked selected while the menu is open; the menu's dismiss listener
                            // clears it.
                            view.isSelected = true
                            mSortMenu.show(view)
                        }
                    }
                }
            }
        })

        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore(this@SelfMediaReplyDetailFragment)
            }
        })

        requireView().findViewById<AppCompatTextView>(R.id.self_media_reply_detail_actv_write_reply)
            .setOnClickListener {
                // Replies from the bottom bar always target the item at position 0; the type check
                // skips the tap if that is not a reply item.
                val item = mAdapter.getItem(0)
                if (item is SelfMediaReplyDetailItem) {
                    onReply(item)
                }
            }

        initPtv()
        initFav()

        // The first load starts 400 ms after the view is created; onDestroyView removes the
        // runnable if it has not run yet.
        sGetHandler().postDelayed(mRefreshRunnable, 400)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending first refresh, releases the input panel and closes any progress dialog
        // before the view goes away.
        sGetHandler().removeCallbacks(mRefreshRunnable)
        mPtv.dispose()
        mProgressDialog.cancel()
    }

    override fun onBackPressedSupport(): Boolean {
        // Back is consumed by the first of these that handles it, in order: input panel,
        // further-action view, mission window.
        return when {
            mPtv.onBackPressed() -> true
            mFav.onBackPressed() -> true
            mMissionCompleteWindow.isShowing -> {
                mMissionCompleteWindow.dismiss()
                true
            }
            else -> false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRefreshStart() {
        // Counts only real rows: with just the empty view, itemCount 1 minus emptyViewCount 1
        // gives 0, so the list is cleared and hidden while loading; with rows present the old list
        // stays visible.
        if (mAdapter.itemCount - mAdapter.emptyViewCount == 0) {
            mAdapter.setNewData(null)
            mRv.visibility = View.INVISIBLE
        }
    }

    override fun onRefreshSuccess(data: List<SelfMediaReplyDetailItem>, hasMore: Boolean) {
        mAdapter.setNewData(data)
        mRv.setLoadMoreEnable(hasMore)
        // The empty placeholder is set only for an empty result; the bottom reply bar is revealed
        // after every successful refresh.
        if (data.isEmpty()) {
            mAdapter.emptyView = mEmptyView
        }
        mRv.visibility = View.VISIBLE
        mRefreshLayout.stopRefresh()
        requireView().findViewById<RelativeLayout>(R.id.self_media_reply_detail_rl_bottom).visibility = View.VISIBLE
    }

    override fun onRefreshError(message: String) {
        // The error placeholder replaces the list only when the adapter has nothing; otherwise the
        // old rows stay and only the snackbar reports the failure.
        if (mAdapter.itemCount == 0) {
            mAdapter.emptyView = mErrorView
        }
        showMessage(message, false)
        mRv.visibility = View.VISIBLE
        mRefreshLayout.stopRefresh()
    }

    override fun onLoadMoreStart() {
        mRv.setLoading()
    }

    override fun onLoadMoreSuccess(data: List<SelfMediaReplyDetailItem>, hasMore: Boolean) {
        // New rows are appended, then the footer returns to idle, and load-more stays enabled only
        // if hasMore is true.
        mAdapter.addData(data)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun onLoadMoreError(message: String) {
        mRv.setFailure()
        showMessage(message, false)
    }

    override fun showMessage(message: String, isSuccess: Boolean) {
        // The message is shown as a snackbar anchored on the coordinator layout.
        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.self_media_reply_detail_cl), message)
    }

    override fun onPraise(data: SelfMediaReplyDetailItem) {
        // The item is stored on the presenter before the login check, which gets the PRAISE
        // action; praise is sent only if that check passes.
        presenter.setData(data)
        if (presenter.checkLogin(context, presenter.PRAISE)) {
            presenter.addPraise(data)
        }
    }

    override fun onPraiseSuccess(data: SelfMediaReplyDetailItem) {
        mAdapter.onPraise(data)
    }

    override fun onReply(data: SelfMediaReplyDetailItem) {
        presenter.setData(data)
        if (presenter.checkLogin(context, presenter.REPLY)) {
            // The input hint names the user being replied to, and the panel opens only after the
            // REPLY login check passes.
            mPtv.setHint(getString(R.string.self_media_text_reply_somebody_mask, data.userName))
            mPtv.open()
        }
    }

    override fun onReplySuccess(data: SelfMediaReplyDetailItem) {
        // After a reply the adapter is updated, the input is cleared and the list scrolls back to
        // the top.
        mAdapter.onReply(data)
        mPtv.clearText()
        mRv.smoothScrollToPosition(0)
    }

    override fun onMissionComplete(score: Int, description: String) {
        mMissionCompleteWindow.show(getContentView(), score, description)
    }

    override fun onReport(item: SelfMediaReplyDetailItem) {
        // The item is kept as a tag on the further-action view and read back by the report
        // listener set up in initFav.
        mFav.setTag(R.id.self_media_report_item, item)
        mFav.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
    }

    override fun showProgress(message: String?) {
        mProgressDialog.setMessage(message)
        mProgressDialog.show()
    }

    override fun hideProgress() {
        mProgressDialog.dismiss()
    }

    override fun toPosition(position: Int) {
        val layoutManager = mRv.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // An offset of 0 places the top of the target row at the top of the list.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    private fun initPtv() {
        mPtv.close(false)
        mPtv.setListener(object : ParticipateView.Listener {
            override fun onSend(content: CharSequence?) {
                // The panel closes before validation; blank content and content the panel marks as
                // exceeded are rejected with a message, and only other text reaches
                // presenter.reply.
                mPtv.close()
                if (isEmpty(content.trim())) {
                    showMessage(getString(R.string.self_media_text_content_is_empty))
                } else {
                    if (mPtv.isExceed) {
                        showMessage(getString(R.string.self_media_text_content_is_too_many))
                    } else {
                        presenter.reply(this@SelfMediaReplyDetailFragment, content.toString())
                    }
                }
            }
        })
    }

    private fun initFav() {
        mFav.setReportProvider(object : FurtherReportProvider {
            override fun provideItems(): Array<String>? {
                // The report reasons come from ReportUtil for the view's context.
                return ReportUtil.getReportList(mFav.context)?.toTypedArray()
            }
        })
        mFav.setReportListener(object : FurtherReportListener {
            override fun onReportCalled(reason: String?) {
                // Reads back the item stored by onReport; a null reason is sent as an empty
                // string, and the view closes whether or not a report was sent.
                val item = mFav.getTag(R.id.self_media_report_item)
                if (item is SelfMediaReplyDetailItem) {
                    presenter.report(this@SelfMediaReplyDetailFragment, item, reason ?: "")
                }
                mFav.close()
            }

            override fun isReported(view: View?): Boolean {
                // Every item is treated as not yet reported.
                return false
            }

            override fun onReportClicked(view: View?) {

            }
        })
    }
}
