/*
 * Binds a flat list of ToolsEntity on a LoadMoreAdapter. View type 1 is built as a ToolsHolder,
 * and any other type falls back to the base adapter's holders.
 */
package com.dorrorel.comp.personal.tools.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.personal.R
import com.dorrorel.comp.personal.tools.entity.ToolsEntity
import com.dorrorel.comp.personal.tools.holder.ToolsHolder
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ToolsAdapter(datas: List<ToolsEntity>) : LoadMoreAdapter<ToolsEntity, BaseViewHolder>(datas) {

    init {

        // Type 1 must match the case in onCreateDefViewHolder so the registered layout and
        // ToolsHolder go together.
        addItemType(1, R.layout.personal_tools_item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> {
                 ToolsHolder(this, LayoutInflater.from(parent?.context), parent)
            }

            else -> {
                super.onCreateDefViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Only ToolsHolder instances are bound, and other holders are left as they are.
     */
    override fun convert(helper: BaseViewHolder?, item: ToolsEntity?) {
        (helper as? ToolsHolder)?.bindData(item)
    }
}
