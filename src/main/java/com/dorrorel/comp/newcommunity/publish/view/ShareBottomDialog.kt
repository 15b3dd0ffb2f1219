/*
 * Shows an XPopup bottom popup listing the given strings and forwards the picked position and text
 * to an optional listener.
 */
package com.dorrorel.comp.newcommunity.publish.view

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.dorrorel.comp.newcommunity.publish.view.xpop.ShareBottomPopup

class ShareBottomDialog(var context: Context, var data: ArrayList<String>) {
    var onSelectListener: OnSelectListener? = null

    fun setOnSelectListener(onCancelListener: OnSelectListener): ShareBottomDialog {
        this.onSelectListener = onCancelListener
        return this
    }

    fun show() {
        XPopup.Builder(context)
            .asCustom(object : ShareBottomPopup(context, data) {
                override fun onSelect(position: Int, text: String) {
                    // The listener is read at pick time, so one set after show still applies; with
                    // none set, the pick is ignored.
                    onSelectListener?.onSelect(position, text)
                }
            })
            .show()
    }

}
