/*
 * Fills in the club creation form against a local community server and checks the request that
 * creates the club and the screen that follows. The server answers three paths: the verification
 * code, the image upload and the club creation. The form is opened through the same route the app
 * uses. Each network step is awaited before the next action, so the submit happens after the
 * upload reply has supplied the logo URL. The urlencoded body of the create request is then
 * decoded to compare each field, and the reply's club id has to reach the review-state screen.
 */
package com.dorrorel.comp.club.create;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.navigator.groups.ClubPathsKt;
import com.dorrorel.core.AbsContainerActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a club (route /club/edit, create mode): the filled form is sent and the review-state page follows. */
@RunWith(RobolectricTestRunner.class)
public class ClubCreateActivityTest {

    /**
     * One server per test instance; tearDown stops it even when an assertion fails.
     */
    private final CommunityServer net = new CommunityServer();

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void filledFormCreatesTheClubAndShowsItIsUnderReview() throws Exception {
        // The addGroup reply carries gid 321, which the last checks expect as key_club_id on the
        // review-state intent.
        net.answer("/ver816/Login/getVerifyCode", "{\"status\":1,\"msg\":\"\",\"data\":{\"verifyStatus\":1}}")
                .answer("/topic/Images/upImageForThread", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[{\"name\":\"logo\",\"imageUrl\":\"http://img.test/logo.jpg\"}]}}")
                .answer("/club/myGroup/addGroup", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"\",\"gid\":321}}")
                .start();
        // The signed-in uid 777 is the one later expected in the create request's uid field.
        CommunityServer.signIn("777", "rider");
        Activity page = Robolectric.buildActivity(ClubCreateActivity.class, routed()).setup().get();
        // The hosted form fragment is kept so the crop result can be delivered to it directly.
        Fragment form = ((AbsContainerActivity) page).getFragment();

        type(page, R.id.club_et_name, "Hill climbers");
        type(page, R.id.club_et_summary, "Weekend drives in the hills");
        type(page, R.id.club_et_phone, "13800000000");
        page.findViewById(R.id.club_tv_verify_code).performClick();
        // The helper waits for a request to the path and returns it, or null if none comes; the
        // path list is put in the message to help diagnose a failure.
        assertNotNull("a code is asked for: " + net.paths(), net.await("/ver816/Login/getVerifyCode"));
        type(page, R.id.club_et_verify_code, "123456");
        type(page, R.id.club_et_number_wx, "hillclub01");
        // The logo comes back from the crop screen, then is uploaded.
        File logo = File.createTempFile("logo", ".jpg");
        // Three bytes are written so the temporary logo file exists and is not empty.
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        // No crop screen runs: the result that UCrop would return, with the file URI under its
        // output key, is passed straight to the fragment.
        form.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(logo)));
        assertNotNull("the logo is uploaded: " + net.paths(), net.await("/topic/Images/upImageForThread"));
        ((CheckBox) page.findViewById(R.id.club_cb_agreement)).setChecked(true);
        page.findViewById(R.id.club_tv_submit).performClick();

        RecordedRequest create = net.await("/club/myGroup/addGroup");
        assertNotNull("the club is sent: " + net.paths(), create);
        // The body is form-encoded, so prefixing a dummy URL lets HttpUrl decode it as a query;
        // for example, qname=Hill+climbers reads back as "Hill climbers".
        HttpUrl sent = HttpUrl.parse("http://x/?" + create.getBody().readUtf8());
        assertEquals("Hill climbers", sent.queryParameter("qname"));
        // The logo URL expected here is the imageUrl from the upload reply, not the local file.
        assertEquals("http://img.test/logo.jpg", sent.queryParameter("qimg"));
        assertEquals("13800000000", sent.queryParameter("mobile"));
        assertEquals("123456", sent.queryParameter("pincode"));
        assertEquals("hillclub01", sent.queryParameter("wname"));
        assertEquals("777", sent.queryParameter("uid"));
        // Lets the main thread run for a while so the step that opens the next screen has happened
        // before the check.
        CommunityServer.idleFor(300);
        Intent state = shadowOf(page).getNextStartedActivity();
        assertNotNull("the review state opens", state);
        // The next screen is the container activity, told by its class-name extra to host the
        // review-state fragment.
        assertEquals("com.dorrorel.comp.club.state.ClubAuthStateFragment", state.getStringExtra(AbsContainerActivity.KEY_CLASS_NAME));
        assertEquals(321L, state.getLongExtra("key_club_id", 0));
        assertTrue("the form closes", page.isFinishing());
    }

    /**
     * Focuses the field before setting its text, as typing would.
     */
    private static void type(Activity page, int id, String text) {
        EditText field = page.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** The intent toClubEdit(0, false) starts, resolved through the app's route table. */
    private static Intent routed() throws InterruptedException {
        // ARouter must be initialized with the application before a route can be resolved.
        ARouter.init(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The id 0L and false open the edit screen in create mode.
        ClubPathsKt.toClubEdit(from, 0L, false);
        // Polls up to 100 times, 50 ms apart (about five seconds), because the route may start the
        // screen asynchronously; the first intent seen is returned.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("/club/edit opens no screen");
    }
}
