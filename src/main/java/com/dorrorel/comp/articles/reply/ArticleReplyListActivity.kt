/*
 * Runs a reply-list screen in which a fragment in the container lists the replies, while the
 * activity owns the pull-to-refresh layout, the reply input view, the report action view and
 * progress and snackbar feedback. The presenter keeps the reply target in parentItem and
 * childParentItem. Each reply entry point sets those fields, checks login with checkOrLogin and
 * then opens the input, and onSend validates the text before passing it to presenter.reply.
 * Pulling to refresh reaches the fragment through findInteractor, and the fragment answers through
 * onSuccess, onError and the reply-success callbacks.
 */
package com.dorrorel.comp.articles.reply

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment

import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.ext.trim
import com.dorrorel.comp.articles.ArticleActivityImpl
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.comp.views.internal.FurtherReportProvider
import com.dorrorel.comp.views.reply.ParticipateView
import com.dorrorel.configuration.sGetHandler
import com.dorrorel.core.utils.ActivityUtils
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout

import kotlinx.android.synthetic.main.article_activity_reply_list.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ArticleReplyListActivityPresenter::class)
class ArticleReplyListActivity : ArticleActivityImpl<ArticleReplyListActivityPresenter>(), IArticleReplyReplyListActivityInteractor, IArticleReplyInterceptor {

    /**
     * Blank view returned from onLoadingViewIntercepted. It is inflated on first use with no
     * parent.
     */
    private val mBlankLoadingView by lazy { LayoutInflater.from(this).inflate(R.layout.article_layout_blank, null, false) }
    // Starts the first load shortly after the screen is set up
    private val mInitRunnable = Runnable { article_reply_prl.autoRefresh() }
    /**
     * One dialog is shared by showProgress and hideProgress. It cannot be cancelled by the user,
     * so it stays up until hideProgress runs, and onDestroy cancels it.
     */
    private val mProgressDialog by lazy {
        ProgressDialog(this).apply {
            setMessage(null)
            setCancelable(false)
        }
    }
    /**
     * Shown from onMissionComplete over the content view. Back dismisses it before the screen can
     * close.
     */
    private val mMissionCompleteWindow by lazy { MissionCompleteWindow(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.article_activity_reply_list)
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        // The presenter is initialised from the extras before any reply or refresh can reach it.
        // The fragment added below receives the same extras.
        presenter.init(intent.extras)
        initPrl()
        initPtv()
        initFav()
        listeners()
        addFragment()
        // Triggers the first refresh 400 ms after setup. onDestroy removes this runnable, so a
        // pending refresh never touches the views of a destroyed activity.
        sGetHandler().postDelayed(mInitRunnable, 400)
    }

    override fun onResume() {
        super.onResume()
        article_reply_ptv.onResume()
    }

    override fun onPause() {
        super.onPause()
        article_reply_ptv.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        sGetHandler().removeCallbacks(mInitRunnable)
        mProgressDialog.cancel()
    }

