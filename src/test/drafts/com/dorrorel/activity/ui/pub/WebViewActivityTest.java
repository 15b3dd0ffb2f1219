package com.dorrorel.activity.ui.pub;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dorrorel.activity.R;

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
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class WebViewActivityTest {

    @org.junit.Before
    public void configureApp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.dorrorel.configuration.XcarKt.sInit(app).withDevelop(false)
                .withConfiguration("process_name", app.getPackageName()).configure();
    }


    private static final String PAGE = "https://m.example/activity/spring.html";

    @Test
    public void pageLoadsInTheWebViewAndClosesItsScreenThroughTheBridge() {
        Application app = RuntimeEnvironment.getApplication();
        // as the app opens a sharable page
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebViewFragment.open(host, PAGE, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewFragment.class.getName(), intent.getStringExtra("class_name"));

        com.dorrorel.activity.ui.base.FragmentContainerActivity activity = Robolectric.buildActivity(
                com.dorrorel.activity.ui.base.FragmentContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getFragment();
        assertTrue(fragment instanceof WebViewFragment);
        WebView webView = ((WebViewFragment) fragment).get();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("11.1.4", shadowOf(webView).getLastAdditionalHttpHeaders().get("version"));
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
}
