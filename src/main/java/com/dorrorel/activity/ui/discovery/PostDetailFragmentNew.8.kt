package com.dorrorel.activity.ui.discovery

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.webkit.WebSettings
import android.widget.RelativeLayout
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.adapter.PostSortAdapter
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImpl
import com.dorrorel.activity.ui.discovery.interactor.PostDetailImplListener
import com.dorrorel.activity.ui.discovery.interactor.PostDetailInteractor
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenterNew
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.view.webview.AnimatableWebViewListener
import com.dorrorel.activity.view.webview.HeaderFooterWebView
import com.dorrorel.basic.ext.getStatusBarHeight
import com.dorrorel.comp.articles.IActivityResult
import com.dorrorel.comp.js.data.ResourcesManager
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.views.ParticipateImageView
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.WebViewUtil
import com.dorrorel.lib.widgets.view.webview.WrappedWebChromeClient
import com.dorrorel.lib.widgets.view.webview.WrappedWebViewClient
import com.zhuge.analysis.stat.ZhugeSDK
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bottomOf

@RequiresPresenter(PostDetailPresenterNew::class)
class PostDetailFragmentNew : BaseFragment<PostDetailPresenterNew>(), PostDetailInteractor,
        PostDetailImplListener, ParticipateImageView.PhotoClickListener, IActivityResult, PostSortAdapter.OnSortClickInterface {
    private var mContentImpl: PostDetailImpl? = null
    private var mFlightImpl: PostDetailImpl? = null
    private var mOperateEnable: Boolean = false
    var mPostStatus: Int = 0
    private var mCurrentPage: Int = 0
    private var mTotalPage: Int = 0

    private fun addScrollListener() {
        // setOnScrollChangeListener needs API 23. On older devices a travel post keeps the
        // transparent toolbar and white icons at every scroll position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAnimatWebView.contentWebView.setOnScrollChangeListener { v, _, scrollY, _, _ ->

                // The toolbar fades from transparent to white until the scroll reaches this offset
                val screenHeight = v.width * 2 / 3 - (context?.getStatusBarHeight() ?: 0)

                // Up to the threshold the toolbar is partly transparent with white icons and no
                // divider. Past it, the toolbar is opaque white with dark icons and the divider
                // shown.
                if (scrollY <= screenHeight) {
                    // Alpha grows linearly with scroll. For example, width 1080 and status bar 72
                    // give a threshold of 648, and scrollY 324 gives alpha 127.
                    val a = scrollY * 255 / screenHeight
                    mLayoutToolBar.setBackgroundColor(Color.argb(a, 255, 255, 255))
                    mBack.setImageResource(R.drawable.self_media_ic_white)
                    mIvMenu.setImageResource(R.drawable.self_media_iv_share_white)
                    mIvShare.setImageResource(R.drawable.ic_share_white_style_1)
                    mToolBarDivider.visibility = View.GONE
                } else {
                    mLayoutToolBar.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    mBack.setImageResource(R.drawable.self_media_ic_back)
                    mIvMenu.setImageResource(R.drawable.self_media_iv_share)
                    mIvShare.setImageResource(R.drawable.ic_share_black_style_1)
                    mToolBarDivider.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initViewByPostType() {
        // Only travel posts get the transparent toolbar and the scroll fade.
        if (isTravelPost()) {
            mLayoutToolBar.setBackgroundColor(Color.TRANSPARENT)

            mBack.setImageResource(R.drawable.self_media_ic_white)
            mIvMenu.setImageResource(R.drawable.self_media_iv_share_white)
            mIvShare.setImageResource(R.drawable.ic_share_white_style_1)
            mToolBarDivider.visibility = View.GONE

            addScrollListener()
            mTvDirectory.visibility = View.VISIBLE
            mViewLoadProgressBar.visibility = View.GONE
        } else {
            mLayoutToolBar.setBackgroundColor(Color.WHITE)
            mToolBarDivider.visibility = View.VISIBLE
            // Non-travel posts place mMsl below the toolbar. Travel posts let the content run
            // underneath the transparent toolbar.
            val params: RelativeLayout.LayoutParams = mMsl.layoutParams as RelativeLayout.LayoutParams
            params.bottomOf(mLayoutToolBar)
            mMsl.layoutParams = params
            mTvChoicePage.visibility = View.VISIBLE
            mViewLoadProgressBar.visibility = View.VISIBLE
        }
    }

    private fun setup() {
        mAnimatWebView.contentWebView?.setBackgroundColor(Color.TRANSPARENT)

        mAnimatWebView.contentWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        mAnimatWebView.flightView?.setBackgroundColor(Color.TRANSPARENT)

        if (mAnimatWebView.contentWebView != null) {
            mContentImpl = PostDetailImpl(this, mAnimatWebView.contentWebView)
            WebViewUtil.addUserAgent(mAnimatWebView.contentWebView, JSUtil.USER_AGENT)
            // The post id falls back to 0 when the presenter has none.
            mContentImpl?.id(presenter?.postId ?: 0L)
        }
        if (mAnimatWebView.flightView != null) {
            mFlightImpl = PostDetailImpl(this, mAnimatWebView.flightView)
            WebViewUtil.addUserAgent(mAnimatWebView.flightView, JSUtil.USER_AGENT)
            mFlightImpl?.id(presenter?.postId ?: 0L)
        }
        // Either impl stays null if its web view is absent, so the listener is only attached to
        // those that exist.
        mContentImpl?.setListener(this)
        mFlightImpl?.setListener(this)

        setUpSetting(mAnimatWebView.contentWebView)
        setUpSetting(mAnimatWebView.flightView)

        mAnimatWebView.setListener(object : AnimatableWebViewListener {
            override fun onSwap(content: HeaderFooterWebView, flight: HeaderFooterWebView) {
                // After a swap, each impl must follow its new web view, or the content impl would
                // keep driving the view that is now off screen.
                mContentImpl?.setWebView(content.webView)
                mFlightImpl?.setWebView(flight.webView)
            }

            // Pulling the header down is only possible while a previous page exists.
            override fun canHeaderPullDown(): Boolean = mCurrentPage > 1

            override fun onHeaderLoad() {
                // The previous page loads into the flight view anchored at its end, so reading
                // continues upward from where it left off.
                mFlightImpl?.page(mCurrentPage - 1)?.anchor("end")
                mFlightImpl?.type(presenter.checkType)
                mAnimatWebView.flightView?.loadUrl(createUrl())
            }

            // Pulling the footer up is only possible while a next page exists.
            override fun canFooterPullUp(): Boolean = mCurrentPage < mTotalPage

            override fun onFooterLoad() {
                mFlightImpl?.page(mCurrentPage + 1)?.anchor("start")
                mFlightImpl?.type(presenter.checkType)
                mAnimatWebView.flightView?.loadUrl(createUrl())
            }
        })

        mAnimatWebView.setWebViewClient(object : WrappedWebViewClient() {
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
                // The navigation is consumed even with no URL or no impl, so nothing loads.
                url ?: return true
                mContentImpl ?: return true
                // Native URLs load in place. Other URLs go to JSUtil first and open in
                // WebViewFragment only if it does not handle them. Returning true always keeps the
                // WebView from navigating on its own.
                if (isNativeUrl(url)) {
                    view?.loadUrl(url)
                } else if (!JSUtil.shouldOverrideUrlLoading(mContentImpl, this@PostDetailFragmentNew, url)) {
                WebViewFragment.open(this@PostDetailFragmentNew, url)
            }
                return true
            }

            override fun onPageStarted(view: android.webkit.WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!isTravelPost()) {
                    mViewLoadProgressBar.visibility = View.VISIBLE
                }
            }

            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                if (!isTravelPost()) {
                    mViewLoadProgressBar.visibility = View.INVISIBLE
                }
                if (isFailure) {
                    mMsl.setState(2)
                    // On failure the preload image is hidden so it no longer covers the page.
                    mWebViewPreload.visibility = View.GONE
                    showMessage(getString(R.string.text_net_error))
                } else {
                    mMsl.setState(0)
                }
            }
        }, object : WrappedWebViewClient() {

            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String): Boolean {
                // Unlike the content client, native URLs that JSUtil does not handle are dropped
                // here rather than loaded.
                if (!JSUtil.shouldOverrideUrlLoading(mFlightImpl, this@PostDetailFragmentNew, url)) {
                    if (!isNativeUrl(url)) {
                    WebViewFragment.open(this@PostDetailFragmentNew, url)
                }
                }
                return true
            }

            override fun onReceivedError(view: android.webkit.WebView?, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                mAnimatWebView.setFlightLoadFailure()
                showMessage(getString(R.string.text_net_error))
            }
        })

        mAnimatWebView.setWebChromeClient(object : WrappedWebChromeClient() {

            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String) {
                super.onConsoleMessage(message, lineNumber, sourceID)
                if (message != null) {
                    mContentImpl?.let { JSUtil.shouldOverrideConsole(it, this@PostDetailFragmentNew, message) }
                }
            }

            override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                NBSWebChromeClient.initJSMonitor(view, newProgress)
                super.onProgressChanged(view, newProgress)
                if (!isTravelPost()) {
                    mViewLoadProgressBar.progress = newProgress
                }
            }
        }, object : WrappedWebChromeClient() {
            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String) {
                super.onConsoleMessage(message, lineNumber, sourceID)
                if (message != null) {
                    mFlightImpl?.let { JSUtil.shouldOverrideConsole(it, this@PostDetailFragmentNew, message) }
                }
            }
        })

        mTvContentFilter.setOnClickListener {
            // The filter toggles between types 1 and 2, and the label below follows the new type.
            if (presenter.checkType == 1) {
                presenter.checkType = 2
                setupImpl(mContentImpl, presenter.checkType)
                presenter.requestSwitchOwner()
            } else {
                presenter.checkType = 1
                setupImpl(mContentImpl, presenter.checkType)
                presenter.requestSwitchOwner()
            }
            mTvContentFilter.text = getTypeString(presenter.checkType)
        }
    }

    private fun getTypeString(mCheckType: Int) = if (mCheckType == 1) getString(R.string.text_authors_only) else getString(R.string.text_all_content)

    private fun setUpSetting(webView: android.webkit.WebView?) {
        webView?.let {
            // Page scripts reach the tracker under the name "zhugeTracker", so the name must match
            // what they call.
            it.addJavascriptInterface(ZhugeSDK.ZhugeJS(), "zhugeTracker")

            with(it.settings) {
                setSupportZoom(false)
                // Keeps page text at 100% regardless of the system font scale.
                textZoom = 100
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                builtInZoomControls = true
                javaScriptCanOpenWindowsAutomatically = true
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }

            WebViewUtil.addUserAgent(it, JSUtil.USER_AGENT)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an HTTPS page load some HTTP resources that the newer
                // default would block.
                it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
    }

    private fun setupImpl(mContentImpl: PostDetailImpl?, mCheckType: Int) {
            mContentImpl?.type(mCheckType)
    }

    private fun load() {
        if (isTravelPost()) {
            mWebViewPreload.setBackgroundResource(R.drawable.icon_post_pre_load_bg_two)
        } else {
            mWebViewPreload.setBackgroundResource(R.drawable.icon_post_pre_load_bg_one)
        }
        // The preload image stays over the web view while the first page loads.
        mWebViewPreload.visibility = View.VISIBLE
        mAnimatWebView.contentWebView?.loadUrl(createUrl())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_further_action, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.action_further_action)
        // The item is disabled only when operations are off and the status is not 2; otherwise it
        // is left as inflated.
        if (item != null && !mOperateEnable && mPostStatus != 2) {
            item.isEnabled = false
        }
    }

    // Uses the stored detail URL, or the bundled one when none is stored
    private fun createUrl(): String {
        val url = WebViewUtil.getUrl(SharePreferenceUtil
                .getStringValue(requireContext(), if (isTravelPost()) "travel_detail_url" else "post_detail_url", ""))
        var remoteUrl = if (url.isNullOrEmpty()) ResourcesManager.INSTANCE.getPostDetailUrl() else url
        // With nothing stored, travel posts use the bundled travel URL instead of the bundled post
        // URL. A stored URL wins for either type.
        remoteUrl = if (isTravelPost()) {
            if (url.isNullOrEmpty()) ResourcesManager.INSTANCE.getTravelPostDetailUrl() else url
        } else {
            remoteUrl
        }
        return remoteUrl
    }
}
