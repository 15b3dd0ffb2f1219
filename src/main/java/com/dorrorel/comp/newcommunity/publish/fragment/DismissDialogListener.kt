/*
 * Negative-button handler that closes whatever dialog the fragment currently holds in mDialog.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.content.DialogInterface

internal class DismissDialogListener(private val fragment: ImgTextDetailFragment): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.mDialog?.dismiss()

    }
}
