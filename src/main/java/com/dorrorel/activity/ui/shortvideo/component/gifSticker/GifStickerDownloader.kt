/*
 * Downloads a GIF sticker from a URL and saves it as a local file, reporting progress to one
 * listener by list position. downloadFile splits the URL into host and path, builds a Retrofit
 * service for that host and enqueues the request. On a successful response with a body,
 * saveMusicFile copies the bytes to a file named from the MD5 of the URL, then calls
 * onDownLoadSuccess with the path. The object keeps one listener, one pending call and one save
 * subscription as shared state, so each new download or save cancels the previous one.
 * stopMusicDownload cancels both.
 */
package com.dorrorel.activity.ui.shortvideo.component.gifSticker

import com.orhanobut.logger.Logger
import com.dorrorel.activity.ui.shortvideo.ShortVideoService
import com.dorrorel.activity.ui.shortvideo.utils.GIF_STICKER_FOLDER_PATH
import com.dorrorel.comp.db.data.Sticker
import com.dorrorel.core.rx.async
import com.dorrorel.lib.encryption.MD5
import io.reactivex.Observable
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

object GifStickerDownloader {
    private var TAG = "GifStickerDownloader"
    /**
     * Holds one listener at a time, so callbacks go to whichever caller set it last.
     */
    private var mOnDownloadListener: OnDownloadListener? = null
    private var mHost: String? = null
    /**
     * Kept so stopDownload can cancel the pending request before a new one replaces it.
     */
    private var mCall: Call<ResponseBody>? = null
    /**
     * Subscription of the file-writing stream, disposed by stopSave.
     */
    private var mSaveDis: Disposable? = null

    /**
     * Built on each access, so the base URL takes mHost as it is then; downloadFile sets mHost
     * before each access.
     */
    private val mService: ShortVideoService get() {
        return Retrofit.Builder()
                .baseUrl("http://$mHost")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ShortVideoService::class.java)
    }

    fun setOnDownloadListener(listener: OnDownloadListener?) {
        mOnDownloadListener = listener
    }

    fun downloadFile(fileUrl: String?, position: Int) {
        if (fileUrl.isNullOrEmpty()) {
            mOnDownloadListener?.onDownLoadFailue(position)
        } else {
            mOnDownloadListener?.onStartDownload(position)
            val url = URL(fileUrl)
            mHost = url.host
            val path = url.path
            Logger.t(TAG).d("downloadMusic $mHost $path")
            if (!mHost.isNullOrEmpty()) {
                // Cancels the earlier request before mCall is replaced. Retrofit reports a
                // cancelled call through onFailure, so the earlier position receives a failure.
                stopDownload()
                mCall = mService.downloadMusic(path)
                mCall?.enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        mOnDownloadListener?.onDownLoadFailue(position)
                        Logger.t(TAG).d("downloadMusic onFailure")
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            // A successful status with a null body reports nothing to the
                            // listener.
                            val body = response.body()
                            body?.let {
                                saveMusicFile(it, fileUrl, position)
                                Logger.t(TAG).d("downloadMusic onResponse 下载成功")
                            }
                        } else {
                            mOnDownloadListener?.onDownLoadFailue(position)
                            Logger.t(TAG).d("downloadMusic onResponse 下载失败")
                        }
                    }
                })
            } else {
                mOnDownloadListener?.onDownLoadFailue(position)
            }
        }
    }

    /**
     * Disposes any earlier save first, so its result no longer reaches the listener. The blocking
     * copy runs inside the Observable passed to async.
     */
    internal fun saveMusicFile(body: ResponseBody, fileUrl: String, position: Int) {
        stopSave()
        mSaveDis = async(Observable.create<String> { emitter ->
            val file = File(GIF_STICKER_FOLDER_PATH)
            if (!file.exists()) {
                file.mkdirs()
            }

            // The name depends only on the URL, so the same URL always writes to the same file.
            // The folder path is joined without a separator, so it must end with one.
            val path = GIF_STICKER_FOLDER_PATH + MD5(fileUrl) + ".gif"
            var byteStream: InputStream? = null
            var fos: OutputStream? = null
            try {
                val fread = ByteArray(4096)
                // This may be -1 when the length is unknown. It is only used in the progress log.
                val contentLength = body.contentLength()
                var sum = 0L
                byteStream = body.byteStream()
                fos = FileOutputStream(path)
                while (true) {
                    val read = byteStream.read(fread)
                    if (read == -1) break
                    fos.write(fread, 0, read)
                    sum += read.toLong()
                    Logger.t(TAG).d("file download: ${sum} of $contentLength")
                }
                fos.flush()
                emitter.onNext(path)
                emitter.onComplete()
            } finally {
                byteStream?.close()
                fos?.close()
            }
        }).subscribe({
            Logger.t(TAG).d("saveMusicFile onNext $it")
            mOnDownloadListener?.onDownLoadSuccess(it, position)
        }, {
            Logger.t(TAG).d("saveMusicFile error ${it.message}")
            mOnDownloadListener?.onDownLoadFailue(position)
        }, {
            Logger.t(TAG).d("saveMusicFile complete")
        })
    }

    fun stopMusicDownload() {
        stopDownload()
        stopSave()
    }

    /**
     * Only an enqueued call that is not already cancelled is cancelled. mCall stays set
     * afterwards.
     */
    private fun stopDownload() {
        mCall?.let {
            if (it.isExecuted) {
                if (!it.isCanceled) {
                    it.cancel()
                }
            }
        }
    }

    private fun stopSave() {
        mSaveDis?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    fun isFileExist(item: Sticker) {
    }

    /**
     * The position is whatever the caller passed to downloadFile, returned unchanged in each
     * callback.
     */
    interface OnDownloadListener {
        fun onStartDownload(position: Int)
        fun onDownLoadSuccess(filePath: String, position: Int)
        fun onDownLoadFailue(position: Int)
    }
}
