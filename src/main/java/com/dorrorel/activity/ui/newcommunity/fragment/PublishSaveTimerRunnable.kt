/*
 * When run, calls setDraft(false) on the fragment, but only if it holds at least one picture.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

internal class PublishSaveTimerRunnable(private val task: NewPublishFragment.PublishSaveTimerTask) : Runnable {
    override fun run() {
        if (task.fragment.mPublishPicList.size > 0) {
            task.fragment.setDraft(false)
        }
    }

}
