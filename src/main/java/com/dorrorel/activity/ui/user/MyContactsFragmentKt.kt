@file:JvmName("MyContactsFragmentKt")

package com.dorrorel.activity.ui.user

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

fun MyContactsFragmentOpen(helper: ContextHelper) {
    // Opens the fragment by class name inside the shared container activity, with no arguments.
    FragmentContainerActivity.open(helper, MyContactsFragment::class.java.getName(), null, 1)
}
