/*
 * Shows a market detail page in a web view. It reads an article id from the launch URI or the
 * extras, passes it to the presenter, and then loads a fixed page URL from ResourcesManager. Page
 * events drive the shared isSuccess flag: onPageStarted clears it and shows the progress bar,
 * onPageFinished picks the error or content state, and onLoadSuccess sets it and rebuilds the menu
 * so the share item appears. Every link the page opens is intercepted and sent to this view, to
 * JSUtil, or to a separate web view screen.
 */
package com.dorrorel.comp.articles.detail

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import com.dorrorel.basic.ext.snack
import com.dorrorel.basic.utils.hasL
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.ArticleActivityImpl
import com.dorrorel.comp.articles.R
import com.dorrorel.comp.js.data.ResourcesManager
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.utils.WebViewUtil
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient
import com.dorrorel.lib.widgets.view.webview.WrappedWebView
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient

import kotlinx.android.synthetic.main.article_activity_market_detail.*

import nucleus5.factory.PresenterFactory
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(MarketDetailPresenter::class)
class MarketDetailActivity : ArticleActivityImpl<MarketDetailPresenter>(), IMarketDetailInteractor {

    /**
     * This id is passed to presenter init and stays 0 when neither the URI nor the extras carry an
     * "id".
     */
    private var mArticleId: Long = 0

    /**
     * onActivityResult matches this request code to reload the page after a login attempt.
     */
    private val QQ_LOGIN_REQUEST_CODE = 1014

    private var mFailureLayout: LinearLayout? = null

    private var mWebView: WrappedWebView? = null

