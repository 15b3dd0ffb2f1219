/*
 * Backs a sectioned RecyclerView list whose first row is a FindCarNewEnergy object and whose other
 * rows come from its brands after passing through the inherited build. update fills mItems, the
 * getItem, getCount and getViewType overrides read it, and holders are created and bound by type.
 * Every holder gets the same listener, so all taps reach one FindCarNewEnergyListener.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.holder.FindCarNewEnergyHeaderHolder
import com.dorrorel.activity.ui.cars.holder.FindCarNewEnergyItemHolder
import com.dorrorel.data.entity.CarBrandsSeries
import com.dorrorel.data.entity.FindCarNewEnergy
import com.dorrorel.data.entity.FindCarNewEnergyRecommend
import com.dorrorel.data.entity.FindCarNewEnergySearch
import com.dorrorel.data.entity.FindCarNewEnergySeries
import com.dorrorel.data.entity.FindCarNewEnergyTools
import com.dorrorel.lib.widgets.data.SectionHeader
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl

class FindCarNewEnergyAdapter(listener: FindCarNewEnergyListener) : SuperSlimAdapterImpl<RecyclerView.ViewHolder>() {
    /**
     * Flat row list read by getItem and getCount; updateContrast and header binding expect index 0
     * to hold the FindCarNewEnergy object.
     */
    var mItems: ArrayList<Any> = ArrayList()
    private var mNewEnergyListener: FindCarNewEnergyListener = listener
    private var VIEW_TYPE_HEADER = 0
    private val VIEW_TYPE_CONTENT = 1

    val data: List<Any?>
        get() = mItems

    /**
     * Always empties mItems first; only a non-null argument rebuilds the rows and requests a full
     * refresh.
     */
    fun update(newEnergy: FindCarNewEnergy?) {
        mItems.clear()
        if (newEnergy != null) {
            build(newEnergy)
            notifyDataSetChanged()
        }
    }

    /**
     * Changes the count in place and redraws only row 0. Index 0 is read unconditionally, so at
     * least one row must exist; if row 0 is not a FindCarNewEnergy, nothing changes.
     */
    fun updateContrast(count: Long) {
        val data = mItems[0]
        if (data is FindCarNewEnergy) {
            data.carContrastCount = count
            notifyItemChanged(0)
        }
    }

    override fun getItem(position: Int): Any {
        return mItems[position]
    }

    override fun getCount(): Int {
        return mItems.size
    }

    /**
     * Only position 0 maps to the header type; every other position is content, whatever object it
     * holds.
     */
    override fun getViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_CONTENT
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> FindCarNewEnergyHeaderHolder(parent!!.context, parent, mNewEnergyListener)
            VIEW_TYPE_CONTENT -> FindCarNewEnergyItemHolder(parent?.context, parent, mNewEnergyListener)
            else -> FindCarNewEnergyItemHolder(parent?.context, parent, mNewEnergyListener)
        }
    }

    /**
     * A content holder gets its row through as?, so a row that is not a FindCarNewEnergySeries
     * arrives as null. A header holder always reads index 0, not position.
     */
    override fun onBindViewHolder(context: Context, holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FindCarNewEnergyItemHolder) {
            val data = mItems[position]
            holder.onBindView(context, data as? FindCarNewEnergySeries)
        }
        if (holder is FindCarNewEnergyHeaderHolder) {
            val data = mItems[0]
            holder.onBindView(context, data as? FindCarNewEnergy)
        }
    }

    /**
     * The base class creates or reuses the section holder first. Colors use the context of the
     * incoming holder, so they apply only when one is passed in. The divider is hidden whenever
     * the layout contains it.
     */
    override fun onBindSection(holder: SectionHolder?, header: SectionHeader<*>): SectionHolder {
        val headerHolder = super.onBindSection(holder, header)
        val context = holder?.itemView?.context
        if (context != null) {
            headerHolder.mTvSection.setTextColor(ContextCompat.getColor(context, R.color.color_xbb_text))
            headerHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
        val divide = headerHolder.itemView.findViewById<View>(com.dorrorel.comp.db.R.id.divider)
        divide?.visibility = View.GONE
        return headerHolder
    }


    /**
     * Puts the whole object at index 0 ahead of its brands, so two brands give three entries, then
     * stores whatever the inherited build returns for that list.
     */
    private fun build(data: FindCarNewEnergy) {
        val list: ArrayList<Any> = ArrayList()
        list.add(0, data)
        list.addAll(data.brands)
        val finalList = build(list)
        mItems.addAll(finalList)
    }

    override fun getSectionLayoutId(): Int {
        return R.layout.layout_section_secondary_background
    }

    override fun getSectionTextId(): Int {
        return com.dorrorel.comp.club.R.id.tv_section
    }

    interface FindCarNewEnergyListener {
        fun onToolsClicked(data: FindCarNewEnergyTools)
        fun onBrandClicked(index: Int, data: FindCarNewEnergyRecommend)
        fun onConditionClicked(data: FindCarNewEnergySearch)
        fun onConditionMoreClicked()
        fun onSeriesClicked(target: View, index: Int, data: CarBrandsSeries)
        fun onContrastClicked()
        fun onFavoriteClicked()
        fun onHistoryClicked()
        fun onItemClick(target: View, item: FindCarNewEnergySeries)
    }
}
