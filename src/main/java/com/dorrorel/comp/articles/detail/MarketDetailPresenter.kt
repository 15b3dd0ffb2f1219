/*
 * Handles calls from the script of an article page shown in a WebView. Each override reads
 * parameters from a JsParamsParser and answers through JSUtil.callback, passing this presenter as
 * the WebViewGetter so that the reply reaches the WebView held by the attached view. onTakeView
 * must run first, because mView backs get() and getActivityHelper(). init supplies the article id
 * used for share tracking, page initialization and image navigation. A single clicked flag, reset
 * in onTakeView, gates the navigation requests (image browsing and login), so only the first of
 * them goes through until the flag is reset.
 */
package com.dorrorel.comp.articles.detail

import com.dorrorel.comp.navigator.groups.login
import android.app.Activity
import android.util.Log
import android.webkit.WebView

import com.calradex.lib.tracker.Tracker
import com.calradex.volley.util.PrivacyUtil
import com.dorrorel.basic.ext.clip
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.js.Setup
import com.dorrorel.comp.js.WebViewGetter
import com.dorrorel.comp.js.custom.CommonJs
import com.dorrorel.comp.js.custom.Other
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.images.navigateSelfMediaImagesWithComment
import com.dorrorel.comp.navigator.groups.images.navigateSingleImage
import com.dorrorel.comp.share.ShareCore
import com.dorrorel.comp.share.ShareCoreListener
import com.dorrorel.comp.share.data.Platform
import com.dorrorel.comp.share.data.Share
import com.dorrorel.comp.views.FurtherActionUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sTag
import com.dorrorel.core.utils.HeadersUtils
import com.dorrorel.core.utils.SPManager
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.lib.rx.BasePresenter

/**
 * Implements several bridge interfaces at once, so one object serves setup, common,
 * article-specific and WebView-lookup calls for the same page.
 */
class MarketDetailPresenter : BasePresenter<IMarketDetailInteractor>(), Setup, CommonJs, Other, WebViewGetter, IArticleJS {

    /**
     * Stays null until onTakeView, so until then get() and getActivityHelper() return null and the
     * requests that need a context skip their work.
     */
    private var mView: IMarketDetailInteractor? = null
    /**
     * Stays 0 until init is called. It is sent as "id" in requestInitialize, as "shareId" in share
     * tracking, and passed to the image-with-comment navigation.
     */
    private var mArticleId: Long = 0

    override fun onTakeView(view: IMarketDetailInteractor?) {
        super.onTakeView(view)
        mView = view
        // Each newly taken view starts with the navigation guard open again.
        setClicked(false)
    }

    fun init(articleId: Long) {
        mArticleId = articleId
    }

    override fun get(): WebView? {
        return mView?.get()
    }

    override fun getActivityHelper(): ContextHelper? {
        return mView?.getActivityHelper()
    }

