@file:JvmName("InviteCodeDialogFragmentKt")

package com.dorrorel.comp.club.details

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * onCreate reads the arguments under these same keys.
 */
internal const val KEY_CODE = "key_code"
internal const val KEY_NAME = "key_name"

/**
 * The caller's values arrive as fragment arguments, so they are set again if the dialog is
 * recreated.
 */
fun ShowShareDialog(fragmentManager: FragmentManager, inviteCode: String, qname: String) {
    val fragment = InviteCodeDialogFragment()
    val bundle = Bundle()
    bundle.putString(KEY_CODE, inviteCode)
    bundle.putString(KEY_NAME, qname)
    fragment.arguments = bundle
    return fragment.show(fragmentManager, "InviteCodeDialogFragment")
}
