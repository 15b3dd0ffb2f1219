@file:JvmName("CarSeriesReputationDetailFragmentKt")

package com.dorrorel.activity.ui.cars.fragment

import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * The fragment must read its arguments with these same keys; renaming one silently drops that
 * value.
 */
val RID_KEY = "key_rid"
val SERIES_ID_KEY = "key_series_id"
val SERIES_NAME_KEY = "key_series_name"
val SALE_TYPE_KEY = "series_sale_type"

fun CarSeriesReputationDetailOpen(
        helper: ContextHelper,
        rid: String,
        seriesId: Int,
        seriesName: String,
        saleType: Int
) {
    val bundle = Bundle()
    bundle.putString(RID_KEY, rid)
    bundle.putInt(SERIES_ID_KEY, seriesId)
    bundle.putString(SERIES_NAME_KEY, seriesName)
    bundle.putInt(SALE_TYPE_KEY, saleType)
    FragmentContainerActivity.open(helper, CarSeriesReputationDetailFragment::class.java.name, bundle, 1)
}
