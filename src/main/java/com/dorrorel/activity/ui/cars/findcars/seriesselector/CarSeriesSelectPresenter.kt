/*
 * Loads a brand's car series through two restartable requests, one calling the service with true
 * and one with false, and turns the response into a flat list of headers and series for the view.
 * Both requests lead to showData, which stores the response in seriesSelectResp and fills the
 * shared list field. setSelectLevel later rebuilds that same list from the stored response without
 * a new request. setBrandInfo has to run before loadData or loadCache, because the factories read
 * mBrandId only when a request starts.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.FindCarService
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.CarBrandInfoNew
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.CarsLevelItem
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.LevelListItem
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.SeriesGroupBaseData
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.SeriesSelectResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.lib.rx.BasePresenter

import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class CarSeriesSelectPresenter : BasePresenter<CarSeriesSelectInteractor>() {

    /**
     * Request ids. onCreate registers a factory under each one, and loadData or loadCache restarts
     * the matching request.
     */
    private val REFRESH = -1
    private val CACHE = 2

    private val mService: FindCarService =
        sGetConfiguration<Retrofit>("retrofit")!!.create(FindCarService::class.java)
    var mBrandId = 0
    var mBrandName = ""
    /**
     * One list instance is reused. Every rebuild clears it, and the view is handed the same object
     * each time.
     */
    val list = ArrayList<SeriesGroupBaseData>()
    var seriesSelectResp: SeriesSelectResp? = null
    /**
     * Group names in first-seen order across every response shown. Entries are only ever added, so
     * they set the group order for all later builds.
     */
    var saleSort: ArrayList<String> = ArrayList()
    var unSaleSort: ArrayList<String> = ArrayList()


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Both requests are registered here, so start(REFRESH) and start(CACHE) can run them.
        createCacheRequest()
        createRefreshRequest()
    }

    fun loadData() {
        start(REFRESH)
    }

    fun loadCache() {
        start(CACHE)
    }

    fun setBrandInfo(brandId: Int, brandName: String) {
        this.mBrandId = brandId
        this.mBrandName = brandName
    }

    private fun createCacheRequest() {
        produce(
            CACHE,
            Factory {
                // Differs from the refresh request only in passing true. A result goes to
                // showData, and errors are dropped.
                mService.getCarSeriesList(mBrandId, true)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
            },
            BiConsumer<CarSeriesSelectInteractor, SeriesSelectResp> { view, result ->
                result?.let { showData(it, view) }
            },
            BiConsumer { interactor, e ->
                // failures while reading the cache are ignored
            })
    }

    private fun createRefreshRequest() {
        produce(
            REFRESH,
            Factory {
                mService.getCarSeriesList(mBrandId, false)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
            },
            BiConsumer { view, result ->
                if (result != null) {
                    // The refresh request expects a body. A null body is handled like a failure.
                    showData(result, view)
                } else {
                    // Shows the network error text, the same as the error callback below.
                    showErrorMsg(view)
                }
            },
            BiConsumer { view, e ->
                showErrorMsg(view)
            })
    }

    private fun showData(result: SeriesSelectResp?, view: CarSeriesSelectInteractor) {
        seriesSelectResp = result
        if (result != null) {
            result.carBrandInfo?.let {
                view.showBrandInfo(it)
            }
            result.carsLevel?.let {
                view.showLevelList(initLevelData(it))
            }
            // When the response has neither list, this block is skipped and the view keeps its
            // previous series list.
            if (result.saleSubLevelList != null || result.unSaleSubLevelList != null) {
                // The contains check keeps each bname once. With saleSort [A] and new names B then
                // A, the order becomes [A, B].
                result.saleSubLevelList?.forEachIndexed { index, item ->
                    if (!saleSort.contains(item.bname))
                        saleSort.add(item.bname)
                }
                result.unSaleSubLevelList?.forEachIndexed { index, item ->
                    if (!unSaleSort.contains(item.bname))
                        unSaleSort.add(item.bname)
                }
                bulidSaleSubLevelList(list, result.saleSubLevelList, result.unSaleSubLevelList)
                view.showCarSeriesList(list)
            }
        }
    }

    /**
     * Clears every level, then marks only the first one as selected. An empty list is returned
     * unchanged.
     */
    private fun initLevelData(carsLevel: List<CarsLevelItem>): List<CarsLevelItem> {
        carsLevel.forEach {
            it.isSelected = false
        }
        if (!carsLevel.isEmpty())
            carsLevel.first().isSelected = true
        return carsLevel
    }

    private fun showErrorMsg(view: CarSeriesSelectInteractor) {
        view.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
    }

    private fun bulidSaleSubLevelList(
        list: MutableList<SeriesGroupBaseData>,
        saleSubLevelList: List<LevelListItem>?,
        unSaleSubLevelList: List<LevelListItem>?
    ) {
        // Clearing here makes the method safe to call again on the shared list.
        list.clear()
        // Example: saleSort [A, B], sale items A(a1, a2) and B(b1), unsale item C(c1). The result
        // is [header A, a1, a2, header B, b1, divider, header C, c1].
        if (saleSubLevelList != null && !saleSubLevelList.isEmpty()) {
            bulidList(saleSubLevelList, saleSort, list)
        }
        if (unSaleSubLevelList != null && !unSaleSubLevelList.isEmpty()) {
            // The divider is added only when sale groups already produced rows. A brand with only
            // unsale groups therefore starts directly with its first header.
            if (list.size > 0) {
                val bean = SeriesGroupBaseData()
                bean.type = 1
                bean.title =
                    sGetApplicationContext().getString(R.string.text_examine_unsale_cars_series)
                list.add(bean)
            }
            bulidList(unSaleSubLevelList, unSaleSort, list)
        }
    }

    private fun bulidList(
        saleSubLevelList: List<LevelListItem>,
        subLevelList: ArrayList<String>,
        list: MutableList<SeriesGroupBaseData>
    ) {
        // Order follows the sort list, not the response. Each name gets a type 2 header, followed
        // by the series of every item whose bname equals it.
        for (sort in subLevelList.indices) {
            val bean = SeriesGroupBaseData()
            bean.type = 2
            bean.title = subLevelList[sort]
            list.add(bean)
            saleSubLevelList.forEachIndexed { index, it ->
                if (subLevelList[sort] == it.bname) {
                    if (it.seriesList != null)
                        list.addAll(it.seriesList)
                }
            }
        }
    }

    val brandInfo: CarBrandInfoNew?
        get() = seriesSelectResp?.carBrandInfo

    fun setSelectLevel(data: CarsLevelItem, interactor: CarSeriesSelectInteractor) {
        list.clear()
        // Level id -1 rebuilds the full grouped list. If no response has been stored yet, both
        // sources are null and the view receives an empty list.
        if (data.levelId == -1) {
            bulidSaleSubLevelList(
                list,
                seriesSelectResp?.saleSubLevelList,
                seriesSelectResp?.unSaleSubLevelList
            )
        } else {
            selectSubLevelList(
                data.levelId,
                list,
                seriesSelectResp?.saleSubLevelList,
                seriesSelectResp?.unSaleSubLevelList
            )
        }
        interactor.showCarSeriesList(list)
    }

    private fun selectSubLevelList(
        levelId: Int,
        list: ArrayList<SeriesGroupBaseData>,
        saleSubLevelList: List<LevelListItem>?,
        unSaleSubLevelList: List<LevelListItem>?
    ) {
        // Unlike the full build, groups keep the response order here, and each item whose
        // subLevelId matches gets its own header.
        if (saleSubLevelList != null && !saleSubLevelList.isEmpty()) {
            saleSubLevelList.forEachIndexed { index, item ->
                if (levelId == item.subLevelId) {
                    val bean = SeriesGroupBaseData()
                    bean.type = 2
                    bean.title = item.bname
                    list.add(bean)
                    if (!item.seriesList.isEmpty()) {
                        list.addAll(item.seriesList)
                    }
                }
            }
        }
        if (unSaleSubLevelList != null && !unSaleSubLevelList.isEmpty()) {
            // flagUnSale ensures the divider is added at most once.
            var flagUnSale = false
            unSaleSubLevelList.forEachIndexed { index, item ->
                if (levelId == item.subLevelId) {
                    // The divider goes in before the first matching unsale item, and only if sale
                    // rows were already added.
                    if (!flagUnSale && list.size > 0) {
                        val bean = SeriesGroupBaseData()
                        bean.type = 1
                        bean.title =
                            sGetApplicationContext().getString(R.string.text_examine_unsale_cars_series)
                        list.add(bean)
                        flagUnSale = true
                    }
                    val bean = SeriesGroupBaseData()
                    bean.type = 2
                    bean.title = item.bname
                    list.add(bean)
                    if (!item.seriesList.isEmpty()) {
                        list.addAll(item.seriesList)
                    }
                }
            }
        }
    }
}
