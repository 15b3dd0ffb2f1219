/*
 * Backs a brand picker for motorcycle filter conditions by fetching a letter-grouped brand list
 * from MotoService and keeping the user's chosen brands in brandSelects. onCreate registers two
 * restartable requests, a cache one and a refresh one, which loadCache and loadData later start by
 * id. Both success paths flag fetched brands whose id matches a held selection, store the result
 * in letters and push the letters and selections to the view. The remaining methods change
 * brandSelects and the flags in letters together, then hand both to the given interactor.
 */
package com.dorrorel.activity.ui.motorcycle.condition.brandcondition

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.CarConditionReq
import com.dorrorel.activity.ui.motorcycle.MotoService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.CarBrand
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.lib.rx.BasePresenter

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class MotoBrandConditionPresenter : BasePresenter<MotoBrandConditionInteractor>() {
    /**
     * Set only by the cache request's success callback, never reset here.
     */
    var isCacheSuccess = false

    private var selects: List<CarCondition>? = null

    /**
     * Restartable ids shared by produce in the create methods and start in loadCache and loadData.
     */
    private val REFRESH = -1
    private val CACHE = -2

    /**
     * Passed to every getBrandList request and not changed in the shown code.
     */
    private var type = 1

    /**
     * Holds only conditions whose attribute is "brand", and is handed out directly by
     * getSelectConditions and the update calls rather than as a copy.
     */
    private val brandSelects: ArrayList<CarCondition> = ArrayList()

    private var req = CarConditionReq()
    private val mService: MotoService = sGetConfiguration<Retrofit>("retrofit").create(MotoService::class.java)
    private var letters: List<CarBrands.Letter> = ArrayList()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Both requests must be registered here before loadCache or loadData can start them.
        createCacheRequest()
        createRefreshRequest()
    }

    //    设置选中条件
    fun setSelects(selects: ArrayList<CarCondition>?) {
        if (selects != null) {
            this.selects = selects
            getBrandList(selects)
        }
    }

    /**
     * @param selects
     * 遍历筛选项 取出品牌
     */
    private fun getBrandList(selects: List<CarCondition>): List<CarCondition> {
        // brandSelects is cleared first, so each call replaces what is held with its "brand"
        // entries.
        brandSelects.clear()
        for (c in selects) {
            if ("brand" == c.attribute) {
                brandSelects.add(c)
            }
        }
        return brandSelects
    }

    //    传参
    fun setReq(req: CarConditionReq) {
        this.req = req
    }

    fun getSelectConditions(): List<CarCondition> {
        return brandSelects
    }

    //    载入缓存
    fun loadCache() {
        start(CACHE)
    }

    fun loadData() {
        start(REFRESH)
    }

    private fun createCacheRequest() {
        // A cache failure does nothing, so isCacheSuccess stays false and no error reaches the
        // view.
        produce(CACHE, Factory<Observable<CarBrands>> { mService.getBrandList(type).async().convert() },
                BiConsumer { view, carBrands ->
                    isCacheSuccess = true
                    letters = setSelectedStatus(carBrands.letters)
                    view.onRefreshSuccess(letters)
                    view.updateSelects(brandSelects)
                }, BiConsumer { _, _ -> })
    }

    //    标记已选中的品牌
    private fun setSelectedStatus(carBrands: List<CarBrands.Letter>): List<CarBrands.Letter> {

        // Only ever sets flags to true, so a stale true from an earlier pass is not cleared here;
        // with brandSelects ids [5] and a letter holding brands 3 and 5, only brand 5 is flagged.
        for (a in brandSelects.indices) {
            for (i in carBrands.indices) {
                for (j in carBrands[i].brands.indices) {
                    if (brandSelects[a].id == carBrands[i].brands[j].id) {
                        carBrands[i].brands[j].isSelected = true
                    }
                }
            }
        }
        return carBrands
    }

    //    请求
    private fun createRefreshRequest() {
        produce(REFRESH, Factory<Observable<CarBrands>> { mService.getBrandList(type).async().convert() },
                BiConsumer { view, carBrands ->
                    letters = setSelectedStatus(carBrands.letters)
                    view.onRefreshSuccess(letters)
                    view.updateSelects(brandSelects)
                }, BiConsumer { view, _ ->
            view.onRefreshFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        })
    }

    fun isCacheSuccessed(): Boolean = isCacheSuccess

    //    删除选中条件
    fun removeSelects(carCondition: CarCondition, interactor: MotoBrandConditionInteractor) {
        brandSelects.remove(carCondition)
        interactor.updateSelects(brandSelects)
        // Clears the flag on every brand with that id, in whatever letter it appears.
        for (i in letters.indices) {
            for (j in letters[i].brands.indices) {
                if (carCondition.id == letters[i].brands[j].id) {
                    letters[i].brands[j].isSelected = false
                }
            }
        }
        interactor.updateData(letters)
    }

    //    设置选中品牌
    fun setSelectBrand(selectData: CarBrand, interactor: MotoBrandConditionInteractor) {
        // A selected brand becomes a new "brand" condition appended to the end, and the view is
        // told to move to that position.
        if (selectData.isSelected) {
            val conditon = CarCondition().apply {
                id = selectData.id
                attribute = "brand"
                value = selectData.name
            }

            brandSelects.add(conditon)
            interactor.updateSelectsToPosition(brandSelects)
        } else {
            // Walking backwards keeps removeAt from shifting unvisited entries, so duplicates all
            // go; ids [2,7,7] with 7 leave [2].
            for (i in brandSelects.indices.reversed()) {
                if (selectData.id == brandSelects[i].id) {
                    brandSelects.removeAt(i)
                }
            }
            interactor.updateSelects(brandSelects)
        }
    }

    fun resetSelects(interactor: MotoBrandConditionInteractor) {
        brandSelects.clear()
        interactor.updateSelects(brandSelects)
        for (i in letters.indices) {
            for (data in letters[i].brands) {
                data.isSelected = false
            }
        }
        interactor.updateData(letters)
        // Scrolls back to the top after every flag and selection is cleared.
        interactor.toTop()
    }
}
