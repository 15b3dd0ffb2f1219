/*
 * Shared flags that coordinate home-screen popups. A showing guide hides both the activity and
 * auto-sign dialogs, and a showing activity dialog also hides auto-sign.
 */
package com.dorrorel.core.pop

object IndexPopManager {
    var requestSignOrActivityEnable = true
    var isShowingNewGuideView = false
    var isShowingActivityDialog = false
    /**
     * 是否静默自动签到
     * （true：不显示弹窗）
     * 有引导/活动弹窗时为true
     */
    fun isSilentAutoSign() = isShowingNewGuideView || isShowingActivityDialog
    /**
     * 是否显示自动签到弹窗
     * 有引导/活动弹窗不显示自动签到弹窗
     */
    fun showAutoSignDialogEnable() = !isShowingNewGuideView && !isShowingActivityDialog
    /**
     *  是否显示活动弹窗
     */
    fun showActivityDialogEnable() = !isShowingNewGuideView
}
