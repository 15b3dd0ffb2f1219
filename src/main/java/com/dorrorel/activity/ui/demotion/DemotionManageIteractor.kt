/*
 * Callbacks the presenter uses to drive the demotion screen.
 */
package com.dorrorel.activity.ui.demotion

interface DemotionManageIteractor {
    fun showToast(toast: String?)
    fun showLoadingStatus(isShow: Boolean)
    fun showFinish()
    fun toUrl(url: String?)
}
