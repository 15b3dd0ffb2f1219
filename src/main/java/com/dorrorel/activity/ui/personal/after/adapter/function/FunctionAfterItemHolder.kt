/*
 * Shows one menu entry as a title and a remote image. A click on the whole row is forwarded to the
 * listener, together with the entry and the position the row was bound at.
 */
package com.dorrorel.activity.ui.personal.after.adapter.function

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

class FunctionAfterItemHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_function_item_after, parent, false)
){
    //标题
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    //背景图
    private val mSdvBg: SimpleDraweeView by bindView(R.id.sdv_item)

    fun onBindView(item: PersonalInfoAfter.CommonMenuBean?, listener: PCItemAfterClickListener?, position: Int) {
        // A null item passes null to both the title and the image view.
        mTvTitle.text = item?.name
        mSdvBg.setImageURI(item?.icon)
        // The handler captures this bind's item and position. Because refreshDatas redraws all
        // rows, the captured position matches the list after each refresh.
        itemView.setOnClick(500) {
            // A click on a row bound to a null item is dropped.
            if (item!=null){
                listener?.onOpenFunction(item,position)
            }
        }
    }
}
