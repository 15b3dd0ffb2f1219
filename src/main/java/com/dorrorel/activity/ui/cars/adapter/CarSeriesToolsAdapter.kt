/*
 * Lists tool entries, each with an icon and a title, in a RecyclerView. The entries can be
 * replaced at any time through setData, which refreshes all rows. Clicks go to the optional
 * ToolsClickListener.
 */
package com.dorrorel.activity.ui.cars.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.FixedPosListItem

class CarSeriesToolsAdapter(tools: List<FixedPosListItem>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mTools: List<FixedPosListItem>? = tools
    private var mListener: ToolsClickListener? = null

    fun setData(tools: List<FixedPosListItem>?) {
        mTools = tools
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is null only when mTools is null, and getItemCount then returns 0, so no row is
        // bound.
        val item = mTools?.get(position)
        if (holder is ToolsItemHolder) {
            holder.itemView.findViewById<SimpleDraweeView>(R.id.sdv_icon).setImageURI(item!!.icon)
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.title
            holder.itemView.setOnClickListener {
                // The listener is called only when the view's click() extension returns non-null
                // and a listener has been set.
                if (it.click() != null && mListener != null) {
                    mListener!!.onToolClick(it, item!!)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_car_series_tools, parent, false);
        return ToolsItemHolder(view);
    }

    override fun getItemCount(): Int {
        return mTools?.size ?: 0
    }

    fun setToolsClickListener(l: ToolsClickListener) {
        mListener = l
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks up the icon and the title
     * with findViewById on every bind.
     */
    private class ToolsItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    interface ToolsClickListener {
        fun onToolClick(view: View?, data: FixedPosListItem)
    }
}
