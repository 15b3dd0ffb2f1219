/*
 * Receives the tapped row view, its option and its adapter position.
 */
package com.dorrorel.comp.views.floating

import android.view.View

interface FloatSortViewItemClickListener {
    fun onItemClicked(view: View, data: FloatSortViewData, position: Int)
}
