/*
 * A stateless singleton dismiss listener; dismissing a dialog it is attached to triggers nothing.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.DialogInterface

object FollowDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {

    }
}
