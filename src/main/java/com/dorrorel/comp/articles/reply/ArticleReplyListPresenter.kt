/*
 * Loads pages of replies for an article, or for one picture in it when a picture id is set, and
 * sends praise or unpraise requests, delivering the results to the attached view on the main
 * thread. makeRequests registers each request factory under an id with produce during onCreate,
 * and refresh, loadMore, addPraise and removePraise later launch them with start(id). The
 * factories read shared fields such as the ids, sort, offset and pending praise request when they
 * run, so those fields must be set before start. When praising needs a login, the presenter
 * remembers the reply, launches login with a request code, and onActivityResult replays the praise
 * after RESULT_OK.
 */
package com.dorrorel.comp.articles.reply

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calradex.lib.tracker.Tracker
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.articles.IActivityResultHelper
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItemList
import com.dorrorel.comp.articles.reply.data.ArticleReplyPraiseRequest
import com.dorrorel.comp.articles.reply.data.remote.ArticleReplyDataSource
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import java.util.HashMap

class ArticleReplyListPresenter : BasePresenter<IArticleReplyListInteractor>(), IActivityResult {

    /**
     * These are the ids passed to produce and start; PRAISE_REQUEST_CODE and
     * CHILD_PRAISE_REQUEST_CODE also serve as login request codes that onActivityResult matches.
     */
    private val REFRESH = 3001
    private val MORE = 3002
    private val ADD_PRAISE = 3003
    private val REMOVE_PRAISE = 3004
    private val PRAISE_REQUEST_CODE = 3005
    private val CHILD_PRAISE_REQUEST_CODE = 3006   //子回复，点赞登录成功回调码

    private val mDataSource: ArticleReplyDataSource =
        sGetConfiguration<Retrofit>("retrofit").create(ArticleReplyDataSource::class.java)
    private val LIMIT = 20
    private var mArticleId: Long = 0
    private var mPictureId: Long = 0
    private var mPictureUrl: String? = ""
    /**
     * Holds the offset of the last loaded page. Refresh resets it to 0 and each successful load
     * more adds LIMIT, so the next page starts at LIMIT + mOffset: 20 after a refresh, then 40.
     */
    private var mOffset: Int = 0
    /**
     * This sort key is sent with both list requests and matches the third value of the mSortData
     * entries; setSort only stores it, so it takes effect on the next refresh or load more.
     */
    private var mSort: String? = "ups"
    private var mPraiseRequest: ArticleReplyPraiseRequest? = null

    /**
     * These hold the reply waiting for login before a praise; the success handlers of the local
     * praise requests clear them.
     */
    private var mPraiseItem: ArticleReplyItem? = null
    private var mChildPraiseItem: ArticleChildReplyItem? = null   //子回复点赞

    private var mCType: Int = 0
    private var mView: IArticleReplyListInteractor? = null
    private val mSortData: List<FloatSortViewData> by lazy {
        listOf<FloatSortViewData>(
            FloatSortViewData(0L, "按热度", "ups"),
            FloatSortViewData(0L, "按时间", "time")
        )
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // This must run here so that every id is registered before any start call.
        makeRequests()
    }

