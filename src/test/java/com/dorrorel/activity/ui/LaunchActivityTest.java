/*
 * Launches LaunchActivity with its advert URL, stored in the advet_data preferences, pointing at a
 * local MockWebServer that answers once with a delayed 404. It presses skip, then keeps the main
 * looper moving while the late answer and the splash timer play out. The first start must be
 * MainExtraActivity, and no second start may follow. Both servers start in setUp and shut down in
 * tearDown.
 */
package com.dorrorel.activity.ui;

import android.app.Activity;
import android.content.Intent;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Start: the older splash shows a cached advert picture and opens the main screen once, on skip or on time. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private final CommunityServer net = new CommunityServer();
    /**
     * The advert picture gets its own server, so its delayed answer does not affect the
     * CommunityServer.
     */
    private final MockWebServer images = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        net.start();
        // A slow advert picture: it arrives half a second after the request.
        images.enqueue(new MockResponse().setResponseCode(404).setBodyDelay(500, TimeUnit.MILLISECONDS));
        images.start();
    }

    @After
    public void tearDown() throws Exception {
        images.shutdown();
        net.stop();
    }

    @Test
    public void skipBeforeTheAdvertLoadsOpensTheMainScreenOnce() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("advet_data", 0).edit()
                .putString("ad_url", images.url("/ad.png").toString()).commit();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)).setup().get();
        // Skip is pressed right after setup, before the delayed picture answer can arrive.
        launch.findViewById(R.id.button_skip).performClick();
        Intent main = shadowOf(launch).getNextStartedActivity();
        assertNotNull("skip opens the main screen", main);
        assertEquals(MainExtraActivity.class.getName(), main.getComponent().getClassName());

        // The picture arrives after the skip; the splash's time then runs out.
        assertNotNull("the picture is requested", images.takeRequest(10, TimeUnit.SECONDS));
        Intent again = null;
        // Up to 100 rounds, each sleeping 20 ms of real time and then advancing 100 ms of looper
        // time, about ten seconds of looper time in all. Any start ends the loop early.
        for (int i = 0; i < 100 && again == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            again = shadowOf(launch).getNextStartedActivity();
        }
        // A second start would mean the skip and the timer each opened the main screen.
        assertNull("the main screen is not opened a second time", again);
    }
}
