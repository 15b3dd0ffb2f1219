/*
 * Flattens a CarBrands result into rows for the motorcycle home list and gives each row one of
 * three holders. update clears mItems and adds the whole CarBrands object first as the header. It
 * then adds the recommendation list, if there is one, and then the letter groups, and runs all of
 * this through the base class's build before appending. The row type depends on position: row 0 is
 * the header, row 1 is the recommendation section unless it holds a Letter, and every later row is
 * content. All holders report taps to the one ClickListener passed to the constructor.
 */
package com.dorrorel.activity.ui.motorcycle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.data.entity.CarBrand
import com.dorrorel.data.entity.CarBrands
import com.dorrorel.data.entity.CarBrandsSearch
import com.dorrorel.data.entity.CarRecInfo
import com.dorrorel.data.entity.FindCarNewEnergyTools
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl

class MotoHomeAdapter(listener: MotoHomeAdapter.ClickListener) : SuperSlimAdapterImpl<RecyclerView.ViewHolder>() {
    interface ClickListener {
        fun onItemClick(data: CarBrand)
        fun onToolsClicked(v: View, data: FindCarNewEnergyTools)
        fun onConditionClicked(v: View, data: CarBrandsSearch)
        fun onConditionMoreClicked()
        fun onCarRecClicked(carRec: CarRecInfo)
        fun onBrandClicked(v: View, bid: Int, data: CarBrand)
    }

    private var mClickListener: MotoHomeAdapter.ClickListener? = null
    private var VIEW_TYPE_HEADER = 0
    private val VIEW_TYPE_RECOMMEND = 1
    private val VIEW_TYPE_CONTENT = 2
    /**
     * getItem, getCount and onBindViewHolder all read this list, and update is the only method
     * here that refills it.
     */
    var mItems = ArrayList<Any>()
    fun update(data: CarBrands?) {
        mItems.clear()
        // Null data still triggers a notify, so the list is shown empty.
        if (null != data) build(data)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any {
        return mItems[position]
    }

    override fun getCount(): Int {
        return mItems.size
    }

    override fun getViewType(position: Int): Int {
        // For example, if no recommendation list was added, the built list has a Letter at row 1,
        // so that row is typed as content instead of as the recommendation section.
        return if (position == 0){
            VIEW_TYPE_HEADER
        }else if (position == 1){
            if (getItem(position) is CarBrands.Letter){
                VIEW_TYPE_CONTENT
            }else{
                VIEW_TYPE_RECOMMEND
            }
        }else{
            VIEW_TYPE_CONTENT
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            MotoHomeHeaderHolder(parent!!.context, parent, mClickListener)
        } else if (viewType == VIEW_TYPE_RECOMMEND) {
            MotoHomeRecSectionHolder(parent!!.context, parent, mClickListener)
        } else {
            // Unlike the other two branches, this one passes a nullable context on to the holder.
            MotoHomeBrandItemHolder(parent?.context, parent, mClickListener)
        }
    }

    override fun onBindViewHolder(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is MotoHomeBrandItemHolder) {
            val itemHolder: MotoHomeBrandItemHolder = holder
            itemHolder.onBindView(context,
                mItems[position] as? CarBrand
            )
        }
        if (holder is MotoHomeHeaderHolder) {
            val itemHolder: MotoHomeHeaderHolder = holder
            itemHolder.onBindView(context,
                mItems[0] as? CarBrands
            )
        }
        if (holder is MotoHomeRecSectionHolder) {
            val itemHolder: MotoHomeRecSectionHolder = holder
            val tempData = mItems[position]
            // A row that is not a list is bound as null.
            itemHolder.onBindView(if (tempData is List<*>) tempData as List<CarRecInfo>? else null)
        }
    }

    private fun build(data: CarBrands) {
        val list = ArrayList<Any>()
        // Inserting at index 0 puts the header first, and getViewType relies on this.
        list.add(0, data)
        val recList = data.recommendCarList
        // A null or empty recommendation list is left out, so row 1 falls to the first letter
        // group.
        if (null != recList && recList.size > 0) {
            list.add(recList)
        }
        val letters: List<CarBrands.Letter>? = data.getLetters()
        if (null != letters) list.addAll(letters)
        // The combined list goes through the base class's build before it is appended to mItems.
        mItems.addAll(build(list))
    }

    /**
     * These give the layout and text view id that the base class uses for its section rows.
     */
    override fun getSectionLayoutId(): Int {
        return R.layout.layout_section_secondary_background
    }

    override fun getSectionTextId(): Int {
        return com.dorrorel.comp.club.R.id.tv_section
    }

    init {
        mClickListener = listener
    }
}
