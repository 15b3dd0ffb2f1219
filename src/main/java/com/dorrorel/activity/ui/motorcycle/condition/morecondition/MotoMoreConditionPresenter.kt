/*
 * Runs the motorcycle "more conditions" filter screen: it loads condition groups from MotoService
 * (cached copy, then fresh), adds a brand entry and a local price entry, and gives the combined
 * contentList to the view. The user's choices live in selects and are mirrored as isSelected flags
 * on contentList items by resetting every flag and then re-marking matches. After each change to
 * the choices, req is rebuilt through MotoConditionHelper and a NUMBER request asks the server how
 * many results match. Most changes also send a "condition_select_car" analytics event that
 * describes the current selects.
 */
package com.dorrorel.activity.ui.motorcycle.condition.morecondition

import android.os.Bundle
import android.util.Log

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.entity.PopPriceItem
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.ConditionItem
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.Conditions
import com.dorrorel.activity.ui.motorcycle.MotoService
import com.dorrorel.activity.ui.motorcycle.condition.MotoConditionHelper
import com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity.MotoConditionReq
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.configuration.sGetApplication
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.CarCondition
import com.dorrorel.lib.rx.BasePresenter
import com.zhuge.analysis.stat.ZhugeSDK

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit

/**
 * View callbacks reach MotoMoreConditionInteractor in two ways: the produce handlers receive it as
 * a view argument, and the public methods take it as an explicit parameter.
 */
class MotoMoreConditionPresenter : BasePresenter<MotoMoreConditionInteractor>() {

    /**
     * Request ids for produce and start; the three values are distinct so each registered request
     * can be told apart.
     */
    private val CACHE = -0x01
    private val REFRESH = -0x02
    private val NUMBER = -0x03

    private var cityId: Int = 0
    private var offset: Int = 0
    private var limit: Int = 0
    private var action: Int = 0
    private var isCacheSuccess: Boolean = false //是否缓存成功
    /**
     * The list the view renders: brand entry first, then the server groups, with the price entry
     * inserted at index 2.
     */
    private var contentList = ArrayList<Conditions>()
    /**
     * Filled once by getPriceList in onCreate and attached by reference to each price entry's
     * popPriceItems, so its isSelected flags are shared across refreshes.
     */
    private var priceList = ArrayList<PopPriceItem>()
    /**
     * The current user choices, one CarCondition per chosen value; brand and price entries sit
     * here alongside server-group entries.
     */
    private var selects = ArrayList<CarCondition>()
    /**
     * Holds the query parameters for the NUMBER request; outside code can replace it only through
     * setReq.
     */
    var req = MotoConditionReq()
        private set

    /**
     * The service is built when the presenter is constructed, from the "retrofit" configuration
     * entry cast to Retrofit.
     */
    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(MotoService::class.java)
    private var mCityMemory: CityMemory

    init {
        mCityMemory = CityMemory()
        action = 1
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // All three requests are registered here, before loadCache, loadData or loadNumber can
        // call start on their ids.
        createCacheRequest()
        createRefreshRequest()
        createResultNumRequest()
        // priceList must be filled before any condition response arrives, because initPriceData
        // attaches it to the price entry.
        getPriceList()
        // The NUMBER lambda reads cityId when it runs, not when it is registered, so setting the
        // id after createResultNumRequest still works.
        cityId = mCityMemory.cityId.toInt()
    }

    fun loadCache() {
        start(CACHE)
    }

    fun loadData() {
        start(REFRESH)
    }

    fun loadNumber(){
        // Copies selects into req before starting the count; setPriceRequest is the one path that
        // calls start(NUMBER) without this rebuild.
        MotoConditionHelper.bulidReq(selects,req)
        MotoConditionHelper.bulidBrandReq(selects,req)
        start(NUMBER)
    }

    private fun createCacheRequest() {
        produce(CACHE, {
            mService.getMoreConditionData(true).async().convert()
        }, { view, resp ->
            isCacheSuccess = true
            // The steps run in a fixed order (brand entry, server groups with their selection
            // marks, then price at index 2), which gives the layout [品牌, first group, 价格, ...].
            initBrandData()
            contentList.addAll(setSelectedStatus(resp.condition_list))
            initPriceData()
            view.onCacheSuccess(contentList)
        }, { view: MotoMoreConditionInteractor, _: Throwable ->

        })
    }

