/*
 * Callback that hands a phone-verification pin code to its listener.
 */
package com.dorrorel.comp.account.internal

/**
 * 验证手机号回调
 */
interface VerifyPhoneListener{
    fun onVerifyPhone(pinCode: String)
}
