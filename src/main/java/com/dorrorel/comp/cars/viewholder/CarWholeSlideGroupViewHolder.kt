/*
 * Group header of an expandable list. It shows a name, a formatted count and a selection state,
 * with an arrow that rotates on expand and collapse. The list library calls expand and collapse.
 * setData also starts the expand rotation when the entity is selected and isGroup is false. Both
 * rotations keep their final angle because fillAfter is set.
 */
package com.dorrorel.comp.cars.viewholder

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.data.CarWholeSlideEntity

class CarWholeSlideGroupViewHolder(itemView: View) : GroupViewHolder(itemView) {

    fun setData(entity: CarWholeSlideEntity, isGroup: Boolean) {
        itemView.findViewById<View>(R.id.view_notice).visibility = if (entity.isSelected) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tv_name).text = entity.ptName
        // The cars_num string is used as a format pattern and filled with entity.count.
        itemView.findViewById<TextView>(R.id.tv_img_count).text = String.format(itemView.context.getString(R.string.cars_num), entity.count)
        itemView.findViewById<TextView>(R.id.tv_name).setTextColor(if (entity.isSelected) ContextCompat.getColor(itemView.context, R.color.color_blue_normal) else ContextCompat.getColor(itemView.context, R.color.color_text_primary))
        // A selected entity with isGroup false shows its arrow in the expanded position without
        // waiting for expand().
        if (entity.isSelected && !isGroup) animateExpand()
    }

    override fun expand() {
        animateExpand()
    }

    override fun collapse() {
        animateCollapse()
    }

    private fun animateExpand() {
        // Turns the arrow from 360 to 180 degrees around its centre over 300 ms. animateCollapse
        // runs the same half turn back to 360.
        val rotate = RotateAnimation(360f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 300
        rotate.fillAfter = true
        itemView.findViewById<ImageView>(R.id.iv_arrow).animation = rotate
    }

    private fun animateCollapse() {
        val rotate = RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 300
        rotate.fillAfter = true
        itemView.findViewById<ImageView>(R.id.iv_arrow).animation = rotate
    }

}
