/*
 * Shows one reply thread of a short video as a pull-to-refresh, load-more list, and lets the user
 * reply, praise, report and re-sort it. The fragment is the view side of a presenter pattern: user
 * events go to ShortVideoDetailReplyPresenter, which answers through the
 * ICommonReplyDetailInteractor callbacks to update the adapter, the list and the bottom input
 * panel. The presenter is initialised from the fragment arguments in onCreate, before any refresh
 * can run. The first refresh is posted 400 ms after the view is created, and onDestroyView removes
 * that post. Reply and praise hand the target item to the presenter, and report stores it on the
 * action view, so a later send or report callback knows which reply it acts on.
 */
package com.dorrorel.activity.ui.shortvideo.details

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
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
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
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.view.PlaceHolders
import com.dorrorel.core.view.PlaceHoldersListener
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.data.entity.ReplyDetailItem
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ShortVideoDetailReplyPresenter::class)
class ShortVideoDetailReplyFragment : BaseFragment<ShortVideoDetailReplyPresenter>(), ICommonReplyDetailInteractor {

    /**
     * These views are looked up by id in this fragment's view, so they are used only from
     * onViewCreated onward.
     */
    private val mRv: LoadMoreRecyclerView by bindView(this, R.id.short_video_reply_detail_rv)
    private val mRefreshLayout: PullRefreshLayout by bindView(this, R.id.short_video_reply_detail_prl)
    private val mPtv: ParticipateView by bindView(this, R.id.short_video_reply_detail_ptv)
    private val mFav: FurtherActionView by bindView(this, R.id.short_video_reply_detail_fav)

