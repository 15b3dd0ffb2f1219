/*
 * Robolectric tests of the mission centre, the coin history page, and the task reload after
 * signing in, all served by a CommunityServer. JUnit makes a new instance per test, so each test
 * gets a fresh net. Each test registers its answers and starts it, and tearDown stops it. openPage
 * follows the Flutter route. A plain activity calls FlutterTransActivity.open, the transparent
 * page is built from that intent, and the container it starts for MissionCenterFragment is built
 * in turn. The caller gets its controller.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.flutter.trans.FlutterTransActivity;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.user.signin.SignInNewFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mission centre (Flutter route) lists the sign-in row and the daily and senior tasks with their progress. */
@RunWith(RobolectricTestRunner.class)
public class MissionCenterActivityTest {

    /**
     * Path prefix used as the answer key, in await and in the prefix match after signing in.
     */
    private static final String CENTER = "/appinterface/Mission/center";
    /**
     * Two daily tasks, sign-in at 0 of 1 and sharing at 1 of 3, one finished senior task at 1 of
     * 1, and a fission banner whose image and invite URL point at the local test port. The
     * assertions below check these values.
     */
    private static final String TASKS = "{\"status\":1,\"msg\":\"\",\"data\":{\"credits\":120,"
            + "\"fission\":{\"imgUrl\":\"http://127.0.0.1:18080/f.png\",\"url\":\"http://127.0.0.1:18080/invite\"},"
            + "\"dailyTask\":[{\"taskName\":\"Sign in\",\"creditsAdd\":\"5\",\"progress\":0,\"allCount\":1,\"explain\":\"daily\"},"
            + "{\"taskName\":\"Share a post\",\"creditsAdd\":\"10\",\"progress\":1,\"allCount\":3,\"explain\":\"share three\"}],"
            + "\"seniorTask\":[{\"taskName\":\"Bind phone\",\"creditsAdd\":\"50\",\"progress\":1,\"allCount\":1,\"explain\":\"once\"}]}}";

