/*
 * Binds a tool entry into a RecyclerView row: the constructor inflates the item layout, and onBind
 * puts the entity's image URL into the Fresco view and its name into the text view.
 */
package com.dorrorel.comp.personal.tools.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.personal.R
import com.dorrorel.comp.personal.tools.entity.ToolsEntity

class ToolItemHolder(context: Context?, parent: ViewGroup?)
    : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.personal_tools_item, parent, false)) {

    /**
     * A null entity is skipped, which leaves a recycled row's earlier image and name in place.
     */
    fun onBind(data: ToolsEntity?) {
        if(data!=null){
            itemView.findViewById<SimpleDraweeView>(R.id.image).setImageURI(data.imgUrl)
            itemView.findViewById<TextView>(R.id.name).text=data.name
        }
    }
}
