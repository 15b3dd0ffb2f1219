/*
 * Feeds one page's labels into a RecyclerView, creating a CustomizeLabelHolder per row and handing
 * each the item at its position.
 */
package com.dorrorel.activity.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dorrorel.activity.R
import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class CustomizeLabelsAdapter(var labels: List<FixedPosListItem>?) :
    SmartRecyclerAdapter<FixedPosListItem, CustomizeLabelHolder>() {

    /**
     * A null list counts as zero rows.
     */
    override fun getCount() = labels?.size ?: 0

    /**
     * With a null list this yields null, which bindView ignores.
     */
    override fun getItem(position: Int) = labels?.get(position);

    override fun onBindViewHolder(context: Context?, holder: CustomizeLabelHolder?, position: Int) {
        holder?.bindView(getItem(position))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): CustomizeLabelHolder {
        // The inflater is force-unwrapped, so a null inflater throws here.
        val view =
            inflater!!.inflate(R.layout.item_cutomize_label, parent, false)
        return CustomizeLabelHolder(view)
    }

}
