/*
 * Tests of another member's page in two forms. The first is the community user centre, reached
 * through the route helper and answered by a CommunityServer. The second is the older
 * HomePageActivity, answered by a local MockWebServer that only the follow tests start. That
 * server keeps the follow state in one flag: the follow endpoint sets or clears it, and the
 * profile endpoint reports 41 or 42 fans and the followStatus from it. A fan count on screen
 * therefore shows whether the page reloaded the profile after a follow or an unfollow. Checks look
 * at recorded request strings, text found anywhere under the window, and view positions, and waits
 * poll the main looper.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.data.entity.LoginEntity;

import org.junit.After;
import org.robolectric.annotation.GraphicsMode;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Another user's homepage shows the profile; following posts the follow and counts the new fan. */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    /**
     * Stays null in the user-centre tests, which use CommunityServer instead; tearDown checks for
     * that.
     */
    private MockWebServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Written by the dispatcher thread and by the test thread, and read by the dispatcher on later
     * requests, hence volatile.
     */
    private volatile boolean followed;

    /** The older profile page's server. */
    private void startProfileServer() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                if (path.startsWith("/appinterface/User/info")) {
                    // The profile is reloaded after a follow; the server then counts the new fan.
                    int fans = followed ? 42 : 41;
                    // The fan count is sent as a string, while followStatus is a bare number.
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"userName\":\"Wheeler\",\"avatar\":\"\",\"fansNum\":\"" + fans + "\","
                            + "\"folowNum\":\"3\",\"gender\":1,\"followStatus\":" + (followed ? 1 : 0) + ",\"mediaLevel\":0}}");
                }
                if (path.startsWith("/appinterface/Follow/cancelFollow")) {
                    // The request recorded just above is the last in the log, so its body decides
                    // the new state. A body containing "action=1" follows, and anything else, such
                    // as "action=2", unfollows through the same endpoint.
                    followed = requests.get(requests.size() - 1).contains("action=1");
                    return json("{\"status\":1,\"msg\":\"ok\",\"data\":{\"followStatus\":" + (followed ? 1 : 0) + "}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
        LoginEntity me = new LoginEntity();
        me.setUid("42");
        me.setUname("me");
        me.setCookie("c42");
        // The older page's server is never shown this cookie, and the dispatcher checks no header.
        LoginUtil.getInstance().setLoginEntity(me);
    }

    @After
    public void tearDown() throws Exception {
        // server is null when the test never called startProfileServer.
        if (server != null) server.shutdown();
    }

    /**
     * The user homepage as the Me tab opens it (HomePageFragment.open goes to the user centre route): the profile from
     * the app's server, and the notes tab with the user's notes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userCentreShowsTheProfileAndTheNotes() throws Exception {
        // The profile answer nests the user inside data.data, and its fansNum "41" is the count
        // the test later looks for on screen.
        CommunityServer net = new CommunityServer()
                .answer("/community/User/getUserInfo", "{\"status\":1,\"msg\":\"\",\"data\":{\"data\":{\"users_id\":\"99\","
                        + "\"userName\":\"Wheeler\",\"avatar\":\"\",\"gender\":1,\"sightml\":\"Long drives\",\"fansNum\":\"41\","
                        + "\"folowNum\":\"3\",\"praiseNum\":8,\"threadTotal\":\"2\",\"threadColTotal\":\"1\",\"followStatus\":0,"
                        + "\"mediaLevel\":0},\"errorCode\":0,\"errorMsg\":\"\"}}")
                .answer("/smart-community/threads/threads-release-lists", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                        + "{\"id\":\"1\",\"tid\":\"501\",\"title\":\"Coast road\",\"type\":\"1\",\"uid\":99,\"uname\":\"Wheeler\",\"praise_num\":\"3\",\"is_praise\":0,\"is_private\":0,\"is_top\":0},"
                        + "{\"id\":\"2\",\"tid\":\"502\",\"title\":\"Mountain pass\",\"type\":\"1\",\"uid\":99,\"uname\":\"Wheeler\",\"praise_num\":\"5\",\"is_praise\":0,\"is_private\":0,\"is_top\":0}],"
                        + "\"hasMore\":0}}")
                .start();
        try {
            CommunityServer.signIn("42", "me");
            // A bare activity serves only as the starting point that the route is opened from.
            Activity me = Robolectric.buildActivity(Activity.class).setup().get();
            AppPathsKt.toNewCommunityUserCenter(me, 99L);
            Activity centre = Screens.next();
            // Both requests must carry uid=99, the member the route was opened for, not the
            // signed-in uid 42.
            assertNotNull(net.await("/community/User/getUserInfo?uid=99"));
            assertNotNull(net.await("/smart-community/threads/threads-release-lists?uid=99"));
            // Gives the answers time to be bound and drawn before the screenshot and the text
            // checks.
            CommunityServer.idleFor(500);
            Screens.save(centre, "63-user-centre");
            View root = centre.getWindow().getDecorView();
            assertTrue(CommunityServer.showsText(root, "Wheeler"));
            assertTrue("the counts are filled in after the header is set up", CommunityServer.showsText(root, "41"));
            assertTrue(CommunityServer.showsText(root, "Coast road"));
            assertTrue(CommunityServer.showsText(root, "Mountain pass"));
        } finally {
            // Stopping in finally frees the fake server even when an assertion fails.
            net.stop();
        }
    }

    /** The user's own centre, with a saved note draft that has no pictures: the draft entry shows above the notes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownCentreShowsAPicturelessDraftAboveTheNotes() throws Exception {
        CommunityServer net = new CommunityServer()
                .answer("/community/User/getUserInfo", "{\"status\":1,\"msg\":\"\",\"data\":{\"data\":{\"users_id\":\"42\","
                        + "\"userName\":\"me\",\"avatar\":\"\",\"fansNum\":\"1\",\"folowNum\":\"3\",\"mediaLevel\":0}}}")
                .answer("/smart-community/threads/threads-release-lists", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                        + "{\"id\":\"1\",\"tid\":\"501\",\"title\":\"Coast road\",\"type\":\"1\",\"uid\":42,\"uname\":\"me\"},"
                        + "{\"id\":\"2\",\"tid\":\"502\",\"title\":\"Mountain pass\",\"type\":\"1\",\"uid\":42,\"uname\":\"me\"}],\"hasMore\":0}}")
                .start();
        try {
            CommunityServer.signIn("42", "me");
            // A text-only note saved as a draft stores its empty picture list as the publish page writes it.
            Draft draft = new Draft();
            // The draft's user id matches the signed-in uid 42 and the centre opened below.
            draft.setUserId(42);
            draft.setPostType(9);
            draft.setNewCommunityTitle("Lake shore");
            draft.setNewCommunityPics("[]");
            // Written straight into the database through a new DAO session before the centre
            // opens, so the draft already exists when the page starts.
            new DaoMaster(AppSQLiteOpenHelper.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase())
                    .newSession().getDraftDao().insert(draft);
            Activity me = Robolectric.buildActivity(Activity.class).setup().get();
            AppPathsKt.toNewCommunityUserCenter(me, 42L);
            Activity centre = Screens.next();
            assertNotNull(net.await("/smart-community/threads/threads-release-lists?uid=42"));
            CommunityServer.idleFor(500);
            View root = centre.getWindow().getDecorView();
            // The entry reads that one note is waiting to be published. The count 1 matches the
            // single draft inserted above.
            assertTrue(CommunityServer.showsText(root, "有1篇笔记待发布"));
            assertTrue(CommunityServer.showsText(root, "Coast road"));
        } finally {
            net.stop();
        }
    }

    /** A member the user has blocked: the page says so under the tabs, above the notes rather than over them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBlockedMembersPageSaysSoAboveTheNotes() throws Exception {
        CommunityServer net = new CommunityServer()
                .answer("/community/User/getUserInfo", "{\"status\":1,\"msg\":\"\",\"data\":{\"data\":{\"users_id\":\"99\","
                        + "\"userName\":\"Wheeler\",\"avatar\":\"\",\"fansNum\":\"41\",\"folowNum\":\"3\",\"mediaLevel\":0,\"isblack\":\"1\"}}}")
                .answer("/smart-community/threads/threads-release-lists", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                        + "{\"id\":\"1\",\"tid\":\"501\",\"title\":\"Coast road\",\"type\":\"1\",\"uid\":99,\"uname\":\"Wheeler\"},"
                        + "{\"id\":\"2\",\"tid\":\"502\",\"title\":\"Mountain pass\",\"type\":\"1\",\"uid\":99,\"uname\":\"Wheeler\"}],\"hasMore\":0}}")
                .start();
        try {
            CommunityServer.signIn("42", "me");
            Activity me = Robolectric.buildActivity(Activity.class).setup().get();
            AppPathsKt.toNewCommunityUserCenter(me, 99L);
            Activity centre = Screens.next();
            assertNotNull(net.await("/smart-community/threads/threads-release-lists?uid=99"));
            CommunityServer.idleFor(500);
            Screens.save(centre, "63-user-centre-blocked");
            TextView words = centre.findViewById(R.id.tv_black);
            // getLocationInWindow fills {x, y}, so index 1 holds each view's top edge in window
            // pixels.
            int[] wordsAt = new int[2], notesAt = new int[2];
            words.getLocationInWindow(wordsAt);
            centre.findViewById(R.id.viewPager).getLocationInWindow(notesAt);
            // The words' bottom edge (top plus height) must not pass the pager's top. For example,
            // words at y 600 with height 40 end at 640, so the pager must start at 640 or lower.
            assertTrue("the words show above the notes", CommunityServer.showsText(words, "你已经拉黑对方，无法查看TA的内容")
                    && wordsAt[1] + words.getHeight() <= notesAt[1]);
        } finally {
            net.stop();
        }
    }

    @Test
    public void profileLoadsAndFollowAddsAFan() throws Exception {
        // Only this test and the next one start the MockWebServer. The user-centre tests leave it
        // unstarted.
        startProfileServer();
        // The member id is passed as a String extra, and the profile request is expected to carry
        // it as uid=99.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("uid", "99");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        waitUntil(() -> "Wheeler".contentEquals(name.getText()));
        // The profile fetch must be the first request the page makes.
        assertTrue(requests.toString(), requests.get(0).startsWith("GET /appinterface/User/info?uid=99"));
        assertEquals("Wheeler", name.getText().toString());
        TextView fans = activity.findViewById(R.id.tv_fans_count);
        // The flag is still false, so the first profile answer carried 41 fans.
        assertEquals("41", fans.getText().toString());

        activity.findViewById(R.id.rl_focus).performClick();
        // The server answers 42 only after a body with action=1 has set the flag, so reaching 42
        // proves the page reloaded the profile after the follow.
        waitUntil(() -> "42".contentEquals(fans.getText()));
        String follow = null;
        // Keeps the last follow request if several were sent.
        for (String r : requests) if (r.startsWith("POST /appinterface/Follow/cancelFollow")) follow = r;
        assertTrue(requests.toString(), follow != null && follow.contains("action=1") && follow.contains("uid=99"));
        assertEquals("42", fans.getText().toString());
        assertEquals(activity.getString(R.string.text_already_followed),
                ((TextView) activity.findViewById(R.id.tv_focus)).getText().toString());
    }

    /** Unfollowing asks for confirmation first; only a confirmed unfollow is sent, and the fan count drops. */
    @Test
    public void unfollowNeedsConfirmation() throws Exception {
        startProfileServer();
        // Set before the page opens, so the first profile load already reports the member as
        // followed, with 42 fans.
        followed = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("uid", "99");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        TextView fans = activity.findViewById(R.id.tv_fans_count);
        waitUntil(() -> "42".contentEquals(fans.getText()));

        activity.findViewById(R.id.rl_focus).performClick();
        // Lets the click's work run on the main looper so the confirmation dialog can show.
        ShadowLooper.idleMainLooper();
        // The cast assumes the newest dialog is an AppCompat AlertDialog, and it throws if another
        // kind was shown.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm != null && confirm.isShowing());
        // Nothing may reach the follow endpoint before the user confirms.
        for (String r : requests) assertFalse(r, r.startsWith("POST /appinterface/Follow/cancelFollow"));

        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // 41 comes back only after an action=2 body has cleared the flag and the page has
        // reloaded.
        waitUntil(() -> "41".contentEquals(fans.getText()));
        String unfollow = null;
        for (String r : requests) if (r.startsWith("POST /appinterface/Follow/cancelFollow")) unfollow = r;
        assertTrue(requests.toString(), unfollow != null && unfollow.contains("action=2") && unfollow.contains("uid=99"));
        assertEquals("41", fans.getText().toString());
    }

    /**
     * Up to 200 rounds of 50 ms, about 10 s. The condition is checked before each sleep, and a
     * timeout returns quietly.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
