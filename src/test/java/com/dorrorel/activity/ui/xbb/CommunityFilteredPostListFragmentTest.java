/*
 * Checks that the list fragment, created inside FragmentContainerActivity from the class name in
 * the intent, keeps the key "iruser" at adapter position 2 and stays resumed after that row is
 * clicked. setUp registers one canned feed answer and starts the stub server before each test, and
 * tearDown stops it. The test waits for the feed request first, then sizes and lays out the
 * RecyclerView itself so that position 2 has a view holder to click.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.CommunityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community's picked posts: a tap on the recommended users' row leaves the posts openable. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFilteredPostListFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // The answer holds two posts in list and four users in iruser, with hasMore 0.
        net.answer("/feed/Popular/getList", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"list\":["
                + "{\"type\":2,\"_id\":71,\"title\":\"Chains on\"},{\"type\":2,\"_id\":72,\"title\":\"Ice road\"}],\"iruser\":["
                + "{\"uid\":1,\"username\":\"Ann\"},{\"uid\":2,\"username\":\"Bo\"},{\"uid\":3,\"username\":\"Cy\"},{\"uid\":4,\"username\":\"Di\"}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void tapOnRecommendedUsersRowKeepsPostsOpenable() throws Exception {
        // The class_name extra names the fragment the container builds, and getFragment reads it
        // back. The cast below only holds if the two match.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", CommunityFilteredPostListFragment.class.getName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        net.await("/feed/Popular/getList");
        CommunityFilteredPostListFragment fragment = (CommunityFilteredPostListFragment) activity.getFragment();
        RecyclerView rv = fragment.getContainer();
        // The list gets an exact 1080 by 4000 pixel size and a layout so that rows are bound.
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        assertEquals("iruser", CommunityFilteredPostListFragment.getAdapter(fragment).getItem(2));

        com.dorrorel.activity.ui.user.Screens.save(activity, "78-community-posts");
        // Clicking the row's itemView is the tap under test. The fragment's static isPageResumed
        // is then read to check the state afterwards.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue("a post can still be opened", CommunityFilteredPostListFragment.isPageResumed(fragment));
    }
}
