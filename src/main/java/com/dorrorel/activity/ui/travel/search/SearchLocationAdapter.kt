/*
 * Recycler adapter for search location results, where each row shows a title, an address line and
 * an optional type icon loaded by URI. The rows live in mData. update replaces them all and
 * clearData empties them, and both then call notifyDataSetChanged so the list redraws.
 */
package com.dorrorel.activity.ui.travel.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class SearchLocationAdapter : SmartRecyclerAdapter<SearchLocationItem, SearchLocationAdapter.Holder>() {

    private val mData: MutableList<SearchLocationItem> = ArrayList()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): Holder {
        // Inflates through the parent's context instead of the passed inflater, and uses parent
        // only for layout params without attaching to it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_route_search_poi, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(context: Context, holder: Holder, position: Int) {
        val v = holder.itemView
        v.findViewById<TextView>(R.id.tv_section).text = getItem(position)?.poiTitle
        v.findViewById<TextView>(R.id.tv_address).text = getItem(position)?.longTitle
        // Rows are recycled, so the icon is hidden explicitly when iconNew is null; otherwise a
        // reused row would still show the previous item's icon.
        if (getItem(position)?.iconNew != null) {
            v.findViewById<SimpleDraweeView>(R.id.iv_poi_type).visibility = View.VISIBLE
            v.findViewById<SimpleDraweeView>(R.id.iv_poi_type).setImageURI(getItem(position)?.iconNew)
        } else {
            v.findViewById<SimpleDraweeView>(R.id.iv_poi_type).visibility = View.GONE
        }

    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 until getCount().
     */
    override fun getItem(position: Int): SearchLocationItem {
        return mData[position]
    }

    override fun getCount(): Int {
        return mData.size
    }

    fun clearData() {
        mData.clear()
        notifyDataSetChanged()
    }

    fun update(data: List<SearchLocationItem>?) {
        // A null list is ignored and the current rows stay, while an empty list clears them.
        if (data != null) {
            mData.clear()
            mData.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Holds no view fields, so onBindViewHolder looks up each view by id on every bind.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
