/*
 * Exercises TopicHomeActivity, opened through a route link whose "params" JSON names topic 57. The
 * first test checks that the post list request names id 57 and page 1, and that the header title
 * and both post titles are shown. The second test first answers with a failure and expects the
 * failure state. It then swaps in the good answer, taps the failure view, and waits for a new
 * request and the content state. The third test checks TopicHomeListNewAdapter.addMore directly:
 * new rows are inserted before the footer.
 */
package com.dorrorel.activity.ui.topic;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewAdapter;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The topic detail page (route /app/topic_detail) loads the topic it names and shows its header and posts. */
@RunWith(RobolectricTestRunner.class)
public class TopicHomeActivityTest {

    /**
     * The one endpoint both page tests answer; its last answer wins when it is set again.
     */
    private static final String LIST = "/bbs/topic/getTopicInfoNew";
    /**
     * hasMore 0 marks this as the only page. themeInfo fills the header with "Winter tyres", and
     * the list holds two posts titled Studs and Snowdrive.
     */
    private static final String PAGE = "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"count\":2,"
            + "\"themeInfo\":{\"id\":57,\"title\":\"Winter tyres\",\"message\":\"Which ones grip best?\",\"image\":\"\"},"
            + "\"list\":[{\"type\":2,\"_id\":901,\"title\":\"Studs\",\"userName\":\"ann\",\"imageUrl\":[]},"
            + "{\"type\":2,\"_id\":902,\"title\":\"Snowdrive\",\"userName\":\"bo\",\"imageUrl\":[]}]}}";

    private final CommunityServer net = new CommunityServer();

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void routeOpensTheTopicItNamesWithItsHeaderAndPosts() throws Exception {
        net.answer(LIST, PAGE).start();
        TopicHomeActivity activity = open();

        RecordedRequest page = net.await(LIST);
        assertNotNull("the topic's posts are requested: " + net.paths(), page);
        // The id comes from the thid in the link's params JSON, and the first page requested is 1.
        assertEquals("57", page.getRequestUrl().queryParameter("id"));
        assertEquals("1", page.getRequestUrl().queryParameter("page"));
        CommunityServer.idleFor(1000);

        assertEquals("Winter tyres", ((TextView) activity.findViewById(R.id.topic)).getText().toString());
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "Studs"));
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "Snowdrive"));
        // Saves a picture of the loaded page under the given name.
        com.dorrorel.activity.ui.user.Screens.save(activity, "74-topic-home");
    }

    @Test
    public void aFailedLoadShowsTheFailureViewWhichLoadsAgain() throws Exception {
        // Status 0 with an empty data object is the failure answer that should put the page in its
        // failure state.
        net.answer(LIST, "{\"status\":0,\"msg\":\"busy\",\"data\":{}}").start();
        TopicHomeActivity activity = open();
        assertNotNull(net.await(LIST));
        CommunityServer.idleFor(800);
        MultiStateLayout states = activity.findViewById(com.dorrorel.lib.R.id.msv);
        // msv is the page's multi-state layout, from the library module's resources.
        assertEquals("failure", MultiStateLayout.STATE_FAILURE, states.getState());

        net.answer(LIST, PAGE);
        // Counts the requests so far, so the loop below can see when the tap sends a new one.
        int asked = net.paths().size();
        states.getFailureView().performClick();
        long end = System.currentTimeMillis() + 5000;
        // Idles in 50 ms steps for up to 5 s of wall time until a new request shows up.
        while (net.paths().size() == asked && System.currentTimeMillis() < end) {
            CommunityServer.idleFor(50);
        }
        assertTrue("asked again: " + net.paths(), net.paths().size() > asked);
        CommunityServer.idleFor(1000);
        assertEquals(MultiStateLayout.STATE_CONTENT, states.getState());
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "Studs"));
    }

    @Test
    public void nextPageRowsAreInsertedBeforeTheFooter() {
        // With footer enabled, two posts give three items: positions 0 and 1 are posts and 2 is
        // the footer.
        TopicHomeListNewAdapter adapter = new TopicHomeListNewAdapter();
        adapter.replaceAll(new ArrayList<>(Arrays.<BaseFeedEntity>asList(new PostEntity(14), new PostEntity(14))));
        adapter.setFooterEnable(true);
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { events.add("inserted " + start + "+" + count); }
            @Override public void onItemRangeChanged(int start, int count) { events.add("changed " + start + "+" + count); }
        });

        // Three more posts go in at position 2, ahead of the footer, as one insert event "inserted
        // 2+3" with no change events. That gives 2 + 3 posts plus the footer, 6 items.
        adapter.addMore(Arrays.<BaseFeedEntity>asList(new PostEntity(14), new PostEntity(14), new PostEntity(14)));
        assertEquals(Arrays.asList("inserted 2+3"), events);
        assertEquals("five posts and the footer", 6, adapter.getItemCount());
    }

    /** As a link to the route brings it: the topic id rides in the "params" JSON. */
    private static TopicHomeActivity open() throws Exception {
        // The params value is URL-encoded JSON carrying thid 57; the requests above expect that id
        // back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHomeActivity.class)
                .setData(Uri.parse("appxcar://app/topic_detail?params=" + URLEncoder.encode("{\"thid\":\"57\"}", "UTF-8")));
        return Robolectric.buildActivity(TopicHomeActivity.class, intent).setup().get();
    }
}
