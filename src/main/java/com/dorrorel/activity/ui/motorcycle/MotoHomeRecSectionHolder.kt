/*
 * Shows a horizontal strip of recommended cars inside one section row. The first non-empty bind
 * creates a RecommendAdapter with the listener given at construction. It also attaches that
 * adapter to rv_recommend with a horizontal LinearLayoutManager. Each later non-empty list goes
 * into that same adapter.
 */
package com.dorrorel.activity.ui.motorcycle

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.CarRecInfo

class MotoHomeRecSectionHolder(context: Context, parent: ViewGroup, listener: MotoHomeAdapter.ClickListener?) : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_moto_home_rec_section, parent, false)) {
    /**
     * Stays null until the first non-empty list arrives.
     */
    private var mAdapter: RecommendAdapter? = null
    private var mClickListener: MotoHomeAdapter.ClickListener? = listener

    /**
     * A null or empty list leaves whatever the strip already shows.
     */
    fun onBindView(list: List<CarRecInfo>?) {
        list?.run {
            if (isNotEmpty()) {
                // The empty block returns Unit, which is non-null, so the elvis setup branch runs
                // only while mAdapter is null.
                mAdapter?.run {
                } ?: run {
                    mAdapter = RecommendAdapter(mClickListener)
                    itemView.findViewById<RecyclerView>(R.id.rv_recommend).run {
                        adapter = mAdapter
                        layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    }
                }
                mAdapter?.setData(this)
            }
        }
    }
}
