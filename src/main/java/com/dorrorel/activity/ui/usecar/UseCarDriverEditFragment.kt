@file:JvmName("UseCarDriverEditFragmentKt")

package com.dorrorel.activity.ui.usecar

import android.content.Context
import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.UseCarMyLoveEntity

/**
 * When mData is null no "data" entry is put, so the fragment opens with an empty bundle.
 */
fun openDriverEditFragment(helper: ContextHelper, mData: UseCarMyLoveEntity?) {
    val bundle = Bundle()
    mData?.let {
        bundle.putParcelable("data", it)
    }
    FragmentContainerActivity.open(helper, UseCarDriverEditFragment::class.java.name, bundle, 1)
}

/**
 * Same as the ContextHelper overload, for callers that only hold a Context.
 */
fun openDriverEditFragment(helper: Context, mData: UseCarMyLoveEntity?) {
    val bundle = Bundle()
    mData?.let {
        bundle.putParcelable("data", it)
    }
    FragmentContainerActivity.open(helper, UseCarDriverEditFragment::class.java.name, bundle, 1)
}
