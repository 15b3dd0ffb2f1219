/*
 * Checks how the password page reacts to log-in answers that do not sign the user in. Each test
 * first sets the data part of the getLogin answer. logIn then opens the page, fills in the
 * user-name fragment and submits. The dispatcher answers the salt request with a fixed salt and
 * getLogin with the chosen data. The refused case is read off the snackbar and the risky case off
 * the next started activity, and both must leave LoginUtil signed out.
 */
package com.dorrorel.comp.account;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrorel.comp.account.utils.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Password log-in answers other than success: a refusal shows the server's reason, a risky log-in asks for SMS validation. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterFragmentTest {

    private MockWebServer server;
    /**
     * Set by the test thread before logIn and read on the server's dispatch thread; volatile makes
     * the new value visible there. It is spliced raw into the data field, so it must be a JSON
     * object.
     */
    private volatile String loginData;

    @Before
    public void setUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        // Only the salt and login paths are answered, and anything else gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/myxcar/login/getSalt")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"randomCode\":\"s4lt\"}}");
                }
                if (path.startsWith("/myxcar/login/getLogin")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":" + loginData + "}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
        // Starts each test signed out. LoginUtil is shared, so the checkLogin assertions must
        // reflect only this test.
        LoginUtil.getInstance().loginOut();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void refusedLoginShowsTheReasonAndStaysSignedOut() throws Exception {
        // loginStatus 0 with a message: the page is expected to show loginMsg exactly as given.
        loginData = "{\"loginStatus\":0,\"loginMsg\":\"wrong password\",\"isJump\":1}";
        FragmentActivity page = logIn();
        ViewGroup cl = page.findViewById(R.id.cl_root_layout);
        // The layout is taken to hold one child until a snackbar is added, so the wait ends once a
        // second child appears, within about 10 s.
        for (int i = 0; i < 200 && cl.getChildCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        TextView text = cl.getChildAt(cl.getChildCount() - 1).findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(text);
        assertEquals("wrong password", text.getText().toString());
        com.dorrorel.activity.ui.user.Screens.save(page, "58-password-login");
        // A refusal must neither close the page nor leave a signed-in state behind.
        assertFalse(page.isFinishing());
        assertFalse(LoginUtil.getInstance().checkLogin());
    }

    @Test
    public void riskyLoginAsksForSmsValidation() throws Exception {
        // loginStatus 2002 carries a telephone instead of a user record, and the page is expected
        // to hand name and phone to LoginValidatorActivity.
        loginData = "{\"loginStatus\":2002,\"telephone\":\"13912345678\",\"isJump\":1}";
        FragmentActivity page = logIn();
        Intent next = null;
        // Up to 200 rounds of 50 ms for the validator to be started; getNextStartedActivity
        // removes the intent it returns.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginValidatorActivity.class.getName(), next.getComponent().getClassName());
        // The typed user name driver and the server's telephone travel as key_name and key_phone.
        assertEquals("driver", next.getStringExtra("key_name"));
        assertEquals("13912345678", next.getStringExtra("key_phone"));
        assertFalse(LoginUtil.getInstance().checkLogin());
    }

    /** Opens the password page as the select page does and submits a user name and password. */
    private static FragmentActivity logIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountContainerActivity.class)
                .putExtra("class_name", LoginRegisterFragment.class.getName()).putExtra("position", 1);
        FragmentActivity page = Robolectric.buildActivity(AccountContainerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment uname = null;
        // The user-name form is a child fragment of a top-level fragment, so both levels are
        // searched. If several matched, the last one would win.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof AccountUNameLoginFragment) uname = child;
            }
        }
        assertNotNull(uname);
        ((EditText) uname.requireView().findViewById(R.id.et_name)).setText("driver");
        ((EditText) uname.requireView().findViewById(R.id.et_pwd)).setText("secret1");
        ((CheckBox) uname.requireView().findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement box is ticked before the click; without it the page only shows a toast and
        // sends nothing.
        uname.requireView().findViewById(R.id.btn_login).performClick();
        return page;
    }

    /**
     * Wraps a body the caller has already put in the status/msg/data envelope, with a JSON
     * Content-Type header.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
