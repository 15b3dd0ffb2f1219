/*
 * Opens the area-code list by hosting AccountSelectAreaFragment in AccountSelectAreaActivity,
 * which inherits the account container's themes.
 */
package com.dorrorel.comp.account

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

fun selectAreaOpen(helper: ContextHelper) {
    // No arguments, animation 1.
    AbsContainerActivity.open(helper, AccountSelectAreaFragment::class.java.name, AccountSelectAreaActivity::class.java, null, 1)
}

/**
 * Hosts the area-code list.
 */
class AccountSelectAreaActivity : AccountContainerActivity()
