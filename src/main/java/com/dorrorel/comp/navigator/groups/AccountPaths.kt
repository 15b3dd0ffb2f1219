/*
 * Defines route paths for account screens and Context extensions that open the personal page,
 * message settings and the login/register selector through ARouter. personalPage sends the user id
 * as a Long extra. When that route is interrupted and the postcard's extra equals 9527, it calls
 * login(3241), which opens LOGIN_REGISTER_SELECT through the project's navigate extension with
 * that request code.
 */
package com.dorrorel.comp.navigator.groups

import android.content.Context

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrorel.comp.navigator.navigate

private const val GROUP = "/account"

/***
 * 账户-登录/注册
 */
const val LOGIN_REGISTER_SELECT = "$GROUP/loginSelect"

/**
 * 账户-登录
 */
const val LOGIN_REGISTER = "$GROUP/loginRegister"

/**
 * 账户-个人主页
 */
const val PERSONAL_PAGE = "/app/account/personalPage"

/**
 * 消息设置
 */
const val PERSONAL_MSG_SETTINGS = "/app/account/msgSettings"

/**
 * 进入个人主页
 * @param userId 个人主页用户id
 * @param userName 当前用户姓名
 */
fun Context.personalPage(userId: String, userName: String) {
    // The route is built from the literal user-center path, not from PERSONAL_PAGE.
    val build = ARouter.getInstance().build("/app/user_center")
    // toLong throws NumberFormatException for a non-numeric userId, before any navigation starts.
    build.withLong("uid", userId.toLong())
    build.navigation(this, object : NavigationCallback {
        override fun onArrival(postcard: Postcard?) {

        }

        override fun onFound(postcard: Postcard?) {

        }

        override fun onLost(postcard: Postcard?) {

        }

        override fun onInterrupt(postcard: Postcard?) {
            // 被登录拦截时进入登录页
            if (postcard?.extra == 9527) {
                login(3241)
            }
        }
    })
}

/**
 * 进入消息设置
 */
fun Context.messageSetting() {
    ARouter.getInstance().build(PERSONAL_MSG_SETTINGS).navigation(this)
}

/**
 * 在当前activity启动一个登录注册页面
 * @param requestCode activityForResult 的 requestCode
 */
fun Context.login(requestCode: Int) {
    // The request code is handed to navigate, so the caller can match the login result against it,
    // as personalPage does with 3241.
    ARouter.getInstance().build(LOGIN_REGISTER_SELECT).navigate(this, requestCode)
}
