package com.dorrorel.activity.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 56 (events): signing up for an event post sends the message, phone and party size, then closes with OK. */
@RunWith(RobolectricTestRunner.class)
public class PostDoingApplyActivityTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/interface/mobileapp/activityPostApplySign.php", "{\"status\":1,\"msg\":\"Signed up\"}").start();
        CommunityServer.signIn("777", "rider");
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    private Activity open() throws Exception {
        // The extras the older post page's event sign-up action puts (PostDetailWebViewFragment.startEventApply).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDoingApplyActivity.class)
                .putExtra("tid", "501").putExtra("fid", "9").putExtra("is_need_phone", "1").putExtra("people_limit", "3");
        Activity activity = Robolectric.buildActivity(PostDoingApplyActivity.class, intent).setup().get();
        CommunityServer.idleFor(200);
        return activity;
    }

    @Test
    public void signUpIsSentAndTheFormCloses() throws Exception {
        Activity activity = open();

        ((EditText) activity.findViewById(R.id.post_doing_apply_et_phone)).setText("13912345678");
        ((EditText) activity.findViewById(R.id.post_doing_apply_et_message)).setText("Two of us & a dog");
        ((NumberPicker) activity.findViewById(R.id.post_doing_apply_picker)).setValue(1);
        activity.findViewById(R.id.post_doing_apply_picker_ok).performClick();
        CommunityServer.idleFor(100);
        activity.findViewById(R.id.post_doing_apply_ll_send_background).performClick();

        RecordedRequest sent = net.await("/interface/mobileapp/activityPostApplySign.php");
        assertNotNull("the sign-up is sent: " + net.paths(), sent);
        HttpUrl url = sent.getRequestUrl();
        assertEquals("Two of us & a dog", url.queryParameter("message"));
        assertEquals("13912345678", url.queryParameter("contact"));
        assertEquals("2", url.queryParameter("peopleNumber"));
        assertEquals("501", url.queryParameter("tid"));
        assertEquals("9", url.queryParameter("fid"));
        CommunityServer.idleFor(300);
        assertTrue("the form closes", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPhoneNumberThatFailsTheCheckIsNotSent() throws Exception {
        Activity activity = open();
        ((EditText) activity.findViewById(R.id.post_doing_apply_et_phone)).setText("12345");
        activity.findViewById(R.id.post_doing_apply_ll_send_background).performClick();
        CommunityServer.idleFor(300);

        assertEquals(activity.getString(R.string.text_doing_apply_send_error_phone_Illegal), ShadowToast.getTextOfLatestToast());
        assertTrue("nothing is sent: " + net.paths(), net.paths().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
