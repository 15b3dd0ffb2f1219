/*
 * Produces a cover image as an RxJava source. On subscribe it takes one frame from the video file
 * and saves it as a JPEG to a cover path that it stores on the fragment. It then posts the loading
 * progress to the loading view, emits that path once and completes. Subscribing changes the
 * fragment's mLastPercent and mImageCoverPath as side effects.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.graphics.Bitmap

import com.orhanobut.logger.Logger
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.FileOutputStream

/**
 * 获取封面图片
 */
internal class CoverImageSubscriber(private val fragment: VideoEditFragment,
        private val filePath: String) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val file = PLMediaFile(filePath)
        // Paths that contain the images-to-video suffix take their frame at 1000 rather than 600.
        val frameTime: Long = if (filePath.contains(SVFileUtils.INSTANCE.IMAGES_TO_VIDEO_PATH_SUFFIX))
            1000
        else
            600
        // Progress becomes 100 when the fragment has a GIF, otherwise 90, and is shown through the
        // post below.
        fragment.mLastPercent = if (fragment.hasGif) 100 else 90
        //获取视频某一帧
        val frame = file.getVideoFrameByTime(frameTime, true, file.videoWidth, file.videoHeight)
        fragment.mImageCoverPath = SVFileUtils.INSTANCE.getCoverImagePath()
        //封面图
        val fileOutputStream = FileOutputStream(fragment.mImageCoverPath)
        // JPEG quality 80 at the video's own width and height.
        frame.toBitmap().compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()
        fragment.post { fragment.mLlLoading.uploadLoading(fragment.mLastPercent) }
        emitter.onNext(fragment.mImageCoverPath)
        emitter.onComplete()
        file.release()
        Logger.t(fragment.TAG).d("imageCoverDis end")
    }
}
