/*
 * Binds a tappable refresh row whose text colour, icon and background are re-read from the theme
 * on every bind. Its tap goes to the feed listener as an inner click, not an item click.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener

/**
 * If necessary refresh, you can use here
 */
class RefreshHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(context).inflate(R.layout.holder_item_refresh, parent, false)) {

    private val mTvRefresh: TextView by bindView(R.id.tv_refresh)
    private val mIvRefresh: ImageView by bindView(R.id.iv_refresh)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        val context = itemView.context

        // Each ThemeUtil call gets a theme attribute and a resource, and runs on every bind, so a
        // rebound row picks up a theme change.
        mTvRefresh.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal))
        mIvRefresh.setImageResource(ThemeUtil.getResourcesId(context, R.drawable.ic_refresh, R.drawable.ic_refresh))

        itemView.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal))

        // A tap reaches onItemInnerClick only when view.click() returns non-null, with code 11 and
        // the adapterPosition at tap time.
        itemView.setOnClickListener { view ->
            if (view.click() != null) {
                listener?.onItemInnerClick(11, view, adapterPosition, data)
            }
        }
    }
}
