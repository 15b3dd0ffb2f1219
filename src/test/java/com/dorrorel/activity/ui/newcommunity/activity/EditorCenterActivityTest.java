/*
 * Runs the editor centre against a MockWebServer whose dispatcher records each request as "METHOD
 * path body" and answers by path prefix. It serves the profile, the video list (type=2), any other
 * article list and the follow call, and returns 404 for everything else. A signed-in user is set
 * before the activity is built. The single test polls the main looper until each step shows:
 * profile fields, articles on the first page, videos after switching the pager, and the follow
 * label after the follow is posted.
 */
package com.dorrorel.activity.ui.newcommunity.activity;

import android.content.Intent;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An editor's centre shows the editor's profile, counts and articles; following the editor posts the follow. */
@RunWith(RobolectricTestRunner.class)
public class EditorCenterActivityTest {

    private MockWebServer server;
    /**
     * The dispatcher adds to this list on the server's thread while the test reads it on its own,
     * hence a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        // Runs after the native folder is set on the line above.
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read once here so it can be matched later against what the follow
                // call sent.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                if (path.startsWith("/community/UserCenter/editorIndex")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"uid\":\"99\",\"userName\":\"Editor Kay\",\"avatar\":\"\","
                            + "\"worksNum\":12,\"fansNum\":340,\"ipPlace\":\"\",\"title\":\"Road tests\",\"followStatus\":0,"
                            + "\"newsNum\":2,\"xtvNums\":2,\"shareInfo\":{\"shareLink\":\"\"}}}");
                }
                // The type=2 branch has to come before the general getOrgListByAuthor branch, or
                // video requests would get the article answer.
                if (path.startsWith("/community/UserCenter/getOrgListByAuthor") && path.contains("type=2")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                            + "{\"type\":4,\"_id\":801,\"title\":\"Night drive video\",\"duration\":\"03:20\",\"browseCount\":\"300\",\"copywriter\":\" plays\"},"
                            + "{\"type\":4,\"_id\":802,\"title\":\"Track day video\",\"duration\":\"05:10\",\"browseCount\":\"410\",\"copywriter\":\" plays\"}],"
                            + "\"hasMore\":0}}");
                }
                if (path.startsWith("/community/UserCenter/getOrgListByAuthor")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                            + "{\"type\":1,\"_id\":701,\"title\":\"Winter tyres tested\",\"browseCount\":\"1200\",\"copywriter\":\" reads\"},"
                            + "{\"type\":1,\"_id\":702,\"title\":\"City SUV road test\",\"browseCount\":\"860\",\"copywriter\":\" reads\"}],"
                            + "\"hasMore\":0}}");
                }
                if (path.startsWith("/myxcar/user/setFollow")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"followStatus\":1}}");
                }
                // Unmatched paths still appear in requests, which the assertion messages print,
                // but they get no data.
                return new MockResponse().setResponseCode(404);
            }
        });
        // The server listens on a fixed port rather than a random one.
        server.start(18080);
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        me.setCookie("c42");
        // The signed-in user, uid 42, is stored before any activity is built.
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void editorProfileShowsAndCanBeFollowed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorCenterActivity.class).putExtra("uid", 99L);
        EditorCenterActivity activity = Robolectric.buildActivity(EditorCenterActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // waitUntil returns quietly on timeout, so a slow or missing reply shows up in the
        // assertions that follow.
        waitUntil(() -> "Editor Kay".contentEquals(name.getText()));
        // The profile call has to be the first recorded request; the message prints every request
        // if it is not.
        assertTrue(requests.toString(), requests.get(0).startsWith("GET /community/UserCenter/editorIndex?uid=99"));
        assertEquals("Editor Kay", name.getText().toString());
        assertEquals("340", ((TextView) activity.findViewById(R.id.tv_fan)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_zuopin)).getText().toString());
        TextView follow = activity.findViewById(R.id.tv_add_follow);
        assertEquals("关注", follow.getText().toString());
        android.view.View root = activity.getWindow().getDecorView();
        waitUntil(() -> com.dorrorel.activity.ui.discovery.CommunityServer.showsText(root, "City SUV road test"));
        // The first article page is asked for with type=1 and page=1 for uid 99.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /community/UserCenter/getOrgListByAuthor?uid=99&type=1&page=1")));
        assertTrue(com.dorrorel.activity.ui.discovery.CommunityServer.showsText(root, "Winter tyres tested"));
        assertTrue(com.dorrorel.activity.ui.discovery.CommunityServer.showsText(root, "文章"));
        com.dorrorel.activity.ui.user.Screens.save(activity, "64-editor-centre");
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        waitUntil(() -> com.dorrorel.activity.ui.discovery.CommunityServer.showsText(root, "Track day video"));
        assertTrue(com.dorrorel.activity.ui.discovery.CommunityServer.showsText(root, "Night drive video"));
        com.dorrorel.activity.ui.user.Screens.save(activity, "64-editor-videos");

        // The stub answers with followStatus 1, so the label should move from its initial text to
        // the followed text.
        activity.findViewById(R.id.lin_follow).performClick();
        waitUntil(() -> "已关注".contentEquals(follow.getText()));
        String sent = null;
        // If several follow posts were made, the last one is kept and must carry uid=99.
        for (String r : requests) if (r.startsWith("POST /myxcar/user/setFollow")) sent = r;
        assertTrue(requests.toString(), sent != null && sent.contains("uid=99"));
        assertEquals("已关注", follow.getText().toString());
    }

    /**
     * Polls at most 200 times, each time sleeping 50 ms and then running the main looper, so it
     * waits up to about 10 seconds; it never fails on its own.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Every stubbed answer is JSON with an explicit content type and a 200 status.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
