/*
 * Preloads article detail pages and downloads single pages as text. buildDownloaderHtmlUrls reads
 * a stored preload setting and decides on/off from it and the network type. It then builds a URL
 * for each type-1 feed entry and fires one request per URL, without reading the responses.
 * downloadHtmlUrl fetches one page and hands its text, or an empty string, to a listener.
 * isPreload, mWebLink, mList and textHtml are instance state that these calls share on the same
 * object.
 */
package com.dorrorel.core.utils

import android.content.Context
import com.orhanobut.logger.Logger
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.js.data.ResourcesManager
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.service.DownloadHtmlService
import com.dorrorel.data.entity.BaseFeedEntity
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class HtmlDownloaderManager {
    private val TAG = HtmlDownloaderManager::class.java.simpleName
    private val mService =
        (sGetConfiguration<Any>("retrofit") as Retrofit).create(DownloadHtmlService::class.java)

    var isPreload: Boolean = false
    var textHtml: String = ""
    private var mList = ArrayList<String>()
    /**
     * 新闻分为多种其中包括自媒体,
     */
    var mWebLink: String = ""

    fun buildDownloaderHtmlUrls(list: List<BaseFeedEntity>, context: Context) {
        // Setting 0 turns preloading off, 1 allows it only on Wi-Fi and 2 always allows it. A
        // missing key defaults to 0.
        isPreload = getPreloadStatus(
            SharePreferenceUtil.getIntValue(
                context,
                "list_preload_detail",
                0
            )
        )
        //加入url到list
        if (isPreload && list.isNotEmpty()) {
            list.forEach {
                // Only entries of type 1 are preloaded, so the type-17 branch of createPreloadUrl
                // is not reached from here.
                if (it.type == 1) {
                    mList.add(createPreloadUrl(it.id, it.type, context))
                }
            }
            //预下载缓存
            downloadHtmlUrls(mList)
        }
    }

    /**
     * 根据类型构建预下载的URL
     */
    fun createPreloadUrl(id: Long, type: Int, context: Context): String {
        // Type 17 reads the self-media URL template and every other type reads the article
        // template. Both default to an empty string.
        if (type == 17) {
            //自媒体
            mWebLink = SharePreferenceUtil.getStringValue(
                context,
                "self_media_detail_url_mk",
                ""
            )!!
        } else {
            //普通
            mWebLink = SharePreferenceUtil.getStringValue(
                context,
                "article_detail_url_mk",
                ""
            )!!
        }
        // The template holds a literal {$id} placeholder. For id 42, it becomes 42, and
        // &downLoad=1 is appended before WebViewUtil.getUrl processes the result. An empty
        // template falls back to ResourcesManager's article detail URL, which is not given the id.
        if (mWebLink.isNotEmpty()) {
            return WebViewUtil.getUrl(
                mWebLink.replace(
                    "{\$id}",
                    id.toString()
                ) + "&downLoad=1"
            )
        }
        return ResourcesManager.INSTANCE.getArticleDetailUrl()
    }


    /**
     * 关闭/wifi/全网
     */
    private fun getPreloadStatus(preloadStatus: Int): Boolean {
        // Values other than 0, 1 and 2 match no branch and return isPreload unchanged, which is
        // false on a new instance.
        if (preloadStatus == 0) {
            isPreload = false
        } else if (preloadStatus == 1) {
            // The network type is checked at call time. Anything other than Wi-Fi, including
            // mobile data, disables preloading.
            val networkType: NetworkUtils.NetworkType = NetworkUtils.getNetworkType()
            isPreload = networkType == NetworkUtils.NetworkType.WIFI
        } else if (preloadStatus == 2) {
            isPreload = true
        }
        return isPreload
    }

    /**
     * 批量预加载urls
     */
    private fun downloadHtmlUrls(urls: List<String>) {
        if (urls.isEmpty().not()) {
            urls.forEach {
                // Each URL is requested with the one-argument downloadHtml. Successful responses
                // are ignored and failures are only logged.
                mService.downloadHtml(it).enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Logger.t(TAG).d("onFailure>>>" + t.localizedMessage)
                    }

                })
            }
        }
    }

    /**
     * 下载单个url
     */
    fun downloadHtmlUrl(url: String?, htmlDownloadListener: HtmlDownloadListener) {
        // This is reset first so that a failed or non-2xx request reports an empty string rather
        // than the previous page.
        textHtml = ""
        // A null url returns without calling the listener at all.
        if (null != url) {
            mService.downloadHtml(url, true).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (null != body) {
                            // bytes() reads the whole body into memory, and String() decodes it
                            // with the platform default charset, which is UTF-8 on Android.
                            textHtml = String(body.bytes())
                        }
                    }
                    // This runs for non-2xx responses too, in which case the listener gets an
                    // empty string.
                    htmlDownloadListener.onTextHtmlCallBack(textHtml)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Network errors also deliver the empty string, so listeners cannot tell a
                    // failure from an empty page.
                    htmlDownloadListener.onTextHtmlCallBack(textHtml)
                }
            })
        }
    }
}
