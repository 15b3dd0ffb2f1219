/*
 * Results handed back to the comparison screen: delete outcome, saved contrast rows, compare data,
 * or a load failure message.
 */
package com.dorrorel.activity.ui.motorcycle.config

import com.dorrorel.activity.ui.motorcycle.config.data.CompareData
import com.dorrorel.comp.db.data.MotoCarContrast

interface MotoCompareInteractor {
    fun onDelete(isClear: Boolean)
    fun onLoadDatabaseSuccess(list: List<MotoCarContrast>?)
    fun onDeleteError()
    fun onLoadSuccess(data: CompareData?)
    fun onLoadFailure(message: String)
}
