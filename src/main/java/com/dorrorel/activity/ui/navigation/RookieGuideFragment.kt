/*
 * Shows a guide page in a web view, with the toolbar and title hidden. While the fragment lives,
 * it sets the global flags NavigationActivity.IS_SHOW_ACTIVITY_WEB and
 * IndexPopManager.isShowingNewGuideView, and it clears them on destroy. The companion open methods
 * start it inside FragmentContainerActivity, each with its own marker argument. It finishes on a
 * CloseGuideEvent. When the page closes with isRefreshHomeRecommend set to 1, it posts events to
 * refresh the home recommendations and hide the guide info.
 */
package com.dorrorel.activity.ui.navigation

import android.os.Bundle
import android.view.View
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment
import com.dorrorel.activity.ui.articles.ArticlesFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.comp.account.event.CloseGuideEvent
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.pop.IndexPopManager
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.SharePreferenceUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RookieGuideFragment : WebViewFragment() {
    private var showLogin = false
    private var mLoginTimes = 0
    private var mShowLogin = false //是否显示登录
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavigationActivity.IS_SHOW_ACTIVITY_WEB = true
        val bundle = arguments
        // Only open() puts the "normal" marker, so the stored login check runs only for that entry
        // point, not for openFromHome or openWithAdClick.
        if (bundle != null && bundle.containsKey("normal")) {
            // A stored guide_login_status of 1 makes the guide require login before use; any other
            // value, including the default 0, skips the check.
            if (SharePreferenceUtil.getIntValue(context!!, "guide_login_status", 0) ==
                1
            ) {
                LoginUtil.getInstance().checkOrLogin(this)
            }
        }
        toolBar.visibility = View.GONE
        IndexPopManager.isShowingNewGuideView = true
        hideTitle()
        initView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // This flag is written every time the fragment becomes visible, not only the first time.
        SPManager.put(context, "is_first_install", true)
        val context = context
        if (context != null) {
            if (arguments?.getString("url") != null) {
                val url = arguments?.getString("url")!!
                // The page value is stored only for URLs containing "newguide"; other guide URLs
                // leave guide_need_show_page unchanged.
                if (url.contains("newguide")) {
                    SharePreferenceUtil.setValue(context, "guide_need_show_page", 2)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IndexPopManager.isShowingNewGuideView = false
        NavigationActivity.IS_SHOW_ACTIVITY_WEB = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is cleared here as well as in onDestroy, so it is false as soon as the view is
        // gone, even if the fragment instance is kept.
        NavigationActivity.IS_SHOW_ACTIVITY_WEB = false;
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    private fun initView() {
        val bundle = arguments
        // The fallback URL is used only when the "url" key is absent or null; an empty string is
        // loaded as given.
        load(bundle?.getString("url", "https://a.example"))
        // A missing or empty URL still goes through load above, and then the fragment closes
        // itself.
        if (bundle?.getString("url", "").isNullOrEmpty()) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun receiveCloseEvent(event: CloseGuideEvent) {
        finish()
    }

    override fun closeWebView(parser: JsParamsParser?) {
        super.closeWebView(parser)
        if (parser != null) {
            // The -1 default means a missing parameter never triggers the refresh; only an
            // explicit 1 does.
            if (parser.getInt("isRefreshHomeRecommend", -1) ==
                1
            ) {
                EventBus.getDefault().post(ArticleRecommendFragment.EventHomeRefresh())
                EventBus.getDefault().post(ArticlesFragment.EventHideGuideInfo())
            }
        }
    }

    companion object {
        fun open(helper: ContextHelper, url: String) {
            val args = Bundle()
            args.putString("url", url)
            args.putString("normal", "normal")
            FragmentContainerActivity.open(
                helper,
                RookieGuideFragment::class.java.name, args, 1
            )
        }

        fun openFromHome(helper: ContextHelper, url: String) {
            val args = Bundle()
            args.putString("url", url)
            args.putString("home", "home")
            FragmentContainerActivity.open(
                helper,
                RookieGuideFragment::class.java.name, args, 1
            )
        }

        fun openWithAdClick(helper: ContextHelper, url: String) {
            val args = Bundle()
            args.putString("url", url)
            args.putString("ad_click", "ad")
            FragmentContainerActivity.open(
                helper,
                RookieGuideFragment::class.java.name, args, 1
            )
        }
    }
}
