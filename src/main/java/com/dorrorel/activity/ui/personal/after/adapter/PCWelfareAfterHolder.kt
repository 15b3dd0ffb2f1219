/*
 * Inflates the welfare card row and fills its nested two-column grid through a
 * WalfareItemAfterAdapter. The first bind of each holder creates the inner adapter, the layout
 * manager and the spacing decoration. Every bind, including the first, pushes the fixed list [0,
 * 1] into that adapter.
 */
package com.dorrorel.activity.ui.personal.after.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.personal.after.adapter.welfare.WalfareItemAfterAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView

class PCWelfareAfterHolder(val parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pc_welfare, parent, false)) {
    private val mRvWelfare: RecyclerView by bindView(R.id.rv_welfare)
    private var mAdapter: WalfareItemAfterAdapter? = null
    fun onBindView(listener: PCItemAfterClickListener?) {

        // This guard stops a rebound holder from adding another SpacingDecoration to the
        // RecyclerView on each bind. The listener is taken only on this first bind, so later binds
        // that pass a different listener keep the first one.
        if (mAdapter == null) {
            mAdapter = WalfareItemAfterAdapter()
            mAdapter?.apply {
                setListener(listener)
            }
            mRvWelfare.layoutManager = GridLayoutManager(itemView.context, 2)
            mRvWelfare.adapter = mAdapter
            val dpH = dp2px(8)
            val dpW = dp2px(8)
            val dividerItemDecoration = SpacingDecoration(dpH, dpW, false)
            mRvWelfare.addItemDecoration(dividerItemDecoration)
        }
        // The two entries, 0 and 1, fill exactly one row of the two-span grid.
        val data = arrayListOf<Int>()
        data.add(0)
        data.add(1)
        mAdapter?.refreshDatas(data)

    }


}
