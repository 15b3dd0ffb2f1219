/*
 * Loads the account overview, content-analysis and fans statistics through three restartable
 * requests, and builds chart series for the line charts. The public start methods first write the
 * fields that the request factories read, then start the matching id, so each factory sees the
 * current date range, sort field or page. Results and errors go to the GeneralSituationInteractor.
 * The build methods turn a list of Chart points into LineChartEntry lists for the yesterday, week
 * and month ranges.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.github.mikephil.charting.data.Entry
import com.dorrorel.comp.newcommunity.publish.bean.Chart
import com.dorrorel.comp.newcommunity.publish.bean.ContentDataCenter
import com.dorrorel.comp.newcommunity.publish.bean.FansDataCenter
import com.dorrorel.comp.newcommunity.publish.bean.GeneralDataCenter
import com.dorrorel.comp.newcommunity.publish.bean.LineChartEntry
import com.dorrorel.comp.newcommunity.publish.interactor.GeneralSituationInteractor
import com.dorrorel.comp.newcommunity.publish.service.UserCenterService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import nucleus5.presenter.Factory

/**
 * 账户概况 内容分析 粉丝分析
 */
class GeneralSituationPresenter : BasePresenter<GeneralSituationInteractor>() {
    /**
     * Ids of the three restartable requests registered in createRequestService; each start call
     * uses one of them.
     */
    companion object {
        const val TYPE_YESTERDAY = "yesterday" // 昨天
        const val TYPE_WEEK = "week" // 近七天
        const val TYPE_MONTH = "month" // 近30天
        private const val ACCOUNT_DATA = 1231
        private const val THREAD_DATA = 1232
        private const val FANS_DATA = 1233
    }

    var isSingleContentAnalysis: Boolean = false // 是否为单贴内容分析
    private val mService = RetrofitManager.retrofit.create(UserCenterService::class.java)
    /**
     * Kept apart from dateTypeGeneral, so changing the fans range leaves the range used by the
     * account request unchanged.
     */
    var dateType = TYPE_YESTERDAY // 粉丝分析 默认昨天
    var dateTypeGeneral = TYPE_YESTERDAY // 账户概况 默认昨天
    /**
     * Only the account request reads this; the content-analysis request is sent without it.
     */
    var tid: String = "" // 单贴内容分析时传入 为空时请求全部账户数据
    var orderField = "dateline" // 内容分析排序字段 默认：dateline
    private var page = 1
    private var num = 10 // 分页一页几个

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    /**
     * 账户数据
     */
    fun startAccountData(dateType: String = TYPE_WEEK) {
        // The default here is the week range, while the field itself starts at yesterday.
        dateTypeGeneral = dateType
        start(ACCOUNT_DATA)
    }

    /**
     * 进入内容分析
     */
    fun getThreadData(type: String = "dateline") {
        // Resetting to 1 makes the success handler replace the list rather than append to it.
        page = 1
        orderField = type
        start(THREAD_DATA)
    }

    /**
     * 内容数据
     */
    fun loadThreadData(type: String = "dateline") {
        // Advances the page before starting, so the factory requests the next page; on failure the
        // error handler steps page back, so a retry asks for the same page again.
        page++
        orderField = type
        start(THREAD_DATA)
    }

    /**
     * 粉丝数据
     */
    fun getFansData(dateType: String) {
        this.dateType = dateType
        start(FANS_DATA)
    }