    //---------------------------------- PUBLIC API ----------------------------------//
    override fun requestShare(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // Without a parser nothing happens at all: no share, no tracking and no reply to the page.
        if (null == parser) return
        val shareType = parser.getInt("shareType")
        val title = parser.getString("title")
        val content = parser.getString("content")
        val linkUrl = parser.getString("linkUrl")
        val imageUrl = parser.getString("imageUrl")
        val path = parser.getString("path")
        val userName = parser.getString("userName")
        val isMiniApp = parser.getInt("isMiniApp")

        // shareType 6 copies linkUrl to the clipboard instead of sharing, and that branch sends
        // neither a JS callback nor a tracking event.
        when (shareType) {
            6 -> {
                val text = linkUrl
                text.clip(sGetApplicationContext(), text)
                view?.showMessage(sGetApplicationContext().getString(R.string.article_text_clip_success), true)
            }
            else -> {
                // 1 maps to the WeChat mini program when isMiniApp is 1 and to WeChat otherwise, 2
                // to Moments, 3 to QQ and 4 to Qzone. Any other value falls to Weibo, for example
                // shareType 0 or 7.
                val platform: Platform = when (shareType) {
                    1 -> {
                        if (isMiniApp == 1) {
                            Platform.WECHATPROGRAM
                        } else {
                            Platform.WECHAT
                        }
                    }
                    2 -> Platform.MOMENTS
                    3 -> Platform.QQ
                    4 -> Platform.QZONE
                    else -> Platform.WEIBO
                }
                // The mode is fixed at 1, and the page's path and userName become the program path
                // and program id.
                val share = Share.Builder()
                        .platform(platform)
                        .mode(1)
                        .title(title)
                        .content(content)
                        .linkUrl(linkUrl)
                        .imageUrl(imageUrl)
                        .programPath(path)
                        .programId(userName)
                        .build()
                // Every outcome replies under the same action, unique and callback. A completed
                // share sends a map with the shareType and result true, while cancel, error and
                // not-installed send a bare false.
                ShareCore.share(share, object : ShareCoreListener {
                    override fun onComplete(platform: Platform?, mode: Int, data: HashMap<String, Any>?) {
                        val callbackData = HashMap<String, Any>()
                        callbackData["shareType"] = shareType
                        callbackData["result"] = true
                        JSUtil.callback(this@MarketDetailPresenter, action, unique, callback, callbackData)
                        view?.showMessage(sGetApplicationContext().getString(R.string.article_text_share_success), true)
                    }

                    override fun onPlatformNotInstalled(platform: Platform) {
                        JSUtil.callback(this@MarketDetailPresenter, action, unique, callback, false)
                        // WeChat and Moments share one install prompt, QQ and Qzone share another,
                        // and every other platform gets the third message.
                        val messageRes = when (platform) {
                            Platform.WECHAT, Platform.MOMENTS -> {
                                R.string.article_text_please_install_wechat
                            }
                            Platform.QQ, Platform.QZONE -> {
                                R.string.article_text_please_install_qq
                            }
                            else -> R.string.article_text_please_install_weibo
                        }
                        view?.showMessage(sGetApplicationContext().getString(messageRes), false)
                    }

                    override fun onCancel(platform: Platform?, mode: Int) {
                        JSUtil.callback(this@MarketDetailPresenter, action, unique, callback, false)
                    }

                    override fun onError(platform: Platform?, mode: Int, error: Throwable?) {
                        JSUtil.callback(this@MarketDetailPresenter, action, unique, callback, false)
                        view?.showMessage(sGetApplicationContext().getString(R.string.article_text_share_failed), false)
                    }
                })
                // The tracking event is sent as soon as the share starts, before the listener
                // reports any outcome, so it is recorded whether the share succeeds or not. The
                // labels follow the platform mapping: shareType 1 with isMiniApp 1 gives
                // "wechat_app", and shareType 9 gives "webo".
                val params = HashMap<String, String>().apply {
                    put("share_type", when (shareType) {
                        1 -> if (isMiniApp == 1) "wechat_app" else "wechat"
                        2 -> "moments"
                        3 -> "qq"
                        4 -> "qqzone"
                        else -> "webo"
                    })
                    put("share_class", "news")
                    put("shareId", mArticleId.toString())
                }
                Tracker.trackEvent("share", params)
            }
        }
    }

    override fun requestAskPrice(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        TODO("Not yet implemented")
    }

    override fun onLoadSuccess(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // The view is told first, and the raw parser JSON is logged only in develop builds.
        mView?.onLoadSuccess()
        if (sIsDevelop()) Log.v(sTag(), "Presenter#onLoadSuccess, data = ${parser?.json}")
    }

