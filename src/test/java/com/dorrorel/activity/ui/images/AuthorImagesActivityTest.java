/*
 * Opens the author image gallery against a MockWebServer on port 18080 that answers the
 * article-images path with three images and answers 404 for anything else. Setup clears the
 * privacy-protocol flag, marks privacy as authorized, gives the app a native library folder and
 * runs PreInitializeUtil before the server starts. The test waits for the pager to hold three
 * pages and checks that the request carried the intent's id and source. It then moves to the
 * second page and checks that page's notes and the 2/3 counter. Each request the server sees is
 * kept for the find helper.
 */
package com.dorrorel.activity.ui.images;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.basic.PrivacyChecker;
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
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The article gallery loads the article's images and pages through them with their notes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorImagesActivityTest {

    private MockWebServer server;
    /**
     * The dispatcher writes here from the server's threads while the test thread reads, hence a
     * copy-on-write list.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                if (request.getPath().startsWith("/appinterface/Article/images")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"title\":\"Roadster launch\",\"imageList\":["
                            + "{\"imageUrl\":\"http://127.0.0.1:18080/1.jpg\",\"notes\":\"Front view\"},"
                            + "{\"imageUrl\":\"http://127.0.0.1:18080/2.jpg\",\"notes\":\"Cabin\"},"
                            + "{\"imageUrl\":\"http://127.0.0.1:18080/3.jpg\",\"notes\":\"Boot\"}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pagesThroughTheArticleImages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorImagesActivity.class)
                .putExtra(AuthorImagesFragment.KEY_ID, 55L).putExtra(AuthorImagesFragment.KEY_SOURCE, 1);
        AuthorImagesActivity activity = Robolectric.buildActivity(AuthorImagesActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.hvp);
        TextView notes = activity.findViewById(R.id.tv_notes);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The intent's KEY_ID value 55 and KEY_SOURCE value 1 arrive as the pid and type query
        // parameters.
        assertNotNull(find("/appinterface/Article/images?pid=55&type=1"));
        waitUntil(() -> "Front view".contentEquals(notes.getText()));
        assertEquals("Roadster launch", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Passing false jumps to the page without a scroll animation, so no animation frames need
        // to run before the notes change.
        pager.setCurrentItem(1, false);
        waitUntil(() -> "Cabin".contentEquals(notes.getText()));
        // The counter is one-based: page index 1 of three pages reads 2/3.
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tool_bar_title)).getText().toString());
        Screen.save(activity, "13-gallery");
    }

    /**
     * Returns the first recorded request whose path starts with the prefix, or null if none has
     * matched yet.
     */
    private RecordedRequest find(String prefix) {
        for (RecordedRequest r : requests) {
            if (r.getPath().startsWith(prefix)) return r;
        }
        return null;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /**
     * Polls up to 200 times. Each round sleeps 50 ms so network threads can deliver, then runs
     * main-looper work due within 50 ms, about ten seconds in all. The final check fails the test
     * with "timed out" if the condition never held.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
