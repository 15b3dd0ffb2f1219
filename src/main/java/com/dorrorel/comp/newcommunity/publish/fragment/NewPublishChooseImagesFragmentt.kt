/*
 * Opens NewPublishChooseImagesFragment inside NewCommunityFragmentContainerActivity for a result
 * delivered under requestCode. The caller's count goes into the fragment's arguments under the
 * "count" key.
 */
@file:JvmName("NewPublishChooseImagesFragmenttKt")

package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.core.AbsContainerActivity

fun openForResult(helper: ContextHelper, requestCode: Int, count: Int) {
    val args = Bundle()
    args.putInt("count", count)
    AbsContainerActivity.openForResult(
            helper,
            requestCode,
            NewPublishChooseImagesFragment::class.java.name,
            NewCommunityFragmentContainerActivity::class.java,
            args,
            1
    )
}
