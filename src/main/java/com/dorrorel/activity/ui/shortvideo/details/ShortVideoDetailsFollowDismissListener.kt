/*
 * Dismiss listener for the unfollow confirmation dialog; dismissing it triggers no further work.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.DialogInterface

object ShortVideoDetailsFollowDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // do nothing
    }
}
