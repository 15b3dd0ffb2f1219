/*
 * Pages a list of history records and turns one page into a JSON request body.
 * getHistoryRequestData takes a zero-based slice from getPaging, maps each record's id and type
 * into a HistoryRequestEntity, and serializes the list with Gson. getTotalPage works on its own
 * and gives how many pages of that size the whole list needs.
 */
package com.dorrorel.activity.ui.user.util

import com.google.gson.GsonBuilder
import com.dorrorel.comp.db.net.HistoryFuncInteractor
import com.dorrorel.data.entity.HistoryRequestEntity

/**
 * 计算总页数
 *
 * @param total 总数
 * @param pageSize 分页大小
 * @return 总页数
 */
fun getTotalPage(total: Int, pageSize: Int): Int {
    // Ceiling division: total 23 with pageSize 10 gives 2 full pages plus 1 for the remainder 3,
    // so 3. A total of zero or less gives 0.
    var totalPage = 0
    if (total > 0) {
        totalPage += total / pageSize
        val remainder = total % pageSize
        if (remainder > 0) {
            totalPage++
        }
    }
    return totalPage
}

fun getHistoryRequestData(
    mData: List<HistoryFuncInteractor>,
    mPage: Int,
    mPageSize: Int
): String {
    val historyRequestEntities: MutableList<HistoryRequestEntity> = mutableListOf()
    for (dbEntity in getPaging(mData, mPage, mPageSize)) {
        historyRequestEntities.add(
            HistoryRequestEntity(
                dbEntity.historyRequestId,
                dbEntity.historyRequestType
            )
        )
    }
    // Gson writes only the fields marked with @Expose, and an empty page becomes "[]".
    return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(historyRequestEntities)
}

/**
 * 分页查数据用
 *
 * @param datas      查出来的所有数据
 * @param pageNumber 页码 从0开始
 * @param pageSize   每页的条数
 */
private fun getPaging(
    datas: List<HistoryFuncInteractor>,
    pageNumber: Int,
    pageSize: Int
): ArrayList<HistoryFuncInteractor> {
    val list: ArrayList<HistoryFuncInteractor> = ArrayList()
    // Pages start at 0, so page 1 with size 10 keeps indices 10 to 19. A page past the end of the
    // list gives an empty list.
    val firstIndex = pageNumber * pageSize
    val secondIndex = firstIndex + pageSize

    datas.forEachIndexed { index, item ->
        if (firstIndex <= index && (secondIndex - 1) >= index) {
            list.add(item)
        }
    }
    return list
}
