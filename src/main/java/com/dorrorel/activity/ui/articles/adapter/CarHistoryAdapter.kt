/*
 * Shows car history entries as a single-choice list. The selected entry gets the selected
 * background, themed text and a visible arrow, while the others get the plain background, fixed
 * grey text and no arrow. A tap on an unselected row makes it the only selected one and reports
 * onCarHistoryItemClick; a tap on the row that is already selected reports toDetailsPageClick
 * instead. Selection is kept in each CarHistoryItem's isSelected flag, and setData stores the
 * caller's item objects, so flag changes made here are seen on those same objects.
 */
package com.dorrorel.activity.ui.articles.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.CarHistoryItem
import com.dorrorel.holder.base.historyTextColorHolder
import com.dorrorel.holder.base.historyTextColorIconHolder

class CarHistoryAdapter : RecyclerView.Adapter<CarHistoryAdapter.Holder>() {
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
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_car_history, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = mDatas[position]
        //是否选中
        val itemView = holder.itemView
        // Both branches set the background and the arrow visibility, because a recycled row keeps
        // whatever its previous bind left.
        if (item.isSelected) {
            //圆角背景
            itemView.findViewById<LinearLayout>(R.id.root_layout).setBackgroundResource(R.drawable.bg_selected_car_history)
            itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.VISIBLE
            historyTextColorHolder(itemView.findViewById<TextView>(R.id.tv_name))
            historyTextColorIconHolder(itemView.findViewById<ImageView>(R.id.iv_arrow))
        } else {
            itemView.findViewById<LinearLayout>(R.id.root_layout).setBackgroundResource(R.drawable.bg_un_selected_car_history)
            itemView.findViewById<TextView>(R.id.tv_name).setTextColor(itemView.context.resources.getColor(R.color.color_4F5466))
            itemView.findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
        }
        val name = itemView.findViewById<TextView>(R.id.tv_name)

        //品牌车名称
        name.text = item.sname
        //品牌车图标
        item.brandIcon?.let {
            val image = itemView.findViewById<SimpleDraweeView>(R.id.image)
            image.setImageURI(it)
        }
        // Example: with rows 0 to 2 and row 0 selected, tapping row 2 clears row 0, marks row 2,
        // redraws and calls onCarHistoryItemClick(item, 2); tapping row 2 again calls
        // toDetailsPageClick. Without a listener a tap changes nothing.
        itemView.findViewById<LinearLayout>(R.id.root_layout).setOnClickListener {
            mListener?.let {
                val clickItem = mDatas[position]
                if (clickItem.isSelected) {
                    it.toDetailsPageClick(clickItem)
                } else {
                    setSelectedStatus(mDatas, position)
                    it.onCarHistoryItemClick(clickItem, position)
                }
            }
        }
    }

    private fun setSelectedStatus(mDatas: ArrayList<CarHistoryItem>, position: Int) {
        // Every flag is written, not just the tapped one, so at most one entry stays selected; the
        // full redraw refreshes both the old and the new selected row.
        for (i in 0 until mDatas.size) {
            mDatas[i].isSelected = i == position
        }
        notifyDataSetChanged()
    }


    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ItemClickListener {
        fun toDetailsPageClick(seriesItem: CarHistoryItem)
        fun onCarHistoryItemClick(seriesItem: CarHistoryItem, position: Int)
    }
}
