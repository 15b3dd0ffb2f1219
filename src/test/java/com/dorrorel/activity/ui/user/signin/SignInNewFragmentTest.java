/*
 * Drives the sign-in calendar page inside FragmentContainerActivity against a MockWebServer on
 * port 18080 whose dispatcher records paths and answers the sign status and signGainFill endpoints
 * from the DAY template. The first test waits for the month to load, checks the reward rows and
 * reminder, then signs today in and waits for the card dialog. The second taps a missed day,
 * confirms the make-up and checks the page keeps that day selected after it reloads. setUp runs
 * before each activity is built, and the page's first recorded request is the status load.
 */
package com.dorrorel.activity.ui.user.signin;

import android.content.Intent;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The sign-in calendar loads this month's status, and the sign-in button signs today in and shows the card. */
@RunWith(RobolectricTestRunner.class)
public class SignInNewFragmentTest {

    /**
     * One calendar day: day 14 with status 2. It serves as both today and the only list entry, and
     * the sign answer reuses it with status 3.
     */
    private static final String DAY = "{\"day\":14,\"status\":2,\"cardId\":5,\"imgStatus\":1,\"cardContent\":\"keep going\",\"adInfo\":{}}";

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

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
                if (path.startsWith("/ver80/Myxcar/getSignStatus")) {
                    // The month answer is 2026-12 with maxDay 6 shown as the streak. The first
                    // continuity reward has state 1 and the second state 0, which the first test
                    // reads as claimable and not.
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"year\":2026,\"month\":12,\"maxDay\":6,\"serverTime\":1,"
                            + "\"todays\":" + DAY + ",\"statusList\":[" + DAY + "],"
                            + "\"continuity\":[{\"state\":1,\"title\":\"7 days\",\"day\":7,\"type\":1,\"reward\":\"20\"},"
                            + "{\"state\":0,\"title\":\"14 days\",\"day\":14,\"type\":2}]}}");
                }
                // The action=1 and action=2 prefixes must be checked before the bare signGainFill
                // prefix below, which would otherwise match them too.
                if (path.startsWith("/ver842/Sign/signGainFill?action=1&")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"\",\"credits\":30}}");
                }
                if (path.startsWith("/ver842/Sign/signGainFill?action=2&")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"made up\",\"maxDay\":7}}");
                }
                // Any other action, such as action=3 for today's sign-in, gets the card with its
                // status changed from 2 to 3.
                if (path.startsWith("/ver842/Sign/signGainFill")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"signed\",\"maxDay\":7,"
                            + "\"cards\":" + DAY.replace("\"status\":2", "\"status\":3") + "}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void calendarLoadsAndTodayCanBeSignedIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", SignInNewFragment.class.getName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        TextView days = activity.findViewById(R.id.tv_day);
        waitUntil(() -> "6".contentEquals(days.getText()));
        // The first status request carries year=0 and month=0; the later sign requests take
        // 2026-12 from the answer.
        assertTrue(paths.toString(), paths.get(0).startsWith("/ver80/Myxcar/getSignStatus?year=0&month=0"));
        assertEquals("6", days.getText().toString());
        com.dorrorel.activity.ui.user.Screens.save(activity, "66-sign-in");
        // Row 0 is the continuity entry with state 1.
        assertEquals("a reward that can be claimed reads 领取", "领取", ((TextView) ((android.view.ViewGroup) activity
                .findViewById(R.id.llv_sigin_in_days)).getChildAt(0).findViewById(R.id.text)).getText().toString());
        android.view.View claimed = ((android.view.ViewGroup) activity.findViewById(R.id.llv_sigin_in_days)).getChildAt(1);
        // Needs a contrast of at least 3:1 between row 1's text colour and its button's
        // background, which the cast expects to be a plain ColorDrawable.
        assertTrue("a reward not to claim reads on its card", androidx.core.graphics.ColorUtils.calculateContrast(((TextView) claimed
                .findViewById(R.id.text)).getCurrentTextColor(), ((android.graphics.drawable.ColorDrawable) claimed.findViewById(R.id.btn).getBackground()).getColor()) >= 3);
        assertEquals(activity.getString(R.string.text_sign_continuity_remind, 12),
                ((TextView) activity.findViewById(com.dorrorel.holder.R.id.tv_month)).getText().toString());

        activity.findViewById(R.id.iv_sign_in_btn).performClick();
        // The card dialog is looked up by tag in the platform fragment manager.
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("SignCardDialogFragment") != null);
        // The sign date joins the answer's year 2026 and month 12 with today's day 14, giving
        // 2026-12-14.
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/ver842/Sign/signGainFill?action=3&date=2026-12-14&")));
        assertNotNull("the day's card is shown", activity.getFragmentManager().findFragmentByTag("SignCardDialogFragment"));
    }

    @Test
    public void confirmedMakeUpSignInKeepsTheTappedDay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", SignInNewFragment.class.getName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        waitUntil(() -> "6".contentEquals(((TextView) activity.findViewById(R.id.tv_day)).getText()));
        SignInNewFragment fragment = (SignInNewFragment) activity.getFragment();
        com.dorrorel.data.entity.DayItem missed = new com.dorrorel.data.entity.DayItem();
        missed.setDay(13);
        fragment.onNoSignClick(missed);
        // onNoSignClick on day 13 first asks for confirmation; the positive button sends the
        // make-up request.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the make-up request and a second status load, so the reload has happened
        // before the selection is checked.
        waitUntil(() -> paths.stream().anyMatch(p -> p.startsWith("/ver842/Sign/signGainFill?action=2&date=2026-12-13&"))
                && paths.stream().filter(p -> p.startsWith("/ver80/Myxcar/getSignStatus")).count() > 1);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/ver842/Sign/signGainFill?action=2&date=2026-12-13&")));
        // After the reload the answer's today is day 14, so 13 here means the tapped day survived
        // the refresh.
        assertEquals("the made-up day stays selected", 13, fragment.getPresenter().getDayItem().getDay());
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 50 ms sleep and a main-looper idle, about ten seconds. It returns
        // without failing, so the next assertion reports the state.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
