/*
 * Lists location search results, with each row showing poiTitle as its name and longTitle as its
 * address.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.bean.SearchLocationItem

class NewPublishLocationAdapter(list: MutableList<SearchLocationItem>? = null) : BaseQuickAdapter<SearchLocationItem, BaseViewHolder>(R.layout.layout_item_select_location, list) {
    private var mSelect = ""

    override fun convert(helper: BaseViewHolder?, item: SearchLocationItem?) {
        item?.let {
            helper?.setText(R.id.name, it.poiTitle)
            helper?.setText(R.id.address, it.longTitle)
        }
    }

    /**
     * Keeps the given poiId in mSelect and rebinds every row through notifyDataSetChanged.
     */
    fun setSelect(poiId: String) {
        this.mSelect = poiId
        notifyDataSetChanged()
    }
}
