/*
 * Fills a divider row with a theme-based background and ignores the bound entry, listener and
 * extra arguments.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener

class Divider10Holder(context: Context, parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(context).inflate(R.layout.item_10_divider, parent, false)) {

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        itemView.context?.let {
            // The color is looked up again on each bind, and both the theme attribute and a color
            // resource are passed to ThemeUtil.getColor.
            itemView.setBackgroundColor(ThemeUtil.getColor(it, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal))
        }
    }

}
