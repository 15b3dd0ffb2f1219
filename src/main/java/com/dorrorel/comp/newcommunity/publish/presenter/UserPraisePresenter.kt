/*
 * Loads a user's praise content page by page and cancels likes, reporting results to a
 * UserPraiseInteractor. onCreate registers two restartable requests under action ids;
 * refreshContent, loadMoreContent and cancelLike set the shared fields page, likeTid and
 * pageState, then start the matching action. Each Factory reads those fields only when its request
 * is built, so they must be set before start. Results arrive on the main thread, and both content
 * callbacks check page to choose between refresh and load-more handling.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.PraiseContent
import com.dorrorel.comp.newcommunity.publish.interactor.UserPraiseInteractor
import com.dorrorel.comp.newcommunity.publish.service.UserCenterService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class UserPraisePresenter : BasePresenter<UserPraiseInteractor>() {
    private var isSelf: Boolean = false

    /**
     * Stays -1 until setUId is called, and the content query sends whatever value is here.
     */
    private var uid: Long = -1

    /**
     * One-based page index; page 1 is the only case handled as a refresh by the callbacks.
     */
    private var page: Int = 1

    private var num: Int = 20

    /**
     * Carries the tid from cancelLike to the request factory, which parses it with toLong, and to
     * the success callback.
     */
    private var likeTid: String = ""

    // 页面状态: 0 有内容, 1 加载中, 2 失败, 3 无数据
    private var pageState: Int = 1


    private val mService: UserCenterService =
            RetrofitManager.retrofit.create(UserCenterService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The actions must be registered here before any start call can run them.
        createRequestService()
    }

    fun setUId(uid: Long, isSelf: Boolean) {
        this.uid = uid
        this.isSelf = isSelf
    }

    /**
     * 刷新首页
     */
    fun refreshContent() {
        page = 1

        // The loading state is shown only when no content is displayed, so refreshing an existing
        // list keeps it visible.
        if (pageState != 0) {
            pageState = 1
            view?.updatePageState(pageState)
        }

        start(ACTION_REFRESH_CONTENT)
    }

    /**
     * 加载下一页
     */
    fun loadMoreContent() {
        // Incremented before start because the factory reads page when the request is built.
        page++

        start(ACTION_REFRESH_CONTENT)
    }

    /**
     * 取消点赞
     */
    fun cancelLike(tid: String) {
        likeTid = tid
        start(ACTION_LIKE)
    }

    private fun createRequestService() {
        produce(
                ACTION_REFRESH_CONTENT,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.queryPraiseContents(uid = uid,
                            page = page, num = num)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, response ->
                    if (page == 1) {
                        interactor.refreshComplete()

                        // An empty or null list on page 1 gives state 3, no data; any items give
                        // 0, content.
                        pageState = if (response.list.isNullOrEmpty()) {
                            3
                        } else {
                            0
                        }
                        interactor.updatePageState(pageState)

                        interactor.refreshList(response.list ?: emptyList())
                    } else {
                        // On later pages an empty list ends paging, but loadMoreList still
                        // receives the empty list.
                        if (response.list.isNullOrEmpty()) {
                            interactor.loadMoreEnd()
                        } else {
                            interactor.loadMoreComplete()
                        }
                        interactor.loadMoreList(response.list ?: emptyList())
                    }
                },
                BiConsumer { interactor, throwable ->
                    if (page == 1) {
                        interactor.refreshComplete()
                        // Only a refresh that started from the loading state changes pageState, so
                        // a failed refresh over existing content leaves it shown.
                        if (pageState == 1) {
                            // A ResultResponseException maps to 3, no data; any other error maps
                            // to 2, failed.
                            pageState = if (throwable is ResultResponseException) {
                                3
                            } else {
                                2
                            }
                            interactor.updatePageState(pageState)
                        }
                    } else {
                        if (throwable is ResultResponseException) {
                            interactor.loadMoreEnd()
                        } else {
                            // Rolls the page back, so after page 3 fails, page returns to 2 and
                            // the next loadMoreContent asks for 3 again.
                            page--
                            interactor.loadMoreFailed()
                        }
                    }
                })
        produce(
                ACTION_LIKE,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.aikaLike(
                            likeTid.toLong(),
                            LoginUtil.getInstance().uid.toInt(),
                            LoginUtil.getInstance().uname,
                            2
                    )
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, response: Response ->
                    if (response.errorCode == 1) {
                        // Only errorCode 1 removes the item; other codes are just logged.
                        interactor.cancelLikeSuccess(likeTid)
                    }
                    // Logged for every response, whatever its errorCode.
                    LogUtils.e("点赞成功 ${GsonUtils.toJson(response)}")
                },
                BiConsumer { interactor, throwable ->
                    LogUtils.e("点赞失败 ${throwable.localizedMessage}")
                }
        )
    }

    companion object {
        /**
         * These ids tell the two registered requests apart in produce and start.
         */
        private const val ACTION_REFRESH_CONTENT = 1231

        private const val ACTION_LIKE = 1232
    }
}
