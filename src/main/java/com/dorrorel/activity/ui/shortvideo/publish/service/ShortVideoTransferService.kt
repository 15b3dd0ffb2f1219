/*
 * Turns a shared video link into a local file and hands it to the crop editor. start() stores the
 * caller's context in the companion and launches the service, and onHandleIntent posts the link
 * with a signed form to a parse endpoint. A JSON reply carrying a video URL goes to handleVideo,
 * which downloads it into the external cache. The download result reaches mHandler as a message,
 * which dismisses the dialog and then either registers the file with MediaStore and opens
 * VideoCropFragment, or shows a failure toast. The companion fields mRunning, context and
 * fragmentManager are shared across calls, and stopService clears mRunning when a run ends.
 */
package com.dorrorel.activity.ui.shortvideo.publish.service

import android.app.IntentService
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.calradex.volley.Request
import com.calradex.volley.Response
import com.calradex.volley.toolbox.StringRequest
import com.calradex.volley.toolbox.Volley
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import com.liulishuo.filedownloader.FileDownloader
import com.dorrorel.activity.ui.shortvideo.edit.VideoCropFragment
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
import com.dorrorel.activity.ui.shortvideo.record.VideoDownloadDialog
import com.dorrorel.comp.navigator.ContextHelper

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.json.JSONException
import org.json.JSONObject

/**
 * 短视频转发服务
 **/
class ShortVideoTransferService : IntentService {
    /**
     * Link taken from the start intent; for a new instance it stays null when the intent is null,
     * which makes onHandleIntent stop at once.
     */
    private var mUrl: String? = null
    /**
     * Progress dialog shared by the parse and download steps; it is kept between calls and only
     * shown when the companion fragmentManager is set.
     */
    var mDownloadDialog: VideoDownloadDialog? = null
    // what == 1 表示下载完成，obj 为本地文件路径；其他表示下载失败
    private val mHandler = Handler(Handler.Callback { msg ->
        if (msg.what != 1) {
            if (null != mDownloadDialog)
                mDownloadDialog!!.dismiss()
            Toast.makeText(this@ShortVideoTransferService.baseContext, "下载失败", Toast.LENGTH_SHORT).show()
        } else {
            // Publish state is cleared before the crop screen opens, and the duration limit is set
            // to 60 after it opens.
            ShortVideoPublishReq.clearAll()
            if (null != mDownloadDialog)
                mDownloadDialog!!.dismiss()
            updateMedia(baseContext, msg.obj.toString())
            // The stored context must be a ContextHelper; a null or other context makes this cast
            // throw.
            VideoCropFragment.openCrop(context as ContextHelper, msg.obj.toString())
            ShortVideoPublishReq.durationNum = 60
            // Releases the stored caller context once the crop screen has used it.
            context = null
        }

        // Runs on both branches, so mRunning is reset whether the download succeeded or failed;
        // returning false leaves the message to the handler's own handleMessage as well.
        stopService()
        false
    })

    /**
     * Form POST to the parse endpoint; videoLink is the user's link and is separate from the
     * endpoint url, and headers and parameters are built whenever Volley asks for them.
     */
    private class VideoRequest : StringRequest {

        var videoLink = ""

        constructor(method: Int, videoLink: String, url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : super(method, url, listener, errorListener) {
            this.videoLink = videoLink
        }

        // Returns a fixed set of headers; the url-encoded Content-Type matches the form body built
        // in getParams.
        override fun getHeaders(): Map<String, String>? {
            val headers = HashMap<String, String>()
            headers["Accept"] = "text/plain, */*; q=0.01"
            headers["Connection"] = "keep-alive"
            headers["User-Agent"] = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.14; rv:70.0) Gecko/20100101 Firefox/70.0"
            headers["Host"] = "aliqb.cn"
            headers["Origin"] = "http://aliqb.cn"
            headers["Content-Type"] = "application/x-www-form-urlencoded"
            headers["X-Requested-With"] = "XMLHttpRequest"
            headers["Accept-Encoding"] = "gzip, deflate"
            headers["Accept-Language"] = "zh-CN,zh;q=0.8,zh-TW;q=0.7,zh-HK;q=0.5,en-US;q=0.3,en;q=0.2"
            return headers
        }

        override fun getParams(): Map<String, String>? {
            // 签名：先对 time 与 url 取 MD5 得到 dd，再连同 dd 与盐值取 MD5
            val time = (System.currentTimeMillis() / 1000).toInt()
            val dd = MD5TO32("time=" + time + "&url=" + videoLink)
            // The salt follows dd with no separator: for time T and link L the hashed text is
            // time=T&url=L&dd=<dd><salt>.
            val sig = MD5TO32("time=" + time + "&url=" + videoLink + "&dd=" + dd + "SIGN_SALT_PLACEHOLDER")
            val params = HashMap<String, String>()
            params["url"] = videoLink
            params["type"] = "browser"
            params["time"] = time.toString()
            params["sig"] = sig
            return params
        }

        // Returns the MD5 digest as 32 lowercase hex characters, or an empty string if MD5 is
        // unavailable.
        private fun MD5TO32(sourceStr: String): String {
            var result = ""
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(sourceStr.toByteArray())
                val b = md.digest()
                var i: Int
                val buf = StringBuffer("")
                for (offset in b.indices) {
                    i = b[offset].toInt()
                    // Bytes are signed, so -1 becomes 255, giving "ff"; values below 16 get a
                    // leading zero, so 10 gives "0a", which keeps every byte at two characters.
                    if (i < 0)
                        i += 256
                    if (i < 16)
                        buf.append("0")
                    buf.append(Integer.toHexString(i))
                }
                result = buf.toString()
            } catch (e: NoSuchAlgorithmException) {
                println(e)
            }

