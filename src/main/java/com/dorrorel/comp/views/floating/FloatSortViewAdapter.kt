/*
 * Builds one row per option and keeps one selected position, which starts at 0 and resets to 0
 * whenever setData() is called. A tap tells the listener first, then moves the selection and
 * rebinds all rows so that only the chosen row has isSelected set.
 */
package com.dorrorel.comp.views.floating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.comp.views.R

class FloatSortViewAdapter(data: List<FloatSortViewData>, val listener: FloatSortViewItemClickListener)
    : RecyclerView.Adapter<FloatSortViewItemHolder>() {

    private val data = ArrayList<FloatSortViewData>()

    fun setData(data: List<FloatSortViewData>) {
        this.data.clear()
        this.data.addAll(data)
        chosenPosition = 0
        notifyDataSetChanged()
    }

    private var chosenPosition = 0

    /**
     * With an empty list, index 0 is out of range and the lookup throws.
     */
    fun getSelectedItem() = data[chosenPosition]

    fun getSelectedPosition() = chosenPosition

    init {
        this.data.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloatSortViewItemHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.float_sort_view_item, parent, false)
        val holder = FloatSortViewItemHolder(inflate)
        holder.itemView.setOnClickListener {
            // -1 means the holder currently has no adapter position, so the tap is ignored.
            holder.adapterPosition.takeIf { it != -1 }
                ?.let { position ->
                    listener.onItemClicked(it, data[position], position)
                    // Updated after the listener runs, so code inside the callback still reads the
                    // previous selection.
                    chosenPosition = position
                    notifyDataSetChanged()
                }
        }
        return holder
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: FloatSortViewItemHolder, position: Int) {
        holder.text.text = data[position].name
        // Hides the divider only under the last row.
        holder.divider.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
        holder.itemView.isSelected = chosenPosition == position
    }
}
