/*
 * Inflates one row and shows a string in its text view. The text is the theme's blue when the row
 * is the selected one and the primary text colour otherwise. A tap reports the string and the
 * row's position to the adapter's listener.
 */
package com.dorrorel.comp.self.media.enroll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.theme.ThemeUtil

class CardTypeHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    R.layout.self_media_layout_enroll_bottom_item,parent,false)) {

    /**
     * Looks up the TextView by id on every bind and keeps no cached reference. A selectedPosition
     * of 2 with a position of 2 takes the blue branch.
     */
    fun onBindView(data: String, selectedPosition: Int, position: Int, listener: CardTypeAdapter.ItemClickListener?) {
        itemView.findViewById<TextView>(R.id.tv).text = data
        if (selectedPosition == position) {
            itemView.findViewById<TextView>(R.id.tv).setTextColor(ThemeUtil.getColor(itemView.context,R.attr.color_blue_normal,R.color.color_blue_normal))
        } else {
            itemView.findViewById<TextView>(R.id.tv).setTextColor(ThemeUtil.getColor(itemView.context,R.attr.color_text_primary,R.color.color_text_primary))
        }
        // The click listener is replaced on every bind, so a recycled row reports the data and
        // position it was last bound with, not earlier ones.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // With a null listener the tap does nothing beyond the instrumentation enter and
                // exit calls.
                listener?.onItemClick(data, position)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

}
