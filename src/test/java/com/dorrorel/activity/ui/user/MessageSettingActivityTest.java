/*
 * Robolectric tests of the push message settings page against a local MockWebServer. The server
 * answers the settings fetch with type 3 on and type 4 off, and accepts any update. Before each
 * test, setUp prepares the app, starts the server and signs in user 42; tearDown shuts the server
 * so the next test can bind the same port again. One test checks that the switches match the
 * server and that clicking the comment switch posts an update. The other flips the shadow
 * notification permission while the page is away and checks that the hint and the master switch
 * swap on return.
 */
package com.dorrorel.activity.ui.user;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.dorrorel.activity.R;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push settings show the server's switches, and turning one off saves it for that type. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {

    private MockWebServer server;
    /**
     * Thread-safe because the dispatcher appends from the server's threads while the test thread
     * reads. Each entry is "METHOD path body", so a GET ends with a trailing space.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        // Runs only after nativeLibraryDir is set, because the initialisation reads that folder.
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read once here and kept in the log, so later checks match on form
                // fields such as status=0 as plain text.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                // A prefix match lets any trailing query pass. The uid must equal the uid set on
                // the login entity below. Type 3 is the comment switch and type 4 the praise
                // switch, as the assertions show.
                if (path.startsWith("/appinterface/User/msgSetting?uid=42")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[{\"uid\":42,\"type\":3,\"status\":1},"
                            + "{\"uid\":42,\"type\":4,\"status\":0}]}}");
                }
                if (path.startsWith("/appinterface/User/pushSettingUpdate")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{}}");
                }
                // Any other path gets a 404 but is still logged, so a failing assertion prints it.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Fixed port; if a server from an earlier test were still running, this bind would fail.
        server.start(18080);
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        me.setCookie("c42");
        // Signs in as uid "42" so the settings fetch carries uid=42 and matches the dispatcher.
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void switchesFollowTheServerAndAChangeIsSaved() throws Exception {
        MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        CompoundButton comments = activity.findViewById(R.id.switch_comment_msg);
        // Polls until the server's status 1 for type 3 has reached the switch.
        waitUntil(comments::isChecked);
        assertTrue("comment pushes are on", comments.isChecked());
        // The screenshot is taken after loading so it shows the server's values.
        com.dorrorel.activity.ui.user.Screens.save(activity, "70-message-settings");
        assertFalse("praise pushes are off", ((CompoundButton) activity.findViewById(R.id.switch_praise_msg)).isChecked());

        comments.performClick();
        // Waits for the POST that the click triggers. The match on status=0 skips any other
        // update.
        waitUntil(() -> requests.stream().anyMatch(r -> r.startsWith("POST /appinterface/User/pushSettingUpdate") && r.contains("status=0")));
        String update = null;
        // Keeps the last matching update if the page sent more than one.
        for (String r : requests) if (r.startsWith("POST /appinterface/User/pushSettingUpdate")) update = r;
        // stype=3 ties the saved change to the comment item of the settings response. The message
        // prints every logged request on failure.
        assertTrue(requests.toString(), update != null && update.contains("uid=42") && update.contains("stype=3")
                && update.contains("status=0"));
    }

    /** Notifications turned on in the system settings while away: back on the page, the hint gives way to the switch. */
    @Test
    public void notificationsTurnedOnInSettingsShowTheSwitchOnReturn() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Disabled before setup, so the page's first render shows the hint instead of the master
        // switch.
        shadowOf(notifications).setNotificationsEnabled(false);
        ActivityController<MessageSettingActivity> page = Robolectric.buildActivity(MessageSettingActivity.class).setup();
        CompoundButton comments = page.get().findViewById(R.id.switch_comment_msg);
        // Waits for the settings to load, so the visibility checks run after the page has settled.
        waitUntil(comments::isChecked);
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.tv_message_hint).getVisibility());
        assertEquals(View.GONE, page.get().findViewById(R.id.switch_message).getVisibility());

        shadowOf(notifications).setNotificationsEnabled(true);
        // A full stop and restart cycle, as when the user comes back from system settings. The
        // page must recheck permission on this path.
        page.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, page.get().findViewById(R.id.tv_message_hint).getVisibility());
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.switch_message).getVisibility());
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. The loop does not fail on timeout; the caller's
        // assertion reports it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static MockResponse json(String body) {
        // The JSON content type lets the client parse the body.
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