    override fun onTakeView(view: IArticleReplyListInteractor) {
        super.onTakeView(view)
        mView = view
        (view as? Fragment)?.activity?.let {
            if (it is IActivityResultHelper) {
                it.registerIActivityResult(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After a successful login, this first starts the local toggle for the remembered reply
        // and then sends the server praise for it; if nothing was remembered, nothing happens.
        if (resultCode == RESULT_OK && requestCode == PRAISE_REQUEST_CODE) {
            //重新请求一次刷新
            mPraiseItem?.let { item ->
                start(PRAISE_REQUEST_CODE)
                addPraise(item.id)
                item
            }

        } else if (resultCode == RESULT_OK && requestCode == CHILD_PRAISE_REQUEST_CODE) {
            // For a child reply, the server praise is sent with the child's id, not the parent's.
            mChildPraiseItem?.let {
                start(CHILD_PRAISE_REQUEST_CODE)
                addPraise(it.id)
                it
            }
        }
    }

    fun init(args: Bundle?) {
        // A missing bundle leaves zero ids and an empty url; a picture id of 0 selects the plain
        // article reply list.
        mArticleId = args?.getLong("id") ?: 0
        mPictureId = args?.getLong("pictureId") ?: 0
        mPictureUrl = args?.getString("pictureUrl") ?: ""
        mCType = args?.getInt("ctype") ?: 0
    }

    fun refresh(view: IArticleReplyListInteractor) {
        view.onRefreshStart()
        start(REFRESH)
    }

    fun setSort(sort: String) {
        mSort = sort
    }

    fun loadMore(view: IArticleReplyListInteractor) {
        view.onLoadMoreStart()
        start(MORE)
    }

    fun getSortData(): List<FloatSortViewData> {
        return mSortData
    }

    fun getCType() = mCType

    fun addPraise(replyId: Long) {
        var paramsMap = HashMap<String, Any?>()
        paramsMap["support_type"] = "news"
        paramsMap["likeId"] = mArticleId
        paramsMap["likeId2"] = replyId
        paramsMap["action_source"] = "comment"
        Tracker.trackEvent("support", paramsMap)
        // This is stored because the ADD_PRAISE factory reads replyId only when it runs; a later
        // add or remove replaces it.
        mPraiseRequest = ArticleReplyPraiseRequest(true, replyId)
        start(ADD_PRAISE)
    }

    fun removePraise(replyId: Long) {
        mPraiseRequest = ArticleReplyPraiseRequest(false, replyId)
        start(REMOVE_PRAISE)
    }

    fun checkPraiseLogin(context: Context?, item: ArticleReplyItem): Boolean {
        this.mPraiseItem = item
        // Returns true at once if already logged in; otherwise the caller gets false and the
        // praise is replayed later from onActivityResult.
        return checkOrLogin(context, PRAISE_REQUEST_CODE)
    }

    fun checkChildPraiseLogin(context: Context?, item: ArticleReplyItem, child: ArticleChildReplyItem): Boolean {
        this.mPraiseItem = item
        this.mChildPraiseItem = child
        return checkOrLogin(context, CHILD_PRAISE_REQUEST_CODE)
    }

    fun checkOrLogin(context: Context?, requestCode: Int): Boolean {
        if (LoginUtil.getInstance().checkLogin()) {
            return true
        }
        // If context is null, no login is launched but the result is still false.
        context?.login(requestCode)
        return false
    }


    private fun makeRequests() {
        produce(REFRESH,
            Strategy.DELIVER_ONLY_ONCE, {
                if (mPictureId == 0L) {
                    // A refresh always asks from offset 0; mSort and mPictureUrl are asserted
                    // non-null.
                    mDataSource.getReplyList(mArticleId, 0, mSort!!, ctype = mCType)
                } else {
                    mDataSource.getImageReplyList(mArticleId, mPictureId, mPictureUrl!!, 0, mSort!!, ctype = mCType)
                }.map(ReplyListFunc())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer<IArticleReplyListInteractor, ArticleReplyItemList> { view, list ->
                mOffset = 0
                // The offset was reset to 0 just above, so the next load more asks from LIMIT.
                view.onRefreshSuccess(list.items, list.hasMore)
            },
            BiConsumer { view, error ->
                view.onRefreshError(sGetApplicationContext().getString(R.string.article_text_net_error))
            }
        )
        produce(MORE,
            Strategy.DELIVER_ONLY_ONCE, {
                if (mPictureId == 0L) {
                    // The next page begins one LIMIT past the current offset.
                    mDataSource.getReplyList(mArticleId, LIMIT + mOffset, mSort!!, ctype = mCType)
                } else {
                    mDataSource.getImageReplyList(mArticleId, mPictureId, mPictureUrl!!, LIMIT + mOffset, mSort!!, ctype = mCType)
                }.map(ReplyListFunc())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer<IArticleReplyListInteractor, ArticleReplyItemList> { view, list ->
                mOffset += LIMIT
                // The offset only advances on success, so a failed load more retries the same
                // page.
                view.onLoadMoreSuccess(list.items, list.hasMore)
            },
            BiConsumer { view, error ->
                view.onLoadMoreError(sGetApplicationContext().getString(R.string.article_text_net_error))
            }
        )
        produce(ADD_PRAISE,
            {
                // The reply id falls back to 0 when no praise request has been stored.
                mDataSource.addPraise(mArticleId, mPraiseRequest?.replyId ?: 0, mCType)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        )
        produce(REMOVE_PRAISE,
            {
                mDataSource.removePraise(mArticleId, mPraiseRequest?.replyId ?: 0, mCType)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        )
        // On subscribe this emits the remembered reply; the success handler flips isPraised,
        // increments praiseCount, reports it to the view and forgets it.
        produce(PRAISE_REQUEST_CODE, {
            Observable.create(ObservableOnSubscribe<ArticleReplyItem> { subscriber: ObservableEmitter<ArticleReplyItem> ->
                subscriber.onNext(mPraiseItem!!)
                subscriber.onComplete()
            })
        },
            BiConsumer<IArticleReplyListInteractor, ArticleReplyItem> { view, result ->
                result.isPraised = !result.isPraised
                result.praiseCount++
                view.onPraiseSuccess(result)
                mPraiseItem = null
            })
        // Emits the remembered child reply; the handler toggles isSupport between 0 and 1, adds
        // one to its praiseCount, reports the parent reply to the view, then clears both
        // remembered items.
        produce(CHILD_PRAISE_REQUEST_CODE, {
            Observable.create(ObservableOnSubscribe<ArticleChildReplyItem> { subscriber: ObservableEmitter<ArticleChildReplyItem> ->
                subscriber.onNext(mChildPraiseItem!!)
                subscriber.onComplete()
            })
        }, BiConsumer<IArticleReplyListInteractor, ArticleChildReplyItem> { view, item ->
            item?.let {
                if (it.isSupport == 0) {
                    it.isSupport = 1
                } else {
                    it.isSupport = 0
                }
                it.praiseCount = it.praiseCount + 1
            }
            mPraiseItem?.let {
                view.onPraiseSuccess(it)
            }
            mPraiseItem = null
            mChildPraiseItem = null
        })
    }

    /**
     * This mapper is applied to each list response. It stamps the article id on every reply and
     * child reply, and the parent's id on each child, then delegates to ResultFunc.process.
     */
    private inner class ReplyListFunc : ResultFunc<ArticleReplyItemList>() {

        override fun process(t: ArticleReplyItemList): ArticleReplyItemList {
            // set id
            for (item in t.items) {
                item.articleId = mArticleId
                //子评论回复数据
                val childItems = item.childItems
                // A reply with a null child list is left without children to stamp.
                if (childItems != null) {
                    for (childReplyItem in childItems) {
                        childReplyItem.articleId = mArticleId
                        childReplyItem.parentId = item.id
                    }
                }
            }
            return super.process(t)
        }
    }
}
