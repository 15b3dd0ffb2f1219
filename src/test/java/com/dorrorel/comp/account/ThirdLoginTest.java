/*
 * Checks how the select page handles third-party authorizations, using a queue of answers instead
 * of a dispatcher. Each test enqueues exactly one answer, calls the select fragment's
 * authorization callback directly and takes the request it sends. The request path is asserted
 * first. The test then follows the outcome: the page finishing, a started BindPhoneActivity, or a
 * started page for ThirdImproveInfoFragment. Since only one answer is queued, the server's request
 * count also shows whether a later page sent anything more.
 */
package com.dorrorel.comp.account;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrorel.comp.account.utils.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * No WeChat client can sign in here, so the test hands the select page the WeChat authorization
 * (token and open id) as the presenter's WeChat listener does on success; the page sends it to the app's
 * server, which decides: a bound account signs in, an unbound one goes to phone binding.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        // With no dispatcher, answers are served in the order they were enqueued, one per request,
        // so each test enqueues before triggering the call.
        server.start(18080);
        // Starts each test signed out, because LoginUtil is shared across tests.
        LoginUtil.getInstance().loginOut();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void boundWeChatAccountSignsIn() throws Exception {
        // isBound 1 with a full user record: the page is expected to sign in as uid 808 and
        // finish.
        FragmentActivity page = authorize("{\"loginStatus\":1,\"isBound\":1,\"isNew\":0,\"isJump\":1,\"uid\":\"808\","
                + "\"uname\":\"wxdriver\",\"icon\":\"\",\"CookieId\":\"c8\",\"bbs_auth\":\"a8\",\"telephone\":\"13912345678\","
                + "\"lastlogin\":\"" + (System.currentTimeMillis() / 1000) + "\"}");
        // Up to 200 rounds of 50 ms for the page to finish after the answer comes back.
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(LoginUtil.getInstance().checkLogin());
        assertEquals("808", LoginUtil.getInstance().getUid());
    }

    /** An unbound account goes on to the bind page, which refuses a code that is too short before sending it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void unboundWeChatAccountGoesToPhoneBinding() throws Exception {
        // isBound 0 with no cookie: the page is expected to start BindPhoneActivity, stay open and
        // leave the user signed out.
        FragmentActivity page = authorize("{\"loginStatus\":1,\"isBound\":0,\"isNew\":0,\"isJump\":1,\"uid\":\"809\","
                + "\"uname\":\"wxnew\",\"lastlogin\":\"" + (System.currentTimeMillis() / 1000) + "\"}");
        android.content.Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(page.isFinishing());
        assertFalse(LoginUtil.getInstance().checkLogin());

        // Robolectric does not launch the started activity, so the bind page is built from the
        // intent.
        FragmentActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("绑定手机号", ((android.widget.TextView) bind.findViewById(R.id.tool_bar_title)).getText().toString());
        ((android.widget.EditText) bind.findViewById(R.id.item_phone)).setText("13912345678");
        ((android.widget.EditText) bind.findViewById(R.id.item_verification_code)).setText("12");
        // Two digits is too short, so the refusal must come from the page without a request.
        bind.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup cl = bind.findViewById(R.id.cl);
        assertEquals("验证码错误", ((android.widget.TextView) cl.getChildAt(cl.getChildCount() - 1)
                .findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // One answer was queued and one request counted, the thirdParty call, so the short code
        // sent nothing.
        assertEquals("only the login was sent", 1, server.getRequestCount());
        com.dorrorel.activity.ui.user.Screens.save(bind, "60-bind-phone-third");
    }

    /** QQ's answer carries the nickname: it travels with the union id, and a new QQ user goes on to complete the profile under it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void newQqAccountSendsItsNicknameAndGoesOnToCompleteTheProfile() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"status\":1,\"msg\":\"\",\"data\":{\"loginStatus\":2001,\"loginMsg\":\"new\"}}"));
        LoginRegisterSelectFragment select = selectPage();
        // Calls the QQ callback directly with type 3, union id qqunion and nickname Pilot.
        select.onQQLoginAuthorizationSuccess(3, "qqunion", "Pilot");
        // Waits up to 5 s for the request, and returns null if none arrived.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The union id leads the query, and qName=Pilot sits between other parameters, hence the &
        // on both sides.
        assertTrue(request.getPath(), request.getPath().startsWith("/myxcar/login/qqLoginNew?unionid=qqunion&") && request.getPath().contains("&qName=Pilot&"));
        android.content.Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // Peeks at the application's started-activity queue, leaving the intent there instead
            // of removing it.
            next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ThirdImproveInfoFragment.class.getName(), next.getStringExtra("class_name"));
        FragmentActivity improve = com.dorrorel.activity.ui.user.Screens.next();
        ShadowLooper.idleMainLooper();
        com.dorrorel.activity.ui.user.Screens.save(improve, "59-qq-improve-info");
        assertFalse(LoginUtil.getInstance().checkLogin());
    }

    /**
     * Builds a fresh select activity and finds its top-level LoginRegisterSelectFragment; if
     * several matched, the last would win.
     */
    private static LoginRegisterSelectFragment selectPage() {
        FragmentActivity page = Robolectric.buildActivity(LoginRegisterSelectActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        LoginRegisterSelectFragment select = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginRegisterSelectFragment) select = (LoginRegisterSelectFragment) f;
        }
        assertNotNull(select);
        return select;
    }

    /** Opens the select page, hands it a WeChat authorization and checks what is sent to the server. */
    private FragmentActivity authorize(String answer) throws Exception {
        // The answer is wrapped in the status/msg/data envelope and queued for the page's single
        // request.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"status\":1,\"msg\":\"\",\"data\":" + answer + "}"));
        LoginRegisterSelectFragment select = selectPage();
        FragmentActivity page = select.requireActivity();
        // Type 2 with token wxtoken and open id wxopenid; the answer comes back asynchronously, so
        // callers poll for its outcome.
        select.onThirdLoginAuthorizationSuccess(2, "wxtoken", "wxopenid");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        // The token travels as accessToken and the open id as uid, right after type=2 and in that
        // order; later parameters are not checked.
        assertTrue(request.getPath().startsWith("/ver903/Register/thirdParty?type=2&accessToken=wxtoken&uid=wxopenid&"));
        return page;
    }
}
