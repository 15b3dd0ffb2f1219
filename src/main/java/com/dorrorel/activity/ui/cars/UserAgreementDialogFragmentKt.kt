@file:JvmName("UserAgreementDialogFragmentKt")

package com.dorrorel.activity.ui.cars

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sWithConfiguration
import com.dorrorel.core.utils.SharePreferenceUtil

/**
 * 用户协议弹窗Kt类
 */
const val KEY_IS_AGREE = "is_agree"

/**
 * A stored true means the dialog must still be shown; false means it is not shown.
 */
const val USER_AGREEMENT_DIALOG_FRAGMENT_TAG = "UserAgreementDialogFragment"
private fun showDialogFragment(manager: FragmentManager) {
    val dialogFragment = UserAgreementDialogFragment()
    val args = Bundle()
    dialogFragment.arguments = args
    dialogFragment.show(manager, USER_AGREEMENT_DIALOG_FRAGMENT_TAG)
}

/**
 * Returns true only when the dialog was shown.
 */
fun showUserAgreementDialog(fragmentManager: FragmentManager): Boolean {
    // The in-memory configuration is checked first; if it is unset, preferences decide, defaulting
    // to true.
    if (sGetConfiguration(KEY_IS_AGREE) == null) {
        val isAgree = SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), KEY_IS_AGREE, true)
        if (isAgree) {
            showDialogFragment(fragmentManager)
            return true
        } else {
            // A stored false is cached in configuration so later checks skip preferences.
            sWithConfiguration(KEY_IS_AGREE, false)
        }
    } else if (sGetConfiguration(KEY_IS_AGREE) as Boolean) {
        showDialogFragment(fragmentManager)
        return true
    }
    return false
}
