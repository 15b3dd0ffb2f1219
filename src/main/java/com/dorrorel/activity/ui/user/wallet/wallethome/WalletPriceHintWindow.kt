/*
 * A full-screen popup that shows the wallet price hint layout and closes when its root view is
 * tapped. WalletHomePageFragment creates it once, passes its content view to show, and hides it
 * when the view is torn down.
 */
package com.dorrorel.activity.ui.user.wallet.wallethome

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.dorrorel.activity.R

open class WalletPriceHintWindow(private var context: Context?) : PopupWindow() {

    init {
        var view = LayoutInflater.from(context).inflate(R.layout.layout_wallet_home_hint_window, null, false)
        contentView = view
        this.animationStyle = R.style.MissionCompleteWindowAnimation
        // MATCH_PARENT, so the window fills the screen.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable, so the popup takes key and touch focus while it is shown.
        this.isFocusable = true
        view.setOnClickListener {
            hide()
        }
    }

    /**
     * 显示PopupWindow
     *
     * @param anchor 弹出的参照View
     */
    fun show(anchor: View) {
        // Places the window at the START edge with no offset; because the size is MATCH_PARENT,
        // the anchor only supplies the window token.
        showAtLocation(anchor, Gravity.START, 0, 0)
    }

    fun hide() {
        dismiss()
    }
}
