package com.dorrorel.comp.articles.detail

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient
import com.dorrorel.basic.utils.hasL
import com.dorrorel.comp.articles.ArticleFragmentImpl
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.articles.detail.data.ArticleJsResult
import com.dorrorel.comp.articles.view.VerticalSlideScrollWebView
import com.dorrorel.comp.chat.utils.IMJumpUtil
import com.dorrorel.comp.js.WebViewGetterExt
import com.dorrorel.comp.js.data.ResourcesManager
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.js.utils.NavigationUtil
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sTag
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.HtmlDownloadListener
import com.dorrorel.core.utils.HtmlDownloaderManager
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.StatusBarUtil
import com.dorrorel.core.utils.checkSaleOnlineClick
import com.dorrorel.core.utils.getImTrackId
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.WebViewUtil
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient
import com.zhuge.analysis.stat.ZhugeSDK

import nucleus5.factory.PresenterFactory
import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ArticleDetailContentPresenter::class)
class ArticleDetailContentFragment : ArticleFragmentImpl<ArticleDetailContentPresenter>(), IArticleDetailContentInteractor, VerticalSlideScrollWebView.OnWebViewScrollChangeListener {

    private var mSp: SharedPreferences? = null
    private var isIgnored: Boolean = false
    //是否已有预加载的本地页面
    private var needLoadLocal = false
    private var mIMessage: IMessage? = null
    private var mArticleId: Long = 0
    private var noResponse = true
    internal var mPrestrainX = 0
    internal var mPrestrainY = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle leaves the id at 0. The same id is passed to the presenter
        // below and to the preload URL, tracking and page-view events.
        mArticleId = arguments?.getLong("id") ?: 0
        val presenterFactory = presenterFactory
        // Captures the current factory before replacing it, so the anonymous factory only
        // delegates to it. presenter.init runs after the factory is set.
        setPresenterFactory(object : PresenterFactory<ArticleDetailContentPresenter> {
            override fun createPresenter(): ArticleDetailContentPresenter? {
                return presenterFactory?.createPresenter()
            }
        })
        presenter.init(mArticleId)
    }

    override fun onBindView(savedInstanceState: Bundle?): Any {
        return R.layout.article_fragment_article_detail_content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity!!, R.color.white)
            StatusBarUtil.setLightStatusBar(activity!!, true, false)
        }
        // Two web views are stacked. prestrain_wwv shows HTML downloaded ahead of time, while
        // article_wwv loads the live page. Once the live page has finished, it takes over at the
        // scroll position the user reached in the preloaded one.
        val articleWwv = requireView().findViewById<VerticalSlideScrollWebView>(R.id.article_wwv)
        articleWwv?.setScrollListener(this)
        val prestrainWwv = requireView().findViewById<VerticalSlideScrollWebView>(R.id.prestrain_wwv)
        // Records the preloaded view's scroll offsets so onPageFinished can move article_wwv to
        // the same spot before hiding prestrain_wwv.
        prestrainWwv?.setScrollListener(object : VerticalSlideScrollWebView.OnWebViewScrollChangeListener {
            override fun onScrollChanged(scrollX: Int, scrollY: Int) {
                mPrestrainY = scrollY
                mPrestrainX = scrollX
            }
        })
        articleWwv.addJavascriptInterface(ZhugeSDK.ZhugeJS(), "zhugeTracker")
        articleWwv.setIVerticalSlideController((parentFragment as? IArticleDetailInteractor)?.iVerticalSlideController)

        // Text zoom fixed at 100 keeps the page's font size independent of the system font scale.
        // JavaScript and DOM storage are needed by the page scripts and the zhugeTracker bridge.
        articleWwv.settings.run {
            setSupportZoom(false)
            setTextZoom(100)
            setUseWideViewPort(false)
            setLoadWithOverviewMode(true)
            setDomStorageEnabled(true)
            setJavaScriptEnabled(true)
            if (hasL()) {
                setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            }
        }
        WebViewUtil.addUserAgent(articleWwv, JSUtil.USER_AGENT)
        articleWwv.webViewClient = InnerWebViewClient()
        articleWwv.webChromeClient = InnerWebChromeClient()
        // The preloaded view gets the same bridge, settings and user agent, so the downloaded HTML
        // renders and scrolls like the live page. Its chrome client differs so that console calls
        // are answered against this view.
        prestrainWwv.addJavascriptInterface(ZhugeSDK.ZhugeJS(), "zhugeTracker")
        prestrainWwv.setIVerticalSlideController((parentFragment as? IArticleDetailInteractor)?.iVerticalSlideController)
        prestrainWwv.settings.run {
            setSupportZoom(false)
            setTextZoom(100)
            setUseWideViewPort(false)
            setLoadWithOverviewMode(true)
            setDomStorageEnabled(true)
            setJavaScriptEnabled(true)
            if (hasL()) {
                setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            }
        }
        WebViewUtil.addUserAgent(prestrainWwv, JSUtil.USER_AGENT)
        prestrainWwv.webViewClient = InnerWebViewClient()
        prestrainWwv.webChromeClient = InnerPrestrainWebChromeClient()

        // The timer below is only armed when the network_weak_tips preference is true. After 5000
        // ms it shows the message only if onLoadSuccess has not yet cleared noResponse.
        load()
        if (SharePreferenceUtil.getBooleanValue(sGetApplicationContext(), "network_weak_tips", false)) {
            //超过5s就给提示“网络环境不佳，请稍后再试”
            postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    if (noResponse) {
                        showMessage("网络环境不佳，请稍后再试")
                    }
                }
            }, 5000)
        }
    }

    /**
     * Fires on every scroll change of article_wwv, not only the first one. The parent's
     * startRecommendAnimation must therefore tolerate repeated calls.
     */
    override fun onScrollChanged(scrollX: Int, scrollY: Int) {
        val articleDetailFragment = parentFragment as? ArticleDetailFragment?
        articleDetailFragment?.startRecommendAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, while the fragment's view is still attached. The article
        // web view is handed to WebViewUtil together with its containing layout.
        val multiStateLayout = requireView().findViewById<MultiStateLayout>(R.id.article_msl)
        val webView = requireView().findViewById<VerticalSlideScrollWebView>(R.id.article_wwv)
        WebViewUtil.destroyWebView(multiStateLayout, webView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mIMessage is only set when the parent fragment implements IMessage. Otherwise every
        // message path in this class is a silent no-op.
        if (parentFragment is IMessage) {
            mIMessage = parentFragment as IMessage
        }
    }

    override fun onDetach() {
        super.onDetach()
        mIMessage = null
    }

    /**
     * Always returns the live article view, so JSUtil calls that receive this fragment as their
     * getter act on article_wwv.
     */
    override fun get(): WebView {
        return requireView().findViewById<VerticalSlideScrollWebView>(R.id.article_wwv)
    }

    override fun getActivityHelper(): ContextHelper? {
        return this
    }

    /**
     * Clearing noResponse here suppresses the delayed weak-network message. Sharing is enabled
     * only once a result has arrived.
     */
    override fun onLoadSuccess(resultData: ArticleJsResult?) {
        noResponse = false
        (parentFragment as? IShare)?.updateShareStatus(true)
        requireView().findViewById<MultiStateLayout>(R.id.article_msl)?.state = 0
        if (sIsDevelop())
            Log.v(sTag(), "Fragment#onLoadSuccess, data = $resultData")
    }

    override fun onLoadFailure() {
        requireView().findViewById<MultiStateLayout>(R.id.article_msl)?.state = 2
    }

    override fun showMessage(msg: String, isSuccess: Boolean) {
        if (mIMessage != null)
            mIMessage!!.showMessage(msg, isSuccess)
    }

    override fun scrollToTop() {
        val view: VerticalSlideScrollWebView? = requireView().findViewById<VerticalSlideScrollWebView>(R.id.article_wwv)
        view?.scrollTo(0, 0)
    }

    override fun scrollToBottom() {
        val view: VerticalSlideScrollWebView? = requireView().findViewById<VerticalSlideScrollWebView>(R.id.article_wwv)
        view?.scrollTo(0, requireView().findViewById<VerticalSlideScrollWebView>(R.id.article_wwv).totalHeight)
    }

    /**
     * The parent fragment's URL wins when it implements IArticleDetailUrl and returns non-null.
     * Otherwise the URL comes from ResourcesManager.
     */
    private fun createUrl(): String? {
        return (parentFragment as? IArticleDetailUrl)?.url() ?: ResourcesManager.INSTANCE.getArticleDetailUrl()
    }

    /**
     * If context is null the preload URL is null, and it is still passed to downloadHtmlUrl.
     */
    private fun load() {
        val url = context?.let { HtmlDownloaderManager().createPreloadUrl(mArticleId, 1, it) }
        HtmlDownloaderManager().downloadHtmlUrl(url, object : HtmlDownloadListener() {
            override fun onTextHtmlCallBack(textHtml: String) {
                // The download callback can arrive after the view was destroyed. Returning here
                // keeps the requireView() calls below from throwing.
                if (this@ArticleDetailContentFragment.view == null) return
                var textHtml = textHtml
                // The downloaded template carries the token contentFontSizeUnknow. It is replaced
                // with the stored font_size preference, or 0 when that key is absent.
                if (textHtml.isNotEmpty() && textHtml.contains("contentFontSizeUnknow")) {
                    //填写字体
                    context?.let { createSp(it) }
                    textHtml = textHtml.replace("contentFontSizeUnknow", mSp?.getInt("font_size", 0).toString())
                }
                // Non-empty HTML goes to the preloaded view, and the live page is requested with
                // the extra &downLoad=1 parameter. Empty HTML hides the preloaded view, shows the
                // progress bar and loads the plain URL.
                if (textHtml.isNotEmpty()) {
                    // needLoadLocal decides the progress-bar handling in both clients and which
                    // branch onPageFinished takes.
                    needLoadLocal = true
                    val contentH5 = textHtml
                    EventBus.getDefault().post(ArticleDetailNewActivity.ClickStatusEvent(1))
                    requireView().findViewById<VerticalSlideScrollWebView>(R.id.prestrain_wwv)?.loadDataWithBaseURL(null, contentH5, "text/html", "utf-8", null)
                    requireView().findViewById<VerticalSlideScrollWebView>(R.id.article_wwv)?.loadUrl(createUrl() + "&downLoad=1")
                } else {
                    EventBus.getDefault().post(ArticleDetailNewActivity.ClickStatusEvent(0))
                    requireView().findViewById<VerticalSlideScrollWebView>(R.id.prestrain_wwv)?.visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.article_pb)?.visibility = View.VISIBLE
                    requireView().findViewById<VerticalSlideScrollWebView>(R.id.article_wwv)?.loadUrl(createUrl())
                }
            }
        })
    }

    /**
     * A separate instance is attached to each web view, but both instances read the same
     * needLoadLocal flag from the fragment.
     */
    internal inner class InnerWebViewClient : WrappedWebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // With preloaded content on screen, the bar stays hidden while the live page loads in
            // the background.
            if (needLoadLocal) {
                requireView().findViewById<ProgressBar>(R.id.article_pb)?.visibility = View.GONE
            } else {
                requireView().findViewById<ProgressBar>(R.id.article_pb)?.visibility = View.VISIBLE
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            requireView().findViewById<ProgressBar>(R.id.article_pb)?.visibility = View.INVISIBLE
            if (needLoadLocal) {
                requireView().findViewById<MultiStateLayout>(R.id.article_msl)?.state = 0
                // Both views report here, since each has its own InnerWebViewClient. Only
                // article_wwv's completion triggers the failure message or the hand-over;
                // prestrain_wwv just sets the layout state.
                if (view == requireView().findViewById<VerticalSlideScrollWebView>(R.id.article_wwv)) {
                    if (isFailure()) {
                        EventBus.getDefault().post(ArticleDetailNewActivity.ClickStatusEvent(2))
                        if (mIMessage != null)
                            mIMessage!!.showMessage(getString(R.string.article_text_net_error), false)
                    } else {
                        // After 300 ms the live view is scrolled to the recorded preload offsets
                        // and the preloaded view is hidden. Only then is ClickStatusEvent(0)
                        // posted.
                        postDelay(object : UIRunnableImpl() {
                            override fun uiRun() {
                                requireView().findViewById<VerticalSlideScrollWebView>(R.id.article_wwv)?.scrollTo(mPrestrainX, mPrestrainY)
                                requireView().findViewById<VerticalSlideScrollWebView>(R.id.prestrain_wwv)?.visibility = View.GONE
                                EventBus.getDefault().post(ArticleDetailNewActivity.ClickStatusEvent(0))

                            }
                        }, 300)

                    }
                }
            } else {
                // Without preloaded content, a failed load switches the layout to state 2 and
                // reports the network error to the parent.
                if (isFailure()) {
                    requireView().findViewById<MultiStateLayout>(R.id.article_msl)?.state = 2
                    if (mIMessage != null)
                        mIMessage!!.showMessage(getString(R.string.article_text_net_error), false)
                } else {
                    requireView().findViewById<MultiStateLayout>(R.id.article_msl)?.state = 0
                }
            }
        }

        /**
         * Always returns true, so the WebView never navigates on its own. A URL equal to
         * createUrl() is reloaded in the same view. Any other URL is offered to JSUtil first, and
         * if JSUtil does not take it, it opens in a separate web screen via toWebView.
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            if (null != url) {
                if (isNativeUrl(url)) {
                    webView?.loadUrl(url)
                } else if (!JSUtil.shouldOverrideUrlLoading(presenter, activityHelper, url)) {
                    context?.toWebView(url)
                }
            }
            return true
        }

        /**
         * An exact string comparison. For example, createUrl() + "&downLoad=1" does not match.
         */
        private fun isNativeUrl(url: String): Boolean {
            val createUrl = createUrl()
            return url == createUrl
        }
    }

    override fun isIgnored(): Boolean {
        return isIgnored
    }

    /**
     * The value is what isIgnored() returns to the framework.
     */
    fun setIgnored(isIgnored: Boolean) {
        this.isIgnored = isIgnored
    }

    private inner class InnerWebChromeClient : WrappedWebChromeClient() {

        /**
         * With preloaded content the bar is kept hidden on every progress tick. Otherwise the bar
         * mirrors the load progress (0 to 100).
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            NBSWebChromeClient.initJSMonitor(view, newProgress)

            if (needLoadLocal) {
                requireView().findViewById<ProgressBar>(R.id.article_pb)?.visibility = View.GONE
            } else {
                requireView().findViewById<ProgressBar>(R.id.article_pb)?.progress = newProgress
            }
        }

        override fun onConsoleMessage(consoleMessage: String?, lineNumber: Int, sourceId: String?) {
            // Console output is routed through JSUtil with this fragment as the getter, so any
            // reply targets article_wwv.
            consoleMessage?.let { JSUtil.shouldOverrideConsole(presenter, activityHelper, it) }
        }
    }

    /**
     * Only forwards progress to the monitoring agent. Unlike InnerWebChromeClient, it never
     * touches the progress bar.
     */
    internal inner class InnerPrestrainWebChromeClient : WrappedWebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            NBSWebChromeClient.initJSMonitor(view, newProgress)
        }

        override fun onConsoleMessage(consoleMessage: String?, lineNumber: Int, sourceId: String?) {
            consoleMessage?.let {
                // A getter built here points JSUtil at prestrain_wwv instead of article_wwv, while
                // still using the fragment's activity helper.
                JSUtil.shouldOverrideConsole(object : WebViewGetterExt {
                    override fun get(): WebView {
                        return requireView().findViewById<VerticalSlideScrollWebView>(R.id.prestrain_wwv)
                    }

                    override fun getActivityHelper(): ContextHelper? {
                        return this@ArticleDetailContentFragment.activityHelper
                    }
                }, activityHelper, it)
            }
        }
    }

    /**
     * The fixed keys are put first and the superclass properties are copied over them without
     * their null values. For example, a base entry content_type = "video" replaces "news", while a
     * base entry action_id = null leaves this fragment's id in place.
     */
    override fun getTrackProperties(context: Context): MutableMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            put("content_type", "news")
            arguments?.let { put("action_id", it.getLong("id").toString()) }
            put("action_type", 101.toString())
            super.getTrackProperties(context)?.filterValues { it != null }?.forEach { put(it.key, it.value) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpIm(jumpIMEvent: NavigationUtil.JumpIMEvent) {
        context?.let {
            val trackParams = HashMap<String, Any>()
            trackParams["page_name"] = "文章详情页"
            trackParams["button_position"] = "articleJs"
            trackParams["click_type"] = jumpIMEvent.clickType
            trackParams["button_name"] = if (jumpIMEvent.clickType == 1) "销售在线" else "询底价"
            trackParams["page_source"] = ""
            val assembleMapUtil = AssembleMapUtil.get().init().addAll(trackParams).add("series_id", jumpIMEvent.carId)
            setZhugeTrack(checkSaleOnlineClick(assembleMapUtil.add("shop_id", jumpIMEvent.getdId())
                .add("click_id", getImTrackId("articleDetail", "articleJs"))
                .build()), if (jumpIMEvent.clickType == 1) "sale_online_click" else "query_price_click")
            if (jumpIMEvent.clickType == 1) {
                IMJumpUtil.getDealer(it, activity?.fragmentManager, jumpIMEvent.carId.toLong(), 0, jumpIMEvent.getdId().toLong(), getImTrackId("articleDetail", "articleJs"))
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // EventBus rejects registering the same subscriber twice. Visible and invisible callbacks
        // must therefore alternate, with this register matched by the unregister in
        // onSupportInvisible.
        EventBus.getDefault().register(this)
        setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "文章详情页").add("content_id", mArticleId).build(), "content_detail_page_view")
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Opens the preferences file once and caches it in mSp. Later calls reuse it whatever context
     * they pass.
     */
    private fun createSp(context: Context): SharedPreferences {
        if (mSp == null) {
            mSp = context.getSharedPreferences("FurtherActionUtil",
                    Context.MODE_PRIVATE)
        }
        return mSp!!

    }

    /**
     * Returning false keeps the base class from reporting its own page view. onSupportVisible
     * sends content_detail_page_view instead.
     */
    override fun needPageView(): Boolean {
        return false
    }
}
