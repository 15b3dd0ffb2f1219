/*
 * Robolectric tests of the event sign-up form, reached two ways: opened directly with the extras a
 * post page passes, or asked for by the thread page's WebView through a bridge link. Each success
 * test fills the form, taps send, reads the request the local CommunityServer recorded for the
 * sign-up path and checks that the form finishes with RESULT_OK. The server gets its canned
 * replies and is started in setUp, and signIn is called there too, before any activity is built;
 * tearDown stops the server. A third test checks that a bad phone number ends at a toast with no
 * request.
 */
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

/** Events: signing up for an event post sends the message, phone and party size, then closes with OK. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PostDoingApplyActivityTest {

    /**
     * One local server per test instance. Every test registers its replies on it before any
     * activity is built.
     */
    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // Only the older form's path has a reply here; the post-page test adds its own path before
        // it opens the page. This status 1 reply is the one the success test expects to end in
        // RESULT_OK.
        net.answer("/interface/mobileapp/activityPostApplySign.php", "{\"status\":1,\"msg\":\"Signed up\"}").start();
        CommunityServer.signIn("777", "rider");
    }

    @After
    public void tearDown() throws Exception {
        // Stopping here frees the server so the next test's setUp can start it again.
        net.stop();
    }

    /**
     * Builds the form through its full lifecycle with a phone required and a limit of three
     * people. It then idles so start-up work posted to the main thread has run before any field is
     * touched.
     */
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
        // The picker's value reaches the form only once its OK view is clicked. Here picker value
        // 1 is expected to go out as peopleNumber 2.
        activity.findViewById(R.id.post_doing_apply_picker_ok).performClick();
        CommunityServer.idleFor(100);
        // The send view, not a button, submits the form.
        activity.findViewById(R.id.post_doing_apply_ll_send_background).performClick();

        // The assert below treats a null result as nothing sent, and its message then lists every
        // path the server saw.
        RecordedRequest sent = net.await("/interface/mobileapp/activityPostApplySign.php");
        assertNotNull("the sign-up is sent: " + net.paths(), sent);
        HttpUrl url = sent.getRequestUrl();
        // queryParameter decodes the value. The ampersand must therefore have been escaped for the
        // message to come back whole instead of splitting off a new parameter.
        assertEquals("Two of us & a dog", url.queryParameter("message"));
        assertEquals("13912345678", url.queryParameter("contact"));
        assertEquals("2", url.queryParameter("peopleNumber"));
        assertEquals("501", url.queryParameter("tid"));
        assertEquals("9", url.queryParameter("fid"));
        // The form closes only after the reply is handled, so the test idles before checking.
        CommunityServer.idleFor(300);
        assertTrue("the form closes", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void eventSignUpAskedByThePostPageIsSent() throws Exception {
        // The newer form uses this second path. Its joinCount of 13 is what the test expects back
        // in the result extra named number.
        net.answer("/appinterface/Apply/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"Signed up\",\"joinCount\":13}}");
        // The thread page (PostDetailFragmentNew.open(helper, 501)) asks for the sign-up form through the app's link bridge.
        Intent thread = new Intent(RuntimeEnvironment.getApplication(), com.dorrorel.activity.ui.discovery.PostDetailActivity.class)
                .putExtra("id", 501L);
        Activity post = Robolectric.buildActivity(com.dorrorel.activity.ui.discovery.PostDetailActivity.class, thread).setup().get();
        CommunityServer.idleFor(300);
        android.webkit.WebView page = findWebView(post.getWindow().getDecorView());
        // The bridge link names the action, a request id, the callback and a JSON parameter. The
        // parameter is URI-encoded so its quotes, spaces and colons survive inside the query. Its
        // count of 3 sets the party sizes offered, and needTelephone asks for a phone.
        String ask = "appxcar://m.dorrorel.com.cn.js?action=requestApply&unique=7&callback=onApply&param=" + android.net.Uri.encode(
                "{\"count\":3,\"needTelephone\":true,\"title\":\"Autumn rally\",\"address\":\"Lake road 1\","
                        + "\"time\":\"Oct 12 9:00\",\"numeber\":\"30\",\"price\":\"Free\",\"signUpPerson\":\"12\"}");
        // Calling the page's WebViewClient directly is how the test makes the page follow the
        // link. A true result means the client handled the link itself instead of loading it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ask));
        CommunityServer.idleFor(100);
        // Robolectric only records the started form. The test takes the recorded intent and builds
        // whichever activity class it names.
        Intent form = shadowOf(post).getNextStartedActivity();
        assertNotNull("the sign-up form opens", form);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> formPage = (Class<? extends Activity>) Class.forName(form.getComponent().getClassName());
        Activity apply = Robolectric.buildActivity(formPage, form).setup().visible().get();
        CommunityServer.idleFor(200);
        assertTrue(CommunityServer.showsText(apply.getWindow().getDecorView(), "Autumn rally"));

        ((EditText) apply.findViewById(R.id.et_telephone)).setText("13912345678");
        // The party size is picked from the form's list of 1 to 3.
        apply.findViewById(R.id.tv_apply_number).performClick();
        CommunityServer.idleFor(700);
        androidx.recyclerview.widget.RecyclerView sizes = apply.findViewById(R.id.rv_apply_number);
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls the lookup below would return null.
        sizes.measure(0, 0);
        sizes.layout(0, 0, 320, 400);
        // Position 1 of the list 1, 2, 3 is two people, which the body check expects as
        // personCount=2.
        sizes.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) apply.findViewById(R.id.et_leaving_message)).setText("Bringing a tow rope");
        CommunityServer.saveScreen(apply.getWindow().getDecorView(), "56-event-sign-up");
        apply.findViewById(R.id.btn_submit).performClick();

        RecordedRequest sent = net.await("/appinterface/Apply/index");
        assertNotNull("the sign-up is sent: " + net.paths(), sent);
        // The body is form-encoded, so decoding turns plus signs and escapes back into spaces and
        // text before the contains checks.
        String body = java.net.URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("tid=501"));
        assertTrue(body, body.contains("personCount=2"));
        assertTrue(body, body.contains("telephone=13912345678"));
        assertTrue(body, body.contains("content=Bringing a tow rope"));
        CommunityServer.idleFor(300);
        assertTrue("the form closes", apply.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        assertEquals(13, shadowOf(apply).getResultIntent().getIntExtra("number", 0));
    }

    /**
     * Depth-first search for the first WebView that has loaded a URL, so a WebView that loaded
     * nothing is passed over. Returns null when none has loaded a URL.
     */
    private static android.webkit.WebView findWebView(android.view.View v) {
        if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadedUrl() != null) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView found = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aPhoneNumberThatFailsTheCheckIsNotSent() throws Exception {
        Activity activity = open();
        ((EditText) activity.findViewById(R.id.post_doing_apply_et_phone)).setText("12345");
        // Five digits fail the phone check that the form runs before sending.
        activity.findViewById(R.id.post_doing_apply_ll_send_background).performClick();
        CommunityServer.idleFor(300);

        // The toast must carry the form's own illegal-phone text.
        assertEquals(activity.getString(R.string.text_doing_apply_send_error_phone_Illegal), ShadowToast.getTextOfLatestToast());
        // An empty path list means the server received no request at all.
        assertTrue("nothing is sent: " + net.paths(), net.paths().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
