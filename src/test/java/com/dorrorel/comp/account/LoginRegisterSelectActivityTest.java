/*
 * Walks the app's login entry points against a MockWebServer whose dispatcher records each
 * request's path and body in two parallel lists. It answers five endpoints: salt, user center,
 * code sending, and both kinds of login, which share one successful answer for uid 777. The
 * password test goes from the select page through the agreement checks to the user-name form. It
 * then checks that the salt request comes before the login post and that the user ends signed in.
 * The SMS test starts at the bottom bar's Me tab and follows each started page with Screens.next.
 * Another test types a code on a code page opened directly, and the last reads the third-party
 * buttons' failure snackbars.
 */
package com.dorrorel.comp.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.user.Screens;
import com.dorrorel.comp.account.utils.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the login select page to a password login. Third-party buttons wait for the agreement;
 * the user-name route opens the password page, which fetches the salt, posts the login and signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterSelectActivityTest {

    private MockWebServer server;
    /**
     * Filled on the server's dispatch threads and read by the test, hence the copy-on-write lists.
     * Paths and bodies are appended in the same dispatch call, so one index pairs a path with its
     * body.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                bodies.add(request.getBody().readUtf8());
                if (path.startsWith("/myxcar/login/getSalt")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"randomCode\":\"s4lt\"}}");
                }
                if (path.startsWith("/community/userCenter/index")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"userBaseInfo\":{\"userName\":\"\",\"avatar\":\"\"},\"medalList\":[]}}");
                }
                if (path.startsWith("/ver816/Login/getVerifyCode")) {
                    // Only a query holding telephone=86-139, as 13912345678 with area code 86
                    // gives, gets verifyStatus 1 and a key. Anything else, such as 12345, gets
                    // verifyStatus 0 with the refusal text the SMS test reads back.
                    return json(path.contains("telephone=86-139")
                            ? "{\"status\":1,\"msg\":\"\",\"data\":{\"verifyStatus\":1,\"verifyMsg\":\"code sent\",\"key\":\"9f8e7d6c5b4a6\"}}"
                            : "{\"status\":1,\"msg\":\"\",\"data\":{\"verifyStatus\":0,\"verifyMsg\":\"wrong phone number\"}}");
                }
                // Password and SMS login share one successful answer: uid 777, cookie c1, and a
                // lastlogin of the current time in whole seconds, computed anew for each request.
                if (path.startsWith("/myxcar/login/getLogin") || path.startsWith("/ver816/Login/telLogin")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"loginStatus\":1,\"loginMsg\":\"ok\",\"uid\":\"777\","
                            + "\"uname\":\"driver\",\"icon\":\"\",\"CookieId\":\"c1\",\"bbs_auth\":\"a1\",\"telephone\":\"13912345678\","
                            + "\"isNew\":0,\"isJump\":1,\"lastlogin\":\"" + (System.currentTimeMillis() / 1000) + "\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
        // Starts each test signed out, because LoginUtil is shared across tests.
        LoginUtil.getInstance().loginOut();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void passwordLoginFromTheSelectPageSignsTheUserIn() throws Exception {
        FragmentActivity select = Robolectric.buildActivity(LoginRegisterSelectActivity.class).setup().get();
        idle();

        // Third-party login is refused until the agreement is ticked.
        select.findViewById(R.id.iv_weixin).performClick();
        idle();
        assertEquals("请勾选《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        // The user-name route starts an activity whose intent names LoginRegisterFragment and
        // position 1. Robolectric does not launch it, so the test builds it from that intent.
        select.findViewById(R.id.tv_username_login).performClick();
        idle();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginRegisterFragment.class.getName(), next.getStringExtra("class_name"));
        assertEquals(1, next.getIntExtra("position", 0));

        // The activity class is read from the started intent rather than named, so the test
        // follows wherever the route points. The cast is unchecked.
        FragmentActivity page = Robolectric.buildActivity(
                (Class<? extends FragmentActivity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        idle();
        // The user-name form is a child of a top-level fragment, so both fragment levels are
        // searched, and the last match wins.
        Fragment uname = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof AccountUNameLoginFragment) uname = child;
            }
        }
        assertNotNull("the user-name page is shown", uname);
        ((EditText) uname.requireView().findViewById(R.id.et_name)).setText("driver");
        EditText pwd = uname.requireView().findViewById(R.id.et_pwd);
        pwd.setText("secret1");
        assertTrue("the password is hidden as it is typed",
                pwd.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        android.widget.Button login = uname.requireView().findViewById(R.id.btn_login);
        assertEquals("登录", login.getText().toString());
        // The button is already enabled before the agreement is ticked; the agreement is checked
        // on click.
        assertTrue(login.isEnabled());

        // Not agreed yet: the page asks for the agreement and sends nothing.
        int toasts = ShadowToast.shownToastCount();
        // Compared with the count taken just before, so this click must raise exactly one new
        // toast.
        login.performClick();
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请勾选《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // No request was made yet, not even the salt request.
        assertTrue(paths.toString(), paths.isEmpty());

        ((CheckBox) uname.requireView().findViewById(R.id.cb_agree)).setChecked(true);
        login.performClick();

        // The login takes two round trips, salt then login, before the page finishes, up to about
        // 10 s.
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        // The order is checked: the salt comes first and the login is the second request.
        assertTrue(paths.get(0).startsWith("/myxcar/login/getSalt"));
        assertTrue(paths.get(1).startsWith("/myxcar/login/getLogin"));
        // The login body is only checked for the absence of the typed password; its exact encoding
        // is not checked here.
        assertFalse("the password never travels in plain text", bodies.get(1).contains("secret1"));
        assertTrue("the page closes after the login", page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(LoginUtil.getInstance().checkLogin());
        // uid 777 comes from the shared login answer.
        assertEquals("777", LoginUtil.getInstance().getUid());
    }

    /**
     * SMS code, as a new user meets it: the Me tab's login line opens the select page; a wrong number gets the
     * server's refusal; the right one gets a code whose key signs the typed code, and the login signs the user in.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void smsCodeLoginFromTheMeTabSignsTheUserIn() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        idle();
        ((android.view.ViewGroup) home.findViewById(R.id.app_bottom_navigation_container)).getChildAt(4).performClick();
        for (int i = 0; i < 100 && home.findViewById(R.id.tv_no_login) == null; i++) {
            Thread.sleep(50);
            idle();
        }
        Screens.save(home, "62-me-logged-out");
        home.findViewById(R.id.tv_no_login).performClick();
        FragmentActivity select = Screens.next();
        Screens.save(select, "58-login-select");
        select.findViewById(R.id.tv_telephone_verify_login).performClick();
        FragmentActivity phonePage = Screens.next();
        idle();
        ((CheckBox) phonePage.findViewById(R.id.cb_agree)).setChecked(true);
        EditText phone = phonePage.findViewById(R.id.et_phone);
        // 12345 does not match the dispatcher's 86-139 check, so the server answers with a
        // refusal.
        phone.setText("12345");
        phonePage.findViewById(R.id.btn_send_code).performClick();
        android.view.ViewGroup cl = phonePage.findViewById(R.id.cl_root_layout);
        // Waits up to about 10 s for a second child, the refusal snackbar, in the page's
        // CoordinatorLayout.
        for (int i = 0; i < 200 && cl.getChildCount() < 2; i++) {
            Thread.sleep(50);
            idle();
        }
        android.widget.TextView refusal = cl.getChildAt(cl.getChildCount() - 1).findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("wrong phone number", refusal.getText().toString());
        Screens.save(phonePage, "58-phone-refused");

        // The same field is reused. This number matches, gets a code and key, and the page then
        // starts the code page.
        phone.setText("13912345678");
        phonePage.findViewById(R.id.btn_send_code).performClick();
        Intent codeIntent = null;
        for (int i = 0; i < 200 && codeIntent == null; i++) {
            Thread.sleep(50);
            idle();
            // Peeks at the application's started-activity queue, which leaves the intent there
            // instead of removing it.
            codeIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        FragmentActivity codePage = Screens.next();
        idle();
        Screens.save(codePage, "58-sms-code");
        ((EditText) codePage.findViewById(R.id.ver_code).findViewById(R.id.et)).setText("432100");
        // Advances the main clock 600 ms after typing, so any task the code page posted with a
        // delay of up to that long runs before the wait.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 0; i < 200 && !codePage.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        String login = null;
        // Finds the telLogin request among all recorded ones. If several were sent, the last body
        // is kept.
        for (int i = 0; i < paths.size(); i++) if (paths.get(i).startsWith("/ver816/Login/telLogin")) login = bodies.get(i);
        assertNotNull(paths.toString(), login);
        // The phone travels as area code, dash, number: 86-13912345678.
        assertTrue(login, login.contains("telephone=86-13912345678"));
        assertFalse("the code travels signed with the key, never in plain text", login.contains("432100"));
        assertTrue(codePage.isFinishing());
        assertTrue(LoginUtil.getInstance().checkLogin());
        assertEquals("777", LoginUtil.getInstance().getUid());
    }

    /** A code typed on the SMS-code page while no send-code key is kept sends nothing and leaves the page usable. */
    @Test
    public void codeTypedWithoutAKeyLeavesThePageUsable() throws Exception {
        // Opened directly on the code page with area code and phone extras but no earlier
        // send-code request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeLoginActivity.class)
                .putExtra("class_name", VerificationCodeLoginFragment.class.getName())
                .putExtra("key_area_code", "86").putExtra("key_phone", "13912345678");
        FragmentActivity codePage = Robolectric.buildActivity(VerificationCodeLoginActivity.class, intent).setup().get();
        idle();
        ((EditText) codePage.findViewById(R.id.ver_code).findViewById(R.id.et)).setText("432100");
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The latest dialog shown anywhere in the test is taken as the page's progress dialog, and
        // it must have been dismissed again.
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("the page showed its progress", progress);
        assertFalse("the progress dialog does not stay over the page", progress.isShowing());
        // No recorded path may be a telLogin request.
        for (String path : paths) assertFalse(path, path.startsWith("/ver816/Login/telLogin"));
        assertFalse(codePage.isFinishing());
    }

    /** With the agreement ticked, WeChat (no client) and Weibo (sign-in stand-in fails) each report it. */
    @Test
    public void thirdPartyLoginReportsWhenItCannotSignIn() {
        FragmentActivity select = Robolectric.buildActivity(LoginRegisterSelectActivity.class).setup().get();
        idle();
        ((CheckBox) select.findViewById(R.id.cb_agree)).setChecked(true);

        // Each click's snackbar is read right after it, so the Weibo check sees the newer of the
        // two snackbars.
        select.findViewById(R.id.iv_weixin).performClick();
        idle();
        assertEquals(select.getString(R.string.account_text_please_install_weixin_app), snackbarText(select));

        select.findViewById(R.id.iv_weibo).performClick();
        idle();
        // The Weibo message is the two strings joined with no separator.
        assertEquals(select.getString(R.string.account_text_weibo) + select.getString(R.string.account_text_login_failure),
                snackbarText(select));
        assertFalse(select.isFinishing());
        assertFalse(LoginUtil.getInstance().checkLogin());
    }

    /** The message of the newest snackbar: the last text view added to the page's CoordinatorLayout. */
    private static String snackbarText(FragmentActivity activity) {
        // account_cl is the select page's CoordinatorLayout, and the newest snackbar is its last
        // child.
        android.view.ViewGroup cl = activity.findViewById(R.id.account_cl);
        android.view.View bar = cl.getChildAt(cl.getChildCount() - 1);
        List<String> texts = new java.util.ArrayList<>();
        collectTexts(bar, texts);
        // Null when the snackbar holds no plain text view.
        return texts.isEmpty() ? null : texts.get(0);
    }

    /**
     * Collects TextView texts depth first, skipping Buttons so an action label is not taken as the
     * message. The first text found is treated as the message.
     */
    private static void collectTexts(android.view.View view, List<String> texts) {
        if (view instanceof android.widget.TextView && !(view instanceof android.widget.Button)) {
            texts.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Wraps an enveloped body with a JSON Content-Type header.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Runs only the tasks already due on the main looper, without advancing its clock.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
