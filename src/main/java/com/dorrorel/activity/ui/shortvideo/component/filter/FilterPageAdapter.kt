/*
 * Shows the filters of one category as a list of rows and tracks which of them is selected through
 * the ItemModel.isSelected flags. refreshData copies the category's ItemModel references into
 * mData, so flag changes made here are seen by anyone holding the same objects. A row tap or
 * setSelectStatus reports the chosen id and name to the FilterClickListener. resetSelected clears
 * every flag and redraws the list.
 */
package com.dorrorel.activity.ui.shortvideo.component.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.model.CategoryModel
import com.dorrorel.activity.ui.shortvideo.model.ItemModel
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

class FilterPageAdapter constructor(val listener: FilterClickListener) :
    RecyclerView.Adapter<FilterPageAdapter.FilterPageHolder>() {

    private val mData = mutableListOf<ItemModel>()

    /**
     * A null category or a null filters list leaves the current rows as they are. Otherwise the
     * list is replaced whole and redrawn.
     */
    fun refreshData(item: CategoryModel?) {
        item?.filters?.let {
            mData.clear()
            mData.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * index must be within mData, or the lookup throws. Only this row changes, so deselecting the
     * previous row is the caller's job, and the listener fires only when selecting.
     */
    fun setSelectStatus(index: Int, selected: Boolean) {
        mData[index].isSelected = selected
        notifyItemChanged(index)
        if (selected == true) listener.onFilterClick(mData[index].id, mData[index].name)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FilterPageHolder {
        return FilterPageHolder(viewGroup)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(viewHolder: FilterPageHolder, position: Int) {
        viewHolder.onBindView(mData[position])
    }

    inner class FilterPageHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.tutu_item_filter_page,
                parent, false
            )
        ) {
        private val mLlIcon: LinearLayout by bindView(R.id.ll_icon)
        private val mSdvIcon: SimpleDraweeView by bindView(com.dorrorel.comp.newcommunity.R.id.sdv_icon)
        private val mTvName: TextView by bindView(com.dorrorel.data.R.id.tv_name)

        fun onBindView(data: ItemModel?) {
            data?.let { item ->
                mTvName.text = item.name
                mSdvIcon.setImageURI(item.previewImage)
                mLlIcon.isSelected = item.isSelected
                // Tapping the row that is already selected does nothing. Otherwise the listener
                // hears the tap first, then every row on this page is cleared, this row is
                // flagged, and the whole list redraws so the old row loses its highlight.
                itemView.setOnClick(100) {
                    when (item.isSelected) {
                        true -> return@setOnClick
                        else -> {
                            listener.onFilterClick(item.id, item.name)
                            resetData()
                            item.isSelected = true
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the flags without redrawing; resetSelected adds the redraw.
     */
    internal fun resetData() = mData.forEach { it.isSelected = false }
    fun resetSelected() {
        resetData()
        notifyDataSetChanged()
    }

    /**
     * Receives the id and name of the filter that became selected.
     */
    interface FilterClickListener {
        fun onFilterClick(code: String, name: String)
    }
}
