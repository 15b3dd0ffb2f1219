/*
 * Hosts a reply list fragment inside a pull-to-refresh layout, with a bottom input box for writing
 * replies and an action view for reporting them. The presenter handles the login check, sending
 * and reporting, while the activity passes results on to the fragment through findInteractor. Two
 * pieces of state decide what each action does. The presenter's parent item chooses between a
 * top-level reply and a reply to a parent. The action view's two tags hold the item being
 * reported. onCreate initialises the presenter, wires the views, adds the fragment, and then posts
 * a delayed auto-refresh.
 */
package com.dorrorel.comp.self.media.detail

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.dorrorel.basic.ext.isEmpty
import com.dorrorel.basic.ext.trim
import com.dorrorel.comp.articles.SelfMediaActivityImpl
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaChildReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.floating.MissionCompleteWindow
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.comp.views.reply.ParticipateView
import com.dorrorel.configuration.sGetHandler
import com.dorrorel.core.utils.ActivityUtils
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(SelfMediaReplyListActivityPresenter::class)
class SelfMediaReplyListActivity : SelfMediaActivityImpl<SelfMediaReplyListActivityPresenter>(), ISelfMediaReplyReplyListActivityInteractor, ISelfMediaReplyInterceptor {

    /**
     * Inflated on first use with no parent, and handed out by onLoadingViewIntercepted as the
     * fragment's loading view.
     */
    private val mBlankLoadingView by lazy { LayoutInflater.from(this).inflate(R.layout.self_media_layout_blank, null, false) }

    /**
     * Posted in onCreate and removed in onDestroy, so a pending auto-refresh cannot run on a
     * destroyed activity.
     */
    private val mInitRunnable = Runnable { findViewById<PullRefreshLayout>(R.id.self_media_reply_prl)?.autoRefresh() }

    /**
     * Not cancelable, so only hideProgress or onDestroy closes it and the user cannot dismiss it
     * with back.
     */
    private val mProgressDialog by lazy { ProgressDialog(this).apply { setMessage(null);setCancelable(false) } }

    private val mMissionCompleteWindow by lazy { MissionCompleteWindow(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.self_media_activity_reply_list)

        allowBack(true, R.drawable.ic_common_back_shadow_black)

        // Receives the same extras that addFragment later gives the fragment as its arguments.
        presenter.init(intent.extras)

        initPrl()
        initPtv()
        initFav()
        listeners()
        addFragment()

        // The auto-refresh fires the refresh listener set in initPrl. If the fragment is not in
        // the container at that moment, findInteractor returns null and no refresh happens.
        sGetHandler().postDelayed(mInitRunnable, 400)
    }

    override fun onResume() {
        super.onResume()
        findViewById<ParticipateView>(R.id.self_media_reply_ptv)?.onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<ParticipateView>(R.id.self_media_reply_ptv)?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        sGetHandler().removeCallbacks(mInitRunnable)
        mProgressDialog.cancel()
    }

    /**
     * These request codes are the ones passed to checkOrLogin. On RESULT_OK the matching input
     * flow is reopened. For a child reply, the parent stored before login is read again, and
     * nothing opens if it is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == presenter.REPLY && resultCode == RESULT_OK ->
                reply()

            requestCode == presenter.CHILD_REPLY && resultCode == RESULT_OK ->
                presenter.getParentItem()?.let { reply(it) }

            else -> super.onActivityResult(requestCode, resultCode, data)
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

    /**
     * Back is handled in order: first the input box may consume it, then an open mission window is
     * dismissed, and only then does the default back run.
     */
    override fun onBackPressedSupport() {
        if (findViewById<ParticipateView>(R.id.self_media_reply_ptv)?.onBackPressed() == true)
            return

        if (mMissionCompleteWindow.isShowing) {
            mMissionCompleteWindow.dismiss()
            return
        }
        super.onBackPressedSupport()
    }

    /**
     * The fragment supplies the view the layout pulls, plus any extra views whose scrolling the
     * layout must track.
     */
    override fun onRefreshViewAttached(contentView: View, attachedViews: List<View>?) {
        findViewById<PullRefreshLayout>(R.id.self_media_reply_prl)?.apply {
            this.setContentView(contentView)
            attachedViews?.forEach { this.registerViewForScroll(it) }
        }
    }

    override fun onLoadingViewIntercepted(): View? {
        return mBlankLoadingView
    }

    /**
     * Starts the layout's refresh, whose listener calls the fragment's refresh, and returns true.
     */
    override fun onRefreshIntercepted(): Boolean {
        findViewById<PullRefreshLayout>(R.id.self_media_reply_prl)?.autoRefresh()
        return true
    }

    /**
     * Only success shows the bottom bar. Both success and error end the refresh animation.
     */
    override fun onSuccess(data: Any?) {
        findViewById<RelativeLayout>(R.id.self_media_reply_rl_bottom)?.visibility = View.VISIBLE
        findViewById<PullRefreshLayout>(R.id.self_media_reply_prl)?.stopRefresh()
    }

    override fun onError(data: Any?) {
        findViewById<PullRefreshLayout>(R.id.self_media_reply_prl)?.stopRefresh()
    }

    override fun reply() {

        // Clearing the parent makes the next send a top-level reply. If checkOrLogin returns
        // false, the box stays closed until onActivityResult calls this again with REPLY.
        presenter.setParentItem(null)
        if (presenter.checkOrLogin(this, presenter.REPLY)) {
            findViewById<ParticipateView>(R.id.self_media_reply_ptv)?.apply {
                setHint(getString(R.string.self_media_text_publish_reply))
                open()
            }
        }
    }

    override fun replyChild(parent: SelfMediaReplyItem, childParent: SelfMediaChildReplyItem?) {
    }

