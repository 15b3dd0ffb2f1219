/*
 * Base dialog fragment that hosts a web view built by a subclass and gives it shared settings,
 * clients, user agent and cookie. onCreateView calls the subclass's createView and then setup,
 * which configures whatever get() returns; load, reload and the JavaScript switch act on that same
 * object. User agent and cookie values come from HookService hooks, and one load variant also
 * records the URL in the app database.
 */
package com.dorrorel.activity.ui.pub

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import com.orhanobut.logger.Logger
import com.dorrorel.basic.hooks.HookService
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.Action
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsDialogFragment
import com.dorrorel.core.internal.X5
import com.dorrorel.core.utils.WebViewUtil
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient

abstract class AbsWebViewDialogFragment : AbsDialogFragment(), X5 {

    /**
     * Opened when the fragment is constructed, on the application context's writable database, so
     * it exists before any load call.
     */
    private val mDaoSession: DaoSession? = AppSQLiteOpenHelper.getHelper(sGetApplicationContext()).writableDb.let {
        DaoMaster(it).newSession()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = createView(inflater, container, savedInstanceState)
        setup()
        return view
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View


    /**
     * The URL must be non-null; the !! throws NullPointerException otherwise.
     */
    override fun load(url: String?) {
        Logger.t(AbsWebViewDialogFragment::class.java.name).d("load() called with: url = [$url]")
        get().loadUrl(url!!)
    }

    fun load(url: String?, seventAction: Boolean) {
        // When the flag is true, an Action row with a null id, the URL and the current time is
        // stored before the page loads.
        if (seventAction) {
            mDaoSession?.actionDao?.insert(Action(null, url, System.currentTimeMillis()))
        }
        Logger.t(AbsWebViewDialogFragment::class.java.name).d("load() called with: url = [$url]")
        get().loadUrl(url!!)
    }

    override fun reload() {
        get().reload()

    }

    override fun setCookie(domain: String?, cookie: String?) {
        // Writes the string from the hook_cookie hook for domain; when that hook is missing or
        // returns null, nothing is set.
        val oldCookie = readCookie()
        oldCookie?.let { WebViewUtil.setCookie(activity, domain, it) }
    }

    override fun setJavaScriptEnabled(enable: Boolean) {
        get().settings.javaScriptEnabled = enable
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun setup() {
        val webView = get()
        val webSettings = webView.settings

        webSettings.setSupportZoom(false)
        webSettings.textZoom = 100
        // 设置webview推荐使用的窗口
        webSettings.useWideViewPort = true
        // 自适应屏幕
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        // mixedContentMode exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // If a hook_user_agent hook is registered, its result is added to the web view's user
        // agent.
        val hook = HookService.get<Any?, Any?>("hook_user_agent")
        if (hook != null) {
            val ua = hook.onHook(null) as String?
            WebViewUtil.addUserAgent(get(), ua)
        }
        val client = WrappedWebViewClient()
        // A platform WebView takes the client through its property; any other type that get()
        // returns gets it through its own setWebViewClient.
        if (webView is WebView) {
            webView.webViewClient = client
        } else {
            webView.setWebViewClient(client)
        }

        webView.setWebChromeClient(WrappedWebChromeClient())
    }

    private fun readCookie(): String? {
        return HookService.get<Any?, Any?>("hook_cookie")?.onHook(null) as String?
    }
}
