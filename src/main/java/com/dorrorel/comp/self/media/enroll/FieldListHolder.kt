/*
 * Inflates one row of a bottom list and binds a FieldListInfo to it. The row shows the item name
 * in blue when its position equals the selected position, and passes taps to the adapter's
 * listener with the item and its position.
 */
package com.dorrorel.comp.self.media.enroll

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.enroll.data.FieldListInfo
import com.dorrorel.comp.theme.ThemeUtil
import kotlinx.android.synthetic.main.self_media_layout_enroll_bottom_item.view.*

class FieldListHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.self_media_layout_enroll_bottom_item, parent, false)) {
    fun onBindView(data: FieldListInfo, selectedPosition: Int, position: Int, listener: FieldListAdapter.ItemClickListener?) {
        itemView.tv.text = data.name
        // Both branches set a colour so that a recycled row never keeps the highlight from an
        // earlier binding.
        if (selectedPosition == position) itemView.tv.setTextColor(ThemeUtil.getColor(itemView.context, R.attr.color_blue_normal, R.color.color_blue_normal))
        else itemView.tv.setTextColor(ThemeUtil.getColor(itemView.context, R.attr.color_text_primary, R.color.color_text_primary))
        itemView.setOnClickListener {
            // The listener may be null, and then a tap does nothing.
            listener?.onItemClick(data, position)
        }
    }
}
