/*
 * Binds each City to the same address-choose row as provinces: the name always shows, and the
 * letter header shows only when showLetter is set.
 */
package com.dorrorel.activity.ui.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.core.newframe.data.City

class AddAddressChooseCityAdapter : BaseQuickAdapter<City, BaseViewHolder>(R.layout.item_add_address_choose) {

    override fun convert(helper: BaseViewHolder?, item: City?) {
        // A hidden letter stays INVISIBLE and still takes space. A null item makes !! throw.
        helper?.setVisible(R.id.tv_letter,item!!.showLetter)
        helper?.setText(R.id.tv_letter,item!!.letter)
        helper?.setText(com.dorrorel.data.R.id.tv_name,item!!.name)
    }
}
