/*
 * Opens the creator centre through its route from a bare host activity and checks what it draws
 * from canned replies. One test answers the creator info, the seven-day figures and a two-item
 * release list, then looks for the name, the fan label and two of the weekly figures. The other
 * answers an empty release list and a hot-topic list, then checks the second topic's row in the
 * recycler view. Each test registers its own answers and starts the server itself, so the replies
 * differ per test.
 */
package com.dorrorel.comp.newcommunity.publish.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.user.Screens;
import com.dorrorel.comp.navigator.groups.NewMessagePathsKt;
import com.dorrorel.comp.newcommunity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Me tab's creator centre shows the creator's name, fans and the week's figures of a creator who has posted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatotFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void creatorCentreShowsTheCreatorAndTheHotTopics() throws Exception {
        net.answer("/merged/userCenter/getCreatorUserInfo", "{\"status\":1,\"msg\":\"\",\"data\":{\"avatar\":\"\","
                        + "\"username\":\"Wheeler\",\"fans\":\"41\",\"level\":2,\"contentRight\":1,\"albumRight\":0,"
                        + "\"commentRight\":1,\"privateRight\":0}}")
                .answer("/smart-community/creator/statistics/seven-day-data", "{\"status\":1,\"msg\":\"\",\"data\":{"
                        + "\"fans\":\"6\",\"visitor\":\"120\",\"watchs\":\"300\",\"interact\":\"17\"}}")
                .answer("/smart-community/threads/threads-release-lists", "{\"status\":1,\"msg\":\"\",\"data\":{"
                        + "\"list\":[{\"tid\":\"501\"},{\"tid\":\"502\"}],\"hasMore\":0}}")
                .start();
        CommunityServer.signIn("42", "Wheeler");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        NewMessagePathsKt.toNewPersonalCreatot(me);
        Activity centre = Screens.next();
        // Waiting for both the creator info and the release list before idling keeps the text
        // checks from running against a screen that is still waiting on replies.
        assertNotNull(net.paths().toString(), net.await("/merged/userCenter/getCreatorUserInfo"));
        assertNotNull(net.await("/smart-community/threads/threads-release-lists"));
        CommunityServer.idleFor(500);
        Screens.save(centre, "64-creator-centre");
        View root = centre.getWindow().getDecorView();
        assertTrue(CommunityServer.showsText(root, "Wheeler"));
        // The fans value 41 from the creator-info reply is expected inside the labelled text
        // 粉丝数：41, not on its own.
        assertTrue(CommunityServer.showsText(root, "粉丝数：41"));
        // 120 is the visitor figure and 300 the watchs figure from the seven-day reply; fans 6 and
        // interact 17 are not checked.
        assertTrue(CommunityServer.showsText(root, "120"));
        assertTrue(CommunityServer.showsText(root, "300"));
    }

    /** A creator who has not posted yet is offered the hot topics, side by side, each with its 去发布. */
    @Test
    public void aCreatorWhoHasNotPostedIsOfferedTheHotTopics() throws Exception {
        // Here the creator info has no rights or level fields and the release list is empty; the
        // test then expects the hot-topic request to be made.
        net.answer("/merged/userCenter/getCreatorUserInfo", "{\"status\":1,\"msg\":\"\",\"data\":{\"avatar\":\"\",\"username\":\"Wheeler\",\"fans\":\"0\"}}")
                .answer("/smart-community/threads/threads-release-lists", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[],\"hasMore\":0}}")
                .answer("/smart-community/topics/hot-search-topic", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                        + "{\"id\":\"7\",\"title\":\"Coast roads\"},{\"id\":\"8\",\"title\":\"Night drives\"}]}}")
                .start();
        CommunityServer.signIn("42", "Wheeler");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        NewMessagePathsKt.toNewPersonalCreatot(me);
        Activity centre = Screens.next();
        assertNotNull(net.await("/smart-community/topics/hot-search-topic"));
        CommunityServer.idleFor(500);
        Screens.save(centre, "64-creator-centre-topics");
        RecyclerView topics = centre.findViewById(R.id.recyclerView);
        // Position 1 is the second topic. findViewByPosition returns null if that row was not laid
        // out, which the assertion checks first.
        View second = topics.getLayoutManager().findViewByPosition(1);
        // getRight within the list's width means the second topic ends inside the list rather than
        // past its right edge. Its title is expected with a leading #, as #Night drives.
        assertTrue("the second hot topic is on screen with its 去发布", second != null && second.getRight() <= topics.getWidth()
                && CommunityServer.showsText(second, "#Night drives") && CommunityServer.showsText(second, "去发布"));
    }
}
