package com.dorrorel.comp.cars.fragment

import android.os.Bundle

import com.dorrorel.comp.cars.activity.CarsDetailContentActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.data.entity.CarsDetailInfo

/**
 * These keys and the literal ones below must match what CarContentDetailFragment reads from its
 * arguments.
 */
internal const val KEY_CONTENT_DATAS = "KEY_CONTENT_DATAS"
internal const val KEY_CAR_WHOLE_CONTENT_SELECT = "key_car_whole_content_select"
internal const val KEY_CAR_WHOLE_CONTENT_BASIC = "key_car_whole_content_basic"
fun openCarContentDetailFragment(
    helper: ContextHelper,
    id: Long, carId: Long,
    typeId: Int, name: String,
    infos: ArrayList<CarsDetailInfo.CompeteInfo>,
    selectBasic: Int,
    basic: ArrayList<CarsDetailInfo.BasicInfo>?,
    seriesName: String
) {
    val data = Bundle()
    data.putLong("cars_serials_id", id)
    data.putLong("cars_car_id", carId)
    data.putInt("cars_car_type_id", typeId)
    data.putString("cars_name", name)
    data.putParcelableArrayList(KEY_CONTENT_DATAS, infos)
    data.putInt(KEY_CAR_WHOLE_CONTENT_SELECT, selectBasic)
    data.putString("cars_serials_name", seriesName)
    // The basic list is stored only when present, so the reader must treat a missing key as no
    // basic info.
    basic?.let { data.putParcelableArrayList(KEY_CAR_WHOLE_CONTENT_BASIC, it) }
    AbsContainerActivity.open(
        helper, CarContentDetailFragment::class.java.name, CarsDetailContentActivity::class
            .java, data,
        1
    )
}
