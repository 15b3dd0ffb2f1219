@file:JvmName("LiveCommentFragmentContainerActivityKt")

package com.dorrorel.comp.live.comment

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

/**
 * Opens the fragment in LiveCommentFragmentContainerActivity with activityAnim fixed at 1.
 */
fun startFragment(helper: ContextHelper, fragmentName: String, args: Bundle? = null) {
    AbsContainerActivity.open(helper, fragmentName, LiveCommentFragmentContainerActivity::class.java, args, 1)
}

/**
 * args has a default but comes before the required activityAnim. To skip args, callers must pass
 * activityAnim by name.
 */
fun startFragment(helper: ContextHelper, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
    AbsContainerActivity.open(helper, fragmentName, LiveCommentFragmentContainerActivity::class.java, args, activityAnim)
}

fun startFragmentForResult(helper: ContextHelper, requestCode: Int, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
    AbsContainerActivity.openForResult(helper, requestCode, fragmentName, LiveCommentFragmentContainerActivity::class.java, args, activityAnim)
}
