/*
 * Binds a thin divider row whose only view takes a background resource chosen through the theme.
 * The entry, listener and extra arguments are not read.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener

class DividerLineHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(context).inflate(R.layout.item_divider_line, parent, false)) {

    private val mDivider: View by bindView(R.id.divider)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // ThemeUtil.getResourcesId receives the color_divider attribute and a color resource. The
        // id it returns goes to setBackgroundResource, which takes a resource id rather than a
        // color value.
        mDivider.setBackgroundResource(ThemeUtil.getResourcesId(itemView.context , R.attr.color_divider , R.color.color_divider_secondary))
    }

}
