/*
 * Presenter that loads a channel list and paged recommendations, and sends likes. onCreate
 * registers three action ids with produce; getChannelList, getRecommend, loadRecommend and like
 * set the presenter's fields and then call start with one of those ids. Each factory builds its
 * request from the fields at the moment it runs, so the fields must be set before start. Each
 * request goes through ResultFunc and runs on the io scheduler, and its result is observed on the
 * Android main thread. The result then goes to the XBBRecommendInteractor, and the refreshStatus
 * and loadMoreStatus LiveData report success or failure of the first page and of later pages.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.data.Channel
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.RecommendData
import com.dorrorel.comp.newcommunity.publish.interactor.XBBRecommendInteractor
import com.dorrorel.comp.newcommunity.publish.service.XBBRecommendService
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

class XBBRecommendPresenter : BasePresenter<XBBRecommendInteractor>() {
    /**
     * The service is built once per presenter from the shared RetrofitManager.retrofit instance.
     */
    private val mService: XBBRecommendService =
        RetrofitManager.retrofit.create(XBBRecommendService::class.java)
    /**
     * The page number starts at 1: getRecommend resets it to 1, loadRecommend increments it, and a
     * failed later page decrements it. Both handlers branch on page == 1 to tell a refresh from a
     * load-more.
     */
    private var page = 1
    /**
     * Page size sent as num on every recommend request.
     */
    private var num = 12
    /**
     * Must hold a numeric string, because the like factory parses it with toLong() when the
     * request is built.
     */
    private var likeTid = ""
    private var channelId = ""
    private var mType = 1

    /**
     * Written only when page is 1; later pages report through loadMoreStatus instead.
     */
    val refreshStatus = MutableLiveData<Boolean?>() //true 请求成功 false 请求失败
    val loadMoreStatus = MutableLiveData<Int?>() //0 加载失败 1 有数据 2 没有数据

    /**
     * Registers the three action ids that the public methods pass to start.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    fun getChannelList() {
        start(ACTION_CHANNEL_LIST)
    }


    /**
     * Setting page back to 1 sends the success and error handlers down the refresh branch.
     */
    fun getRecommend(channel: String) {
        page = 1
        this.channelId = channel
        start(ACTION_RECOMMEND_LIST)
    }

    /**
     * Increments before starting. For example, after a refresh page becomes 2 and page 2 is
     * requested; if that fails, the error handler takes it back to 1, so the next call asks for 2
     * again.
     */
    fun loadRecommend(channel: String) {
        page++
        this.channelId = channel
        start(ACTION_RECOMMEND_LIST)
    }

    /**
     * The factory's create() takes no arguments, so the tid and type are passed through these
     * fields and read when start runs the request.
     */
    fun like(tid: String, type: Int) {
        likeTid = tid
        mType = type
        start(ACTION_LIKE)
    }

    private fun createRequestService() {
        // On success the channel list is unwrapped with result!! before being passed on; any error
        // reaches the interactor as loadFailed().
        produce(ACTION_CHANNEL_LIST, Strategy.DELIVER_ONLY_ONCE, object :
            Factory<Observable<ListResponse<Channel>?>> {
            override fun create(): Observable<ListResponse<Channel>?> {
                return mService.getChannelsList()
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        },
            BiConsumer { interactor, result ->
                interactor.getChannelList(result!!.list)
            },
            BiConsumer<XBBRecommendInteractor, Throwable> { interactor, _ ->
                interactor!!.loadFailed()
            })
        produce(ACTION_RECOMMEND_LIST, Strategy.DELIVER_ONLY_ONCE, object :
            Factory<Observable<ListResponse<RecommendData>>> {
            override fun create(): Observable<ListResponse<RecommendData>> {
                // page, num and channelId are read here, when create() runs, not when the factory
                // is registered.
                return mService
                    .getRecommends(page, num, channelId)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        },
            object : BiConsumer<XBBRecommendInteractor, ListResponse<RecommendData>> {
                override fun accept(
                    interactor: XBBRecommendInteractor,
                    result: ListResponse<RecommendData>
                ) {
                    if (page == 1) {
                        refreshStatus.value = true
                        interactor.getRecommendList(result.list)
                    } else {
                        // A null or empty list gives 2 and a non-empty one gives 1. The interactor
                        // still receives the list in both cases, even when it is null or empty.
                        loadMoreStatus.value =
                            if (!result.list.isNullOrEmpty())
                                1 else 2
                        interactor.loadMoreRecommendList(result.list)
                    }
                }
            },
            object : BiConsumer<XBBRecommendInteractor, Throwable> {
                override fun accept(
                    interactor: XBBRecommendInteractor,
                    throwable: Throwable
                ) {
                    // On page 1 a failure reaches both refreshStatus and the interactor. On later
                    // pages loadMoreStatus is set to 0 and page steps back so the next load asks
                    // for the same page again.
                    if (page == 1) {
                        refreshStatus.value = false
                        interactor!!.loadFailed()
                    } else {
                        loadMoreStatus.value = 0
                        page--
                    }
                }

            })
        produce(ACTION_LIKE, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Response>> {
            override fun create(): Observable<Response> {
                // The logged-in uid is parsed with toInt(), so it must be numeric. The login
                // username and mType are sent along with the tid.
                return mService.aikaLike(
                    likeTid.toLong(), LoginUtil.getInstance().uid.toInt(), LoginUtil.getInstance().uname, mType
                )
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        },
            object : BiConsumer<XBBRecommendInteractor, Response> {
                override fun accept(
                    interactor: XBBRecommendInteractor,
                    response: Response
                ) {
                    LogUtils.e("点赞成功 " + GsonUtils.toJson(response))
                    // Any errorCode other than 1 counts as a failed like and hands likeTid back to
                    // the interactor.
                    if (response.errorCode != 1) {
                        interactor.likeFailed(likeTid)
                    }
                }
            },
            object : BiConsumer<XBBRecommendInteractor, Throwable> {
                override fun accept(
                    interactor: XBBRecommendInteractor,
                    throwable: Throwable
                ) {
                    // The error path reports the same likeTid as the errorCode check in the
                    // success handler, so both kinds of failure reach likeFailed.
                    interactor.likeFailed(likeTid)
                    LogUtils.e("点赞失败 ${throwable.localizedMessage}")
                }
            })
    }

    /**
     * These ids tie each produce registration to its start call, so they must differ from one
     * another.
     */
    companion object {
        private const val ACTION_CHANNEL_LIST = 110
        private const val ACTION_RECOMMEND_LIST = 111
        private const val ACTION_LIKE = 123
    }
}
