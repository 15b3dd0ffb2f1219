/*
 * Shows the replies under one article comment as a list with pull-to-refresh, load-more and a
 * reply input bar, and passes every data operation to ArticleReplyDetailPresenter. The fragment
 * hands itself to presenter.refresh, loadMore, reply and report, and implements the interactor
 * callbacks that report start, success and error. The adapter, the sort menu and the lazily built
 * placeholders, dialogs and windows are shared by those callbacks. onCreate must give the
 * presenter its ids before onViewCreated posts the first refresh 400 ms later, and onDestroyView
 * cancels that pending refresh.
 */
package com.dorrorel.comp.articles.reply

import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.ext.trim
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.articles.ArticleFragmentImpl
import com.dorrorel.comp.articles.IActivityResultHelper
import com.dorrorel.comp.articles.PlaceHolders
import com.dorrorel.comp.articles.PlaceHoldersListener
import com.dorrorel.comp.articles.reply.data.ArticleReplyDetailItem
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
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import com.dorrorel.comp.articles.R

import nucleus5.factory.RequiresPresenter

/**
 * Nucleus uses this annotation to create the presenter, which the code reaches through the
 * inherited presenter property.
 */
@RequiresPresenter(ArticleReplyDetailPresenter::class)
class ArticleReplyDetailFragment : ArticleFragmentImpl<ArticleReplyDetailPresenter>(),
    IArticleReplyDetailInteractor {

    /**
     * Views are bound through bindView delegates: mRv is the paged reply list, mPtv the text input
     * for replies, and mFav the action panel used for reporting.
     */
    private val mRv: LoadMoreRecyclerView by bindView(R.id.article_reply_detail_rv)
    private val mRefreshLayout: PullRefreshLayout by bindView(R.id.article_reply_detail_prl)
    private val mPtv: ParticipateView by bindView(R.id.article_reply_detail_ptv)
    private val mFav: FurtherActionView by bindView(R.id.article_reply_detail_fav)

    /**
     * The adapter is a fragment field, not a view field, so the same instance is bound to mRv
     * again whenever the view is recreated.
     */
    private val mAdapter = ArticleReplyDetailAdapter()

    /**
     * If arguments is null, presenter.init is skipped. A missing key makes Bundle.getLong or
     * getInt return 0, not fail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not receive the toolbar home item in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        // The presenter is injected before init and before it is registered for activity results,
        // because both steps use it.
        injectorPresenter()
        arguments?.let {
            presenter.init(
                it.getLong(
                    "articleId"
                ), it.getLong("parentId"),
                it.getLong("childId"), it.getInt("ctype")
            )
        }
        (activity as? IActivityResultHelper)?.registerIActivityResult(presenter)
    }

    /**
     * The input view follows the fragment's resume and pause so it can react to them.
     */
    override fun onResume() {
        super.onResume()
        mPtv.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPtv.onPause()
    }

    /**
     * The base class inflates the layout id returned here.
     */
    override fun onBindView(savedInstanceState: Bundle?): Any {
        return R.layout.article_fragment_reply_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar is set to white with the light-status-bar flag. This runs only while the
        // fragment is attached to an activity.
        activity?.let{
            StatusBarUtil.setStatusBarColor(it, R.color.white)
            StatusBarUtil.setLightStatusBar(it, true, false)
        }
        allowBack(true, com.dorrorel.comp.articles.R.drawable.ic_common_back_shadow_black)
        setTitle(R.string.article_text_reply_detail)
        // Each refresh sends the value of the sort item currently selected. The first refresh
        // therefore builds mSortMenu and its sort data.
        mRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.refresh(
                    this@ArticleReplyDetailFragment, mSortMenu
                        .getSelectedItem().value
                )
            }
        })
        // This handles child-view clicks inside rows. Position -1 means the row is no longer
        // bound, so the click is dropped.
        mAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                if (position != -1) {
                    //参数非Data型直接return
                    val data =
                        ((adapter.getItem(position)) as? ArticleReplyDetailItem) ?: return@OnItemChildClickListener
                    when (view.id) {
                        R.id.article_sdv_avatar, R.id.article_actv_user_name -> // Avatar To PersonalPage
                            context?.personalPage(data.userId.toString(), data.userName)
                        // Praising goes through onPraise and its login check. Removing a praise
                        // goes straight to the presenter.
                        R.id.article_cl_praise_count -> // Praise Reply
                            if (!data.isPraised) {
                                onPraise(data)
                            } else {
                                presenter.removePraise(data)
                            }
                        R.id.article_aciv_comment, R.id.article_etv_content -> // Reply
                            onReply(data)
                        // The single image is wrapped in a one-item list and also passed as the
                        // entry to open first.
                        R.id.article_sdv_image -> { // View Image
                            val list = ArrayList<NoteImageEntity>()
                            val entity = NoteImageEntity(
                                data.imageUrl,
                                null
                            )
                            list.add(entity)
                            context?.navigateLocalImages(
                                list,
                                entity
                            )
                        }
                        // The sort label stays selected while the menu is open. The menu's dismiss
                        // listener clears it again.
                        R.id.article_actv_reply_sort -> { // Reply Sort
                            view.isSelected = true
                            mSortMenu.show(view)
                        }
                    }
                }
            }

        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore(this@ArticleReplyDetailFragment)
            }
        })
        // The write-reply button always targets the first adapter item. When the list has no first
        // item, the click does nothing.
        view.findViewById<AppCompatTextView>(R.id.article_reply_detail_actv_write_reply)
            .setOnClickListener { mAdapter.getItem(0)?.run { onReply(this) } }
        initPtv()
        initFav()
        // first refresh
        sGetHandler().postDelayed(mRefreshRunnable, 400)
    }

    /**
     * The runnable is kept in a field so onDestroyView can remove the same instance that was
     * posted.
     */
    private val mRefreshRunnable = object : Runnable {
        override fun run() {
            mRefreshLayout.autoRefresh()
        }
    }

    /**
     * The pending first refresh is removed so it cannot start on a destroyed view. The input view
     * is also disposed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sGetHandler().removeCallbacks(mRefreshRunnable)
        mPtv.dispose()
        mProgressDialog.cancel()
    }

    /**
     * Back presses are offered in turn to the input view, then the action panel, then an open
     * mission window. Returning false lets the host handle the press.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mPtv.onBackPressed()) {
            return true
        }
        if (mFav.onBackPressed()) {
            return true
        }
        if (mMissionCompleteWindow.isShowing()) {
            mMissionCompleteWindow.dismiss()
            return true
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Data rows are counted as the item count minus empty-view rows. For example, one empty view
     * and no data gives 1 - 1 = 0. Only then is the list cleared and hidden during loading, so
     * existing rows stay visible during a refresh.
     */
    override fun onRefreshStart() {
        if (mAdapter.itemCount - mAdapter.emptyViewCount == 0) {
            mAdapter.setNewData(null)
            mRv.visibility = View.INVISIBLE
        }
    }

    /**
     * The new data replaces the old. An empty result shows the empty placeholder, and the bottom
     * reply bar is shown only after a successful refresh.
     */
    override fun onRefreshSuccess(data: List<ArticleReplyDetailItem>, hasMore: Boolean) {
        mAdapter.setNewData(data)
        mRv.setLoadMoreEnable(hasMore)
        if (data.isEmpty()) {
            mAdapter.emptyView = mEmptyView
        }
        mRv.visibility = View.VISIBLE
        mRefreshLayout.stopRefresh()
        view?.apply{
            val bottomLayout = findViewById<RelativeLayout>(R.id.article_reply_detail_rl_bottom)
            bottomLayout.visibility = View.VISIBLE
        }

    }

    /**
     * The error placeholder is used only when the adapter reports zero items. Otherwise the old
     * rows stay and only a snack bar appears.
     */
    override fun onRefreshError(message: String) {
        if (mAdapter.itemCount == 0) {
            mAdapter.emptyView = mErrorView
        }
        showMessage(message, false)
        mRv.visibility = View.VISIBLE
        mRefreshLayout.stopRefresh()
    }

    /**
     * The load-more footer state follows the presenter's progress: loading, then idle on success
     * or failure on error.
     */
    override fun onLoadMoreStart() {
        mRv.setLoading()
    }

    override fun onLoadMoreSuccess(data: List<ArticleReplyDetailItem>, hasMore: Boolean) {
        mAdapter.addData(data)
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun onLoadMoreError(message: String) {
        mRv.setFailure()
        showMessage(message, false)
    }

    /**
     * isSuccess is ignored, and every message appears as a snack bar on the
     * article_reply_detail_cl view. view!! throws if this is called after the view is destroyed.
     */
    override fun showMessage(message: String, isSuccess: Boolean) {
        showSnackBar(view!!.findViewById(R.id.article_reply_detail_cl), message)
    }

    /**
     * The item is stored in the presenter first. addPraise runs only when checkLogin returns true
     * for the PRAISE action.
     */
    override fun onPraise(data: ArticleReplyDetailItem) {
        presenter.setData(data)
        if (presenter.checkLogin(context, presenter.PRAISE)) {
            presenter.addPraise(data)
        }
    }

    override fun onPraiseSuccess(data: ArticleReplyDetailItem) {
        mAdapter.onPraise(data)
    }

    /**
     * onSend passes only the text to presenter.reply, so the setData call here is the only place
     * this fragment hands over the reply target. The input opens with the target's name as hint,
     * and only after checkLogin passes for REPLY.
     */
    override fun onReply(data: ArticleReplyDetailItem) {
        presenter.setData(data)
        if (presenter.checkLogin(context, presenter.REPLY)) {
            val lPtv = mPtv
            lPtv.setHint(getString(R.string.article_text_reply_somebody_mask, data.userName))
            lPtv.open()
        }
    }

    /**
     * The adapter inserts the new reply, the input is cleared, and the list scrolls to the top.
     */
    override fun onReplySuccess(data: ArticleReplyDetailItem) {
        mAdapter.onReply(data)
        mPtv.clearText()
        mRv.smoothScrollToPosition(0)
    }

    override fun onMissionComplete(score: Int, description: String) {
        mMissionCompleteWindow.show(contentView, score, description)
    }

    /**
     * The reported item travels as a view tag on mFav, and onReportCalled reads it back.
     */
    override fun onReport(item: ArticleReplyDetailItem) {
        val fav = mFav
        fav.setTag(R.id.article_report_item, item)
        fav.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
    }

    override fun showProgress(message: String?) {
        mProgressDialog.setMessage(message)
        mProgressDialog.show()
    }

    override fun hideProgress() {
        mProgressDialog.dismiss()
    }

    /**
     * An offset of 0 puts the chosen row flush with the top of the list.
     */
    override fun toPosition(position: Int) {
        (mRv.layoutManager as? LinearLayoutManager)?.apply {
            scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * The input starts closed. onSend closes it before checking the text. Blank text after
     * trimming, or text over the view's limit, only shows a message and never reaches the
     * presenter. The typed text is cleared only in onReplySuccess.
     */
    private fun initPtv() {
        val lPtv = mPtv
        lPtv.close(false)
        lPtv.setListener(object : ParticipateView.Listener {
            override fun onSend(sequence: CharSequence) {
                lPtv.close()
                if (sequence.trim().isEmpty()) {
                    showMessage(getString(R.string.article_text_content_is_empty))
                    return
                }
                if (lPtv.isExceed) {
                    showMessage(getString(R.string.article_text_content_is_too_many))
                    return
                }
                presenter.reply(this@ArticleReplyDetailFragment, sequence.toString())
            }
        })
    }

    /**
     * The report reasons come from ReportUtil. A null list gives the panel no items. isReported
     * always returns false, so an item never counts as already reported.
     */
    private fun initFav() {
        val fav = mFav
        fav.setReportProvider(object : FurtherReportProvider {
            override fun provideItems(): Array<String>? {
                return ReportUtil.getReportList(requireContext())?.toTypedArray()
            }
        })
        fav.setReportListener(object : FurtherReportListener {

            override fun onReportClicked(view: View?) {}

            override fun isReported(view: View?): Boolean {
                return false
            }

            // A null reason is sent as an empty string. The panel closes even when the tag holds
            // no reply item.
            override fun onReportCalled(reason: String?) {
                ((fav.getTag(R.id.article_report_item)) as? ArticleReplyDetailItem)?.let{
                    presenter.report(this@ArticleReplyDetailFragment, it,
                        reason?:"")
                }
                fav.close()
            }
        })
    }

    private 
    /**
     * The empty and error views are built once, on first use, from mPlaceHolders inside mRv.
     */
    val mEmptyView by lazy {
        mPlaceHolders.getEmptyView(context, mRv)
    }

    private 
    val mErrorView by lazy {
        mPlaceHolders.getErrorView(context, mRv,
            object : PlaceHoldersListener {
                // Tapping the error placeholder starts the same refresh as pulling down.
                override fun onPlaceHolderClicked(view: View) {
                    mRefreshLayout.autoRefresh()
                }
            })
    }

    internal 
    /**
     * The three layout ids are handed to PlaceHolders, which builds the empty and error views from
     * them.
     */
    val mPlaceHolders: PlaceHolders by lazy {
        PlaceHolders(
            R.layout.basicui_layout_loading,
            R.layout.layout_empty,
            R.layout.basicui_layout_failure
        )
    }

    private 
    /**
     * Picking a sort option writes its name into the sort label of row 0. That happens only if row
     * 0 is laid out, since findViewByPosition returns null otherwise. Then a refresh runs, and
     * onRefresh reads the new selection.
     */
    val mSortMenu by lazy {
        FloatSortView(requireContext(), presenter.getSortData(),
            object : FloatSortViewItemClickListener {
                override fun onItemClicked(
                    view: View,
                    data: FloatSortViewData,
                    position: Int
                ) {
                    (mRv.layoutManager as? LinearLayoutManager)?.run {
                        findViewByPosition(0)?.findViewById<AppCompatTextView>(R.id.article_actv_reply_sort)?.run{
                            text=data.name
                        }
                    }
                    mRefreshLayout.autoRefresh()
                }
            }).apply {
                setOnDismissListener{
                    (mRv.layoutManager as? LinearLayoutManager)?.run {
                        findViewByPosition(0)?.findViewById<AppCompatTextView>(R.id.article_actv_reply_sort)?.run{
                            isSelected=false
                        }
                    }
                }
            }
    }

    private 
    /**
     * The mission window is created on first use, which happens in onMissionComplete or in the
     * back-press check.
     */
    val mMissionCompleteWindow by lazy {
        MissionCompleteWindow(context)
    }

    private 
    /**
     * The dialog cannot be cancelled by the user. It goes away only through hideProgress or
     * onDestroyView.
     */
    val mProgressDialog by lazy {
        ProgressDialog(context).apply {
            setMessage(null)
            setCancelable(false)
        }
    }
}
