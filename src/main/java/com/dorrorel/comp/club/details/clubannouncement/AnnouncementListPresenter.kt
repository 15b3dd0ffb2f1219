/*
 * Loads, deletes and publishes club announcements through the club API and hands the results to
 * the view. onCreate registers three restartable requests keyed by LOAD, DELETE and PUBLISH. load,
 * delete and publish store their arguments in fields and then start the matching request, whose
 * factory reads those fields when it runs. A successful delete or publish calls load again, which
 * rebuilds listData from scratch, so the view always receives the full refreshed list.
 */
package com.dorrorel.comp.club.details.clubannouncement

import android.os.Bundle
import android.text.TextUtils

import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubannouncement.entity.AddAnnouncementBtnItem
import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class AnnouncementListPresenter : BasePresenter<AnnouncementListIteractor>() {
    private val LOAD = 1
    private val DELETE = 2
    private val PUBLISH = 3
    private var mService: ClubApiService = RetrofitManager.retrofit.create(ClubApiService::class.java)
    /**
     * Every request factory reads this, so setParam must be called before load, delete or publish;
     * otherwise requests go out with club id 0.
     */
    var clubId = 0
    /**
     * These hold the arguments of the latest delete or publish call; a factory reads them only
     * when its request starts.
     */
    var deleteId = 0
    var pubContent = ""
    var pubUrl = ""
    /**
     * This list is passed to the view: index 0 is always the add-button header, followed by the
     * fetched announcements.
     */
    var listData = arrayListOf<AnnouncementItem>()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    private fun createRequest() {
        //获取公告列表
        produce(LOAD, Strategy.DELIVER_ONLY_ONCE, Factory {
            // The response passes through ResultFunc, runs on the io scheduler and is delivered on
            // the main thread, so the consumers can touch the view directly.
            mService.getAnnouncementList(clubId).map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { iteractor, matches ->
            //列表首项插入添加按钮
            val header = AddAnnouncementBtnItem()
            // A missing response or list still yields a header with sum 0, so the view always gets
            // the button row. Example: three announcements returned gives listData [header(sum=3),
            // a1, a2, a3], size 4.
            if (matches != null && matches.list != null) {
                header.sum = matches.list.size
                listData.add(header)
                listData.addAll(matches.list)
            } else {
                header.sum = 0
                listData.add(header)
            }
            iteractor.onShowListData(listData)
        }, BiConsumer { iteractor, throwable ->
            //onFailure view
            iteractor.onShowFailureView((throwable as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.club_text_net_error))
        })

        //删除某条公告
        produce(DELETE, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.delAnnouncement(clubId, deleteId).map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { iteractor, reply ->
            if (TextUtils.isEmpty(reply.errorMsg)) {
                //重新加载页面数据
                load()
            } else {
                // The non-null assertion holds here because isEmpty returned false, which means
                // errorMsg is neither null nor empty.
                iteractor.onShowFailure(reply.errorMsg!!)
            }
        }, BiConsumer { iteractor, throwable ->
            //onFailure
            iteractor.onShowFailure((throwable as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.club_text_net_error))
        })

        //发布公告
        produce(PUBLISH, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.addAnnouncement(clubId, pubContent, pubUrl).map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { iteractor, reply ->
            if (TextUtils.isEmpty(reply.errorMsg)) {
                //重新加载页面数据
                load()
            } else {
                iteractor.onShowFailure(reply.errorMsg!!)
            }
        }, BiConsumer { iteractor, throwable ->
            //onFailure
            iteractor.onShowFailure((throwable as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.club_text_net_error))
        })
    }

    fun setParam(clubId: Int) {
        this.clubId = clubId
    }

    fun load() {
        // The success consumer appends to listData rather than replacing it, so without this clear
        // a reload would duplicate the header and items.
        listData.clear()
        this.start(LOAD)
    }

    fun delete(aid: Int) {
        deleteId = aid
        this.start(DELETE)
    }

    fun publish(content: String, url: String) {
        pubContent = content
        pubUrl = url
        this.start(PUBLISH)
    }

}
