/*
 * Connects the short-video editor's GL surface and frame callbacks to the fragment's preview
 * filter engine. Surface creation builds the engine and restores saved effect data 100 ms later.
 * Surface destruction saves that data and destroys the engine. Each drawn frame updates playback
 * progress on the active tool's range bar. It then runs the texture through the engine only when
 * an engine exists, no save is running and the editor is playing. Teardown and frame processing
 * both lock on the fragment, so the engine cannot be destroyed while a frame is being processed.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.opengl.GLES20

import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener
import com.dorrorel.core.utils.runnable.UIRunnableImpl

import org.lasque.tusdk.core.utils.ThreadHelper

/**
 * 视频回调接口
 */
internal class VideoPlayFilterListener(private val fragment: VideoEditFragment) : PLVideoFilterListener {

    override fun onSurfaceCreated() {

        Logger.t(fragment.TAG).e("mVideoPlayFilterListener onSurfaceCreated")

        fragment.mTuSDKManager?.run {

            setupPreviewFilterEngine()
            previewFilterEngine?.onSurfaceCreated()
            fragment.postDelay(object : UIRunnableImpl() {

                override fun uiRun() {

                    // 恢复素材参数
                    fragment.restoreMediaEffectData(previewFilterEngine)
                }
            }, 100)
        }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {

        Logger.t(fragment.TAG).e("mVideoPlayFilterListener onSurfaceChanged $width $height")
        if (fragment.mTuSDKManager?.previewFilterEngine != null) {
            fragment.mTuSDKManager?.previewFilterEngine?.onSurfaceChanged(width, height)
        }
    }

    override fun onSurfaceDestroy() {

        Logger.t(fragment.TAG).e("mVideoPlayFilterListener onSurfaceDestroy ")
        synchronized(fragment) {

            fragment.saveMediaEffectData(fragment.mTuSDKManager?.previewFilterEngine)
            fragment.mTuSDKManager?.destroyPreviewFilterEngine()
        }
    }

    override fun onDrawFrame(texId: Int, texWidth: Int, texHeight: Int, timestampNs: Long, transformMatrix: FloatArray): Int {

        // After a cancelled save, if no engine exists, one is rebuilt, the flag is cleared and
        // playback is paused. If an engine still exists, the flag stays set.
        if (fragment.mCancelSave) {
            if (fragment.mTuSDKManager?.previewFilterEngine == null) {
                fragment.mTuSDKManager?.setupPreviewFilterEngine()
                fragment.mTuSDKManager?.run {
                    previewFilterEngine?.onSurfaceCreated()
                }
                fragment.mCancelSave = false
                fragment.pausePlayback()
            }
        }

        val pos = fragment.mShortVideoEditor?.run {
            currentPosition ?: 0
        } ?: 0

        fragment.rangPlayer(pos)
        // Progress within the crop window. For example, begin 1000, end 5000 and position 3000
        // give (3000 - 1000) / 4000 = 0.5. Positions outside the window clamp to 0 or 1.
        val mCropTotal = fragment.mCropEnd - fragment.mCropBegin
        val mTotal = pos.toLong()
        if (mTotal < fragment.mCropBegin) {
            fragment.mPercent = 0f
        } else if (mTotal > fragment.mCropEnd) {
            fragment.mPercent = 1f
        } else {
            fragment.mPercent = (mTotal - fragment.mCropBegin).toFloat() / mCropTotal
        }
        when (fragment.mFunType) {
            VideoEditFragment.FunType.EFFECT -> {
                // 镜头光效处理，有关时间范围可以在UI层面做时间比例上的处理
                if (fragment.mSceneMagicEditing) {
                    ThreadHelper.post { fragment.mEffectRangBar.updateScrollPercent(fragment.mPercent) }
                }
                fragment.mEffectRangBar.setPercent(fragment.mPercent)
            }
            VideoEditFragment.FunType.CROP -> {
                // Crop mode replaces that value with position over the whole duration, clamped to
                // the trim bounds. For example, trim 2000–8000 of 10000 with position 9000 gives
                // 8000 / 10000 = 0.8.
                if (mTotal < fragment.mTrimBeginMs) {
                    fragment.mPercent = fragment.mTrimBeginMs.toFloat() / fragment.mDuration
                } else if (mTotal > fragment.mTrimEndMs) {
                    fragment.mPercent = fragment.mTrimEndMs.toFloat() / fragment.mDuration
                } else {
                    fragment.mPercent = pos.toFloat() / fragment.mDuration
                }
                fragment.mCropRangBar.setPercent(fragment.mPercent)
            }
            VideoEditFragment.FunType.FILTER -> {
                fragment.mFilterRangBar.setPercent(fragment.mPercent)
            }
            VideoEditFragment.FunType.LETTER -> {
                fragment.mLetterRangBar.setPercent(fragment.mPercent)
            }
            else -> {
            }
        }

        var resultTexId = texId
        synchronized(fragment) {

            if (fragment.mTuSDKManager?.previewFilterEngine != null && !fragment.isSaving
                    && fragment.mShortVideoEditorStatus == VideoEditFragment.PLShortVideoEditorStatus.Playing) {
                fragment.mTuSDKManager?.run {

                    previewFilterEngine?.run {
                        // The position is multiplied by one million, turning milliseconds (the
                        // unit of the Ms trim bounds it is compared with) into nanoseconds.
                        resultTexId = processFrame(texId, texWidth, texHeight, mTotal * 1000 * 1000)
                    }
                }
            }
        }

        // Restores the default framebuffer binding, so a framebuffer the engine bound does not
        // stay current when the texture id returns to the editor.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        return resultTexId
    }
}
