/*
 * Dialog button handler that runs the given SelfMediaFollowRunnable whichever button was pressed.
 */
package com.dorrorel.comp.self.media.detail

import android.content.DialogInterface

internal class SelfMediaFollowDialogListener(private val runnable: SelfMediaFollowRunnable) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        runnable.run()
    }

}
