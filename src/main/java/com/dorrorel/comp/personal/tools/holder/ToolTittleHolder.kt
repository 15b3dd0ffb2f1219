/*
 * Shows a tool entity's name as a section title row, inflating the title layout and writing the
 * name into its text view on bind.
 */
package com.dorrorel.comp.personal.tools.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.comp.personal.R
import com.dorrorel.comp.personal.tools.entity.ToolsEntity

class ToolTittleHolder(context: Context?, parent: ViewGroup?)
    : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.personal_tool_tittle, parent, false)) {

    /**
     * Takes a non-null entity, unlike the nullable bind in the item holders.
     */
    fun onBind(data: ToolsEntity) {
        itemView.findViewById<TextView>(R.id.tv_tool_tittle).text=data.name
    }
}
