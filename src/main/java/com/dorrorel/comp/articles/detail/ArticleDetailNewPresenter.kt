/*
 * Backs an article detail screen by running like, favorite-toggle and reply-report requests
 * against a Retrofit data source and passing results to the view. The public action methods record
 * their inputs in fields and call start with an integer id. makeRequests, run from onCreate,
 * registers each of those ids with produce. The request lambdas read the article id, the report
 * fields and the cached ArticleJsResult when they run, so init, setResult and the report fields
 * must be set before the matching start. Success handlers update the cached favorite flag and
 * forward counts and messages to the view.
 */
package com.dorrorel.comp.articles.detail

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.detail.data.ArticleJsResult
import com.dorrorel.comp.articles.detail.data.IArticleDetailNewInteractor
import com.dorrorel.comp.articles.detail.data.remote.ArticleDetailDataSource
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.favoriteTracker
import com.dorrorel.core.utils.showNotificationDialog
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.exception.ResultResponseException
import java.util.regex.Pattern
import retrofit2.Retrofit

class ArticleDetailNewPresenter : BasePresenter<IArticleDetailNewInteractor>() {

    /**
     * Request ids passed to produce and start; REPORT is the only public one.
     */
    private val ARTICLE_PRAISE = 21
    private val ADD_FAVORITE = 22
    private val REMOVE_FAVORITE = 23
    val REPORT = 25

    private var mArticleId: Long = 0
    private var mContent: String = ""
    private var mParentItem: ArticleReplyItem? = null
    private var mActivity: FragmentActivity? = null

    /**
     * Written by the report overloads just before start(REPORT), because the REPORT request lambda
     * reads these fields when it runs.
     */
    private var mReportId: Long = 0
    private var mReportReason: String = ""

    /**
     * Cached page state read for the praise count and favorite flag; while it is null, isFavorite
     * returns false and setFavorite does nothing.
     */
    private var mArticleJsResult: ArticleJsResult? = null

    private val mDataSource: ArticleDetailDataSource

    private var mView: IArticleDetailNewInteractor? = null

