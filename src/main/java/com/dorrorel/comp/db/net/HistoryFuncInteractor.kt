package com.dorrorel.comp.db.net

/**
 * A history row that can be asked for on the server by id and type.
 */
interface HistoryFuncInteractor {
    val historyRequestId: Long
    val historyRequestType: Int
}
