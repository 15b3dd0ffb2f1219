/*
 * Ignores dialog cancellation. As an object, one instance is shared by every dialog it is set on.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.content.DialogInterface

internal object FollowCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {}
}
