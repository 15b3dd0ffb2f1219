/*
 * Receives dialog dismiss events and takes no action on them.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.content.DialogInterface

object VideoDetailDismissListener : DialogInterface.OnDismissListener{
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
