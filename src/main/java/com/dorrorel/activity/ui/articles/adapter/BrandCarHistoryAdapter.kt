/*
 * Shows car history entries, each with a name and an optional brand icon, and passes a tapped
 * row's entry to the listener given through setListener. setData copies the given items into the
 * adapter's own list, so later changes to the caller's list only show after the next setData call,
 * and each call redraws all rows.
 */
package com.dorrorel.activity.ui.articles.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.CarHistoryItem

class BrandCarHistoryAdapter : RecyclerView.Adapter<BrandCarHistoryAdapter.Holder>() {
    private var mDatas: ArrayList<CarHistoryItem> = arrayListOf()
    private var mListener: ItemClickListener? = null

    fun setData(data: List<CarHistoryItem>) {
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    fun setListener(listener: ItemClickListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_brand_car_history, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val itemView = holder.itemView
        //圆角背景
        itemView.findViewById<LinearLayout>(R.id.root_layout).setBackgroundResource(R.drawable.bg_brand_car_history)
        val name = itemView.findViewById<TextView>(R.id.tv_name)
        val item = mDatas[position]
        //品牌车名称
        name.text = item.sname
        //品牌车图标
        item.brandIcon?.let {
            val image = itemView.findViewById<SimpleDraweeView>(R.id.image)
            image.setImageURI(it)
        }
        // The click handler is replaced on every bind and captures this row's position; the entry
        // is read from mDatas again at tap time, and taps do nothing while no listener is set.
        itemView.findViewById<LinearLayout>(R.id.root_layout).setOnClickListener {
            mListener?.let {
                val clickItem = mDatas[position]
                mListener?.toDetailsPageClick(clickItem)
            }
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ItemClickListener {
        fun toDetailsPageClick(seriesItem: CarHistoryItem)
    }
}
