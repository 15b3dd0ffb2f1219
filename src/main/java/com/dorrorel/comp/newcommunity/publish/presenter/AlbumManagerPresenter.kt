/*
 * Drives the paged list of threads inside one album, along with removing threads from that album
 * and liking them. The public methods store their parameters in fields and start one of three
 * actions. The request factories registered in onCreate read those fields when they execute, so
 * setUId must supply uid and albumId before the first refresh. Each list result also hands the
 * whole album content to the view before the threads are split into refresh or load-more handling.
 * The fields page and pageState are shared between the triggering methods and the main-thread
 * callbacks.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.data.AlbumContent
import com.dorrorel.comp.newcommunity.publish.interactor.AlbumManagerInteractor
import com.dorrorel.comp.newcommunity.publish.service.UserCenterService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class AlbumManagerPresenter : BasePresenter<AlbumManagerInteractor>() {

    private val mService: UserCenterService
    private var uid: Long = -1
    private var isSelf: Boolean = false

    //分页
    private var page = 1
    private var num = 20

    //点赞
    private var mType = 1
    private var albumId: String = ""

    private var tids = ""
    private var likeTid = ""

    // 页面状态：0 有内容，1 加载中，2 请求失败，3 无内容或接口错误
    private var pageState = 1

    init {
        mService = RetrofitManager.retrofit.create(UserCenterService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the list, remove and like requests; starting any action depends on this having
        // run.
        createRequestService()
    }

    /**
     * albumId is set only here in this class, and both the list request and the remove request
     * read it.
     */
    fun setUId(uid: Long, isSelf: Boolean,albumId: String) {
        this.uid = uid
        this.isSelf = isSelf
        this.albumId = albumId
    }

    fun refreshContent(){
        page = 1
        // Only a screen without content goes back to loading, so refreshing a visible list does
        // not hide it.
        if (pageState != 0) {
            pageState = 1
            view?.updatePageState(pageState)
        }
        start(ACTION_REFRESH_CONTENT)
    }

    fun loadMoreContent(){
        // The page is advanced before the request. A non-result failure steps it back in the error
        // callback, so a failed page 2 is requested again on the next load-more.
        page++
        start(ACTION_REFRESH_CONTENT)
    }

    fun removeAlbumContent(tids:String) {
        // tids is kept in a field because the remove request reads it when it starts.
        this.tids = tids
        start(ACTION_REMOVE_CONTENT)
    }

    fun like(tid:String,type:Int) {
        likeTid = tid
        mType = type
        start(ACTION_LIKE)
    }

    /**
     * 注册专辑内容查询、移除专辑内容和点赞请求
     */
    private fun createRequestService() {

        // One request serves both refresh and load-more, and page 1 is what marks a refresh in the
        // callbacks.
        produce(ACTION_REFRESH_CONTENT,Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.queryAlbumContents(albumId,uid,page,num)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer(
                fun(view: AlbumManagerInteractor, content: AlbumContent) {
                    // The album content reaches the view on every successful page, not only on the
                    // first one.
                    view.updateAlbumContent(content)
                    if (page == 1) {
                        view.refreshComplete()
                        // Threads that are null or empty give state 3; any threads at all give
                        // state 0.
                        pageState = if (content.threads?.isNotEmpty()?:false) 0 else 3
                        view.updatePageState(pageState)
                        view.refreshList(content.threads?: emptyList())
                    }else{
                        // An empty later page ends paging, while a non-empty one completes it;
                        // either way the list, or an empty list, is appended.
                        if (null == content.threads || content.threads!!.isEmpty()){
                            view.loadMoreEnd()
                        }else view.loadMoreComplete()
                        view.loadMoreList(content.threads?:emptyList())
                    }
                }
        ), BiConsumer(
                fun(view: AlbumManagerInteractor, e: Throwable) {
                    LogUtils.e("错误错误 " + e.localizedMessage)
                    if (page == 1) {
                        view.refreshComplete()
                        // A refresh error updates the state only while loading, so a list already
                        // showing (state 0) is left in place.
                        if (pageState == 1){
                            // A ResultResponseException maps to state 3 and any other error maps
                            // to state 2.
                            pageState = if (e is ResultResponseException) 3 else 2
                            view.updatePageState(pageState)
                        }
                    } else {
                        // On later pages a ResultResponseException stops paging. Other errors undo
                        // the page increment so that the same page is retried.
                        if (e is ResultResponseException){
                            view.loadMoreEnd()
                        }else{
                            page--
                            view.loadMoreFailed()
                        }
                    }
                }
        ))

        produce(ACTION_REMOVE_CONTENT,Strategy.DELIVER_ONLY_ONCE, Factory {
            // Sends 1 as the second argument with albumId and tids, and the success callback
            // ignores the returned value.
            mService.editAlbumContent(albumId,1,tids)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer(
                fun(view: AlbumManagerInteractor, collect: Any) {
                    view.removeContentSuccess()
                }
        ), BiConsumer(
                fun(view: AlbumManagerInteractor, e: Throwable) {
                    view.removeContentFailure()
                }
        ))

        produce(ACTION_LIKE, Strategy.DELIVER_ONLY_ONCE, Factory {
            // The liker's id and name come from the logged-in user, and likeTid is parsed as a
            // Long for the target.
            mService.aikaLike(likeTid.toLong(), LoginUtil.getInstance().uid.toInt(), LoginUtil.getInstance().uname, mType)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer(
                fun(view: AlbumManagerInteractor, response: Response) {
                    LogUtils.e("点赞成功 " + GsonUtils.toJson(response))
                    // Unless errorCode is exactly 1, the view is told the like on likeTid failed,
                    // even though the call itself completed.
                    if (response.errorCode != 1){
                        view.likeFailed(likeTid)
                    }
                }
        ), BiConsumer(
                fun(view: AlbumManagerInteractor, e: Throwable) {
                    view.likeFailed(likeTid)
                    LogUtils.e("点赞失败 " + e.localizedMessage)
                }
        ))
    }

    companion object {

        /**
         * Ids shared by produce and start; each key selects one registered request.
         */
        private const val ACTION_REFRESH_CONTENT = 1231

        private const val ACTION_REMOVE_CONTENT = 1232

        private const val ACTION_LIKE = 1233
    }
}
