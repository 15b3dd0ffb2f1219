/*
 * A bottom popup where the user picks a report reason from a radio group and submits it. The
 * checked button's tag is kept in reason, and submit dismisses the popup and hands that tag to
 * onVideoReportBack. The popup is capped at half the screen height.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.content.Context
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.core.utils.ToastUtil

/**
 * 选择举报类型的弹起框
 */
class UserReportPopup(context: Context,var onVideoReportBack:OnUserReportBack) :
    BottomPopupView(context) {
    /**
     * Stays null until a radio button is checked. After that it holds that button's tag as text.
     */
    private var reason: String? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_report
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.img_clone).setOnClick {
            dismiss()
        }
        findViewById<RadioGroup>(R.id.rg_one).setOnCheckedChangeListener { _, checkedId ->
            val checkedRadioButton = findViewById<RadioButton>(checkedId)
            // Acts only when the looked-up button exists and is checked, so the stored reason is
            // the current selection.
            if (checkedRadioButton?.isChecked == true) {
                reason = checkedRadioButton.tag.toString()
            }
        }

        findViewById<TextView>(R.id.tv_submit).setOnClick {
            // The popup dismisses before the check, so submitting with no reason closes it and
            // shows a toast without calling the callback.
            dismissWith {
                val replay = reason
                if (replay.isNullOrBlank()) {
                    ToastUtil.toastShortMessage("请选择举报类型")
                    return@dismissWith
                }
                reason?.let {
                    onVideoReportBack.onGetCommentText(it)
                }

            }
        }
    }


    override fun getMaxHeight(): Int {
        // For example, a 2000-pixel-tall screen gives a maximum height of 1000 pixels.
        return (XPopupUtils.getScreenHeight(context) * .5f).toInt()
    }
}
