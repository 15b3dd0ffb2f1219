/*
 * Shows a car series picker: an "all series" header row followed by the sectioned CarSeriesInfo
 * entries of data.serieslist. update clears mItems, has build put a HeaderData first and section
 * it through the inherited build, then redraws. Position 0 gets a header holder with the click
 * listener, and every other position gets a series holder.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.carselector.data.CarSeriesData
import com.dorrorel.activity.ui.cars.findcars.carselector.data.CarSeriesInfo
import com.dorrorel.activity.ui.cars.findcars.carselector.data.HeaderData
import com.dorrorel.activity.ui.cars.findcars.carselector.holder.CarSeriesSelectorHolder
import com.dorrorel.activity.ui.cars.findcars.carselector.holder.SelectorHeaderHolder
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.SelectorOnItemClickListener
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl

class CarSeriesSelectorAdapter : SuperSlimAdapterImpl<RecyclerView.ViewHolder>() {


    /**
     * Read by getItem and getCount; only update clears it and only build fills it.
     */
    private val mItems = ArrayList<Any>()

    private val VIEW_TYPE_HEADER: Int = 0
    private val VIEW_TYPE_ITEM: Int = 1

    override fun getSectionLayoutId(): Int =
            R.layout.layout_section_brand_selector

    override fun getSectionTextId(): Int =
            com.dorrorel.comp.club.R.id.tv_section


    override fun getItem(position: Int): Any {
        return mItems[position]
    }

    override fun getCount(): Int {
        return mItems.size
    }

    override fun getViewType(position: Int): Int {
        // With mItems holding a header and two series, position 0 is the header and positions 1
        // and 2 are series rows.
        return if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Both branches dereference parent with !!, so a null parent throws.
        if (viewType == VIEW_TYPE_HEADER) return SelectorHeaderHolder(parent!!.context, parent)
        else return CarSeriesSelectorHolder(parent!!.context, parent)
    }

    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            // The header is bound only when holder, item and listener all match these types;
            // otherwise the row stays unbound.
            if (holder is SelectorHeaderHolder
                    && getItem(position) is HeaderData
                    && itemClickListener is SelectorOnItemClickListener) {


                // The series header always receives the fixed id -1L.
                holder.onBindView(getItem(position) as HeaderData, -1L)
                holder.setOnItemClickListener(itemClickListener as SelectorOnItemClickListener)
            }
        } else {
            if (holder is CarSeriesSelectorHolder
                    && getItem(position) is CarSeriesInfo) {
                holder.onBindView(getItem(position) as CarSeriesInfo)
            }
        }
    }

    fun update(data: CarSeriesData) {
        // Clearing first keeps repeated updates from stacking rows; notifyDataSetChanged then
        // makes the list re-read everything.
        mItems.clear()
        this.build(data)
        notifyDataSetChanged()
    }

    fun build(data: CarSeriesData) {
        // The cast does not copy, so the header inserted next is added to data.serieslist itself.
        val list = data.serieslist as MutableList<Any>
        list.add(0, HeaderData().apply { name = sGetApplicationContext().getString(R.string.text_findcars_all_series) })
        val sections = build(list)
        mItems.addAll(sections)
    }
}