    override fun reply(parent: SelfMediaReplyItem) {

        // The parent is stored first so the login round trip can restore it. With userName "Ann",
        // the hint is the mask string formatted with "Ann".
        presenter.setParentItem(parent)
        if (presenter.checkOrLogin(this, presenter.CHILD_REPLY)) {
            findViewById<ParticipateView>(R.id.self_media_reply_ptv)?.apply {
                setHint(getString(R.string.self_media_text_reply_somebody_mask, parent.userName))
                open()
            }
        }
    }

    /**
     * The text is cleared only after success. onReplyError just shows the message, so a failed
     * send keeps the typed text.
     */
    override fun onReplySuccess(item: SelfMediaReplyItem) {
        findInteractor()?.onReplySuccess(item)
        findViewById<ParticipateView>(R.id.self_media_reply_ptv)?.clearText()
    }

    override fun onChildReplySuccess(item: SelfMediaReplyItem) {
        findInteractor()?.onChildReplySuccess(item)
        findViewById<ParticipateView>(R.id.self_media_reply_ptv)?.clearText()
    }

    override fun onReplyError(message: String) {
        showMessage(message)
    }

    /**
     * Shown over the activity's content view. Back dismisses it while it is showing.
     */
    override fun onMissionComplete(score: Int, description: String) {
        mMissionCompleteWindow.show(contentView, score, description)
    }

    /**
     * Sets one tag and clears the other, so the report listener in initFav can tell a parent item
     * from a child item.
     */
    override fun onReport(item: SelfMediaReplyItem) {
        findViewById<FurtherActionView>(R.id.self_media_reply_fav)?.apply {
            setTag(R.id.self_media_report_item, item)
            setTag(R.id.self_media_report_child_item, null)
            setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
        }
    }

    /**
     * Mirror of onReport: the child tag is set and the parent tag is cleared.
     */
    override fun onChildReport(item: SelfMediaChildReplyItem) {
        findViewById<FurtherActionView>(R.id.self_media_reply_fav)?.apply {
            setTag(R.id.self_media_report_item, null)
            setTag(R.id.self_media_report_child_item, item)
            setAction(FurtherAction.ID_FURTHER_REPORT_ACTION)
        }
    }

    /**
     * A null message is allowed and is passed straight to the dialog.
     */
    override fun showProgress(message: String?) {
        mProgressDialog.setMessage(message)
        mProgressDialog.show()
    }

    override fun hideProgress() {
        mProgressDialog.dismiss()
    }

    override fun showMessage(message: String, isSuccess: Boolean) {
        showSnackBar(findViewById<CoordinatorLayout>(R.id.self_media_reply_cl), message)
    }

    private fun listeners() {
        findViewById<AppCompatTextView>(R.id.self_media_reply_actv_write_reply)?.setOnClickListener { reply() }
    }

    private fun initPrl() {
        findViewById<PullRefreshLayout>(R.id.self_media_reply_prl).apply {
            setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    findInteractor()?.refresh()
                }
            })
        }
    }

    private fun initPtv() {
        findViewById<ParticipateView>(R.id.self_media_reply_ptv)?.apply {
            // The box starts closed and opens only through reply or reply(parent).
            close(false)

            setListener(object : ParticipateView.Listener {
                // The box closes before the text is checked. Text that is blank after trimming
                // (for example "  ") shows the empty message. If isExceed is true, the too-long
                // message is shown. Otherwise the untrimmed text goes to the presenter.
                override fun onSend(sequence: CharSequence?) {
                    close()
                    when {
                        isEmpty(trim(sequence)) ->
                            showMessage(getString(R.string.self_media_text_content_is_empty))

                        !isExceed ->
                            presenter.reply(this@SelfMediaReplyListActivity, sequence.toString())

                        else ->
                            showMessage(getString(R.string.self_media_text_content_is_too_many))
                    }
                }
            })
        }
    }

    private fun initFav() {
        findViewById<FurtherActionView>(R.id.self_media_reply_fav)?.apply {
            setReportListener(object : FurtherReportListener {
                override fun onReportCalled(reason: String) {
                    // The parent item tag is checked first. When it is absent, the child tag set
                    // by onChildReport is used.
                    val item = getTag(R.id.self_media_report_item) as? SelfMediaReplyItem
                    if (null != item) {
                        presenter.report(this@SelfMediaReplyListActivity, item, reason)
                    } else {
                        presenter.report(this@SelfMediaReplyListActivity, getTag(R.id.self_media_report_child_item) as SelfMediaChildReplyItem, reason)
                    }
                    // Runs after the report request has been handed to the presenter.
                    close()
                }

                override fun onReportClicked(view: View) {

                }

                override fun isReported(view: View?): Boolean {
                    return false
                }
            })

            // Read each time the provider is called, and the provider may give null when
            // ReportUtil returns no list.
            setReportProvider { ReportUtil.getReportList(context)?.toTypedArray() }
        }
    }

    private fun addFragment() {

        val fragment = SelfMediaReplyListFragment()
        // The fragment gets the activity's extras unchanged, the same bundle the presenter was
        // given.
        fragment.arguments = intent.extras
        ActivityUtils.addFragmentToActivity(supportFragmentManager, fragment, R.id.self_media_reply_container)
    }

    /**
     * Returns null when the container is empty or its fragment does not implement the interface,
     * so each caller uses a safe call.
     */
    private fun findInteractor(): ISelfMediaReplyListInteractor? {
        return supportFragmentManager.findFragmentById(R.id.self_media_reply_container) as? ISelfMediaReplyListInteractor
    }

    private fun findFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.self_media_reply_container)
    }

    override fun isIgnored() = true
}
