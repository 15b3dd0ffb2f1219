/*
 * Shows the category list on the left of the hot-author screen and keeps one highlighted row
 * through each item's selected flag. replaceAll installs a list with its first entry selected,
 * selectItem moves the highlight, and onBindViewHolder reads the flag to style each row. The flag
 * lives on the items, so it survives rebinds, and a new list restarts the highlight at its first
 * entry.
 */
package com.dorrorel.comp.self.media.hotshot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.hotshot.entity.FieldListItem
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class SelfMediaHotShotLeftAdapter : SmartRecyclerAdapter<FieldListItem, SelfMediaHotShotLeftAdapter.Holder>() {
    override fun getItem(position: Int): FieldListItem = mData!![position]

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.self_media_item_hot_shot_left, parent, false))

    /**
     * Selected rows show the dot with primary text on white, and the others hide it with normal
     * tab text on the secondary background. Both branches set all three views because holders are
     * reused.
     */
    override fun onBindViewHolder(context: Context, holder: Holder, position: Int) {
        holder.title.text = getItem(position).className
        if (getItem(position).isSelected()) {
            holder.dot.visibility = View.VISIBLE
            holder.title.setTextColor(context.resources.getColor(R.color.color_text_primary))
            holder.layout.setBackgroundColor(context.resources.getColor(R.color.color_text_white))
        } else {
            holder.dot.visibility = View.GONE
            holder.title.setTextColor(context.resources.getColor(R.color.color_tab_text_normal))
            holder.layout.setBackgroundColor(context.resources.getColor(R.color.color_background_secondary_normal))
        }
    }

    override fun getCount(): Int = mData?.size ?: 0

    /**
     * Sets the flag on every item, true only where the index equals position, then redraws every
     * row. A position outside the list clears every highlight, and nothing happens before
     * replaceAll has installed data.
     */
    fun selectItem(position: Int) {
        if (mData != null) {
            mData!!
                    .indices
                    .forEach { mData!![it].setSelected(position == it) }

            notifyDataSetChanged()
        }
    }

    private var mData: List<FieldListItem>? = null

    fun replaceAll(data: List<FieldListItem>?) {
        // A null or empty list is ignored, and the rows already shown stay on screen.
        if (data != null && data.isNotEmpty()) {
            mData = buildSelect(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Only the first item is marked selected; the other items keep whatever flag they already
     * carry.
     */
    private fun buildSelect(data: List<FieldListItem>): List<FieldListItem> {
        data[0].setSelected(true)
        return data
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView by bindView(R.id.title)
        val layout: FrameLayout by bindView(R.id.layout)
        val dot: ImageView by bindView(R.id.dot)

        init {
            ButterKnife.bind(this, itemView)
        }
    }


}
