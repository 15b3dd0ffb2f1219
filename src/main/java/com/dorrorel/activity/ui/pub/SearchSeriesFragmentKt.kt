@file:JvmName("SearchSeriesFragmentKt")

package com.dorrorel.activity.ui.pub

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

internal const val KEY_CONTENT = "key_content"
/**
 * Keys shared with onCreate; they must match on both sides.
 */
internal const val KEY_CHANGE_ERROE = "key_change_error"
internal const val KEY_CITY_ID = "key_city_id"
fun searchSeriesNewInstance(content: String, cityId: Long, isChangeError: Int): SearchSeriesFragment {
    val fragment = SearchSeriesFragment()
    val args = Bundle()
    args.putString(KEY_CONTENT, content)
    args.putLong(KEY_CITY_ID, cityId)
    args.putInt(KEY_CHANGE_ERROE, isChangeError)
    fragment.arguments = args
    return fragment
}

/**
 * Passes only content and city, so the fragment reads the change flag as 0 from getInt.
 */
fun open(helper: ContextHelper) {
    val bundle = Bundle()
    bundle.putString(KEY_CONTENT, "大众")
    bundle.putLong(KEY_CITY_ID, 475)
    FragmentContainerActivity.open(helper, SearchSeriesFragment::class.java.name, bundle, 1)
}
