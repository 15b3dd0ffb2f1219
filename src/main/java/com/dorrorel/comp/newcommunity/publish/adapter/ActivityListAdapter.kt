/*
 * Binds an activity list row: the cover, the title, the subtitle, an optional browse-count badge
 * and an online/offline label. The label text is chosen from actType, but whether the label shows
 * depends only on isOperate.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.ActivityListItemBean

class ActivityListAdapter :
    BaseQuickAdapter<ActivityListItemBean, BaseViewHolder>(R.layout.item_activity_list) {
    override fun convert(helper: BaseViewHolder, item: ActivityListItemBean) {
        helper.getView<SimpleDraweeView>(R.id.iv_content).setImageURI(item.coverNew)
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_description, item.subtitle)
        // BaseViewHolder.setGone(id, visible) shows the view when the flag is true. The hot badge
        // therefore appears only when browseCountNew is non-empty.
        helper.setGone(R.id.ll_hot, item.browseCountNew.isNotEmpty())
        helper.setText(R.id.tv_hot, item.browseCountNew)
        // An actType of 1 gets the online label. Every other value, including 0, gets the offline
        // label.
        if (item.actType == 1) {
            helper.setText(R.id.tv_type, "线上")
        } else {
            helper.setText(R.id.tv_type, "线下")
        }
        // When isOperate is 1, the label is removed from layout whatever its text. Any other value
        // shows it.
        if (item.isOperate == 1) {
            helper.setGone(R.id.tv_type, false)
        } else {
            helper.setGone(R.id.tv_type, true)
        }
    }
}
