@file:JvmName("VerIntroFragmentKt")

package com.dorrorel.activity.ui.user

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * VerIntroFragment reads no arguments, so an empty bundle is passed.
 */
fun open (helper: ContextHelper) {
    var bundle = Bundle()
    FragmentContainerActivity.open(helper, VerIntroFragment::class.java.name, bundle, 1)
}
