@file:JvmName("ChangeNetDialogKt")

package com.dorrorel.activity.ui.user.view

import android.app.FragmentManager

import com.dorrorel.activity.ui.user.SettingFragment

/**
 * Passes sfragment along so a chosen host can trigger the relaunch.
 */
fun showChangeNetDialog(sfragment: SettingFragment, fragmentManager: FragmentManager, tag: String?) {
    ChangeNetDialog().show(fragmentManager, tag, sfragment)
}
