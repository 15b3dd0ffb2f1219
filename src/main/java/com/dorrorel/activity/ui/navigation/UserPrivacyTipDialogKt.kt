@file:JvmName("UserPrivacyTipDialogKt")

package com.dorrorel.activity.ui.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * Builds a new dialog on every call, so each call shows a separate instance.
 */
fun showPrivacyTipDialog(fragmentManager: FragmentManager, tag: String?, listener: UserPrivacyTipDialog.OnUserProtocolListener) {
    val userProtocolDialog = UserPrivacyTipDialog()
    val bundle = Bundle()
    // The arguments stay empty; the listener reaches the dialog only through show().
    userProtocolDialog.arguments = bundle
    userProtocolDialog.show(fragmentManager, tag, listener)
}
