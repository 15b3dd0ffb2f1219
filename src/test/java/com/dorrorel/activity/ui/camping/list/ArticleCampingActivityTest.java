/*
 * Opens the camping list screen against a local MockWebServer that logs every path. The first test
 * checks the first-page request and that the adapter holds a brand row plus two entries. The
 * second test sets the empty flag before opening and expects the MultiStateLayout to show its
 * empty view with visible text. open prepares the application each time and confirms the activity
 * resolves, and idleUntil drives every wait.
 */
package com.dorrorel.activity.ui.camping.list;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Camping: the list screen asks for the first page and shows the brand row and the camping entries, or its empty view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleCampingActivityTest {

    private MockWebServer server;
    /**
     * Paths are added on server threads and read on the test thread, hence a copy-on-write list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * Set by the test thread and read in the dispatcher on a server thread, so it is volatile for
     * the write to be seen there.
     */
    private volatile boolean empty;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                // With the flag set, every getlists request gets an empty brand and entry list,
                // cache query or not.
                if (empty && request.getPath().startsWith("/bbs/camping/getlists")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"brand\":[],\"list\":[]}}");
                }
                // Otherwise only the network query, CACHEQUERY=false, gets content: one brand and
                // two entries.
                if (request.getPath().startsWith("/bbs/camping/getlists") && request.getPath().contains("CACHEQUERY=false")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,"
                            + "\"brand\":[{\"title\":\"Lakeside\",\"bid\":4,\"imageUrl\":[]}],"
                            + "\"list\":[{\"title_left\":\"Pine camp\",\"title_right\":\"2 km\",\"display_type\":1,\"img_num\":1},"
                            + "{\"title_left\":\"Dune camp\",\"title_right\":\"9 km\",\"display_type\":1,\"img_num\":1}]}}");
                }
                // Every other path gets 404, including getlists without CACHEQUERY=false.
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
    public void campingListShowsBrandsAndEntries() throws Exception {
        FragmentActivity activity = open();
        // idleUntil returns silently on timeout, so the same condition is asserted next, with the
        // logged paths as the message.
        idleUntil(() -> paths.stream().anyMatch(p -> p.startsWith("/bbs/camping/getlists?offset=0&limit=10&CACHEQUERY=false")));
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/bbs/camping/getlists?offset=0&limit=10&CACHEQUERY=false")));
        RecyclerView list = activity.findViewById(com.dorrorel.activity.R.id.rv);
        // The wait ends at more than one row, and the assert then requires exactly three: the
        // brand row plus two camping entries.
        idleUntil(() -> list.getAdapter() != null && ((ArticleCampingAdapter) list.getAdapter()).getData().size() > 1);
        assertEquals("brand row + two camping rows", 3, ((ArticleCampingAdapter) list.getAdapter()).getData().size());
        Screen.save(activity, "24-camping");
    }

    @Test
    public void anEmptyListShowsItsEmptyView() throws Exception {
        empty = true;
        FragmentActivity activity = open();
        MultiStateLayout state = activity.findViewById(com.dorrorel.activity.R.id.msl);
        // Waits up to ten seconds for the layout to switch to its empty state.
        idleUntil(() -> state.getState() == MultiStateLayout.STATE_EMPTY);
        assertEquals(MultiStateLayout.STATE_EMPTY, state.getState());
        Screen.save(activity, "24-camping-empty");
        TextView words = (TextView) ((ViewGroup) state.getEmptyView()).getChildAt(0);
        assertEquals("暂无内容", words.getText().toString());
        // isShown and a height above 0 show that the empty text is laid out and visible, not only
        // present in the tree.
        assertTrue(words.isShown() && words.getHeight() > 0);
    }

    private static FragmentActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);

        Intent open = new Intent(app, ArticleCampingActivity.class);
        // resolveActivity returns null when no declared activity matches, so this fails if the
        // screen is missing from the manifest.
        assertNotNull("the route's screen is declared", open.resolveActivity(app.getPackageManager()));
        return Robolectric.buildActivity(ArticleCampingActivity.class, open).setup().get();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private interface Check { boolean ok(); }

    /**
     * Advances the main looper by 100 ms, checks, then sleeps 50 ms so network threads can run. It
     * stops after ten seconds of wall-clock time without failing.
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
