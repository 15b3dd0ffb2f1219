/*
 * Fragment for a live comment's reply thread. It shows a pull-to-refresh list with load-more
 * paging, a reply input bar and a further-action panel for reports, and it keeps them in step with
 * a LiveCommentReplyDetailPresenter. onCreate injects the presenter and initializes it with ids
 * from the arguments. View events (refresh, paging, praise, reply, sort, report) call the
 * presenter, passing the fragment where needed. Results come back through the overridden
 * IArticleReplyDetailInteractor methods, which update the adapter, placeholders and input. Praise
 * and reply first store their target item, then run a login check.
 */
package com.dorrorel.comp.live.comment.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.ext.trim
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.adapter.LiveCommentReplyDetailAdapter
import com.dorrorel.comp.live.comment.data.LiveCommentReplyDetailItem
import com.dorrorel.comp.live.comment.presenter.LiveCommentReplyDetailPresenter
import com.dorrorel.comp.live.comment.view.IActivityResultHelper
import com.dorrorel.comp.live.comment.view.IArticleReplyDetailInteractor
import com.dorrorel.comp.live.comment.view.PlaceHolders
import com.dorrorel.comp.live.comment.view.PlaceHoldersListener
import com.dorrorel.comp.navigator.groups.personalPage
import com.dorrorel.comp.navigator.groups.images.navigateLocalImages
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
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(LiveCommentReplyDetailPresenter::class)
class LiveCommentReplyDetailFragment: AbsFragment<LiveCommentReplyDetailPresenter>(), IArticleReplyDetailInteractor {

    /**
     * Delegates look these views up by id, so read them only after onCreateView has inflated the
     * layout.
     */
    private val mRv by bindView<LoadMoreRecyclerView>(R.id.article_reply_detail_rv)
    private val mRefreshLayout by bindView<PullRefreshLayout>(R.id.article_reply_detail_prl)
    private val mPtv by bindView<ParticipateView>(R.id.article_reply_detail_ptv)
    private val mFav by bindView<FurtherActionView>(R.id.article_reply_detail_fav)

    private val mAdapter = LiveCommentReplyDetailAdapter()
    /**
     * The loading, empty and failure layouts feed the placeholders below; the empty and error
     * views are built against mRv on first use.
     */
    private val mPlaceHolders by lazy { PlaceHolders(R.layout.basicui_layout_loading, R.layout.layout_empty, R.layout.basicui_layout_failure) }
    private val mEmptyView by lazy { mPlaceHolders.getEmptyView(context, mRv) }

