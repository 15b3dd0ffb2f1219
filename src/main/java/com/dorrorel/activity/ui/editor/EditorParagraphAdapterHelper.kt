/*
 * Read access the paragraph adapter gives: a nullable item lookup by position, whether a drag is
 * under way, and the draft type.
 */
package com.dorrorel.activity.ui.editor

import com.dorrorel.comp.db.data.Paragraph

interface EditorParagraphAdapterHelper {
    fun getItem(position: Int): Paragraph?

    val isDragging: Boolean

    val draftType: Int
}
