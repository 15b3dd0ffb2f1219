@file:JvmName("UserPrivacyProtocolDialogKt")

package com.dorrorel.activity.ui.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * Arguments are set before show(), so initView can read showClose. The protocol text is stored
 * under the key "protocol".
 */
fun showPrivacyProtocolDialog(
    fragmentManager: FragmentManager,
    tag: String?,
    protocol: String,
    showClose: Boolean,
    listener: UserPrivacyProtocolDialog.OnUserProtocolListener
) {
    val privacyProtocolDialog = UserPrivacyProtocolDialog()
    val args = Bundle()
    args.putBoolean("showClose", showClose)
    args.putString("protocol", protocol)
    privacyProtocolDialog.arguments = args
    privacyProtocolDialog.show(fragmentManager, tag,listener)
}
