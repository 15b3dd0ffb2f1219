package com.dorrorel.comp.chat.fragment

import android.app.FragmentManager
import android.os.Bundle

/**
 * Always builds a new dialog with empty arguments, then shows it.
 */
fun FloatWiindowAuthorityDialog(fragmentManager: FragmentManager, tag: String?, listener: FloatWiindowAuthorityDialog.OnMiAuthorityListener) {
              FloatWiindowAuthorityDialog().apply {
                  arguments = Bundle()
              }.show(fragmentManager, tag, listener)
}
