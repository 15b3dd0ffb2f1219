/*
 * Opens verification-code login. It puts the area code, phone and message into a Bundle under
 * private keys and hosts VerificationCodeLoginFragment in VerificationCodeLoginActivity.
 */
package com.dorrorel.comp.account

import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

/**
 * These keys are private, so whatever reads the Bundle must use the same string values.
 */
private const val KEY_AREA_CODE = "key_area_code"
private const val KEY_LOGIN_PHONE = "key_phone"
private const val KEY_MESSAGE = "key_message"

fun verificationCodeLoginOpen(helper: ContextHelper, areaCode: String, phone: String, message: String) {

    val args = Bundle().also {
        it.putString(KEY_AREA_CODE, areaCode)
        it.putString(KEY_LOGIN_PHONE, phone)
        it.putString(KEY_MESSAGE, message)
    }
    // Uses animation 1, like the other account launchers.
    AbsContainerActivity.open(helper, VerificationCodeLoginFragment::class.java.name, VerificationCodeLoginActivity::class.java, args, 1)
}

/**
 * Hosts the verification-code login screen.
 */
class VerificationCodeLoginActivity : AccountContainerActivity()
