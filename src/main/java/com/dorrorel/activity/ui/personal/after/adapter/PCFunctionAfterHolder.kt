/*
 * Displays the common menu entries as a four-column grid inside one list item, and hides the item
 * when the list is null or empty. The first bind with a non-null list builds the inner adapter,
 * the grid layout and the spacing decoration once. Every later bind only passes the new list to
 * that same adapter through refreshDatas.
 */
package com.dorrorel.activity.ui.personal.after.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.personal.after.adapter.function.FunctionAfterAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.PersonalInfoAfter

/**
 * @description PersonalFunctionHolder
 */
class PCFunctionAfterHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_pc_function_after, parent, false)
) {
    private val mRvFunction: RecyclerView by bindView(R.id.rv_function)
    /**
     * Stays null until the first non-null list arrives. Its null check keeps the setup to one run,
     * so rebinding does not stack extra spacing decorations.
     */
    private var mAdapter: FunctionAfterAdapter? = null

    fun onBindView(listener: PCItemAfterClickListener?, datas: List<PersonalInfoAfter.CommonMenuBean>?) {
        // An empty list hides the item but still falls through to refresh the adapter. A null list
        // hides it and leaves the adapter's old data in place.
        itemView.visibility = if (datas.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (datas != null){
            if (mAdapter == null){
                mAdapter = FunctionAfterAdapter()
                // The listener is attached only here, so a different listener passed on a later
                // bind is ignored.
                mAdapter?.setListener(listener)
                val context = itemView.context
                mRvFunction.layoutManager = GridLayoutManager(context, 4)
                mRvFunction.adapter = mAdapter
                // Gaps of 25 dp between columns and 20 dp between rows, converted to pixels.
                val spaceW = dp2px(25)
                val spaceH= dp2px(20)
                val spacingDecoration =
                    SpacingDecoration(spaceW, spaceH, false)
                mRvFunction.addItemDecoration(spacingDecoration)
            }
            mAdapter?.refreshDatas(datas)
        }
    }

}
