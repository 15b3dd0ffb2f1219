/*
 * Starts EntryActivity with a login already stored in the xcarLoginXML preferences and a
 * CommunityServer running. It then scans the services the application started for
 * BackWorkNoCallback and requires that the URL extra on that intent use https.
 */
package com.dorrorel.activity.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.activity.service.BackWorkNoCallback;
import com.dorrorel.activity.ui.discovery.CommunityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older splash screen, as a push opens it: for a signed-in user it has the user's data uploaded. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.start();
        // the older screens' login, as LoginUtil.set leaves it
        RuntimeEnvironment.getApplication().getSharedPreferences("xcarLoginXML", Context.MODE_PRIVATE)
                .edit().putString("uid", "42").putString("cookie", "auth=42").commit();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void userDataIsUploadedOverTheEncryptedScheme() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing earlier starts means only services started by this launch are scanned.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(EntryActivity.class).setup();

        Intent upload = null;
        // Drains every started service; if BackWorkNoCallback was started more than once, the last
        // start is checked.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (BackWorkNoCallback.class.getName().equals(started.getComponent().getClassName())) upload = started;
        }
        assertNotNull("the user's data is sent", upload);
        String url = upload.getStringExtra("com.dorrorel.activity.service.extra.BackWorkNoCallback.URL");
        // The URL is also the failure message, so a non-https address shows up in the report.
        assertTrue(url, url.startsWith("https://"));
    }
}
