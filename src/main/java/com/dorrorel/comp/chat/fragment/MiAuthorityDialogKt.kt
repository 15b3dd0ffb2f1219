package com.dorrorel.comp.chat.fragment

import android.app.FragmentManager
import android.os.Bundle

// 授权弹窗
fun showMiAuthorityDialog(fragmentManager: FragmentManager, tag: String?, listener: MiAuthorityDialog.OnMiAuthorityListener) {
    // A new instance each call, with empty arguments; the listener goes through show.
    MiAuthorityDialog().apply {
        arguments = Bundle()
    }.show(fragmentManager, tag, listener)
}
