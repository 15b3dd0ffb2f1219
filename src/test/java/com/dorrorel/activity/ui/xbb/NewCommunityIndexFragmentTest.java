/*
 * Drives the home NavigationActivity to its community tab against a stub server, then checks the
 * tab's own pager and the pagers inside its child fragments. setUp answers three paths: the
 * channel list, the discover recommendations and an empty demotion list. The forum test adds its
 * own forum answer before it builds the activity. Each test finds the tab by scanning the
 * navigation items for a NewCommunityIndexFragment delegate and shows it. It then looks up child
 * fragments by type in the tab's child FragmentManager, so they must be attached before the
 * lookups run.
 */
package com.dorrorel.activity.ui.xbb;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.comp.newcommunity.publish.fragment.CommunityRecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The community tab opens on "discover", whose channels come from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewCommunityIndexFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // The answer calls chain, and start comes last. The channel list has two entries, which
        // the first test expects to follow one leading page, for three pages in all.
        net.answer("/smart-community/index/channels-list", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                + "{\"id\":\"5\",\"title\":\"Road trips\"},{\"id\":\"8\",\"title\":\"Repairs\"}],\"hasMore\":0}}")
                .answer("/smart-community/index/recommends", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":["
                        + "{\"tid\":\"61\",\"title\":\"Dawn over the pass\",\"type\":\"1\",\"uid\":\"5\",\"uname\":\"Ice driver\","
                        + "\"pics\":{\"count\":1,\"list\":[{\"width\":\"400\",\"height\":\"300\",\"url\":\"http://127.0.0.1:18080/p/61.jpg\"}]},"
                        + "\"praise_num\":\"12\",\"is_praise\":\"0\"},"
                        + "{\"tid\":\"62\",\"title\":\"Chains on, going up\",\"type\":\"3\",\"uid\":\"6\",\"uname\":\"Hill climber\","
                        + "\"pics\":{\"count\":1,\"list\":[{\"width\":\"300\",\"height\":\"400\",\"url\":\"http://127.0.0.1:18080/p/62.jpg\"}]},"
                        + "\"praise_num\":\"7\",\"is_praise\":\"1\"}],\"hasMore\":0}}")
                .answer("/other/demotion/lists", "{\"status\":1,\"msg\":\"\",\"data\":{\"degradationList\":[]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void communityTabShowsDiscoverWithServerChannels() throws Exception {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Each idleFor pause comes before a step that reads what the earlier work produced: the
        // navigation items, the tab's pager, or the child fragments.
        CommunityServer.idleFor(300);
        NewCommunityIndexFragment community = null;
        int index = -1;
        // Every item is scanned, so if several delegates matched, the last one would win. If none
        // matches, index stays -1 and community stays null, and the assertNotNull below stops the
        // test before show(-1) is reached.
        for (int i = 0; i < home.getItems().size(); i++) {
            if (home.getItemDelegate(i) instanceof NewCommunityIndexFragment) {
                community = (NewCommunityIndexFragment) home.getItemDelegate(i);
                index = i;
            }
        }
        assertNotNull("the community tab exists", community);
        home.show(index);
        CommunityServer.idleFor(300);

        ViewPager pages = community.requireView().findViewById(R.id.vp);
        // The outer pager has three pages, with 关注 at 0 and 论坛 at 2, and it starts on page 1. The
        // forum test relies on page 2 being the forum page.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("关注", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("论坛", pages.getAdapter().getPageTitle(2).toString());
        assertEquals("it opens on 发现", 1, pages.getCurrentItem());

        // The channel request is awaited before the child fragments are read. net.paths() in the
        // message lists what was requested if this request never arrived.
        assertNotNull("channels are requested: " + net.paths(), net.await("/smart-community/index/channels-list"));
        CommunityServer.idleFor(500);
        CommunityRecommendFragment discover = null;
        // The loop keeps the last CommunityRecommendFragment it finds, and only one is expected.
        for (Fragment f : community.getChildFragmentManager().getFragments()) {
            if (f instanceof CommunityRecommendFragment) discover = (CommunityRecommendFragment) f;
        }
        assertNotNull(discover);
        ViewPager channels = discover.requireView().findViewById(R.id.viewPager);
        // Page 0 is the leading page. Pages 1 and 2 carry the server's channel titles in the
        // server's order.
        assertEquals("全部 plus the two channels", 3, channels.getAdapter().getCount());
        assertEquals("Road trips", channels.getAdapter().getPageTitle(1).toString());
        assertEquals("Repairs", channels.getAdapter().getPageTitle(2).toString());
        assertTrue(net.await("/smart-community/index/recommends") != null);
        CommunityServer.idleFor(500);
        android.view.View screen = home.getWindow().getDecorView();
        // The checks run on the whole decor view and look for the first post's title and the
        // second post's author name from the recommends answer.
        assertTrue("the recommended posts show", CommunityServer.showsText(screen, "Dawn over the pass"));
        assertTrue(CommunityServer.showsText(screen, "Hill climber"));
        CommunityServer.saveScreen(screen, "43-community");
    }

    /** The forum tab lists the hot posts past the third one by one under the three fixed rows. */
    @Test
    public void forumTabListsEveryHotPostPastTheThird() throws Exception {
        StringBuilder hot = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            // Builds five hot posts with ids 71 to 75, titles Hot thread 1 to 5, and rank equal to
            // i. For i = 1 no comma is put in front, so the JSON array stays valid.
            hot.append(i > 1 ? "," : "").append("{\"_id\":").append(70 + i).append(",\"title\":\"Hot thread ").append(i)
                    .append("\",\"type\":1,\"rank\":\"").append(i).append("\",\"rankTitle\":\"\"}");
        }
        // This answer is registered after setUp has already started the server, so the stub must
        // accept answers while running.
        net.answer("/bbs/listData/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"categoryList\":[],"
                + "\"hotList\":{\"type\":1,\"title\":\"More\",\"list\":[" + hot + "]}}}");
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        CommunityServer.idleFor(300);
        int index = -1;
        for (int i = 0; i < home.getItems().size(); i++) {
            if (home.getItemDelegate(i) instanceof NewCommunityIndexFragment) index = i;
        }
        NewCommunityIndexFragment community = (NewCommunityIndexFragment) home.getItemDelegate(index);
        home.show(index);
        CommunityServer.idleFor(300);
        ((ViewPager) community.requireView().findViewById(R.id.vp)).setCurrentItem(2);
        // Moving the outer pager to page 2 brings up the forum page, and its list request is then
        // awaited.
        assertNotNull("the forum list is requested: " + net.paths(), net.await("/bbs/listData/index"));
        CommunityServer.idleFor(800);

        NewCommunityForumFragment forum = null;
        for (Fragment f : community.getChildFragmentManager().getFragments()) {
            if (f instanceof NewCommunityForumFragment) forum = (NewCommunityForumFragment) f;
        }
        assertNotNull(forum);
        android.view.ViewGroup others = forum.requireView().findViewById(R.id.ll_other);
        // Five hot posts, minus the three placed in the fixed rows, leaves 5 - 3 = 2 children in
        // ll_other, one per thread.
        assertEquals("the fourth and fifth hot threads", 2, others.getChildCount());
        assertTrue(CommunityServer.showsText(others, "Hot thread 4"));
        assertTrue(CommunityServer.showsText(others, "Hot thread 5"));
    }
}
