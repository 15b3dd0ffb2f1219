package com.dorrorel.activity.ui.discovery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A thread opens its detail page, and the page gets the thread's id from the app when it asks. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PostDetailActivityTest {

    /**
     * Each test method runs on a new instance, so every test gets its own server and starts with
     * no canned answers from another test.
     */
    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void detailPageLoadsAndReceivesTheThreadId() throws Exception {
        // As PostDetailFragmentNew.open(helper, 4242) hands it over.
        Bundle args = new Bundle();
        // The id goes in as a long, and the page's answer must later carry it as the bare number
        // "id":4242.
        args.putLong("id", 4242L);
        // putExtras copies the bundle's entries into the intent's extras, so the activity finds
        // "id" where the other tests' putExtra puts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtras(args);
        // Robolectric's setup() runs create, start, postCreate, resume and visible, so the
        // fragment and its WebView exist once this returns.
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        // idleFor is used throughout these tests to let posted work finish before the next step;
        // here that work is the page load.
        CommunityServer.idleFor(300);

        // The search starts at the decor view because the WebView sits inside the hosted
        // fragment's layout, not at a known id.
        WebView page = findLoadedWebView(activity.getWindow().getDecorView());
        assertNotNull("the detail page is loaded", page);
        // The URL itself is the failure message, so a failing run shows what was loaded instead.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("newpostDetails.html"));

        // The page asks for its start values through the app's link bridge.
        String ask = "appxcar://m.dorrorel.com.cn.js?action=requestInitialize&unique=1&callback=onInit&param=" + Uri.encode("{}");
        // action names the request and callback names the JavaScript function the app answers
        // into; Uri.encode("{}") gives "%7B%7D". A true return means the client consumed the URL
        // rather than letting the WebView navigate to it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ask));
        CommunityServer.idleFor(100);
        // The answer is read as the WebView's last loaded URL and decoded, because the callback
        // argument may arrive percent-encoded.
        String answer = Uri.decode(shadowOf(page).getLastLoadedUrl());
        // The expected shape is window["onInit"](...), so the app calls back the exact name passed
        // in the callback parameter.
        assertTrue(answer, answer.startsWith("javascript:window[\"onInit\"]"));
        assertTrue(answer, answer.contains("\"id\":4242"));
    }

    @Test
    public void reportAskedByThePageOffersReasonsAndSendsTheChosenOne() throws Exception {
        // The canned report answer is registered before the activity exists, so it is in place
        // when the click below sends the request.
        net.answer("/bbs/posts/report", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"Reported, thanks\"}}");
        CommunityServer.signIn("777", "reader");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", 4242L);
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().visible().get();
        CommunityServer.idleFor(300);
        WebView page = findLoadedWebView(activity.getWindow().getDecorView());
        // floorId 0 is the whole thread rather than a reply; the tid checked later comes from the
        // intent, not from this param.
        String ask = "appxcar://m.dorrorel.com.cn.js?action=requestReport&unique=3&callback=onReport&param=" + Uri.encode("{\"floorId\":0}");
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ask));
        // A longer wait than for the init request gives the reason list time to be shown and laid
        // out.
        CommunityServer.idleFor(600);

        android.view.View screen = activity.getWindow().getDecorView();
        CommunityServer.saveScreen(screen, "45-post-report");
        // Both reason strings must be on screen at once, so a partly drawn list fails here.
        assertTrue("the reasons are offered", CommunityServer.showsText(screen, "广告") && CommunityServer.showsText(screen, "谩骂"));
        androidx.recyclerview.widget.RecyclerView reasons = activity.findViewById(com.dorrorel.activity.R.id.rv_report);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list must be visible. Row 2 is expected to carry the reason asserted below.
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        okhttp3.mockwebserver.RecordedRequest report = net.await("/bbs/posts/report");
        assertNotNull("the report is sent: " + net.paths(), report);
        // tid is 4242 from the intent extra, which shows the report targets the opened thread.
        org.junit.Assert.assertEquals("4242", report.getRequestUrl().queryParameter("tid"));
        org.junit.Assert.assertEquals("谩骂", report.getRequestUrl().queryParameter("reason"));
    }

    @Test
    public void rateAskedByThePageShowsTheScoresAndSendsTheChosenOne() throws Exception {
        // One path answers both calls: a request with action=view gets the score list [2,1,-1] and
        // the user's rice values, and any other action gets the rate result.
        net.answer("/bbs/Bbs/rate", r -> "view".equals(r.getRequestUrl().queryParameter("action"))
                ? "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"\",\"rateList\":[2,1,-1],\"moderatorRice\":-1,\"personerRice\":20}}"
                : "{\"status\":1,\"msg\":\"\",\"data\":{\"rate\":2,\"errorMsg\":\"Rated\"}}");
        CommunityServer.signIn("777", "reader");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("id", 4242L);
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().visible().get();
        CommunityServer.idleFor(300);
        WebView page = findLoadedWebView(activity.getWindow().getDecorView());
        // The page has drawn the thread and hands over its counts, then asks to rate it.
        String loaded = "{\"isOperateEnable\":true,\"praiseCount\":12,\"commentCount\":34,\"currentPage\":1,\"totalPage\":2,\"floorId\":9}";
        // onLoadSuccess hands over floorId 9, and the rate request at the end carries it as pid;
        // without this step the rate would have no floor to target.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "appxcar://m.dorrorel.com.cn.js?action=onLoadSuccess&unique=2&callback=cb&param=" + Uri.encode(loaded)));
        CommunityServer.idleFor(300);
        android.view.View screen = activity.getWindow().getDecorView();
        CommunityServer.saveScreen(screen, "45-post-detail");
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "appxcar://m.dorrorel.com.cn.js?action=requestGrade&unique=4&callback=onGrade&param=" + Uri.encode("{\"floorId\":0}")));
        // The score list is fetched when requestGrade arrives, before any row can be shown.
        assertNotNull("the scores are asked for: " + net.paths(), net.await("/bbs/Bbs/rate"));
        CommunityServer.idleFor(300);
        // Runs main-looper tasks due within the next second, so delayed work such as showing the
        // score sheet completes before the rows are looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        CommunityServer.saveScreen(screen, "45-post-rate");
        androidx.recyclerview.widget.RecyclerView marks = activity.findViewById(com.dorrorel.activity.R.id.rv_marks);
        // Row 0 holds the first entry of rateList, 2, which is shown as "+2分".
        android.view.View plusTwo = marks.findViewHolderForAdapterPosition(0).itemView;
        // getGlobalVisibleRect is true only if some part of the row lies on screen, so a row drawn
        // off screen fails.
        assertTrue("the score rows show on screen", CommunityServer.showsText(screen, "+2分") && plusTwo.getGlobalVisibleRect(new android.graphics.Rect()));
        plusTwo.performClick();
        // Trace: tid 4242 from the intent, pid 9 from onLoadSuccess's floorId and score 2 from
        // rateList[0]. requestGrade's floorId 0 does not appear in the request.
        assertNotNull("the thread's floor is rated +2: " + net.paths(), net.await("/bbs/Bbs/rate?tid=4242&pid=9&score=2"));
    }

    /**
     * Walks the view tree depth first in child order and returns the first WebView that has loaded
     * a URL, or null if there is none.
     */
    private static WebView findLoadedWebView(android.view.View v) {
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView found = findLoadedWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
