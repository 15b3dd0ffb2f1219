/*
 * Binds city cards for a horizontal list: each row is a JXItemHolder that fills image, label and
 * name from a JXPlayData and passes clicks to an OnJXPlayClickListener. Before each bind, margins
 * are set so cards sit 8dp apart with no gap after the last one, and update swaps the backing list
 * and redraws everything.
 */
package com.dorrorel.activity.ui.travel.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.click
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.holder.utils.setStaticImgUri
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

/**
 *  玩转
 */
class ArticleTravelJXPlayAdapter(data: MutableList<JXPlayData>?, var listener: OnJXPlayClickListener?)
    : LoadMoreAdapter<JXPlayData, BaseViewHolder>(data) {

    override fun convert(helper: BaseViewHolder?, item: JXPlayData?) {
        // Null items and holders of any other type are left unbound.
        if (helper is JXItemHolder && item != null) {
            helper.setData(item, listener)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // Both branches set every margin because holders are recycled, and a view that was
            // once last must get its gap back. With 4 items, positions 0 to 2 get an 8dp right
            // margin and position 3 gets 0.
            if (position == itemCount - 1) {
                rightMargin = 0
                leftMargin = 0
                holder.itemView.layoutParams = this
            } else {
                rightMargin = 8.dp2px()
                leftMargin = 0
                holder.itemView.layoutParams = this
            }
        } //布局
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return JXItemHolder(parent)
    }

    fun update(data: MutableList<JXPlayData>) {
        // The list reference itself is replaced, not its contents, so a full redraw follows.
        mData = data
        notifyDataSetChanged()
    }

    class JXItemHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context ?: sGetApplicationContext()).inflate(R.layout.item_article_travel_jx_play, parent, false)) {

        fun setData(data: JXPlayData?, listener: OnJXPlayClickListener?) {
            data?.apply {
                if (cityImg.isNotEmpty()) {
                    itemView.findViewById<SimpleDraweeView>(R.id.sdv).setStaticImgUri(cityImg)
                }
                itemView.findViewById<TextView>(R.id.label).text = cityLabel
                itemView.findViewById<TextView>(R.id.name).text = cityName
                // adapterPosition is read when the click happens, so it gives the holder's place
                // at that moment, not at bind time.
                itemView.setOnClickListener {
                    if (it?.click() != null) {
                        listener?.onJXPlayItemClick(adapterPosition, this@apply)
                    }
                }
            }
        }
    }

    interface OnJXPlayClickListener {
        fun onJXPlayMoreClick()
        fun onJXPlayItemClick(position: Int, item: JXPlayData)
    }
}
