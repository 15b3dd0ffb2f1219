/*
 * Drives the account pages the way a user would, against a local MockWebServer whose dispatcher
 * answers three endpoints and records every request as method, path and body. The reset test walks
 * through three AccountContainerActivity instances in turn. Each one is built from the intent the
 * previous page started, and the test checks the request each page sends and which fragment the
 * next intent names. The bind test signs a user in through LoginUtil and opens the bind page for
 * result. It then checks that a short code is refused before anything is sent and that a full code
 * is sent. Answers arrive on the server's thread, so both tests poll with short sleeps and
 * main-looper idling.
 */
package com.dorrorel.comp.account;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resetting a forgotten password, from the account number through the SMS code to the new password; binding a
 * phone, as the Me tab's wallet asks a user without one to.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTelFragmentTest {

    private MockWebServer server;
    /**
     * Written by the server's dispatch threads and read by the test thread, hence the
     * copy-on-write list. Entries keep arrival order, so index 0 is the first request and the last
     * index is the newest.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        // Routes by path prefix, so any query string after the prefix still matches. Every other
        // path gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Reading the body drains its buffer. A GET records an empty body after the path,
                // which is why the assertions use startsWith.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                if (path.startsWith("/ver816/Login/getVerifyCode")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"verifyStatus\":1,\"verifyMsg\":\"sent\",\"telephone\":\"139****5678\"}}");
                }
                if (path.startsWith("/ver816/Login/binding")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"绑定成功\"}}");
                }
                if (path.startsWith("/myxcar/Register/resetPass")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"ok\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Fixed port 18080: the requests checked below only arrive if the app's base address
        // points at this port. The port must also be free when each test starts.
        server.start(18080);
    }

    @After
    public void tearDown() throws Exception {
        // Frees the port so the next test can start a server on it again.
        server.shutdown();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void passwordIsResetThroughTheSmsCode() throws Exception {
        // The class_name extra names the fragment the container is opened for. Each later page is
        // reached the same way, through the intent the previous page starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountContainerActivity.class)
                .putExtra("class_name", FindPasswordTelFragment.class.getName());
        FragmentActivity tel = Robolectric.buildActivity(AccountContainerActivity.class, intent).setup().get();
        idle();
        ((EditText) tel.findViewById(R.id.et_phone)).setText("13912345678");
        tel.findViewById(R.id.btn_ok).performClick();
        // Up to 200 rounds of 50 ms, about 10 s, for the page to start its next activity. Null
        // means it never did, and the assertion then prints the recorded requests to show how far
        // the flow got.
        Intent next = waitForStart(tel);
        assertNotNull(requests.toString(), next);
        // The first request must be the code request for the typed number, with type=5 in the
        // query. The rest of the query is not checked.
        assertTrue(requests.get(0).startsWith("GET /ver816/Login/getVerifyCode?type=5&telephone=13912345678"));
        assertEquals(FindPasswordVerifyFragment.class.getName(), next.getStringExtra("class_name"));

        // Robolectric does not launch started activities, so the started intent is replayed into a
        // fresh container.
        FragmentActivity verify = Robolectric.buildActivity(AccountContainerActivity.class, next).setup().get();
        idle();
        ((EditText) verify.findViewById(R.id.et_code)).setText("123456");
        com.dorrorel.activity.ui.user.Screens.save(verify, "60-reset-code");
        verify.findViewById(R.id.btn_ok).performClick();
        next = waitForStart(verify);
        assertNotNull(requests.toString(), next);
        // The newest request is the code check: a POST whose form carries action=1, the account
        // number from the first page and the typed code.
        String check = requests.get(requests.size() - 1);
        assertTrue(check, check.startsWith("POST /myxcar/Register/resetPass") && check.contains("action=1")
                && check.contains("uname=13912345678") && check.contains("pincode=123456"));
        assertEquals(FindPasswordPwdFragment.class.getName(), next.getStringExtra("class_name"));

        FragmentActivity pwd = Robolectric.buildActivity(AccountContainerActivity.class, next).setup().get();
        idle();
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("newpass1");
        ((EditText) pwd.findViewById(R.id.et_pwd_repeat)).setText("newpass1");
        pwd.findViewById(R.id.btn_ok).performClick();
        // The last page finishes instead of starting another, so the wait is on isFinishing, again
        // up to about 10 s.
        for (int i = 0; i < 200 && !pwd.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        // The final request repeats the account number with action=2. The new password itself is
        // not looked for in the body.
        String reset = requests.get(requests.size() - 1);
        assertTrue(reset, reset.contains("action=2") && reset.contains("uname=13912345678"));
        assertTrue(pwd.isFinishing());
        assertEquals("the whole reset flow closes", 1013, shadowOf(pwd).getResultCode());
    }

    /** The wallet of the Me tab opens the bind page for a user with no phone; a short code is refused before anything is sent. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void phoneIsBoundWithTheSmsCode() throws Exception {
        // Signs a user in through the shared LoginUtil before the bind page opens, with uid 42 and
        // cookie c42.
        com.dorrorel.data.entity.LoginEntity me = new com.dorrorel.data.entity.LoginEntity();
        me.setUid("42");
        me.setCookie("c42");
        com.dorrorel.comp.account.utils.LoginUtil.getInstance().setLoginEntity(me);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("type_verify_code", "1");
        // Request code 1. The code request below is expected to carry type=1, the same value put
        // under type_verify_code.
        AccountBindFragment.openForResult(com.dorrorel.activity.ui.user.Screens.page(), bundle, 1);
        FragmentActivity bind = com.dorrorel.activity.ui.user.Screens.next();
        idle();
        assertEquals("绑定手机号", ((android.widget.TextView) bind.findViewById(R.id.tool_bar_title)).getText().toString());
        assertEquals("确定", ((android.widget.Button) bind.findViewById(R.id.btn_ok)).getText().toString());
        ((EditText) bind.findViewById(R.id.item_phone)).setText("13912345678");
        bind.findViewById(R.id.item_btn_code).performClick();
        // Waits on the first recorded request rather than on a new screen, because sending a code
        // keeps the user on this page.
        for (int i = 0; i < 200 && requests.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(requests.toString(), requests.get(0).startsWith("GET /ver816/Login/getVerifyCode?type=1&telephone=13912345678"));

        ((EditText) bind.findViewById(R.id.item_verification_code)).setText("123");
        idle();
        // Three digits: the test expects a snackbar message and no new request.
        bind.findViewById(R.id.btn_ok).performClick();
        // the snackbar of the sent code makes way for this one
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.view.ViewGroup cl = bind.findViewById(R.id.cl);
        // The newest snackbar is the last child added to the CoordinatorLayout, and its message
        // view has Material's snackbar_text id.
        android.widget.TextView message = cl.getChildAt(cl.getChildCount() - 1).findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("验证码错误", message.getText().toString());
        // Still only the code request, so the short code never reached the server.
        assertEquals(1, requests.size());
        com.dorrorel.activity.ui.user.Screens.save(bind, "60-bind-phone");

        ((EditText) bind.findViewById(R.id.item_verification_code)).setText("123456");
        bind.findViewById(R.id.btn_ok).performClick();
        // Up to 200 rounds, each sleeping 50 ms and then advancing the main clock by 100 ms, so
        // tasks posted with a delay also run while waiting for the page to finish.
        for (int i = 0; i < 200 && !bind.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The binding call is a GET whose query carries the number and the six-digit code.
        String sent = requests.get(requests.size() - 1);
        assertTrue(sent, sent.startsWith("GET /ver816/Login/binding?telephone=13912345678&verifyCode=123456"));
        assertTrue(bind.isFinishing());
        // Unlike the reset flow, binding closes with RESULT_OK for the caller that opened it for
        // result.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    /**
     * Returns the first activity the given page started within about 10 s (200 × 50 ms), or null.
     * getNextStartedActivity removes the intent from the queue, so a second call would not see it.
     */
    private static Intent waitForStart(FragmentActivity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Every answer carries the status/msg/data envelope the caller builds into the body, sent with
     * a JSON Content-Type header.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Runs only the tasks already due on the main looper, without moving the clock, unlike the
     * timed idles used elsewhere.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
