/*
 * Shows one self-media article inside a WebView. The article id comes from the fragment arguments
 * and is passed to the presenter. The page URL comes from the host activity, or from
 * ResourcesManager when the host gives none. The WebView clients move the MultiStateLayout between
 * its content (0), retry (1) and failure (2) states. Page console output and link clicks are
 * passed to JSUtil along with the presenter. When the article data arrives, onLoadSuccess hands it
 * to the presenter and clears the noResponse flag. EventBus registration follows the fragment's
 * visibility, so IM-jump events only arrive while the page is on screen.
 */
package com.dorrorel.comp.self.media.detail

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient
import com.dorrorel.basic.utils.hasL
import com.dorrorel.comp.chat.utils.IMJumpUtil
import com.dorrorel.comp.js.data.ResourcesManager
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.js.utils.NavigationUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaJsResult
import com.dorrorel.comp.self.media.view.VerticalSlideScrollWebView
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sTag
import com.dorrorel.core.utils.AssembleMapUtil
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

/**
 * The base factory is wrapped in onCreate before the presenter is first used.
 */
@RequiresPresenter(SelfMediaDetailContentPresenter::class)
class SelfMediaDetailContentFragment :
    SelfMediaFragmentImpl<SelfMediaDetailContentPresenter>(), ISelfMediaDetailContentInteractor {

    /**
     * Stays null when the activity does not implement IMessage; every showMessage call then does
     * nothing.
     */
    private var mIMessage: IMessage? = null
    /**
     * Set from outside through setIgnored and only reported back by isIgnored.
     */
    private var ignored: Boolean = false
    /**
     * It is used both for presenter init and for the page-view tracking event.
     */
    private var mSelfMediaId: Long = 0

    /**
     * 无正文数据的标识
     */
    private var noResponse = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or missing "id" key both give 0.
        mSelfMediaId = arguments?.getLong("id") ?: 0
        val presenterFactory = super.getPresenterFactory()
        // The wrapper only delegates, returning null when the base factory is null. It must be
        // installed before the presenter is read on the next line.
        setPresenterFactory(object : PresenterFactory<SelfMediaDetailContentPresenter> {
            override fun createPresenter(): SelfMediaDetailContentPresenter? {
                return presenterFactory?.createPresenter()
            }
        })
        presenter.init(mSelfMediaId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast runs only after the type check.
        if (activity is IMessage) mIMessage = activity!! as IMessage
    }

    override fun onBindView(savedInstanceState: Bundle?): Any? {
        return R.layout.self_media_fragment_detail_content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity!!, R.color.white)
            StatusBarUtil.setLightStatusBar(activity!!, true, false)
        }
        val webView = requireView().findViewById<VerticalSlideScrollWebView>(R.id.self_media_wwv)
        // Page scripts can reach the Zhuge tracker under the name "zhugeTracker".
        webView.addJavascriptInterface(ZhugeSDK.ZhugeJS(), "zhugeTracker")
        val host = activity as? ISelfMediaDetailInteractor
        // A null controller is passed when the host is not an ISelfMediaDetailInteractor.
        webView.setIVerticalSlideController(host?.iVerticalSlideController)
        val settings = webView.settings
        settings.setSupportZoom(false)
        // Fixing text zoom at 100 stops the system font-size setting from rescaling the page text.
        settings.textZoom = 100
        settings.useWideViewPort = false
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        // The mixed-content setting exists only from API 21, which is why it is guarded. It stops
        // http scripts inside an https page, while http pictures still load.
        if (hasL()) settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Appends JSUtil.USER_AGENT to the WebView's user agent.
        WebViewUtil.addUserAgent(webView, JSUtil.USER_AGENT)
        webView.webViewClient = InnerWebViewClient()
        webView.webChromeClient = InnerWebChromeClient()
        val progressBar = requireView().findViewById<ProgressBar>(R.id.self_media_pb)
        progressBar.progress = 0
        val failureView = view.findViewById<View>(R.id.layout_failure)
        // The failure view may be absent from the layout, so the call is null-safe. A tap sets
        // state 1 and loads the same URL again.
        failureView?.setOnClickListener {
            requireView().findViewById<MultiStateLayout>(R.id.self_media_msl).state = 1
            load()
        }
        load()

        // The hint is opt-in through the "network_weak_tips" preference. Example: if onLoadSuccess
        // runs at 3 s, noResponse is false at 5 s and no message appears.
        if (SharePreferenceUtil.getBooleanValue(
                sGetApplicationContext(),
                "network_weak_tips",
                false
            )
        ) {
            postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    if (noResponse) {
                        showMessage("网络环境不佳，请稍后再试", false)
                    }
                }
            }, 5000)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The state layout and the WebView are passed together so WebViewUtil can release the
        // WebView.
        WebViewUtil.destroyWebView(
            requireView().findViewById(R.id.self_media_msl),
            requireView().findViewById(R.id.self_media_wwv)
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference means later showMessage calls do not reach a detached activity.
        mIMessage = null
    }

    override fun showOrHideTitle(isShow: Boolean?) {
        (activity as? SelfMediaDetailActivity)?.showOrHideTitle(isShow)
    }

    /**
     * Clearing noResponse here is what cancels the delayed weak-network hint.
     */
    override fun onLoadSuccess(result: SelfMediaJsResult) {
        noResponse = false
        activity?.invalidateOptionsMenu()
        presenter?.setResult(result)
        requireView().findViewById<MultiStateLayout>(R.id.self_media_msl)?.state = 0
        if (sIsDevelop()) {
            Log.v(sTag(), "Fragment#onLoadSuccess, data = $result")
        }
    }

    override fun addOrRemoveContentFollow() {
        (activity as? SelfMediaDetailActivity)?.addOrRemoveFollow()
    }

    override fun trackerFollow(unique: String) {
        (activity as? SelfMediaDetailActivity)?.trackerFollow(unique)
    }

    override fun scrollToTop() {
        val view = requireView().findViewById<VerticalSlideScrollWebView>(R.id.self_media_wwv)
        view?.scrollTo(0, 0)
    }

    override fun scrollToBottom() {
        val view = requireView().findViewById<VerticalSlideScrollWebView>(R.id.self_media_wwv)
        // Scrolls to the web view's totalHeight, that is, to the end of the content.
        view?.scrollTo(0, requireView().findViewById<VerticalSlideScrollWebView>(R.id.self_media_wwv).totalHeight)
    }

    override fun showMessage(message: String, isSuccess: Boolean) {
        mIMessage?.showMessage(message, isSuccess)
    }

    private fun load() {
        // Every call rebuilds the URL, so a retry uses whatever the host returns at that moment.
        requireView().findViewById<VerticalSlideScrollWebView>(R.id.self_media_wwv)?.loadUrl(createUrl())
    }

    private fun createUrl(): String {
        val url = activity as? ISelfMediaDetailUrl
        // The host's url() wins only when the activity implements ISelfMediaDetailUrl and returns
        // non-null.
        return url?.url() ?: ResourcesManager.INSTANCE.getSelfMediaDetailUrl()
    }

    /**
     * The fixed keys are written first, then the parent's non-null entries overwrite them.
     * Example: if the parent gives content_type="x" and action_id=null, content_type becomes "x"
     * and action_id keeps the argument id.
     */
    override fun getTrackProperties(context: Context): Map<String, Any?> {
        val properties = HashMap<String, Any?>()
        properties["content_type"] = "self_media"
        arguments?.let {
            // Gives "0" when arguments exist but hold no "id".
            properties["action_id"] = it.getLong("id").toString()
        }
        properties["action_type"] = (104).toString()
        super.getTrackProperties(context)?.let { tracks ->
            for (mutableEntry in tracks) {
                val value = mutableEntry.value
                if (value != null) {
                    properties[mutableEntry.key] = value
                }
            }
        }
        return properties
    }

    override fun get(): WebView? {
        return requireView().findViewById(R.id.self_media_wwv)
    }

    override fun getActivityHelper(): ContextHelper {
        return this
    }

    fun setIgnored(ignored: Boolean) {
        this.ignored = ignored
    }

    override fun isIgnored(): Boolean {
        return ignored
    }

    /**
     * Runs on the main thread, and only between onSupportVisible and onSupportInvisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpIm(mEvent: NavigationUtil.JumpIMEvent) {
        context?.let {
            val map = HashMap<String, Any>()
            map["page_name"] = "自媒体详情页"
            map["refer_page_name"] = AppTracker.referer
            map["button_position"] = "selfMediaJs"
            map["click_type"] = mEvent.clickType
            // clickType 1 means sale-online naming, tracking and the dealer jump. Any other value
            // is tracked as an ask-price click only.
            map["button_name"] = if (mEvent.clickType == 1) "销售在线" else "询底价"
            map["page_source"] = ""
            val builder = AssembleMapUtil.get()
                .init()
                .addAll(map)
                .add("series_id", mEvent.carId)
                .add("click_id", getImTrackId("selfMedia", "selfMediaJs"))
            val param = builder.build()
            // The built map goes through checkSaleOnlineClick before the event is sent.
            setZhugeTrack(param.checkSaleOnlineClick(), if (mEvent.clickType == 1) "sale_online_click" else "query_price_click")
            // The dealer lookup gets the fragment manager, car id, 0, dealer id and the IM track
            // id.
            if (mEvent.clickType == 1) IMJumpUtil.getDealer(
                it,
                activity?.fragmentManager,
                mEvent.carId.toLong(),
                0,
                mEvent.getdId().toLong(),
                getImTrackId("selfMedia", "selfMediaJs")
            )
        }
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        // Registering twice makes EventBus throw, so this must stay paired with the unregister in
        // onSupportInvisible.
        EventBus.getDefault().register(this)
        // A page-view event is sent each time the fragment becomes visible, not only once.
        setZhugeTrack(AssembleMapUtil.get().init()
            .add("page_name","自媒体文章详情页")
            .add("content_id", mSelfMediaId)
            .build(),"content_detail_page_view")
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Inner so it can reach the fragment's views, presenter and createUrl.
     */
    private inner class InnerWebViewClient : WrappedWebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            requireView().findViewById<ProgressBar>(R.id.self_media_pb)?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val progressBar = requireView().findViewById<ProgressBar>(R.id.self_media_pb)
            progressBar?.visibility = View.INVISIBLE

            // isFailure comes from WrappedWebViewClient. On failure the layout shows state 2 and
            // the network-error text appears.
            if (isFailure) {
                requireView().findViewById<MultiStateLayout>(R.id.self_media_msl)?.state = 2
                mIMessage?.showMessage(getString(R.string.self_media_text_net_error), false)
            } else {
                requireView().findViewById<MultiStateLayout>(R.id.self_media_msl)?.state = 0
            }
        }

        /**
         * Always returns true, so the WebView never follows a link by itself. The page's own URL
         * is reloaded in place. Other URLs go to JSUtil first, and open in a separate web page
         * only when JSUtil does not handle them.
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, s: String?): Boolean {
            s?.also { string ->
                if (isNativeUrl(string)) {
                    webView?.loadUrl(string)
                } else if (!JSUtil.shouldOverrideUrlLoading(presenter, this@SelfMediaDetailContentFragment, string)) {
                    context?.toWebView(string)
                }
            }
            return true
        }

        private fun isNativeUrl(url: String): Boolean {
            // The match is exact string equality, so any extra query or fragment counts as a
            // foreign URL.
            return url == createUrl()
        }
    }

    private inner class InnerWebChromeClient : WrappedWebChromeClient() {

        /**
         * Console messages are forwarded to JSUtil with the presenter and this fragment; null
         * messages are dropped.
         */
        override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
            message?.let {
                JSUtil.shouldOverrideConsole(presenter, this@SelfMediaDetailContentFragment, it)
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // The monitoring hook is called on every progress step, before the bar is updated.
            NBSWebChromeClient.initJSMonitor(view, newProgress)
            val progressBar = requireView().findViewById<ProgressBar>(R.id.self_media_pb)
            progressBar.progress = newProgress
        }
    }
}
