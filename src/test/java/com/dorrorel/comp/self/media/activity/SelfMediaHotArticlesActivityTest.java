/*
 * Runs the hot-articles screen against a MockWebServer whose dispatcher records every path and
 * answers only the week-hot path, with two articles. The test sets a preference and the native
 * library folder, initialises the app and builds the screen. It then idles until the list holds
 * two items before checking the request, the count and the title bar's position above the list.
 */
package com.dorrorel.comp.self.media.activity;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.comp.self.media.R;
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

/** The creators' hot articles: the week's hot articles are asked for and listed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfMediaHotArticlesActivityTest {

    /**
     * Matched by prefix, so a request must start with this path and these two query parameters, in
     * this order, to get the articles.
     */
    private static final String WEEK = "/feed/media/mediaWeekHot?page=1&CACHEQUERY=false";

    private MockWebServer server;
    /**
     * Written from the server's dispatch thread and read from the test thread, so a copy-on-write
     * list is used.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith(WEEK)) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"list\":["
                            + "{\"type\":17,\"id\":21,\"title\":\"Ten road trips\"},{\"type\":17,\"id\":22,\"title\":\"Tyre care\"}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void theWeeksHotArticlesAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);

        FragmentActivity activity = Robolectric.buildActivity(SelfMediaHotArticlesActivity.class,
                new Intent(app, SelfMediaHotArticlesActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        // Waits for exactly two items; if they never come, idleUntil returns after ten seconds and
        // the assertions below report it.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The assertion message shows every recorded path if the week-hot request was never made.
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith(WEEK)));
        assertEquals(2, list.getAdapter().getItemCount());
        Screen.save(activity, "19-hot-articles");
        android.view.View bar = activity.findViewById(R.id.tool_bar);
        int[] barAt = new int[2], listAt = new int[2];
        bar.getLocationInWindow(barAt);
        list.getLocationInWindow(listAt);
        // In window coordinates the bar's bottom, its top plus its height, must not lie below the
        // list's top. For example, a bar at 0 with height 56 needs the list at 56 or lower. A
        // zero-height list fails.
        assertTrue("the title bar sits above the list", barAt[1] + bar.getHeight() <= listAt[1] && list.getHeight() > 0);
    }

    /**
     * Sets a JSON content type with UTF-8 on every answer it builds.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private interface Check { boolean ok(); }

    /**
     * Each round runs 100 ms of main-looper time, checks the condition, then sleeps 50 ms of real
     * time. The ten-second deadline is measured with System.nanoTime, and on timeout the method
     * returns without failing.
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
