/*
 * Downloads one GIF at a time with Retrofit, writes it to a folder under the external cache and
 * records the saved path in shared preferences. downloadGif cancels an earlier call that is still
 * running, points the service at the URL's host and enqueues a request for the URL's path. A
 * successful body goes to saveGifFile, which copies the stream to disk through async and then
 * stores the path. isNeedDownload compares the file name in that stored path with the new URL's
 * last segment and checks that the file still exists. The object holds mCall and mSaveDis so that
 * each new download or save first stops the previous one.
 */
@file:JvmName("GifDownloaderKt")

package com.dorrorel.activity.ui.navigation.util

import com.orhanobut.logger.Logger
import com.dorrorel.activity.ui.shortvideo.ShortVideoService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.rx.async
import com.dorrorel.core.utils.FileUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GifDownloader {

    /**
     * Host of the URL last passed to downloadGif; the mService getter reads it for the base URL.
     */
    private var mHost: String? = null
    private var mCall: Call<ResponseBody>? = null
    private var mSaveDis: Disposable? = null

    /**
     * Computed once when the object is first used. It ends with a slash, so a file name can be
     * appended directly.
     */
    private val POST_ADS_FOLDER = sGetApplicationContext().externalCacheDir.toString() + "/Xcar/.nomedia" + "/PostAds/"
    private val TAG = GifDownloader::class.java.simpleName

    // Built on each use with the host of the URL being downloaded
    private val mService: ShortVideoService get() {
        return Retrofit.Builder()
                .baseUrl("http://$mHost")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ShortVideoService::class.java)
    }

    fun downloadGif(fileUrl: String) {
        stopDownload()
        // A malformed string throws here, after the old call has already been cancelled.
        val url = URL(fileUrl)
        val gifName: String = getGifName(fileUrl)
        // This is set before mService is read, because the base URL is built from mHost.
        mHost = url.host
        val path = url.path

        // A URL with no host would leave a base URL with only the scheme, so nothing is requested.
        if (mHost.isNullOrEmpty()) {
            return
        }
        mCall = mService.downloadMusic(path)
        mCall?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        saveGifFile(it, gifName)
                        Logger.t(TAG).d("downloadGif onResponse 下载成功")
                    }

                } else {
                    // Error replies and onFailure are only logged, so the stored path stays
                    // unchanged.
                    Logger.t(TAG).d("downloadGif onResponse 下载失败")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.t(TAG).d("if onFailure")
            }
        })
    }

    private fun getGifName(fileUrl: String?): String {
        if (fileUrl.isNullOrEmpty()) return ""

        // Takes the text after the last slash, so "a/b.gif" gives "b.gif". With no slash,
        // lastIndexOf returns -1 and the start becomes 0, so the whole string is kept.
        val startIndex = fileUrl.lastIndexOf("/") + 1
        val endIndex = fileUrl.length
        val gifName = fileUrl.substring(startIndex, endIndex)

        Logger.t(TAG).d("getGifName gifName= $gifName")
        return gifName
    }

    fun isNeedDownload(fileUrl: String): Boolean {
        val gifSP = getGifSP()
        val lastName = getGifName(gifSP)
        val curName = getGifName(fileUrl)
        val isExist = FileUtil.checkFileExists(gifSP)

        Logger.t(TAG).d("isDownload lastName= $lastName curName= $curName isExist= $isExist")
        // True when the names differ or the saved file is missing. For example, a stored …/b.gif
        // with the file present and a URL ending in b.gif gives false.
        return lastName != curName || !isExist
    }

    fun getGifSP(): String {
        return SharePreferenceUtil.getStringValue(sGetApplicationContext(), POST_ADS_GIF)
    }

    internal fun saveGifFile(body: ResponseBody, gifName: String) {
        // Disposes a save that is still running, so only the newest save reports its path.
        stopSave()

        val observable = Observable.create<String> { subscriber ->
            val file = File(POST_ADS_FOLDER)
            if (!file.exists()) {
                // mkdirs also creates any missing parent folders.
                file.mkdirs()
            }

            val filePath = POST_ADS_FOLDER + gifName
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileSize = body.contentLength()
                inputStream = body.byteStream()
                outputStream = FileOutputStream(filePath)

                val data = ByteArray(1024 * 4)
                while (true) {
                    // read returns -1 at the end of the stream. Each chunk of up to 4096 bytes is
                    // written as soon as it is read.
                    val read = inputStream!!.read(data)
                    if (read == -1) {
                        break
                    }
                    outputStream!!.write(data, 0, read)
                }
                outputStream!!.flush()
                // The path is emitted only after the whole body is written and flushed. An
                // exception skips this and reaches the error handler instead.
                subscriber.onNext(filePath)
                subscriber.onComplete()

            } finally {
                // The streams are closed whether the copy finishes or throws.
                inputStream?.close()
                outputStream?.close()
            }
        }
        mSaveDis = observable.async()
                .subscribe({ s ->
                    Logger.t(TAG).d("saveGifFile onNext $s")
                    // The preference changes only after a complete save, and isNeedDownload reads
                    // this value.
                    setGifSP(s)
                }, { e ->
                    Logger.t(TAG).d("saveGifFile error ${e.message}")
                }, {
                    Logger.t(TAG).d("saveGifFile complete")
                })
    }

    internal fun setGifSP(musicPath: String) {
        SharePreferenceUtil.setValue(sGetApplicationContext(), POST_ADS_GIF, musicPath)
    }

    private fun stopDownload() {
        // Cancels only a call that has been executed and is not already cancelled.
        if (mCall != null && mCall!!.isExecuted && mCall != null && !mCall!!.isCanceled && mCall != null) {
            mCall!!.cancel()
        }
    }

    private fun stopSave() {
        if (mSaveDis != null && !mSaveDis!!.isDisposed && mSaveDis != null) {
            mSaveDis!!.dispose()
        }
    }
}

/**
 * Preference key that holds the path of the last GIF saved in full.
 */
internal const val POST_ADS_GIF = "post_ads_gif"
