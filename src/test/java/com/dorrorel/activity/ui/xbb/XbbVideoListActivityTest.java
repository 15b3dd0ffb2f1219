/*
 * Tests the video list screen against a MockWebServer on a fixed port, recording every request
 * path in paths. The dispatcher answers only paths that start with LIST, with two videos, and
 * returns 404 for anything else. Each test calls start() to initialise the app, builds the
 * activity from intent extras, and polls with idleUntil, which steps the main looper until a
 * condition holds. One test opens on video 31 and expects the recommended list. The other opens on
 * a camping entity and expects one item and no recommend request.
 */
package com.dorrorel.activity.ui.xbb;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.ui.camping.list.CampingEntity;
import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Community video playlist: opened on a video, it asks for the videos recommended after it and lists them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XbbVideoListActivityTest {

    /**
     * id 31 and type 2 match the extras the first test sends. Paths are compared to this by prefix
     * only, so anything after limit=10 still matches.
     */
    private static final String LIST = "/appinterface/Media/videoRecommendList?id=31&type=2&limit=10";

    private MockWebServer server;
    /**
     * A copy-on-write list, because the server's threads add to it while the test thread streams
     * over it.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith(LIST)) {
                    // The answer has hasMore 1 and two videos, 31 and 29. The first test expects
                    // exactly these two in the adapter.
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":1,\"barrageType\":0,\"videoList\":["
                            + "{\"_id\":31,\"title\":\"Hill climb\",\"content\":\"Hill climb\",\"playCount\":\"1200\",\"tvLink\":\"http://127.0.0.1:18080/v/31.mp4\",\"username\":\"Max\",\"width\":1280,\"height\":720},"
                            + "{\"_id\":29,\"title\":\"Night drive\",\"content\":\"Night drive\",\"playCount\":\"800\",\"tvLink\":\"http://127.0.0.1:18080/v/29.mp4\",\"username\":\"Ivy\",\"width\":1280,\"height\":720}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // The fixed port is the one the video links in the answers name.
        server.start(18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void playlistListsTheRecommendedVideos() throws Exception {
        Application app = start();
        Intent intent = new Intent(app, XbbVideoListActivity.class)
                .putExtra(XbbVideoListFragment.KEY_ID, 31L).putExtra(XbbVideoListFragment.KEY_FROM_TYPE, 2);
        XbbVideoListActivity activity = Robolectric.buildActivity(XbbVideoListActivity.class, intent).setup().get();
        // The wait comes first and the assertion after it, because idleUntil returns quietly after
        // ten seconds whether or not the request came.
        idleUntil(() -> paths.stream().anyMatch(p -> p.startsWith(LIST)));
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith(LIST)));

        XbbVideoListFragment fragment = (XbbVideoListFragment) activity.getFragment();
        // The adapter is read again on every pass. It only fills once the answer has arrived, and
        // then exactly two items are expected.
        idleUntil(() -> ((PreAdapter<?, ?>) fragment.getRecyclerView().getAdapter()).getCount() > 0);
        PreAdapter<?, ?> adapter = (PreAdapter<?, ?>) fragment.getRecyclerView().getAdapter();
        assertEquals(2, adapter.getCount());
        android.view.View screen = activity.getWindow().getDecorView();
        assertTrue("the videos' texts show", com.dorrorel.activity.ui.discovery.CommunityServer.showsText(screen, "Hill climb"));
        assertTrue(com.dorrorel.activity.ui.discovery.CommunityServer.showsText(screen, "Max"));
        Screen.save(activity, "20-video-playlist");
    }

    @Test
    public void aCampingVideoPlaysAloneWithoutAskingForMore() throws Exception {
        Application app = start();
        CampingEntity camping = new CampingEntity("Lake camp", "", 1, 1, null, null,
                new CampingEntity.Jcsp("http://127.0.0.1:18080/v/camp.mp4", "http://127.0.0.1:18080/v/camp.jpg"));
        Intent intent = new Intent(app, XbbVideoListActivity.class)
                .putExtra(XbbVideoListFragment.KEY_FROM_CAMPING, camping).putExtra(XbbVideoListFragment.KEY_FROM_TYPE, 2);
        XbbVideoListActivity activity = Robolectric.buildActivity(XbbVideoListActivity.class, intent).setup().get();
        XbbVideoListFragment fragment = (XbbVideoListFragment) activity.getFragment();
        PreAdapter<?, ?> adapter = (PreAdapter<?, ?>) fragment.getRecyclerView().getAdapter();
        idleUntil(() -> adapter.getCount() > 0);
        // With a camping entity and no id, the list holds exactly one item.
        assertEquals(1, adapter.getCount());
        // The half-second sleep gives any recommend request time to reach the server before the
        // check that none did. Without it, the check could pass while a request was still on its
        // way.
        Thread.sleep(500);
        assertTrue(paths.toString(), paths.stream().noneMatch(p -> p.startsWith("/appinterface/Media/videoRecommendList")));
    }

    /** The app's start-up, with privacy accepted. */
    private static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        // The preference is stored before PreInitializeUtil runs, so initialisation sees it.
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        return app;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private interface Check { boolean ok(); }

    /**
     * Polls for at most ten seconds. Each pass runs 100 ms of the main looper, tests the check,
     * then sleeps 50 ms so server threads can answer. It returns early on success and returns
     * without failing on timeout, so callers assert afterwards.
     */
    private static void idleUntil(Check check) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (check.ok()) return;
            Thread.sleep(50);
        }
    }
}