    private final CommunityServer net = new CommunityServer();

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void routeShowsTheTasksWithTheirStatesAndRowsOpenSignInAndTheInvite() throws Exception {
        // answer returns the server itself, so registering and starting chain.
        net.answer(CENTER, TASKS).start();
        CommunityServer.signIn("42", "ann");
        Activity activity = open();
        // The failure message lists every path asked, showing a wrong or missing request.
        assertNotNull("the tasks are asked for: " + net.paths(), net.await(CENTER));
        // Gives the response time to be parsed and bound before the list is inspected.
        CommunityServer.idleFor(800);
        Screens.save(activity, "66-missions");

        RecyclerView list = activity.findViewById(R.id.rv_mission);
        // invite banner, daily header, sign-in row, one daily task, senior header, one senior task
        assertEquals(6, list.getAdapter().getItemCount());
        View root = activity.getWindow().getDecorView();
        assertTrue(CommunityServer.showsText(root, "Share a post"));
        // The progress line is the two schedule strings around the numbers 1 and 3 taken from the
        // sharing task.
        assertTrue(CommunityServer.showsText(root, activity.getString(R.string.text_mission_schedule4) + 1
                + activity.getString(R.string.text_mission_schedule5) + 3));
        assertTrue(CommunityServer.showsText(root, "Bind phone"));
        // The finished text comes from the senior task, whose progress equals its allCount.
        assertTrue(CommunityServer.showsText(root, activity.getString(R.string.text_mission_finish)));
        // Position 2 is the sign-in row, by the row order noted above.
        View signRow = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(activity.getString(R.string.text_mission_schedule1),
                ((TextView) signRow.findViewById(R.id.tv_sign_schedule)).getText().toString());
        assertEquals(View.VISIBLE, signRow.findViewById(R.id.ll_sign_sign).getVisibility());

        ShadowActivity shadow = shadowOf(activity);
        signRow.performClick();
        // The sign-in row starts its screen for a result, so the request code is checked as well
        // as the fragment name.
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        assertEquals(SignInNewFragment.class.getName(), signIn.intent.getStringExtra("class_name"));
        assertEquals(1003, signIn.requestCode);

        // A longer idle before clicking the banner lets the fission image view settle.
        CommunityServer.idleFor(1600);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.dorrorel.comp.db.R.id.sdv).performClick();
        Intent invite = shadow.getNextStartedActivity();
        assertEquals(WebViewFragment.class.getName(), invite.getStringExtra("class_name"));
        // The URL is the fission url from TASKS, passed through unchanged.
        assertEquals("http://127.0.0.1:18080/invite", invite.getStringExtra(WebViewFragment.KEY_URL));
    }

    /** The Me tab's coins figure opens the coin history: each change with its reason, gains in red. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void coinsPageListsTheCoinHistory() throws Exception {
        // One gain of 5 and one loss of 20. hasMore 0 means a single page.
        net.answer("/appinterface/XcarCoin/detail", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"list\":["
                + "{\"desc\":\"Daily sign-in\",\"time\":1767225600,\"credits\":5},"
                + "{\"desc\":\"Gift shop\",\"time\":1767139200,\"credits\":-20}]}}").start();
        CommunityServer.signIn("42", "ann");
        // Screens.page stands in for the Me tab. Screens.next builds the activity the opener
        // started through the application.
        XcarCoinDetailFragment.open(Screens.page());
        Activity coins = Screens.next();
        // Only the first page is checked, offset 0; the limit value is left open by the prefix.
        assertNotNull(net.paths().toString(), net.await("/appinterface/XcarCoin/detail?offset=0&limit="));
        CommunityServer.idleFor(500);
        Screens.save(coins, "66-coins");
        View root = coins.getWindow().getDecorView();
        assertTrue(CommunityServer.showsText(root, "Daily sign-in"));
        assertTrue(CommunityServer.showsText(root, "Gift shop"));
        assertTrue(CommunityServer.showsText(root, "-20"));
    }

    /** A signed-out user signs in from the sign-in row; back from the login screen, the tasks are asked for again. */
    @Test
    public void signingInFromTheSignRowReloadsTheTasks() throws Exception {
        net.answer(CENTER, TASKS).start();
        // An empty LoginEntity leaves no uid, so the page treats the user as signed out.
        LoginUtil.getInstance().setLoginEntity(new LoginEntity());
        ActivityController<? extends Activity> center = openPage();
        assertNotNull("the tasks are asked for: " + net.paths(), net.await(CENTER));
        CommunityServer.idleFor(800);
        RecyclerView list = center.get().findViewById(R.id.rv_mission);
        // With nobody signed in, tapping the sign-in row at position 2 opens the login screen
        // instead.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNotNull("the login screen opens", shadowOf(center.get()).getNextStartedActivity());
        // Pauses and stops the centre as if the login screen covered it.
        center.pause().stop();
        // Records how many paths were asked so far; only requests after this point count as a
        // reload.
        int asked = net.paths().size();

        LoginEntity user = new LoginEntity();
        user.setUid("42");
        user.setUname("ann");
        user.setCookie("auth=42");
        LoginUtil.getInstance().loginIn(user);
        // Returning to the page must trigger the new task request; the wait below lets it arrive.
        center.restart().start().resume();
        CommunityServer.idleFor(1500);
        assertTrue("the tasks are asked for again: " + net.paths(),
                net.paths().subList(asked, net.paths().size()).stream().anyMatch(p -> p.startsWith(CENTER)));
    }

    /** As a Flutter page asks for the native activity centre: the transparent page opens it and closes. */
    private static Activity open() throws Exception {
        return openPage().get();
    }

    private static ActivityController<? extends Activity> openPage() throws Exception {
        Bundle bundle = new Bundle();
        // The pageName and an empty arguments map form the request that FlutterTransActivity.open
        // forwards; this name must lead to MissionCenterFragment, as asserted below.
        bundle.putString("pageName", "userCenterChannelRecentActivitiesPage");
        bundle.putSerializable("arguments", new HashMap<String, Object>());
        Activity flutterPage = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterTransActivity.open(flutterPage, bundle);
        Intent trans = shadowOf(flutterPage).getNextStartedActivity();
        FlutterTransActivity page = Robolectric.buildActivity(FlutterTransActivity.class, trans).setup().get();
        // Lets the transparent page start the next screen before its started intent is read.
        CommunityServer.idleFor(100);
        Intent center = shadowOf(page).getNextStartedActivity();
        assertEquals(MissionCenterFragment.class.getName(), center.getStringExtra("class_name"));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> host = (Class<? extends Activity>) Class.forName(center.getComponent().getClassName());
        // Returns the controller so callers can drive its lifecycle.
        return Robolectric.buildActivity(host, center).setup();
    }
}
