/*
 * Base list holder that binds its annotated views on creation and makes each subclass accept both
 * editor helpers.
 */
package com.dorrorel.activity.ui.travel.editor.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.dorrorel.activity.ui.travel.editor.TravelEditorAdapterHelper
import com.dorrorel.activity.ui.travel.editor.TravelEditorUIHelper

abstract class TravelEditorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        // This runs before subclass property initializers, on the inflated item view.
        ButterKnife.bind(this, itemView)
    }
    abstract fun setEditorHelper(listener: TravelEditorAdapterHelper?)
    abstract fun setEditorUIHelper(listener: TravelEditorUIHelper?)
}
