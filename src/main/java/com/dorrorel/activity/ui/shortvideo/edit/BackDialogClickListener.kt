/*
 * Stateless dialog click listener that dismisses the dialog whichever button is pressed.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.content.DialogInterface

internal object BackDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
