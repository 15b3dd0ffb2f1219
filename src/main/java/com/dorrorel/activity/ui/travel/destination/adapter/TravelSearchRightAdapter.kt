/*
 * Adapts city entries in the same way, using TravelSearchRightHolder rows and a location listener,
 * and adds update() to swap the whole data set.
 */
package com.dorrorel.activity.ui.travel.destination.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.travel.destination.entity.TravelSearchCity
import com.dorrorel.activity.ui.travel.destination.holder.TravelSearchRightHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

@Suppress("UNCHECKED_CAST")
class TravelSearchRightAdapter(data: MutableList<TravelSearchCity?>?) : LoadMoreAdapter<TravelSearchCity, BaseViewHolder>(data as List<TravelSearchCity>?) {

    interface OnItemClickListener<T> {
        fun onLocationClick(pos: Int, data: TravelSearchCity?)
    }

    /**
     * Stays null until setOnLocationClickListener is called; rows bound before then receive a null
     * listener.
     */
    private var mListener: OnItemClickListener<TravelSearchCity>? = null

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return TravelSearchRightHolder(parent!!.context, parent)
    }

    override fun convert(helper: BaseViewHolder?, item: TravelSearchCity?) {
        if (helper is TravelSearchRightHolder) {
            helper.onBindView(mListener, item)
        }
    }

    fun setOnLocationClickListener(listener: OnItemClickListener<TravelSearchCity>) {
        mListener = listener
    }

    /**
     * Replaces the contents in place. A null argument leaves the list untouched, an empty list
     * clears it, and notifyDataSetChanged redraws every row.
     */
    fun update(citys: List<TravelSearchCity?>?) {
        if (citys != null) {
            mData.clear()
            mData.addAll(citys)
            notifyDataSetChanged()
        }
    }
}
