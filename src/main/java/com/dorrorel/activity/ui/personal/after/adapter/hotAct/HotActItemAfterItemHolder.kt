/*
 * Shows one hot activity as its title over its cover image. A click on the row is forwarded to the
 * listener with the bound entry.
 */
package com.dorrorel.activity.ui.personal.after.adapter.hotAct

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.personal.after.adapter.PCItemAfterClickListener
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.data.entity.PersonalInfoAfter

class HotActItemAfterItemHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_hot_act_item_after, parent, false)
){
    //标题
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    //背景图
    private val mSdvBg: SimpleDraweeView by bindView(R.id.sdv_item)

    fun onBindView(item: PersonalInfoAfter.HotActivityBean?, listener: PCItemAfterClickListener?) {
        // The entry's title and coverImg fill the two views, and a null entry passes null to both.
        mTvTitle.text = item?.title
        mSdvBg.setImageURI(item?.coverImg)
        // The handler captures the entry given to this bind, so a recycled row reports the entry
        // it was last bound with.
        itemView.setOnClick(500) {
            // A click on a row bound to a null entry is dropped.
            if (item!=null){
                listener?.onOpenHotAct(item)
            }
        }
    }
}
