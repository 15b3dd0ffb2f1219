/*
 * Binds each RouteItemData to a card with a background image and a title. Every row uses
 * RouteItemHolder, whose click handler records a tracking event and then calls the listener with
 * the row's current position. The owning holder calls update to replace the whole list.
 */
package com.dorrorel.activity.ui.travel.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.click
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.trackAppClickWithContent
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ArticleTravelRouteSubAdapter(data: List<RouteItemData>?, var listener: OnRouteItemClickListener?) : LoadMoreAdapter<RouteItemData, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder?, item: RouteItemData?) {
        // onCreateDefViewHolder always creates a RouteItemHolder, so this check passes for rows
        // the adapter builds, and a null item binds nothing.
        if (helper is RouteItemHolder) {
            item?.apply { helper.setData(this, listener) }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return RouteItemHolder(parent)
    }

    /**
     * Replaces the backing list and redraws every row, with no diff, so the caller passes the full
     * current list each time.
     */
    fun update(data: List<RouteItemData>?) {
        mData = data
        notifyDataSetChanged()
    }

    class RouteItemHolder(parent: ViewGroup?) : BaseViewHolder(
            LayoutInflater.from(
                    parent?.context ?: sGetApplicationContext())
                    .inflate(R.layout.item_article_travel_route_sub_adapter, parent, false)) {
        fun setData(data: RouteItemData?, listener: OnRouteItemClickListener?) {
            if (data == null) {
                return
            }
            // An empty background skips the image call, so a recycled card can keep the image from
            // the row it showed before.
            if (data.background.isNotEmpty()) {
                itemView.findViewById<SimpleDraweeView>(R.id.sdv).setStaticImgUri(data.background)
            }
            itemView.findViewById<TextView>(R.id.name).text = data.title
            // The tracking call runs on every tap, before click() is checked. The listener runs
            // only when click() returns non-null, and it receives adapterPosition as read at tap
            // time, not at bind time.
            itemView.setOnClickListener {
                val viewId = itemView.findViewById<TextView>(R.id.name)
                trackAppClickWithContent(it, "operation_click", viewId.text.toString())
                it?.click()?.let { _ ->
                    listener?.onRouteItemClick(adapterPosition, data)
                }
            }
        }
    }

    interface OnRouteItemClickListener {
        fun onRouteItemClick(position: Int, item: RouteItemData)
        fun onRouteMoreClick()
    }
}
