/*
 * Switches the visible fragment in one container. A fragment class is added on its first show,
 * tagged with its simple class name. Later calls show whatever fragment that tag finds, and old is
 * hidden. Passing the same fragment as old does nothing.
 */
package com.dorrorel.basic.utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun showFragment(
    fm: FragmentManager,
    fragment: Fragment,
    @IdRes layoutResId: Int,
    old: Fragment?
) {
    if (fragment == old) return
    val tag = fragment::class.java.simpleName
    val fragmentByTag = fm.findFragmentByTag(tag)
    val beginTransaction = fm.beginTransaction()
    if (fragmentByTag == null) {
        beginTransaction.add(layoutResId, fragment, tag)
    } else {
        beginTransaction.show(fragmentByTag)
    }
    if (null != old) {
        beginTransaction.hide(old)
    }
    beginTransaction.commit()
}