    // Resumes the pending reply once the login flow returns successfully
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each request code re-runs the reply method that started the login check. It uses the
        // targets still stored in the presenter and does nothing if a needed target is null.
        if (requestCode == presenter.REPLY && resultCode == Activity.RESULT_OK) {
            reply()
        } else if (requestCode == presenter.CHILD_REPLY && resultCode == Activity.RESULT_OK) {
            presenter.parentItem?.let { reply(it) }
        } else if (requestCode == presenter.CHILD_CHILD_REPLY && resultCode == Activity.RESULT_OK) {
            presenter.parentItem?.let {
                presenter.childParentItem?.let { childParentItem ->
                    replyChild(it, childParentItem)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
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

    override fun onBackPressedSupport() {
        // Back is handled in order: the input view consumes it first, then an open mission window,
        // and only then the default behaviour.
        if (article_reply_ptv.onBackPressed()) return
        if (mMissionCompleteWindow.isShowing) {
            mMissionCompleteWindow.dismiss()
            return
        }
        super.onBackPressedSupport()
    }

    /**
     * The fragment passes in its scrolling content so the pull layout can tell when a pull should
     * start a refresh. A null list registers nothing extra.
     */
    override fun onRefreshViewAttached(contentView: View, attachedViews: List<View>?) {
        article_reply_prl.setContentView(contentView)
        attachedViews?.forEach { article_reply_prl.registerViewForScroll(it) }
    }

    override fun onLoadingViewIntercepted(): View = mBlankLoadingView

    /**
     * Returns true to report that the refresh was taken over by the pull layout.
     */
    override fun onRefreshIntercepted(): Boolean {
        article_reply_prl.autoRefresh()
        return true
    }

    override fun onSuccess(data: Any?) {
        // The bottom reply bar appears only after a successful load. onError stops the spinner and
        // leaves the bar's visibility unchanged.
        article_reply_rl_bottom.visibility = View.VISIBLE
        article_reply_prl.stopRefresh()
    }

    override fun onError(data: Any?) {
        article_reply_prl.stopRefresh()
    }

    override fun reply() {
        // A null parentItem makes the next send a top-level reply rather than a reply to a
        // comment.
        presenter.parentItem = null
        if (presenter.checkOrLogin(this, presenter.REPLY)) {
            article_reply_ptv.apply {
                setHint(getString(R.string.article_text_publish_reply))
                open()
            }
        }
    }

    override fun reply(parent: ArticleReplyItem) {
        presenter.parentItem = parent
        // The nested target is cleared so that a target from an earlier nested reply does not
        // carry over.
        presenter.childParentItem = null
        if (presenter.checkOrLogin(this, presenter.CHILD_REPLY)) {
            article_reply_ptv.apply {
                setHint(getString(R.string.article_text_reply_somebody_mask, parent.userName))
                open()
            }
        }
    }

    override fun onReplySuccess(item: ArticleReplyItem) {
        // The fragment updates the list, and the input is cleared only on success. After
        // onReplyError the typed text stays in place for another attempt.
        findInteractor()?.onReplySuccess(item)
        article_reply_ptv.clearText()
    }

    override fun onChildReplySuccess(item: ArticleReplyItem) {
        findInteractor()?.onChildReplySuccess(item)
        article_reply_ptv.clearText()
    }

    override fun onReplyError(message: String) {
        showMessage(message)
    }

    override fun onMissionComplete(score: Int, description: String) {
        mMissionCompleteWindow.show(contentView, score, description)
    }

    override fun onReport(item: ArticleReplyItem) {
        // Exactly one of the two tags holds an item, and the other is nulled, so onReportCalled in
        // initFav reports the right kind of reply.
        article_reply_fav.apply {
            setTag(R.id.article_report_item, item)
            setTag(R.id.article_report_child_item, null)
            setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
        }
    }

    override fun onChildReport(item: ArticleChildReplyItem) {
        article_reply_fav.apply {
            setTag(R.id.article_report_item, null)
            setTag(R.id.article_report_child_item, item)
            setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
        }
    }

    override fun replyChild(parent: ArticleReplyItem, childParent: ArticleChildReplyItem?) {
        // Nothing happens when context or childParent is null. In that case the presenter targets
        // stay as they were.
        context?.let { context ->
            childParent?.let {
                presenter.parentItem = parent
                presenter.childParentItem = childParent
                if (presenter.checkOrLogin(context, presenter.CHILD_CHILD_REPLY)) {
                    article_reply_ptv.apply {
                        setHint(getString(R.string.article_text_reply_somebody_mask, childParent.userName))
                        open()
                    }
                }
            }
        }
    }

    /**
     * Replaces the shared dialog's message on each call before showing it.
     */
    override fun showProgress(message: String?) {
        mProgressDialog.setMessage(message)
        mProgressDialog.show()
    }

    override fun hideProgress() {
        mProgressDialog.dismiss()
    }

    override fun showMessage(message: String, isSuccess: Boolean) {
        article_reply_cl.showSnackBar(message)
    }

    private fun listeners() {
        article_reply_actv_write_reply.setOnClickListener { reply() }
    }

    private fun initPrl() {
        article_reply_prl.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                findInteractor()?.refresh()
            }
        })
    }

    private fun initPtv() {
        article_reply_ptv.apply {
            // Starts the input view closed.
            close(false)
            setListener(object : ParticipateView.Listener {
                override fun onSend(sequence: CharSequence) {
                    // The input closes before validation, so it also closes when the text is then
                    // rejected.
                    this@apply.close()
                    // Whitespace-only text counts as empty and is never sent.
                    if (sequence.trim().isEmpty()) {
                        showMessage(getString(R.string.article_text_content_is_empty))
                        return
                    }
                    // The length limit comes from the input view's own isExceed flag.
                    if (article_reply_ptv.isExceed) {
                        showMessage(getString(R.string.article_text_content_is_too_many))
                        return
                    }
                    presenter.reply(this@ArticleReplyListActivity, sequence.toString())
                }
            })
        }
    }

    private fun initFav() {
        article_reply_fav.apply {
            setReportListener(object : FurtherReportListener {
                override fun onReportCalled(reason: String) {
                    (this@apply.getTag(R.id.article_report_item) as? ArticleReplyItem)?.let {
                        presenter.report(this@ArticleReplyListActivity, it, reason)
                    } ?: presenter.report(this@ArticleReplyListActivity, this@apply.getTag(R.id.article_report_child_item) as ArticleChildReplyItem, reason)
                    this@apply.close()
                }

                override fun isReported(view: View?): Boolean {
                    return false
                }

                override fun onReportClicked(view: View) {
                }
            })
            setReportProvider(object : FurtherReportProvider {
                // Report reasons come from ReportUtil, and a null list passes through as null.
                override fun provideItems(): Array<String>? = ReportUtil.getReportList(this@ArticleReplyListActivity)?.toTypedArray()
            })
        }
    }

    /**
     * The list fragment receives the same extras as the presenter and sits in the container that
     * findFragment searches.
     */
    private fun addFragment() {
        ArticleReplyListFragment().apply {
            arguments = intent.extras
            ActivityUtils.addFragmentToActivity(supportFragmentManager, this, R.id.article_reply_container)
        }
    }

    /**
     * Returns null when the container holds no fragment or the fragment lacks the interface.
     * Refresh and reply-success forwarding then silently do nothing.
     */
    private fun findInteractor(): IArticleReplyListInteractor? = findFragment() as? IArticleReplyListInteractor

    private fun findFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.article_reply_container)

    override fun isIgnored(): Boolean = true
}