    /**
     * Controls share-item visibility in onPrepareOptionsMenu; it is false from each page start
     * until onLoadSuccess.
     */
    private var isSuccess: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.article_activity_market_detail)
        // The web view is created inside the container here, before initView configures it, and
        // onDestroy tears it down through the same container.
        mWebView = WebViewUtil.addWebView(context, article_market_wv_container)
        allowBack(true, R.drawable.ic_common_back_shadow_black)

        // A launch URI takes precedence over the extras. For example, a URI whose "id" parameter
        // parses to 42 gives mArticleId 42 even if the extras also hold an id.
        if (intent?.data != null) {
            getArgumentsFromUri(intent.data!!)
        } else {
            mArticleId = intent?.extras?.getLong("id") ?: 0
        }

        // The existing factory is wrapped in a new PresenterFactory that delegates to it. The
        // article id must already be read above before presenter init runs.
        val factory = super.getPresenterFactory()
        setPresenterFactory(PresenterFactory { factory?.createPresenter() })
        presenter?.init(mArticleId)

        mFailureLayout = findViewById(R.id.layout_failure) as LinearLayout

        initView()
    }

    private fun initView() {
        mWebView?.run {
            settings?.run {
                setSupportZoom(false)
                textZoom = 100
                useWideViewPort = false
                loadWithOverviewMode = true
                domStorageEnabled = true
                javaScriptEnabled = true
                // mixedContentMode exists only from Lollipop; it stops the page from loading http
                // scripts inside an https page, while http pictures still load.
                if (hasL()) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }


            WebViewUtil.addUserAgent(this, JSUtil.USER_AGENT)
            webViewClient = InnerWebViewClient()
            webChromeClient = InnerWebChromeClient()
        }

        // Each listed option is switched off here. The share listener is the one action wired: it
        // forwards the chosen action id to the page through callback and then closes the panel.
        val favoriteView = findViewById(R.id.article_market_fav) as FurtherActionView
        favoriteView.setDownloadEnable(false)
        favoriteView.setFavoriteEnable(false)
        favoriteView.setFontSizeEnable(false)
        favoriteView.setDeleteEnable(false)
        favoriteView.setModeratorEnable(false)
        favoriteView.setReportEnable(false)
        favoriteView.setShareActionListener { actionId ->
            callback("requestShare", actionId)
            favoriteView.close()
        }

        article_market_pb?.progress = 0
        mFailureLayout?.setOnClickListener {
            // 1: loading state
            article_market_msv.state = 1
            // Retry reloads the same URL, and onPageFinished later moves the state to content or
            // error.
            load()
        }

        // The first load runs only after the web view clients are set, so its page and progress
        // events reach them.
        load()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; the page reloads whenever the login check passes after this
        // request returns.
        if (requestCode == QQ_LOGIN_REQUEST_CODE) {
            if (LoginUtil.getInstance(activityHelper.context).checkLogin())
                load()
        }
    }

    override fun onBackPressedSupport() {
        // An open action panel consumes Back first, so one press closes the panel instead of
        // leaving the screen.
        if (article_market_fav != null && article_market_fav.isShowing) {
            article_market_fav.onBackPressed()
        } else {
            super.onBackPressedSupport()
        }
    }

    private fun load() {
        mWebView?.loadUrl(createUrl())
    }

    /**
     * Sends value to the page's JavaScript through JSUtil under the given action, with null for
     * the third argument and "stableCallBack" as the callback name.
     */
    fun callback(action: String, value: Any) {
        JSUtil.callback(this, action, null, "stableCallBack", value)
    }

    /**
     * Returns the same URL on every call, with no article id in it. isNativeUrl compares links
     * against this value.
     */
    private fun createUrl(): String {
        return ResourcesManager.INSTANCE.getMarketDetailUrl()
    }

    private fun getArgumentsFromUri(uri: Uri) {
        // A null parser gives 0.
        val parser = JsParamsParser.create(uri)
        mArticleId = parser?.getLong("id") ?: 0
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.run {
            menuInflater.inflate(R.menu.market_detail_menu, this)
        }

        return true
    }

    /**
     * Runs after invalidateOptionsMenu; the share item stays hidden until a load has succeeded.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.run {
            findItem(R.id.article_action_share)?.run {
                isVisible = isSuccess
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }

            R.id.article_action_share -> {
                val furtherActionView = findViewById(R.id.article_market_fav) as FurtherActionView

                // The share item toggles the panel: it closes the panel when open and otherwise
                // opens it on the share action.
                if (furtherActionView.isShowing) {
                    furtherActionView.close()
                } else {
                    furtherActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (article_market_wv_container != null)
            WebViewUtil.destroyWebView(article_market_wv_container)
    }

    /**
     * Marks the page as usable: the menu rebuild reveals share, and the state switches to content.
     */
    override fun onLoadSuccess() {
        isSuccess = true
        invalidateOptionsMenu()
        // 0: content state
        article_market_msv?.state = 0
    }

    /**
     * Returns null until onCreate has added the web view.
     */
    override fun get(): WebView? {
        return mWebView
    }

    override fun getActivityHelper(): ContextHelper {
        return this
    }

    /**
     * isSuccess is ignored, so every message is shown the same way, and only when the coordinator
     * layout exists.
     */
    override fun showMessage(message: String, isSuccess: Boolean) {
        article_market_cl?.let { snack(it, message) }
    }

    private inner class InnerWebViewClient : WrappedWebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            article_market_pb?.visibility = View.VISIBLE
            isSuccess = false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            article_market_pb?.visibility = View.INVISIBLE

            // isFailure comes from WrappedWebViewClient. When it is set, the error state is shown
            // together with a network-error snackbar.
            if (isFailure) {
                // 2: error state
                article_market_msv?.state = 2
                article_market_cl?.let { snack(it, getString(R.string.article_text_net_error)) }
            } else {
                article_market_msv?.state = 0
            }
        }


        /**
         * Always returns true, so the WebView never follows a link on its own. The page URL is
         * reloaded in this view. Any other URL goes to JSUtil first, and if JSUtil does not handle
         * it, it opens in a separate web view screen. A null url is dropped.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.also {
                if (isNativeUrl(url)) {
                    view?.loadUrl(url)
                } else {
                    if (!JSUtil.shouldOverrideUrlLoading(presenter, this@MarketDetailActivity, it))
                        context.toWebView(it)
                }
            }
            return true
        }

        /**
         * With js_debug on, only the part before the first "?" is compared, so "p.html?a=1"
         * matches "p.html?b=2". Otherwise the whole strings must be equal, and those two would not
         * match.
         */
        private fun isNativeUrl(url: String): Boolean {
            return if (sGetConfiguration("js_debug") as Boolean) {
                val html = createUrl().split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val bannerTemp = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                html[0] == bannerTemp[0]
            } else {
                url == createUrl()
            }
        }
    }

    private inner class InnerWebChromeClient : WrappedWebChromeClient() {
        /**
         * Feeds load progress into the bar that onPageStarted makes visible.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            article_market_pb?.progress = newProgress
        }

        /**
         * Forwards page console output to JSUtil together with the presenter; null messages are
         * ignored.
         */
        override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
            message?.let {
                JSUtil.shouldOverrideConsole(presenter, this@MarketDetailActivity, it)
            }
        }
    }
}
