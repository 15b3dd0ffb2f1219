/*
 * Binds one FixedPosListItem into a label row: the title goes to the name text, the icon URI to a
 * drawee view, and a tip text whose visibility and look depend on the item. When isShowEnable is
 * true, the tip is always shown on a rounded red background. Otherwise it shows only if
 * needShowTip() is true and a per-title boolean preference, read through the application context
 * and defaulting to true, is still true.
 */
package com.dorrorel.holder.view

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.holder.R

class CustomizeLabelHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * A null data leaves every view untouched, so a recycled holder keeps whatever the previous
     * item bound. context is dereferenced with !! only in the isShowEnable branch, so it must be
     * non-null there.
     */
    fun bindView(data: FixedPosListItem?, context: Context?) {
        data?.run {
            itemView.findViewById<TextView>(R.id.tv_name).text = title
            itemView.findViewById<SimpleDraweeView>(R.id.sdv_icon).setImageURI(icon)
            if (isShowEnable) {
                itemView.findViewById<TextView>(R.id.tv_tip).run {
                    visibility = View.VISIBLE
                    val dp4 = dp2px(4)
                    val background = ShapeUtils.getPartRoundRectDrawable(
                        dp4,
                        1,
                        dp4,
                        1,
                        context?.resources!!.getColor(R.color.color_FC766A),
                        true,
                        0
                    )
                    itemView.findViewById<TextView>(R.id.tv_tip).background = background
                }
            } else {
                // The tip stays visible until the per-title preference flag is cleared
                itemView.findViewById<TextView>(R.id.tv_tip).visibility =
                    if (needShowTip() && SharePreferenceUtil.getBooleanValue(
                            sGetApplicationContext(),
                            "customize_label_show_tip_$title",
                            true
                        )
                    ) View.VISIBLE else View.GONE
            }
            // Runs after both branches, so the tip text is refreshed even when the tip is GONE.
            itemView.findViewById<TextView>(R.id.tv_tip).text = showText
        }
    }
}
