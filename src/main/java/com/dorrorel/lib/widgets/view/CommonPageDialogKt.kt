@file:JvmName("CommonPageDialogKt")

package com.dorrorel.lib.widgets.view

import android.app.FragmentManager
import android.os.Bundle

import com.dorrorel.lib.widgets.data.CommonDialogData

const val COMMON_DIAOLOG_TYPE_NONE: Int = -1
const val COMMON_DIAOLOG_TYPE_DIRECT_JUMP: Int = 1
const val COMMON_DIAOLOG_TYPE_TOAST: Int = 2
const val COMMON_DIAOLOG_TYPE_DIALOG: Int = 3

/**
 * Passes data under the "data" key that CommonPageDialog reads in onViewCreated. Exceptions from
 * showing are printed inside CommonPageDialog.show.
 */
fun openCommonPageDialog(
    fragmentManager: FragmentManager,
    tag: String?,
    data: CommonDialogData,
    listener: CommonPageDialog.OnCommonDialogClickListener?){
    val mDialog = CommonPageDialog()
    Bundle().let {
        it.putParcelable("data", data)
        mDialog.arguments = it
    }
    mDialog.show(
        fragmentManager,
        tag,
        listener
    )
}