    /**
     * On success the handler clears contentList before rebuilding it, so fresh data replaces the
     * cached entries instead of being added after them.
     */
    private fun createRefreshRequest() {
        produce(REFRESH, {
            mService.getMoreConditionData(false).async().convert()
        }, { view, resp ->
            contentList.clear()
            initBrandData()
            contentList.addAll(setSelectedStatus(resp.condition_list))
            initPriceData()
            view.onRefreshSuccess(contentList)
        }, { view, _ ->
            view.onRefreshFailure(sGetApplicationContext().getString(R.string.basicui_text_net_error))
        })
    }

    private fun createResultNumRequest() {
        produce(NUMBER, {
            // The query takes action (set to 1 in init), cityId, offset, limit and the current req
            // fields; only carsNum from the result is passed to the view.
            mService.getSelectResult(action, cityId, req.sortType, offset, limit, req.pbid, req.type, req.production,
                    req.cylinder, req.cooling, req.cyarrange, req.disl, req.selectPrice, false).async().convert()
        }, { view, result ->
            view.onResultNumSuccess(result.carsNum)
        }, { view, _ ->
            view.onResultNumFailure(sGetApplicationContext().getString(R.string.text_condition_result_failure))
        })
    }

    /**
     * Builds one PopPriceItem per entry of moto_price_text; the min and max arrays are read at the
     * same index, so they must have at least as many entries or the read throws.
     */
    private fun getPriceList(): List<PopPriceItem> {
        val priceText = sGetApplication().resources.getStringArray(R.array.moto_price_text)
        val priceMins = sGetApplication().resources.getIntArray(R.array.moto_min_price_value)
        val priceMaxs = sGetApplication().resources.getIntArray(R.array.moto_max_price_value)

        for (i in priceText.indices) {
            val priceItem = PopPriceItem()
            priceItem.text = priceText[i]
            priceItem.minDPrice = priceMins[i].toDouble()
            priceItem.maxDPrice = priceMaxs[i].toDouble()
            // The first price option (index 0) starts selected and every other one starts
            // unselected.
            priceItem.isSelected = (i == 0)
            priceList.add(priceItem)
        }
        return priceList
    }