            return result
        }
    }

    /**
     * No-argument constructor used when Android creates the service; TAG names the worker thread.
     */
    constructor() : super(TAG) {}

    constructor(name: String) : super(name) {}

    private fun decodeHttpUrl(url: String): String {
        val start = url.indexOf("http")
        val end = url.lastIndexOf("/")
        return url
    }

    private fun downloadUrl(url: String) {
        // The first call creates the dialog; later calls dismiss the existing one before showing
        // it again.
        if (mDownloadDialog == null) {
            mDownloadDialog = VideoDownloadDialog()
        } else if (mDownloadDialog != null)
            mDownloadDialog!!.dismiss()
        if (null != fragmentManager && mDownloadDialog != null) {
            mDownloadDialog!!.show(fragmentManager!!, "progress")
        }
        val request = VideoRequest(Request.Method.POST, url, "http://aliqb.cn/jx", Response.Listener { response ->
            if (response != null) {
                val json = try { JSONObject(response) } catch (e: JSONException) { null }
                // Only a parsable JSON reply with isucce true and a voideurl field moves on to the
                // download; any other reply ends the run with a toast.
                if (json != null && json.has("isucce") && json.getBoolean("isucce") && json.has("voideurl")) {
                    if (mDownloadDialog != null)
                        mDownloadDialog!!.setText("解析成功，开始下载")
                    handleVideo(json.getString("voideurl"))
                } else {
                    if (null != mDownloadDialog)
                        mDownloadDialog!!.dismiss()
                    Toast.makeText(this@ShortVideoTransferService.baseContext, "解析失败", Toast.LENGTH_SHORT).show()
                    stopService()
                }
            }
        }, Response.ErrorListener {
            // Network or HTTP errors end the run the same way as an unusable reply.
            if (null != mDownloadDialog)
                mDownloadDialog!!.dismiss()
            Toast.makeText(this@ShortVideoTransferService.baseContext, "解析失败", Toast.LENGTH_SHORT).show()
            stopService()
        })
        // A new request queue is created on each call.
        Volley.newRequestQueue(this@ShortVideoTransferService.baseContext).add(request)
    }

    /**
     * Clears the companion flag so the next onHandleIntent can start a run, then stops this
     * service.
     */
    fun stopService() {
        mRunning = false
        stopSelf()
    }

    private fun handleVideo(v_url: String) {
        // Needs the context stored by start(); the millisecond timestamp gives each call its own
        // file name, and setForceReDownload fetches again even if a file exists at that path.
        val videoPath = context!!.externalCacheDir.toString() + File.separator + "Camera" + File.separator + System.currentTimeMillis() + "_xcar.mp4"
        FileDownloader.setup(this@ShortVideoTransferService.baseContext)
        FileDownloader.getImpl().create(v_url)
                .setPath(videoPath)
                .setForceReDownload(true)
                .setListener(object : FileDownloadLargeFileListener() {
                    override fun pending(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {

                    }

                    override fun paused(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {

                    }

                    override fun progress(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {

                    }

                    override fun warn(task: BaseDownloadTask) {

                    }

                    // Only completion and error reach mHandler: completion sends what 1 with the
                    // file path as obj, and an error sends what 0.
                    override fun completed(task: BaseDownloadTask) {
                        mHandler.obtainMessage(1, task.path).sendToTarget()
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        mHandler.obtainMessage(0).sendToTarget()
                    }

                })
                .start()
    }

    /**
     * Reads the duration in milliseconds from the file, inserts a row into the external video
     * collection and broadcasts a scan request for the returned uri; a null context skips both the
     * insert and the broadcast.
     */
    fun updateMedia(context: Context?, path: String) {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        val values = ContentValues()
        values.put(MediaStore.Video.Media.TITLE, File(path).getName())
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.Media.DATA, path)
        values.put(MediaStore.Video.Media.DURATION, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis())
        val uri: Uri? = context?.contentResolver?.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        context?.sendBroadcast(scanIntent)

    }

    override fun onHandleIntent(intent: Intent?) {
        // The static flag drops a new intent while a previous run is still parsing or downloading,
        // because this method returns as soon as the request is queued.
        if (mRunning)
            return
        mRunning = true
        if (null != intent)
            mUrl = intent.getStringExtra(KEY_URL)
        // An empty or missing link ends the run without any network call.
        if (TextUtils.isEmpty(mUrl)) {
            mRunning = false
            stopSelf()
            return
        }
        downloadUrl(decodeHttpUrl(mUrl!!))
    }

    companion object {
        var mRunning: Boolean = false
        private var TAG = "ShortVideoTransferService"
        private var KEY_URL = "url"
        var context: Context? = null
        /**
         * Must be set by the caller before start() for the progress dialog to appear; when it is
         * null the run continues without the dialog.
         */
        var fragmentManager: FragmentManager? = null
        /**
         * A null url is ignored; otherwise the caller's context is kept for the cache directory
         * and the crop screen, and the service is started through the application context.
         */
        fun start(context: Context, url: String?) {
            if (null == url)
                return
            this.context = context
            val intent = Intent(context, ShortVideoTransferService::class.java)
            intent.putExtra(KEY_URL, url)
            context.applicationContext.startService(intent)
        }
    }
}
