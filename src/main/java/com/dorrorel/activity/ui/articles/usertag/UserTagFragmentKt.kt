@file:JvmName("UserTagFragmentKt")

package com.dorrorel.activity.ui.articles.usertag

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Opens UserTagFragment by class name inside FragmentContainerActivity.
 */
fun openUserTag(helper: ContextHelper) {
    FragmentContainerActivity.open(helper, UserTagFragment::class.java.name, null, 2)
}

/**
 * Shared-preference key that the fragment overwrites on create and on each exit path.
 */
const val SHOW_USER_TAG_FLAG = "show_user_tag_flag"
