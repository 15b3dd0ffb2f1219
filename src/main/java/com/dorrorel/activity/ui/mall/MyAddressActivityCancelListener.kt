/*
 * Adapts a Kotlin lambda to XPopup's OnCancelListener, running it on cancel.
 */
package com.dorrorel.activity.ui.mall

import com.lxj.xpopup.interfaces.OnCancelListener

internal class MyAddressActivityCancelListener(private val function: () -> Unit) :
    OnCancelListener {
    override fun onCancel() {
        function()
    }
}
