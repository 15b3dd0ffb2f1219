/*
 * Lists tasks in a popup. Each row loads the task icon with a placeholder, shows the title and
 * subtitle, and takes its action button's label and background from isFinish.
 */
package com.dorrorel.activity.ui.mall.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.core.newframe.data.Task

class TagerTaskPopAdapter :
        BaseQuickAdapter<Task, BaseViewHolder>(R.layout.item_pop_tager_task) {
    override fun convert(helper: BaseViewHolder?, item: Task?) {
        Glide.with(mContext)
                .load(item?.icon)
                .placeholder(R.drawable.ic_place_holder)
                .into(helper?.getView<View>(R.id.item_task_icon) as ImageView)
        helper.setText(R.id.item_task_txt,item?.title)
        helper.setText(R.id.item_task_subtitle,item?.subtitle)
        // Only isFinish == 1 counts as done. Any other value, or null, shows the to-do label and
        // the other background.
        helper.setText(R.id.item_task_complete,if (item?.isFinish==1) "已完成" else "去完成")
        helper.setBackgroundRes(R.id.item_task_complete,if (item?.isFinish==1) R.drawable.bg_b7b7b7_radiu_100 else R.drawable.bg_ff530b_radiu_100)
        // Registered as a child click, so the popup's item-child listener receives button taps for
        // both finished and unfinished tasks.
        helper.addOnClickListener(R.id.item_task_complete)
    }
}
