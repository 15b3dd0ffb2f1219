package com.dorrorel.activity.ui.newcar

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Bundle keys under which the brand id and name are passed to the fragment.
 */
private const val KEY_BRAND_ID = "key_brand_id"
private const val KEY_BRAND_NAME = "key_brand_name"

fun motoBrandInfoOpen(helper: ContextHelper, id: Int, name: String) {
    val bundle = Bundle()
    bundle.putInt(KEY_BRAND_ID, id)
    bundle.putString(KEY_BRAND_NAME, name)
    // The fragment is identified by its class name string, so renaming the class keeps this valid.
    FragmentContainerActivity.open(helper, MotoBrandInfoFragment::class.java.name, bundle, 1)
}