    private val mAdapter = CommonReplyDetailAdapter()
    /**
     * Placeholder layouts for the loading, empty and failure states; the empty and error views
     * below are built the first time they are needed.
     */
    private val mPlaceHolders by lazy { PlaceHolders(R.layout.basicui_layout_loading, R.layout.layout_empty, R.layout.basicui_layout_failure) }
    private val mEmptyView by lazy { mPlaceHolders.getEmptyView(context, mRv) }
    /**
     * Tapping the failure placeholder retries by starting the refresh layout, which runs onRefresh
     * again.
     */
    private val mErrorView by lazy { mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                mRefreshLayout.autoRefresh()
            }
        }) }
    /**
     * The sort popup is built from presenter.sortData. Every refresh reads its selected value, so
     * the first refresh creates it even if it is never shown.
     */
    private val mSortMenu by lazy {
        FloatSortView(requireContext(), presenter.sortData, object : FloatSortViewItemClickListener {
            override fun onItemClicked(view: View, data: FloatSortViewData, position: Int) {
                // The sort label sits in the row at adapter position 0. If that row is scrolled
                // off screen, findViewByPosition gives null and the label is not updated, but the
                // refresh still runs with the new choice.
                val view = (mRv.layoutManager as? LinearLayoutManager)?.findViewByPosition(0)
                view?.findViewById<AppCompatTextView>(R.id.short_video_actv_reply_sort)?.text = data.name
                mRefreshLayout.autoRefresh()
            }
        }).apply {
            setOnDismissListener(PopupWindow.OnDismissListener {
                // On dismiss, this clears the selected state that the child-click handler put on
                // the sort label.
                val view = (mRv.layoutManager as? LinearLayoutManager)?.findViewByPosition(0) ?: return@OnDismissListener
                view.findViewById<AppCompatTextView>(R.id.short_video_actv_reply_sort)?.isSelected = false
            })
        }
    }
    private val mMissionCompleteWindow by lazy { MissionCompleteWindow(context) }
    /**
     * This is kept in a field so the same Runnable can be removed in onDestroyView.
     */
    private val mRefreshRunnable = Runnable { mRefreshLayout.autoRefresh() }
    /**
     * The dialog cannot be cancelled by the user; showProgress sets its message on each call.
     */
    private val mProgressDialog by lazy {
        ProgressDialog(context).apply {
            setMessage(null)
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        injectorPresenter()

        // When arguments are null, init is never called. childId falls back to 0 when it is
        // absent.
        arguments?.apply {
            presenter.init(getLong("id"),
                    getLong("parentId"),
                    getLong("childId", 0L),
                    getInt("type"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_short_video_reply_detail, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allowBack(true, R.drawable.ic_common_back_shadow_black)
        setTitle(R.string.article_text_reply_detail)

        mRefreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The value chosen in the sort popup is passed in, so a sort change followed by
                // autoRefresh reloads the list in the new order.
                presenter.refresh(this@ShortVideoDetailReplyFragment, mSortMenu.getSelectedItem().value)
            }
        })
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // A position of -1 means the holder is no longer bound to an item, so the click is
                // ignored.
                if (position == -1) return
                val any = adapter.getItem(position)
                // Only ReplyDetailItem rows react; any other item type does nothing.
                when (any) {
                    is ReplyDetailItem -> {
                        when (view.id) {
                            R.id.short_video_actv_reply_sort -> {
                                view.isSelected = true
                                mSortMenu.show(view)
                            }
                            // The source icon, image, avatar and name all open the author's
                            // personal page, with userId passed as a string.
                            R.id.short_video_image_source, R.id.short_video_image, R.id.sdv_avatar, R.id.short_video_actv_user_name -> context?.personalPage(any.userId.toString(), any.userName)
                            R.id.short_video_actv_content, 2131299984, R.id.short_video_aciv_comment -> onReply(any)
                            // Praise works as a toggle. A praised item is un-praised directly
                            // through the presenter, while an unpraised one goes through onPraise,
                            // which checks login first.
                            R.id.short_video_aciv_praise, R.id.short_video_actv_praise_count -> {
                                if (any.isPraised) presenter.removePraise(any)
                                else onPraise(any)
                            }
                            R.id.short_video_actv_report -> onReport(any)
                        }
                    }
                }
            }
        })

        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        // Scrolling to the end asks the presenter for the next page; the answer comes back through
        // the onLoadMore callbacks below.
        mRv.setListener(object : ILoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore(this@ShortVideoDetailReplyFragment)
            }
        })

        view.findViewById<AppCompatTextView>(R.id.short_video_reply_detail_actv_write_reply).setOnClickListener {
            // The bottom write box replies to the item at position 0. If the adapter is empty,
            // getItem gives null and nothing happens.
            mAdapter.getItem(0)?.apply (this@ShortVideoDetailReplyFragment::onReply)
        }

        initPtv()

        initFav()

        // Start the first load slightly delayed via the refresh layout
        sGetHandler().postDelayed(mRefreshRunnable, 400)
    }

    private fun initPtv() {
        // The input panel starts closed; onReply opens it.
        mPtv.close(false)
        mPtv.setListener(object : ParticipateView.Listener {
            override fun onSend(content: CharSequence) {
                mPtv.close()
                // The panel closes before the text is checked. Text that is blank after trimming
                // shows the empty message, and text over the limit shows the too-many message. Any
                // other text is sent untrimmed.
                if (content.trim().isNotEmpty()) {
                    if (mPtv.isExceed()) showMessage(getString(R.string.article_text_content_is_too_many))
                    else presenter.reply(this@ShortVideoDetailReplyFragment, content.toString())
                } else showMessage(getString(R.string.article_text_content_is_empty))
            }
        })
    }

    private fun initFav() {
        mFav.setReportProvider(object : FurtherReportProvider {
            override fun provideItems(): Array<String>? {
                // The report reasons come from ReportUtil; a null list gives a null array.
                return ReportUtil.getReportList(requireContext())?.toTypedArray()
            }
        })

        mFav.setReportListener(object : FurtherReportListener {
            override fun onReportClicked(view: View) {}

            override fun isReported(view: View) = false

            override fun onReportCalled(reason: String?) {
                // This reads the item stored by onReport. If the tag holds no ReplyDetailItem,
                // nothing is reported, but the panel still closes. A null reason is sent as an
                // empty string.
                val any = mFav.getTag(R.id.article_report_item)
                if (any is ReplyDetailItem) {
                    presenter.report(this@ShortVideoDetailReplyFragment, any, reason ?: "")
                }
                mFav.close()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        mPtv.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPtv.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This cancels the delayed first refresh if it has not run yet, so it cannot touch a
        // destroyed view.
        sGetHandler().removeCallbacks(mRefreshRunnable)
        mPtv.dispose()
        mProgressDialog.cancel()
    }

    override fun onBackPressedSupport(): Boolean {
        // Back is handled in this order: the input panel, then the action panel, then the mission
        // window. Returning false leaves it to the host.
        return when {
            mPtv.onBackPressed() -> true
            mFav.onBackPressed() -> true
            mMissionCompleteWindow.isShowing -> mMissionCompleteWindow.dismiss().let { true }
            else -> false
        }
    }

    override fun onRefreshStart() {
        // The list is cleared and hidden only when it holds no real rows, so an old placeholder
        // does not show during the reload. Existing replies stay visible while refreshing.
        if (mAdapter.itemCount - mAdapter.emptyViewCount == 0) {
            mAdapter.setNewData(null)
            mRv.visibility = View.INVISIBLE
        }
    }

    override fun onRefreshSuccess(data: List<ReplyDetailItem>, hasMore: Boolean) {
        mAdapter.setNewData(data)
        mRv.setLoadMoreEnable(hasMore)
        // An empty result swaps in the empty placeholder.
        if (data.isEmpty()) mAdapter.setEmptyView(mEmptyView)
        mRv.visibility = View.VISIBLE
        mRefreshLayout.stopRefresh()

        // The bottom reply bar is shown only after a refresh succeeds.
        val rl = requireView().findViewById<RelativeLayout>(R.id.short_video_reply_detail_rl_bottom)
        rl.visibility = View.VISIBLE
    }

    override fun onRefreshError(message: String) {
        // The error placeholder is used only when the adapter has no items. With data already
        // shown, only the snackbar appears.
        if (mAdapter.itemCount == 0) mAdapter.setEmptyView(mErrorView)
        showMessage(message, false)
        mRv.visibility = View.VISIBLE
        mRefreshLayout.stopRefresh()
    }

    override fun onLoadMoreStart() {
        mRv.setLoading()
    }

    override fun onLoadMoreSuccess(data: List<ReplyDetailItem>, hasMore: Boolean) {
        mAdapter.addData(data)
        // The list goes back to idle before load more is switched on or off according to hasMore.
        mRv.setIdle()
        mRv.setLoadMoreEnable(hasMore)
    }

    override fun onLoadMoreError(message: String) {
        mRv.setFailure()
        showMessage(message, false)
    }

    override fun onPraise(data: ReplyDetailItem) {
        presenter.setData(data)
        // The item is handed to the presenter before the login check. addPraise runs only when
        // checkLogin returns true.
        if (presenter.checkLogin(context, presenter.PRAISE)) presenter.addPraise(data)
    }

    override fun onPraiseSuccess(data: ReplyDetailItem) {
        mAdapter.onPraise(data)
    }

    override fun onReply(data: ReplyDetailItem) {
        presenter.setData(data)
        if (presenter.checkLogin(context, presenter.REPLY)) {
            // The hint names the author being replied to.
            mPtv.setHint(getString(R.string.article_text_reply_somebody_mask, data.userName))
            mPtv.open()
        }
    }

    override fun onReplySuccess(data: ReplyDetailItem) {
        // The adapter adds the new reply, the input is cleared and the list scrolls back to the
        // top.
        mAdapter.onReply(data)
        mPtv.clearText()
        mRv.smoothScrollToPosition(0)
    }

    override fun showProgress(message: String?) {
        mProgressDialog.run {
            setMessage(message)
            show()
        }
    }

    override fun hideProgress() {
        mProgressDialog.dismiss()
    }

    override fun toPosition(position: Int) {
        (mRv.layoutManager as? LinearLayoutManager)?.apply {
            // An offset of 0 puts the target row at the top edge of the list.
            scrollToPositionWithOffset(position, 0)
        }
    }

    override fun onReport(item: ReplyDetailItem) {
        mFav.run {
            // The item is kept as a tag on the action view until onReportCalled reads it back.
            setTag(R.id.article_report_item, item)
            setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
        }
    }

    /**
     * isSuccess does not change the output; every message goes to a snackbar in the coordinator
     * layout.
     */
    override fun showMessage(message: String, isSuccess: Boolean) {
        val cl = requireView().findViewById<CoordinatorLayout>(R.id.short_video_reply_detail_cl)
        showSnackBar(cl, message)
    }

    override fun onMissionComplete(score: Int, description: String) {
        mMissionCompleteWindow.show(contentView, score, description)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the screen, and the result from super is still returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
