/*
 * Drives SelfMediaRankActivity under Robolectric against a MockWebServer on port 18080. The server
 * answers only the ranking's first-page request and returns 404 for anything else. The test
 * prepares preferences and preinitialization, starts the activity, and polls the main looper until
 * the request is recorded and the adapter holds data. It then checks that the list holds one
 * header entry plus the two served creators, and that the second creator's row fits inside the
 * RecyclerView. The dispatcher and the test share the paths list: requests are added on the
 * server's thread and read on the test thread.
 */
package com.dorrorel.comp.self.media.activity;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.comp.self.media.R;
import com.dorrorel.comp.self.media.adapter.SelfMediaRankAdapter;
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

/** Creators' ranking: the first page of the ranking is asked for and listed under the week header. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfMediaRankActivityTest {

    /**
     * Matched with startsWith, so extra query parameters after CACHEQUERY=false still count as the
     * first page; a different offset, limit or parameter order gets 404.
     */
    private static final String FIRST_PAGE = "/media/MediaUser/ranking?date=0&offset=0&limit=20&CACHEQUERY=false";

    private MockWebServer server;
    /**
     * CopyOnWriteArrayList because dispatch runs on MockWebServer's threads while idleUntil and
     * the asserts stream the list on the test thread; a plain ArrayList could throw
     * ConcurrentModificationException.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith(FIRST_PAGE)) {
                    // One time entry and two creators; the test expects three adapter items, so
                    // the week header takes index 0, Wheels index 1 and Gears, served second,
                    // index 2.
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,"
                            + "\"time\":[{\"startDate\":1700000000,\"endDate\":1700600000}],"
                            + "\"list\":[{\"uid\":11,\"rankNum\":1,\"rankChange\":\"up\",\"authorName\":\"Wheels\",\"totalScore\":\"98\"},"
                            + "{\"uid\":12,\"rankNum\":2,\"rankChange\":\"down\",\"authorName\":\"Gears\",\"totalScore\":\"91\"}]}}");
                }
                // Any other request gets 404 but is still recorded in paths, which the first
                // assertion prints on failure.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Fixed port: the test relies on the app's requests reaching port 18080, so the port must
        // be free and stopServer must shut it down before the next test binds it again.
        server.start(18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void rankingListsCreatorsUnderTheWeekHeader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before PreInitializeUtil.init so the preference is already stored when
        // initialization runs.
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);

        FragmentActivity activity = Robolectric.buildActivity(SelfMediaRankActivity.class,
                new Intent(app, SelfMediaRankActivity.class)).setup().get();
        // Returns as soon as the first-page request is recorded or after ten seconds; the
        // assertion that follows catches the timeout and prints every path the server saw.
        idleUntil(() -> paths.stream().anyMatch(p -> p.startsWith(FIRST_PAGE)));
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith(FIRST_PAGE)));
        RecyclerView list = activity.findViewById(R.id.lrv);
        // Waits for the adapter to be attached and filled, since the parsed response reaches the
        // list through the main looper that idleUntil keeps draining.
        idleUntil(() -> list.getAdapter() != null && ((SelfMediaRankAdapter) list.getAdapter()).getData().size() > 0);
        SelfMediaRankAdapter adapter = (SelfMediaRankAdapter) list.getAdapter();
        assertEquals("week header + two creators", 3, adapter.getData().size());
        assertEquals("Gears", adapter.getData().get(2).getAuthorName());
        // Saved before the row check, so the picture is kept even if that assertion fails.
        Screen.save(activity, "19-rank");
        android.view.View gears = list.getLayoutManager().findViewByPosition(2);
        // findViewByPosition returns null for a row that is not laid out, so the null check turns
        // a missing row into an assertion failure; a bottom no greater than the list height means
        // the row is fully inside the list.
        assertTrue("the second creator's row is on screen", gears != null && gears.getHeight() > 0 && gears.getBottom() <= list.getHeight());
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private interface Check { boolean ok(); }

    /**
     * Polls for up to ten seconds of wall time: each round runs main-looper tasks for 100 ms of
     * looper time, tests the condition, then sleeps 50 ms so server threads can answer. On timeout
     * it returns silently and leaves the failure to the caller's assertions.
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
