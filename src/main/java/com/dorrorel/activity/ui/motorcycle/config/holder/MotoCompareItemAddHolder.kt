/*
 * Holder for an add row in the comparison list; tapping anywhere on the row calls addContrast.
 */
package com.dorrorel.activity.ui.motorcycle.config.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.config.MotoCompareAdapter

class MotoCompareItemAddHolder(context: Context, parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_moto_compare_item_add, parent, false)) {

    private var mListener: MotoCompareAdapter.MotoCompareListener? = null

    fun setListener(listener: MotoCompareAdapter.MotoCompareListener?) {
        mListener = listener
    }

    /**
     * The whole row is the tap target, and a tap does nothing while mListener is null.
     */
    fun bindView() {
        itemView.setOnClickListener(){
            mListener?.addContrast()
        }
    }
}
