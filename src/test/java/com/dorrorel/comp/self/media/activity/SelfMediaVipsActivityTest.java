/*
 * Drives SelfMediaVipsActivity against a MockWebServer that answers two requests. The all-fields
 * request gets a two-entry field list and two creators, and the field-4 request gets one creator.
 * The test waits until both RecyclerViews show two items, then clicks the second field row. It
 * then waits for the field-4 request and a one-item creator list, and checks that the field list
 * keeps its two entries. Every request path is recorded in a thread-safe list that the waits and
 * asserts read.
 */
package com.dorrorel.comp.self.media.activity;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;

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

/** The creators' VIPs: the list of all fields is shown with its field names, and picking a field loads its creators. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfMediaVipsActivityTest {

    /**
     * classId 0 is the id the served fieldList gives All, and 4 the id it gives Cars, so clicking
     * Cars must produce the second path.
     */
    private static final String ALL = "/media/media/hotShot?page=1&classId=0&CACHEQUERY=false";
    private static final String CARS = "/media/media/hotShot?page=1&classId=4&CACHEQUERY=false";

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith(ALL)) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,"
                            + "\"fieldList\":[{\"classId\":0,\"className\":\"All\"},{\"classId\":4,\"className\":\"Cars\"}],"
                            + "\"list\":[" + vip(11, "Wheels") + "," + vip(12, "Gears") + "]}}");
                }
                if (path.startsWith(CARS)) {
                    // fieldList is empty here, so if this response replaced the field list, the
                    // final check that two fields remain would fail.
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"fieldList\":[],\"list\":[" + vip(13, "Torque") + "]}}");
                }
                // Unknown requests get 404 and stay listed in paths for the failure message.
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
    public void vipsAreListedAndAFieldShowsItsOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);

        FragmentActivity activity = Robolectric.buildActivity(SelfMediaVipsActivity.class,
                new Intent(app, SelfMediaVipsActivity.class)).setup().get();
        RecyclerView vips = activity.findViewById(R.id.rv);
        RecyclerView fields = activity.findViewById(R.id.rec_left);
        // Both adapters are read without null checks, so they must be attached during setup; a
        // missing adapter throws instead of waiting out the ten seconds.
        idleUntil(() -> vips.getAdapter().getItemCount() == 2 && fields.getAdapter().getItemCount() == 2);
        assertEquals(2, vips.getAdapter().getItemCount());
        assertEquals(2, fields.getAdapter().getItemCount());
        Screen.save(activity, "19-vips");
        android.view.View gears = vips.getLayoutManager().findViewByPosition(1);
        // The null check turns an unlaid row into an assertion failure; a bottom within the list
        // height means the row is fully visible.
        assertTrue("the second creator's row is on screen", gears != null && gears.getHeight() > 0 && gears.getBottom() <= vips.getHeight());

        // findViewHolderForAdapterPosition needs the row to be laid out; position 1 is Cars in the
        // served field order.
        fields.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits for both the request and the shrunk list, since the count can drop to one only
        // after the Cars response is delivered.
        idleUntil(() -> paths.stream().anyMatch(p -> p.startsWith(CARS)) && vips.getAdapter().getItemCount() == 1);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith(CARS)));
        assertEquals(1, vips.getAdapter().getItemCount());
        assertEquals("the field list stays as it was", 2, fields.getAdapter().getItemCount());
    }

    /**
     * Builds one creator object in which only uid and name vary; the name is inserted unescaped,
     * so it must contain no quotes or backslashes.
     */
    private static String vip(int uid, String name) {
        return "{\"uid\":" + uid + ",\"name\":\"" + name + "\",\"desc\":\"\",\"icon\":\"\",\"type\":1,\"fansNum\":\"10\",\"followStatus\":0}";
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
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
