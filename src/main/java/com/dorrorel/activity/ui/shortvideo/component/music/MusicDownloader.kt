/*
 * Downloads a music file from a URL with Retrofit and writes the response body into the music
 * folder, reporting start, success and failure to one listener by list position. downloadMusic
 * takes the host from the URL for the service's base URL, stops any earlier call and enqueues the
 * request. A successful body goes to saveMusicFile, which streams it to disk inside an Observable.
 * Only the latest call and save subscription are held, and stopMusicDownload stops both.
 */
package com.dorrorel.activity.ui.shortvideo.component.music

import com.orhanobut.logger.Logger
import com.dorrorel.activity.ui.shortvideo.ShortVideoService
import com.dorrorel.activity.ui.shortvideo.model.ItemModel
import com.dorrorel.activity.ui.shortvideo.utils.MUSIC_FOLDER_PATH
import com.dorrorel.core.rx.async
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object MusicDownloader {

    private var TAG = "MusicDownloader"

    /**
     * Shared with mService and overwritten by every downloadMusic call, so the service always
     * targets the most recent URL's host.
     */
    private var mHost: String? = null
    /**
     * Built on each access, which happens in downloadMusic after mHost has been assigned from the
     * URL.
     */
    private val mService: ShortVideoService get() {
        return Retrofit.Builder()
            .baseUrl("http://$mHost")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ShortVideoService::class.java)
    }
    /**
     * Holds only the latest request, so stopDownload can cancel it before a new one replaces it.
     */
    private var mCall: Call<ResponseBody>? = null
    private var mSaveDis: Disposable? = null

    interface OnMusicDownloadListener{
        fun onStartDownload(position: Int)

        fun onMusicDownLoadSuccess(musicPath:String, position: Int)

        fun onMusicDownLoadFailue(position: Int)

    }
    private var mOnMusicDownloadListener: OnMusicDownloadListener?= null
    fun setOnMusicDownloadListener(l: OnMusicDownloadListener?){
        mOnMusicDownloadListener = l
    }

    /**
     * 下载音乐文件操作
     */
    fun downloadMusic(fileUrl: String, position: Int) {
        mOnMusicDownloadListener?.onStartDownload(position)
        // 保存服务器地址
        val url = URL(fileUrl)
        mHost = url.host
        // For example, a URL whose path is "/a/b.mp3" gives file = "/a/b.mp3", which is sent as
        // the request path and reused for the local file name.
        val file = url.path

        Logger.t(TAG).d("downloadMusic $mHost $file")

        // A URL without a host, such as a "file:" URL, fails here before any request is made.
        if (mHost.isNullOrEmpty()) {
            mOnMusicDownloadListener?.onMusicDownLoadFailue(position)
            return
        }

        // The old call is cancelled before mCall is replaced, or it could no longer be reached.
        stopDownload()
        mCall = mService.downloadMusic(file)
        mCall?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // 返回的body不被转换或者序列化成其他对象，直接保存的音乐的文件中。
                    val body = response.body()
                    // With a null body, neither success nor failure is reported.
                    if (body != null) {
                        saveMusicFile(body, file, position)
                        Logger.t(TAG).d("downloadMusic onResponse 下载成功")
                    }
                } else {
                    mOnMusicDownloadListener?.onMusicDownLoadFailue(position)
                    Logger.t(TAG).d("downloadMusic onResponse 下载失败")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                mOnMusicDownloadListener?.onMusicDownLoadFailue(position)
                Logger.t(TAG).d("downloadMusic onFailure")
            }
        })
    }

    /**
     * 保存音乐文件为本地文件
     */
    private fun saveMusicFile(body: ResponseBody, fileUrl: String, position: Int) {
        stopSave()
        val musicPathObservable = Observable.create<String> {
            val musicFolder = File(MUSIC_FOLDER_PATH)
            if (!musicFolder.exists()) musicFolder.mkdirs()
            // The leading slash is dropped, so path "/a/b.mp3" becomes MUSIC_FOLDER_PATH +
            // "a/b.mp3".
            val filePath = MUSIC_FOLDER_PATH + fileUrl.substring(1)
            val baseDir = musicFolder.canonicalFile
            val targetFile = File(filePath).canonicalFile
            // Canonical paths resolve "..", so a path like "/../x.mp3" or one naming the folder
            // itself is rejected; the throw reaches the error handler and reports failure.
            if (targetFile == baseDir || !targetFile.startsWith(baseDir)) {
                throw IOException("Music file path outside music folder: $fileUrl")
            }

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val buffer = ByteArray(4 * 1024)
                var t: Long = 0
                var len = 0
                // Used only in the progress log and may be -1 when the server sends no length.
                val tt = body.contentLength()
                inputStream = body.byteStream()
                outputStream = FileOutputStream(filePath)
                // read returns -1 at end of stream and otherwise the count of bytes now in buffer.
                while ((inputStream.read(buffer)).also { len = it } != -1) {
                    outputStream.write(buffer, 0, len)
                    t += len.toLong()
                    Logger.t(TAG).d("file download: $t of $tt")
                }
                outputStream.flush()
                // The path is emitted only after every byte is written and flushed; the finally
                // block closes both streams on success or error.
                it.onNext(filePath)
                it.onComplete()
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        }
        // Keeping the Disposable lets stopSave drop a running save so its listener callbacks never
        // fire.
        mSaveDis = musicPathObservable.async()
            .subscribe(
                {Logger.t(TAG).d("saveMusicFile onNext $it")
                    mOnMusicDownloadListener?.onMusicDownLoadSuccess(it, position)},
                { Logger.t(TAG).d("saveMusicFile error")
                    mOnMusicDownloadListener?.onMusicDownLoadFailue(position)},
                { Logger.t(TAG).d("saveMusicFile complete")}
            )
    }

    /**
     * 停止下载和保存音乐
     */
    fun stopMusicDownload() {
        stopDownload()
        stopSave()
    }

    private fun stopDownload() {
        // Cancels only a call that was enqueued and is not already cancelled.
        if (mCall != null && mCall!!.isExecuted) {
            if (!mCall!!.isCanceled) mCall?.cancel()
        }
    }

    private fun stopSave() {
        if (mSaveDis != null && !mSaveDis!!.isDisposed) {
            mSaveDis!!.dispose()
        }
    }
    /**
     * 显示音乐是否存在
     */
    fun isMusicExist(item: ItemModel){
        // Once true, the flag is kept without checking the disk again.
        if(item.isExisted){
            return
        }
        item.isExisted = File(item.musicPath).exists()
    }
}
