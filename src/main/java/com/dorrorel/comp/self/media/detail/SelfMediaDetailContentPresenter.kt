/*
 * Presenter behind a self-media article page that runs in a WebView. It answers the page's
 * JavaScript bridge calls by sending results back through JSUtil.callback, using font and image
 * settings, login state, location and request headers. Other calls are forwarded to login,
 * navigation or sharing. The page's onLoadSuccess call parses the article JSON into mResult and
 * then starts the JS_LOAD_SUCCESS producer, which was registered in onCreate; that producer hands
 * the result to the view and to the hosting activity. Follow requests wait in mJsRequest until
 * addOrRemoveJsFollow answers them, and the isClicked flag blocks repeated taps until onTakeView
 * or onActivityResult clears it.
 */
package com.dorrorel.comp.self.media.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.calradex.lib.tracker.Tracker
import com.calradex.volley.util.PrivacyUtil
import com.google.gson.Gson
import com.dorrorel.basic.ext.clip
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.js.Setup
import com.dorrorel.comp.js.WebViewGetter
import com.dorrorel.comp.js.custom.CommonJs
import com.dorrorel.comp.js.custom.Other
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.navigator.groups.images.navigateSelfMediaImagesWithComment
import com.dorrorel.comp.navigator.groups.images.navigateSingleImage
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.ISelfMediaJS
import com.dorrorel.comp.self.media.detail.data.SelfMediaJsResult
import com.dorrorel.comp.share.ShareCore
import com.dorrorel.comp.share.ShareCoreListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.share.data.Platform
import com.dorrorel.comp.share.data.Share
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.share.picture.PicShareView
import com.dorrorel.comp.views.FurtherActionUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sTag
import com.dorrorel.core.utils.HeadersUtils
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackShare
import com.dorrorel.core.utils.trackShareFailure
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable

import org.json.JSONException
import org.json.JSONObject

/**
 * Besides the bridge interfaces, the class implements IActivitySelfMediaResult, so the hosting
 * activity can pass activity results here once onTakeView has registered it.
 */
