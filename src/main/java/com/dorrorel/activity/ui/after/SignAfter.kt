/*
 * Adapts the sign-in calendar and its share entry to the earlier or later version. Each function
 * branches on AfterChange.isBeforeVersion() and either returns a fragment class name or sets text
 * visibility, backgrounds and arrow images on views found by id under the view the caller passes
 * in. The functions do not depend on each other, so a caller uses only those whose ids exist in
 * its layout. Several overlap: the date details function repeats the arrow image and rl_writer
 * settings that smaller functions also apply on their own.
 */
package com.dorrorel.activity.ui.after

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.sign.AutoSignAfterFragment
import com.dorrorel.activity.ui.user.sign.AutoSignFragment
import com.dorrorel.activity.ui.user.signin.signshare.SignShareFragment
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.data.entity.DayItem

/*
 * 外国版改变 我要签到跳转路径改变 及部分控件改变
 */
object SignAfter {

    // 我要签到 跳转路径修改 // 外国变量
    fun gotoSignFragmentOpenActivty() =
        if (AfterChange.isBeforeVersion()) AutoSignFragment::class.java.name else AutoSignAfterFragment::class.java.name

    // 打开签到分享页
    fun gotoShareFragmentOpen(
        activityHelper: ContextHelper?,
        dayItem: DayItem?,
        year: Int,
        month: Int
    ) {
        // Both nullable arguments are forced with !!, so a null helper or day item throws
        // NullPointerException before the share page opens.
        SignShareFragment.open(activityHelper!!, dayItem!!, year, month)
    }

    // 外国版 去除活动参与入口 文字修改 // 外国变量
    fun textDateDetailsGoMallChange(view: View) {
        // 部分页面资源 分开处理
        if (AfterChange.isBeforeVersion()) {
            view.findViewById<TextView>(R.id.tv_goto_sign_fragment).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_goto_sign_fragment).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
            // The calendar background and both arrow images switch together between the plain
            // drawables and their _after counterparts.
            view.findViewById<RelativeLayout>(R.id.rl_image).background = view.context.resources.getDrawable(R.drawable.ic_sign_in_date)
            view.findViewById<ImageView>(R.id.iv_left).setImageResource(R.drawable.bg_data_left_selector)
            view.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.bg_data_right_selector)
            view.findViewById<RelativeLayout>(R.id.rl_writer).visibility = View.VISIBLE
        } else {
            // tv_mall is only touched in this branch; the earlier branch leaves its visibility as
            // the layout set it.
            view.findViewById<TextView>(R.id.tv_mall).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_goto_sign_fragment).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.rl_image).background = view.context.resources.getDrawable(R.drawable.ic_sign_in_date_after)
            view.findViewById<ImageView>(R.id.iv_left).setImageResource(R.drawable.bg_data_left_selector_after)
            view.findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.bg_data_right_selector_after)
            view.findViewById<RelativeLayout>(R.id.rl_writer).visibility = View.GONE
        }
    }

    // 外国版 左右切换图片改变 // 外国常量
    fun textDateDetailsGoCanstancChange(left: ImageView, right: ImageView) {
        // 部分控件 // 图片不同处理
        if (AfterChange.isBeforeVersion()) {
            // Same arrow drawable pairs as textDateDetailsGoMallChange, for callers that hold the
            // two image views directly.
            left.setImageResource(R.drawable.bg_data_left_selector)
            right.setImageResource(R.drawable.bg_data_right_selector)
        } else {
            left.setImageResource(R.drawable.bg_data_left_selector_after)
            right.setImageResource(R.drawable.bg_data_right_selector_after)
        }
    }

    // 外国版 隐藏 rl_writer // 外国常量
    fun textDateDetailsGoWriterChange(view: View) {
        if (AfterChange.isBeforeVersion()) {
            view.findViewById<RelativeLayout>(R.id.rl_writer).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.rl_writer).visibility = View.GONE
        }
    }

    // 外国版 去除本组拍摄作者 // 外国常量
    fun textDateDetailsGoAuthorChange(view: View) {
        // The image author text is shown only in the earlier version.
        if (AfterChange.isBeforeVersion()) {
            view.findViewById<TextView>(R.id.tv_img_author).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tv_img_author).visibility = View.GONE
        }
    }

    // 外国版 标题 // 外国变量
    fun textDateDetailsGoTitleChange(view: View) {
        // Exactly one of the two title views is visible after this runs.
        if (AfterChange.isBeforeVersion()) {
            view.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.title_after).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.title).visibility = View.GONE
            view.findViewById<TextView>(R.id.title_after).visibility = View.VISIBLE
        }
    }

    // 日历日期 item 布局 // 外国变量
    fun dateDetailsDayStyleBg(parent: ViewGroup): View {
        // Inflates with attachToRoot false, so the parent only supplies layout params and the
        // caller must add the returned view; both versions use the same item_calendar_after
        // layout.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_calendar_after, parent, false)
    }
}
