/*
 * Checks the destination search screen against a MockWebServer on a fixed port. The server's
 * dispatcher answers the destinations path with one hot city and two provinces, and answers 404 to
 * everything else, and to every path once down is set. open prepares the app as at start-up and
 * builds the activity. idleUntil then idles the main looper until the fragment's adapter or the
 * failure state appears. The tests then read the left and right adapters, the recent-city rows and
 * the failure view.
 */
package com.dorrorel.activity.ui.travel.destination;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.widget.TextView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.travel.destination.adapter.TravelSearchLeftAdapter;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Road-book destinations: the search screen lists the provinces with the hot cities in front, shows the hot
 * cities first and a province's cities once it is picked; a failed load shows the failure view's words.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TravelSearchActivityTest {

    /**
     * Requests are matched by prefix, so a path with more query parameters after CACHEQUERY=false
     * still gets the canned answer.
     */
    private static final String DESTINATIONS = "/bbs/travels/destinationsearch?CACHEQUERY=false";

    private MockWebServer server;
    /**
     * Paths are added from the server's threads while the test thread reads them, hence a
     * copy-on-write list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * The test thread sets this flag and the dispatcher reads it on another thread, so volatile
     * makes the write visible there.
     */
    private volatile boolean down;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                // One hot city, Harbor Town, then North with Pine Ridge and Cold Bay, and South
                // with Palm Cove. The tests count on three left rows and on North having two
                // cities.
                if (!down && request.getPath().startsWith(DESTINATIONS)) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"current_position\":0,"
                            + "\"hots\":[{\"cityId\":1,\"cityName\":\"Harbor Town\",\"cityImg\":\"\"}],"
                            + "\"list\":[{\"provinceId\":10,\"provinceName\":\"North\",\"citys\":["
                            + "{\"cityId\":11,\"cityName\":\"Pine Ridge\",\"cityImg\":\"\"},{\"cityId\":12,\"cityName\":\"Cold Bay\",\"cityImg\":\"\"}]},"
                            + "{\"provinceId\":20,\"provinceName\":\"South\",\"citys\":[{\"cityId\":21,\"cityName\":\"Palm Cove\",\"cityImg\":\"\"}]}]}}");
                }
                // Any other path, and every path while down is true, gets a 404, which the failure
                // test relies on.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Started on a fixed port rather than a free one, before any activity is built.
        server.start(18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void destinationsListProvincesAfterTheHotCities() throws Exception {
        TravelSearchActivity activity = open();
        TravelSearchFragment fragment = (TravelSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The adapter is set only once the destinations answer has arrived, so this also waits for
        // the request.
        idleUntil(() -> fragment.getMLeftAdapter() != null);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith(DESTINATIONS)));

        TravelSearchLeftAdapter left = fragment.getMLeftAdapter();
        // Three left rows: a hot-city row in front, carrying province id -1, then North and South
        // in the order sent.
        assertEquals("hot cities, North, South", 3, left.getData().size());
        assertEquals(-1, left.getData().get(0).getProvinceId());
        // Before any province is picked, the right list shows the hot cities.
        assertEquals("Harbor Town", fragment.getMRightAdapter().getData().get(0).getCityName());
        Screen.save(activity, "21-destinations");
        // Compares positions in the window. The label's bottom edge must be at or above the top of
        // the city list, and the first city row must be laid out with a height.
        android.view.View label = activity.findViewById(R.id.tv_title), cities = activity.findViewById(R.id.rv_right);
        int[] labelAt = new int[2], citiesAt = new int[2];
        label.getLocationInWindow(labelAt);
        cities.getLocationInWindow(citiesAt);
        assertTrue("热门城市 sits above its cities, which show", labelAt[1] + label.getHeight() <= citiesAt[1]
                && ((androidx.recyclerview.widget.RecyclerView) cities).getLayoutManager().findViewByPosition(0).getHeight() > 0);

        // Picking left row 1, North, swaps the right list to North's two cities in the order sent,
        // with Cold Bay second.
        fragment.onCitySelect(1, left.getItem(1));
        ShadowLooper.idleMainLooper();
        assertEquals(2, fragment.getMRightAdapter().getData().size());
        assertEquals("Cold Bay", fragment.getMRightAdapter().getData().get(1).getCityName());
    }

    @Test
    public void recentCitiesShowOnlyWhatWasOpenedSinceClearing() throws Exception {
        TravelSearchActivity activity = open();
        TravelSearchFragment fragment = (TravelSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        idleUntil(() -> fragment.getMLeftAdapter() != null);
        // Three visited cities are recorded, and onSupportVisible re-reads them, so the third
        // recent row tv_r3 shows.
        TravelDestUtilKt.addTravelPrint(11, 2, "", "Pine Ridge");
        TravelDestUtilKt.addTravelPrint(12, 2, "", "Cold Bay");
        TravelDestUtilKt.addTravelPrint(21, 2, "", "Palm Cove");
        fragment.onSupportVisible();
        assertTrue(activity.findViewById(R.id.tv_r3).isShown());

        // After clearing, opening the first right-hand city (Harbor Town) leaves one record. tv_r1
        // shows it, while tv_r2 and tv_r3 stay hidden.
        activity.findViewById(R.id.tv_clear).performClick();
        fragment.onLocationClick(0, fragment.getMRightAdapter().getData().get(0));
        fragment.onSupportVisible();
        ShadowLooper.idleMainLooper();
        // idleMainLooper is run first, so posted view updates land before the rows are read.
        assertEquals("Harbor Town", ((TextView) activity.findViewById(R.id.tv_r1)).getText().toString());
        assertFalse("the cleared records stay hidden", activity.findViewById(R.id.tv_r2).isShown());
        assertFalse(activity.findViewById(R.id.tv_r3).isShown());
    }

    @Test
    public void aFailedLoadShowsItsFailureView() throws Exception {
        // Set before open, so even the first destinations request gets a 404.
        down = true;
        TravelSearchActivity activity = open();
        MultiStateLayout state = activity.findViewById(R.id.msv);
        // The wait stops early once the layout reaches the failure state. The assertion after it
        // is what fails if the state never does.
        idleUntil(() -> state.getState() == MultiStateLayout.STATE_FAILURE);
        assertEquals(MultiStateLayout.STATE_FAILURE, state.getState());
        Screen.save(activity, "21-destinations-failure");
        // The failure view's own text view must carry the retry string and be laid out with a
        // height.
        TextView words = state.getFailureView().findViewById(R.id.tv);
        assertEquals(activity.getString(R.string.text_click_to_retry), words.getText().toString());
        assertTrue(words.isShown() && words.getHeight() > 0);
    }

    private static TravelSearchActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        // init runs after the native library folder is set and before the activity is built.
        new PreInitializeUtil().init(app);

        return Robolectric.buildActivity(TravelSearchActivity.class, new Intent(app, TravelSearchActivity.class)).setup().get();
    }

    /**
     * Every canned answer is marked as UTF-8 JSON.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private interface Check { boolean ok(); }

    /**
     * Returns as soon as the check passes, or quietly after about 10 seconds; each caller asserts
     * afterwards. Each round idles 100 ms of looper time, then sleeps 50 ms of real time so the
     * server threads can answer.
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
