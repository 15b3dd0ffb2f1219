@file:JvmName("CarSinglePicFragmentKt")

package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import com.dorrorel.data.entity.CarsDetailInfo

/**
 * The key "info" must match the key onViewCreated reads back.
 */
fun newCarSinglePicFragment(info: CarsDetailInfo.ImgListInfo) = CarSinglePicFragment().apply {
    arguments = Bundle().apply {
        putParcelable("info", info)
    }
}
