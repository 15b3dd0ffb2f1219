/*
 * Lets editor code read the paragraph at a position, possibly null, and the draft type.
 */
package com.dorrorel.activity.ui.travel.editor

import com.dorrorel.comp.db.data.Paragraph

interface TravelEditorAdapterHelper {
    fun getItem(position: Int): Paragraph?
    fun getDraftType(): Int
}
