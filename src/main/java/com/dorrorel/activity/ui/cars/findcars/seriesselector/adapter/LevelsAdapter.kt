/*
 * Shows car level names as selectable chips. The selected chip gets a tinted background and accent
 * text colour; every other chip gets the plain colours. Rows come from the nullable `list` field,
 * which the secondary constructor sets. `updateData` replaces that list's contents in place, and
 * `setSelectPosition` rewrites the `isSelected` flags; both then redraw every row. `getItem` and
 * `getCount` read that list directly, so it must be set before the adapter is asked for rows.
 */
package com.dorrorel.activity.ui.cars.findcars.seriesselector.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.CarsLevelItem
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class LevelsAdapter() : SmartRecyclerAdapter<CarsLevelItem, LevelsAdapter.Holder>() {


    /**
     * The caller's list is kept by reference, not copied, so later `updateData` and
     * `setSelectPosition` calls also change the caller's list.
     */
    constructor(carsLevel: ArrayList<CarsLevelItem>):this(){
        list = carsLevel
    }

    /**
     * Null when built with the no-arg constructor. In that case `getCount` and `getItem` throw
     * through `!!`, while `updateData` and `setSelectPosition` do nothing.
     */
    var list: ArrayList<CarsLevelItem>? = null


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup?, viewType: Int): Holder {
        // Inflates with the parent's context and ignores the `inflater` argument.
        val holder = LayoutInflater.from(parent?.context).inflate(R.layout.item_levels_item, parent, false)

        return Holder(holder)

    }

    override fun onBindViewHolder(context: Context, holder: Holder, position: Int) {
        holder.mName.text = getItem(position).levelName

        if (getItem(position).isSelected) {
            // Selected and unselected rows share the same 4-radius round-rect shape and differ
            // only in their colour resources.
            holder.mName.background = ShapeUtils.getRoundRectDrawable(4, context.resources.getColor(R.color.color_0D0088FF), true, 0)

            holder.mName.setTextColor(ThemeUtil.getColor(context,R.color.color_0088FF))
        } else {

            holder.mName.background = ShapeUtils.getRoundRectDrawable(4,context.resources.getColor(R.color.color_ff_f8f8fa), true, 0)

            holder.mName.setTextColor(ThemeUtil.getColor(context,R.color.color_4F5466))

        }


    }

    override fun getItem(position: Int): CarsLevelItem {
        // Throws when `list` is null or `position` is out of range.
        return list?.get(position)!!
    }

    override fun getCount(): Int {
        return list?.size!!
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mName: TextView by bindView(com.dorrorel.comp.chat.R.id.name)
    }

    fun updateData(carsLevel: List<CarsLevelItem>) {
        // Empty input is ignored, so this method can never empty the list; the old rows stay
        // shown.
        if (carsLevel.isNotEmpty()) {
            val list = this.list
            if (list != null) {
                // Copying first keeps this working when the caller passes the adapter's own list;
                // otherwise `clear` would empty the source and `addAll` would add nothing.
                val items = ArrayList(carsLevel)
                list.clear()
                list.addAll(items)
                notifyDataSetChanged()
            }

        }

    }

    fun setSelectPosition(position: Int){
        val list = this.list
        if (list != null) {
            // A position inside the range leaves exactly one item selected; an outside one, such
            // as -1, deselects all.
            list.forEachIndexed { index, item ->
                item.isSelected = index == position
            }
            notifyDataSetChanged()

        }
    }
}
