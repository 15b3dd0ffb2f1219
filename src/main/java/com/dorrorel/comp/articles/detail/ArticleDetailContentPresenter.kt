/*
 * Presenter behind an article-detail web page: it answers the page's JavaScript bridge calls,
 * keeps the article data the page reports, and runs the praise and share flows. Each bridge method
 * receives action, unique and callback identifiers and replies through JSUtil.callback with those
 * same identifiers. Pipelines are registered with produce under integer ids in onCreate and fired
 * later with start. The page's load report fills mResult and starts JS_LOAD_SUCCESS, which pushes
 * it to the view. A praise request starts JS_PRAISE at once when logged in, or after a successful
 * login result, and that pipeline in turn starts ARTICLE_PRAISE to post to the server.
 */
package com.dorrorel.comp.articles.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.calradex.lib.tracker.Tracker
import com.calradex.volley.util.PrivacyUtil
import com.google.gson.Gson
import com.dorrorel.basic.ext.clip
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.articles.IActivityResultHelper
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.jsonToMap
import com.dorrorel.comp.articles.detail.data.ArticleJsResult
import com.dorrorel.comp.articles.detail.data.remote.ArticleDetailDataSource
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.geo.utils.LocationUtil
import com.dorrorel.comp.js.Setup
import com.dorrorel.comp.js.WebViewGetter
import com.dorrorel.comp.js.custom.CommonJs
import com.dorrorel.comp.js.custom.Other
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.navigator.groups.images.navigateImagesWithComment
import com.dorrorel.comp.navigator.groups.images.navigateSingleImage
import com.dorrorel.comp.share.ShareCore
import com.dorrorel.comp.share.ShareCoreListener
import com.dorrorel.comp.share.data.Platform
import com.dorrorel.comp.share.data.Share
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.share.picture.PicShareView
import com.dorrorel.comp.views.FurtherActionUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sTag
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.FissionShareTaskUtil
import com.dorrorel.core.utils.HeadersUtils
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackShareFailure
import com.dorrorel.data.entity.NoteImageEntity
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

/**
 * 文章详情内容 presenter，处理网页js交互、分享与点赞
 */
