/*
 * Renders one sort option in a sort list. It shows the title, uses blue text when the item reports
 * itself selected, hides the divider on the last row, and hands the item to a listener on click.
 * The click lambda reads mListener when the tap happens, so setListener can be called before or
 * after bindData.
 */
package com.dorrorel.activity.ui.discovery.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.adapter.PostSortAdapter
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.PostSortItem

import kotlinx.android.synthetic.main.item_post_sort_layout.view.*

class PostSortHolder(inflater: LayoutInflater, parent: ViewGroup?) : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_post_sort_layout, parent, false)) {

    private var mListener: PostSortAdapter.OnSortClickInterface? = null

    fun setListener(listener: PostSortAdapter.OnSortClickInterface?) {
        mListener = listener
    }

    fun bindData(data: PostSortItem?, size: Int) {
        // A null item leaves the row as a previous bind left it, including that bind's click
        // listener.
        if (data == null) return;

        itemView.post_tv_sort.text = data.title
        if (data.isSelected()) {
            itemView.post_tv_sort.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_blue_normal))
        } else {
            itemView.post_tv_sort.setTextColor(ThemeUtil.getColor(itemView.context, R.color.color_text_secondary))
        }
        // With size 5, only adapterPosition 4 hides its divider. INVISIBLE keeps the divider's
        // space, so every row keeps the same height.
        if (adapterPosition == size - 1) {
            itemView.post_divider.visibility = View.INVISIBLE
        } else {
            itemView.post_divider.visibility = View.VISIBLE
        }
        // The click listener is replaced on every bind, so a recycled row reports the item it
        // currently shows.
        itemView.setOnClickListener {
            mListener?.onSortClick(data)
        }

    }


}
