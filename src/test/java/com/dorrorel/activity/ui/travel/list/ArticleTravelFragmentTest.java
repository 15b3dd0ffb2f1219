/*
 * Opens ArticleTravelFragment inside FragmentContainerActivity against a CommunityServer whose
 * getlists answer holds two notes with hasMore 0. The first test checks that the first request
 * asks for offset 0 and that the adapter holds four rows. The second test sets an answer that
 * depends on the offset: a first page with more to come, then an empty page. It checks that
 * loading more is on after the first page and off after the empty one.
 */
package com.dorrorel.activity.ui.travel.list;

import android.content.Intent;
import com.dorrorel.activity.ui.articles.Screen;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Road-books: the travel channel asks for its first page and lists the travel notes under the channel rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleTravelFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        // The default answer used by the first test: two notes, with hasMore 0 and playCount 0.
        net.answer("/bbs/travels/getlists", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"playCount\":0,"
                + "\"list\":[{\"_id\":71,\"title\":\"Coast in three days\"},{\"_id\":72,\"title\":\"Desert nights\"}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void firstPageOfTravelNotesIsListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", ArticleTravelFragment.class.getName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();

        RecordedRequest page = net.await("/bbs/travels/getlists");
        assertNotNull("the first page is requested: " + net.paths(), page);
        // The first page must start at offset 0.
        assertEquals("0", page.getRequestUrl().queryParameter("offset"));
        CommunityServer.idleFor(800);
        ArticleTravelAdapter adapter = (ArticleTravelAdapter) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter();
        // The two notes plus two rows above them, as the message names, make four rows.
        assertEquals("weekly row, list title and two notes", 4, adapter.getData().size());
        Screen.save(activity, "21-travel-list");
    }

    @Test
    public void anEmptyNextPageEndsLoadingMore() throws Exception {
        // Offset 0 gets two notes with hasMore 1. Any other offset gets an empty list with hasMore
        // 0.
        net.answer("/bbs/travels/getlists", request -> "0".equals(request.getRequestUrl().queryParameter("offset"))
                ? "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":1,\"playCount\":0,"
                + "\"list\":[{\"_id\":71,\"title\":\"Coast in three days\"},{\"_id\":72,\"title\":\"Desert nights\"}]}}"
                : "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"playCount\":0,\"list\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("class_name", ArticleTravelFragment.class.getName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        CommunityServer.idleFor(800);
        LoadMoreRecyclerView list = activity.findViewById(R.id.rv);
        // hasMore 1 on the first page turns loading more on.
        assertTrue("the first page offers more", list.isLoadMoreEnable());

        // Asks for the next page just as tapping the load-more footer would.
        list.onLoadMoreClicked();
        CommunityServer.idleFor(800);
        // The second page is requested with offset=20.
        assertTrue("the next page is asked for: " + net.paths(), net.paths().stream().anyMatch(p -> p.contains("offset=20")));
        // An empty second page with hasMore 0 turns loading more off.
        assertFalse("an empty next page ends loading more", list.isLoadMoreEnable());
    }
}
