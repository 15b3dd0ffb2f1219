/*
 * Reports ad impressions and clicks to the MMA tracking SDK (Countly) after filling device
 * placeholders in each tracking URL. Identifiers are read once, when the object is first used, and
 * held in private fields shared by both paths. The list overloads pick only miaozhen.com URLs that
 * carry the m5, mo and m14 placeholders, and send them while the show_secondhand setting is 1.
 * Each chosen URL then goes through the single-URL onExpose or onClick, which rewrite the
 * placeholders and hand the result to Countly.
 */
package com.dorrorel.core.utils.ad

import android.util.Log
import android.view.View

import cn.com.mma.mobile.tracking.api.Countly
import cn.com.mma.mobile.tracking.viewability.origin.CallBack

import com.dorrorel.basic.utils.getAndroidId
import com.dorrorel.basic.utils.getIMEI
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.MD5Utils
import com.dorrorel.core.utils.SharePreferenceUtil

import java.net.URLEncoder

object AdMonitorUtils {

    private var OAID = ""
    private var ANDROIDID1 = ""
    private var ANDROIDID = ""
    private var IMEI = ""
    private var MN = ""

    /**
     * The Android ID is kept both raw and MD5-hashed, and the IMEI is upper-cased before hashing;
     * the fixed app label is URL-encoded as UTF-8 to fill __ANAME__.
     */
    init {

        OAID = SharePreferenceUtil.getStringValue(sGetApplicationContext(), "oaid", "")
        ANDROIDID1 = NetworkUtils.getContext().getAndroidId()
        ANDROIDID = MD5Utils.getMD5String(NetworkUtils.getContext().getAndroidId())
        IMEI = MD5Utils.getMD5String(NetworkUtils.getContext().getIMEI()?.toUpperCase())
        MN = URLEncoder.encode("示例应用", "UTF-8").toString()

    }

    fun onVideoExpose(adView: View, playType: Int) {
    }

    fun stop(adView: View) {
    }

    /**
     * URLs without "k=" are ignored. A placeholder whose identifier is empty stays in the URL as
     * it is.
     */
    fun onExpose(url: String, type: Int, adView: View) {

        if (url.contains("k=")) {

            var tempurl = url

            if (OAID.isNotEmpty()) {
                tempurl = tempurl.replace("__OAID__", OAID)
            }

            if (ANDROIDID1.isNotEmpty()) {
                tempurl = tempurl.replace("__ANDROIDID1__", ANDROIDID1)
            }

            if (ANDROIDID.isNotEmpty()) {
                tempurl = tempurl.replace("__ANDROIDID__", ANDROIDID)
            }

            if (IMEI.isNotEmpty()) {
                tempurl = tempurl.replace("__IMEI__", IMEI)
            }



            // __CAID__ takes the k parameter read from the already rewritten URL, so
            // "...?k=abc&m14=__CAID__" gives m14=abc; __OS__ is always 0.
            tempurl = tempurl.replace("__CAID__", getParam(tempurl, "k"))
                .replace("__ANAME__", MN)
                .replace("__OS__", "0")

            Log.e("SSS", tempurl)

            Countly.sharedInstance()
                .onExpose(tempurl, adView, type, object : CallBack {
                    override fun onSuccess(eventType: String) {
                        Log.e("onExpose onSuccess", eventType)
                    }

                    override fun onFailed(errorMessage: String) {
                        Log.e("onExpose onFailed", errorMessage)
                    }
                })
        }

    }

    /**
     * Follows the same rewriting as the single-URL onExpose, with blank URLs returned early, and
     * sends a click without a view.
     */
    fun onClick(url: String) {

        if (url.isBlank()) return

        if (url.contains("k=")) {

            var tempurl = url

            if (OAID.isNotEmpty()) {
                tempurl = tempurl.replace("__OAID__", OAID)
            }

            if (ANDROIDID1.isNotEmpty()) {
                tempurl = tempurl.replace("__ANDROIDID1__", ANDROIDID1)
            }

            if (ANDROIDID.isNotEmpty()) {
                tempurl = tempurl.replace("__ANDROIDID__", ANDROIDID)
            }

            if (IMEI.isNotEmpty()) {
                tempurl = tempurl.replace("__IMEI__", IMEI)

            }

            tempurl = tempurl.replace("__CAID__", getParam(tempurl, "k"))
                .replace("__ANAME__", MN)
                .replace("__OS__", "0")

            Countly.sharedInstance().onClick(tempurl, object : CallBack {
                override fun onSuccess(eventType: String) {
                    Log.e("onClick onSuccess", eventType)
                }

                override fun onFailed(errorMessage: String) {
                    Log.e("onClick onFailed", errorMessage)
                }
            })
        }
    }

    // Reads the value of [name] from the "&"-separated key=value pairs starting at "k="
    private fun getParam(url: String, name: String): String {

        // Returned unchanged when the URL has no "k=".
        var ak = "CAID"

        if (url.contains("k=")) {

            val index = url.indexOf("k=")

            val last = url.substring(index, url.length)

            // Entries after "k=" that lack "=" are skipped, and the first match of a repeated key
            // wins.
            val params = last.split("&").map { it.split("=", limit = 2) }.filter { it.size == 2 }

            // Example: from "k=abc&m14=x" with name "k" the pairs are [k, abc] and [m14, x],
            // giving "abc".
            ak = params.firstOrNull { it[0] == name }?.get(1).toString()

        }

        return ak
    }

    fun onExpose(imp: List<String>, view: View) {

        // Read before the empty check, with a default of 1; only the value 1 lets these URLs
        // through, while ExposeExtension sends non-miaozhen URLs at value 2.
        val show_secondhand =
            SharePreferenceUtil.getIntValue(sGetApplicationContext(), "show_secondhand", 1)

        if (imp.isNullOrEmpty()) return
        for (url in imp) {


            if(url.contains("miaozhen.com") && url.contains("m5=__IDFA__") && url.contains("mo=__OS__")&& url.contains("m14=__CAID__")){

                if (show_secondhand == 1) {

                    // Type 1 is passed for every impression from this path.
                    onExpose(url, 1, view)
                }


            }
        }
    }

    /**
     * Same filter and show_secondhand gate as the list onExpose, ending in the single-URL onClick.
     */
    fun onClick(ck: List<String>) {

        val show_secondhand =
            SharePreferenceUtil.getIntValue(sGetApplicationContext(), "show_secondhand", 1)

        if (ck.isNullOrEmpty()) return
        for (url in ck) {

            if(url.contains("miaozhen.com") && url.contains("m5=__IDFA__") && url.contains("mo=__OS__")&& url.contains("m14=__CAID__")){

                if (show_secondhand == 1) {

                    onClick(url)
                }
            }
        }
    }
}
