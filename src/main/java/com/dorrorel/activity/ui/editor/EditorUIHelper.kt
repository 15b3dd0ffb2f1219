/*
 * Callbacks from paragraph views back to the editor screen, mostly keyed by adapter position, on
 * top of the text events of EditorWordChangeListener. onItemDeleted and onDragFinished return a
 * RecyclerView. getDraft and getMaxWordsCount let items read the current draft and a word limit
 * for each type.
 */
package com.dorrorel.activity.ui.editor

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.db.data.Paragraph

interface EditorUIHelper : EditorWordChangeListener {
    fun addImageLocation(view: View, position: Int)

    fun addPhotos(view: View, position: Int)

    fun addSecondaryTitle(view: View, position: Int)

    fun addText(view: View, position: Int)

    fun takePhoto(view: View, position: Int)

    fun addVideo(view: View, position: Int)

    fun onReplaceCover(view: View)

    fun onItemDeleted(position: Int): RecyclerView

    fun onDragFinished(): RecyclerView

    fun onDragStart(position: Int)

    fun onBottomItemClick(type: Int, delete: Boolean)

    fun onTextClicked(position: Int, paragraph: Paragraph)

    fun scrollToPosition(position: Int)

    fun onItemInserted(position: Int)

    fun showToast(string: String?)

    fun getDraft(): Draft?

    fun getMaxWordsCount(type: Int): Int
}