    /**
     * Sets isSelected to true on each item whose group_key matches a chosen attribute and whose id
     * matches the chosen id. It never clears a flag, so callers run resetSelectedStatus first. It
     * returns the same list it was given.
     */
    private fun setSelectedStatus(list: List<Conditions>): Collection<Conditions> {
        for (j in selects.indices) {
            for (i in list.indices) {
                if (selects[j].attribute == list[i].group_key) {
                    //排除品牌和价格
                    if (list[i].group_key != "brand" && list[i].group_key != "price") {
                        // Brand and price groups are skipped; their choices are shown through the
                        // interactor's own brand and price views, not through group_list flags.
                        for (k in list[i].group_list.indices) {
                            if (selects[j].id == list[i].group_list[k].id) {
                                list[i].group_list[k].isSelected = true
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    private fun initPriceData() {
        val condition = Conditions()
        condition.name = "价格"
        condition.group_key = "price"
        condition.popPriceItems = priceList
        // Price is inserted at index 2, after the brand entry and the first server group, e.g.
        // [品牌, A, 价格, B, ...]; with an empty condition_list it is appended after the brand
        // entry.
        contentList.add(minOf(2, contentList.size), condition)
    }

    private fun initBrandData() {
        val condition = Conditions()
        condition.name = "品牌"
        condition.group_key = "brand"
        contentList.add(condition)
    }

    /**
     * Returns the live list itself, so callers see later changes to it.
     */
    fun getSelectConditions(): List<CarCondition> = selects

    /**
     * 设置选中筛选数据
     */
    fun setSelectData(selectData: ConditionItem, interactor: MotoMoreConditionInteractor) {
        //判断是否点击
        if (selectData.isSelected) {
            //如果添加时，筛选相同条件和闲置接口筛选时，数据会交替变动，此处remove以attribute为标准
            //避免相同标签创建重复实体类。
            for (i in selects.indices.reversed()) {
                // Walking from the end keeps the remaining indices valid after removeAt, and it
                // drops every earlier choice with the same attribute. Example: with [brand A, type
                // X], choosing type Y removes type X and the list ends as [brand A, type Y].
                if (selectData.attribute == selects[i].attribute) {
                    selects.removeAt(i)
                }
            }
            //添加到selects当前筛选条件
            val carCondition = CarCondition()
            carCondition.id = selectData.id
            carCondition.attribute = selectData.attribute
            carCondition.value = selectData.name
            selects.add(carCondition)
            //更新UI
            interactor.updateSelectsToPosition(selects)
            // Reset then re-mark, so the replaced item in the same group loses its flag and the
            // new one gains it.
            resetSelectedStatus(contentList)
            setSelectedStatus(contentList)
            interactor.updateContentList(contentList)
        } else {
            // Deselecting removes only the entry that matches both attribute and id, so other
            // choices under the same attribute stay.
            for (i in selects.indices.reversed()) {
                if (selectData.attribute == selects[i].attribute) {
                    if (selectData.id == selects[i].id) {
                        selects.removeAt(i)
                    }
                }
            }
            interactor.updateSelects(selects)
        }
        interactor.onStartRequestNum()
        loadNumber()
        this.trackData("摩托车")
    }
    /**
     * 删除当前点击的selects
     */
    fun removeSelects(carCondition: CarCondition, interactor: MotoMoreConditionInteractor) {
        // Removes the first element of selects that equals carCondition, using CarCondition's
        // equals.
        selects.remove(carCondition)
        interactor.updateSelects(selects)
        //如果carcondition属性是价格  更新价格布局，反之，更新选中状态
        if (carCondition.attribute == "price") {
            // Price choices are kept in req.selectPrice as well as in selects, so both are
            // cleared; other attributes only need their group_list flags rebuilt.
            req.selectPrice = null
            interactor.removePriceSelects()
        } else {
            resetSelectedStatus(contentList)
            setSelectedStatus(contentList)
        }
        interactor.updateContentList(contentList)
        interactor.onStartRequestNum()
        loadNumber()
        this.trackData("摩托车")
    }

    /**
     * 重置筛选选中状态
     */
    private fun resetSelectedStatus(contentList: ArrayList<Conditions>) {
        // Clears isSelected on every item of this.contentList except in the brand and price
        // groups.
        for (i in this.contentList.indices) {
            //排除品牌和价格
            if (this.contentList[i].group_key != "brand" && this.contentList[i].group_key != "price") {
                for (j in this.contentList[i].group_list.indices) {
                    this.contentList[i].group_list[j].isSelected = false
                }
            }
        }
    }

    /**
     * 重置当前条件
     */
    fun resetSelects(interactor: MotoMoreConditionInteractor) {
        // Clears selects and the price in req; the count request that follows then runs with no
        // conditions.
        selects.clear()
        req.selectPrice = null
        interactor.updateSelects(selects)
        resetSelectedStatus(contentList)
        interactor.updateContentList(this.contentList)
        // toTop is called only when all choices are reset.
        interactor.toTop()
        interactor.onStartRequestNum()
        loadNumber()
        this.trackData("摩托车")
    }

    /**
     * 设置品牌选中条件
     */
    fun setBrandSelectConditions(brands: List<CarCondition>?, interactor: MotoMoreConditionInteractor) {
        if (brands != null) {
            // Uses an explicit iterator so entries can be removed while the list is walked. Every
            // existing brand choice is replaced by the new list; a null list changes nothing and
            // sends no tracking event.
            val iterator = selects.iterator()
            while (iterator.hasNext()) {
                val que = iterator.next()
                if (que.attribute == "brand") {
                    iterator.remove()
                }
            }
            selects.addAll(brands)
            interactor.updateSelectsToPosition(selects)
            interactor.onStartRequestNum()
            loadNumber()
            this.trackData("摩托车")
        }
    }

    /**
     * 参数选中
     */
    fun setResultSelectConditions(conditions: ArrayList<CarCondition>, interactor: MotoMoreConditionInteractor) {
        // Stores the caller's list itself, so later edits through this presenter also change the
        // caller's list.
        this.selects = conditions
        //如果没有选中条件，不刷新ui，只重置数据状态
        if (conditions != null && conditions.size > 0) {
            resetSelectedStatus(contentList)
            // The cast holds because setSelectedStatus returns the contentList it was given.
            interactor.updateContentList(setSelectedStatus(contentList) as ArrayList<Conditions>)
        } else {
            resetSelectedStatus(contentList)
        }
        //判断是否选中价格
        if (!getPriceItemStatus(interactor)) {
            // When this line runs, getPriceItemStatus found no price entry; when a price entry is
            // present, that method has already copied its price into req and refreshed the price
            // view.
            req.selectPrice = null
            //删除价格布局选中筛选条件
            interactor.removePriceSelects()
        }
        interactor.updateSelectsToPosition(selects)
        interactor.onStartRequestNum()
        loadNumber()
        this.trackData("摩托车")
    }

    /**
     * 选中价格 业务逻辑 遍历条件数据
     * 匹配是否选中价格
     */
    private fun getPriceItemStatus(interactor: MotoMoreConditionInteractor): Boolean {
        // If selects holds more than one price entry, each one refreshes the view and the last one
        // decides req.selectPrice.
        var find = false
        //遍历筛选条件
        for (condition in selects) {
            //假如是价格 更新价格板块ui
            if (condition.attribute == "price") {
                find = true
                req.selectPrice = condition.price
                interactor.refreshPriceView(condition)
            }
        }
        return find
    }

    fun getCarConditionReq(): MotoConditionReq = req

    /**
     * A null or empty list leaves selects unchanged. Any other list must be an ArrayList, because
     * it is cast and stored by reference.
     */
    fun setSelects(selectConditions: List<CarCondition>?) {
        if (selectConditions != null && !selectConditions.isEmpty()) {
            this.selects = selectConditions as ArrayList<CarCondition>
        }
    }

    /**
     * A null req is ignored and the current request object is kept.
     */
    fun setReq(req: MotoConditionReq?) {
        if (req != null) {
            this.req = req
        }
    }

    /**
     * price选中
     */
    fun setPriceRequest(price: String?) {
        // Starts the count with the new price while every other req field keeps its current value,
        // because MotoConditionHelper is not called here.
        req.selectPrice = price
        start(NUMBER)
    }

    /**
     * 修改价格布局选中条件
     */
    fun updatePriceConditionSelect(isAdd: Boolean, priceCondition: CarCondition?, interactor: MotoMoreConditionInteractor) {
        //如果价格条件为空 不更新
        if (priceCondition != null) {
            // Removing all old price entries first keeps at most one price entry in selects. When
            // isAdd is false, the price choice is only removed.
            delPriceItem()
            if (isAdd) {
                selects.add(priceCondition)
                interactor.updateSelectsToPosition(selects)
            } else {
                interactor.updateSelects(selects)
            }
        }
        // The tracking event is sent even when priceCondition is null; this method does not start
        // a new count.
        this.trackData("摩托车")
    }

    /**
     * 删除价格Item
     */
    private fun delPriceItem() {
        // Reverse index order keeps removeAt from skipping the element that would shift into a
        // removed slot.
        for (i in selects.indices.reversed()) {
            if (selects[i].attribute == "price") {
                selects.removeAt(i)
            }
        }
    }

    /**
     * 初始化价格
     */
    fun getPriceData(interactor: MotoMoreConditionInteractor) {
        // Refreshes the price view once for each price entry in selects; with no price entry the
        // view is left unchanged.
        for (condition in selects) {
            //遍历判断价格条件
            if (condition.attribute == "price") {
                interactor.refreshPriceView(condition)
            }
        }
    }

    /**
     * 投入埋点
     */
    private fun trackData(modelName: String) {
        // The summary string goes into car_conditon as a plain string value, not as a nested JSON
        // object.
        val json = this.buildTrackJson()
        Log.d("Test", "===" + json)
        val jsonObj = JSONObject()
        try {
            jsonObj.put("module_name", modelName)
            jsonObj.put("car_conditon", json)
            jsonObj.put("page_name", "条件选车")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // A JSONException only prints a stack trace, so the event is still sent with whichever
        // fields were set before the failure.
        ZhugeSDK.getInstance().track(sGetApplicationContext(), "condition_select_car", jsonObj)
    }

    private fun buildTrackJson(): String {
        // No choices gives the literal "{}" without building anything.
        if (this.selects.size == 0) {
            return "{}"
        }


        // These lists group selects by attribute; the local priceList hides the field of the same
        // name inside this method.
        val brandList = ArrayList<CarCondition>()
        val priceList = ArrayList<CarCondition>()
        val carModelList = ArrayList<CarCondition>()
        val productionList = ArrayList<CarCondition>()
        val cylinderList = ArrayList<CarCondition>()
        val coolingMethodList = ArrayList<CarCondition>()
        val cyarrangeMethodList = ArrayList<CarCondition>()
        val displacement = ArrayList<CarCondition>()

        val builder = StringBuilder()
        builder.append("{")
        // Entries whose attribute is not one of the eight listed keys are left out of the summary.
        for (condition in selects) {
            if ("brand" == condition.attribute) {
                brandList.add(condition)
            }
            if ("price" == condition.attribute) {
                priceList.add(condition)
            }
            if ("type" == condition.attribute) {
                carModelList.add(condition)
            }
            if ("production" == condition.attribute) {
                productionList.add(condition)
            }
            if ("cylinder" == condition.attribute) {
                cylinderList.add(condition)
            }
            if ("cooling" == condition.attribute) {
                coolingMethodList.add(condition)
            }
            if ("cyarrange" == condition.attribute) {
                cyarrangeMethodList.add(condition)
            }
            if ("disl" == condition.attribute) {
                displacement.add(condition)
            }
        }

        // Each group adds a label and its values joined by ";", with a comma before every group
        // after the first. Example: [brand "A", brand "B", price "5-10"] gives
        // {"品牌":"A;B","价格":"5-10"}.
        var hasSelected = false
        if (brandList.size > 0) {
            builder.append("\"品牌\":")
            builder.append("\"")
            for (i in brandList.indices) {
                if (i > 0) {
                    builder.append(";")
                }
                builder.append(brandList[i].value)
            }
            builder.append("\"")
            hasSelected = true
        }

        if (priceList.size > 0) {
            if (hasSelected) {
                builder.append(",")
            }
            builder.append("\"价格\":")
            builder.append("\"")
            for (i in priceList.indices) {
                if (i > 0) {
                    builder.append(";")
                }
                builder.append(priceList[i].value)
            }
            builder.append("\"")
            hasSelected = true
        }

        if (carModelList.size > 0) {
            if (hasSelected) {
                builder.append(",")
            }
            builder.append("\"车型类别\":")
            builder.append("\"")
            for (i in carModelList.indices) {
                if (i > 0) {
                    builder.append(";")
                }
                builder.append(carModelList[i].value)
            }
            builder.append("\"")
            hasSelected = true
        }

        if (productionList.size > 0) {
            if (hasSelected) {
                builder.append(",")
            }
            builder.append("\"生产方式\":")
            builder.append("\"")
            for (i in productionList.indices) {
                if (i > 0) {
                    builder.append(";")
                }
                builder.append(productionList[i].value)
            }
            builder.append("\"")
            hasSelected = true
        }

        if (cylinderList.size > 0) {
            if (hasSelected) {
                builder.append(",")
            }
            builder.append("\"气缸\":")
            builder.append("\"")
            for (i in cylinderList.indices) {
                if (i > 0) {
                    builder.append(";")
                }
                builder.append(cylinderList[i].value)
            }
            builder.append("\"")
            hasSelected = true
        }

        if (coolingMethodList.size > 0) {
            if (hasSelected) {
                builder.append(",")
            }
            builder.append("\"冷却形式\":")
            builder.append("\"")
            for (i in coolingMethodList.indices) {
                if (i > 0) {
                    builder.append(";")
                }
                builder.append(coolingMethodList[i].value)
            }
            builder.append("\"")
            hasSelected = true
        }

        if (cyarrangeMethodList.size > 0) {
            if (hasSelected) {
                builder.append(",")
            }
            builder.append("\"发动机\":")
            builder.append("\"")
            for (i in cyarrangeMethodList.indices) {
                if (i > 0) {
                    builder.append(";")
                }
                builder.append(cyarrangeMethodList[i].value)
            }
            builder.append("\"")
            hasSelected = true
        }

        if (displacement.size > 0) {
            if (hasSelected) {
                builder.append(",")
            }
            builder.append("\"排量\":")
            builder.append("\"")
            for (i in displacement.indices) {
                if (i > 0) {
                    builder.append(";")
                }
                builder.append(displacement[i].value)
            }
            builder.append("\"")
            hasSelected = true
        }
        builder.append("}")
        // If selects held only unlisted attributes, no group was written and "{}" is returned.
        return if (hasSelected) builder.toString() else "{}"
    }


}
