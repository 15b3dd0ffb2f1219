/*
 * Drives the route editor by holding the Draft being edited, filling the view's list from it,
 * writing edits back into it, and fetching publish verification over the network.
 * setDataFromIntent creates mDraft, and buildDraft, getDraft and the verification request all read
 * it. The request is registered in onCreate and started by startVerification, and its result
 * reaches the view through the interactor. Location picks go into the list and day position
 * supplied by setItemLocationInfo.
 */
package com.dorrorel.activity.ui.travel.routeeditor

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.ApiService.PublishVerifyService
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditHeader
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditReq
import com.dorrorel.activity.ui.travel.routeeditor.helper.RouteEditHelper
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.PublishVerification
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import nucleus5.presenter.Factory

class RouteEditPresenter : BasePresenter<RouteEditInteractor>() {
    /**
     * Id under which makeRequest registers the verification request and startVerification starts
     * it.
     */
    private val VERIFY_CODE_REQUEST = -1

    private val mService: PublishVerifyService
    private var editHeader: RouteEditHeader? = null
    private var mDraft: Draft?=null
    /**
     * Same list object the caller passed to setItemLocationInfo, so additions also appear in the
     * caller's list; null until then.
     */
    private var mLocationList:ArrayList<SearchLocationItem>?=null
    /**
     * Day index passed to updateAddLocationInfo; 2 until setItemLocationInfo supplies one.
     */
    private var mDayPosition:Int=2

    init {
        mService = RetrofitManager.retrofit.create(PublishVerifyService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the verification request whenever the presenter is created; startVerification
        // starts it by the same id.
        makeRequest()
    }

    private fun makeRequest() {
        // The factory body reads mDraft when it runs, so it sends the forumId of the draft held at
        // that moment, or 0 if there is none. On failure the error is dropped and the view gets a
        // generic network error string; a null result reaches no callback.
        produce(VERIFY_CODE_REQUEST, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<PublishVerification>> {
            mService.getVerification(mDraft?.forumId ?: 0L).map(ResultFunc()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { v, r ->
            r?.let { v.onLoadSuccess(it) }
        }, BiConsumer { v, e ->
            v.onLoadFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    fun setDataFromIntent(interactor: RouteEditInteractor,  draft: Draft?) {
        // A missing draft becomes a new empty Draft, so buildDraft and getDraft work on it
        // afterwards.
        mDraft = draft?:Draft()
        val db = AppSQLiteOpenHelper.getHelper(sGetApplicationContext()).writableDatabase
        val daoMaster = DaoMaster(db)
        // Attaches a DAO session over the app's writable database to the draft.
        mDraft?.__setDaoSession(daoMaster.newSession())
        val req = RouteEditReq().apply {
            startingTime=mDraft?.startingTime
            playDays= mDraft?.playDays
            everySpend= mDraft?.everySpend
            brandName=mDraft?.brandName
            // Null ids default to 0 here; buildDraft copies the ids back as they are.
            brandId= mDraft?.brandId?:0
            seriesName=mDraft?.seriesName
            seriesId= mDraft?.seriesId?:0
            categoryList=mDraft?.categoryInfo
            tripRoutes=mDraft?.tripRoute
        }
        val listData = RouteEditHelper.initListData(req)
        // The day count is read from the helper only after initListData has been given req.
        interactor.showData(listData, RouteEditHelper.getDayNum())
    }

    fun setRouteEditHeader(data: RouteEditHeader) {
        this.editHeader=data

    }

    fun getRouteEditHeader(): RouteEditHeader? {
        return editHeader
    }

    fun addSearchLocation(searchLocationItem:SearchLocationItem?, interactor: RouteEditInteractor) {
        // A null item does nothing. If setItemLocationInfo has not run, mLocationList is null and
        // nothing is added, yet the view is still notified with the default day position 2.
        searchLocationItem?.apply {
            mLocationList?.add(this)
            interactor.updateAddLocationInfo(mDayPosition)
        }
    }

    fun setItemLocationInfo(locationList: ArrayList<SearchLocationItem>, dayPosition: Int) {
        mLocationList=locationList
        mDayPosition=dayPosition
    }

    fun buildDraft(publishData: RouteEditReq) {
        // Does nothing if setDataFromIntent never ran, since mDraft is then null; otherwise
        // overwrites the draft's fields from the edited request, mirroring the copy in
        // setDataFromIntent.
        mDraft?.apply {
            this.brandId = publishData.brandId
            this.brandName = publishData.brandName
            this.seriesId = publishData.seriesId
            this.seriesName = publishData.seriesName
            this.startingTime = publishData.startingTime
            this.playDays = publishData.playDays
            this.everySpend = publishData.everySpend
            this.categoryInfo = publishData.categoryList
            this.tripRoute = publishData.tripRoutes


        }
    }
    fun getDraft(): Draft {
          // The fallback Draft is not stored, so edits to it are lost on the next call.
          return mDraft?:Draft()
    }

    fun startVerification() {
        // Runs the request registered in makeRequest under the same id.
        start(VERIFY_CODE_REQUEST)
    }

    fun getDefaultLabelData():String{
        // Returns a fixed JSON array of fourteen objects, each with a categoryId and a
        // categoryName; the ids run from 1000649 to 1000663 with 1000656 absent.
        return "[\n" +
                "    {\n" +
                "        \"categoryId\":1000649,\n" +
                "        \"categoryName\":\"亲子\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000650,\n" +
                "        \"categoryName\":\"情侣\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000651,\n" +
                "        \"categoryName\":\"跟团游\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000652,\n" +
                "        \"categoryName\":\"家庭游\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000653,\n" +
                "        \"categoryName\":\"独自旅行\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000654,\n" +
                "        \"categoryName\":\"自驾游\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000655,\n" +
                "        \"categoryName\":\"自由行\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000657,\n" +
                "        \"categoryName\":\"当地游\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000658,\n" +
                "        \"categoryName\":\"邮轮\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000659,\n" +
                "        \"categoryName\":\"定制旅游\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000660,\n" +
                "        \"categoryName\":\"城市景点\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000661,\n" +
                "        \"categoryName\":\"自然景观\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000662,\n" +
                "        \"categoryName\":\"遗址古迹\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"categoryId\":1000663,\n" +
                "        \"categoryName\":\"海岛游\"\n" +
                "    }\n" +
                "]"

    }
}
