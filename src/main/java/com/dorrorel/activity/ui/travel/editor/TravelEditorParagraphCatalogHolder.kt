/*
 * Inflates one catalog row and fills it with the entry's title and a two-digit "NN/" index. It
 * also routes taps on the row to the TravelEditorUIHelper's onCatalogItemClick with the entry's
 * originalPosition.
 */
package com.dorrorel.activity.ui.travel.editor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.CatalogEntity

class TravelEditorParagraphCatalogHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
                R.layout.item_travel_editor_paragraph_catalog,
                parent,
                false
        )
) {

    var mEditorUIHelper: TravelEditorUIHelper? = null

    fun setEditorUIHelper(listener: TravelEditorUIHelper?) {
        this.mEditorUIHelper = listener
    }

    fun onBind(catalog: CatalogEntity?) {
        if (null == catalog) return
        itemView.findViewById<TextView>(R.id.catalog_title)
                .setText(catalog.title)
        // The index is based on adapterPosition at bind time. Row 0 gives index 1, and row 11
        // gives index 12.
        val index = adapterPosition + 1
        // Single digits get a zero in front: 1 becomes "01/", while 12 stays "12/".
        val strIndex: String = if (index < 10) "0$index/" else "$index/"
        itemView.findViewById<TextView>(R.id.catalog_index)
                .setText(strIndex)

        // The click sends originalPosition, not the row position, so the helper gets the entry's
        // own position value even when the two differ.
        itemView.setOnClickListener {
            mEditorUIHelper?.onCatalogItemClick(catalog.originalPosition)
        }
    }

}
