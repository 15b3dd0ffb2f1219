/*
 * Shows one fixed web page in a WebView under a back button and a title. When the view is created
 * it sends a page_view tracking event that carries the page name and the referrer from AppTracker.
 * initView sets up the WebView before loading the page: wide viewport, DOM storage, JavaScript,
 * zoom, no cache and media playback without a gesture.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.presenter.CreatNorthPresenter
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.zhugeTrackEvent

class CreatotNorthFragment : BaseFragment<CreatNorthPresenter>() {
    private val mBack by bindView<LinearLayout>(R.id.ll_back)
    private val mTitle by bindView<TextView>(R.id.tv_title)
    private val webView by bindView<WebView>(R.id.webView)
    private var collection_id: String? = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                .add("page_name", "创作者服务中心-创作学院-创作者指北")
                .add("refer_page_name", AppTracker.getReferer())
                .build())
    }

    private fun initView() {
        mBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        mTitle.text = "创作者指北"

        val settings = webView.settings

        // Together with overview mode, the wide viewport zooms the page out so it fits the screen
        // width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.defaultTextEncodingName = "UTF-8"

        // Set whether the WebView's content can be accessed from a content URL.
        settings.allowContentAccess = true
        // Files can be read, but pages loaded from file URLs cannot reach other files or other
        // origins.
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        //启用JavaScript脚本执行
        settings.javaScriptEnabled = true

        //启用对缩放的支持
        settings.setSupportZoom(true)
        //设置缓存策略
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // Media on the page can start without a user tap.
        settings.mediaPlaybackRequiresUserGesture = false
        WebView.setWebContentsDebuggingEnabled(true)
        webView.loadUrl("https://community.example/smart_community/home")

        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        webView.webViewClient = WebViewClient()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContentViewKt(inflater.inflate(R.layout.fragment_creatot_north_layout, container, false))
    }
}
