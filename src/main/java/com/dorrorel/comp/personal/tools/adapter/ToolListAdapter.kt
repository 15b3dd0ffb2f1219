/*
 * Flattens a ToolSetListEntity into one RecyclerView list where each group yields a title row
 * followed by its tools. Taps on tool rows go to a ToolClickListener. setData rebuilds mToolList
 * and notifies the view. Row types are chosen by a marker type of -1 on the synthetic title
 * entries.
 */
package com.dorrorel.comp.personal.tools.adapter

import android.view.ViewGroup
import android.widget.AdapterView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.utils.click
import com.dorrorel.comp.personal.tools.entity.ToolSetListEntity
import com.dorrorel.comp.personal.tools.entity.ToolsEntity
import com.dorrorel.comp.personal.tools.holder.ToolItemHolder
import com.dorrorel.comp.personal.tools.holder.ToolTittleHolder

class ToolListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_TITTLE = 1
    private val TYPE_TOOL = 2
    private var mData: ToolSetListEntity? = null
    private val mToolList = mutableListOf<ToolsEntity>()
    private var listener: ToolClickListener? = null
    private var l: AdapterView.OnItemClickListener? = null

    fun setData(data: ToolSetListEntity?) {
        mData = data
        buidData(data)
        notifyDataSetChanged()
    }

    fun setToolClickListener(l: ToolClickListener) {
        listener = l
    }

    /**
     * Uses the same test as getItemViewType, and positions out of range count as not a header.
     */
    fun isHeader(position: Int): Boolean =
            position in mToolList.indices && mToolList[position].type == -1

    /**
     * Example: group A with 2 tools and group B with 1 tool give 5 rows: title A, 2 tools, title
     * B, 1 tool. Null data or a null list leaves the list empty, and a null title becomes "".
     */
    private fun buidData(data: ToolSetListEntity?) {
        mToolList.clear()
        data?.list?.forEach { item ->
            val title = item.title ?: ""
            mToolList.add(ToolsEntity(-1, title, "", ""))
            // setList must be non-null here, as a null fails the cast.
            mToolList.addAll(item.setList as Collection<ToolsEntity>)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TITTLE) ToolTittleHolder(parent.context, parent)
        else ToolItemHolder(parent.context, parent)
    }

    override fun getItemCount(): Int = mToolList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mToolList[position]
        if (holder is ToolTittleHolder) {
            holder.onBind(data)
        } else if (holder is ToolItemHolder) {
            holder.onBind(data)
            // The listener is set again on every bind because holders are reused for other rows.
            // It fires only when it.click() returns non-null.
            holder.itemView.setOnClickListener {
                if (it.click() != null) {
                    listener?.onToolClick(data)
                }
            }
        }
    }


    override fun getItemViewType(position: Int): Int =
            if (position in mToolList.indices && mToolList[position].type == -1) TYPE_TITTLE else TYPE_TOOL


    interface ToolClickListener {
        fun onToolClick(data: ToolsEntity?)
    }
}
