package com.dorrorel.activity.ui.motorcycle

import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * The fragment reads its brand id under this key, and a missing value makes the page finish.
 */
val BRAND_INFO_KEY = "key_brand_info"

fun motoBrandInfoOpen(helper: ContextHelper, id: Int) {
    FragmentContainerActivity.open(helper, MotoBrandInfoFragment::class.java.name, Bundle().apply {
        putInt(BRAND_INFO_KEY, id)
    }, 1)
}