    /**
     * The page's load-failure and load-start notifications are accepted and ignored.
     */
    override fun onLoadFailure(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun onLoadStart(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestPage(action: String, unique: String) {
    }

    override fun requestImagesBrowser(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestToken(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // A missing parser or an empty requestUrl returns without any callback. Otherwise the page
        // receives the PrivacyUtil.sign result for that URL.
        parser ?: return

        val url = parser.getString("requestUrl")
        if (url.isNullOrEmpty()) return
        JSUtil.callback(this, action, unique, callback, PrivacyUtil.sign(url))
    }

    override fun dispose() {
    }

    override fun requestDownloadImage(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestInitialize(action: String, unique: String, callback: String, parser: JsParamsParser) {
        // Bundles the page's starting state into one reply: the article id, font size and image
        // mode from FurtherActionUtil, a theme fixed at 1 (matching requestTheme), and the stored
        // "barrage_status" preference, which defaults to false.
        val data = HashMap<String, Any?>()
        data["id"] = mArticleId
        data["fontSize"] = FurtherActionUtil.getInstance(sGetApplicationContext()).getFontSize()
        data["imageMode"] = FurtherActionUtil.getInstance(sGetApplicationContext()).getImageMode()
        data["theme"] = 1
        data["isShowBarrage"] = SPManager.get(sGetApplicationContext(), "barrage_status", false)
        JSUtil.callback(this, action, unique, callback, data)
    }

    override fun requestImages(action: String, unique: String, callback: String, parser: JsParamsParser) {
        // Unlike requestSingleImage, this opens the browser even when imageUrl is empty, passing a
        // null image. The flag is set after the navigation call whether or not a context was
        // found.
        if (!isClicked) {
            val url = parser.getString("imageUrl")
            val image = if (url.isNullOrEmpty()) null else NoteImageEntity(url, null)
            activityHelper?.context?.navigateSelfMediaImagesWithComment(mArticleId, image)
            setClicked(true)
        }
    }

    override fun requestSingleImage(action: String, unique: String, callback: String, parser: JsParamsParser) {
        val url = parser.getString("imageUrl")
        // With an empty URL there is no navigation, and the guard stays open for the next request.
        if (!isClicked) {
            if (!url.isNullOrEmpty()) {
                val image = NoteImageEntity(url, null)
                activityHelper?.context?.navigateSingleImage(image)
                setClicked(true)
            }
        }
    }

    override fun requestImage(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun closeWebview(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun register(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // Registration is passed straight to JSUtil with this presenter as the target.
        JSUtil.register(this, action, unique, callback)
    }

    //---------------------------------- ARTICLE API ----------------------------------//
    override fun requestAnalyticsAppClick(action: String, unique: String, callback: String, parser: JsParamsParser) {
    }

    override fun requestFollow(action: String, unique: String, callback: String, parser: JsParamsParser) {
    }

    override fun requestTheme(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // Always answers 1, the same theme value that requestInitialize sends.
        JSUtil.callback(this, action, unique, callback, 1)
    }

    override fun requestImageMode(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // Reads the current setting on each call, so a change made after initialization is still
        // picked up.
        JSUtil.callback(this, action, unique, callback, FurtherActionUtil.getInstance(sGetApplicationContext()).getImageMode())
    }

    override fun requestFontSize(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        JSUtil.callback(this, action, unique, callback, FurtherActionUtil.getInstance(sGetApplicationContext()).getFontSize())
    }

    override fun requestPraise(action: String, unique: String, callback: String, parser: JsParamsParser) {
    }

    override fun requestGoBack(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestBestAnswer(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    /**
     * These accessors expose the private clicked field that is shared by requestImages,
     * requestSingleImage and requestLogin.
     */
    override fun isClicked(): Boolean {
        return clicked
    }

    override fun setClicked(clicked: Boolean) {
        this.clicked = clicked
    }

    //---------------------------------- COMMON API ----------------------------------//
    override fun requestOthers(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // The request headers are built from the current context. With no context, the page gets
        // no reply.
        activityHelper?.context?.apply {
            JSUtil.callback(this@MarketDetailPresenter, action, unique, callback, HeadersUtils.getHeaders(this))
        }
    }

    override fun requestLogin(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // The call passes request code 1014 and shares the navigation guard with the image
        // requests, so a login tap also blocks image navigation until the flag is reset.
        if (!isClicked) {
            login(1014)
            setClicked(true)
        }
    }

    override fun requestCookie(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // When the user is not logged in, the page receives an empty map rather than null values.
        val util = LoginUtil.getInstance()
        val data = HashMap<String, Any>()
        if (util.checkLogin()) {
            data["uid"] = util.uid
            data["uname"] = util.uname
            data["auth"] = util.bbsAuth
            data["cookie"] = util.cookie
        }
        JSUtil.callback(this, action, unique, callback, data)
    }

    override fun requestLocation(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // Only the success path here replies to the page, with the city, province and coordinates
        // of the city in use.
        LocationUtil.get().requestCityByUsed(sGetApplicationContext(), object : LocationUtil.OnCityByUsedListener {
            override fun onSuccess(data: CurrentCity) {
                val result = HashMap<String, Any>()
                result["cityId"] = data.cityId
                result["cityName"] = data.name
                result["provinceId"] = data.provinceId
                result["provinceName"] = data.provinceName
                result["longitude"] = data.longitude
                result["latitude"] = data.latitude
                JSUtil.callback(this@MarketDetailPresenter, action, unique, callback, result)
            }
        })
    }

    override fun setWebView(wv: WebView?) {
    }

    override fun showMessage(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    //---------------------------------- PRIVATE API ----------------------------------//
    private fun login(requestCode: Int) {
        (if (activityHelper?.context is Activity) activityHelper?.context else null)?.apply {
            // With an explicit context receiver, this resolves to the imported login extension,
            // not to the one-argument private method. A context that is not an Activity skips
            // login entirely.
            this.login(requestCode)
        }
    }

    /**
     * Once any guarded request sets this flag, the other guarded requests are blocked too, until
     * onTakeView or an outside setClicked(false) clears it.
     */
    private var clicked = false //是否已点击，防止重复跳转
}
