/*
 * Opens account screens by naming a fragment class for AccountContainerActivity to host. Each
 * helper passes its arguments, together with this activity class, to AbsContainerActivity.open or
 * openForResult.
 */
package com.dorrorel.comp.account

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

/**
 * Uses animation 1, while the overload below lets the caller choose.
 */
fun open(helper: ContextHelper, fragmentName: String, args: Bundle? = null) {
    AbsContainerActivity.open(helper, fragmentName, AccountContainerActivity::class.java, args, 1)
}

fun open(helper: ContextHelper, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
    AbsContainerActivity.open(helper, fragmentName, AccountContainerActivity::class.java, args, activityAnim)
}

/**
 * The result comes back under requestCode, for example one of the codes in AccountConstants.
 */
fun openForResult(helper: ContextHelper, requestCode: Int, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
    AbsContainerActivity.openForResult(helper, requestCode, fragmentName, AccountContainerActivity::class.java, args, activityAnim)
}

/**
 * Container of the account screens: hosts the fragment named in the intent.
 */
open class AccountContainerActivity : AbsContainerActivity() {
    /**
     * Day and night both use the same style.
     */
    override fun getDayTheme() = R.style.AppTheme

    override fun getNightTheme() = R.style.AppTheme
}
