/*
 * Row holder for an option list: it shows one option string, colored blue when it equals the
 * currently chosen content and in the primary text color otherwise.
 */
package com.dorrorel.activity.ui.discovery.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.comp.theme.ThemeUtil

import kotlinx.android.synthetic.main.item_paragraph_editor_extend_info_item_pop.view.*

class ParagraphEditorExtendInfoItemHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_paragraph_editor_extend_info_item_pop, parent, false)) {
    fun onBindView(data: String, currentContent: String) {
        itemView.extend_name.text = data
        // Plain string equality picks the highlight, so if two options have the same text, both
        // rows turn blue.
        if (data == currentContent) {
            itemView.extend_name.setTextColor(ThemeUtil.getColor(itemView.context, R.attr.color_blue_normal, R.color.color_blue_normal))
        } else {
            itemView.extend_name.setTextColor(ThemeUtil.getColor(itemView.context, R.attr.color_text_primary, R.color.color_text_primary))
        }
    }
}
