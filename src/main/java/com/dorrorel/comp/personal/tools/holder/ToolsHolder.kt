/*
 * Item row that reports clicks through the shared BaseHolder: it inflates the same item layout as
 * ToolItemHolder, registers the ll_tools view for clicks once at construction, and fills in the
 * image and name on bind.
 */
package com.dorrorel.comp.personal.tools.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.personal.R
import com.dorrorel.comp.personal.tools.adapter.ToolsAdapter
import com.dorrorel.comp.personal.tools.entity.ToolsEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder

class ToolsHolder(adapter: ToolsAdapter, inflater: LayoutInflater, parent: ViewGroup?)
    : BaseHolder(adapter, inflater.inflate(R.layout.personal_tools_item, parent, false)) {

    init {
        addOnClickListener(R.id.ll_tools)
    }

    /**
     * Null data leaves the row's previous contents in place.
     */
    fun bindData(data: ToolsEntity?) {
        if(data!=null){
                itemView.findViewById<SimpleDraweeView>(R.id.image).setImageURI(data.imgUrl)
                itemView.findViewById<TextView>(R.id.name).text=data.name
        }
    }
}
