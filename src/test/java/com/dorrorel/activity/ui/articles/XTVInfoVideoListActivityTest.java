/*
 * Starts the XTV video list activity for video id 42 and polls the view tree until the titles
 * appear. A local MockWebServer answers the video-info and recommended-list requests with fixed
 * JSON. The dispatcher records each request, so the test can then check which paths and query
 * parameters the screen asked for. Titles are found by walking the decor view and laying out each
 * RecyclerView on the way. Polling mixes real sleeps, which give network threads time to deliver,
 * with idling the main looper, which runs the callbacks they post.
 */
package com.dorrorel.activity.ui.articles;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.PreInitializeUtil;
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

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The XTV list opens on the video it was started for and shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XTVInfoVideoListActivityTest {

    /**
     * Started fresh in setUp on port 18080, the same host and port the served video links use. It
     * is shut down in tearDown, so the next test can bind the port again.
     */
    private MockWebServer server;
    /**
     * Written from MockWebServer's dispatch threads and read from the test thread, hence a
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
                String path = request.getPath();
                // Paths are matched by prefix, so query strings such as id=42 do not change which
                // answer is sent. The checks on them are made afterwards through find.
                if (path.startsWith("/appinterface/Xtvinfo/videoList")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"videoInfo\":{\"_id\":42,\"title\":\"Track day in the rain\","
                            + "\"tvLink\":\"http://127.0.0.1:18080/v.mp4\",\"duration\":\"03:10\",\"playCount\":\"12\"}}}");
                }
                if (path.startsWith("/appinterface/Xtvinfo/videoRecommendList")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"lists\":["
                            + "{\"_id\":43,\"title\":\"Rally stage two\",\"tvLink\":\"http://127.0.0.1:18080/v2.mp4\"},"
                            + "{\"_id\":44,\"title\":\"Pit stop drill\",\"tvLink\":\"http://127.0.0.1:18080/v3.mp4\"}]}}");
                }
                // Any other path gets 404 but is still recorded above.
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
    public void showsTheRequestedVideo() throws Exception {
        // 42 matches the _id in the served video info and the id that the request check below
        // expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XTVInfoVideoListActivity.class)
                .putExtra(XTVInfoVideoListFragment.KEY_VIDEO_ID, 42L);
        XTVInfoVideoListActivity activity = Robolectric.buildActivity(XTVInfoVideoListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> shows(root, "Track day in the rain"));
        assertNotNull(find("/appinterface/Xtvinfo/videoList?id=42"));
        // The videos after it follow the requested one.
        waitUntil(() -> shows(root, "Rally stage two"));
        assertTrue(shows(root, "Pit stop drill"));
        // The recommended list is asked for with loadId set to the requested video's id.
        assertNotNull(find("/appinterface/Xtvinfo/videoRecommendList?loadId=42"));
        Screen.save(activity, "12-xtv-list");
    }

    private static boolean shows(View view, String text) {
        // Laid out at 1080x1920 before its children are read, since a RecyclerView adds rows only
        // during layout. Doing this on each call picks up rows that arrived since the last poll.
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        // The match is on the whole text, so a title inside longer text is not found.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the first recorded request whose path, query included, starts with prefix, or null
     * if none does.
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

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 50 ms real sleep, about 10 seconds, each also advancing the main
        // looper by 50 ms. The loop stops as soon as the condition holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Checked once more after the loop, so a condition met in the last round passes and one
        // never met fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