class SelfMediaDetailContentPresenter : BasePresenter<ISelfMediaDetailContentInteractor>(), WebViewGetter,
    IActivitySelfMediaResult, Setup,
    CommonJs,
    Other,
    ISelfMediaJS, PicShareInteractor {

    /**
     * Holds the view from the latest onTakeView call. Every UI call goes through it with ?., so
     * those calls do nothing while it is null.
     */
    private var mView: ISelfMediaDetailContentInteractor? = null

    /**
     * Set by init. It is sent to the page as "id" in requestInitialize and used as articleId when
     * the gallery opens; it stays 0 if init was never called.
     */
    private var mSelfMediaId: Long = 0
    /**
     * Filled from the page's JSON in onLoadSuccess, or by setResult. The producer reads it with
     * !!, so it must be set before start(JS_LOAD_SUCCESS) runs; onLoadSuccess keeps that order.
     */
    private var mResult: SelfMediaJsResult? = null
    /**
     * Producer id for the load-success delivery. It is registered in onCreate, started in
     * onLoadSuccess and stopped in onDestroy.
     */
    private val JS_LOAD_SUCCESS = 20001

    //title
    private var mShowTitle = false

    /**
     * Registers the producer here, so the id exists before any onLoadSuccess call can start it.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        mCityMemory = CityMemory()
        makeJsRequests()
    }

    /**
     * The activity-result hook is registered only when the view is a Fragment whose activity
     * implements ISelfMediaDetailInteractor. The click guard is cleared on every attach, so taps
     * work again when the view returns.
     */
    override fun onTakeView(view: ISelfMediaDetailContentInteractor?) {
        super.onTakeView(view)
        mView = view
        if (view != null) {
            getInteractor(view)?.registerIActivityResult(this)
        }
        setClicked(false)
    }

    /**
     * Stops the load producer and frees the poster drawer, if one was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        stop(JS_LOAD_SUCCESS)
        mDrawSharePicUtil?.dispose()
    }

    /**
     * Must be called before the page sends requestInitialize; otherwise the page receives id 0.
     */
    fun init(articleId: Long) {
        mSelfMediaId = articleId
    }

    /**
     * Only a RESULT_OK answer to the JS_FOLLOW login toggles the follow state. The login started
     * by requestLogin uses a different code, so it only clears the guard. Any result clears the
     * click guard.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode
            && JS_FOLLOW == requestCode
        ) {
            mView?.addOrRemoveContentFollow()
        }
        setClicked(false)
    }

    /**
     * Replaces mResult without starting the producer, so nothing is delivered to the view from
     * here.
     */
    fun setResult(result: SelfMediaJsResult) {
        mResult = result
    }


    //关注
    private val JS_FOLLOW = 20006

    //分享
    private var mShareAction = ""
    /**
     * The action, unique and callback of a poster share (shareType 8) are kept here, because that
     * result arrives later in onPicCreateFailure, outside requestShare.
     */
    private var mShareUnique = ""
    private var mShareCallback = ""

    /**
     * Answers a pending follow request. result is true unless followStatus is -1. For example,
     * status 1 sends {result=true, state=1} and status -1 sends {result=false, state=-1}.
     * mJsRequest is cleared either way, so a second call sends nothing.
     */
    fun addOrRemoveJsFollow(followStatus: Int) {
        if (mJsRequest?.let { JS_FOLLOW == it.id } == true) {
            val map = HashMap<String, Any>()
            map["result"] = followStatus != -1
            map["state"] = followStatus

            JSUtil.callback(this, mJsRequest!!.action, mJsRequest!!.unique, mJsRequest!!.calllback, map)
        }
        mJsRequest = null
    }

    /**
     * DELIVER_ONLY_ONCE producer. Its Observable emits the current mResult once and completes.
     * Delivery passes that result to the view's onLoadSuccess and then to the host activity's
     * onSuccess, when the activity implements the interactor.
     */
    private fun makeJsRequests() {
        produce(JS_LOAD_SUCCESS, Strategy.DELIVER_ONLY_ONCE, {
            Observable.create { emitter ->
                emitter.onNext(mResult!!)
                emitter.onComplete()
            }
        }, { view, result ->
            view.onLoadSuccess(result)
            getInteractor(view)?.onSuccess(result)
        })
    }

    /**
     * Returns the host activity only when the view is a Fragment and its activity implements
     * ISelfMediaDetailInteractor; any other view gives null.
     */
    private fun getInteractor(view: ISelfMediaDetailContentInteractor): ISelfMediaDetailInteractor? {
        if (view is Fragment) {
            val activity = view.activity
            if (activity is ISelfMediaDetailInteractor) {
                return activity
            }
        }
        return null
    }

    override fun register(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        JSUtil.register(this, action, unique, callback)
    }

    /**
     * Always answers 1, the same theme value that requestInitialize sends.
     */
    override fun requestTheme(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        JSUtil.callback(this, action, unique, callback, 1)
    }

    /**
     * Reads the image mode from the FurtherActionUtil instance on every call, so the page sees the
     * setting as it is now.
     */
    override fun requestImageMode(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        JSUtil.callback(this, action, unique, callback, FurtherActionUtil.getInstance(sGetApplicationContext()).imageMode)
    }

    override fun requestFontSize(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        JSUtil.callback(this, action, unique, callback, FurtherActionUtil.getInstance(sGetApplicationContext()).fontSize)
    }

    /**
     * When the user is logged out the page gets an empty map, so it must treat missing uid, uname,
     * auth and cookie keys as logged out.
     */
    override fun requestCookie(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        val userUtil = LoginUtil.getInstance()
        val map = HashMap<String, Any>()
        if (userUtil.checkLogin()) {
            map["uid"] = userUtil.uid
            map["uname"] = userUtil.uname
            map["auth"] = userUtil.bbsAuth
            map["cookie"] = userUtil.cookie
        }
        JSUtil.callback(this, action, unique, callback, map)
    }

    /**
     * Starts login only when no other tap is in progress and sends no JS callback. The guard stays
     * set until onActivityResult or onTakeView clears it.
     */
    override fun requestLogin(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        if (!isClicked) {
            login(1014)

            isClicked = true
        }
    }

    /**
     * Replies with PrivacyUtil.sign of the page's requestUrl. A missing or empty URL gets no
     * callback at all.
     */
    override fun requestToken(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        val url = parser?.getString("requestUrl")
        if (!url.isNullOrEmpty()) {
            JSUtil.callback(this, action, unique, callback, PrivacyUtil.sign(url))
        }
    }


    /**
     * Created in onCreate; requestInitialize creates it again if it is still null.
     */
    private var mCityMemory: CityMemory? = null

    /**
     * The page is answered only from onSuccess, with city, province and coordinates. This listener
     * defines no other outcome, so the page receives no reply otherwise.
     */
    override fun requestLocation(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        LocationUtil.get().requestCityByUsed(sGetApplicationContext(),
            object : LocationUtil.OnCityByUsedListener {
                override fun onSuccess(city: CurrentCity) {
                    val map = HashMap<String, Any>()
                    map["cityId"] = city.cityId
                    map["cityName"] = city.name
                    map["provinceId"] = city.provinceId
                    map["provinceName"] = city.provinceName
                    map["longitude"] = city.longitude
                    map["latitude"] = city.latitude
                    JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, map)
                }
            })
    }

    /**
     * A null parser returns silently. No network shows a toast and also returns without a
     * callback. Otherwise shareType picks the channel: 1 WeChat or mini program, 2 Moments, 3 QQ,
     * 4 QZone, 6 copy link, 8 poster. Any other value, such as 0 or 5, shares to WEIBO.
     */
    override fun requestShare(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        if (parser == null) {
            return
        }

        if (!NetworkUtils.isAvailable(sGetApplicationContext())) {
            ToastUtil.toastShortMessage("当前网络不可用，分享失败")
            return
        }

        val shareType = parser.getInt("shareType")
        val title = parser.getString("title")
        val content = parser.getString("content")
        val linkUrl = parser.getString("linkUrl")
        val imageUrl = parser.getString("imageUrl")
        val path = parser.getString("path")
        val userName = parser.getString("userName")
        val isMiniApp = parser.getInt("isMiniApp")

        // Tracking runs before the branch, so every request past the network check is tracked,
        // including copy link and poster.
        trackShare(ShareUtil.getShareType(shareType), title, imageUrl, linkUrl)

        when (shareType) {
            1//微信
            -> {
                // isMiniApp must be exactly 1 to choose WECHATPROGRAM. path and userName then act
                // as the program path and id; other channels also receive them in the builder.
                val platform = if (isMiniApp == 1) {
                    Platform.WECHATPROGRAM
                } else {
                    Platform.WECHAT
                }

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

                // Cancel, error and missing platform each answer false. Complete answers
                // {shareType, result=true} and shows a success toast. Only errors are reported
                // with trackShareFailure.
                ShareCore.share(share, object : ShareCoreListener {
                    override fun onCancel(platform: Platform?, code: Int) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                    }

                    override fun onComplete(platform: Platform?, code: Int, data: HashMap<String, Any>?) {
                        val params = HashMap<String, Any>()
                        params["shareType"] = shareType
                        params["result"] = true

                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, params)
                        ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.self_media_text_share_success))                    }

                    override fun onError(platform: Platform?, code: Int, e: Throwable?) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                        ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.self_media_text_share_failed))
                        trackShareFailure(code, e?.message ?: "分享失败")
                    }

                    // Picks the install prompt by platform: WECHAT and MOMENTS get the WeChat
                    // text, QQ and QZONE get the QQ text, and every other platform falls to the
                    // Weibo text.
                    override fun onPlatformNotInstalled(platform: Platform) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                        view?.showMessage(
                            when (platform) {
                                Platform.WECHAT, Platform.MOMENTS -> sGetApplicationContext().getString(R.string.self_media_text_please_install_wechat)
                                Platform.QQ, Platform.QZONE -> sGetApplicationContext().getString(R.string.self_media_text_please_install_qq)
                                else -> sGetApplicationContext().getString(R.string.self_media_text_please_install_weibo)
                            }, false
                        )
                    }
                })
            }

            // Same builder and listener as shareType 1, but the platform is fixed to MOMENTS
            // whatever isMiniApp says.
            2 -> {
                //朋友圈
                val share = Share.Builder()
                    .platform(Platform.MOMENTS)
                    .mode(1)
                    .title(title)
                    .content(content)
                    .linkUrl(linkUrl)
                    .imageUrl(imageUrl)
                    .programPath(path)
                    .programId(userName)
                    .build()

                ShareCore.share(share, object : ShareCoreListener {
                    override fun onCancel(platform: Platform?, code: Int) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                    }

                    override fun onComplete(platform: Platform?, code: Int, data: HashMap<String, Any>?) {
                        val params = HashMap<String, Any>()
                        params["shareType"] = shareType
                        params["result"] = true

                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, params)
                        ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.self_media_text_share_success))                    }

                    override fun onError(platform: Platform?, code: Int, e: Throwable?) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                        ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.self_media_text_share_failed))
                        trackShareFailure(code, e?.message ?: "分享失败")
                    }

                    override fun onPlatformNotInstalled(platform: Platform) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                        view?.showMessage(
                            when (platform) {
                                Platform.WECHAT, Platform.MOMENTS -> sGetApplicationContext().getString(R.string.self_media_text_please_install_wechat)
                                Platform.QQ, Platform.QZONE -> sGetApplicationContext().getString(R.string.self_media_text_please_install_qq)
                                else -> sGetApplicationContext().getString(R.string.self_media_text_please_install_weibo)
                            }, false
                        )
                    }
                })
            }

            // The callback ids are saved before drawing, because the poster result comes back
            // through PicShareInteractor. The author name, icon and level come from mResult; level
            // defaults to 0 when mResult or its author is missing.
            8 -> {
                mShareAction = action ?: ""
                mShareUnique = unique ?: ""
                mShareCallback = callback ?: ""
                //海报
                mView?.run {
                    getActivityHelper()?.let {
                        val picShareInfo = PicShareInfo()
                        picShareInfo.coverPic = imageUrl
                        picShareInfo.title = title
                        picShareInfo.describe = content
                        picShareInfo.userName = mResult?.selfMediaAuthor?.userName
                        picShareInfo.portraitPath = mResult?.selfMediaAuthor?.userIcon
                        picShareInfo.authLevel = mResult?.selfMediaAuthor?.level ?: 0
                        picShareInfo.shareLink = linkUrl

                        // This return leaves requestShare itself, since run and let are inline.
                        // With no cover image the page gets only the toast, not a callback.
                        if (picShareInfo.coverPic.isNullOrEmpty()) {
                            ToastUtil.toastShortMessage("您分享的内容暂无图片，试试其他分享功能吧")
                            return
                        }

                        // Created once with the current context and reused for later posters until
                        // onDestroy disposes it.
                        if (null == mDrawSharePicUtil) {
                            mDrawSharePicUtil = DrawSharePicUtil(it.getContext(), this@SelfMediaDetailContentPresenter)
                        }
                        mDrawSharePicUtil?.createSharePic(picShareInfo, PicShareView.TEMPLATE_SELF_MEDIA)
                    }
                }
            }
            // Copies linkUrl and shows a message. Unlike the other channels it sends no JS
            // callback.
            6 -> {
                linkUrl.clip(sGetApplicationContext(), linkUrl)
                view?.showMessage(sGetApplicationContext().getString(R.string.self_media_text_clip_success), true)            }

            // Same flow as shareType 1, with the platform fixed to QQ.
            3//qq
            -> {
                val share = Share.Builder()
                    .platform(Platform.QQ)
                    .mode(1)
                    .title(title)
                    .content(content)
                    .linkUrl(linkUrl)
                    .imageUrl(imageUrl)
                    .programPath(path)
                    .programId(userName)
                    .build()

                ShareCore.share(share, object : ShareCoreListener {
                    override fun onCancel(platform: Platform?, code: Int) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                    }

                    override fun onComplete(platform: Platform?, code: Int, data: HashMap<String, Any>?) {
                        val params = HashMap<String, Any>()
                        params["shareType"] = shareType
                        params["result"] = true

                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, params)
                        ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.self_media_text_share_success))                    }

                    override fun onError(platform: Platform?, code: Int, e: Throwable?) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                        ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.self_media_text_share_failed))
                        trackShareFailure(code, e?.message ?: "分享失败")
                    }

                    override fun onPlatformNotInstalled(platform: Platform) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                        view?.showMessage(
                            when (platform) {
                                Platform.WECHAT, Platform.MOMENTS -> sGetApplicationContext().getString(R.string.self_media_text_please_install_wechat)
                                Platform.QQ, Platform.QZONE -> sGetApplicationContext().getString(R.string.self_media_text_please_install_qq)
                                else -> sGetApplicationContext().getString(R.string.self_media_text_please_install_weibo)
                            }, false
                        )
                    }
                })
            }

            // Same flow, with the platform fixed to QZONE.
            4//qzone
            -> {
                val share = Share.Builder()
                    .platform(Platform.QZONE)
                    .mode(1)
                    .title(title)
                    .content(content)
                    .linkUrl(linkUrl)
                    .imageUrl(imageUrl)
                    .programPath(path)
                    .programId(userName)
                    .build()

                ShareCore.share(share, object : ShareCoreListener {
                    override fun onCancel(platform: Platform?, code: Int) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                    }

                    override fun onComplete(platform: Platform?, code: Int, data: HashMap<String, Any>?) {
                        val params = HashMap<String, Any>()
                        params["shareType"] = shareType
                        params["result"] = true

                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, params)
                        ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.self_media_text_share_success))                    }

                    override fun onError(platform: Platform?, code: Int, e: Throwable?) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                        ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.self_media_text_share_failed))
                        trackShareFailure(code, e?.message ?: "分享失败")
                    }

                    override fun onPlatformNotInstalled(platform: Platform) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                        view?.showMessage(
                            when (platform) {
                                Platform.WECHAT, Platform.MOMENTS -> sGetApplicationContext().getString(R.string.self_media_text_please_install_wechat)
                                Platform.QQ, Platform.QZONE -> sGetApplicationContext().getString(R.string.self_media_text_please_install_qq)
                                else -> sGetApplicationContext().getString(R.string.self_media_text_please_install_weibo)
                            }, false
                        )
                    }
                })

            }

            else//weibo
            -> {
                // Fallback for every shareType not matched above, so an unknown or missing type
                // still ends up sharing to WEIBO.
                val share = Share.Builder()
                    .platform(Platform.WEIBO)
                    .mode(1)
                    .title(title)
                    .content(content)
                    .linkUrl(linkUrl)
                    .imageUrl(imageUrl)
                    .programPath(path)
                    .programId(userName)
                    .build()

                ShareCore.share(share, object : ShareCoreListener {
                    override fun onCancel(platform: Platform?, code: Int) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                    }

                    override fun onComplete(platform: Platform?, code: Int, data: HashMap<String, Any>?) {
                        val params = HashMap<String, Any>()
                        params["shareType"] = shareType
                        params["result"] = true

                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, params)
                        ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.self_media_text_share_success))                    }

                    override fun onError(platform: Platform?, code: Int, e: Throwable?) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                        ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.self_media_text_share_failed))
                        trackShareFailure(code, e?.message ?: "分享失败")
                    }

                    override fun onPlatformNotInstalled(platform: Platform) {
                        JSUtil.callback(this@SelfMediaDetailContentPresenter, action, unique, callback, false)
                        view?.showMessage(
                            when (platform) {
                                Platform.WECHAT, Platform.MOMENTS -> sGetApplicationContext().getString(R.string.self_media_text_please_install_wechat)
                                Platform.QQ, Platform.QZONE -> sGetApplicationContext().getString(R.string.self_media_text_please_install_qq)
                                else -> sGetApplicationContext().getString(R.string.self_media_text_please_install_weibo)
                            }, false
                        )
                    }
                })
            }
        }
    }

    /**
     * Holds at most one pending follow request. A new requestFollow overwrites it, and only
     * addOrRemoveJsFollow clears it.
     */
    private var mJsRequest: JsRequest? = null
    private val mUtil = LoginUtil.getInstance()

    /**
     * A null parser leaves mResult and the producer untouched, so the view never gets the load
     * result. The raw JSON is logged only in develop builds.
     */
    override fun onLoadSuccess(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        if (null != parser) {
            mResult = mGson.fromJson(parser.json, SelfMediaJsResult::class.java)
            mSelfMediaLink = mResult?.webLink ?: ""
            start(JS_LOAD_SUCCESS)
        }

        if (sIsDevelop()) Log.v(sTag(), "Presenter#onLoadSuccess, data = " + parser?.json)
    }

    /**
     * Replies with the request headers map. If there is no helper or context, no callback is sent.
     */
    override fun requestOthers(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        getActivityHelper()?.getContext()?.let {
            val map = HeadersUtils.getHeaders(it)
            JSUtil.callback(this, action, unique, callback, map)
        }
    }

    /**
     * Sends the start-up parameters: article id, font size, image mode, theme 1, city id, and the
     * barrage flag (false when never stored). Header entries are copied in last, so a header with
     * the same name, such as "id", would replace the value set above.
     */
    override fun requestInitialize(action: String, unique: String, callback: String, parser: JsParamsParser) {
        val map = HashMap<String, Any>()
        map["id"] = mSelfMediaId
        map["fontSize"] = FurtherActionUtil.getInstance(sGetApplicationContext()).fontSize
        map["imageMode"] = FurtherActionUtil.getInstance(sGetApplicationContext()).imageMode
        map["theme"] = 1

        if (mCityMemory == null)
            mCityMemory = CityMemory()

        // Falls back to 475 when CityMemory gives a null city id.
        map["cityId"] = mCityMemory?.cityId ?: 475
        map["isShowBarrage"] = SPManager.get(sGetApplicationContext(), "barrage_status", false)
        val headers = HeadersUtils.getHeaders(sGetApplicationContext())
        for ((key, value) in headers) {
            map[key] = value
        }

        JSUtil.callback(this, action, unique, callback, map)
    }

    /**
     * isShow defaults to false, so a missing flag hides the title. No callback is sent.
     */
    override fun requestTitle(action: String, unique: String, callback: String, parser: JsParamsParser) {
        mShowTitle = parser.getBoolean("isShow", false)
        mView?.showOrHideTitle(mShowTitle)
    }

    /**
     * The request is stored before anything else, so addOrRemoveJsFollow can answer it later. A
     * logged-in user toggles right away. Otherwise login runs with JS_FOLLOW and the toggle waits
     * for RESULT_OK in onActivityResult; if login is cancelled the request just stays stored.
     */
    override fun requestFollow(action: String, unique: String, callback: String, parser: JsParamsParser) {
        mJsRequest = JsRequest(JS_FOLLOW, action, unique, callback, parser)
        mView?.trackerFollow(unique)
        if (mUtil.checkLogin()) {
            mView?.addOrRemoveContentFollow()
        } else {
            login(JS_FOLLOW)
        }
    }

    /**
     * Opens the gallery for this article. A non-empty imageUrl becomes the anchor image, and an
     * empty one opens it with a null anchor. The guard blocks further taps until it is reset.
     */
    override fun requestImages(action: String, unique: String, callback: String, parser: JsParamsParser) {
        if (!isClicked) {
            var imageUrl = parser.getString("imageUrl")
            val entity: NoteImageEntity?
            entity = if (!imageUrl.isNullOrEmpty()) {
                NoteImageEntity(imageUrl, null)
            } else {
                null
            }

            getActivityHelper()?.getContext()?.navigateSelfMediaImagesWithComment(
                articleId = mSelfMediaId,
                anchorImage = entity
            )

            isClicked = true
        }
    }

    /**
     * Unlike requestImages, an empty imageUrl does nothing and leaves the guard unset, so the next
     * tap is still accepted.
     */
    override fun requestSingleImage(action: String, unique: String, callback: String, parser: JsParamsParser) {
        var imageUrl = parser.getString("imageUrl")
        if (!isClicked) {
            if (!imageUrl.isNullOrEmpty()) {
                var entity = NoteImageEntity(imageUrl, null)
                getActivityHelper()?.getContext()?.navigateSingleImage(entity)
                isClicked = true
            }
        }

    }

    /**
     * Flattens the page's JSON into a map. If a "zhuge_event" key is present, its value is passed
     * to setZhugeTrack before the "AppClick" event is tracked. Empty JSON tracks nothing, and a
     * parse error is printed instead of tracked.
     */
    override fun requestAnalyticsAppClick(action: String, unique: String, callback: String, parser: JsParamsParser) {
        val json = parser.getJson()
        val stringStringHashMap = HashMap<String, Any>()
        if (!TextUtils.isEmpty(json)) {
            try {
                val maps = jsonToMap(json)
                if (maps.size > 0) {
                    stringStringHashMap.putAll(maps)
                }
                if (stringStringHashMap.containsKey("zhuge_event")) {
                    stringStringHashMap.setZhugeTrack(stringStringHashMap.get("zhuge_event").toString())
                }
                Tracker.trackEvent("AppClick", stringStringHashMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun requestAskPrice(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        TODO("Not yet implemented")
    }

    /**
     * Supplies the current view's WebView for the bridge; gives null while no view is attached.
     */
    override fun get(): WebView? {
        return mView?.get()
    }

    override fun getActivityHelper(): ContextHelper? {
        return mView?.getActivityHelper()
    }


    /**
     * Snapshot of one bridge call, so it can be answered after an async step such as a login round
     * trip. The property calllback is used under that name in addOrRemoveJsFollow.
     */
    private inner class JsRequest(val id: Int, val action: String, val unique: String, val calllback: String, val parser: JsParamsParser)

    /**
     * Starts login only when the context is an Activity. Any other context, or none, starts
     * nothing, so no activity result comes back.
     */
    private fun login(requestCode: Int) {
        if (getActivityHelper()?.getContext() is Activity)
            getActivityHelper()?.getContext()?.login(requestCode)
    }

    /**
     * 为了防止用户连续点击，添加点击事件发生标识。
     */
    private var isClicked = false

    /**
     * Both accessors expose the tap guard through the bridge interface, so shared JS code can test
     * and reset it.
     */
    override fun isClicked(): Boolean {
        return isClicked
    }

    override fun setClicked(clicked: Boolean) {
        isClicked = clicked
    }

    /**
     * Created on first use, in onLoadSuccess.
     */
    private val mGson: Gson by lazy { Gson() }

    private var mDrawSharePicUtil: DrawSharePicUtil? = null
    /**
     * Nothing happens when drawing starts; only the success and failure callbacks act.
     */
    override fun onPicCreateStart() {
    }

    /**
     * Opens the poster screen only when the path is non-empty and the view is a Fragment. The page
     * gets no callback on success, only on failure.
     */
    override fun onPicCreateSuccess(imgPath: String) {
        if (!TextUtils.isEmpty(imgPath)) {
            (mView as? Fragment)?.run {
                context.toSharePoster(imgPath)
            }
        }
    }

    /**
     * Answers the saved poster share ids with false and shows the drawer's message. If no poster
     * share ran first, the ids are the empty strings set at construction.
     */
    override fun onPicCreateFailure(msg: String) {
        JSUtil.callback(this, mShareAction, mShareUnique, mShareCallback, false)
        mView?.showMessage(msg, false)
    }

    private var mSelfMediaLink = ""

    /**
     * Both do nothing here: the poster drawer is disposed in onDestroy, and the WebView is always
     * read from mView through get.
     */
    override fun dispose() {
    }

    override fun setWebView(wv: WebView?) {
    }

    /**
     * From here down, the bridge handlers have empty bodies. These page calls get no callback and
     * change no state.
     */
    override fun onLoadFailure(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun onLoadStart(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun closeWebview(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun showMessage(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestGoBack(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestImage(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestDownloadImage(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestImagesBrowser(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestPraise(action: String, unique: String, callback: String, parser: JsParamsParser) {
    }

    override fun requestBestAnswer(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    /**
     * Reads only top-level keys and stores each value through getString, so numbers and nested
     * objects become text. For example {"a":1,"b":{"c":2}} gives a="1" and b="{\"c\":2}". Invalid
     * JSON throws JSONException to the caller, and an empty string gives an empty map.
     */
    @Throws(JSONException::class)
    private fun jsonToMap(str: String): HashMap<String, Any> {
        val stringStringHashMap = HashMap<String, Any>()
        if (!TextUtils.isEmpty(str)) {
            val json = JSONObject(str)
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next() ?: ""
                stringStringHashMap[key] = json.getString(key) ?: ""
            }
        }
        return stringStringHashMap
    }
}
