@file:JvmName("ChangeNameFragmentKt")

package com.dorrorel.activity.ui.user

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

const val CHANGE_NAME_KEY_UID = "key_uid"
const val CHANGE_NAME_KEY_NAME = "key_name"
const val CHANGE_NAME_KEY_CHANGE_FREE = "key_change_free"
/**
 * These keys must match the ones ChangeNameFragment reads in onCreate.
 */
const val CHANGE_NAME_KEY_TITLE = "change_name_key_title"


/**
 * Opens ChangeNameFragment in FragmentContainerActivity with request code 1. A null name or title
 * becomes an empty string there.
 */
fun changeNameFragmentOpen(helper: ContextHelper, uid: Int, name: String?, isChangeFree: Boolean, title: String?) {
    val bundle = Bundle()
    bundle.putInt(CHANGE_NAME_KEY_UID, uid)
    bundle.putString(CHANGE_NAME_KEY_NAME, name)
    bundle.putBoolean(CHANGE_NAME_KEY_CHANGE_FREE, isChangeFree)
    bundle.putString(CHANGE_NAME_KEY_TITLE, title)
    // request code
    FragmentContainerActivity.open(
        helper,
        ChangeNameFragment::class.java.name,
        bundle,
        1
    )
}
