/*
 * Bottom sheet with one choice row: tv_tip shows the given tip, and tapping it closes the sheet
 * and hands the row's text back through onVideoPermissionBack, while tv_cancel only closes it.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import kotlinx.android.synthetic.main.pop_permission.view.*

open class VideoPermissionPopup(context: Context, var tip :String?,var onVideoPermissionBack: OnVideoPermissionBack):
    BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_permission
    }

    override fun onCreate() {
        super.onCreate()
        tv_tip.text = tip
        tv_tip.setOnClick {
            dismissWith{
                // Reads the text back from the view, so a null tip arrives as an empty string.
                onVideoPermissionBack.onPermissionText( tv_tip.text.toString())
            }
        }

        tv_cancel.setOnClick {
            dismiss()
        }

    }
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(getContext()) * .5f).toInt()
    }


}
