/*
 * Runs the automatic sign-in popup against a CommunityServer that setUp gives canned answers for
 * the sign status and automatic sign-in paths, starts and signs in before each test, and tearDown
 * stops. The first test fetches the entity through the app's configured Retrofit service, opens
 * the popup from a host page, checks its text against the answer, then claims the reward. The
 * second opens the two after-sign pages and reads which fragment the popup hosts. Robolectric only
 * records started activities, so each popup is built by hand from the recorded intent.
 */
package com.dorrorel.activity.ui.user.sign;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.user.signin.SignInNewFragment;
import com.dorrorel.comp.personal.service.AutoSignService;
import com.dorrorel.comp.personal.tools.entity.AutoSignEntity;
import com.dorrorel.configuration.XcarKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The auto-sign popup shows the day's automatic sign-in (card, days, coins, reward) the server reports,
 * and claiming the reward opens the sign-in calendar marked as coming from the reward, closing the popup.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSignActivityTest {

    private final CommunityServer server = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // The automatic sign-in answer supplies maxDay 7, creditsAdd 5, the reward text, an empty
        // newReward and the card the popup shows.
        server.answer("/ver80/Myxcar/getSignStatus", "{\"status\":1,\"msg\":\"\",\"data\":{\"year\":2026,\"month\":12,"
                        + "\"maxDay\":6,\"todays\":{\"day\":15,\"status\":3},\"statusList\":[],\"continuity\":[]}}")
                .answer("/ver842/Sign/automaticSign", "{\"status\":1,\"msg\":\"\",\"data\":{\"showTime\":30,\"maxDay\":7,"
                        + "\"creditsAdd\":5,\"signTime\":1,\"reward\":\"3 coins\",\"newReward\":\"\",\"cards\":{\"day\":15,"
                        + "\"status\":3,\"cardId\":9,\"imgAuthor\":\"Li\",\"cardContent\":\"keep going\",\"contentAuthor\":\"Wu\"}}}")
                .start();
        CommunityServer.signIn("42", "me");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void popupShowsTheAutoSignAndOpensTheCalendarForTheReward() throws Exception {
        // The sign-in calendar page hosts the popup; the popup's data is the automatic sign-in answer.
        FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                        .putExtra("class_name", SignInNewFragment.class.getName())).setup().get();
        AutoSignService service = ((Retrofit) XcarKt.sGetConfiguration("retrofit")).create(AutoSignService.class);
        // getSignStatus(0) is expected to hit the automatic sign-in path with isSilent=0, which
        // the assertion below checks by awaiting that exact path.
        AutoSignEntity signed = service.getSignStatus(0).blockingFirst().getResult();
        assertTrue(server.paths().toString(), server.await("/ver842/Sign/automaticSign?isSilent=0") != null);

        AutoSignFragment.Companion.open(host, signed);
        // Building the popup from this same intent is how it receives whatever open placed in it.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AutoSignActivity.class.getName(), opened.getComponent().getClassName());
        AutoSignActivity popup = Robolectric.buildActivity(AutoSignActivity.class, opened).setup().get();
        CommunityServer.idleFor(200);

        // Days and credits are formatted from maxDay 7 and creditsAdd 5 in the answer.
        assertEquals(popup.getString(R.string.text_sign_auto_sign_days, 7), text(popup, R.id.tv_max_day));
        assertEquals(popup.getString(R.string.text_sign_auto_sign_credits_add, 5), text(popup, R.id.tv_credits_add));
        assertEquals("keep going", text(popup, R.id.tv_card_content));
        com.dorrorel.activity.ui.user.Screens.save(popup, "66-auto-sign");
        assertEquals(popup.getString(R.string.text_auto_sign_card_author, "Wu"), text(popup, R.id.tv_card_content_author));
        // The month comes from the device clock, not the answer's month 12; Calendar.MONTH counts
        // from 0, so 1 is added.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), text(popup, R.id.tv_month));
        assertEquals("3 coins", text(popup, R.id.tv_receive));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.fl_receive).getVisibility());
        // newReward is empty in the answer, so its view stays hidden while the reward frame shows.
        assertEquals(View.GONE, popup.findViewById(R.id.tv_new_reward).getVisibility());

        popup.findViewById(R.id.fl_receive).performClick();
        CommunityServer.idleFor(100);
        // The calendar start is recorded on the popup, not the host, because the popup started it.
        Intent calendar = shadowOf(popup).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals(SignInNewFragment.class.getName(), calendar.getStringExtra("class_name"));
        assertTrue("marked as coming from the reward", calendar.hasExtra("key_from_reward"));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void afterSignPagesOpenInThePopupThemselves() {
        // Each after-sign page opens the popup with itself inside, not the auto-sign settings.
        FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                        .putExtra("class_name", SignInNewFragment.class.getName())).setup().get();
        AutoSignEntity signed = new AutoSignEntity(20, 7, 5, 1, "", null, "");

        AutoSignAfterDialogFragment.Companion.open(host, signed);
        // hosted pops the next recorded start, so each call must directly follow its own open,
        // dialog first.
        Class<?> dialog = hosted(host);
        AutoSignAfterFragment.Companion.open(host, signed);
        assertEquals(Arrays.asList(AutoSignAfterDialogFragment.class, AutoSignAfterFragment.class),
                Arrays.asList(dialog, hosted(host)));
    }

    private static Class<?> hosted(FragmentContainerActivity host) {
        Intent opened = shadowOf(host).getNextStartedActivity();
        // Builds the popup from the recorded intent and returns the class of the fragment it
        // hosts.
        return Robolectric.buildActivity(AutoSignActivity.class, opened).setup().get().getFragment().getClass();
    }

    private static String text(AutoSignActivity popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }
}
