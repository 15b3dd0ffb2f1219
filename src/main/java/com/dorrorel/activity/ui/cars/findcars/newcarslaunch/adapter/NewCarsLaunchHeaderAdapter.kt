/*
 * Displays a row of month labels from a list of DateItem and reports which one is tapped. A tap
 * marks that item and its view selected, then calls HeadLabelClickListener with the view, the
 * item, its position and its monthId. Other items stay selected until cancelOther is called with
 * the tapped monthId, which clears every other item and redraws. initData replaces the contents of
 * mList with the given items.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.data.DateItem
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.holder.NewCarsLaunchHeaderHolder

class NewCarsLaunchHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    var mList: ArrayList<DateItem>? = ArrayList<DateItem>()
    var mHeadLabelClickListener: HeadLabelClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NewCarsLaunchHeaderHolder(parent.context, parent)
    }

    override fun getItemCount(): Int {
        return mList?.size!!

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dateItem = mList?.get(position)
        dateItem?.month?.let { holder.itemView.findViewById<TextView>(R.id.tv_month).text = it }
        dateItem?.year?.let { holder.itemView.findViewById<TextView>(R.id.tv_year).text = it }
        // Selection is restored from the item's isSelect on every bind, so a view reused while
        // scrolling shows that item's state.
        holder.itemView.findViewById<LinearLayout>(R.id.item_newcars_launch_header).isSelected = dateItem?.isSelect == true
        // position and dateItem are captured at bind time and passed to the listener as they were
        // then.
        holder.itemView.findViewById<LinearLayout>(R.id.item_newcars_launch_header).setOnClickListener {
            // Both the view and the DateItem's select flag are marked selected.
            dateItem?.isSelect = true
            holder.itemView.findViewById<LinearLayout>(R.id.item_newcars_launch_header).isSelected = true
            mHeadLabelClickListener?.onLabelClick(holder.
                    itemView.findViewById(R.id.item_newcars_launch_header), dateItem, position, dateItem?.monthId)
        }
    }


    fun initData(list: ArrayList<DateItem>?) {
        // Clears first, so a null list leaves the header empty.
        mList?.clear()
        if (list != null) {
            mList?.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * 将其它选中的位置取消
     */
    fun cancelOther(i: Int) {
        // Matches by monthId, not position: each item whose monthId differs from i is deselected,
        // and items equal to i keep their flag. Example: with monthIds 3, 4, 5 and i = 4, the
        // items for 3 and 5 become unselected.
        if (!(mList?.isEmpty() ?: true)) {
            mList?.forEachIndexed { index, dateItem ->
                if (dateItem.monthId != i) {
                    dateItem.isSelect = false
                }
            }
        }
        // Redraws even when the list is empty, so rebinding picks up the new isSelect flags.
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: HeadLabelClickListener) {
        this.mHeadLabelClickListener = listener
    }

    interface HeadLabelClickListener {
        fun onLabelClick(tv: LinearLayout, data: DateItem?, pos: Int, id: Int?)
    }

}
