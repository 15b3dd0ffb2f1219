@file:JvmName("XbbShortVideoProtocolDialogKt")

package com.dorrorel.activity.ui.xbb

import android.app.FragmentManager
import android.os.Bundle

/**
 * Must match the key the dialog reads its protocol text from.
 */
private const val KEY_PROTOCOL = "key_protocol"

/**
 * 玩车圈 用户协议
 */
fun showProtocolDialog(fragmentManager: FragmentManager,
                       tag: String?,
                       protocol: String,
                       listener:CommunityIndexFragment.OnProtocolListener) {
    fragmentManager.let {
        // The protocol text reaches the dialog only through its arguments bundle.
        XbbShortVideoProtocolDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_PROTOCOL, protocol)
            }
        }.show(it, tag,listener)
    }
}
