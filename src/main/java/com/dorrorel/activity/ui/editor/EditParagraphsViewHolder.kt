/*
 * Base class for the paragraph editor's draggable view holders, and it binds ButterKnife views
 * when it is created. It derives two drag checks from the library's drag-state flags. It declares
 * the normal and dragging bind modes and the helper setters that each paragraph type implements.
 */
package com.dorrorel.activity.ui.editor

import android.content.Context
import android.view.View

import butterknife.ButterKnife

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.dorrorel.comp.db.data.Paragraph

/**
 * 段落式编辑器ViewHolder的公共抽象基类
 */
abstract class EditParagraphsViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView) {

    init {
        ButterKnife.bind(this, itemView)
    }

    /*
     * 正处于拖动状态
     */
    protected val isDragging: Boolean get() {
        // Both checks need the top bit of the flags set. isDragging then tests bit 1, and
        // isDragActive below tests bit 2.
        val flags = dragStateFlags
        return (flags and 0x80000000.toInt()) != 0 && (flags and 1) != 0
    }

    /*
     * 拖动处于激活状态
     */
    protected val isDragActive: Boolean get() {
        val flags = dragStateFlags
        return (flags and 0x80000000.toInt()) != 0 && (flags and 2) != 0
    }

    abstract fun setDragging(context: Context, data: Paragraph)

    abstract fun setNormal(context: Context, data: Paragraph)

    abstract fun setExpandMenuConfigurator(configurator: ExpandMenuConfigurator?)

    abstract fun setEditorHelper(listener: EditorParagraphAdapterHelper?)

    abstract fun setEditorUIHelper(listener: EditorUIHelper?)

    abstract fun setWordsCountHelper(listener: EditorWordChangeListener?)

}
