@file:JvmName("CarSingleLabelFragmentKt")

package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import com.dorrorel.data.entity.CarsDetailInfo

/**
 * The key "info" must match the key bindView reads back.
 */
fun newCarSingleLabelFragment(info: CarsDetailInfo.ImgListInfo) = CarSingleLabelFragment().apply {
    arguments = Bundle().apply {
        putParcelable("info", info)
    }
}
