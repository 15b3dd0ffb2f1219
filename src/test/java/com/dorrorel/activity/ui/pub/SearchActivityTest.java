/*
 * Tests the search screen against a MockWebServer that returns three hot words, two results for
 * "wagon", and an empty answer for other search tabs. setUp stores privacy settings and
 * initialises the app before starting the server, and tearDown shuts it down so the fixed port is
 * free again. Each request path is recorded, and waitUntil polls conditions over that list and the
 * view tree while advancing the main looper. One test searches a typed keyword, and the other
 * clicks a hot word that the screen shortens, expecting the search to use the full word.
 */
package com.dorrorel.activity.ui.pub;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The search screen shows the server's hot words, and a submitted keyword is searched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {

    private MockWebServer server;
    /**
     * Written by MockWebServer's threads and read by the test thread, hence a copy-on-write list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The privacy preference and the checker state are set before PreInitializeUtil.init, so
        // init sees them.
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                // "Electricwagon" is long enough to be shortened in the hot word list, which the
                // second test relies on.
                if (path.startsWith("/ver846/search/hotsearch")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hotSearch\":[\"Hatchback\",\"Pickup\",\"Electricwagon\"]}}");
                }
                // This specific prefix is tested before the general search prefix below, which
                // would also match it.
                if (path.startsWith("/ver903/search/all")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"highLightWords\":\"wagon\",\"mixList\":["
                            + "{\"type\":1,\"id\":71,\"title\":\"Wagon buyers guide\",\"putTime\":\"05-01\",\"label\":\"News\",\"hasPic\":0},"
                            + "{\"type\":1,\"id\":72,\"title\":\"Estate or wagon?\",\"putTime\":\"05-02\",\"label\":\"News\",\"hasPic\":0}]}}");
                }
                if (path.startsWith("/ver903/search/")) {
                    // Any other search endpoint gets empty data, so the screen's other requests
                    // succeed without adding results.
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{}}");
                }
                // Unknown paths get a 404 but stay in the recorded list.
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
    public void hotWordsShowAndAKeywordIsSearched() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ViewGroup hot = activity.findViewById(R.id.fbl_hot);
        waitUntil(() -> shows(hot, "Hatchback"));
        assertTrue(shows(hot, "Pickup"));

        EditText input = activity.findViewById(R.id.et_sv_search);
        input.setText("wagon");
        // Simulates the keyboard's search action on the input, as pressing search on a soft
        // keyboard would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search counts as done once a request carries content=wagon.
        waitUntil(() -> searched("wagon"));
        assertTrue(activity.findViewById(R.id.ll_search_result).getVisibility() == View.VISIBLE);
        View results = activity.findViewById(R.id.ll_search_result);
        waitUntil(() -> shows(results, "Wagon buyers guide"));
        assertTrue(shows(results, "Estate or wagon?"));
        Screen.save(activity, "15-search");
    }

    @Test
    public void aLongHotWordShowsShortenedButSearchesInFull() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ViewGroup hot = activity.findViewById(R.id.fbl_hot);
        // Hatchback (9 letters) and Pickup are shown whole, while Electricwagon (13 letters) shows
        // its first 10 letters and an ellipsis.
        waitUntil(() -> shows(hot, "Electricwa\u2026"));

        // The third chip, matching the third hot word in the server's order.
        TextView chip = (TextView) hot.getChildAt(2);
        assertEquals("Electricwa\u2026", chip.getText().toString());
        chip.performClick();
        // The request must carry the full word, not the shortened chip text.
        waitUntil(() -> searched("Electricwagon"));
    }

    private boolean searched(String keyword) {
        for (String p : paths) {
            // Matches any search endpoint, so the check passes whichever tab's request carries the
            // keyword.
            if (p.startsWith("/ver903/search/") && p.contains("content=" + keyword)) return true;
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        // Compares the trimmed text exactly, so a view showing "wagon" does not match "Wagon
        // buyers guide".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString().trim())) return true;
        // Walks the whole subtree depth first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /**
     * Up to 200 rounds, each sleeping 50 ms for network threads and advancing the looper's clock
     * by 50 ms, about 10 seconds in all.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Advancing the clock also runs main-thread tasks posted with a delay, which plain
            // idling would leave waiting.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Checks once more after the loop, so a condition still false after the last round fails
        // with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
