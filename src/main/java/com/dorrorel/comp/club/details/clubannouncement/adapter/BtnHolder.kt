/*
 * Binds the add-announcement row, which shows how many announcements exist against the limit and
 * enables the add action only below that limit. onBindView picks a disabled or an enabled
 * background, icon and text colour from the item's sum and maxNum. It then sets the count text and
 * installs a click handler that calls addClick only while the count is under the limit.
 */
package com.dorrorel.comp.club.details.clubannouncement.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubannouncement.entity.AddAnnouncementBtnItem
import com.dorrorel.core.utils.ShapeUtils

class BtnHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_announcement_add, parent, false)) {
    private val layout: RelativeLayout by bindView(R.id.layout)
    private val icon: View by bindView(R.id.icon)
    private val text: TextView by bindView(R.id.text)

    fun onBindView(item: AddAnnouncementBtnItem, listener: AnnouncementClickListener) {
        // Example: sum 5 with maxNum 5 takes the grey branch, and the click check below also
        // fails, so a tap does nothing; sum 4 gets the blue style and a working click.
        if (item.sum >= item.maxNum) {
            //达到公告上限 按钮置灰
            layout.background = ShapeUtils.getRoundRectDrawable(4.dp2px(), itemView.context.resources.getColor(R.color.color_button_disabled), true, 0)
            icon.background = itemView.context.resources.getDrawable(R.drawable.ic_common_add_gray_one)
            text.setTextColor(itemView.context.resources.getColor(R.color.color_text_disabled_3rd))
        } else {
            layout.background = ShapeUtils.getRoundRectDrawable(4.dp2px(), itemView.context.resources.getColor(R.color.color_0D0088FF), true, 0)
            icon.background = itemView.context.resources.getDrawable(R.drawable.ic_common_add_blue_one)
            text.setTextColor(itemView.context.resources.getColor(R.color.color_blue_normal))
        }
        //公告最大数 立即发布
        text.text = itemView.context.resources.getString(R.string.club_announcement_add_text, item.sum, item.maxNum)
        // The handler captures this bind's item, so each bind replaces it and a recycled holder
        // checks the current counts rather than those of an earlier item.
        layout.setOnClickListener {
            if (item.sum < item.maxNum) {
                listener.addClick()
            }
        }
    }
}
