/*
 * Starts a MockWebServer on port 18080 whose dispatcher answers the tools-list path with one set
 * holding two web tools and gives 404 to anything else. The test builds the tools screen and waits
 * for its first request. It polls until the list holds the title row and both tools, clicks the
 * first tool, then polls for the started intent and checks its url and title extras. The
 * initialisation in setUp runs before the screen is built.
 */
package com.dorrorel.comp.personal.tools;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.comp.personal.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Tools: the tools page lists the server's tool sets and a tap on a web tool opens its page with its name. */
@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching by prefix lets a query string on the path still match.
                if (request.getPath().startsWith("/ver848/cms/toolsList")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[{\"title\":\"用车\",\"setList\":["
                                    + "{\"type\":9,\"name\":\"违章查询\",\"imgurl\":\"\",\"weblink\":\"https://tools.example/wz\"},"
                                    + "{\"type\":10,\"name\":\"摇号查询\",\"imgurl\":\"\",\"weblink\":\"https://tools.example/yh\"}]}]}}");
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
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void tapOnAToolOpensItsPage() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        // takeRequest waits up to five seconds for the first request; a null result means none
        // came.
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        RecyclerView rv = page.findViewById(R.id.mRv);
        // Polls up to 100 rounds of 50 ms, about five seconds, while the adapter has fewer than 3
        // items or fewer than 3 child views exist. Each round runs pending main-thread work, then
        // measures with an unspecified spec and lays the list out at 1080 by 1920 so its rows get
        // created.
        for (int i = 0; i < 100 && (rv.getAdapter().getItemCount() < 3 || rv.getChildCount() < 3); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
        }
        assertEquals("one title row and two tools", 3, rv.getAdapter().getItemCount());
        com.dorrorel.activity.ui.user.Screens.save(page, "70-tools");
        // Child 1 is the first tool under the title row, so its weblink and name are the url and
        // title extras expected below.
        rv.getChildAt(1).performClick();
        Intent next = null;
        // Uses the same bounds as the loop above, since the click may start the next screen only
        // after posted work has run.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("https://tools.example/wz", next.getStringExtra("url"));
        assertEquals("违章查询", next.getStringExtra("title"));
    }
}
