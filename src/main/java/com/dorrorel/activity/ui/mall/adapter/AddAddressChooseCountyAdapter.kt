/*
 * Binds each County to the same row layout as provinces and cities, but never shows a letter
 * header, only the name.
 */
package com.dorrorel.activity.ui.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.core.newframe.data.County

class AddAddressChooseCountyAdapter :
        BaseQuickAdapter<County, BaseViewHolder>(R.layout.item_add_address_choose) {

    override fun convert(helper: BaseViewHolder?, item: County?) {
        // setGone with false removes the header from layout, unlike setVisible, so county rows
        // leave no gap for it.
        helper?.setGone(R.id.tv_letter,false)
        helper?.setText(com.dorrorel.data.R.id.tv_name,item!!.name)
    }
}
