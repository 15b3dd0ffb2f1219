/*
 * Base RecyclerView adapter for the editor's paragraph list, with one abstract loader per way of
 * opening the editor: edit, add floor, draft, create new without paragraphs, and edit floor.
 */
package com.dorrorel.activity.ui.editor

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.comp.db.data.Paragraph

abstract class EditorParagraphAdapter : RecyclerView.Adapter<EditParagraphsViewHolder>() {
    abstract fun buildEditData(paragraphs: List<Paragraph>)

    abstract fun buildAddFloorData(paragraphs: MutableList<out Paragraph>)

    abstract fun buildDraftData(paragraphs: List<Paragraph>)

    abstract fun buildCreateNewData()

    abstract fun buildEditFloorData(paragraphs: List<Paragraph>)
}
