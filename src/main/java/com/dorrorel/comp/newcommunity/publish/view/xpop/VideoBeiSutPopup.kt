/*
 * Shows a bottom sheet of five playback speeds (0.75, 1.0, 1.25, 1.5, 2.0), colours the option
 * equal to currentBeisu, and reports the tapped speed through onVideoReportBack. The close icon
 * dismisses the sheet without any callback.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R

open class VideoBeiSutPopup(
    context: Context, val currentBeisu: Float,
    var onVideoReportBack: OnVideoBeiSuBack
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_beisu
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.img_clone).setOnClick {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_20x).setOnClick {
            // dismissWith runs the callback only after the dismiss finishes, so the caller acts on
            // the new speed with the sheet already gone.
            dismissWith {
                onVideoReportBack.onGetBeisuText(2.0f)
            }
        }

        findViewById<TextView>(R.id.tv_15x).setOnClick {
            dismissWith {
                onVideoReportBack.onGetBeisuText(1.5f)
            }
        }

        findViewById<TextView>(R.id.tv_x75).setOnClick {
            dismissWith {
                onVideoReportBack.onGetBeisuText(0.75f)
            }
        }

        findViewById<TextView>(R.id.tv_10x).setOnClick {
            dismissWith {
                onVideoReportBack.onGetBeisuText(1.0f)
            }
        }

        findViewById<TextView>(R.id.tv_12x5).setOnClick {
            dismissWith {
                onVideoReportBack.onGetBeisuText(1.25f)
            }
        }

        // Highlight the option matching the current speed
        val tView = when (currentBeisu) {
            // Float branches compare exactly, so a current speed such as 1.1f or 1.2499f matches
            // no option and falls to null, leaving every label uncoloured.
            2.0f -> {
                findViewById<TextView>(R.id.tv_20x)
            }
            1.5f -> {
                findViewById<TextView>(R.id.tv_15x)
            }
            0.75f -> {
                findViewById<TextView>(R.id.tv_x75)
            }
            1.0f -> {
                findViewById<TextView>(R.id.tv_10x)
            }
            1.25f -> {
                findViewById<TextView>(R.id.tv_12x5)
            }
            else -> {
                null
            }
        }

        tView?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_2fbf96
            )
        )

    }

    /**
     * Caps the sheet at half the screen height; for example, a 2340px-tall screen gives 1170px,
     * and toInt drops any fraction.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .5f).toInt()
    }
}
