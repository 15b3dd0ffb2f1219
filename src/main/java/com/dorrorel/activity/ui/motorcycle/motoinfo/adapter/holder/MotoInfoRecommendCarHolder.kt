/*
 * Shows a horizontal row of recommended cars inside one item of the motorcycle info list. Each
 * bind sets a horizontal layout manager on the nested list and creates a RecommendCarAdapter only
 * if none is attached yet. It then passes the response's recommendCarList to refresh. A null
 * response leaves the row unchanged.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.MotoInfoAdapter
import com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.RecommendCarAdapter
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.MotoInfoResp
import com.dorrorel.basic.utils.bindView

class MotoInfoRecommendCarHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_moto_info_recommend_car, parent, false)) {

    private val mRvCars: RecyclerView by bindView(R.id.rv_cars)

    fun onBindView(data: MotoInfoResp?, listener: MotoInfoAdapter.OnMotoInfoClickListener?) {
        if (null != data) {
            mRvCars.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter is built once with the first listener it receives, so a different
            // listener passed on a later bind never reaches the car items.
            var adapter = mRvCars.adapter
            if (null == adapter) {
                adapter = RecommendCarAdapter(listener)
                mRvCars.adapter = adapter
            }
            (adapter as RecommendCarAdapter).refresh(data.recommendCarList)
        }
    }
}
