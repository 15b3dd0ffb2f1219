/*
 * Holds the label and divider views of one float_sort_view_item row. Looking them up once when the
 * row is created lets binding skip repeated findViewById calls.
 */
package com.dorrorel.comp.views.floating

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.comp.views.R

class FloatSortViewItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var text = itemView.findViewById<AppCompatTextView>(R.id.float_sort_view_text)
    var divider = itemView.findViewById<View>(R.id.float_sort_view_divider)
}