    /**
     * Tapping the failure placeholder retries by starting a pull refresh instead of calling the
     * presenter directly.
     */
    private val mErrorView by lazy {
        mPlaceHolders.getErrorView(context, mRv, object: PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                mRefreshLayout.autoRefresh()
            }
        })
    }

    /**
     * Sort options come from the presenter. A pick rewrites the sort label inside the row at
     * adapter position 0, then refreshes. findViewByPosition returns null when that row is off
     * screen, and then the label stays unchanged.
     */
    private val mSortMenu by lazy {
        val floatSortView = FloatSortView(requireContext(), presenter.getSortData(), object: FloatSortViewItemClickListener{
            override fun onItemClicked(contentView: View, item: FloatSortViewData, position: Int) {
                (mRv.layoutManager as? LinearLayoutManager)
                    ?.findViewByPosition(0)
                    ?.findViewById<AppCompatTextView>(R.id.article_actv_reply_sort)
                    ?.text = item.name

                mRefreshLayout.autoRefresh()
            }
        })
        // Clears the selected state that the sort-label click sets when the menu opens.
        floatSortView.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                (mRv.layoutManager as? LinearLayoutManager)
                    ?.findViewByPosition(0)
                    ?.findViewById<AppCompatTextView>(R.id.article_actv_reply_sort)
                    ?.isSelected = false
            }
        })
        floatSortView

    }

    private val mMissionCompleteWindow by lazy { MissionCompleteWindow(context) }

    /**
     * Held as a field so onDestroyView can remove this same instance from the handler.
     */
    private val mRefreshRunnable = Runnable { mRefreshLayout.autoRefresh() }

    /**
     * The dialog cannot be dismissed by the user; showProgress sets its message on each call.
     */
    private val mProgressDialog by lazy {
        val pd = ProgressDialog(context)
        pd.setMessage(null)
        pd.setCancelable(false)
        return@lazy pd
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the toolbar home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        injectorPresenter()
        // Missing keys read as 0 through Bundle.getLong. With no arguments at all, init is never
        // called.
        arguments?.let {
            presenter.init(it.getLong("articleId"), it.getLong("parentId"), it.getLong("childId"))
        }
        (activity as? IActivityResultHelper)?.registerIActivityResult(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = setContentViewKt(R.layout.live_comment_fragment_reply_detail, inflater, container)

    override fun onResume() {
        super.onResume()
        mPtv.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPtv.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        setTitle(R.string.live_comment_text_reply_detail)

        mRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.refresh(this@LiveCommentReplyDetailFragment)
            }
        })
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A position of -1 means the view has no adapter position, so the click is
                // dropped.
                if (position == -1) return

                // Clicks on rows that are not LiveCommentReplyDetailItem are ignored.
                val item = (adapter?.getItem(position) as? LiveCommentReplyDetailItem) ?: return
                when (view!!.id) {

                    R.id.article_sdv_avatar,
                    R.id.article_actv_user_name -> {
                        context?.personalPage(item.userId.toString(), item.userName)
                    }

                    R.id.article_cl_praise_count -> {
                        // Toggles by the item's current state: an unpraised item goes through the
                        // login-checked onPraise, a praised one is removed directly.
                        if (!item.isPraised) {
                            onPraise(item)
                        } else {
                            presenter.removePraise(item)
                        }
                    }

                    R.id.article_aciv_comment,
                    R.id.article_etv_content -> {
                        onReply(item)
                    }

                    R.id.article_sdv_image -> {
                        // Opens the viewer with a one-image list, starting at that image.
                        ArrayList<NoteImageEntity>().apply {
                            add(NoteImageEntity(item.imageUrl, null))
                        }.let {
                            context?.navigateLocalImages(it, it[0])
                        }
                    }

                    R.id.article_actv_reply_sort -> {
                        // The label stays selected while the menu is open; the menu's dismiss
                        // listener clears it.
                        view.isSelected = true
                        mSortMenu.show(view)
                    }
                }
            }
        })
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore(this@LiveCommentReplyDetailFragment)
            }
        })
        // Replies to the first row's item. When getItem(0) yields null, nothing happens.
        view.findViewById<AppCompatTextView>(R.id.article_reply_detail_actv_write_reply).setOnClickListener {
            mAdapter.getItem(0)?.let { onReply(it) }
        }

        initPtv()
        initFav()

        // The first load is delayed 400 ms after the view is created rather than started at once.
        sGetHandler().postDelayed(mRefreshRunnable, 400)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the runnable stops a pending first refresh from touching views that are gone.
        sGetHandler().removeCallbacks(mRefreshRunnable)
        mPtv.dispose()
        mProgressDialog.cancel()
    }

    /**
     * Back is consumed by the first of these that handles it: reply input, action panel, then the
     * mission window. false lets the default back handling run.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mPtv.onBackPressed()) return true
        if (mFav.onBackPressed()) return true
        if (mMissionCompleteWindow.isShowing) {
            mMissionCompleteWindow.dismiss()
            return true
        }

        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when(item.itemId) {
                android.R.id.home -> {
                    finish()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun onRefreshStart() {
        // itemCount minus emptyViewCount counts real rows. For example, with only the empty view
        // shown, 1 − 1 = 0, so the list is cleared and hidden until the refresh ends, which avoids
        // a stale placeholder flash.
        if (mAdapter.itemCount - mAdapter.emptyViewCount == 0) {
            mAdapter.setNewData(null)
            mRv.visibility = View.INVISIBLE
        }
    }

    override fun onRefreshSuccess(data: List<LiveCommentReplyDetailItem>, hasMore: Boolean) {
        // Replaces all rows, sets paging from hasMore, and shows the empty view only for an empty
        // result. The bottom reply bar becomes visible only here, after a successful refresh.
        mAdapter.setNewData(data)
        mRv.setLoadMoreEnable(hasMore)
        if (data.isEmpty()) {
            mAdapter.emptyView = mEmptyView
        }
        mRv.visibility = View.VISIBLE
        mRefreshLayout.stopRefresh()
        requireView().findViewById<RelativeLayout>(R.id.article_reply_detail_rl_bottom).visibility = View.VISIBLE
    }

    override fun onRefreshError(message: String) {
        // The error placeholder is set only when the adapter has no items. Otherwise existing rows
        // stay and only a snackbar is shown.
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

    override fun onLoadMoreSuccess(data: List<LiveCommentReplyDetailItem>, hasMore: Boolean) {
        // Appends the page, returns the footer to idle, then enables or disables further paging.
        mAdapter.addData(data)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun onLoadMoreError(message: String) {
        mRv.setFailure()
        showMessage(message, false)
    }

    override fun showMessage(message: String, isSuccess: Boolean) {
        // Every message is shown as a snackbar anchored on the coordinator layout, for both
        // success and failure.
        requireView().findViewById<CoordinatorLayout>(R.id.article_reply_detail_cl).showSnackBar(message)
    }

    override fun onPraise(data: LiveCommentReplyDetailItem) {
        // The target item is stored before the login check, so the presenter keeps it even when
        // checkLogin returns false. It is kept apart from the reply target.
        presenter.setPraiseData(data)
        if (presenter.checkLogin(requireContext(), presenter.PRAISE)) {
            presenter.addPraise(data)
        }
    }

    override fun onPraiseSuccess(data: LiveCommentReplyDetailItem) {
        mAdapter.onPraise(data)
    }

    override fun onReply(data: LiveCommentReplyDetailItem) {
        // As with praise, the reply target is stored before the login check. The input opens with
        // a hint naming the user only when the check passes.
        presenter.setData(data)
        if (presenter.checkLogin(requireContext(), presenter.REPLY)) {
            mPtv.setHint(getString(R.string.live_comment_text_reply_somebody_mask, data.userName))
            mPtv.open()
        }
    }

    override fun onReplySuccess(data: LiveCommentReplyDetailItem) {
        // After a reply succeeds, the adapter updates, the input is cleared and the list scrolls
        // to the top.
        mAdapter.onReply(data)
        mPtv.clearText()
        mRv.smoothScrollToPosition(0)
    }

    override fun onMissionComplete(score: Int, description: String) {
        mMissionCompleteWindow.show(contentView, score, description)
    }

    override fun onReport(item: LiveCommentReplyDetailItem) {
        // The item is kept as a view tag on mFav and read back in onReportCalled; setting the
        // action opens the report flow.
        mFav.setTag(R.id.live_comment_report_item, item)
        mFav.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
    }

    override fun showProgress(message: String?) {
        mProgressDialog.setMessage(message)
        mProgressDialog.show()
    }

    override fun hideProgress() {
        mProgressDialog.dismiss()
    }

    /**
     * Puts the given position at the very top of the list, with zero offset.
     */
    override fun toPosition(position: Int) {
        (mRv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    private fun initPtv() {
        // The input bar starts closed.
        mPtv.close(false)
        mPtv.setListener(object : ParticipateView.Listener {
            override fun onSend(content: CharSequence?) {
                // The bar closes before validation. Empty or whitespace-only text and over-limit
                // text are rejected with a message. Text is cleared only in onReplySuccess, so
                // rejected input stays in the bar.
                mPtv.close()
                when {
                    content.trim().isEmpty() -> {
                        showMessage(getString(R.string.live_comment_text_content_is_empty), false)
                        return
                    }
                    mPtv.isExceed -> {
                        showMessage(getString(R.string.live_comment_text_content_is_too_many), false)
                        return
                    }
                }

                presenter.reply(this@LiveCommentReplyDetailFragment, content.toString())
            }
        })
    }

    private fun initFav() {
        mFav.setReportProvider(object : FurtherReportProvider {
            // Report reasons come from ReportUtil; a null list is passed on as null.
            override fun provideItems(): Array<String>? {
                return ReportUtil.getReportList(requireContext())?.toTypedArray()
            }
        })
        mFav.setReportListener(object : FurtherReportListener {
            override fun onReportCalled(reason: String?) {
                (mFav.getTag(R.id.live_comment_report_item) as? LiveCommentReplyDetailItem)?.let {
                    presenter.report(this@LiveCommentReplyDetailFragment, it, reason ?: "")
                }
                mFav.close()
            }

            override fun onReportClicked(view: View?) {}

            // Always reports not yet reported, so the report option stays available.
            override fun isReported(view: View?): Boolean {
                return false
            }
        })
    }
}
