/*
 * Stateless dialog dismiss listener whose handler takes no action.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.content.DialogInterface

internal object BackDialogDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {

    }
}
