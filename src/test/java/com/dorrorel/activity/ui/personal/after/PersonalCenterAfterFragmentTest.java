/*
 * Drives the home screen under Robolectric against a local MockWebServer that answers only the
 * user-centre endpoint, opens the fifth bottom tab, and checks that the personal centre fragment
 * asks for uid 42 and shows the returned name and counts. setUp starts the server, initialises the
 * app and signs a user in before the test builds NavigationActivity, and tearDown shuts the server
 * so the fixed port is free again. Every request path goes into a shared list, which the polling
 * helpers read to tell whether a fetch has happened. The test then detaches and reattaches the
 * fragment and posts a name-change event, expecting one more user-centre request.
 */
package com.dorrorel.activity.ui.personal.after;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Me tab of the home screen loads the signed-in user's centre and shows name and counts. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterAfterFragmentTest {

    private MockWebServer server;
    /**
     * MockWebServer calls the dispatcher on its own threads while the test thread reads this list,
     * so a copy-on-write list lets both sides use it without locking.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                // A prefix match, because the app adds a query string (uid, source, CACHEQUERY)
                // that the test checks separately.
                if (path.startsWith("/community/userCenter/index")) {
                    // fansNum 5 and credits 120 are asserted as shown, and focusNum -2 feeds the
                    // check that a negative count is displayed as 0.
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"status\":1,\"msg\":\"\",\"data\":{\"userBaseInfo\":{\"userName\":\"Roadster\",\"avatar\":\"\","
                                    + "\"gender\":1,\"level\":3,\"title\":\"\",\"isCreator\":0,\"mediaLevel\":0,"
                                    + "\"fansNum\":5,\"focusNum\":-2,\"praiseNum\":8},\"wallet\":{\"credits\":120},"
                                    + "\"isFeng\":0,\"medalList\":[]}}");
                }
                // Any other path gets a 404 but is still recorded above, so failure messages list
                // every request the screen made.
                return new MockResponse().setResponseCode(404);
            }
        });
        // A fixed port rather than a random one; starting fails if an earlier server still holds
        // it, which is why tearDown must shut it down.
        server.start(18080);
        Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        // Initialisation runs after the native library folder is set, so the start-up step that
        // reads that folder finds one.
        new PreInitializeUtil().init(app);
        LoginEntity me = new LoginEntity();
        // uid 42 is the value expected later as uid=42 in the user-centre query.
        me.setUid("42");
        me.setUname("Roadster");
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void meTabShowsTheUserCentre() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        idle();
        ViewGroup tabs = home.findViewById(R.id.app_bottom_navigation_container);
        // The fifth child of the bottom bar is clicked, and the loop below expects that to have
        // added the personal centre fragment.
        tabs.getChildAt(4).performClick();
        idle();

        // If the manager holds several personal centre fragments, the last one in its list wins.
        PersonalCenterAfterFragment me = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterAfterFragment) me = (PersonalCenterAfterFragment) f;
        }
        assertNotNull(me);
        TextView name = null;
        // Polls for up to 200 rounds of 50 ms, about 10 seconds, idling the main looper each time
        // so network callbacks posted there can update the name.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            idle();
            name = me.getView() == null ? null : (TextView) me.getView().findViewById(R.id.tv_name);
            // The loop stops early once the name matches; if it never does, the assertions below
            // report the failure.
            if (name != null && "Roadster".contentEquals(name.getText())) break;
        }
        assertTrue(me.isVisible());
        // The whole path list is the failure message, so a wrong query or a missing request is
        // visible at once.
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/community/userCenter/index?uid=42&source=1&CACHEQUERY=false")));
        assertNotNull(name);
        assertEquals("Roadster", name.getText().toString());
        com.dorrorel.activity.ui.user.Screens.save(home, "62-me");
        View root = me.requireView();
        assertEquals(View.GONE, root.findViewById(R.id.tv_no_login).getVisibility());
        assertEquals("5", ((TextView) root.findViewById(R.id.tv_fans_number)).getText().toString());
        assertEquals("negative counts show as 0", "0", ((TextView) root.findViewById(R.id.tv_follow_number)).getText().toString());
        assertEquals("120", ((TextView) root.findViewById(R.id.tv_credits_number)).getText().toString());

        // the view goes and comes back while the fragment lives on, as on back stack navigation
        me.getParentFragmentManager().beginTransaction().detach(me).commitNow();
        me.getParentFragmentManager().beginTransaction().attach(me).commitNow();
        // Two seconds let any fetch caused by the rebuilt view finish before the baseline is
        // counted, so only a fetch caused by the event below raises the count.
        waitMs(2000);
        long before = userInfoCalls();
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new com.dorrorel.activity.ui.user.Event.ChangeNameEvent.onChangeSuccess("Roadster2", ""));
        // Waits in 50 ms steps, at most 100 of them, until a new user-centre request appears.
        for (int i = 0; i < 100 && userInfoCalls() == before; i++) waitMs(50);
        assertTrue("the user info is fetched again after the name change", userInfoCalls() > before);
    }

    private long userInfoCalls() {
        // Counts every user-centre request whatever its query, so both the first load and
        // refetches are included.
        return paths.stream().filter(p -> p.startsWith("/community/userCenter/index")).count();
    }

    private static void waitMs(long ms) throws InterruptedException {
        // Rounds up to whole 50 ms steps: waitMs(2000) sleeps 40 times, waitMs(30) once, and
        // waitMs(0) not at all.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            idle();
        }
    }

    private static void idle() {
        // Robolectric runs main-thread work posted by the app only when the test idles the looper,
        // so every wait step calls this.
        ShadowLooper.idleMainLooper();
    }
}
