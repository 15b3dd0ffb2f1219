/*
 * Callback contract that editor item holders use to report text focus and edits, insertions,
 * deletions, and cover, route and catalog actions back to the hosting editor. Holders also use it
 * to read the current Draft.
 */
package com.dorrorel.activity.ui.travel.editor

import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.comp.db.data.Draft

interface TravelEditorUIHelper {
    fun onEditTextClick(view: EditText)
    fun onEditTextFocused(view: View, position: Int, hasFocus: Boolean, isText: Boolean)
    fun addImageLocation(view: View, position: Int)
    fun onItemDeleted(position: Int): RecyclerView?
    fun onItemInserted(position: Int)
    fun onItemAddError(position: Int)
    fun onParagraphEdit(content: String, position: Int, paragraphExtra: String?)
    fun onShowGuideView(view: View)
    fun onReplaceCover(view: View)
    fun onCatalogItemClick(position: Int)
    fun onCreateRouteClick()
    fun showToast(string: String)
    fun getDraft(): Draft?
    fun invalidateOptionsMenu()
}
