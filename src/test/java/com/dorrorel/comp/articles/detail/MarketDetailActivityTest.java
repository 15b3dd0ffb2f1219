package com.dorrorel.comp.articles.detail;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.comp.js.data.ResourcesManager;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A market-price article is the H5 market template, fed by the app with the article id through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketDetailActivityTest {

    private static final String JS = "appxcar://m.dorrorel.com.cn.js?action=";

    @Test
    public void templateGetsTheArticleIdAndReloadsAfterAFailure() {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);

        // As toMarketDetail(id) opens it.
        Intent intent = new Intent(app, MarketDetailActivity.class).putExtra("id", 55L);
        MarketDetailActivity activity = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = find(activity.findViewById(R.id.article_market_wv_container));
        ShadowWebView page = shadowOf(web);
        assertEquals(ResourcesManager.Companion.getINSTANCE().getMarketDetailUrl(), page.getLastLoadedUrl());

        // The page asks for its start data and gets the article id back.
        page.getWebViewClient().shouldOverrideUrlLoading(web, JS + "requestInitialize&unique=1&callback=init");
        String answer = Uri.decode(page.getLastLoadedUrl());
        assertTrue(answer, answer.startsWith("javascript:window[\"init\"]") && answer.contains("\"id\":55"));
        Screen.save(activity, "10-market");

        // A page that fails to load shows the failure view; a tap on it loads the template again.
        String url = ResourcesManager.Companion.getINSTANCE().getMarketDetailUrl();
        page.getWebViewClient().onPageStarted(web, url, null);
        page.getWebViewClient().onReceivedError(web, -2, "offline", url);
        page.getWebViewClient().onPageFinished(web, url);
        MultiStateLayout states = activity.findViewById(R.id.article_market_msv);
        assertEquals(2, states.getState());
        activity.findViewById(R.id.layout_failure).performClick();
        assertEquals(url, page.getLastLoadedUrl());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
