/*
 * RxJava mapper that turns a list of history items into a JSON array string of request entities.
 * Each entity pairs an item's historyRequestId with the type given at construction.
 */
package com.dorrorel.activity.ui.user.interactor

import com.google.gson.GsonBuilder
import com.dorrorel.comp.db.net.HistoryFuncInteractor
import com.dorrorel.data.entity.HistoryRequestEntity

import io.reactivex.functions.Function

class HistoryResultFunc<T : HistoryFuncInteractor>(type: Int) : Function<List<T>, String> {

    private var mType = -1

    init {
        this.mType = type
    }

    @Throws(Exception::class)
    override fun apply(t: List<T>): String {
        val list = ArrayList<HistoryRequestEntity>()
        for (interactor in t) {
            list.add(HistoryRequestEntity(interactor.historyRequestId, mType))
        }
        // Only fields marked @Expose on HistoryRequestEntity are written, and an empty input list
        // produces an empty JSON array.
        return GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
                .toJson(list)
    }
}
