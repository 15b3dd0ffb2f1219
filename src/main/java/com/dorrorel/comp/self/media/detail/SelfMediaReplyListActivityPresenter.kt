/*
 * Sends replies, child replies and reports for a self-media article and passes the outcome to the
 * attached interactor. makeRequests, run from onCreate, registers the reply request and the report
 * request with produce, each under its id. The public methods store their inputs in fields and
 * then call start with the matching id. The request factories read those fields only when started,
 * so the fields must be set first. A successful reply builds a local item for the list and then
 * resets the reply state through clear().
 */
package com.dorrorel.comp.self.media.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.calradex.lib.tracker.Tracker
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaChildReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyResult
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sTag
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class SelfMediaReplyListActivityPresenter : BasePresenter<ISelfMediaReplyReplyListActivityInteractor>(), IActivitySelfMediaResult {

    /**
     * The data source is created from the Retrofit instance held in the configuration under
     * "retrofit".
     */
    private val mDataSource: SelfMediaReplyDataSource = sGetConfiguration<Retrofit>("retrofit")
            .create(SelfMediaReplyDataSource::class.java)
    private var mArticleId: Long = 0
    private var mPictureId: Long = 0
    private var mReportId: Long = 0
    /**
     * When this is non-null, the next reply is sent as a child reply to this item. It is reset to
     * null only after a reply succeeds.
     */
    private var mParentItem: SelfMediaReplyItem? = null

    /**
     * These ids link each produce registration in makeRequests to the start calls that launch it.
     * A start id must equal the id passed to produce.
     */
    val REPLY = 1
    val CHILD_REPLY = 2
    val REPORT = 3

    private var mArticleLink: String = ""
    private var mPictureUrl: String = ""
    /**
     * The reply text is kept here so the success handler can put the same text in the locally
     * built item.
     */
    private var mContent: String = ""
    private var mReportReason: String = ""

    /**
     * The requests are registered here, before any start call can run them.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequests()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * A missing pictureId reads as -1, so makeRequests sends the reply to the article itself.
     */
    fun init(args: Bundle?) {
        if (args != null) {
            // If "id" is missing, getLong returns 0.
            mArticleId = args.getLong("id")
            mArticleLink = args.getString("link", "")
            mPictureId = args.getLong("pictureId", -1L)
            mPictureUrl = args.getString("pictureUrl", "")
        }
    }

    /**
     * Set this before reply() to post a child reply under this item.
     */
    fun setParentItem(parent: SelfMediaReplyItem?) {
        mParentItem = parent
    }

    fun getParentItem(): SelfMediaReplyItem? {
        return mParentItem
    }

    /**
     * This resets only the reply state. mReportId and mReportReason keep their last values until
     * the next report.
     */
    fun clear() {
        mContent = ""
        mParentItem = null
    }

    /**
     * The content is stored before start(REPLY) because the factory reads mContent when the
     * request runs. The tracking event fires after start, whatever the result.
     */
    fun reply(view: IProgress, content: String) {
        mContent = content
        view.showProgress(sGetApplicationContext().getString(R.string.self_media_text_sending))
        start(REPLY)

        val maps = HashMap<String, String>()
        maps.put("comment_type", "comment")
        maps.put("commentId", mArticleId.toString())
        maps.put("action_source", "articaldetail")
        Tracker.trackEvent("comment", maps)
    }

    /**
     * Both report overloads use the REPORT request. They differ only in where the id comes from.
     */
    fun report(view: ISelfMediaReplyReplyListActivityInteractor, item: SelfMediaReplyItem, reason: String) {
        mReportId = item.id
        mReportReason = reason
        view.showProgress(null)
        start(REPORT)
    }

    fun report(view: ISelfMediaReplyReplyListActivityInteractor, childItem: SelfMediaChildReplyItem, reason: String) {
        mReportId = childItem.id
        mReportReason = reason
        view.showProgress(null)
        start(REPORT)
    }

    /**
     * Returns true when the user is already logged in. Otherwise it launches login with
     * requestCode and returns false, so the caller can stop the action.
     */
    fun checkOrLogin(context: Context, requestCode: Int): Boolean {
        if (LoginUtil.getInstance().checkLogin()) {
            return true
        }
        context.login(requestCode)
        return false
    }

    private fun makeRequests() {
        produce<SelfMediaReplyResult>(REPLY, Factory<Observable<SelfMediaReplyResult>> {
            if (mParentItem == null) mDataSource.imageReply(mArticleId, mContent, mPictureId, mPictureUrl, mArticleLink)
            else mDataSource.childReply(mArticleId, mContent, mArticleLink, mParentItem!!.userId, mParentItem!!.userName, mParentItem!!.id, mParentItem!!.content)
            // A picture id of -1 means the reply goes to the article itself
            val observable = if (mParentItem != null) mDataSource.childReply(mArticleId, mContent, mArticleLink, mParentItem!!.userId, mParentItem!!.userName, mParentItem!!.id, mParentItem!!.content)
            else if (mPictureId != -1L) mDataSource.imageReply(mArticleId, mContent, mPictureId, mPictureUrl, mArticleLink)
            else mDataSource.reply(mArticleId, mContent, mArticleLink)
            // The request is subscribed on an IO thread and delivered on the main thread. For
            // example, with no parent and pictureId 5 the reply goes to imageReply; with no parent
            // and pictureId -1 it goes to reply.
            observable.subscribeOnIO().observeOnMainThread().convert()
        }, { interactor, result ->
            interactor.hideProgress()
            // A top-level reply is turned into a new SelfMediaReplyItem. The user fields come from
            // LoginUtil, with a fixed time label and an empty child list.
            if (mParentItem == null)
            {
                var childItem = SelfMediaReplyItem(result.id, mContent, mPictureUrl, LoginUtil.getInstance().uidLong,
                        LoginUtil.getInstance().uname, "", LoginUtil.getInstance().icon, "1秒前",
                        false, 0, LoginUtil.getInstance().isVip, 2,
                        0, ArrayList<SelfMediaChildReplyItem>());
                // isLocal marks the item as built on the device from the server's returned id.
                childItem.isLocal = true
                interactor.onReplySuccess(childItem)
            }
            else
            {
                var childItem = SelfMediaChildReplyItem(result.id, mContent, LoginUtil.getInstance().uidLong,
                        LoginUtil.getInstance().uname, "", mParentItem!!.userId, mParentItem!!.userName)
                childItem.isLocal = true

                // The children are copied into a new list with the new child at index 0, and the
                // count is raised. For example, a parent with 3 children and childCount 3 ends
                // with 4 children, the new one first, and childCount 4.
                val childItems = ArrayList<SelfMediaChildReplyItem>()
                mParentItem?.childItems?.let { childItems.addAll(it) }
                childItems.add(0, childItem)
                mParentItem!!.childItems = childItems
                mParentItem!!.childCount++
                interactor.onChildReplySuccess(mParentItem!!)
            }
            // Both branches show the server's result text. A mission award is also shown if the
            // result reports one.
            interactor.showMessage(result.result)
            if (result.isMissionCompleted) {
                interactor.onMissionComplete(result.award, result.description)
            }
            // clear() runs only on success. After a failure, mContent and mParentItem stay set, so
            // a retry reuses them.
            clear()
        }, { interactor, error ->
            interactor.hideProgress()
            var message: String? = null
            // The server's message is used only for a ResultResponseException. Any other error, or
            // a null message, falls back to the network-error string.
            if (error is ResultResponseException) {
                message = error.message
            }
            if (message == null) message = sGetApplicationContext().getString(R.string.self_media_text_net_error)
            interactor.onReplyError(message!!)
            // The failure is logged only in develop builds.
            if (sIsDevelop()) {
                Log.w(sTag(), "发评论失败，message = $error")
            }
        })

        // The report request reads mReportId and mReportReason as set by the last report() call.
        produce(REPORT, Factory {
            mDataSource.report(mReportId, mReportReason).subscribeOnIO().observeOnMainThread().convert()
        }, { interactor: ISelfMediaReplyReplyListActivityInteractor, pojo: RequestResult ->
            interactor.hideProgress()
            interactor.showMessage(pojo.message)
        }, { interactor: ISelfMediaReplyReplyListActivityInteractor, error: Throwable ->
            interactor.hideProgress()
            var message: String? = null
            if (error is ResultResponseException) {
                message = error.message
            }
            if (message == null) message = sGetApplicationContext().getString(R.string.self_media_text_net_error)
            // Report errors go to showMessage, not onReplyError.
            interactor.showMessage(message!!)
        })
    }
}
