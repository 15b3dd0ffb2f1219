/*
 * Loads a forum's paged note list and sends likes. Each request runs on the IO scheduler, and its
 * result is delivered on the main thread to the attached NewPostListNoteInteractor. getRecommend,
 * loadRecommend and like only store their arguments in fields and then start an action. The
 * factories registered in createRequestService read those fields when they build the request, so
 * the fields must be set before start. The page field is shared by the request and both result
 * handlers, which use page == 1 to tell a refresh from a load-more.
 */
package com.dorrorel.activity.ui.discovery.newpostlist

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostListNoteBean
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class NewPostListNotePresenter : BasePresenter<NewPostListNoteInteractor>() {
    companion object {
        private const val ACTION_RECOMMEND_LIST = 111
        private const val ACTION_LIKE = 123
    }

    private val mService: PostService = RetrofitManager.getRetrofit().create(PostService::class.java)
    /**
     * Pages count from 1. loadRecommend raises the page before its request, and the error handler
     * lowers it again, so a failed load-more is retried at the same page.
     */
    private var page: Int = 1
    private var num: Int = 10
    private var mFid: Int = 0
    private var likeTid: String = ""
    private var mType: Int = 1
    val refreshStatus = MutableLiveData<Boolean>()
    /**
     * Load-more outcome: 1 means more pages exist, 2 means the last page was reached (hasMore ==
     * 0), and 0 means the request failed.
     */
    val loadMoreStatus = MutableLiveData<Int>()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    fun getRecommend(fid: Int){
        page = 1
        mFid = fid
        start(ACTION_RECOMMEND_LIST)
    }

    fun loadRecommend(fid: Int){
        page++
        mFid = fid
        start(ACTION_RECOMMEND_LIST)
    }

    fun like(tid: String, type: Int) {
        likeTid = tid
        mType = type
        start(ACTION_LIKE)
    }

    private fun createRequestService() {
        produce(ACTION_RECOMMEND_LIST, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<PostListNoteBean>> { mService.noteList(mFid, num, page).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                BiConsumer { presenter: NewPostListNoteInteractor, it: PostListNoteBean ->
                    if (page == 1){
                        refreshStatus.value = true
                        presenter.getRecommendList(it)
                    } else {
                        if (it.hasMore == 0) loadMoreStatus.value = 2 else loadMoreStatus.value = 1
                        presenter.loadMoreRecommendList(it)
                    }
                },
                BiConsumer { presenter, it ->
                    if (page == 1){
                        refreshStatus.value = false
                        presenter.loadFailed()
                    } else {
                        page--
                        loadMoreStatus.value = 0
                    }
                }
        )
        // On success, an errorCode of 1 counts as a completed like and nothing else happens. Any
        // other code, and any request error, calls likeFailed with the stored tid.
        produce(ACTION_LIKE, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<Response>> {
                    mService.aikaLike(likeTid.toInt(), LoginUtil.getInstance().uidLong, LoginUtil.getInstance().uname, mType).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { presenter, t -> LogUtils.e("点赞成功 ${GsonUtils.toJson(t)}");when (t.errorCode){1 -> {}else -> {presenter.likeFailed(likeTid)}} },
                BiConsumer { presenter, t -> presenter.likeFailed(likeTid);LogUtils.e("点赞失败 ${t.localizedMessage}")}
        )
    }


}
