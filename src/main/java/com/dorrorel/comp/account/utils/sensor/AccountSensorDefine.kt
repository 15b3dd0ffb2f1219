package com.dorrorel.comp.account.utils.sensor

//注册
const val XCAR_ANDROID = "xcar_android" // 终端类型

/**
 * TERMINAL_TYPE and XCARPATH are property keys. XCAR_ANDROID is the value sent under
 * TERMINAL_TYPE.
 */
const val TERMINAL_TYPE = "terminal_type"
const val XCARPATH = "xcarpath" // 注册途径

const val SENSOR_SIGNUP = "signUp"//注册
// 登录
const val SENSOR_LOGIN = "login"
/**
 * TYPE_* values go under LOGIN_TYPE. TYPE_SIGN also serves as the action_source default.
 */
const val TYPE_PERSONAL = "personal"// 普通登录方式（1.个人账号密码登录)
const val TYPE_TELEPHONE = "telephone"// 手机号登陆方式
const val TYPE_SIGN = "sign"// 签到页引导登录
//登录
const val LOGIN_CLASS = "login_class" // 登录方式
const val LOGIN_TYPE = "login_type" // 普通登陆方式
