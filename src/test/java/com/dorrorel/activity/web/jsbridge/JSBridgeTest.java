/*
 * Checks that JSBridge answers a bridge-scheme request only when the WebView's current page is on
 * the site's own domain. For an outside page, shouldOverrideUrlLoading returns false and nothing
 * new is loaded. After a page on the site, it returns true and the last loaded URL becomes a
 * javascript: call to window.appBridgeCallback.
 */
package com.dorrorel.activity.web.jsbridge;

import android.app.Application;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older web screen's bridge: a page asks for an action by navigating to a bridge-scheme address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSBridgeTest {

    /**
     * Asks for the jsApiList action, with u1 as the unique id.
     */
    private static final String ASK_API_LIST = "schema://bridge?action=jsApiList&unique=u1";

    @Test
    public void bridgeActionsRunOnlyForTheSitesOwnPages() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JSBridge bridge = new JSBridge(webView);

        webView.loadUrl("https://outside.example/page");
        assertFalse(bridge.shouldOverrideUrlLoading(webView, ASK_API_LIST));
        assertEquals("an outside page gets no answer", "https://outside.example/page", shadowOf(webView).getLastLoadedUrl());

        webView.loadUrl("https://a.autoportal.example/event");
        assertTrue(bridge.shouldOverrideUrlLoading(webView, ASK_API_LIST));
        // The answer reaches the page by loading a javascript: URL, which is why the last loaded
        // URL changes only for the site's own page.
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith("javascript:window.appBridgeCallback"));
    }
}
