/*
 * Robolectric tests of the stance article page against a MockWebServer on port 18080 that answers
 * the detail and vote paths. Each test opens the page for id 77, waits until the title from the
 * detail reply shows, then taps one side's bar. The dispatcher records every request into a shared
 * list that find searches. The voteRefused flag switches the vote reply from accepted to refused.
 * waitUntil alternates sleeping with running the main looper, so replies handled off the main
 * thread reach the views.
 */
package com.dorrorel.activity.ui.articles;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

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
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A stance article shows its two sides; a tap on one side posts the vote and locks both bars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleXAttitudeDetailActivityTest {

    /**
     * Created and started anew in each setUp and shut down in each tearDown.
     */
    private MockWebServer server;
    /**
     * Written by the server's dispatch thread and read by the test thread, hence a copy-on-write
     * list.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Set by a test before the page opens and read on the dispatch thread, so it is volatile to be
     * seen there.
     */
    private volatile boolean voteRefused;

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
                // Every request is recorded before matching, including those answered with 404.
                requests.add(request);
                String path = request.getPath();
                if (path.startsWith("/appinterface/Article/attitudeDetail")) {
                    // 30 for the positive side and 70 for the negative; the French-locale test
                    // relies on these numbers to compare bar widths.
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"info\":{\"xid\":77,\"title\":\"Diesel or petrol?\","
                            + "\"content\":\"Which engine wins\",\"attitude\":0,\"positiveSide\":30,\"negativeSide\":70,"
                            + "\"positiveSideTitle\":\"Diesel\",\"negativeSideTitle\":\"Petrol\",\"commentCount\":0},"
                            + "\"topComment\":[]}}");
                }
                // This refused check must come before the general vote branch, which would
                // otherwise answer every vote. errorCode 0 marks the refusal and 1 an accepted
                // vote.
                if (path.startsWith("/appinterface/Article/attitudeVote") && voteRefused) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":0,\"message\":\"closed\"}}");
                }
                if (path.startsWith("/appinterface/Article/attitudeVote")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"positiveSide\":31,\"negativeSide\":70}}");
                }
                // Any other path gets 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        // A fixed port: tearDown must shut the server down, or the next setUp cannot bind the port
        // again.
        server.start(18080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void voteOnTheDiesel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleXAttitudeDetailActivity.class)
                .putExtra(ArticleXAttitudeDetailFragment.KEY_ID, 77L);
        ArticleXAttitudeDetailActivity activity = Robolectric.buildActivity(ArticleXAttitudeDetailActivity.class, intent).setup().get();
        waitUntil(() -> "Diesel or petrol?".contentEquals(((TextView) activity.findViewById(R.id.tv_title)).getText()));
        assertTrue(find("/appinterface/Article/attitudeDetail?xid=77") != null);
        assertEquals("Diesel", ((TextView) activity.findViewById(R.id.tv_positive_attitude)).getText().toString());
        Screen.save(activity, "14-stance");

        // Tapping the positive bar sends the vote. The bar turning disabled is the sign that the
        // accepted reply was handled.
        activity.findViewById(R.id.rl_positive_progress).performClick();
        waitUntil(() -> !activity.findViewById(R.id.rl_positive_progress).isEnabled());
        RecordedRequest vote = find("/appinterface/Article/attitudeVote");
        assertEquals("POST", vote.getMethod());
        String body = vote.getBody().readUtf8();
        // type=1 marks the positive side in the form body.
        assertTrue(body, body.contains("xid=77") && body.contains("type=1"));
        assertFalse(activity.findViewById(R.id.rl_opposition_progress).isEnabled());
    }

    @Test
    public void aRefusedVoteLeavesBothSidesOpen() throws Exception {
        voteRefused = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleXAttitudeDetailActivity.class)
                .putExtra(ArticleXAttitudeDetailFragment.KEY_ID, 77L);
        ArticleXAttitudeDetailActivity activity = Robolectric.buildActivity(ArticleXAttitudeDetailActivity.class, intent).setup().get();
        waitUntil(() -> "Diesel or petrol?".contentEquals(((TextView) activity.findViewById(R.id.tv_title)).getText()));

        activity.findViewById(R.id.rl_opposition_progress).performClick();
        // Right after the tap, before any looper idling, the other bar already takes no clicks, so
        // a second vote cannot start while the first is in flight.
        assertFalse("no second tap while the vote is sent", activity.findViewById(R.id.rl_positive_progress).isClickable());
        // The bar becoming clickable again means the refused reply has been handled.
        waitUntil(() -> activity.findViewById(R.id.rl_positive_progress).isClickable());
        assertTrue(find("/appinterface/Article/attitudeVote") != null);
        // After a refused vote both bars stay enabled, unlike after an accepted one.
        assertTrue(activity.findViewById(R.id.rl_positive_progress).isEnabled());
        assertTrue(activity.findViewById(R.id.rl_opposition_progress).isEnabled());
    }

    @Test
    public void theVoteBarsAreSizedOnAFrenchDevice() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE); // a percent reads "70 %" here
        // Restoring the default in finally keeps the French locale out of later tests, even when a
        // wait times out.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleXAttitudeDetailActivity.class)
                    .putExtra(ArticleXAttitudeDetailFragment.KEY_ID, 77L);
            ArticleXAttitudeDetailActivity activity = Robolectric.buildActivity(ArticleXAttitudeDetailActivity.class, intent).setup().get();
            waitUntil(() -> "Diesel or petrol?".contentEquals(((TextView) activity.findViewById(R.id.tv_title)).getText()));
            // 70 votes against 30: the opposition bar is the wider one.
            waitUntil(() -> activity.findViewById(R.id.rl_opposition_progress).getLayoutParams().width
                    > activity.findViewById(R.id.rl_positive_progress).getLayoutParams().width);
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * Returns the earliest recorded request whose path, query included, starts with the prefix, or
     * null.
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
     * At most 200 rounds, each sleeping 50 ms so the server thread can reply, then running 50 ms
     * of main-looper work. That is about 10 s of real sleep before giving up.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Checked once more after the loop, so a condition that never held fails the test.
        assertTrue("timed out", done.getAsBoolean());
    }
}
