/*
 * Shows the hot activity entries as a two-column grid inside one list item, and hides the item
 * when the list is null or empty. The inner adapter, the grid layout and an 8 dp spacing
 * decoration are created on the first bind with a non-null list. Each later bind reuses them and
 * only refreshes the data, so the listener given on that first bind stays in use.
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
import com.dorrorel.activity.ui.personal.after.adapter.hotAct.HotActItemAfterAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.PersonalInfoAfter

/**
 * @description 活动Holder
 */
class PCHotActAfterHolder(val parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_pc_act_hot, parent, false)
) {
    private val mRvWelfare: RecyclerView by bindView(R.id.rv_welfare)

    /**
     * Null until set up; the check on it stops a repeated bind from adding another item
     * decoration.
     */
    private var mAdapter: HotActItemAfterAdapter? = null

    fun onBindView(listener: PCItemAfterClickListener?, datas: List<PersonalInfoAfter.HotActivityBean>?) {
        // An empty list still reaches refreshDatas below, which clears the grid. A null list skips
        // it.
        itemView.visibility = if (datas.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (datas != null){
            if (mAdapter == null){
                mAdapter = HotActItemAfterAdapter()
                mAdapter?.setListener(listener)
                val context = itemView.context
                mRvWelfare.layoutManager = GridLayoutManager(context, 2)
                mRvWelfare.adapter = mAdapter
                // The same 8 dp gap is used between columns and between rows.
                val spaceW = dp2px(8)
                val spaceH= dp2px(8)
                val spacingDecoration =
                    SpacingDecoration(spaceW, spaceH, false)
                mRvWelfare.addItemDecoration(spacingDecoration)
            }
            mAdapter?.refreshDatas(datas)
        }
    }

}
