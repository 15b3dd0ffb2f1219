/*
 * Checks how JSUtil and NavigationUtil react to URLs a page loads: an action URL calls the
 * matching handler on the page, `callback` and `register` answer by loading `javascript:` URLs
 * into the WebView, app links start screens or post EventBus events, and other URLs go to the
 * WebView unless they are downloads. The Page fake stands in for the host, recording handler calls
 * in `calls` and intents in `started` instead of starting them. The test subscribes to the default
 * EventBus to record posted events in `events`. `setUp` configures the app before it builds the
 * activity and the WebView that Page hands out.
 */
package com.dorrorel.comp.js.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.dorrorel.comp.js.Setup;
import com.dorrorel.comp.js.WebViewGetter;
import com.dorrorel.comp.js.custom.Other;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page talks to the app through app-scheme URLs: JSUtil sends them to native screens or to @JSMethod handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSUtilTest {

    /**
     * Every intent passed to any of Page's startActivity overloads lands here instead of being
     * started, so tests can resolve or inspect it.
     */
    private final List<Intent> started = new ArrayList<>();
    /**
     * Filled by onEvent with each event posted on the default EventBus while this instance is
     * registered; the subscriber takes Object, so any event type is caught.
     */
    private final List<Object> events = new ArrayList<>();
    private Context context;
    private WebView webView;
    private Page page;

    @Before
    public void setUp() {
        // Runs first, so the configuration is in place before the activity and WebView below are
        // built.
        XcarKt.sInit(RuntimeEnvironment.getApplication()).withDevelop(false).configure();
        // A real started Activity, because the tel link is dialled through it and read back
        // through its shadow rather than through Page.
        context = Robolectric.buildActivity(Activity.class).setup().get();
        // Page.get returns this WebView, so JavaScript that JSUtil loads for callbacks can be read
        // back with `getLastLoadedUrl`.
        webView = new WebView(context);
        page = new Page();
        // Unregistered again in tearDown, so the default bus does not keep this instance or
        // deliver later events into its list.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void pageCallsAHandlerByActionAndGetsItsAnswerBack() {
        // The host ending in `.js` marks a handler call: `action` picks the method, `unique` and
        // `callback` come back in the answer, and `param` is URL-encoded JSON that the handler's
        // parser reads.
        String url = "appxcar://m.dorrorel.com.cn.js?action=requestFontSize&unique=7&callback=onFont&param="
                + Uri.encode("{\"size\":2}");
        assertTrue(JSUtil.shouldOverrideUrlLoading(page, page, url));
        // The handler got jsName "requestFontSize", sequence "7", the callback name "onFont" as
        // its third argument, and size 2 from the parsed param.
        assertEquals("requestFontSize 7 onFont 2", page.calls.get(0));
        assertTrue(started.isEmpty());

        // Answers the call with data "big"; JSUtil turns it into a `javascript:` URL loaded into
        // the WebView, decoded below because it is loaded encoded.
        JSUtil.callback(page, "requestFontSize", "7", "onFont", "big");
        String js = Uri.decode(shadowOf(webView).getLastLoadedUrl());
        // The callback name picks the window function, and its one argument carries data "big",
        // action "requestFontSize" and unique "7" from the original call.
        assertEquals("javascript:window[\"onFont\"]({\"data\":\"big\",\"action\":\"requestFontSize\",\"unique\":\"7\"})", js);

        // a second tap while a native page is opening is swallowed
        page.clicked = true;
        // With the page's clicked flag set, the URL is still reported as handled, but no handler
        // runs, so `calls` keeps one entry.
        assertTrue(JSUtil.shouldOverrideUrlLoading(page, page, url));
        assertEquals(1, page.calls.size());
    }

    @Test
    public void registerTellsThePageEveryHandlerButTheExcludedOnes() {
        // Asks for the handler list: jsName "register", sequence "1", callback "ready".
        JSUtil.register(page, "register", "1", "ready");
        String js = Uri.decode(shadowOf(webView).getLastLoadedUrl());
        assertTrue(js, js.startsWith("javascript:window[\"ready\"]({\"data\":["));
        // Cuts the JSON array that follows "data" up to its first closing bracket; handler names
        // contain no brackets.
        int open = js.indexOf('[', js.indexOf("data"));
        String names = js.substring(open, js.indexOf(']', open));
        assertTrue(names, names.contains("requestFontSize") && names.contains("closeWebview") && names.contains("requestAskPrice"));
        // The page's bookkeeping methods `register`, `setClicked` and `isClicked` are left out of
        // the list, while handlers such as closeWebview stay in.
        assertFalse(names, names.contains("register") || names.contains("setClicked") || names.contains("isClicked"));
    }

    @Test
    public void appLinksOpenNativeScreensOrPostEvents() {
        // a startup link resolves to the deep-link activity of the manifest, opened with anim 1
        assertTrue(JSUtil.shouldOverrideUrlLoading(page, page, "appxcar://m.dorrorel.com.cn/startup?action=post&id=5"));
        // The recorded intent is resolved against the manifest to find which activity it would
        // open.
        assertEquals("com.dorrorel.activity.ui.user.WebStartupActivity",
                NavigationUtil.resolveActivity(context, started.get(0)).getClassName());
        // App links open screens without calling any page handler.
        assertTrue(page.calls.isEmpty());

        // tel host dials the number of its params (the page is an activity, as in the app)
        assertTrue(NavigationUtil.navigateToActivity(page, "appxcar://m.dorrorel.com.cn.tel?params={\"tel\":\"010-88\"}"));
        // Dialling goes through the real activity, not Page.startActivity, so it is read from the
        // activity's shadow.
        Intent dial = shadowOf((Activity) context).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from the `tel` field of the JSON in `params`, prefixed with `tel:`.
        assertEquals("tel:010-88", dial.getDataString());

        // send host type 1 asks for the post publisher, askprice with isIMCall asks for the IM chat
        assertTrue(NavigationUtil.navigateToActivity(page, "appxcar://m.dorrorel.com.cn.send?params={\"type\":\"1\"}"));
        // Index 0 is the first event posted in this test.
        assertTrue(events.get(0) instanceof NavigationUtil.publishPostEvent);
        assertTrue(NavigationUtil.navigateToActivity(page,
                "appxcar://m.dorrorel.com.cn.askprice?params=" + Uri.encode("{\"seriesId\":12,\"dealerId\":3,\"isIMCall\":1}")));
        // The IM case posts an event carrying the click type and the ids from the params.
        NavigationUtil.JumpIMEvent im = (NavigationUtil.JumpIMEvent) events.get(1);
        assertEquals(1, im.getClickType());
        // seriesId 12 becomes the car id and dealerId 3 the dealer id.
        assertEquals(12, im.getCarId());
        assertEquals(3, im.getdId());
        // The IM case started no screen: the one intent is still the startup link's.
        assertEquals(1, started.size());
        // askprice without isIMCall opens the ask-price screen of the manifest
        assertTrue(NavigationUtil.navigateToActivity(page,
                "appxcar://m.dorrorel.com.cn.askprice?params=" + Uri.encode("{\"seriesId\":12,\"dealerId\":3}")));
        // Without isIMCall an event is still posted, with click type 2, and the ask-price activity
        // is started as well.
        assertEquals(2, ((NavigationUtil.JumpIMEvent) events.get(2)).getClickType());
        assertEquals("com.dorrorel.activity.ui.pub.AskPriceActivity",
                NavigationUtil.resolveActivity(context, started.get(1)).getClassName());
    }

    @Test
    public void anAskPriceLinkWithoutParamsIsLeftUnhandled() {
        // Without `params` navigateToActivity returns false and neither starts a screen nor posts
        // an event.
        assertFalse(NavigationUtil.navigateToActivity(page, "appxcar://m.dorrorel.com.cn.askprice"));
        assertTrue(started.isEmpty());
        assertTrue(events.isEmpty());
    }

    @Test
    public void otherUrlsAreLeftToTheWebViewUnlessTheyAreDownloads() {
        // An ordinary web page, an empty URL and an action that no handler has all return false,
        // so the WebView loads them itself.
        assertFalse(JSUtil.shouldOverrideUrlLoading(page, page, "https://m.example/news/1.html"));
        assertFalse(JSUtil.shouldOverrideUrlLoading(page, page, ""));
        assertFalse("unknown action", JSUtil.shouldOverrideUrlLoading(page, page, "appxcar://m.dorrorel.com.cn.js?action=nope"));
        // With no bridge object (null) the URL is reported as handled, so nothing loads.
        assertTrue("no bridge: nothing loads", JSUtil.shouldOverrideUrlLoading(null, page, "https://m.example/"));
        assertTrue(started.isEmpty());

        // This download URL is handed to another app rather than loaded in the WebView.
        assertTrue(JSUtil.shouldOverrideUrlLoading(page, page, "https://m.example/appdown/app.apk"));
        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        assertEquals("https://m.example/appdown/app.apk", started.get(0).getDataString());
        // No component: an implicit ACTION_VIEW intent for the URL itself.
        assertNull(started.get(0).getComponent());
    }

    /** A web page host as the web views are: bridge interfaces, a WebView and a navigator. */
    private class Page implements WebViewGetter, ContextHelper, Setup, Other {
        /**
         * One entry per requestFontSize call, as "jsName sequence jsParams size".
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Read by JSUtil through isClicked; when true, handler calls are skipped.
         */
        boolean clicked;

        /**
         * Shares the test's WebView so callback JavaScript can be read from it.
         */
        @Override public WebView get() { return webView; }
        @Override public ContextHelper getActivityHelper() { return this; }
        @Override public Context getContext() { return context; }
        /**
         * Every start overload only records the intent, ignoring anim, shared element and request
         * code.
         */
        @Override public void startActivity(Intent intent) { started.add(intent); }
        @Override public void startActivity(Intent intent, int anim) { started.add(intent); }
        @Override public void startActivity(Intent intent, View sharedElement, int anim) { started.add(intent); }
        @Override public void startActivityForResult(Intent intent, int requestCode, int anim) { started.add(intent); }
        @Override public void startActivityForResult(Intent intent, View sharedElement, int requestCode, int anim) { started.add(intent); }
        /**
         * Finishing does nothing, so the host stays usable across calls.
         */
        @Override public void finish() { }
        @Override public void finish(int resultCode) { }

        /**
         * The Setup methods do nothing here; `register` still reaches JSUtil as a named action.
         */
        @Override public void register(String jsName, String sequence, String jsTag, JsParamsParser p) { }
        @Override public void setWebView(WebView webView) { }
        @Override public void dispose() { }

        @Override public void closeWebview(String jsName, String sequence, String jsParams, JsParamsParser p) { }
        @Override public void requestImageMode(String jsName, String sequence, String jsParams, JsParamsParser p) { }
        /**
         * The one handler that records its arguments, including the size read through the parser.
         */
        @Override public void requestFontSize(String jsName, String sequence, String jsParams, JsParamsParser p) {
            calls.add(jsName + " " + sequence + " " + jsParams + " " + p.getInt("size"));
        }
        @Override public void requestTheme(String jsName, String sequence, String jsParams, JsParamsParser p) { }
        /**
         * Set by the test to make later handler calls be swallowed.
         */
        @Override public void setClicked(boolean click) { clicked = click; }
        @Override public void requestAskPrice(String jsName, String sequence, String jsParams, JsParamsParser p) { }
        @Override public boolean isClicked() { return clicked; }
    }
}