class ArticleDetailContentPresenter : BasePresenter<IArticleDetailContentInteractor>(),
        Setup, CommonJs, Other, WebViewGetter, IArticleJS, IActivityResult,
        PicShareInteractor {

    /**
     * Ids for the produce/start pairs below; JS_PRAISE is also passed as the login request code,
     * so onActivityResult can tell a praise-triggered login apart and resume the praise.
     */
    private val JS_LOAD_SUCCESS = 2001
    private val JS_PRAISE = 2002
    private val ARTICLE_PRAISE = 2101
    private val mUtil: LoginUtil = LoginUtil.getInstance()
    /**
     * Built from the Retrofit instance stored under "retrofit" in configuration; the cast throws
     * if that entry is missing or of another type.
     */
    private val mDataSource = (sGetConfiguration("retrofit") as Retrofit)
            .create(ArticleDetailDataSource::class.java)
    /**
     * The praise bridge call waiting for an answer, kept so the page can be called back after
     * login and the praise pipeline finish; cleared once answered.
     */
    private var mJsRequest: JsRequest? = null
    private var mArticleLink: String = ""
    private val mGson: Gson by lazy { Gson() }
    private var mCityMemory: CityMemory? = null
    /**
     * Guard shared by image, login and poster-share navigation against double taps; reset in
     * onTakeView, onActivityResult or through setClicked.
     */
    private var isClicked = false

    /**
     * Article state reported by the page; null until onLoadSuccess, and both JS pipelines read it
     * with !!, so they must only be started after the page has loaded.
     */
    internal var mResult: ArticleJsResult? = null
    internal var mArticleId: Long = 0
    internal var mView: IArticleDetailContentInteractor? = null

    override fun requestAnalyticsAppClick(
            action: String,
            unique: String,
            callback: String,
            parser: JsParamsParser) {
        val json = parser.json
        val paramMap: HashMap<String, Any> = HashMap()
        // A null or empty payload tracks nothing; the page's callback is never answered by this
        // method in any case.
        if (!json.isNullOrEmpty()) {
            try {
                val parseMap: HashMap<String, Any> = jsonToMap(json)
                if (parseMap.size > 0) {
                    paramMap.putAll(parseMap)
                }
                // When the payload carries zhuge_event, its string value is handed to
                // setZhugeTrack along with the whole map before the AppClick event is sent.
                if (paramMap.containsKey("zhuge_event")) {
                    val zhuGeEvent = paramMap["zhuge_event"].toString()
                    paramMap.setZhugeTrack(zhuGeEvent)
                }
                Tracker.trackEvent("AppClick", paramMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        mCityMemory = CityMemory()
        // Registration must happen here, before any bridge method can call start on these ids.
        makeRequests()
        makeJsRequests()
    }

    override fun onTakeView(view: IArticleDetailContentInteractor?) {
        super.onTakeView(view)
        // Keeps the view for WebView and helper lookups, and registers with the hosting activity,
        // if it supports it, so login results reach onActivityResult.
        mView = view
        (view as? Fragment)?.activity?.let {
            (it as? IActivityResultHelper)?.registerIActivityResult(this)
        }
        isClicked = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the load pipeline and releases the poster drawer, if one was created during a type
        // 8 share.
        stop(JS_LOAD_SUCCESS)
        mDrawSharePicUtil?.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for JS_PRAISE resumes the praise; any other result, including
        // the login started by requestLogin, just clears the tap guard.
        if (resultCode == Activity.RESULT_OK && requestCode == JS_PRAISE) {
            start(JS_PRAISE)
        }
        isClicked = false
    }

    fun init(articleId: Long) {
        mArticleId = articleId
    }

    private fun makeRequests() {
        // Posts the praise for the current mArticleId on the io scheduler and delivers on the main
        // thread; no consumer is given, so its result never reaches the view.
        produce(ARTICLE_PRAISE, Strategy.DELIVER_ONLY_ONCE,
                {
                    mDataSource.postArticlePraise(mArticleId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
        )
    }

    private fun makeJsRequests() {
        produce(JS_LOAD_SUCCESS, Strategy.DELIVER_ONLY_ONCE,
                {
                    // Emits the stored mResult once and completes.
                    Observable.create<ArticleJsResult> {
                        it.onNext(mResult!!)
                        it.onComplete()
                    }
                },

                BiConsumer<IArticleDetailContentInteractor, ArticleJsResult> { util, result ->
                    util.onLoadSuccess(result)
                    getInteractor(util)?.onSuccess(result)
                }
        )
        produce(JS_PRAISE, Strategy.DELIVER_ONLY_ONCE,
                {
                    Observable.create<ArticleJsResult> {
                        // Flips the praised flag and adds one to the count, e.g. isPraised false
                        // with praiseCount 10 becomes true with 11.
                        mResult!!.let { result ->
                            result.isPraised = !result.isPraised
                            result.praiseCount = result.praiseCount + 1
                        }
                        it.onNext(mResult!!)
                    }
                },
                BiConsumer<IArticleDetailContentInteractor, ArticleJsResult> { util, result ->
                    //发出最终请求
                    start(ARTICLE_PRAISE)
                    //回调点赞成功
                    mJsRequest?.let {
                        // Answers the page with true only when the stored call came from
                        // requestPraise.
                        if (JS_PRAISE == it.id) {
                            JSUtil.callback(this@ArticleDetailContentPresenter,
                                    it.action, it.unique, it.calllback, true)
                        }
                    }
                    // Cleared so a later run of the pipeline cannot answer the same call twice.
                    mJsRequest = null
                    getInteractor(util)?.onPraised(result.isPraised, result.praiseCount)
                }
        )
    }

    /**
     * Null until a view is taken or when the view has no WebView.
     */
    override fun get(): WebView? = this.mView?.get()

    override fun getActivityHelper(): ContextHelper? = this.mView?.getActivityHelper()

    override fun requestShare(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // A null parser returns without answering the page.
        if (parser == null) {
            return
        }
        // Without network the user gets a toast and the page gets no callback.
        if (!NetworkUtils.isAvailable(sGetApplicationContext())) {
            ToastUtil.toastShortMessage("当前网络不可用，分享失败")
            return
        }
        val shareType = parser.getInt("shareType")
        var title = parser.getString("title")
        // An empty or missing title is replaced with a fixed default text; otherwise it is read
        // again from the parser.
        title = if (title.isNullOrEmpty()) "在车友网，发现一个细思极趣的内容" else parser.getString("title")

        val content = parser.getString("content")

        var linkUrl = parser.getString("linkUrl")
        // Same defaulting as the title, applied to linkUrl.
        linkUrl = if (linkUrl.isNullOrEmpty()) "www.autosite.example" else parser.getString("linkUrl")
        val imageUrl = parser.getString("imageUrl")

        val miniProgramPath = parser.getString("path")
        val miniProgramId = parser.getString("userName")
        val isMiniApp = parser.getInt("isMiniApp")

        //含js回调
        when (shareType) {
            // Type 6 copies the link to the clipboard and shows a message; the page is not called
            // back.
            6 -> {
                linkUrl.clip(sGetApplicationContext(), linkUrl)
                mView?.showMessage(sGetApplicationContext().getString(R.string.article_text_clip_success), true)
            }
            8 -> {
                // Type 8 builds a poster picture; the bridge ids are saved because the answer can
                // only come later, from onPicCreateFailure.
                mShareAction = action ?: ""
                mShareUnique = unique ?: ""
                mShareCallback = callback ?: ""
                mView?.getActivityHelper()?.let {
                    val pic = PicShareInfo().apply {
                        coverPic = imageUrl
                        this.title = title
                        describe = content
                        shareLink = linkUrl
                    }
                    // A share without a cover image ends here with a toast and no page callback.
                    if (pic.coverPic == null || pic.coverPic.isNullOrEmpty()) {
                        ToastUtil.toastShortMessage("您分享的内容暂无图片，试试其他分享功能吧")
                        return
                    }
                    // Created on first poster share and reused afterwards; disposed in onDestroy.
                    if (mDrawSharePicUtil == null) {
                        mDrawSharePicUtil = DrawSharePicUtil(it.context, this)
                    }
                    mDrawSharePicUtil?.createSharePic(pic, PicShareView.TEMPLATE_ARTICLE_DETAIL)
                }
            }
            else -> {
                val build = Share.Builder()
                // Mapping: 1 is WeChat, or its mini program when isMiniApp is 1; 2 moments; 3 QQ;
                // 4 Qzone; any other value, including a missing one, is Weibo.
                when (shareType) {
                    2 ->
                        build.platform(Platform.MOMENTS)
                    3 ->
                        build.platform(Platform.QQ)
                    4 ->
                        build.platform(Platform.QZONE)
                    1 ->
                        build.platform(if (isMiniApp == 1) Platform.WECHATPROGRAM else Platform.WECHAT)
                    else -> {
                        build.platform(Platform.WEIBO)
                    }
                }
                val share = build.mode(1)
                        .title(title)
                        .content(content)
                        .linkUrl(linkUrl)
                        .imageUrl(imageUrl)
                        .programPath(miniProgramPath)
                        .programId(miniProgramId)
                        .build()
                // Each outcome answers the page: cancel, error and missing app send false, while
                // completion sends a map holding shareType and result true.
                ShareCore.share(share, object : ShareCoreListener {
                    override fun onCancel(platform: Platform?, code: Int) {
                        JSUtil.callback(this@ArticleDetailContentPresenter,
                                action, unique, callback, false)
                    }

                    override fun onComplete(platform: Platform?, code: Int, data: HashMap<String, Any>?) {
                        //七段式裂变请求
                        if (shareType == 2) {
                            FissionShareTaskUtil.shareTaks(mArticleId, FissionShareTaskUtil.TYPE_FISSION_SHARE_TASK_SEVEN_MISSION, null)
                        }
                        val hashMap = HashMap<String, Any>()
                        hashMap["shareType"] = shareType
                        hashMap["result"] = true
                        JSUtil.callback(this@ArticleDetailContentPresenter, action, unique, callback, hashMap)
                        // The success toast is shown only while a view is still attached.
                        mView?.let {
                            ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.article_text_share_success))
                        }
                    }

                    override fun onError(platform: Platform?, code: Int, t: Throwable?) {
                        JSUtil.callback(this@ArticleDetailContentPresenter, action, unique, callback, false)
                        ToastUtil.toastShortMessage(sGetApplicationContext().getString(R.string.article_text_share_failed))
                        trackShareFailure(code, t?.message ?: "分享失败")
                    }

                    override fun onPlatformNotInstalled(platform: Platform) {
                        JSUtil.callback(this@ArticleDetailContentPresenter, action, unique, callback, false)
                        mView?.let {
                            // Chooses the install prompt by platform, e.g. Qzone asks for QQ and
                            // the mini program asks for WeChat.
                            val string = sGetApplicationContext().getString(when (platform) {
                                Platform.QQ, Platform.QZONE -> R.string.article_text_please_install_qq
                                Platform.MOMENTS, Platform.WECHAT, Platform.WECHATPROGRAM -> R.string.article_text_please_install_wechat
                                else -> R.string.article_text_please_install_weibo
                            })
                            it.showMessage(string, false)
                        }
                    }
                })
                //跟踪分享行为
                val hashMap = HashMap<String, Any>()
                // These labels follow the same shareType mapping as the platform choice above.
                hashMap.put("share_type", when (shareType) {
                    2 -> "moments"
                    3 -> "qq"
                    4 -> "qqzone"
                    1 -> if (isMiniApp == 1) "wechat_app" else "wechat"
                    else -> {
                        "webo"
                    }
                })
                hashMap.put("share_class", "news")
                hashMap.put("shareId", mArticleId.toString())
                hashMap.put("share_title", title)
                hashMap.put("share_content", content)
                hashMap.put("share_url", linkUrl)
                hashMap.put("share_img", imageUrl)
                // Sent right after ShareCore.share returns, before any outcome, so it records
                // share attempts, not completed shares.
                Tracker.trackEvent("share", hashMap)
                // Second tracking call: the share map plus page, button and content fields, sent
                // under content_consume through setZhugeTrack.
                AssembleMapUtil.get()
                        .init()
                        .addAll(hashMap)
                        .add("page_name", AppTracker.getScreenName())
                        .add("button_name", "分享")
                        .add("content_id", mArticleId.toString())
                        .add("content_type", "文章")
                        .addAll(hashMap)
                        .build().setZhugeTrack("content_consume")
            }
        }
    }

    /**
     * State for the poster share path, filled in requestShare type 8 and read by the picture
     * callbacks.
     */
    private var mDrawSharePicUtil: DrawSharePicUtil? = null
    private var mShareAction = ""
    private var mShareUnique = ""
    private var mShareCallback = ""

    override fun onPicCreateStart() {
    }

    override fun onPicCreateSuccess(imgPath: String) {
        // An empty path is ignored; on success the poster screen opens and the page gets no
        // callback.
        if (!imgPath.isEmpty()) {
            ((mView as? Fragment)?.context).toSharePoster(imgPath)
        }
    }

    override fun onPicCreateFailure(msg: String) {
        // Uses the ids saved in requestShare, so the page hears false for the poster share it
        // started.
        JSUtil.callback(this@ArticleDetailContentPresenter, mShareAction, mShareUnique, mShareCallback, false)
        mView?.showMessage(msg, false)
    }

    override fun onLoadStart(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun onLoadSuccess(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        parser?.let {
            // Parses the page's JSON into ArticleJsResult and starts the pipeline that pushes it
            // to the view; a null parser skips both.
            mResult = mGson.fromJson(parser.json, ArticleJsResult::class.java)
            mArticleLink = mResult?.webLink ?: ""
            start(JS_LOAD_SUCCESS)
        }
        // Raw payload is logged only in develop builds.
        if (sIsDevelop()) {
            Log.v(sTag(), "Presenter#onLoadSuccess, data = ${parser?.json}")
        }
    }

    override fun onLoadFailure(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        mView?.onLoadFailure()
    }

    override fun showMessage(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun setWebView(wv: WebView?) {
    }

    override fun closeWebview(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestInitialize(action: String, unique: String, callback: String, parser: JsParamsParser) {
        // Reply the page asks for on start-up: article id, font size, image mode, theme, city,
        // barrage flag, plus every request header.
        val hashMap = HashMap<String, Any>()
        hashMap.put("id", mArticleId)
        hashMap.put("fontSize", FurtherActionUtil.getInstance(sGetApplicationContext()).fontSize)
        hashMap.put("imageMode", FurtherActionUtil.getInstance(sGetApplicationContext()).imageMode)
        hashMap.put("theme", 1)
        // Recreated if the page asks before onCreate has set it.
        if (mCityMemory == null) {
            mCityMemory = CityMemory()
        }
        // Falls back to 475 when no city id is available.
        hashMap.put("cityId", mCityMemory?.cityId ?: 475)
        hashMap.put("isNewVersion", 1)
        //是否显示弹幕
        hashMap.put("isShowBarrage", SPManager.get(sGetApplicationContext(), "barrage_status", false))
        val header = HeadersUtils.getHeaders(sGetApplicationContext())
        // Headers are put last, so a header key equal to an earlier key, such as id, would replace
        // that value.
        for (it in header.entries) {
            hashMap.put(it.key, it.value)
        }
        JSUtil.callback(this, action, unique, callback, hashMap)
    }

    override fun requestBestAnswer(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestPraise(action: String, unique: String, callback: String, parser: JsParamsParser) {
        //点赞
        val paramMap = HashMap<String, Any>()
        // The support event is tracked before the login check, so it is recorded even if the user
        // abandons login.
        paramMap["support_type"] = "news"
        paramMap["likeId"] = mArticleId
        paramMap["action_source"] = "articaldetail"
        Tracker.trackEvent("support", paramMap)
        //记录请求，点赞完成后回调前端
        mJsRequest = JsRequest(JS_PRAISE, action, unique, callback, parser)
        // Logged in: praise at once; otherwise open login with JS_PRAISE, and onActivityResult
        // starts the praise on success.
        if (mUtil.checkLogin()) {
            start(JS_PRAISE)
        } else {
            login(JS_PRAISE)
        }
    }

    override fun requestFollow(action: String, unique: String, callback: String, parser: JsParamsParser) {
    }

    override fun requestGoBack(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestImages(action: String, unique: String, callback: String, parser: JsParamsParser) {
        // A missing or empty imageUrl still opens the image list, passing a null entity.
        if (!isClicked) {
            val noteImageEntity = parser.getString("imageUrl")?.let {
                if (it.isNotEmpty()) {
                    NoteImageEntity(it, null)
                } else {
                    null
                }
            }
            getActivityHelper()?.context?.navigateImagesWithComment(mArticleId, noteImageEntity)
            isClicked = true
        }
    }

    override fun requestSingleImage(action: String, unique: String, callback: String, parser: JsParamsParser) {
        val imageUrl = parser.getString("imageUrl")
        // Unlike requestImages, nothing opens and the guard stays unset when imageUrl is missing
        // or empty.
        if (!isClicked) {
            imageUrl?.let {
                if (it.isNotEmpty()) {
                    val noteImageEntity = NoteImageEntity(it, null)
                    getActivityHelper()?.context?.navigateSingleImage(noteImageEntity)
                    isClicked = true
                }
            }
        }
    }

    override fun requestDownloadImage(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestImagesBrowser(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun requestPage(action: String, unique: String) {
    }

    override fun requestImage(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
    }

    override fun register(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // Hands the registration request to JSUtil with this presenter as bridge host.
        JSUtil.register(this, action, unique, callback)
    }

    override fun dispose() {
    }

    override fun requestTheme(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // Always answers theme 1, matching the theme sent in requestInitialize.
        JSUtil.callback(this, action, unique, callback, 1)
    }

    override fun requestImageMode(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        JSUtil.callback(this, action, unique,
                callback, FurtherActionUtil.getInstance(sGetApplicationContext()).imageMode)
    }

    override fun requestFontSize(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        JSUtil.callback(this, action, unique,
                callback, FurtherActionUtil.getInstance(sGetApplicationContext()).fontSize)
    }

    override fun isClicked(): Boolean = this.isClicked

    override fun setClicked(clicked: Boolean) {
        this.isClicked = clicked
    }

    override fun requestAskPrice(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        TODO("Not yet implemented")
    }

    override fun requestCookie(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        val util = LoginUtil.getInstance()
        val hashmap = HashMap<String, Any>()
        // Logged out users get an empty map rather than no answer.
        if (util.checkLogin()) {
            hashmap.put("uid", util.uid)
            hashmap.put("uname", util.uname)
            hashmap.put("auth", util.bbsAuth)
            hashmap.put("cookie", util.cookie)
        }
        JSUtil.callback(this, action, unique, callback, hashmap)
    }

    override fun requestOthers(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // Without a context from the activity helper the page gets no reply.
        getActivityHelper()?.context?.let {
            JSUtil.callback(this, action, unique, callback, HeadersUtils.getHeaders(it))
        }
    }

    override fun requestLogin(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // The tap guard stays set until the login result arrives in onActivityResult.
        if (!isClicked) {
            login(1014)
            isClicked = true
        }
    }

    override fun requestToken(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // Replies with the signature of requestUrl; a missing or empty url gives no reply.
        val url = parser?.getString("requestUrl")
        url?.let {
            if (it.isNotEmpty()) {
                JSUtil.callback(this, action, unique, callback, PrivacyUtil.sign(it))
            }
        }
    }

    override fun requestLocation(action: String?, unique: String?, callback: String?, parser: JsParamsParser?) {
        // Only a success listener is given, so the page is answered only when a city is found.
        LocationUtil.get().requestCityByUsed(sGetApplicationContext(), object : LocationUtil.OnCityByUsedListener {
            override fun onSuccess(city: CurrentCity) {
                val maps = HashMap<String, Any>()
                maps["cityId"] = city.cityId
                maps["cityName"] = city.name
                maps["provinceId"] = city.provinceId
                maps["provinceName"] = city.provinceName
                maps["longitude"] = city.longitude
                maps["latitude"] = city.latitude
                JSUtil.callback(this@ArticleDetailContentPresenter, action, unique, callback, maps)
            }
        })
    }

    /**
     * Snapshot of a bridge call whose answer is deferred; id marks which flow owns it.
     */
    private class JsRequest internal constructor(
            val id: Int,
            val action: String,
            val unique: String,
            val calllback: String,
            val parser: JsParamsParser
    )

    private fun getInteractor(view: IArticleDetailContentInteractor?):
            IArticleDetailInteractor? {
        /**
         * Returns the parent fragment only when the view is a Fragment whose parent implements
         * IArticleDetailInteractor; otherwise null.
         */
        return if (view is Fragment && view.parentFragment is IArticleDetailInteractor) {
            view.parentFragment as IArticleDetailInteractor
        } else {
            null
        }
    }

    private fun login(requestCode: Int) {
        // Login opens only from an Activity context; otherwise nothing happens and a pending
        // praise stays unanswered.
        if (getActivityHelper()?.context is Activity) {
            getActivityHelper()?.context?.login(requestCode)
        }
    }
}
