@file:JvmName("UserInterestHomeFragmentKt")

package com.dorrorel.activity.ui.articles.userinterest

import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * fromType 0 shows the welcome page first. Other values skip it and open straight on the interest
 * page.
 */
fun openHomeInterest(helper: ContextHelper, fromType: Int) {
    val bundle = Bundle()
    bundle.putInt("fromType", fromType)
    FragmentContainerActivity.open(helper, UserInterestHomeFragment::class.java.name, FragmentContainerActivity::class.java, bundle, 1)

}
