/*
 * Shows a brand picker: an "all brands" header row followed by car brands grouped into sections by
 * the inherited build. update empties mItems, has build put a HeaderData in front of the brand
 * list and section it, then redraws the list. The view type decides whether a row gets a header
 * holder or a brand holder. Only the header holder receives the click listener.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.carselector.data.HeaderData
import com.dorrorel.activity.ui.cars.findcars.carselector.holder.BrandSelectorHolder
import com.dorrorel.activity.ui.cars.findcars.carselector.holder.SelectorHeaderHolder
import com.dorrorel.activity.ui.cars.findcars.carselector.interactor.SelectorOnItemClickListener
import com.dorrorel.activity.ui.cars.findcars.carselector.presenter.BrandSelectorPresenter
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.CarBrand
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl

import nucleus5.factory.RequiresPresenter

/**
 * 说明：带section的品牌选择适配器
 */
@RequiresPresenter(BrandSelectorPresenter::class)
class BrandSelectorAdapter : SuperSlimAdapterImpl<RecyclerView.ViewHolder>() {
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
        // Relies on build keeping the HeaderData at index 0: with three entries, position 0 is the
        // header and positions 1 and 2 are brands.
        return if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // A null parent throws here because of the !! dereference.
        if (viewType == VIEW_TYPE_HEADER) return SelectorHeaderHolder(parent!!.context, parent)
        else return BrandSelectorHolder(parent!!.context, parent)
    }

    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            // The header is bound and given the listener only when holder, item and listener all
            // match these types; otherwise the row is left unbound.
            if (holder is SelectorHeaderHolder
                    && getItem(position) is HeaderData
                    && itemClickListener is SelectorOnItemClickListener) {


                holder.onBindView(getItem(position) as HeaderData, -1L)
                holder.setOnItemClickListener(itemClickListener as SelectorOnItemClickListener)
            }
        } else {
            if (holder is BrandSelectorHolder
                    && getItem(position) is CarBrand) {
                holder.onBindView(getItem(position) as CarBrand)
            }
        }
    }


    fun update(data: CarBrands) {
        // Clearing first keeps repeated updates from stacking rows; notifying last makes the list
        // re-read getCount and getItem.
        mItems.clear()
        this.build(data)
        notifyDataSetChanged()
    }


    fun build(data: CarBrands) {
        // The cast does not copy, so the header inserted next lands in data.letters itself.
        val list = data.letters as MutableList<Any>
        list.add(0, HeaderData().apply { name = sGetApplicationContext().getString(R.string.text_findcars_all_brand) })
        // This generic cast is unchecked at runtime, so the HeaderData element passes through it.
        val sections = build(list) as List<CarBrand>
        mItems.addAll(sections)
    }
}
