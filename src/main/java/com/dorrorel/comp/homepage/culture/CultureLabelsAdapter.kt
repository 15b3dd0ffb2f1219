/*
 * Adapts one page's slice of culture labels to a RecyclerView. Each row inflates
 * item_culture_label into a CultureLabelHolder, and binding fills that holder from getItem at the
 * row's position. A null list reports zero items.
 */
package com.dorrorel.comp.homepage.culture

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dorrorel.activity.R
import com.dorrorel.data.entity.CultureLabelEntityCulture
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

class CultureLabelsAdapter(private val mLabels: List<CultureLabelEntityCulture>?) : SmartRecyclerAdapter<CultureLabelEntityCulture, CultureLabelHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): CultureLabelHolder {
        // The inflater is asserted non-null, so a null one throws here.
        val view = inflater!!.inflate(R.layout.item_culture_label, parent, false)
        return CultureLabelHolder(view)
    }

    override fun onBindViewHolder(context: Context?, holder: CultureLabelHolder?, position: Int) {
        holder?.bindView(getItem(position))
    }

    override fun getItem(position: Int): CultureLabelEntityCulture? {
        return if (mLabels != null) {
            // Indexes the list directly, so position must be below its size.
            mLabels[position]
        } else null
    }

    override fun getCount(): Int {
        return if (mLabels != null) {
            mLabels.size
        } else 0
    }
}
