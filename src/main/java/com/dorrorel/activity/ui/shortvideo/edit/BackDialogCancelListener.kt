/*
 * Stateless dialog cancel listener whose handler takes no action.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.content.DialogInterface

internal object BackDialogCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {

    }
}