    init {
        // The cast uses as without a question mark, so a missing or wrongly typed "retrofit" entry
        // throws here during construction.
        val retrofit = sGetConfiguration("retrofit") as Retrofit
        mDataSource = retrofit.create(ArticleDetailDataSource::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers every request id once, at creation, so later start calls have handlers to run.
        makeRequests()
    }

    override fun onTakeView(view: IArticleDetailNewInteractor) {
        super.onTakeView(view)
        this.mView = view
    }

    fun init(id: Long) {
        // Until this is called, every request is sent for article id 0.
        mArticleId = id
    }

    fun setActivity(activity: FragmentActivity) {
        this.mActivity = activity
    }

    fun setResult(result: ArticleJsResult?) {
        this.mArticleJsResult = result
    }

    fun clear() {
        mContent = ""
        mParentItem = null
    }

    /**
     * Returns true when already logged in; otherwise it launches login with requestCode and
     * returns false, so the caller should stop the action.
     */
    fun checkOrLogin(context: Context, requestCode: Int): Boolean {
        return if (LoginUtil.getInstance().checkLogin()) {
            true
        } else {
            context.login(requestCode)
            false
        }
    }

    fun isFavorite(): Boolean {
        return mArticleJsResult?.isFavorite ?: false
    }

    fun setFavorite(isFavorite: Boolean) {
        mArticleJsResult?.isFavorite = isFavorite
    }

    fun addOrRemoveFavorite() {
        // The tracker receives the target state, which is the inverse of the current flag. If the
        // flag is false, the tracker gets true and ADD_FAVORITE runs.
        favoriteTracker(!isFavorite(), mArticleId, 101)
        if (isFavorite()) {
            start(REMOVE_FAVORITE)
        } else {
            start(ADD_FAVORITE)
        }
    }

    fun like() {
        // The success handler derives the new count from the cached praise count. For example, 5
        // gives 6, and a null result gives 1.
        start(ARTICLE_PRAISE)
    }

    fun report(view: IArticleDetailNewInteractor, item: ArticleReplyItem, reason: String) {
        mReportId = item.id
        mReportReason = reason
        // The progress shown here is hidden by both the success and the error handler of REPORT.
        view.showProgress(null)
        start(REPORT)
    }

    fun report(view: IArticleDetailNewInteractor, childItem: ArticleChildReplyItem, reason: String) {
        mReportId = childItem.id
        mReportReason = reason
        view.showProgress(null)
        start(REPORT)
    }

    /**
     * Returns true only if some #...# span in the text contains one of the fixed bracketed tokens;
     * tokens outside such spans are ignored. Null or empty text returns false.
     */
    fun hasExpressions(text: String?): Boolean {
        if (text == null || text.isEmpty()) {
            return false
        }
        var hasExpressions = false

        // The lazy .*? pairs hash marks from left to right. For "#a# b #c#", it finds "#a#" and
        // "#c#", so " b " is never checked.
        val pattern1 = Pattern.compile("#.*?#", Pattern.UNICODE_CASE)
        val matcher1 = pattern1.matcher(text)
        while (matcher1.find()) {
            if (matcher1.group() != null) {
                val pattern2 = Pattern.compile("\\[\u5fae\u7b11\\]|\\[\u6487\u5634\\]|\\[\u8272\\]|\\[\u5f97\u610f\\]|\\[\u5927\u54ed\\]|\\[\u5bb3\u7f9e\\]|\\[\u4e0d\u8bed\\]|\\[\u54c8\u6b20\\]|\\[\u5c34\u5c2c\\]|\\[\u6124\u6012\\]|\\[\u8c03\u76ae\\]|\\[\u9f87\u7259\\]|\\[\u60ca\u6050\\]|\\[\u5077\u7b11\\]|\\[\u574f\u7b11\\]|\\[\u53ef\u601c\\]|\\[\u59d4\u5c48\\]|\\[\u6655\\]|\\[\u5de6\u54fc\u54fc\\]|\\[\u53f3\u54fc\u54fc\\]|\\[\u5618\\]|\\[\u5410\\]|\\[\u7591\u95ee\\]|\\[\u998b\\]|\\[\u594b\u6597\\]|\\[\u9f13\u638c\\]|\\[\u61a8\u7b11\\]|\\[\u6c57\\]|\\[\u6572\\]|\\[\u4eb2\u4eb2\\]|\\[\u7761\\]|\\[\u518d\u89c1\\]|\\[\u6293\u72c2\\]|\\[\u5492\u9a82\\]|\\[\u8870\\]|\\[\u793a\u7231\\]|\\[\u7231\u5fc3\\]|\\[\u5fc3\u788e\\]|\\[\u73ab\u7470\\]|\\[\u51cb\u8c22\\]|\\[\u5f3a\\]|\\[\u5f31\\]|\\[\u62e5\u62b1\\]|\\[\u63e1\u624b\\]|\\[\u62b1\u62f3\\]|\\[\u80dc\u5229\\]|\\[\u4fbf\u4fbf\\]|\\[\u83dc\u5200\\]|\\[\u86cb\u7cd5\\]|\\[\u5496\u5561\\]|\\[\u897f\u74dc\\]|\\[\u5564\u9152\\]|\\[\u7bee\u7403\\]|\\[\u8db3\u7403\\]|\\[\u4e52\u4e53\\]|\\[\u95ea\u7535\\]|\\[\u592a\u9633\\]|\\[\u6708\u4eae\\]|\\[\u70b8\u5f39\\]|\\[\u732a\u5934\\]|\\[\u7b11\u5bb9\\]|\\[\u5927\u7b11\\]|\\[\u5077\u4e50\\]|\\[\u9b3c\u8138\\]|\\[\u8272\u772f\u772f\\]|\\[\u62cd\u624b\\]|\\[\u5f2f\u5f2f\u7b11\\]|\\[\u4eb2\u5634\\]|\\[\u5410\u820c\u5934\\]|\\[\u9ed1\u7ebf\\]|\\[\u5fae\u5fae\u7b11\\]|\\[\u7f8e\u6ecb\u6ecb\\]|\\[\u50b2\u6162\\]|\\[\u6d41\u6cea\\]|\\[\u53d8\u8138\\]|\\[\u6012\u706b\\]|\\[\u65e0\u8bed\\]|\\[\u6ef4\u6c57\\]|\\[\u60ca\u5413\\]|\\[\u618b\u5c48\\]|\\[\u96be\u53d7\\]|\\[\u5de6\u770b\\]|\\[\u53f3\u770b\\]|\\[\u4e0d\u8212\u670d\\]|\\[\u72af\u56f0\\]|\\[\u7761\u89c9\\]|\\[\u5b89\u9759\\]|\\[\u601d\u8003\\]|\\[\u95ed\u5634\\]|\\[\u554a\\]|\\[\u8036\\]|\\[\u9524\u5b50\\]|\\[\u7591\u60d1\\]|\\[\u5f3a\u58ee\\]|\\[\u556a\\]|\\[\u5403\\]|\\[\u6c34\u679c\u5200\\]|\\[\u5c0f\u732a\\]|\\[\u7c91\u7c91\u541b\\]|\\[\u8d5e\\]|\\[\u8e29\\]|\\[\u7275\u624b\\]|\\[\u8036\u8036\\]|\\[\u5408\u5341\\]|\\[\u96f7\u7535\\]|\\[\u7830\\]|\\[\u56fd\u7403\\]|\\[\u6253\u7bee\u7403\\]|\\[\u8e22\u8db3\u7403\\]|\\[\u751f\u65e5\\]|\\[\u9633\u5149\\]|\\[\u98de\u543b\\]|\\[\u9c9c\u82b1\\]|\\[\u67af\u840e\\]|\\[\u6843\u5fc3\\]|\\[\u788e\u88c2\\]|\\[\u4e0b\u5348\u8336\\]|\\[\u590f\u65e5\\]|\\[\u665a\u5b89\\]|\\[\u5e72\u676f\\]|\\[:\u4f60\u597d\\]|\\[:\u518d\u89c1\\]|\\[:\u52a0\u6cb9\\]|\\[:\u5475\u5475\\]|\\[:\u5927\u54ed\\]|\\[:\u54fc\u54fc\\]|\\[:\u56f0\\]|\\[:\u64a9\\]|\\[:\u65e0\u6240\u8c13\\]|\\[:\u6211\u6655\\]|\\[:\u6bdb\u7ebf\u7403\\]|\\[:\u751f\u6c14\\]|\\[:\u76b1\u7709\\]|\\[:\u76ef\\]|\\[:\u7761\\]|\\[:\u7279\u522b\u8d5e\\]")
                val matcher2 = pattern2.matcher(matcher1.group())
                // This is overwritten for each span, but the loop breaks as soon as it becomes
                // true. The result is therefore true if any span matched.
                hasExpressions = matcher2.find()
            }
            if (hasExpressions) {
                break
            }
        }
        return hasExpressions
    }

    /**
     * Each produce call gives an id, a request factory that reads the presenter fields at run
     * time, a success handler and an error handler. Every request subscribes on IO and observes on
     * the main thread.
     */
    private fun makeRequests() {
        //点赞
        produce(ARTICLE_PRAISE, { mDataSource.postArticlePraise(mArticleId).subscribeOnIO().observeOnMainThread().convert() },
                { view, result ->
                    var praiseCount: Int = mArticleJsResult?.praiseCount ?: 0
                    view.onPraiseSuccess(++praiseCount)
                },
                { view, throwable ->
                    view.onPraiseFailed()
                })

        //添加收藏
        produce(ADD_FAVORITE, { mDataSource.postAddFavorite(mArticleId.toString()).subscribeOnIO().observeOnMainThread().convert() },
                { view, result ->
                    if (result.isSuccess) {
                        // The view is told about the new state even if no cached result exists to
                        // store it.
                        setFavorite(true)
                        view.onContentFavorite(true)
                        mActivity?.let {
                            showNotificationDialog(it)
                        }

                    }
                    // The server message is shown whether or not the add succeeded.
                    view.showMessage(result.message)
                },
                { view, throwable ->
                    view.showMessage((throwable as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.article_text_net_error))
                })

        //添加收藏
        produce(ADD_FAVORITE, { mDataSource.postAddFavorite(mArticleId.toString()).subscribeOnIO().observeOnMainThread().convert() },
                { view, result ->
                    if (result.isSuccess) {
                        setFavorite(true)
                        view.onContentFavorite(true)
                        mActivity?.let {
                            showNotificationDialog(it)
                        }
                    }
                    view.showMessage(result.message)
                },
                { view, throwable ->
                    view.showMessage((throwable as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.article_text_net_error))
                })

        //取消收藏
        produce(REMOVE_FAVORITE, { mDataSource.postRemoveFavorite("1:${mArticleId}").subscribeOnIO().observeOnMainThread().convert() },
                { view, result ->
                    if (result.isSuccess) {
                        // Reverts the cached flag so the next addOrRemoveFavorite call starts
                        // ADD_FAVORITE.
                        setFavorite(false)
                        view.onContentFavorite(false)
                    }
                    view.showMessage(result.message)
                },
                { view, throwable ->
                    view.showMessage((throwable as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.article_text_net_error))
                })

        //举报
        produce(REPORT, { mDataSource.postArticleReplyReport(mReportId, mReportReason).subscribeOnIO().observeOnMainThread().convert() },
                { view, result ->
                    view.hideProgress()
                    view.showMessage(result.message)
                },
                { view, throwable ->
                    view.hideProgress()
                    // Uses the server's message when the error is a ResultResponseException with a
                    // message; otherwise it falls back to the network-error string.
                    view.showMessage((throwable as? ResultResponseException)?.message
                            ?: sGetApplicationContext().getString(R.string.article_text_net_error))
                })
    }
}
