/*
 * Cancel listener for the unfollow confirmation dialog; cancelling it takes no extra action.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.DialogInterface

object ShortVideoDetailsFollowCancelListener : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        // do nothing
    }
}
