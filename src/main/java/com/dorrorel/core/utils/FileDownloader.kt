/*
 * Downloads a file over HTTP with Retrofit and writes its body to a timestamped .mp4 file in a
 * fixed folder on external storage. Start, failure and the saved path are reported to one shared
 * listener. As an object it holds a single request and a single save Disposable, so a new download
 * cancels the earlier request and a new save disposes the earlier one. downloadFile enqueues the
 * request, onResponse passes the body to saveFile, and saveFile's Observable copies the stream and
 * emits the file name. stopFileDownload stops both stages.
 */
package com.dorrorel.core.utils

import android.os.Environment
import com.orhanobut.logger.Logger
import com.dorrorel.core.rx.async
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

object FileDownloader {

    private val VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory().toString() + "/xcar_shortvideo/"
    private var TAG = "FileDownloader"

    /**
     * Latest request, replaced by each downloadFile and kept so stopDownload can cancel it.
     */
    private var mCall: Call<ResponseBody>? = null
    private var mSaveDis: Disposable? = null
    private var mHost: String? = null
    /**
     * One listener shared by all downloads; setting a new one replaces the old one.
     */
    private var mOnFileDownloadListener : OnFileDownloadListener? = null

    interface OnFileDownloadListener {
        fun onStartDownload()
        fun onDownLoadFailure()
        fun onDownLoadSuccess(path:String)
    }

    /**
     * Lazy, so the base URL is fixed by the host of the first download that reaches this line.
     * Each download asks for its whole file URL, which Retrofit takes in place of the base URL.
     */
    private val mService: DownloadService by lazy {
        // Only Retrofit's required base: requests keep the scheme, host and port of their file URL.
        val retrofit = Retrofit.Builder().baseUrl("http://$mHost").addConverterFactory(GsonConverterFactory.create()).build()
        retrofit.create(DownloadService::class.java)
    }

    fun setOnDownloadListener(listener: OnFileDownloadListener) {
        mOnFileDownloadListener = listener
    }

    fun downloadFile(fileUrl: String) {
        // Start is reported before any check, so a URL with no host gets onStartDownload followed
        // at once by onDownLoadFailure.
        mOnFileDownloadListener?.onStartDownload()
        val url = URL(fileUrl)
        // mHost must be set before mService is first read below, because the lazy builder takes
        // its base URL from it.
        mHost = url.getHost()
        val path = url.getPath()
        Logger.t(TAG).d("downloadMusic $mHost $path")
        if (mHost.isNullOrEmpty()) {
            mOnFileDownloadListener?.onDownLoadFailure()
            return
        }
        // Cancels an earlier request that is still running, so mCall refers only to the newest
        // one.
        stopDownload()
        mCall = mService.downloadFile(fileUrl)
        mCall?.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                mOnFileDownloadListener?.onDownLoadFailure()
                Logger.t(TAG).d("downloadFile onFailure")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // With a null body neither success nor failure is reported.
                    val body = response.raw().body()
                    if (body != null) {
                        // The success callback comes later, from saveFile, once the file is
                        // written.
                        saveFile(body, path)
                        Logger.t(TAG).d("downloadFile onResponse 下载成功")
                    }
                } else {
                    mOnFileDownloadListener?.onDownLoadFailure()
                    Logger.t(TAG).d("downloadFile onResponse 下载失败")
                }
            }
        })
    }

    private fun saveFile(body: ResponseBody, fileUrl: String) {
        //  保存video
        stopSave()
        // The Observable emits the saved file path once and then completes; an exception thrown
        // while writing reaches the error consumer and is reported as a failure.
        val ex = Observable.create(ObservableOnSubscribe<String> { emitter ->
            val videoDirs = File(VIDEO_STORAGE_DIR)
            if (!videoDirs.exists()) {
                videoDirs.mkdirs()
            }
            // The name comes from the current time in milliseconds, not from the URL path, giving
            // for example xcar_<millis>.mp4.
            val fileName = VIDEO_STORAGE_DIR + "xcar_" + System.currentTimeMillis() + ".mp4"
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                // contentLength can be -1 when the size is unknown; it is used only in the log
                // line.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                outputStream = FileOutputStream(fileName)
                while (true) {
                    val read = inputStream?.read(fileReader)
                    // read returns -1 at the end of the stream; any other count is the number of
                    // bytes to write from the buffer.
                    if (read == -1) {
                        break
                    }
                    outputStream?.write(fileReader, 0, read!!)
                    fileSizeDownloaded += read!!.toLong()

                    Logger.t(TAG).d("file download: $fileSizeDownloaded of $fileSize")
                }
                outputStream?.flush()
                emitter.onNext(fileName)
                emitter.onComplete()

            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        })

        // The first consumer reports the saved path as success, the second reports failure, and
        // completion is only logged.
        mSaveDis = ex.async().subscribe({
            Logger.t(TAG).d("savefileFile onNext $it")
            mOnFileDownloadListener?.onDownLoadSuccess(it)
        }, {
            Logger.t(TAG).d("savefileFile error")
            mOnFileDownloadListener?.onDownLoadFailure()
        }, {
            Logger.t(TAG).d("savefileFile complete")
        })
    }

    /**
     * Cancels the request and disposes the save; the listener is told of neither.
     */
    fun stopFileDownload() {
        stopDownload()
        stopSave()
    }

    private fun stopDownload() {
        // A call is cancelled only after it has been executed (enqueued) and only if it is not
        // already cancelled.
        if (mCall != null && mCall!!.isExecuted) {
            if (mCall != null && !mCall!!.isCanceled) {
                mCall?.cancel()
            }
        }
    }

    private fun stopSave(){
        // Disposing keeps a save that is still pending from reaching the listener.
        if (mSaveDis != null && !mSaveDis!!.isDisposed) {
            mSaveDis?.dispose()
        }
    }
}
