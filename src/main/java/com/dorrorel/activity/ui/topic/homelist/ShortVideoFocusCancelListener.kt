/*
 * One stateless instance can be shared across dialogs; cancelling runs no code here.
 */
package com.dorrorel.activity.ui.topic.homelist

import android.content.DialogInterface

/**
 * 短视频Item 关注，取消关注
 */
internal object ShortVideoFocusCancelListener :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
    }
}
