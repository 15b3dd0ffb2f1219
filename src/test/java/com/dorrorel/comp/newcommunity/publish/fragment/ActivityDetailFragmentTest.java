/*
 * Tests the event detail screen under Robolectric, where the WebView only records what it was
 * asked to load and never runs the page. The first test checks that the loaded address carries the
 * event id and the signed-in user id. It then plays the page's part by calling pageInit on the
 * registered JavaScript bridge and checks the header title. The second test picks the copy-link
 * channel before and after pageInit. It expects the clipboard to stay empty until the share data,
 * with its webLink, has arrived.
 */
package com.dorrorel.comp.newcommunity.publish.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.activity.ActivityDetailActivity;
import com.dorrorel.comp.newcommunity.publish.view.JsActivityDetailApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Events: an event's page is loaded for the signed-in user, and the title the page reports is shown. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ActivityDetailFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // The server starts here with no answers registered; both tests drive the page through the
        // bridge rather than over the network.
        net.start();
        CommunityServer.signIn("777", "rider");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void eventPageLoadsForTheUserAndShowsItsTitle() throws Exception {
        // The extras the route /newCommunity/activity_detail carries (toActivityDetail(12)).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class).putExtra("acid", 12);
        ActivityDetailActivity activity = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        CommunityServer.idleFor(200);

        WebView page = activity.findViewById(R.id.dWebView);
        // acid 12 from the intent and uid 777 from signIn both appear in the query, so the
        // expected address depends on the sign-in in setUp.
        assertEquals("https://a.carsite.example/appcommunity/activity/detail?acid=12&uid=777", shadowOf(page).getLastLoadedUrl());

        // The page reports itself through the bridge the screen registered for it.
        JsActivityDetailApi bridge = (JsActivityDetailApi) shadowOf(page).getJavascriptInterface("_dsbridge");
        assertNotNull("the page's bridge is registered", bridge);
        // pageInit receives the page's JSON, and its share.title, "Autumn rally", is what the
        // header must show once the main thread has run.
        bridge.pageInit(new JSONObject("{\"uid\":\"5\",\"uname\":\"host\",\"share\":{\"title\":\"Autumn rally\"}}"));
        CommunityServer.idleFor(200);
        assertEquals("Autumn rally", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The event itself is the web page, which this JVM does not draw; the header above it shows its title.
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "56-event");
    }

    @Test
    public void linkChosenBeforeThePageReportsItsShareIsCopiedOnceItHas() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class).putExtra("acid", 12);
        ActivityDetailActivity activity = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        CommunityServer.idleFor(200);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // The share button is there before the page has reported what to share.
        pickShare(activity, "复制链接");
        // An empty clipboard here shows that the early pick copied nothing.
        assertFalse("nothing to copy yet", clipboard.hasPrimaryClip());

        WebView page = activity.findViewById(R.id.dWebView);
        JsActivityDetailApi bridge = (JsActivityDetailApi) shadowOf(page).getJavascriptInterface("_dsbridge");
        bridge.pageInit(new JSONObject("{\"uid\":\"5\",\"uname\":\"host\",\"share\":{\"title\":\"Autumn rally\","
                + "\"content\":\"Join us\",\"webLink\":\"https://www.app.example/event/12\",\"imageUrl\":\"\"}}"));
        CommunityServer.idleFor(200);
        pickShare(activity, "复制链接");
        assertEquals("https://www.app.example/event/12", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    /**
     * Opens the share sheet and clicks the item labelled by channel in the latest dialog, failing
     * the test if no such label is found.
     */
    private static void pickShare(ActivityDetailActivity activity, String channel) throws Exception {
        activity.findViewById(R.id.ivShare).performClick();
        CommunityServer.idleFor(100);
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet's decor view is measured exactly and laid out at 320 by 470 pixels by hand, so
        // its views have sizes and positions before one is clicked.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 320, 470);
        View item = find(sheet, channel);
        assertNotNull("the share sheet offers " + channel, item);
        item.performClick();
        CommunityServer.idleFor(100);
    }

    /**
     * Searches depth first in pre-order: a view is tested before its children, and the first
     * TextView whose text equals the given string wins. Null means there is no match anywhere
     * under root. Buttons are TextView subclasses, so they can match too.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
