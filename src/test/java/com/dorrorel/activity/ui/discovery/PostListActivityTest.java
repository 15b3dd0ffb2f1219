/*
 * Checks the forum screens against canned CommunityServer answers registered once in setUp. The
 * forum test builds PostListActivity hosting NewPostListFragment for forum 123 and checks that the
 * header fields come from the relevant_forum answer. It then follows the forum's thread list and
 * switches the ViewPager to the notes and short-video tabs, checking that each tab asks for fid
 * 123 and shows its titles. The search test types into SearchForumActivity's box and checks that
 * the matched forum sits above the other forums. It then checks that an empty answer replaces the
 * match with the empty-state text.
 */
package com.dorrorel.activity.ui.discovery;

import android.content.Intent;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.community.forum.search.SearchForumActivity;
import com.dorrorel.activity.ui.community.forum.search.SearchForumFragment;
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A forum opens on its threads, and its notes and short-video tabs on theirs; the header comes from the server for the forum asked for;
 * a forum search shows the matched forum above the other forums. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PostListActivityTest {

    /**
     * A new server per test instance; setUp registers every endpoint on it before starting it.
     */
    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // answer returns the server, so all five canned answers chain onto one call before
        // start(). The forum answers use forumId 123, which matches the id the tests open.
        net.answer("/ver910/Forum/relevant_forum", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"errorMsg\":\"\","
                + "\"forumId\":123,\"forumName\":\"Estate owners\",\"postCount\":\"4521\",\"replayCount\":\"98000\","
                + "\"isCollected\":0,\"moderators\":[],\"topList\":[],\"subForum\":[]}}")
                .answer("/feed/PostList/getlist", "{\"status\":1,\"msg\":\"\",\"data\":{\"errorCode\":1,\"list\":["
                        + "{\"_id\":9001,\"title\":\"Chains or winter tyres?\",\"userName\":\"Ice driver\",\"uid\":5,\"forumName\":\"Estate owners\",\"time\":\"1 h\"},"
                        + "{\"_id\":9002,\"title\":\"Roof box noise at 120\",\"userName\":\"Long hauler\",\"uid\":6,\"forumName\":\"Estate owners\",\"time\":\"2 h\"}]}}")
                .answer("/merged/thread/getThreadListByFid", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"list\":["
                        + "{\"tid\":\"71\",\"title\":\"Frost on the estate\",\"type\":\"1\",\"uid\":\"5\",\"uname\":\"Ice driver\","
                        + "\"pics\":{\"count\":1,\"list\":[{\"width\":\"400\",\"height\":\"300\",\"url\":\"http://127.0.0.1:18080/p/71.jpg\"}]},\"praise_num\":\"3\",\"is_praise\":\"0\"},"
                        + "{\"tid\":\"72\",\"title\":\"Tailgate tent\",\"type\":\"3\",\"uid\":\"6\",\"uname\":\"Long hauler\","
                        + "\"pics\":{\"count\":1,\"list\":[{\"width\":\"300\",\"height\":\"400\",\"url\":\"http://127.0.0.1:18080/p/72.jpg\"}]},\"praise_num\":\"9\",\"is_praise\":\"0\"}]}}")
                .answer("/shortvideo/video/getForumVideoList", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"lastId\":0,\"list\":["
                        + "{\"_id\":8101,\"type\":21,\"title\":\"Loading a kayak\",\"userName\":\"Ice driver\",\"width\":1280,\"height\":720},"
                        + "{\"_id\":8102,\"type\":21,\"title\":\"Snow on the roof rails\",\"userName\":\"Long hauler\",\"width\":1280,\"height\":720}]}}")
                .answer("/ver903/search/thread", "{\"status\":1,\"msg\":\"\",\"data\":{\"forumInfo\":{"
                        + "\"froum\":{\"fid\":123,\"forumName\":\"Estate owners\",\"posts\":\"98000\",\"threads\":\"4521\",\"isCollection\":0},"
                        + "\"otherFourms\":[{\"fid\":124,\"forumName\":\"Estate tuning\"},{\"fid\":125,\"forumName\":\"Estate travel\"}]}}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void forumShowsItsHeaderAndAsksForItsThreads() throws Exception {
        // As PostListActivity.open(helper, 123, "Estate") builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class)
                .putExtra("class_name", NewPostListFragment.class.getName())
                .putExtras(NewPostListFragment.buildArgs(123, "Estate"));
        // class_name names the fragment class the activity hosts. buildArgs passes forum 123 with
        // the name "Estate", while the header later shows the server's "Estate owners", which
        // proves the header text comes from the response.
        PostListActivity activity = Robolectric.buildActivity(PostListActivity.class, intent).setup().get();

        // The header request is awaited before any view check, so the failure message lists the
        // paths seen if it never arrives.
        RecordedRequest header = net.await("/ver910/Forum/relevant_forum");
        assertNotNull("the forum header is requested: " + net.paths(), header);
        assertEquals("123", header.getRequestUrl().queryParameter("forumId"));
        CommunityServer.idleFor(500);

        TextView name = activity.findViewById(R.id.text_col_name);
        assertEquals("Estate owners", name.getText().toString());
        // postCount "4521" from the header answer is shown as given, as a string.
        assertEquals("4521", ((TextView) activity.findViewById(R.id.text_main_post_num)).getText().toString());

        RecordedRequest threads = net.await("/feed/PostList/getlist");
        assertNotNull("the thread list is requested: " + net.paths(), threads);
        // The feed list carries the forum id in its query, so forumId=123 is matched against the
        // raw path.
        assertTrue(threads.getPath().contains("forumId=123"));
        CommunityServer.idleFor(800);
        android.view.View screen = activity.getWindow().getDecorView();
        CommunityServer.saveScreen(screen, "44-forum");
        assertTrue("the threads show", CommunityServer.showsText(screen, "Chains or winter tyres?"));
        assertTrue(CommunityServer.showsText(screen, "Roof box noise at 120"));

        // The notes tab and the short-video tab list the forum's own notes and clips.
        androidx.viewpager.widget.ViewPager tabs = activity.findViewById(R.id.vp);
        // Tabs are found by title rather than by position, so a change in tab order does not break
        // the test. Passing false switches pages at once, with no smooth-scroll animation left to
        // finish.
        tabs.setCurrentItem(tab(tabs, "笔记"), false);
        RecordedRequest notes = net.await("/merged/thread/getThreadListByFid");
        assertNotNull("the notes are requested: " + net.paths(), notes);
        // The notes endpoint takes the forum id as fid, not as forumId like the header and the
        // feed.
        assertEquals("123", notes.getRequestUrl().queryParameter("fid"));
        CommunityServer.idleFor(800);
        assertTrue("the notes show", CommunityServer.showsText(screen, "Frost on the estate"));
        assertTrue(CommunityServer.showsText(screen, "Tailgate tent"));
        CommunityServer.saveScreen(screen, "44-forum-notes");

        // The short-video tab title is read from the string resource, so the lookup matches
        // whatever text the app shows.
        tabs.setCurrentItem(tab(tabs, activity.getString(R.string.text_short_video)), false);
        RecordedRequest clips = net.await("/shortvideo/video/getForumVideoList");
        assertNotNull("the short videos are requested: " + net.paths(), clips);
        assertEquals("123", clips.getRequestUrl().queryParameter("fid"));
        CommunityServer.idleFor(800);
        assertTrue("the short videos show", CommunityServer.showsText(screen, "Loading a kayak"));
        assertTrue(CommunityServer.showsText(screen, "Snow on the roof rails"));
        CommunityServer.saveScreen(screen, "44-forum-short-videos");
    }

    @Test
    public void forumSearchShowsTheMatchedForumAboveTheOthers() throws Exception {
        // As SearchForumActivity.open(helper) builds it; the user types a name and searches from the keyboard.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchForumActivity.class)
                .putExtra("class_name", SearchForumFragment.class.getName());
        // As with the forum screen, class_name picks the fragment the activity hosts.
        SearchForumActivity activity = Robolectric.buildActivity(SearchForumActivity.class, intent).setup().get();
        android.widget.EditText box = activity.findViewById(R.id.et_sv_search);
        box.setText("Estate");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which triggers
        // the search without a button.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);

        RecordedRequest search = net.await("/ver903/search/thread");
        assertNotNull("the search is sent: " + net.paths(), search);
        // The typed text is sent as the content query parameter.
        assertEquals("Estate", search.getRequestUrl().queryParameter("content"));
        CommunityServer.idleFor(800);
        android.view.View screen = activity.getWindow().getDecorView();
        CommunityServer.saveScreen(screen, "44-forum-search");
        // The matched forum's name comes from the "froum" object of the search answer, and the
        // other names come from "otherFourms".
        assertTrue("the matched forum shows", CommunityServer.showsText(screen, "Estate owners"));
        assertTrue("the other forums show", CommunityServer.showsText(screen, "Estate tuning")
                && CommunityServer.showsText(screen, "Estate travel"));
        android.view.View header = activity.findViewById(R.id.rl_forum_info);
        // Index 1 of each location pair is the y coordinate on screen.
        int[] top = new int[2], list = new int[2];
        header.getLocationOnScreen(top);
        activity.findViewById(R.id.rv_others).getLocationOnScreen(list);
        // The bottom of the header, its top plus its height, must not pass the top of the list of
        // other forums.
        assertTrue("the matched forum sits above the other forums", top[1] + header.getHeight() <= list[1]);

        // A search with no match shows 暂无内容 in place of the last match's forum.
        net.answer("/ver903/search/thread", "{\"status\":1,\"msg\":\"\",\"data\":{}}");
        // Registering the same path again gives the second search an answer with an empty data
        // object.
        box.setText("Nowhere");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        CommunityServer.idleFor(800);
        CommunityServer.saveScreen(screen, "44-forum-search-none");
        // isShown is false if the header or any of its ancestors is not visible, so the old match
        // must be hidden and not just covered.
        assertTrue("the empty state covers the last match", CommunityServer.showsText(screen, "暂无内容") && !header.isShown());
    }

    /**
     * contentEquals compares the CharSequence title by its characters. A missing title fails the
     * test with the title it looked for.
     */
    private static int tab(androidx.viewpager.widget.ViewPager tabs, String title) {
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            if (title.contentEquals(tabs.getAdapter().getPageTitle(i))) return i;
        }
        throw new AssertionError("no tab " + title);
    }
}
