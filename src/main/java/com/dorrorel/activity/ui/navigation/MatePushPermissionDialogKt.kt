package com.dorrorel.activity.ui.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * The "mate_permission" tag lets the fragment manager find this dialog later.
 */
fun showMatePushPermissionDialog(fragmentManager: FragmentManager) {
    MatePushPermissionDialog().apply {
        arguments = Bundle()
    }.show(fragmentManager, "mate_permission")
}
