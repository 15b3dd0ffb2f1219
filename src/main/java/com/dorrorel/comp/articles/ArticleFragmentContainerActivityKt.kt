@file:JvmName("ArticleFragmentContainerActivityKt")

package com.dorrorel.comp.articles

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

/**
 * Same as the overload below, with activityAnim fixed at 1.
 */
fun startFragment(helper: ContextHelper, fragmentName: String, args: Bundle? = null) {
    AbsContainerActivity.open(helper, fragmentName, ArticleFragmentContainerActivity::class.java, args, 1)
}

fun startFragment(helper: ContextHelper, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
    AbsContainerActivity.open(helper, fragmentName, ArticleFragmentContainerActivity::class.java, args, activityAnim)
}

/**
 * Starts the container for a result under requestCode; args may be null.
 */
fun startFragmentForResult(helper: ContextHelper, requestCode: Int, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
    AbsContainerActivity.openForResult(helper, requestCode, fragmentName, ArticleFragmentContainerActivity::class.java, args, activityAnim)
}
