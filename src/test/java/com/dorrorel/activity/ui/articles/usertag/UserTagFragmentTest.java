/*
 * Runs the user-tag flow against a local MockWebServer. The dispatcher answers the tag list, the
 * car-level list and the tag report by path prefix, and gives 404 for anything else. The first
 * test fetches the tags, opens the tag page from the navigation screen, picks one tag, sends it,
 * and checks the posted body and the stored flag. The second test opens the interest page and
 * waits for its level list. Each wait sleeps the test thread so server and client threads can
 * answer, then idles the main looper so posted callbacks run.
 */
package com.dorrorel.activity.ui.articles.usertag;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.Screen;
import com.dorrorel.activity.ui.articles.userinterest.UserInterestHomeFragmentKt;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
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

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After an upgrade the user picks interest tags, which are reported to the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserTagFragmentTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, started in
     * startServer and shut down in stopServer.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Two tags, with ids 3 and 7 in that order. The row at adapter position 1 is
                // therefore id 7, which the report check later relies on.
                if (path.startsWith("/appinterface/UserTag/userTagList")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"tagList\":["
                            + "{\"tagId\":\"3\",\"tagName\":\"SUV\",\"tagImage\":\"\"},"
                            + "{\"tagId\":\"7\",\"tagName\":\"Travel\",\"tagImage\":\"\"}]}}");
                }
                // This answer also has two entries, so the second test's wait for at least two
                // items can end once it is shown.
                if (path.startsWith("/immessag/userChoice/carLevel")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"tagList\":["
                            + "{\"tagId\":\"2\",\"tagName\":\"SUV\",\"tagImage\":\"\"},"
                            + "{\"tagId\":\"5\",\"tagName\":\"MPV\",\"tagImage\":\"\"}]}}");
                }
                // The report only needs a status of 1; it carries no data.
                if (path.startsWith("/appinterface/UserTag/userTagReport")) {
                    return json("{\"status\":1,\"msg\":\"\"}");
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
    public void fetchedTagsArePickedAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        // The entry screen marks an upgraded install as one to ask, then fetches the tags.
        SharePreferenceUtil.setValue(app, "show_user_tag_flag", 1);
        // The fetch answers off the test thread. The loop gives it up to 100 rounds of 50 ms to
        // turn isShowUserTag true, and the assert after it fails the test if it never does.
        UserTagUtils.INSTANCE.getUserTagList();
        for (int i = 0; i < 100 && !UserTagUtils.INSTANCE.isShowUserTag(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(UserTagUtils.INSTANCE.isShowUserTag());

        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // back and the page is built from it by hand.
        UserTagFragmentKt.openUserTag(navigation);
        Intent open = shadowOf(navigation).getNextStartedActivity();
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView tags = page.findViewById(R.id.rv_tag);
        // An exact 1080×1920 measure and layout makes the RecyclerView bind its rows. Without it,
        // findViewHolderForAdapterPosition has no holder to return for the click below.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1080, 1920);
        assertEquals(2, tags.getAdapter().getItemCount());
        View next = page.findViewById(R.id.tv_next);
        // Next stays disabled while no tag is picked; clicking one row is enough to enable it.
        assertFalse(next.isEnabled());

        // Position 1 is the Travel tag with id 7, so the form body must begin with tagIds=7&.
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        RecordedRequest report;
        // The tag-list fetch is recorded first, so requests are taken until one has the report
        // path. takeRequest gives null after 5 s with nothing new, which also ends the loop.
        do {
            report = server.takeRequest(5, TimeUnit.SECONDS);
        } while (report != null && !report.getPath().startsWith("/appinterface/UserTag/userTagReport"));
        assertTrue(report.getBody().readUtf8().startsWith("tagIds=7&"));
        // Waits up to 100 rounds of 50 ms for the page to be finishing after the report is sent.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(page.isFinishing());
        // The flag, set to 1 before the fetch, must read 9 once the report is done; 0 is returned
        // only when the key is missing.
        assertEquals(9, SharePreferenceUtil.getIntValue(app, "show_user_tag_flag", 0));
    }

    @Test
    public void interestPageOffersSkip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // As the web pages open it: fromType 1 starts on the interest page.
        UserInterestHomeFragmentKt.openHomeInterest(navigation, 1);
        Intent open = shadowOf(navigation).getNextStartedActivity();
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, open).setup().get();
        RecyclerView levels = page.findViewById(R.id.lrv);
        // The adapter can still be null before the level data arrives, so both the adapter and its
        // item count are checked.
        for (int i = 0; i < 100 && (levels.getAdapter() == null || levels.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("跳过", ((TextView) page.findViewById(R.id.tv_jump)).getText().toString());
        Screen.save(page, "3-interest");
    }

    /**
     * Every fixture body is sent with a UTF-8 JSON Content-Type.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }
}
