/*
 * Binds one chosen motorcycle as a column in the results list, showing its year and brand, its
 * name and a delete control, and reports deletions through the listener. It also takes part in
 * drag reordering: the drag code calls the ViewHolderStatusListener methods, which animate the
 * header view.
 */
package com.dorrorel.activity.ui.motorcycle.config.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragAnimationUtils
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.ViewHolderStatusListener
import com.dorrorel.activity.ui.motorcycle.config.MotoCarsResultAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.MotoCar
import com.dorrorel.holder.R
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder

class MotoCarResultHolder(adapter: MotoCarsResultAdapter, itemView: View) : BaseHolder(adapter, itemView),ViewHolderStatusListener {

    var mListener : MotoCarsResultAdapter.MotoCarsResultListener? = null
    private val mRlHeader by bindView<RelativeLayout>(R.id.rl_head)

    fun setListener(listener: MotoCarsResultAdapter.MotoCarsResultListener?){
        mListener = listener
    }
    /**
     * Does nothing when data is null, which leaves the previous binding on screen; the item itself
     * is made non-clickable, so taps are handled only by the delete control.
     */
    fun onBindData(adapter: MotoCarsResultAdapter, data: MotoCar?, forbidClick: Boolean, columnWidth: Int) {
        if (data != null) {
            val tvBrandName = itemView.findViewById<TextView>(com.dorrorel.activity.R.id.tv_brand_name)
            tvBrandName.text = "${data.carYear} ${data.brandName}"
            val tvName = itemView.findViewById<TextView>(com.dorrorel.activity.R.id.tv_name)
            // 车型名称
            tvName.text =data.carName
            val llDelete = itemView.findViewById<LinearLayout>(com.dorrorel.activity.R.id.ll_delete)
            // 删除按钮
            llDelete.isClickable = !forbidClick
            itemView.isClickable = false

            // Unlike the empty holder, this reuses the existing layout params directly and only
            // overwrites the width, so all columns share columnWidth.
            val layoutParams = itemView.layoutParams
            layoutParams.width = columnWidth
            itemView.layoutParams = layoutParams

            itemView.findViewById<LinearLayout>(com.dorrorel.activity.R.id.ll_delete).setOnClickListener(){
                // adapterPosition is read when the tap happens, not at bind time, so the index
                // stays correct after items have been dragged to new places.
                mListener?.onDeleteClicked(adapter = adapter, position = adapterPosition)
            }
        }
    }

    override fun onItemSelected() {
        DragAnimationUtils.itemSelected(mRlHeader)
    }

    override fun onItemUnSelected() {
        DragAnimationUtils.itemUnSelected(mRlHeader)
    }

}
