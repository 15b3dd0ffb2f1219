/*
 * Opens the comment gallery the way an article does, through navigateImagesWithComment, then
 * captures the started intent and builds the activity from it. A MockWebServer on port 18080
 * serves the image list with a pid per picture, a comment count for pids 501 and 502, a generated
 * image for any .jpg path, and 404 otherwise. One test checks that the first picture's count is
 * requested, shows, and opens comments carrying the article id. The other pages to the second
 * picture and checks the short form of its large count. Both tests use the same polling helper and
 * keep each request for lookup.
 */
package com.dorrorel.activity.ui.images;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.view.View;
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
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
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
import static org.robolectric.Shadows.shadowOf;

/** The gallery as an article opens it: the images load, the shown picture's comment count shows and opens its comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentImagesActivityTest {

    private MockWebServer server;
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
                    // Each image carries a pid; as the assertion on pid=501 shows, the screen
                    // sends it with newsId when it asks for that picture's comment count.
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"title\":\"Roadster launch\",\"imageList\":["
                            + "{\"pid\":501,\"imageUrl\":\"http://127.0.0.1:18080/1.jpg\",\"notes\":\"Front view\"},"
                            + "{\"pid\":502,\"imageUrl\":\"http://127.0.0.1:18080/2.jpg\",\"notes\":\"Cabin\"},"
                            + "{\"pid\":503,\"imageUrl\":\"http://127.0.0.1:18080/3.jpg\",\"notes\":\"Boot\"}]}}");
                }
                if (request.getPath().startsWith("/appinterface/Image/comments?newsId=55&pid=501")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"commentCount\":12}}");
                }
                if (request.getPath().startsWith("/appinterface/Image/comments?newsId=55&pid=502")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"commentCount\":123456}}");
                }
                // Any .jpg path gets the bytes from Screen.picture for the given color, labelled
                // as PNG.
                if (request.getPath().endsWith(".jpg")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(Screen.picture(0xFF3F7FBF)));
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
    public void galleryShowsTheImagesAndEachImagesCommentCountWhichOpensItsComments() throws Exception {
        // As an article's picture row opens it: comments counted per picture.
        Application app = RuntimeEnvironment.getApplication();
        ImagePathsKt.navigateImagesWithComment(app, 55L, null);
        Intent intent = null;
        // Polls up to 100 times at 20 ms, about two seconds, for the activity start that the
        // navigation call makes on the application, idling the main looper between checks.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(CommentImagesActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so its extras come from
        // navigateImagesWithComment, not from the test.
        CommentImagesActivity activity = Robolectric.buildActivity(CommentImagesActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.hvp);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        TextView count = activity.findViewById(R.id.tv_comment_count);
        // Waiting for the count to become visible lets its request be answered before the text is
        // read.
        waitUntil(() -> count.getVisibility() == View.VISIBLE);
        assertNotNull("the shown picture's count is asked", find("/appinterface/Image/comments?newsId=55&pid=501"));
        assertEquals("12", count.getText().toString());
        Screen.save(activity, "13-gallery-comments");

        // The count opens that picture's comments.
        activity.findViewById(R.id.view_comment).performClick();
        Intent comments = null;
        for (int i = 0; i < 100 && comments == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            comments = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the count opens the comments", comments);
        // The comments screen gets the article id 55 under "id", not the picture's pid 501.
        assertEquals(55L, comments.getLongExtra("id", 0));
    }

    @Test
    public void aCountOverOneHundredThousandShowsInWan() throws Exception {
        // 123456 comments read 12.3万, not a tenth of that.
        Application app = RuntimeEnvironment.getApplication();
        ImagePathsKt.navigateImagesWithComment(app, 55L, null);
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        CommentImagesActivity activity = Robolectric.buildActivity(CommentImagesActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.hvp);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        TextView count = activity.findViewById(R.id.tv_comment_count);
        // Waiting first for the first picture's 12 makes sure the later change comes from paging,
        // not from the first answer arriving late.
        waitUntil(() -> "12".contentEquals(count.getText()));
        // Moving to page 1 makes the screen ask for pid 502, which answers 123456.
        pager.setCurrentItem(1);
        waitUntil(() -> !"12".contentEquals(count.getText()));
        // 123456 divided by 10000 is 12.3456, which shows with one decimal as 12.3 followed by 万.
        assertEquals("12.3万", count.getText().toString());
    }

    /**
     * Returns the first recorded request whose path starts with the prefix, or null.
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
     * Up to 200 rounds of a 50 ms sleep plus 50 ms of main-looper work, then fails with "timed
     * out" if the condition still does not hold.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
