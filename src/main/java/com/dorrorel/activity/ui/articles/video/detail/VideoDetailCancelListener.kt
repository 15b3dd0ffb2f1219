/*
 * Receives dialog cancel events and takes no action on them.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.content.DialogInterface

object VideoDetailCancelListener : DialogInterface.OnCancelListener{
    override fun onCancel(dialog: DialogInterface?) {
    }
}
