@file:JvmName("CarBrandDesDialogFragmentKt")

package com.dorrorel.activity.ui.cars.findcars.seriesselector

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.CarBrandInfoNew

/**
 * The same key is used to write the argument in ShowBrandDesDialog and to read it in onCreate.
 */
@JvmField
val dataKey = "key_data"

/**
 * One top-level value for all dialogs. Every onCreate overwrites it.
 */
@JvmField
var brandInfo: CarBrandInfoNew? = null

/**
 * A null dataInfo leaves the arguments empty.
 */
fun ShowBrandDesDialog(fragmentManager: FragmentManager, tag: String, dataInfo: CarBrandInfoNew?) {
    CarBrandDesDialogFragment().apply {
        arguments = Bundle().apply {
            dataInfo?.run {
                putParcelable(dataKey, dataInfo)
            }
        }

    }
        .run {
            show(fragmentManager, tag)
        }
}
