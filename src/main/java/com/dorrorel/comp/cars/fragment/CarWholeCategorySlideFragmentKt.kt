package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import com.dorrorel.comp.cars.activity.carsSlideOpen
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.CarsDetailInfo

/**
 * These keys are shared with the fragment's onCreate, so renaming one side breaks the other.
 */
val KEY_DATA_LIST = "key_data_list"
val KEY_FID = "key_fid"
val KEY_IS_GROUP = "KEY_IS_GROUP"

/**
 * A null fid is stored as 0. A null list makes the fragment show no rows.
 */
fun carWholeCategoryOpen(helper: ContextHelper, fid: Long?, isGroup: Boolean, typeInfos: ArrayList<CarsDetailInfo.TypeInfo>?) {
    val args = Bundle()
    args.putLong(KEY_FID, fid ?: 0)
    args.putParcelableArrayList(KEY_DATA_LIST, typeInfos)
    args.putBoolean(KEY_IS_GROUP, isGroup)
    carsSlideOpen(helper, CarWholeCategorySlideFragment::class.java.name, args)
}
