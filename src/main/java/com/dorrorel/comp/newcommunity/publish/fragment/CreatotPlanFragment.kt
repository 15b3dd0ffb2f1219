/*
 * Shows a full-screen web page under a back bar and a fixed title, and logs a page view.
 * onCreateView inflates the layout through setContentViewKt. onViewCreated then calls initView,
 * which wires the back button, sets the title, configures the WebView and loads one fixed URL.
 * After that it sends a page_view event.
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

class CreatotPlanFragment : BaseFragment<CreatNorthPresenter>() {
    private val mBack : LinearLayout by bindView(R.id.ll_back)
    private val mTitle: TextView by bindView(R.id.tv_title)
    private val webView: WebView by bindView(R.id.webView)
    private var collection_id = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return setContentViewKt(inflater.inflate(R.layout.fragment_creatot_north_layout, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The event carries this screen's page name and the referring page reported by AppTracker.
        zhugeTrackEvent("page_view", AssembleMapUtil.get().init()
                .add("page_name", "创作者服务中心-任务板块-创作者成长计划")
                .add("refer_page_name", AppTracker.getReferer())
                .build())
    }
    private fun initView() {
        mBack.setOnClickListener {
            finish()
        }
        mTitle.text = "创作者成长计划"
        // These settings are applied before loadUrl so they already hold for the first page load.
        webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            defaultTextEncodingName = "UTF-8"
            allowContentAccess = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            javaScriptEnabled = true
            setSupportZoom(true)

            // LOAD_NO_CACHE makes every load come from the network, ignoring any cached copy.
            cacheMode = WebSettings.LOAD_NO_CACHE
            mediaPlaybackRequiresUserGesture = false
        }
        WebView.setWebContentsDebuggingEnabled(true)
        webView.loadUrl("https://community.example/smart_community/about")
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.webViewClient = WebViewClient()
    }

}
