/*
 * Shows a bottom sheet listing report reasons and hands the chosen one back through
 * onVideoReportBack. onCreate adds one 50dp radio button per entry from ReportUtil.getReportList
 * to rg_one. The group's check listener stores the checked button's text in reason, and the submit
 * handler reads it. The close icon only dismisses, so no callback is made. Height is capped at 60%
 * of the screen.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.util.TypedValue
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.core.utils.ReportUtil
import com.dorrorel.core.utils.ToastUtil

class VideoReportPopup(context: Context, onVideoReportBack: OnVideoReportBack) :
    BottomPopupView(context) {

    /**
     * Stays null until a button is checked; after that it keeps the last checked text, because
     * only a found and checked button overwrites it.
     */
    private var reason: String? = null
    var onVideoReportBack: OnVideoReportBack = onVideoReportBack

    override fun getImplLayoutId(): Int = R.layout.pop_select_report

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.img_clone).setOnClick {
            dismiss()
        }
        // A null list adds no buttons, so reason can never be set and submit only shows the toast.
        ReportUtil.getReportList(context)?.forEachIndexed { index, item ->
            RadioButton(context).apply {
                text = item
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                gravity = Gravity.CENTER
                // Removes the radio circle, so the selector background and text colour alone show
                // which button is checked.
                buttonDrawable = null
                background = resources.getDrawable(R.drawable.selector_select_report)
                setTextColor(resources.getColorStateList(R.drawable.selector_select_report_text))

                // 50dp converted to pixels; on a screen with density 3.0 this gives 150px.
                val height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50F,
                    resources.displayMetrics
                ).toInt()
                layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )

                // RadioGroup gives each added child that has no id a generated one, which the
                // check listener later looks up through checkedId.
                this@VideoReportPopup.findViewById<RadioGroup>(R.id.rg_one).addView(this)
            }
        }

        findViewById<RadioGroup>(R.id.rg_one).setOnCheckedChangeListener { radioGroup, checkedId ->
            val radioButton = findViewById<RadioButton>(checkedId)
            // When the group is cleared, checkedId is -1, the lookup returns null and reason keeps
            // its previous value.
            if (null != radioButton && radioButton.isChecked) {
                reason = radioButton.text.toString()
            }

        }

        findViewById<TextView>(R.id.tv_submit).setOnClick {
            // The block runs after the dismiss finishes, so the popup closes even when no reason
            // is chosen and only the toast appears.
            dismissWith {
                when {
                    reason.isNullOrBlank() -> {
                        ToastUtil.toastShortMessage("请选择举报类型")
                    }
                    else -> {
                        reason?.let { reasonText ->
                            onVideoReportBack.onGetCommentText(reasonText)
                        }
                    }
                }
            }
        }
    }

    override fun getMaxHeight(): Int {
        // For example, a 2000px-tall screen gives a maximum of 1200px.
        return (XPopupUtils.getScreenHeight(context) * .6f).toInt()
    }
}
