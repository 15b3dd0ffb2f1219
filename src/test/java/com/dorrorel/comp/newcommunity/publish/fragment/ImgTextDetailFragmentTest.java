/*
 * Routes to note screens the way the app does: a navigation call on the application context, the
 * started intent taken from the application's shadow, and the target class loaded by name and
 * built with that intent. setUp answers the note detail and a two-comment list. The tests check
 * the header fields, that comments are requested only after the page reports it has finished, and
 * that leaving at once sends no comment request. They also check that a video note lays out its
 * bar and unfolds its text. Robolectric never loads the WebView, so the tests call the client's
 * onPageFinished themselves.
 */
package com.dorrorel.comp.newcommunity.publish.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.navigator.groups.VideoPathsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A community note opened by its route fetches the note and shows its author and counts. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ImgTextDetailFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // Note 77 carries praiseCount 12 and commentCount 4, which the first test reads back as
        // "12" and "4条评论"; collecCount 3 is not checked.
        net.answer("/community/Thread/detail", "{\"status\":1,\"msg\":\"\",\"data\":{\"isPrivate\":0,"
                + "\"threadInfo\":{\"_id\":77,\"title\":\"Frozen lake\",\"authorId\":5,\"authorName\":\"Ice driver\","
                + "\"praiseCount\":12,\"collecCount\":3,\"commentCount\":4},\"userInfo\":{\"uid\":5}}}")
                .answer("/community/xcomment/lists", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"config\":{},\"list\":["
                        + "{\"id\":1,\"user_id\":\"8\",\"user_name\":\"Skater\",\"conts\":\"Is the ice safe now?\",\"ups\":\"2\",\"pub_time\":\"1 h\",\"child_list\":[]},"
                        + "{\"id\":2,\"user_id\":\"9\",\"user_name\":\"Angler\",\"conts\":\"Great photos\",\"ups\":\"0\",\"pub_time\":\"2 h\",\"child_list\":[]}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void noteOpenedByRouteShowsItsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoPathsKt.toImgsDetailsNoCode(app, 77);
        CommunityServer.idleFor(100);
        // The route is started from the application rather than from an activity, so the intent is
        // read from the application's shadow.
        Intent route = shadowOf(app).getNextStartedActivity();
        assertNotNull("the note route opens a screen", route);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(route.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, route).setup().get();

        RecordedRequest detail = net.await("/community/Thread/detail");
        assertNotNull("the note is requested: " + net.paths(), detail);
        // The note id passed to the route, 77, must arrive as the tid query parameter.
        assertEquals("77", detail.getRequestUrl().queryParameter("tid"));
        CommunityServer.idleFor(300);
        assertEquals("Ice driver", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_likes)).getText().toString());
        assertEquals("4条评论", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        // The note's body is a web page; once it has loaded (as the device's web view reports), its comments are asked for.
        android.webkit.WebView page = activity.findViewById(com.dorrorel.comp.newcommunity.R.id.dWebView);
        // The client the screen installed is called with the address it last loaded, so the screen
        // reacts as it would to a real load.
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        // Runs the main looper one second ahead, the span the second test stays inside, so the
        // comment request has its chance to go out.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull("the comments are requested: " + net.paths(), net.await("/community/xcomment/lists"));
        CommunityServer.idleFor(300);
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "53-note");
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "Is the ice safe now?"));
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "Great photos"));
    }

    /** Leaving a note within a second of its page finishing closes it quietly; no comments are asked for then. */
    @Test
    public void leavingANoteJustAfterItsPageLoadsClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoPathsKt.toImgsDetailsNoCode(app, 77);
        CommunityServer.idleFor(100);
        Intent route = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(route.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, route).setup();
        Activity activity = controller.get();
        assertNotNull("the note is requested: " + net.paths(), net.await("/community/Thread/detail"));
        CommunityServer.idleFor(300);
        android.webkit.WebView page = activity.findViewById(com.dorrorel.comp.newcommunity.R.id.dWebView);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The screen is finished and destroyed before the looper is advanced, so the delayed
        // second only passes after destruction, and no comment request may appear.
        activity.finish();
        controller.pause().stop().destroy();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.isDestroyed());
        // net.paths lists every path the server has seen; its text must not contain the comments
        // path.
        assertTrue("no comments are asked for: " + net.paths(), !net.paths().toString().contains("/community/xcomment/lists"));
    }

    @Test
    public void videoNoteOpenedByRouteHasItsBarAndUnfoldsItsText() throws Exception {
        // In the Java literal each \\n is a backslash followed by n, which JSON turns into a line
        // break, so the description has six lines.
        String text = "Day one on the lake.\\nThe ice held.\\nWe drove slowly.\\nThe wind rose.\\nWe turned back.\\nHot tea at camp.";
        // Added after setUp started the server, this answer gives a video note 78 with an m3u8
        // address, a forum name and a reward count.
        net.answer("/community/Thread/detail", "{\"status\":1,\"msg\":\"\",\"data\":{\"isPrivate\":0,\"activityInfo\":{},"
                + "\"threadInfo\":{\"_id\":78,\"title\":\"Frozen lake run\",\"description\":\"" + text + "\",\"authorId\":5,"
                + "\"authorName\":\"Ice driver\",\"videoM3u8\":\"http://127.0.0.1:18080/v/78.m3u8\",\"praiseCount\":12,"
                + "\"collecCount\":3,\"rewardCount\":1,\"commentCount\":4,\"putTime\":\"1 h\",\"fName\":\"Ice Club\"},\"userInfo\":{\"uid\":5}}}");
        Application app = RuntimeEnvironment.getApplication();
        com.dorrorel.comp.navigator.groups.AppPathsKt.toVideoDetails(app, 78);
        CommunityServer.idleFor(100);
        Intent route = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(route.getComponent().getClassName());
        // visible() attaches the window, so the views are laid out and getRight and getLeft below
        // return real positions.
        Activity activity = Robolectric.buildActivity(screen, route).setup().visible().get();
        assertNotNull("the video note is requested: " + net.paths(), net.await("/community/Thread/detail"));
        CommunityServer.idleFor(300);
        // Tapping aflod unfolds the description; afterwards the screen must show 收起.
        activity.findViewById(R.id.aflod).performClick();
        CommunityServer.saveScreen(activity.getWindow().getDecorView(), "53-video-note", android.graphics.Color.BLACK);
        // The back image must end to the left of where the share view starts, so the two sit apart
        // at the two sides of the bar.
        assertTrue("返回 at the left, 分享 at the right, and the text unfolds",
                activity.findViewById(R.id.mBackImg).getRight() < activity.findViewById(R.id.mShare).getLeft()
                && CommunityServer.showsText(activity.getWindow().getDecorView(), "收起"));
    }
}
