/*
 * Binds a load-more list of SeriesInfo items, building each row as a CarSeriesPagerHolder and
 * leaving the binding to the holder. update replaces the adapter's data list and rebinds. The
 * listener set through setListener is pushed into each CarSeriesPagerHolder on every convert, so a
 * later setListener reaches rows as they are rebound.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.holder.CarSeriesPagerHolder
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.SeriesInfo
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class CarSeriesPagerAdapter constructor(data: List<SeriesInfo>) : LoadMoreAdapter<SeriesInfo, BaseViewHolder>(data) {

    private var listener: CarSeriesPagerListener? = null

    fun setListener(listener: CarSeriesPagerListener?) {
        this.listener = listener
    }

    /**
     * Clears, then adds, so a null list empties the adapter.
     */
    fun update(list: List<SeriesInfo>?) {
        this.data.clear()
        if (null != list) {
            this.data.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_post_selector_layout, parent, false)
        return CarSeriesPagerHolder(this, view)
    }

    /**
     * Null items are skipped; any holder that implements RecyclerHolderBinder gets onBindView with
     * the row's context and the item.
     */
    override fun convert(helper: BaseViewHolder?, item: SeriesInfo?) {
        if (item !== null) {
            if (helper is CarSeriesPagerHolder) {
                helper.setListenr(listener)
            }
            if (helper is RecyclerHolderBinder<*>) {
                (helper as RecyclerHolderBinder<Any?>).onBindView(helper.itemView.context, item)
            }
        }
    }

    interface CarSeriesPagerListener {
        fun onItemClick(data: SeriesInfo)
    }
}
