/*
 * Shows a forum list that blends forums the user opened recently, read from the local greenDAO
 * database, with recommended forums fetched over Retrofit. onCreate opens the DAO session and then
 * registers one restartable pipeline under the FORUM id. load() starts that pipeline. It zips the
 * local query with the network call, merges the two into one response, and hands the result to the
 * view on the main thread. Each source swaps its own failure for a fallback response, so the zip
 * still emits when only one side fails.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle
import com.dorrorel.activity.ui.community.forum.service.CommunityForumListService
import com.dorrorel.activity.ui.pub.interactor.ForumPagerInteractor
import com.dorrorel.activity.ui.pub.util.TimeUtils
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.CommonForumDao
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CommonForum
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.ForumResp
import com.dorrorel.data.entity.RecommondForumResp
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory
import org.greenrobot.greendao.database.Database

class ForumPagerPresenter : BasePresenter<ForumPagerInteractor>() {
    private val mService: CommunityForumListService = RetrofitManager.retrofit.create(CommunityForumListService::class.java)
    /**
     * Stays null until createDaoSession runs; if it is still null when the local query runs, that
     * query throws and falls back to an empty response.
     */
    private var mDaoSession: DaoSession? = null

    /**
     * The session is created before createForum because the local query reads mDaoSession when the
     * pipeline is subscribed.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createDaoSession()
        createForum()
    }

    /**
     * Only takes effect after onCreate has registered FORUM through createForum.
     */
    fun load() {
        start(FORUM)
    }

    private fun createForum() {
        // Reads the six newest local forums by Time, descending, and maps them through Fuc2. Any
        // error, including a missing session, becomes an empty RecommondForumResp.
        val first = Observable.create(ObservableOnSubscribe<List<CommonForum>> { e ->
            e.onNext(mDaoSession?.commonForumDao?.queryBuilder()?.orderDesc(CommonForumDao.Properties.Time)?.limit(6)?.build()?.list() ?: throw NullPointerException())
            e.onComplete()
        }).map(Fuc2()).onErrorReturn { RecommondForumResp() }
        // A network error becomes RecommondForumResp(true), so the zip still emits and the view
        // callback can check isBrokenNetData.
        val second = mService.recommendForum().map(ResultFunc()).onErrorReturn { RecommondForumResp(true) }
        // Puts the remote oftenList and local rows into oftenList, keeps the remote recommended
        // list as list, and copies the network-failure flag.
        val result = Observable.zip(first, second, BiFunction{ local, remote ->
            val resp = RecommondForumResp()

            val often = remote.list
            val followList = remote.oftenList
            val sourceList = local.list
            val list = mutableListOf<ForumResp>()
            if (followList != null && followList.size > 0) {
                list.addAll(followList)
            }
            if (sourceList != null && sourceList.size > 0) {
                list.addAll(sourceList)
            }
            // newest first
            list.sortWith(compareBy {
                -it.milles
            })
            // The list is already sorted newest first, because negating milles reverses the order:
            // 300 sorts before 100. Dropping equal items therefore keeps the first, newest copy.
            val result = mutableListOf<ForumResp>()
            for (item in list) {
                if (!result.contains(item)) {
                    result.add(item)
                }
            }
            resp.oftenList = result
            resp.list = often
            resp.isBrokenNetData = remote.isBrokenNetData

            resp
        })

        produce(FORUM, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<RecommondForumResp>>{
            result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<ForumPagerInteractor, RecommondForumResp> { view, items ->
            items?.let {
                // Prefers the merged frequent list. If it is empty and the network did not fail,
                // it shows the recommendations instead; otherwise it reports failure.
                if ((items.oftenList?.size?:0) > 0) {
                    view.onSuccess(items.oftenList, true)
                } else if (!items.isBrokenNetData) {
                    view.onSuccess(items.list, false)
                } else {
                    view.onFailure()
                }
            }
        }, BiConsumer<ForumPagerInteractor, Throwable> { view, _ ->
            view.onFailure()
        })
    }

    /**
     * Reuses an existing session, so a second call opens nothing new.
     */
    private fun createDaoSession() {
        if (mDaoSession == null) {
            var helper: AppSQLiteOpenHelper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
            var db: Database = helper.writableDb
            val daoMaster = DaoMaster(db)
            mDaoSession = daoMaster.newSession()
        }
    }

    /**
     * Turns local database rows into ForumResp items so they can be merged with the remote ones.
     */
    inner class Fuc2 : Function<List<CommonForum>, RecommondForumResp> {

        override fun apply(t: List<CommonForum>): RecommondForumResp {
            val resp = RecommondForumResp()
            var list = mutableListOf<ForumResp>()
            for(forum in t) {
                var resp = ForumResp()
                resp.forumId = forum.forumId
                resp.forumName = forum.forumName
                // The stored time text is parsed with this pattern into milliseconds, which the
                // merge uses as its sort key.
                resp.milles = TimeUtils.formatDate2ms(forum.time, "yyyy-MM-dd HH:mm:ss")
                list.add(resp)
            }
            resp.list = list
            return resp
        }
    }

    private val FORUM = 5
}
