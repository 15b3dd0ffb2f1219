/*
 * Checks SelfMediaDetailActivity in two steps. First, with a link template stored in preferences
 * and id 42 in the intent, the page's WebView must have loaded the template with {$id} replaced by
 * 42. Then a click on the reply button must lead to a comment-list request for id 42 and a
 * two-item comments list. A MockWebServer on port 18080 answers only that comment request, returns
 * 404 otherwise, and records every path in a list the waits read. A recursive helper finds the
 * WebView inside the page container.
 */
package com.dorrorel.comp.self.media.detail;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.webkit.WebView;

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
import static org.robolectric.Shadows.shadowOf;

/** A self-media article opens its page from the stored link template, and its comments page loads the comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfMediaDetailActivityTest {

    /**
     * The id in this path matches the id extra passed to the activity; a request with another id
     * or a later offset gets 404.
     */
    private static final String COMMENTS = "/media/Comment/getStepCommentList?id=42&offset=0";

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith(COMMENTS)) {
                    // hasMore is false and the list has two comments, so the comments list should
                    // end with exactly two items, as asserted below.
                    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                            .setBody("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":false,\"list\":["
                                    + "{\"commentId\":7,\"content\":\"Great test\",\"userId\":3,\"userName\":\"Ann\",\"icon\":\"\","
                                    + "\"time\":\"05-01\",\"isSupport\":false,\"praiseCount\":2,\"is_vip\":false,\"status\":0,\"childNum\":0},"
                                    + "{\"commentId\":8,\"content\":\"Nice photos\",\"userId\":4,\"userName\":\"Bo\",\"icon\":\"\","
                                    + "\"time\":\"05-02\",\"isSupport\":false,\"praiseCount\":0,\"is_vip\":false,\"status\":0,\"childNum\":0}]}}");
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
    public void articlePageAndCommentsLoadForTheId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        SharePreferenceUtil.setValue(app, "self_media_detail_url", "http://127.0.0.1:18080/media/{$id}.html");

        FragmentActivity activity = Robolectric.buildActivity(SelfMediaDetailActivity.class,
                new Intent(app, SelfMediaDetailActivity.class).putExtra("id", 42L)).setup().get();
        // The WebView can sit at any depth under self_media_page_content, so find walks the tree;
        // if there is none, it returns null and shadowOf fails.
        WebView page = find(activity.findViewById(R.id.self_media_page_content), WebView.class);
        // getLastLoadedUrl is Robolectric's record of the last loadUrl, so no page is actually
        // fetched; startsWith allows anything after the path, and the message shows the URL that
        // was loaded.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("http://127.0.0.1:18080/media/42.html"));

        // The comment button turns to the comments page, which loads them the first time it shows.
        activity.findViewById(R.id.self_media_detail_aciv_reply).performClick();
        // On a ten-second timeout, the next assertion fails and prints every recorded path.
        idleUntil(() -> paths.stream().anyMatch(p -> p.startsWith(COMMENTS)));
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith(COMMENTS)));
        RecyclerView comments = activity.findViewById(R.id.self_media_vsmrv_reply_list);
        // The null check covers an adapter that is attached only after the comments page is first
        // shown.
        idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        assertEquals(2, comments.getAdapter().getItemCount());
        Screen.save(activity, "18-self-media-comments");
    }

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * type, or null when the tree has none.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private interface Check { boolean ok(); }

    /**
     * Runs the main looper in 100 ms steps with 50 ms sleeps for up to ten seconds, returning
     * early once the check holds and silently on timeout.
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
