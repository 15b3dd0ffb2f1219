@file:JvmName("UseCarDriverEditFragmentKt")

package com.dorrorel.activity.ui.usecar

import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.UseCarMyLoveEntity

fun openDriverEditFragment(helper: ContextHelper, mData: UseCarMyLoveEntity?) {
    val args = Bundle()
    // When mData is null, no "data" entry is written, so the fragment finds the key absent.
    if (null != mData) {
        args.putParcelable("data", mData)
    }
    FragmentContainerActivity.open(helper, UseCarDriverEditFragment::class.java.name, args, 1)
}
