/*
 * Follows a forum's desktop shortcut from pinning to the forum being shown again, in Robolectric
 * against a CommunityServer that answers the forum header and its post list. The forum screen pins
 * a shortcut from its menu. The shortcut's intent, resolved through the manifest, reaches
 * PostDesktopActivity, which finishes and starts EntryPostDesktopActivity with the forum id. That
 * start screen opens the home screen, which in turn opens PostListActivity for forum 123.
 * Robolectric does not start activities by itself, so each hand-off is checked on the recorded
 * intent and the next activity is built from it.
 */
package com.dorrorel.activity.ui.discovery;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment;
import com.dorrorel.activity.ui.navigation.EntryPostDesktopActivity;
import com.dorrorel.activity.ui.navigation.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forum's desktop shortcut: the forum's menu pins it; tapping it while the app is closed starts the app on that forum. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PostDesktopActivityTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // Both replies use forum 123, and the post list holds the two titles the final step looks
        // for.
        net.answer("/ver910/Forum/relevant_forum", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"\","
                + "\"forumId\":123,\"forumName\":\"Estate owners\",\"postCount\":\"4521\",\"replayCount\":\"98000\","
                + "\"isCollected\":0,\"moderators\":[],\"topList\":[],\"subForum\":[]}}")
                .answer("/feed/PostList/getlist", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"list\":["
                        + "{\"_id\":9001,\"title\":\"Chains or winter tyres?\",\"userName\":\"Ice driver\",\"uid\":5,\"forumName\":\"Estate owners\",\"time\":\"1 h\"},"
                        + "{\"_id\":9002,\"title\":\"Roof box noise at 120\",\"userName\":\"Long hauler\",\"uid\":6,\"forumName\":\"Estate owners\",\"time\":\"2 h\"}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void shortcutStartsTheAppOnItsForum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // buildArgs(123, ...) sets the forum id that every later step must carry.
        Intent open = new Intent(app, PostListActivity.class)
                .putExtra("class_name", NewPostListFragment.class.getName())
                .putExtras(NewPostListFragment.buildArgs(123, "Estate"));
        PostListActivity forum = Robolectric.buildActivity(PostListActivity.class, open).setup().get();
        assertNotNull(net.await("/ver910/Forum/relevant_forum"));
        shadowOf(forum).clickMenuItem(R.id.menu_add_desktop);
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // Exactly one pinned shortcut, the one the menu item just added.
        assertEquals(1, pinned.size());
        // Finishing the forum screen leaves no forum open before the shortcut is tapped.
        forum.finish();

        // The launcher starts the shortcut's intent, which the manifest hands to the desktop entry.
        Intent tap = new Intent(pinned.get(0).getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is resolved without a component, so this shows which activity the manifest
        // maps it to; null would mean no filter matches.
        ComponentName target = tap.resolveActivity(app.getPackageManager());
        assertNotNull("no activity takes " + tap.getDataString(), target);
        assertEquals(PostDesktopActivity.class.getName(), target.getClassName());
        PostDesktopActivity desktop = Robolectric.buildActivity(PostDesktopActivity.class, tap.setComponent(target)).setup().get();
        // PostDesktopActivity finishes during setup, once it has passed the tap on.
        assertTrue(desktop.isFinishing());
        Intent entry = shadowOf(desktop).getNextStartedActivity();
        assertEquals(EntryPostDesktopActivity.class.getName(), entry.getComponent().getClassName());
        // The forum id 123 must travel under key_forumId.
        assertEquals(123, entry.getIntExtra("key_forumId", 0));

        // The app starts as from the launcher and then opens the forum from its home screen.
        EntryPostDesktopActivity start = Robolectric.buildActivity(EntryPostDesktopActivity.class, entry).setup().get();
        Intent home = null;
        // Polls up to 60 rounds of 200 ms, about 12 s, because the start screen opens the home
        // screen only after its own start work.
        for (int i = 0; i < 60 && home == null; i++) {
            CommunityServer.idleFor(200);
            home = shadowOf(start).getNextStartedActivity();
        }
        assertNotNull("the start opens the home screen", home);
        // through the app's own home link
        ComponentName homeScreen = home.resolveActivity(app.getPackageManager());
        assertEquals(NavigationActivity.class.getName(), homeScreen.getClassName());
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, home.setComponent(homeScreen)).setup().get();
        CommunityServer.idleFor(300);
        // The home screen opens the forum on its own after a short idle, with no user action.
        Intent opened = shadowOf(navigation).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), opened.getComponent().getClassName());
        // Here the forum id travels under NewPostListFragment.KEY_ID.
        assertEquals(123, opened.getIntExtra(NewPostListFragment.KEY_ID, 0));

        PostListActivity reopened = Robolectric.buildActivity(PostListActivity.class, opened).setup().get();
        android.view.View screen = reopened.getWindow().getDecorView();
        // Waits up to 25 rounds of 200 ms for the second title, so both rows are shown before the
        // screenshot and the checks.
        for (int i = 0; i < 25 && !CommunityServer.showsText(screen, "Roof box noise at 120"); i++) {
            CommunityServer.idleFor(200);
        }
        CommunityServer.saveScreen(screen, "shortcut-forum");
        assertTrue("the forum's threads show", CommunityServer.showsText(screen, "Chains or winter tyres?"));
        assertTrue(CommunityServer.showsText(screen, "Roof box noise at 120"));
    }
}
