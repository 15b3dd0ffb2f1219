/*
 * Drives EnrollContainerActivity hosting EnrollStatusFragment. A MockWebServer answers the user
 * check-status request with data status 3 and a reason, and returns 404 for anything else. The
 * test waits for the result layout to show, checks that the guide is hidden and the reason is
 * displayed, and then clicks edit-again to bring the guide back. Clicking the personal entry must
 * then start EnrollContainerActivity again, with EnrollInfoEditFragment named in class_name. The
 * intent carries status 0 and an empty message, so the reason text on screen can come only from
 * the server's reply.
 */
package com.dorrorel.comp.self.media.enroll;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying as a creator: the status page asks the server for the user's audit state, shows a refusal with
 * its reason, and from the type guide opens the application form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnrollContainerActivityTest {

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                // Prefix match, so any query string on the status request is accepted.
                if (request.getPath().startsWith("/media/media/userCheckStatus")) {
                    // The test relies on data.status 3 together with data.msg making the page show
                    // the result layout with that text.
                    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                            .setBody("{\"status\":1,\"msg\":\"\",\"data\":{\"status\":3,\"msg\":\"Blurry photo\"}}");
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
    public void statusPageShowsTheRefusalAndLeadsToTheForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);

        // As the creators' page opens it for a user who has not applied yet (status 0).
        Intent intent = new Intent(app, EnrollContainerActivity.class)
                .putExtra("class_name", EnrollStatusFragment.class.getName())
                .putExtra(EnrollStatusFragment.STATUS_FLAG, 0).putExtra(EnrollStatusFragment.STATUS_MES, "");
        FragmentActivity activity = Robolectric.buildActivity(EnrollContainerActivity.class, intent).setup().get();
        View result = activity.findViewById(R.id.layout_type_select_result);
        // On a ten-second timeout the following assertions fail, and the first one prints every
        // path the server saw.
        idleUntil(() -> result.getVisibility() == View.VISIBLE);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/media/media/userCheckStatus")));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_type_select_guide).getVisibility());
        // contains rather than equals lets the page surround the reason with other text.
        assertTrue(((TextView) activity.findViewById(R.id.tv_result_mes)).getText().toString().contains("Blurry photo"));
        Screen.save(activity, "19-enroll");

        // Applying again goes back to the type guide, whose personal entry opens the form.
        activity.findViewById(R.id.btn_edit_again).performClick();
        // Checked with no looper idling, so the click must bring the guide back synchronously.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_type_select_guide).getVisibility());
        activity.findViewById(R.id.enroll_personal_setup).performClick();
        // getNextStartedActivity takes the intent Robolectric recorded for startActivity; it is
        // null if the click started nothing, and getComponent then throws.
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnrollContainerActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(EnrollInfoEditFragment.class.getName(), form.getStringExtra("class_name"));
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
