/*
 * Holder for the empty comparison screen: its add button calls the listener's addContrast.
 */
package com.dorrorel.activity.ui.motorcycle.config.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.config.MotoCompareAdapter

class MotoCompareEmptyAddHolder(context: Context, parent:ViewGroup):
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_moto_compare_empty_add, parent, false)) {

    private var mListener: MotoCompareAdapter.MotoCompareListener? = null

    fun setListener(listener: MotoCompareAdapter.MotoCompareListener?) {
        mListener = listener
    }

    /**
     * The listener is looked up at click time, so setListener may be called before or after
     * bindView.
     */
    fun bindView() {
        itemView.findViewById<Button>(R.id.moto_btn_add_contrast).setOnClickListener {
            mListener?.addContrast()
        }
    }
}
