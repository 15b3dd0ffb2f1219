/*
 * Receives the editor's save callbacks and copies each outcome into the fragment's mSaveStatus.
 * Progress updates feed the loading indicator. Cancellation and failure hide the loading view
 * through a posted task. On success, the saved file path goes to createCover.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus

internal class SaveVideoListener(private val fragment: VideoEditFragment) : PLVideoSaveListener {

    override fun onSaveVideoCanceled() {

        Logger.t(fragment.TAG).d("mTrimVideoListener onSaveVideoCanceled")
        fragment.mSaveStatus = SVSaveStatus.SAVE_CANCEL
        fragment.post { fragment.hideLoading() }
        // VideoPlayFilterListener.onDrawFrame reads this flag and, on the next frame, rebuilds the
        // preview filter engine and pauses playback.
        fragment.mCancelSave = true
    }

    override fun onProgressUpdate(percent: Float) {
        fragment.uploadLoading(percent)
    }

    override fun onSaveVideoSuccess(filePath: String) {

        Logger.t(fragment.TAG).d("mTrimVideoListener onSaveVideoSuccess $filePath")
        fragment.mSaveStatus = SVSaveStatus.SAVE_END
        fragment.mLastPercent = 90
        fragment.createCover(filePath)
    }

    override fun onSaveVideoFailed(errorCode: Int) {
        fragment.mSaveStatus = SVSaveStatus.SAVE_FAIL
        fragment.post { fragment.hideLoading() }
        Logger.t(fragment.TAG).d("mTrimVideoListener onSaveVideoFailed $errorCode")
    }
}
