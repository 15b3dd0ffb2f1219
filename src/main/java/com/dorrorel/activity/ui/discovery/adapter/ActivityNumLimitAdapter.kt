/*
 * Shows a list of strings in a RecyclerView, paints the entry equal to the current content in the
 * theme's blue and every other entry in the primary text color, and forwards taps to a listener.
 * The list starts empty and shows nothing until update is called. update swaps in the data, the
 * highlighted value and the listener together, then redraws every row.
 */
package com.dorrorel.activity.ui.discovery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.comp.theme.ThemeUtil

class ActivityNumLimitAdapter : RecyclerView.Adapter<ActivityNumLimitAdapter.ActivityNumLimitHolder>() {
    private var mListener: ItemClickListener? = null
    private var mData: ArrayList<String> = ArrayList()
    /**
     * Matched against entries by string equality, so if several entries share this value, all of
     * them are highlighted.
     */
    private var mCurrentContent = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ActivityNumLimitHolder(parent)

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: ActivityNumLimitHolder, position: Int) {
        val str = mData[position]
        holder.onBindView(str,mCurrentContent)
        // The click handler is replaced on every bind, so a recycled row never reports its
        // previous item; it reads mData at the bound position when tapped.
        holder.itemView.setOnClickListener {
            mListener?.onItemClick(mData[position],position)
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later structural changes to the caller's
     * list do not reach the adapter until the next update.
     */
    fun update(data: List<String>, currentContent : String,listener: ItemClickListener?) {
        mData.clear()
        mData.addAll(data)
        mCurrentContent = currentContent
        mListener = listener
        notifyDataSetChanged()
    }

    interface ItemClickListener {
        fun onItemClick(content : String,dataIndex : Int)
    }

    /**
     * Inflated with attachToRoot false, since RecyclerView attaches the row to the parent itself.
     */
    inner class ActivityNumLimitHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_paragraph_editor_extend_info_item_pop, parent, false)
    ) {
        fun onBindView(data: String, currentContent: String) {
            itemView.apply {
                findViewById<TextView>(R.id.extend_name).text = data
                // Both branches set a color because a recycled row would otherwise keep the color
                // of its previous item.
                if(data == currentContent){
                    findViewById<TextView>(R.id.extend_name).setTextColor(
                        ThemeUtil.getColor(
                            context,
                            R.attr.color_blue_normal,
                            R.color.color_blue_normal
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.extend_name).setTextColor(
                        ThemeUtil.getColor(
                            context,
                            R.attr.color_text_primary,
                            R.color.color_text_primary
                        )
                    )
                }
            }
        }
    }

}
