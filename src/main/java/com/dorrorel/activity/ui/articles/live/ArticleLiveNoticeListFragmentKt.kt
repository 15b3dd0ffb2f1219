@file:JvmName("ArticleLiveNoticeListFragmentKt")

package com.dorrorel.activity.ui.articles.live

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Opens the fragment by class name inside FragmentContainerActivity with an empty bundle.
 */
fun openNoticeListFragment(helper: ContextHelper) {
    val bundle = Bundle()
    val name = ArticleLiveNoticeListFragment::class.java.name
    FragmentContainerActivity.open(helper, name, bundle, 1)
}
