/*
 * Adapts province entries for a list. Each row is built as a TravelSearchLeftHolder, which is
 * handed the stored city listener and the item to bind.
 */
package com.dorrorel.activity.ui.travel.destination.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.ui.travel.destination.entity.TravelSearchList
import com.dorrorel.activity.ui.travel.destination.holder.TravelSearchLeftHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

/**
 * The unchecked cast passes the list with nullable elements to a base class typed for non-null
 * elements; null entries are not filtered out.
 */
@Suppress("UNCHECKED_CAST")
class TravelSearchLeftAdapter(data: MutableList<TravelSearchList?>?) : LoadMoreAdapter<TravelSearchList, BaseViewHolder>(data as List<TravelSearchList>?) {

    interface OnItemClickListener<T> {
        fun onCitySelect(pos: Int, data: TravelSearchList?)
    }

    private var mListener: OnItemClickListener<TravelSearchList>? = null

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return TravelSearchLeftHolder(parent!!.context, parent)
    }

    override fun convert(helper: BaseViewHolder?, item: TravelSearchList?) {
        // Holders of any other type are left unbound.
        if (helper is TravelSearchLeftHolder) {
            helper.onBindView(mListener, item)
        }
    }

    fun setOnCityClickListener(listener: OnItemClickListener<TravelSearchList>) {
        mListener = listener
    }
}
