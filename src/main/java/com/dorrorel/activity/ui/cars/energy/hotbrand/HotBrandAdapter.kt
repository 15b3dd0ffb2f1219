/*
 * Sectioned list adapter built on SuperSlimAdapterImpl that holds a flat list of rows and binds
 * only the HotBrandInfo entries. addMore passes the brand sets through build, appends the result
 * and refreshes the list. Each bound row gets a click handler that reports its HotBrandInfo to the
 * one registered OnItemClickListener. clearData empties the rows without notifying, so a caller
 * that replaces the data should follow it with addMore.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.energy.hotbrand.data.HotBrandInfo
import com.dorrorel.activity.ui.cars.energy.hotbrand.data.HotBrandSet
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl

class HotBrandAdapter : SuperSlimAdapterImpl<HotBrandHolder>() {
    /**
     * Mixed row list; getItem and getCount read from it, and it only changes through clearData and
     * addMore.
     */
    private val items: ArrayList<Any> = ArrayList()
    /**
     * Single click receiver; while it is null, bound rows still show but clicks do nothing.
     */
    private var mXListener: OnItemClickListener<HotBrandInfo>? = null

    override fun getSectionLayoutId(): Int {
        return R.layout.layout_section_brand_selector
    }

    override fun getSectionTextId(): Int {
        return com.dorrorel.comp.club.R.id.tv_section
    }

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int)
            : HotBrandHolder {
        return HotBrandHolder(parent!!.context, parent)
    }

    override fun onBindViewHolder(context: Context?, holder: HotBrandHolder?, position: Int) {
        // Rows that are not HotBrandInfo get no binding or click handler here.
        if (getItem(position) is HotBrandInfo) {
            val hotBrandInfo = getItem(position) as HotBrandInfo
            holder?.onBind(hotBrandInfo, mXListener, this)
            // The click handler is set again on every bind, so a recycled view always reports the
            // item it currently shows.
            holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mXListener?.onItemClick(hotBrandInfo)
                }

            })
        }
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    fun clearData() {
        items.clear()
    }

    fun addMore(infoList: List<HotBrandSet>) {
        // Rows come from build, so the order of items follows whatever build returns for the sets.
        val list = build(infoList)
        items.addAll(list as List<HotBrandInfo>)
        // Refreshes the whole list, which also covers a clearData called just before.
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: OnItemClickListener<HotBrandInfo>) {
        mXListener = listener
    }

    interface OnItemClickListener<InfoSet> {
        fun onItemClick(data: InfoSet?)
    }
}
