/*
 * Shows the aspect-ratio popup below the ratio control and writes the chosen ratio onto the
 * icon_proportion label. The popup is built and shown through XPopup only on the first call, then
 * reused. Each call also sets the confirm listener again, replacing the previous one.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.record.pop.ProportionPop

class ProportionAction(private val fragment: VideoRecordFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.proportionPopView != null) {
            fragment.proportionPopView?.show()
        } else {
            // Stays null without a context, in which case later calls also take this branch.
            fragment.proportionPopView = fragment.context?.let {
                ProportionPop(it)
            }
            //弹窗选择方式
            XPopup.Builder(fragment.activity)
                .dismissOnTouchOutside(true)
                .atView(fragment.proportionView)
                .popupPosition(PopupPosition.Bottom)
                .offsetX(-150)
                .hasShadowBg(false)
                .isClickThrough(true)
                .asCustom(fragment.proportionPopView)
                .show()
        }
        fragment.proportionPopView?.setOnConfirmProportionListener { p ->
            fragment.requireView().findViewById<TextView>(R.id.icon_proportion)
                .text = when (p) {
                1 -> {
                    "1:1"
                }
                2 -> {
                    "3:4"
                }
                else -> {
                    "全屏"
                }
            }
            fragment.proportionPopView?.dismiss()
        }

    }
}
