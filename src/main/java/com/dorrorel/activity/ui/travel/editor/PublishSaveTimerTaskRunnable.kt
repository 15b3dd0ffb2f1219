/*
 * Runnable that saves the paragraphs of the fragment owning the given publish-save timer task.
 */
package com.dorrorel.activity.ui.travel.editor

internal class PublishSaveTimerTaskRunnable(private val task: TravelContentEditorNewFragment.PublishSaveTimerTask) : Runnable {
    override fun run() {
        task.fragment.saveParagraphs()
    }
}
