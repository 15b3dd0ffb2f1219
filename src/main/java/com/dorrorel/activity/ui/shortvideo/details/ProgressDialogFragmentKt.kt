@file:JvmName("ProgressDialogFragmentKt")

package com.dorrorel.activity.ui.shortvideo.details

import androidx.fragment.app.FragmentManager

/**
 * Builds a new dialog on every call; tag may be null.
 */
fun showProgressDialog(fragmentManager: FragmentManager, tag: String?) {
    val dialog = ProgressDialogFragment()
    dialog.show(fragmentManager, tag)
}
