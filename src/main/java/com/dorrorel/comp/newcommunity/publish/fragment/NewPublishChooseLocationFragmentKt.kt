@file:JvmName("NewPublishChooseLocationFragmentKt")

package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.core.AbsContainerActivity

/**
 * poiId is stored under "location", which must equal KEY_LOCATION in the fragment. That id is
 * highlighted when the list loads.
 */
fun openChooseLocation(helper: ContextHelper, poiId: String, requestCode: Int) {
    val bundle = Bundle()
    bundle.putString("location", poiId)
    AbsContainerActivity.openForResult(
        helper,
        requestCode,
        NewPublishChooseLocationFragment::class.java.name,
        NewCommunityFragmentContainerActivity::class.java,
        bundle,
        1
    )
}
