package com.dorrorel.activity.ui.user

import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

private const val FANS_PAGE_INDEX = 1
private const val KEY_TYPE = "KEY_TYPE"
private const val KEY_UID = "KEY_UID"

/**
 * Opens MyFriendFragment in a container activity, passing uid and type as Bundle ints under
 * KEY_UID and KEY_TYPE.
 */
fun myFriendFragmentOpen(helper: ContextHelper, uid: Int, type: Int) {
    val bundle = Bundle()
    bundle.putInt(KEY_UID, uid)
    bundle.putInt(KEY_TYPE, type)
    FragmentContainerActivity.open(helper, MyFriendFragment::class.java.name, bundle, 1)
}
