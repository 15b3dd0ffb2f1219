package com.dorrorel.activity.ui.personal.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.personal.home.adapter.welfare.WalfareItemAdapter
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.FixedPosListItem

class PCWelfareHolder(val parent: ViewGroup) :
    BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_pc_welfare, parent, false)
    ) {

    private val mRvWelfare: RecyclerView by bindView(R.id.rv_welfare)
    private var mAdapter: WalfareItemAdapter? = null
    /**
     * A null list leaves whatever the holder showed before.
     */
    fun onBindView(listener: PCItemClickListener?, datas: List<FixedPosListItem>?){
        if (null!=datas){
            // Setup runs once per holder, since adding the 4dp decoration on each bind would stack
            // the spacing. The listener is taken from the first bind only.
            if (null==mAdapter){
                mAdapter= WalfareItemAdapter()
                mAdapter?.setListener(listener)
                mRvWelfare.layoutManager=LinearLayoutManager(itemView.context,RecyclerView.HORIZONTAL,false)
                mRvWelfare.adapter=mAdapter
                val dp2px = 4.dp2px()
                val decoration= SpacingDecoration(dp2px,0,true)
                mRvWelfare.addItemDecoration(decoration)
            }

            // Later binds reuse the same adapter and only swap its data.
            mAdapter?.refreshDatas(datas)
        }
    }
}
