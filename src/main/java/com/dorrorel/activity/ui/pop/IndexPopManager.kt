/*
 * Holds process-wide pop-up flags: a showing guide view blocks the activity dialog, and a showing
 * guide view or activity dialog blocks the auto-sign dialog and makes auto sign-in silent.
 */
package com.dorrorel.activity.ui.pop

object IndexPopManager {
    /**
     * 是否允许请求签到或活动弹窗
     */
    var requestSignOrActivityEnable = true


    /**
     * 新手引导是否在展示
     */
    var isShowingNewGuideView = false

    /**
     * 首页活动弹窗是否在展示
     */
    var isShowingActivityDialog: Boolean = false

    /**
     * @return 是否静默自动签到
     */
    val isSilentAutoSign: Boolean
        get() = isShowingNewGuideView || isShowingActivityDialog

    /**
     * @return 首页活动弹窗是否可展示
     */
    fun showActivityDialogEnable() = !isShowingNewGuideView


    /**
     *
     * @return 自动签到弹窗是否展示
     */
    fun showAutoSignDialogEnable() = !isShowingNewGuideView && !isShowingActivityDialog
}
