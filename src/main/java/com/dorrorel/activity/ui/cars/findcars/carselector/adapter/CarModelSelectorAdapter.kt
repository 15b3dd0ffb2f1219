/*
 * Shows a car model picker: an "all models" header row followed by the sectioned models of
 * data.subSeriesList. update clears mItems, has build put a HeaderData first and section the list,
 * then redraws. The header holder and each model holder receive checkedId. Only the header holder
 * gets the click listener.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.carselector.data.CarModelData
import com.dorrorel.activity.ui.cars.findcars.carselector.data.HeaderData
import com.dorrorel.activity.ui.cars.findcars.carselector.holder.CarModelSelectorHolder
import com.dorrorel.activity.ui.cars.findcars.carselector.holder.SelectorHeaderHolder
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.SelectorOnItemClickListener
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.Car
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl

class CarModelSelectorAdapter : SuperSlimAdapterImpl<RecyclerView.ViewHolder>() {

    /**
     * Fixes the library listener's item type to Any, which fits mItems holding both HeaderData and
     * Car entries.
     */
    interface OnItemClickListener : com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener<Any>

    /**
     * Starts at -1L. The new value is read only when rows are bound, so setCheckedId needs a later
     * rebind, such as the next update, to show on screen.
     */
    private var checkedId = -1L
    fun setCheckedId(checkedId: Long) {
        this.checkedId = checkedId
    }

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
        // Position 0 counts as the header only while build keeps the HeaderData at index 0.
        return if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_HEADER) return SelectorHeaderHolder(parent!!.context, parent)
        else return CarModelSelectorHolder(parent!!.context, parent)
    }

    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            // If holder, item or listener has another type, the header row is left unbound.
            if (holder is SelectorHeaderHolder
                    && getItem(position) is HeaderData
                    && itemClickListener is SelectorOnItemClickListener) {


                // Unlike the brand and series lists, the header here receives the current
                // checkedId rather than -1L.
                holder.onBindView(getItem(position) as HeaderData, checkedId)
                holder.setOnItemClickListener(itemClickListener as SelectorOnItemClickListener)
            }
        } else {
            if (holder is CarModelSelectorHolder
                    && getItem(position) is Car) {
                // Each Car row gets the same checkedId, and the holder compares it against that
                // row.
                holder.onBindView(getItem(position) as Car, checkedId)
            }
        }
    }

    fun update(data: CarModelData) {
        // Clearing before build stops a second update from appending to the old rows.
        mItems.clear()
        this.build(data)
        notifyDataSetChanged()
    }

    fun build(data: CarModelData) {
        // Casting does not copy, so the header inserted next goes into data.subSeriesList itself.
        val list = data.subSeriesList as MutableList<Any>
        list.add(0, HeaderData().apply { name = sGetApplicationContext().getString(R.string.text_findcars_all_model) })
        val sections = build(list)
        mItems.addAll(sections)
    }
}
