/*
 * A stateless singleton dismiss listener; onDismiss has an empty body, so dismissal triggers
 * nothing.
 */
package com.dorrorel.activity.ui.topic.homelist

import android.content.DialogInterface

internal object ShortVideoFocusDismissListener :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
    }
}
