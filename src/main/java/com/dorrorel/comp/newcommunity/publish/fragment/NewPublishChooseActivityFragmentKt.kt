@file:JvmName("NewPublishChooseActivityFragmentKt")

package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.core.AbsContainerActivity

/**
 * Opens the activity picker inside the community container for a result; the picked bean returns
 * with this requestCode.
 */
fun openChooseActivity(helper: ContextHelper, requestCode: Int) {
    val args = Bundle()
    AbsContainerActivity.openForResult(
            helper,
            requestCode,
            NewPublishChooseActivityFragment::class.java.name,
            NewCommunityFragmentContainerActivity::class.java,
            args,
            1
    )
}
