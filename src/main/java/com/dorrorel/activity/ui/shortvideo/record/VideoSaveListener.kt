/*
 * Reacts to the recorder's save outcome. Each result records a status on the fragment and hides
 * its loading UI through fragment.post, while progress percentages go straight to uploadLoading. A
 * successful save also stores the file path for publishing and opens the video editor with the
 * fragment's orientation.
 */
package com.dorrorel.activity.ui.shortvideo.record

import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.dorrorel.activity.ui.shortvideo.edit.VideoEditFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.utils.SVSaveStatus

class VideoSaveListener constructor(private val fragment: VideoRecordFragment) : PLVideoSaveListener {

    override fun onSaveVideoCanceled() {
        // The status is set at once on the calling thread; only the UI work is posted.
        fragment.mSaveStatus = SVSaveStatus.SAVE_CANCEL
        fragment.post { fragment.hideLoading() }
        Logger.t(fragment.TAG).e("PLVideoSaveListener onSaveVideoCanceled")
    }

    override fun onProgressUpdate(percentage: Float) {
        fragment.uploadLoading(percentage)
    }

    override fun onSaveVideoSuccess(filePath: String?) {
        fragment.mSaveStatus = SVSaveStatus.SAVE_END
        Logger.t(fragment.TAG).e("PLVideoSaveListener onSaveVideoSuccess filePath: $filePath")
        fragment.post {
            fragment.hideLoading()
            // A null path is stored as an empty string, but the editor still receives the raw
            // value.
            ShortVideoPublishReq.originalVideoPath = filePath ?: ""
            VideoEditFragment.openEdit(fragment, filePath, fragment.mOrientation)
        }
    }

    override fun onSaveVideoFailed(errorCode: Int) {
        fragment.mSaveStatus = SVSaveStatus.SAVE_FAIL
        fragment.post { fragment.hideLoading() }
        Logger.t(fragment.TAG).e("PLVideoSaveListener onSaveVideoFailed: $errorCode")
    }
}
