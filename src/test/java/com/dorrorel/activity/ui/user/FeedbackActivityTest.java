/*
 * Tests feedback against a MockWebServer whose dispatcher logs each request as method, path and
 * body and answers the page list, the type list and the submit. The test types a text and opens
 * the page picker, then forces a layout so the first row can be clicked. It checks that the chosen
 * page enables submit and fetches its types. Finally it submits and reads the last logged submit
 * request for the page, type, user and text.
 */
package com.dorrorel.activity.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Feedback picks a page from the server's list, then sends the text with page, type and user. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private MockWebServer server;
    /**
     * The server's thread fills this list while the test thread reads it, hence the copy-on-write
     * list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        // Runs after nativeLibraryDir is set and before any activity is built.
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // readUtf8 consumes the body, so it is read once here and kept in the log line; a
                // GET logs an empty body.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                if (path.startsWith("/appinterface/Feedback/page")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"p7\",\"feedname\":\"Home\"},"
                            + "{\"id\":\"p8\",\"feedname\":\"Forum\"}]}}");
                }
                if (path.startsWith("/appinterface/Feedback/type")) {
                    // Only one type, t3, is served, so it is the one the submit is expected to
                    // send.
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"t3\",\"feedname\":\"Crash\"}]}}");
                }
                if (path.startsWith("/appinterface/Feedback/index")) {
                    return json("{\"status\":1,\"msg\":\"thanks\"}");
                }
                // Other paths get a 404 but are still logged.
                return new MockResponse().setResponseCode(404);
            }
        });
        // The port is fixed and the server is shut down in tearDown, so the next test can bind the
        // same port.
        server.start(18080);
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void feedbackIsSentForTheChosenPage() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle();
        View submit = activity.findViewById(R.id.btn_submit);
        // The button starts disabled; after the text and the page choice below, it is expected to
        // be enabled.
        assertFalse("nothing to send yet", submit.isEnabled());
        ((EditText) activity.findViewById(com.dorrorel.holder.R.id.et_content)).setText("The app hangs on start");

        activity.findViewById(R.id.et_page).performClick();
        RecyclerView pages = activity.findViewById(R.id.rv);
        waitUntil(() -> pages.getAdapter().getItemCount() == 2);
        assertEquals(2, pages.getAdapter().getItemCount());
        com.dorrorel.activity.ui.user.Screens.save(activity, "70-feedback-pages");
        // The list is measured at 1080 wide and at most 1920 high, then laid out by hand, so that
        // getChildAt(0) returns a row.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pages.layout(0, 0, 1080, pages.getMeasuredHeight());
        View first = pages.getChildAt(0);
        assertNotNull(first);
        (first.getId() == R.id.rl_feedback ? first : first.findViewById(R.id.rl_feedback)).performClick();
        idle();
        assertEquals("Home", ((EditText) activity.findViewById(R.id.et_page)).getText().toString());
        assertTrue(submit.isEnabled());
        // Choosing page p7 fetches the types for that page, with the id sent as catgory.
        waitUntil(() -> has("GET /appinterface/Feedback/type?catgory=p7"));

        submit.performClick();
        waitUntil(activity::isFinishing);
        String sent = null;
        // Keeps the last matching request, in case the submit was sent more than once.
        for (String r : requests) if (r.startsWith("POST /appinterface/Feedback/index")) sent = r;
        assertNotNull(requests.toString(), sent);
        assertTrue(sent, sent.contains("option_type=p7"));
        assertTrue(sent, sent.contains("type=t3"));
        assertTrue(sent, sent.contains("uid=42"));
        // Spaces in the question may be encoded as %20 or as +, so either form is accepted.
        assertTrue(sent, sent.contains("question=The%20app%20hangs%20on%20start") || sent.contains("question=The+app+hangs+on+start"));
        assertTrue("the page closes once sent", activity.isFinishing());
    }

    /**
     * True if any logged request begins with the prefix, which covers both method and path.
     */
    private boolean has(String prefix) {
        for (String r : requests) if (r.startsWith(prefix)) return true;
        return false;
    }

    /**
     * Up to 200 rounds of a 50 ms sleep followed by a looper run, about 10 s. On timeout it simply
     * returns, and the next assert fails.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
