/*
 * Endpoint URL strings for login, third-party and QQ login, SMS verification codes, password
 * reset, registration and the step-by-step phone, password and email binding flow. Each string
 * starts with the value of sHost(). Top-level vals are set once, when the file is first used, so a
 * later change in sHost() is not picked up. The %1$s and %2$d style placeholders are positional
 * and are meant to be filled in order with String.format.
 */
package com.dorrorel.comp.account.data.remote

import com.dorrorel.configuration.sHost

/**
 * 登录
 */

val GET_SALT = "${sHost()}myxcar/login/getSalt?uname=%1\$s"

/**
 * 第三方登陆
 */
val THIRD_LOGIN = "${sHost()}ver903/Register/thirdParty?type=%1\$d&accessToken=%2\$s&uid=%3\$s"

/**
 * QQ登陆
 */
val QQLOGIN_URL = "${sHost()}myxcar/login/qqLoginNew?unionid=%1\$s&telephone=%2\$s&pincodeTel=%3\$s&qName=%4\$s"

/**
 * 发送短信验证码
 */
val GET_VERIFYCODE = "${sHost()}myxcar/VerifyCode/getVerifyCode?type=%1\$s&telephone=%2\$s"

/**
 * 忘记密码
 */
val VERIFY_CODE_URL = "${sHost()}myxcar/Register/resetPass"

/**
 * Unlike the others, this is a compile-time constant with a fixed full address, so it does not
 * follow sHost().
 */
const val A_XCAR_LOGIN_QQ_URL = "https://www.autosite.example/register/weibo_api/qq/index.php?switch=app&v=new&oauth2=1"

/**
 *发送短信验证码
 */
val ACCOUNT_VERIFYCODE = "${sHost()}ver816/Login/getVerifyCode?type=%1\$s&telephone=%2\$s"

val IMPROVE_INFO_URL_VER82 = "${sHost()}ver903/Register/perfect"

/**
 * This and the next few URLs have no placeholders, so formatting them adds nothing to the query.
 */
val LOGIN_URL = "${sHost()}myxcar/login/getLogin"

val TEL_LOGIN_URL = "${sHost()}ver816/Login/telLogin"

val REGISTER_URL = "${sHost()}myxcar/Register/app"

val ACCOUNT_INFORMATION_URL = "${sHost()}ver816/Login/getAccount"

/**
 *第一步,校验手机号
 */
val ACCOUNT_REPLACE_CHECK = "${sHost()}ver816/Login/replaceCheck?telephone=%1\$s&verifyCode=%2\$s&type=%3\$s"

/**
 * 第二步,绑定手机号
 */
val ACCOUNT_BIND = "${sHost()}ver816/Login/binding?telephone=%1\$s&verifyCode=%2\$s"

/**
 * 第三步,设置密码
 */
val ACCOUNT_SET_PASSWORD = "${sHost()}ver816/Login/setPass"

/**
 * 第四步,绑定邮箱
 */
val ACCOUNT_BIND_MAIL_BOX = "${sHost()}ver816/Login/bindmMailbox?email=%1\$s"

/**
 * 检验邮箱是否已注册
 */
val ACCOUNT_CHECK_MAIL_BOX = "${sHost()}ver816/Login/checkEmail"
