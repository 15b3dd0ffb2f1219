/*
 * Runs the road-book plan page inside FragmentContainerActivity against a local MockWebServer and
 * checks what the page shows. The dispatcher records each requested path and answers the two
 * detail paths with canned plans; one of those plans has a map list that holds an empty point
 * list. Each test opens the page for one id and pumps the main looper through idleUntil until the
 * fetched plan is bound. It then checks the summary text, the tab count and the day-list count.
 * The server is started before each test and shut down after it.
 */
package com.dorrorel.activity.ui.travel.plandetails;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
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

/** Route plan: the road-book's plan is fetched by its id and shown as trip summary, day tabs and day list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TravelPlanDetailsFragmentTest {

    /**
     * Matched with startsWith, so a path with more query parameters after the id still matches,
     * and a longer id such as rbId=80 also starts with this prefix.
     */
    private static final String DETAIL = "/bbs/travels/roadBookDetail?rbId=8";
    private static final String DETAIL_NO_POINTS = "/bbs/travels/roadBookDetail?rbId=9";

    private MockWebServer server;
    /**
     * The server's dispatch thread writes this list while the test thread reads it, hence a
     * copy-on-write list that can be iterated while a request is being added.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                // Checked before DETAIL. Both answers have status 1 and two type-3 days, which the
                // tests expect as two tabs and three list rows; this one's mapList holds a single
                // map whose point list is empty.
                if (request.getPath().startsWith(DETAIL_NO_POINTS)) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"rbId\":9,\"title\":\"Lake tour\",\"tripInfo\":\"2 days, 180 km\","
                            + "\"mapList\":[{\"list\":[]}],\"roadBookList\":["
                            + "{\"type\":3,\"title\":\"Day 1\",\"startAddress\":\"Town\",\"stopAddress\":\"Lake\",\"poiList\":[],\"allList\":[]},"
                            + "{\"type\":3,\"title\":\"Day 2\",\"startAddress\":\"Lake\",\"stopAddress\":\"Town\",\"poiList\":[],\"allList\":[]}]}}");
                }
                if (request.getPath().startsWith(DETAIL)) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"rbId\":8,\"title\":\"Coast loop\",\"tripInfo\":\"3 days, 620 km\","
                            + "\"mapList\":[],\"roadBookList\":["
                            + "{\"type\":3,\"title\":\"Day 1\",\"startAddress\":\"Port\",\"stopAddress\":\"Cliffs\",\"poiList\":[],\"allList\":[]},"
                            + "{\"type\":3,\"title\":\"Day 2\",\"startAddress\":\"Cliffs\",\"stopAddress\":\"Bay\",\"poiList\":[],\"allList\":[]}]}}");
                }
                // Any other path gets a 404 but is still recorded in paths, which the assertion
                // messages print.
                return new MockResponse().setResponseCode(404);
            }
        });
        // The port is fixed, so each server must be shut down in stopServer before the next test
        // binds the same port.
        server.start(18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void planShowsTripSummaryAndDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);

        // As TravelPlanDetailsFragment.open builds it: the container with the fragment's name and the road-book id.
        Intent intent = new Intent(app, FragmentContainerActivity.class)
                .putExtra("class_name", TravelPlanDetailsFragment.class.getName())
                .putExtra(TravelPlanDetailsFragment.KEY_ID, 8);
        // setup() takes the activity through create, start and resume. The fragment's answer is
        // only seen after the looper is pumped below.
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        TextView route = activity.findViewById(R.id.tv_route_desc);
        // Waits for the served tripInfo to reach the summary view; contentEquals is used because
        // getText returns a CharSequence.
        idleUntil(() -> "3 days, 620 km".contentEquals(route.getText()));
        // The message prints every recorded path, so a wrong or missing request shows up in the
        // failure.
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith(DETAIL)));
        assertEquals("3 days, 620 km", route.getText().toString());

        RecyclerView tabs = activity.findViewById(R.id.rv_tab_list);
        // Two tabs, one for each of the two roadBookList entries.
        assertEquals(2, tabs.getAdapter().getItemCount());
        RecyclerView days = activity.findViewById(R.id.rv_list);
        assertEquals("header + two days", 3, days.getAdapter().getItemCount());
        Screen.save(activity, "22-plan");
    }

    @Test
    public void planWhoseMapHasNoPointsStillShowsItsDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);

        Intent intent = new Intent(app, FragmentContainerActivity.class)
                .putExtra("class_name", TravelPlanDetailsFragment.class.getName())
                .putExtra(TravelPlanDetailsFragment.KEY_ID, 9);
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        RecyclerView days = activity.findViewById(R.id.rv_list);
        // Waits on both the request and the bound rows, because the summary and tab checks below
        // read the views without any further waiting.
        idleUntil(() -> paths.stream().anyMatch(p -> p.startsWith(DETAIL_NO_POINTS)) && days.getAdapter().getItemCount() == 3);
        assertEquals("2 days, 180 km", ((TextView) activity.findViewById(R.id.tv_route_desc)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_tab_list)).getAdapter().getItemCount());
        assertEquals("header + two days", 3, days.getAdapter().getItemCount());
    }

    private static MockResponse json(String body) {
        // Each canned body is sent with a JSON content type and a UTF-8 charset.
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /**
     * Lets idleUntil take a lambda over the activity's views.
     */
    private interface Check { boolean ok(); }

    /**
     * Polls for up to 10 s of wall time. Each round runs 100 ms of main-looper tasks, checks the
     * condition, then sleeps 50 ms so work on other threads can deliver. On timeout it returns
     * quietly and the caller's asserts report the failure.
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
