/*
 * Binds each GambitData row to the given item layout, showing its title in tv_title with a hash
 * sign in front.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.GambitData

class CollectGambitAdapter(layoutResId: Int) :
    BaseQuickAdapter<GambitData, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: GambitData) {
        helper.setText(R.id.tv_title, "#${item.title}")
    }
}
