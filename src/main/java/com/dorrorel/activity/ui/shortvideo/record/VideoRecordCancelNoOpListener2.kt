/*
 * A second cancel listener that ignores cancel events and changes nothing.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.content.DialogInterface

object VideoRecordCancelNoOpListener2 : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {}
}