    /**
     * Each factory is a lambda that runs when its id is started, so it reads the field values
     * current at that moment, not those at registration.
     */
    fun createRequestService() {
        produce(ACCOUNT_DATA, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // An empty tid requests whole-account data; any other value requests the
                    // figures for that single post, using the same date range.
                    if (TextUtils.isEmpty(tid)) {
                        mService.accountData(dateTypeGeneral)
                                .map(ResultFunc<GeneralDataCenter>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    } else {
                        mService.accountDataBySingleContent(dateTypeGeneral, tid)
                                .map(ResultFunc<GeneralDataCenter>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                { interactor, data ->
                    interactor.getGeneralDataSuccess(data)
                    LogUtils.e("账户数据成功 ${GsonUtils.toJson(data)}")
                },
                { interactor, error ->
                    interactor.getGeneralDataFail(error)
                    LogUtils.e("账户数据失败 ${error.localizedMessage}")
                })

        // Both handlers read page when the result arrives: page 1 goes to
        // getContentAnalysisSuccess, and later pages go to the load-more calls.
        produce(THREAD_DATA, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.threadsData(orderField, page, num)
                            .map(ResultFunc<ContentDataCenter>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, data ->
                    if (page == 1) {
                        interactor.getContentAnalysisSuccess(data)
                    } else {
                        // A null or empty page list marks the end of loading; in either case the
                        // page is still passed to loadMoreList.
                        if (data.list.isNullOrEmpty()) {
                            interactor.loadMoreEnd()
                        } else {
                            interactor.loadMoreComplete()
                        }
                        interactor.loadMoreList(data)
                    }
                    LogUtils.e("内容分析数据成功")
                },
                { interactor, error ->
                    if (page > 1) page--
                    interactor.getContentAnalysisFail(error)
                    LogUtils.e("内容分析数据失败 ${error.localizedMessage}")
                })

        produce(FANS_DATA, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.fansData(dateType)
                            .map(ResultFunc<FansDataCenter>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { interactor, data ->
                    interactor.getFansDataSuccess(data)
                    LogUtils.e("粉丝数据成功 ${GsonUtils.toJson(data)}")
                },
                { interactor, error ->
                    interactor.getFansDataFail(error)
                    LogUtils.e("粉丝数据失败 ${error.localizedMessage}")
                })
    }

    /**
     * Samples the hourly list at indices 0, 4, 8, 12, 16, 20 and 23, placing them at x 0 to 6 with
     * fixed hour labels. A 24-item list gives seven points, a shorter list gives only the indices
     * it reaches, and null gives an empty list.
     */
    fun buildYesTodayData(chart: ArrayList<Chart>?): ArrayList<LineChartEntry> {
        val entryList = ArrayList<LineChartEntry>()
        chart?.forEachIndexed { index, item ->
            when (index) {
                0 -> {
                    entryList.add(LineChartEntry(index.toFloat(), Entry(0F, item.num), "00:00"))
                }
                4 -> {
                    entryList.add(LineChartEntry(index.toFloat(), Entry(1F, item.num), "04:00"))
                }
                8 -> {
                    entryList.add(LineChartEntry(index.toFloat(), Entry(2F, item.num), "08:00"))
                }
                12 -> {
                    entryList.add(LineChartEntry(index.toFloat(), Entry(3F, item.num), "12:00"))
                }
                16 -> {
                    entryList.add(LineChartEntry(index.toFloat(), Entry(4F, item.num), "16:00"))
                }
                20 -> {
                    entryList.add(LineChartEntry(index.toFloat(), Entry(5F, item.num), "20:00"))
                }
                23 -> {
                    entryList.add(LineChartEntry(index.toFloat(), Entry(6F, item.num), "23:00"))
                }
            }
        }
        return entryList
    }

    /**
     * Adds one point per item, with x equal to its position and the item's date as the label; null
     * input returns an empty list.
     */
    fun buildWeekData(chart: ArrayList<Chart>?): ArrayList<LineChartEntry> {
        val entryList = ArrayList<LineChartEntry>()
        chart?.forEachIndexed { index, item ->
            entryList.add(LineChartEntry(index.toFloat(), Entry(index.toFloat(), item.num),
                    item.date))
        }
        return entryList
    }

    /**
     * Keeps every fifth point plus the last one and numbers x consecutively. For 30 items,
     * positions 0, 5, 10, 15, 20, 25 and 29 become x 0 to 6. For 26 items, the last position 25 is
     * already a multiple of 5, so it is added only once.
     */
    fun buildMonthData(chart: ArrayList<Chart>?): ArrayList<LineChartEntry> {
        val entryList = ArrayList<LineChartEntry>()
        var index = 0
        chart?.forEachIndexed { position, item ->
            // 每5个点取一个，并保留最后一个点
            if (position % 5 == 0 || position == chart.size - 1) {
                // The first argument keeps the original position, while the Entry x uses the
                // compacted index.
                entryList.add(LineChartEntry(position.toFloat(), Entry(index++.toFloat(), item.num),
                        item.date))
            }
        }
        return entryList
    }

}
