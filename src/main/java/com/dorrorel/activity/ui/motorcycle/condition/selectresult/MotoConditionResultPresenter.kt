/*
 * Loads paged motorcycle search results for the selected conditions, city, price and sort order,
 * and pushes them to a MotoConditionResultInteractor view. onCreate registers a refresh request
 * under the id REFRESH and a load-more request under MORE. loadData rebuilds req from
 * mSelectConditions, resets offset and starts REFRESH, while next starts MORE. Both requests share
 * offset and advance it by limit only when a page is not empty. Removing or replacing conditions
 * updates the view, and only removal also reloads from the first page.
 */
package com.dorrorel.activity.ui.motorcycle.condition.selectresult

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity.SortItem
import com.dorrorel.activity.ui.motorcycle.MotoService
import com.dorrorel.activity.ui.motorcycle.condition.MotoConditionHelper
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity.MoreSelectResult
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity.MotoConditionReq
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.configuration.sGetApplication
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.lib.rx.BasePresenter

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import java.util.ArrayList

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class MotoConditionResultPresenter : BasePresenter<MotoConditionResultInteractor>() {

    private var cityId: Int = 0
    /**
     * Paging position sent with each request. loadData resets it to 0, and each non-empty page
     * raises it by limit, so it goes 0, then 20, then 40.
     */
    private var offset: Int = 0
    private var sortList: List<String>? = null

    private val REFRESH = -1

    private val MORE = -2
    private var mSelectConditions = arrayListOf<CarCondition>()
    private val priceCondition = CarCondition()
    private val sortItems = arrayListOf<SortItem>()
    private val req = MotoConditionReq()
    private val mService = sGetConfiguration("retrofit") as Retrofit
    private val mCityMemory: CityMemory
    private val mApiService: MotoService
    private var action = 2
    private var limit = 20

    private var cityName: String = ""

    /**
     * The service is built in init from the Retrofit instance registered as "retrofit", so it
     * exists before onCreate registers the requests.
     */
    init {
        mService.create(MotoService::class.java).let {
            mApiService = it
        }
        mCityMemory = CityMemory()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRefreshRequest()
        createNextRequest()
        initSortListData()
        // Setting cityId after the requests are registered still works. Each factory lambda reads
        // cityId, offset and req when it runs, not when it is built.
        cityId = mCityMemory.cityId.toInt()
        cityName = mCityMemory.cityName
        priceCondition.attribute = "price"
        // The default sort of 1 equals the id given to the first sort tab, which is the one
        // preselected.
        req.sortType = 1
    }

    fun setIntenData(price: String?, conditions: List<CarCondition>?) {
        req.selectPrice = price
        if (conditions != null) {
            mSelectConditions = conditions as ArrayList<CarCondition>
        }
    }

    fun loadData() {
        offset = 0
        // These helpers copy mSelectConditions into req, so changed conditions only reach the
        // server after this call.
        MotoConditionHelper.bulidReq(mSelectConditions, req)
        MotoConditionHelper.bulidBrandReq(mSelectConditions, req)
        start(REFRESH)
    }

    fun next() = start(MORE)

    private fun createRefreshRequest() {
        produce(REFRESH, Factory<Observable<MoreSelectResult>> {
            mApiService.getSelectResult(action,
                    cityId, req.sortType,
                    offset, limit,
                    req.pbid, req.type,
                    req.production,
                    req.cylinder, req.cooling,
                    req.cyarrange, req.disl,
                    req.selectPrice, false).async().convert()
        }, BiConsumer<MotoConditionResultInteractor, MoreSelectResult> { view: MotoConditionResultInteractor, data: MoreSelectResult ->
            if (data.motoList == null || data.motoList.size <= 0) {
                // A null or empty list reports onEmpty and leaves offset unchanged.
                view.onEmpty()
            } else {
                offset += limit
                val list = data.motoList
                // hasMore arrives as an int and only 1 means more pages. carsNum is passed on as
                // the total count.
                view.onRefreshSuccess(list, data.carsNum, data.hasMore == 1)
            }
        }, BiConsumer { view: MotoConditionResultInteractor, _: Throwable ->
            view.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }

    private fun createNextRequest() {
        produce(MORE, Factory<Observable<MoreSelectResult>> {
            mApiService.getSelectResult(action,
                    cityId, req.sortType,
                    offset, limit,
                    req.pbid, req.type,
                    req.production,
                    req.cylinder, req.cooling,
                    req.cyarrange, req.disl,
                    req.selectPrice, false).async().convert()
        }, BiConsumer<MotoConditionResultInteractor, MoreSelectResult> { view: MotoConditionResultInteractor, data: MoreSelectResult ->
            if (data.motoList == null || data.motoList.size <= 0) {
                // An empty page is dropped with no callback and offset stays put, so the next call
                // asks for the same offset again.
                return@BiConsumer
            }
            offset += limit
            view.onMoreSuccess(data.motoList, data.hasMore == 1)
        }, BiConsumer { view: MotoConditionResultInteractor, _: Throwable -> view.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error)) })

    }


    private fun initSortListData() {
        sGetApplication().resources.getStringArray(R.array.moto_sort_text).asList().let {
            sortList = it
        }
    }

    fun removeSelects(carCondition: CarCondition, view: MotoConditionResultInteractor) {
        mSelectConditions.remove(carCondition)
        // Dropping the price condition also clears the price sent in req.
        if (carCondition.attribute == "price") {
            req.selectPrice = null
        }
        view.updateSelects(mSelectConditions, false)
        // The view is told with removed set to false before the reload restarts from offset 0.
        loadData()
    }

    fun getCarConditionReq(): MotoConditionReq {
        return req
    }

    fun setSortType(sortType: Int) {
        req.sortType = sortType
    }


    fun getSelectConditions(): List<CarCondition> {
        return mSelectConditions

    }

    fun setSelectConditions(conditions: List<CarCondition>, view: MotoConditionResultInteractor) {
        // Unlike removeSelects, this only notifies the view, with true, and does not reload.
        // loadData must run before the new list takes effect.
        mSelectConditions = conditions as ArrayList<CarCondition>
        view.updateSelects(mSelectConditions, true)

    }

    fun getSortTabList(): List<SortItem> {
        var i = 0
        val size = sortList?.size
        // The tabs are built only on the first call after onCreate has loaded the sort array.
        // Later calls return the same list.
        if (size != null && sortItems.isEmpty()) {
            while (i < size) {
                val sortItem = SortItem()
                sortItem.selected = i == 0
                sortItem.title = sortList!![i]
                // The id is taken before i is incremented, so ids start at 1. With three titles
                // the ids are 1, 2 and 3, and only the first is selected.
                sortItem.id = 1 + i++
                sortItems.add(sortItem)
            }
        }
        return sortItems

    }

    fun resetSortTabSelect(sortItem: SortItem) {
        for (item in sortItems) {
            // Matching is by id, so the argument can be any SortItem that carries the wanted id.
            // Every other tab is deselected.
            item.selected = item.id == sortItem.id
        }
    }

    fun setReqPrice(reqPrice: String?) {
        req.selectPrice = reqPrice
    }

    fun getCityName(): String {
        // The name is read from CityMemory in onCreate and is empty before that.
        return cityName
    }
}
