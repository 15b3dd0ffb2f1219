/*
 * Taps a vendor-channel push twice through HuaweiPushActivity, whose intent data is a JSON string
 * holding the message id, title, content and the n_extras payload. With
 * NavigationActivity.isBooted false, the activity starts EntryActivity with the payload under the
 * JPush extra key. With it true, it sends a NOTIFICATION_OPENED broadcast to XcarJPushReceiver
 * carrying the same payload. The activity finishes in both cases.
 */
package com.dorrorel.activity.receiver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dorrorel.activity.ui.navigation.EntryActivity;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.configuration.XcarKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A notification tapped from a phone maker's push channel opens HuaweiPushActivity with the push as its data: it
 * starts the app with the push, or hands the push to the push receiver when the app is already running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HuaweiPushActivityTest {

    /**
     * This is the payload both paths must forward unchanged; it is compared as the exact string.
     */
    private static final String EXTRAS = "{\"type\":3,\"id\":58}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void configureApp() {
        XcarKt.sInit(app).withDevelop(false).withConfiguration("process_name", app.getPackageName()).configure();
    }

    @After
    public void appStops() {
        // isBooted is static, so it is reset here to keep later tests from starting with the app
        // marked as running.
        NavigationActivity.isBooted = false;
    }

    @Test
    public void aVendorPushStartsTheAppOrReachesTheRunningOne() {
        Activity page = tap();
        Intent entry = shadowOf(page).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(EXTRAS, entry.getStringExtra("cn.jpush.android.EXTRA"));
        assertTrue(page.isFinishing());

        // Setting the static flag the activity reads selects the running-app path for the second
        // tap.
        NavigationActivity.isBooted = true;
        page = tap();
        // Broadcasts accumulate on the application's shadow, so the last one recorded is the one
        // sent by the second tap.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent opened = sent.get(sent.size() - 1);
        assertEquals("cn.jpush.android.intent.NOTIFICATION_OPENED", opened.getAction());
        assertEquals(XcarJPushReceiver.class.getName(), opened.getComponent().getClassName());
        assertEquals(EXTRAS, opened.getStringExtra("cn.jpush.android.EXTRA"));
        assertTrue(page.isFinishing());
    }

    private Activity tap() {
        // JSONObject.quote turns the payload into a JSON string literal with its inner quotes
        // escaped, so n_extras holds a string, not a nested object.
        String data = "{\"msg_id\":\"77\",\"rom_type\":2,\"n_title\":\"New reply\",\"n_content\":\"Someone replied\","
                + "\"n_extras\":" + org.json.JSONObject.quote(EXTRAS) + "}";
        // The whole push JSON travels as the intent's data Uri, not as extras.
        Intent intent = new Intent(app, HuaweiPushActivity.class).setData(Uri.parse(data));
        return Robolectric.buildActivity(HuaweiPushActivity.class, intent).setup().get();
    }
}
