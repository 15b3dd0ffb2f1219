/*
 * Placeholder column in the motorcycle results list: in portrait it shows the add area and passes
 * taps to the listener's onAddClicked, and in landscape it shows the empty text and takes no taps.
 * The listener is read only when a tap fires.
 */
package com.dorrorel.activity.ui.motorcycle.config.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.config.MotoCarsResultAdapter
import com.dorrorel.basic.ext.isPortrait
import com.dorrorel.lib.widgets.view.recyclerview.adapter.BaseHolder

/**
 * 空元素
 */
class MotoCarResultEmptyHolder(adapter: MotoCarsResultAdapter, itemView: View) : BaseHolder(adapter, itemView) {

    var mListener: MotoCarsResultAdapter.MotoCarsResultListener? = null

    fun setListener(listener: MotoCarsResultAdapter.MotoCarsResultListener?) {
        mListener = listener
    }

    fun onBindView(columnWidth: Int, forbidClick: Boolean) {
        if (isPortrait()){
            val llAdd = itemView.findViewById<LinearLayout>(R.id.ll_add)
            llAdd.visibility = View.VISIBLE
            val tvEmpty = itemView.findViewById<TextView>(R.id.tv_empty)
            tvEmpty.visibility = View.INVISIBLE

            itemView.isClickable = true
            // setOnClickListener makes the view clickable again, so the forbid flag has to be
            // applied after this call or it would be lost.
            itemView.setOnClickListener(){
                mListener?.onAddClicked()
            }
            /// 禁用,不能点击
            itemView.isClickable = !forbidClick
        }else{
            val llAdd = itemView.findViewById<LinearLayout>(R.id.ll_add)
            llAdd.visibility = View.INVISIBLE
            val tvEmpty = itemView.findViewById<TextView>(R.id.tv_empty)
            tvEmpty.visibility = View.VISIBLE

            itemView.isClickable = false
        }

        // The width is forced to columnWidth whether the params already existed or were created
        // here, so each empty column matches the result columns; newly created params also fill
        // the parent's height.
        val layoutParams = itemView.layoutParams ?: RecyclerView.LayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.width = columnWidth
        itemView.layoutParams = layoutParams
    }

}
