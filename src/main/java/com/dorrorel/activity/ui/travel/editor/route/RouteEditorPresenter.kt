/*
 * Drives a route editor and keeps its draft in step with the route data. In onCreate the presenter
 * registers two network requests: publish verification, and a lookup that sends the current
 * address list as JSON. Both run only when startVerification or startSetGdPoi is called.
 * setDataFromIntent loads the draft into a RouteEditReq, builds the day-by-day route list and
 * pushes it to the view. buildDraft later copies edited values back onto the same draft. Location
 * fields hold the selected day's address list so that added search results land in that list
 * before the view is told to refresh.
 */
package com.dorrorel.activity.ui.travel.editor.route

import android.os.Bundle

import com.google.gson.Gson
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.ApiService.PublishVerifyService
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditHeader
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditReq
import com.dorrorel.activity.ui.travel.routeeditor.entity.SetGdPoiResp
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

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class RouteEditorPresenter : BasePresenter<RouteEditorInteractor>(){

    /**
     * Request ids passed to start(). The two values must stay distinct so each start call runs its
     * own registered request.
     */
    private val VERIFY_CODE_REQUEST = -1
    private val SET_GD_POI = 1
    private val mService: PublishVerifyService
    /**
     * Stays null until setDataFromIntent runs. Until then the verification request sends forumId
     * 0, and buildDraft does nothing.
     */
    private var mDraft: Draft? = null

    private var editHeader: RouteEditHeader? = null

    init {
        mService = RetrofitManager.retrofit.create(PublishVerifyService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    /**
     * Both factories build their observables lazily, so mDraft and mAddressList are read each time
     * a request starts, not when it is registered here.
     */
    private fun makeRequest() {
        produce<PublishVerification>(
                VERIFY_CODE_REQUEST,
                Strategy.DELIVER_ONLY_ONCE,
                Factory { mService.getVerification(mDraft?.forumId ?: 0).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                BiConsumer { routeEditorInteractor, publishVerification ->
                    if (publishVerification != null) {
                        // Results that arrive as null are dropped silently, so the view gets
                        // neither success nor failure for them.
                        routeEditorInteractor.onLoadSuccess(publishVerification)
                    }
                },
                BiConsumer { routeEditorInteractor, throwable ->
                    routeEditorInteractor.onLoadFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        // Its failure handler is the same as the verification one and ignores the throwable, so
        // the view gets the same generic network-error text and cannot tell which request failed.
        produce<SetGdPoiResp>(SET_GD_POI, Strategy.DELIVER_ONLY_ONCE,
                Factory {mService.setgdpoi(Gson().toJson(mAddressList)).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())  },
                BiConsumer { routeEditorInteractor, setGdPoiResp ->
                    if (setGdPoiResp != null) {
                        routeEditorInteractor.setGdPoiSuccess(setGdPoiResp)
                    }
                },
                BiConsumer { routeEditorInteractor, throwable -> routeEditorInteractor.onLoadFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
    }

    /**
     * A null draft is replaced by a new Draft, so mDraft is non-null from here on.
     */
    fun setDataFromIntent(interactor: RouteEditorInteractor, draft: Draft?) {

        mDraft = draft ?: Draft()

        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.writableDatabase
        val daoMaster = DaoMaster(db)
        val daoSession = daoMaster.newSession()

        // The draft is attached to a greenDAO session on the app's writable database, so it can
        // later be saved through that session.
        mDraft?.__setDaoSession(daoSession)

        // 初始化 RouteEditHelper.java 需要的publishData数据
        val publishData = RouteEditReq()
        publishData.startingTime = mDraft?.startingTime
        publishData.playDays = mDraft?.playDays
        publishData.everySpend = mDraft?.everySpend
        publishData.brandName = mDraft?.brandName
        // Brand and series ids default to 0 when the draft is missing, while the other copied
        // fields may stay null.
        publishData.brandId = mDraft?.brandId ?: 0
        publishData.seriesName = mDraft?.seriesName
        publishData.seriesId = mDraft?.seriesId ?: 0

        publishData.categoryList = mDraft?.categoryInfo

        publishData.tripRoutes = mDraft?.tripRoute

        // The day count is taken from RouteEditHelper after the list is built, not worked out from
        // data, so keep these two calls in this order.
        val data = RouteEditHelper.initNewTravelRouteData(publishData)
        interactor.showData(data, RouteEditHelper.getDayNum())
    }

    fun setRouteEditHeader(routeEditHeader: RouteEditHeader?) {
        editHeader = routeEditHeader
    }

    /**
     * Returns only what setRouteEditHeader last stored, and null before any call.
     */
    fun getRouteEditHeader(): RouteEditHeader? = editHeader

    // 被选中的item的地址信息
    private var mLocationList: ArrayList<SearchLocationItem>? = null
    // 当前行程天的位置
    private var mDayPosition: Int = 2

    /**
     * 添加新的地址信息
     */
    fun addSearchLocation(item: SearchLocationItem?, interactor: RouteEditorInteractor) {
        // If setItemLocationInfo has not been called, the list is null and the item is not stored.
        // The view is still told to refresh mDayPosition, which defaults to 2.
        if (item != null) {
            mLocationList?.add(item)
            // Example: after setItemLocationInfo(list, 3), adding an item grows that same list
            // object by one and calls updateAddLocationInfo(3).
            interactor.updateAddLocationInfo(mDayPosition)
        }
    }

    /**
     * 设置默认地址信息
     */
    fun setItemLocationInfo(item: ArrayList<SearchLocationItem>, position: Int) {
        // The caller's list is kept by reference, so later additions also change the caller's
        // list.
        mLocationList = item
        mDayPosition = position

    }

    /**
     * 存储Draft
     */
    fun buildDraft(publishData: RouteEditReq) {

        // This mirrors the field copy in setDataFromIntent in the reverse direction. It only
        // changes the in-memory draft and writes nothing to the database here.
        mDraft?.brandId = publishData.brandId
        mDraft?.brandName = publishData.brandName
        mDraft?.seriesId = publishData.seriesId
        mDraft?.seriesName = publishData.seriesName
        mDraft?.startingTime = publishData.startingTime?.let { it }
        mDraft?.playDays = publishData.playDays
        mDraft?.everySpend = publishData.everySpend

        mDraft?.categoryInfo = publishData.categoryList

        mDraft?.tripRoute = publishData.tripRoutes

    }

    /**
     * Before setDataFromIntent, each call returns a new Draft that is not stored and not attached
     * to a session.
     */
    fun getDraft() = mDraft ?: Draft()

    fun startVerification() {
        // The verification request sends whatever forumId mDraft holds at this moment, so call
        // setDataFromIntent first.
        start(VERIFY_CODE_REQUEST)
    }

    // 地址列表
    private var mAddressList: ArrayList<SearchLocationItem>? = null
    fun startSetGdPoi(addressList: ArrayList<SearchLocationItem>) {
        // The list must be set before start because the SET_GD_POI factory serializes mAddressList
        // when it runs.
        mAddressList = addressList
        start(SET_GD_POI)
    }

    /**
     * Returns a fixed JSON array of 14 objects, each with a categoryId and a categoryName. The ids
     * run from 1000649 to 1000663, with 1000656 absent.
     */
    fun getDefaultLabelData(): String =
                "[\n" +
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
