package com.dorrorel.activity.ui.pub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 72: an H5 page opened in the app's web view, talking back through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void agreeToPrivacy() {
        // what the entry screen does once the user accepts the privacy policy
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        new PreInitializeUtil().init(app);
    }

    private static final String PAGE = "https://m.example/activity/spring.html";

    @Test
    public void pageLoadsInTheWebViewAndClosesItsScreenThroughTheBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as the app opens a sharable page
        FragmentContainerActivity activity = open(PAGE);
        WebView webView = ((WebViewFragment) activity.getFragment()).get();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                shadowOf(webView).getLastAdditionalHttpHeaders().get("version"));
        assertTrue("the share button of a sharable page shows",
                ((Toolbar) activity.findViewById(com.dorrorel.basic.ui.R.id.tool_bar)).getMenu().findItem(R.id.menu_share).isVisible());

        // the page's own links stay in the web view, a bridge call closes the screen
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://m.example/activity/rules.html"));
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "appxcar://m.dorrorel.com.cn.js?action=closeWebview&unique=3&callback=cb"));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSalesRankPageShowsWithoutTheTitleBar() {
        String page = "https://m.example/car/salerank.html";
        FragmentContainerActivity activity = open(page);
        assertEquals(page, shadowOf(((WebViewFragment) activity.getFragment()).get()).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.tool_bar_layout).getVisibility());
    }

    /** Opens the page as the app does and starts the screen it asks for. */
    private static FragmentContainerActivity open(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewFragment.open(host, url, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), intent.getComponent().getClassName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getFragment() instanceof WebViewFragment);
        return activity;
    }
}
