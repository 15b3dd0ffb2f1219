/*
 * Binds each Province to the shared address-choose row: the name always shows, and the letter
 * header shows only when showLetter is set.
 */
package com.dorrorel.activity.ui.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.core.newframe.data.Province

class AddAddressChooseAdapter : BaseQuickAdapter<Province, BaseViewHolder>(R.layout.item_add_address_choose) {

    override fun convert(helper: BaseViewHolder?, item: Province?) {
        // setVisible hides the letter as INVISIBLE, so the header keeps its space and names stay
        // aligned. The item must be non-null, or !! throws.
        helper?.setVisible(R.id.tv_letter,item!!.showLetter)
        helper?.setText(R.id.tv_letter,item!!.letter)
        helper?.setText(com.dorrorel.data.R.id.tv_name,item!!.name)
    }
}
