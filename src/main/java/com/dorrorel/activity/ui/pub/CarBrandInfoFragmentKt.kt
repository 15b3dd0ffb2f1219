@file:JvmName("CarBrandInfoFragmentKt")

package com.dorrorel.activity.ui.pub

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.CarBrandInfo

/**
 * Shared by brandInfoOpen and CarBrandInfoFragment.onCreate; both must use the same key or the
 * fragment finishes at once.
 */
internal const val KEY_BRAND_INFO = "key_brand_info"

fun brandInfoOpen(helper: ContextHelper, info: CarBrandInfo) {
    val args = Bundle()
    args.putParcelable(KEY_BRAND_INFO, info)
    FragmentContainerActivity.open(helper, CarBrandInfoFragment::class.java.name, args, 1)
}
