/*
 * Chooses the personal center fragment and settings layout according to
 * AfterChange.isBeforeVersion(), and routes the bottom bar's personal tab click through a login
 * check for the earlier version only. It also holds two mutable global values, an avatar address
 * and a message close flag that starts as true.
 */
package com.dorrorel.activity.ui.after

import androidx.annotation.LayoutRes
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.personal.after.PersonalCenterAfterFragment
import com.dorrorel.activity.ui.personal.home.PersonalCenterFragment
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.core.navigate.BaseUIBottomItemFragment
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.core.utils.runnable.UIRunnable
import com.dorrorel.core.utils.runnable.UIRunnableImpl

/*
 * 外国版改变 逻辑帮助类
 * 动态消息显示关闭
 */

object PersonalCenterAfter {
    fun updateSubscribeManager() {
    }

    //头像地址
    @JvmStatic
    var USER_DATA_AVATAR = ""

    //动态信息关闭状态  默认打开
    @JvmStatic
    var messageCloseStatus = true

    // 首页我的 页面改变
    fun tabPersonFragmentChange(): BaseUIBottomItemFragment<*, *> {
        // Builds a new fragment instance on every call.
        return if (AfterChange.isBeforeVersion()) PersonalCenterFragment() else PersonalCenterAfterFragment()
    }

    // 设置界面 改变 // 外国变量
    @LayoutRes
    fun tabPersonSettingFragmentChange() =
        if (AfterChange.isBeforeVersion()) R.layout.fragment_setting else R.layout.fragment_setting_after


    // 底单 我的 点击事件 外国版改变 // 外国变量
    fun tabPersonFragmentClick(activity: NavigationActivity, index: Int) {
        if (AfterChange.isBeforeVersion()) {
            // The runnable checks login again when it runs, so a deferred tab switch only happens
            // if the user is logged in by then.
            val switchTab: UIRunnable = object : UIRunnableImpl() {
                public override fun uiRun() {
                    if (LoginUtil.getInstance().checkLogin()) {
                        activity.onBottomViewClick(index)
                    }
                }
            }
            // When checkOrLogin returns true the tab switches at once; otherwise the switch is
            // posted with zero delay so it runs after the current work.
            if (LoginUtil.getInstance().checkOrLogin(activity)) {
                switchTab.run()
            } else {
                activity.postDelay(switchTab, 0)
            }
        } else {
            // The later version switches tabs without any login check.
            activity.onBottomViewClick(index)
        }
    }
}
