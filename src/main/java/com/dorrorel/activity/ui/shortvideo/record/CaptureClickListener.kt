/*
 * Saves a still frame from the recorder as a JPEG and hands its path on. A click first calls the
 * fragment's stageFlashlight(false), then asks the fragment's recorder for a frame. The callback
 * writes the frame's bitmap to a timestamped file in the app's external files folder. It then
 * passes the absolute path and the hosting activity to ProcessingData.processingData.
 */
package com.dorrorel.activity.ui.shortvideo.record

import android.graphics.Bitmap
import android.util.Log
import android.view.View

import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener
import com.qiniu.pili.droid.shortvideo.PLVideoFrame
import com.dorrorel.activity.util.ProcessingData

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class CaptureClickListener constructor(fragment: VideoRecordFragment) : View.OnClickListener {

    private val fragment: VideoRecordFragment

    override fun onClick(v: View?) {
        fragment.stageFlashlight(false)
        // Without a recorder nothing is captured and no callback is registered.
        val shortVideoRecorder = fragment.mShortVideoRecorder ?: return
        shortVideoRecorder.captureFrame(object : PLCaptureFrameListener {
            override fun onFrameCaptured(capturedFrame: PLVideoFrame?) {
                // A null frame means the capture failed; it is logged and dropped, and no file is
                // written.
                if (capturedFrame == null) {
                    Log.e("VideoRecordFRAGMENT", "capture frame failed")
                    return
                }
                Log.i("VideoRecordFRAGMENT", "captured frame width: " + capturedFrame.width + " height: " + capturedFrame.height + " timestamp: " + capturedFrame.timestampMs)
                var fos: FileOutputStream? = null
                try {
                    // The millisecond timestamp in the name keeps successive captures from writing
                    // to the same file.
                    val outputFile = File(fragment.context?.getExternalFilesDir("tutuTemporary"),
                                         "${System.currentTimeMillis()}Xcar.jpg")
                    fos = FileOutputStream(outputFile)
                    val bitmap = capturedFrame.toBitmap()
                    // Quality 100 is the highest JPEG setting; the stream is closed before the
                    // path is used, so the file is fully written when it is passed on.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.close()
                    val imagePath =  outputFile.absolutePath
                    // The fragment may no longer be attached when the frame arrives; then the
                    // path is not passed on.
                    val activity = fragment.activity ?: return
                    ProcessingData.processingData(imagePath, activity)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        })
    }

    init {
        this.fragment = fragment
    }
}
