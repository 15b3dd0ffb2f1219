/*
 * A stateless singleton cancel listener whose callback ignores every dialog cancel.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.content.DialogInterface

object FollowCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {

    }
}
