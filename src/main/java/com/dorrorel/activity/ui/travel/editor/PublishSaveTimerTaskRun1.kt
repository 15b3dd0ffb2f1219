/*
 * Runnable that saves the editor's paragraphs through the fragment held by the given timer task.
 */
package com.dorrorel.activity.ui.travel.editor

import com.dorrorel.activity.ui.travel.editor.TravelContentEditorFragment.PublishSaveTimerTask

internal class PublishSaveTimerTaskRun1(private val task: PublishSaveTimerTask) : Runnable {
    public override fun run() {
        task.fragment.saveParagraphs()
    }
}
