/*
 * Shows a bubble popup anchored to a view with a fixed tip text. The text given to the constructor
 * is stored, then written into the layout's tv view in onCreate, and tapping that text dismisses
 * the popup.
 */
package com.dorrorel.activity.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.lib.R

class CustomBubbleAttachPopup(context: Context, mTips: String) : BubbleAttachPopupView(context) {
    private val mTips: String

    init {
        this.mTips = mTips
    }

    override fun onCreate() {
        super.onCreate()
        // Sizes are given in dp and converted to pixels for the device density, e.g. 4 dp becomes
        // 8 px at density 2.
        setBubbleBgColor(Color.parseColor("#f8f9f9"))
        setBubbleRadius(XPopupUtils.dp2px(context, 2f))
        setArrowWidth(XPopupUtils.dp2px(context, 4f))
        setArrowHeight(XPopupUtils.dp2px(context, 4f))
        setArrowRadius(XPopupUtils.dp2px(context, 2f))
        val tv: TextView = findViewById(R.id.tv)
        tv.setText(mTips)
        tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The dismiss call sits between the instrumentation enter and exit calls, so the
                // tracked click covers it.
                NBSActionInstrumentation.onClickEventEnter(v, this)
                dismiss()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return com.dorrorel.activity.R.layout.custom_bubble_attach_popup
    }
}
