@file:JvmName("CarWholeBasicSlideFragmentKt")

package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import com.dorrorel.comp.cars.activity.carsSlideOpen
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.CarsDetailInfo

/**
 * These keys are shared with CarWholeBasicSlideFragment.onCreate; renaming one side breaks the
 * hand-off of position and list.
 */
internal const val KEY_CURRENT_POSITION = "key_current_position"
internal const val KEY_DATAS = "KEY_DATAs"
fun carWholeBasicSlideOpen(helper: ContextHelper, currentPosition: Int, datas: ArrayList<CarsDetailInfo.BasicInfo>?) {

    val args = Bundle()
    args.putInt(KEY_CURRENT_POSITION, currentPosition)
    args.putParcelableArrayList(KEY_DATAS, datas)

    // The fragment is passed by class name, so carsSlideOpen must build it from the name and
    // attach args.
    val fragmentClass = CarWholeBasicSlideFragment::class.java.name
    carsSlideOpen(helper, fragmentClass, args)
}
