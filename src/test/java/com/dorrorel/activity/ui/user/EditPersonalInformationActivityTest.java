/*
 * Drives the profile pages against a CommunityServer that answers the profile, the preference
 * labels, field saves and the signature save, with user 42 logged in. The first test goes from the
 * user centre to the editor and checks that the served values are shown. It then changes the
 * gender through its dialog and the name through the name page, waiting past the app's click
 * filter between taps. The second test opens the editor directly in signature mode. It checks that
 * a too-short text sends nothing, then that a valid one is sent and returned as the activity
 * result.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile editor shows the profile and saves a new name; editing the profile signature saves it on the
 * server and hands the new text back to the profile page.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPersonalInformationActivityTest {

    /**
     * Created and started in setUp and stopped in tearDown, so each test gets a fresh server.
     */
    private CommunityServer net;

    @Before
    public void setUp() throws Exception {
        net = new CommunityServer()
                .answer("/appinterface/Modify/informationReadme", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"saved\"}}")
                .answer("/community/User/getUserInfo", "{\"status\":1,\"msg\":\"\",\"data\":{\"data\":{\"users_id\":\"42\","
                        + "\"userName\":\"老王\",\"avatar\":\"\",\"gender\":1,\"birthday\":\"1990-05-01\",\"location\":\"北京市|北京市\","
                        + "\"sightml\":\"爱开车\",\"title\":\"资深车主\",\"regTime\":\"2015-03-02\",\"fansNum\":\"5\",\"folowNum\":\"3\","
                        + "\"mediaLevel\":0},\"errorCode\":0,\"errorMsg\":\"\"}}")
                .answer("/smart-community/my/label/see-preference-label", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                        + "{\"labels_id\":\"1\",\"users_id\":\"42\",\"title\":\"自驾游\"},"
                        + "{\"labels_id\":\"2\",\"users_id\":\"42\",\"title\":\"越野\"}],\"hasMore\":0}}")
                .answer("/ver835/user/setUserInfo", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"ok\"}}")
                .start();
        // The logged-in user matches the uid 42 and the name of the served profile.
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        me.setUname("老王");
        me.setCookie("c42");
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    /**
     * The profile editor as the user's own centre opens it: the served profile and labels show against their
     * labels; an emptied name is refused with the page's message, a new one is saved.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void profileShowsAndTheNameIsSaved() throws Exception {
        // A bare host activity starts the user centre for uid 42.
        AppPathsKt.toNewCommunityUserCenter(Robolectric.buildActivity(Activity.class).setup().get(), 42L);
        Activity centre = Screens.next();
        // The centre fetches the profile for that uid.
        assertNotNull(net.await("/community/User/getUserInfo?uid=42"));
        centre.findViewById(R.id.ll_edit_info).performClick();
        Activity edit = Screens.next();
        // The label request shows the editor has loaded; idleFor then lets the answers be bound to
        // the views.
        assertNotNull(net.await("/smart-community/my/label/see-preference-label"));
        CommunityServer.idleFor(500);
        View root = edit.getWindow().getDecorView();
        // Checks each value of the served profile and labels, plus the name row's caption; the
        // served gender 1 appears as its label text.
        for (String shown : new String[]{"昵称", "老王", "男", "1990-05-01", "北京市|北京市", "爱开车", "自驾游", "越野", "资深车主"}) {
            assertTrue(shown, CommunityServer.showsText(root, shown));
        }
        Screens.save(edit, "61-edit-profile");

        // The app's click filter takes one tap in 1.5 s (wall clock), across all views; a user takes that long between taps.
        CommunityServer.idleFor(1600);
        edit.findViewById(R.id.tv_sex).performClick();
        // Tapping the gender row shows a dialog; tv_nv picks gender 2, which is saved at once with
        // fromType 1.
        android.app.Dialog sex = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.save(sex.getWindow().getDecorView(), "61-edit-sex");
        ((android.widget.TextView) sex.findViewById(R.id.tv_nv)).performClick();
        assertNotNull(net.await("/ver835/user/setUserInfo?gender=2&fromType=1"));
        // The row then shows the label for the new gender.
        assertEquals("女", ((android.widget.TextView) edit.findViewById(R.id.tv_sex)).getText().toString());

        // A fresh gap after the gender tap, and another one below before the clear button is
        // tapped.
        CommunityServer.idleFor(1600);
        edit.findViewById(R.id.tv_name).performClick();
        Activity name = Screens.next();
        EditText field = name.findViewById(R.id.ed_name);
        // The name page opens with the current name already filled in.
        assertEquals("老王", field.getText().toString());
        CommunityServer.idleFor(1600);
        name.findViewById(R.id.iv_chear).performClick();
        // Saving an emptied name shows the page's message and keeps the page open.
        name.findViewById(R.id.tv_save).performClick();
        assertEquals("昵称不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        field.setText("老李");
        Screens.save(name, "61-edit-name");
        name.findViewById(R.id.tv_save).performClick();
        // The new name travels in the query, percent-encoded as UTF-8.
        assertNotNull(net.await("/ver835/user/setUserInfo?username=%E8%80%81%E6%9D%8E&fromType=1"));
        // Allows up to 100 rounds of idleFor(50) for the page to finish after the save answer.
        for (int i = 0; i < 100 && !name.isFinishing(); i++) CommunityServer.idleFor(50);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(name.isFinishing());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void signatureIsSavedAndReturned() throws Exception {
        EditPersonalInformationActivity activity = open();
        EditText et = activity.findViewById(R.id.et);
        // The field shows the current text that open() passed in.
        assertEquals("old words", et.getText().toString());
        com.dorrorel.activity.ui.user.Screens.save(activity, "61-edit-signature");

        // Too short: refused before anything is sent.
        et.setText("ab");
        shadowOf(activity).clickMenuItem(R.id.menu_send);
        idle();
        assertFalse(activity.isFinishing());
        // open() makes no request, so any path recorded here would have come from the rejected
        // send.
        assertTrue(net.paths().isEmpty());

        et.setText("roadtrip");
        shadowOf(activity).clickMenuItem(R.id.menu_send);
        // Up to 200 rounds of a 50 ms sleep plus a looper run, about 10 s, for the save answer to
        // close the page.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        // The save must be the very first request and must carry the text in its content
        // parameter.
        assertTrue(net.paths().toString(), net.paths().get(0).startsWith("/appinterface/Modify/informationReadme?content=roadtrip"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the new text back and is read with the fragment's own
        // parseContent.
        assertEquals("roadtrip", EditPersonalInformationFragment.parseContent(shadowOf(activity).getResultIntent()));
    }

    /** Opens the editor the way the profile page does (signature mode, current text). */
    private static EditPersonalInformationActivity open() {
        // key_type 1 selects signature mode, and key_content holds the text to edit.
        Bundle args = new Bundle();
        args.putInt("key_type", 1);
        args.putString("key_content", "old words");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPersonalInformationActivity.class)
                .putExtra("class_name", EditPersonalInformationFragment.class.getName()).putExtras(args);
        EditPersonalInformationActivity activity = Robolectric.buildActivity(EditPersonalInformationActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs the main-looper tasks that are already queued.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
