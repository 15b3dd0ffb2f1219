/*
 * Bottom sheet that confirms a delete: tapping tv_tip closes it and then calls
 * onVideoDeleteBack.onDelete(), while tv_cancel only closes it, so no callback fires.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import kotlinx.android.synthetic.main.pop_delete.view.*

open class VideoDeletePopup(context: Context,var onVideoDeleteBack: OnVideoDeleteBack) :BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_delete
    }

    override fun onCreate() {
        super.onCreate()
        tv_tip.setOnClick {
            dismissWith{
                onVideoDeleteBack.onDelete()
            }
        }
        tv_cancel.setOnClick {
            dismiss()
        }
    }
    // Caps the sheet at half the screen height, e.g. 1000 px on a 2000 px screen.
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(getContext()) * .5f).toInt()
    }


}
