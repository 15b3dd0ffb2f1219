/*
 * Applies a stored rotation to the fragment's editor when uiRun runs, doing nothing while that
 * editor is null.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import com.dorrorel.core.utils.runnable.UIRunnableImpl

/**
 * 处理video界面旋转
 */
internal class SetOrientationRunnable(private val orientation: Int, private val fragment: VideoEditFragment) : UIRunnableImpl() {

    override fun uiRun() {

        fragment.mShortVideoEditor?.setRotation(orientation)
    }
}
