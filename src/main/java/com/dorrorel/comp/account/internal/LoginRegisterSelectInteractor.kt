/*
 * Callbacks a login or registration selection view receives: progress show and dismiss, error
 * text, and the outcomes of QQ, third-party and push-key login.
 */
package com.dorrorel.comp.account.internal

import com.dorrorel.data.entity.ThirdLoginEntity

interface LoginRegisterSelectInteractor {
    fun onJpushLoginFailure(message: String?)
    fun showErrorMessage(message: String)
    fun onShowProgress(message: String?)
    fun onDismissProgress()
    /**
     * The QQ callbacks carry only a user id and name, while the third-party ones also pass the
     * access token.
     */
    fun onQQLoginImproveInformation(type: Int, userId: String, qName: String)
    fun onQQLoginAuthorizationSuccess(type: Int, userId: String, qName: String)
    fun onThirdLoginAuthorizationFailed(type: Int)
    fun onThirdLoginImproveInformation(type: Int, token: String, uid: String, name: String)
    fun onThirdLoginAuthorizationSuccess(type: Int, token: String, uid: String)
    /**
     * Same data as the improve-information case plus an appuid, for an account whose phone is not
     * bound.
     */
    fun onThirdLoginUnbindindTel(type: Int, token: String, uid: String, name: String, appuid: String)
    fun onThirdLoginToLogin(response: ThirdLoginEntity)
    //第三方登录成功
    fun onThirdLoginSuccess()
    //第三方登录失败
    fun onThirdLoginFailed(message: String)
}
