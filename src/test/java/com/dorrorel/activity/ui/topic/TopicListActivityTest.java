/*
 * Exercises the topic list and topic search pages against a local CommunityServer. The first test
 * checks that the first page is requested with offset 0 and limit 20, and that each topic title is
 * shown wrapped in #. The second test answers the first load with a failure, swaps in the good
 * answer, taps the failure layout, and expects exactly two requests and the content state. The
 * third test navigates the /app/topicSearch route through ARouter and builds TopicSearchActivity
 * from the started intent. It then checks both the user's own topic and the listed topics on
 * screen.
 */
package com.dorrorel.activity.ui.topic;

import android.content.Intent;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The topic list (route /app/topicList) loads its first page of topics from the server and shows them; a failed load can be retried. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TopicListActivityTest {

    /**
     * Both list tests answer this path; answering it again replaces the earlier body.
     */
    private static final String LIST = "/appinterface/Topic/list";
    /**
     * hasMore 0 with two topics, Winter tyres and First drive, which the page shows as #Winter
     * tyres# and #First drive#.
     */
    private static final String TOPICS = "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"list\":["
            + "{\"_id\":31,\"type\":11,\"title\":\"Winter tyres\",\"description\":\"Which ones?\",\"views\":\"120\",\"pvNum\":\"120\"},"
            + "{\"_id\":32,\"type\":11,\"title\":\"First drive\",\"description\":\"Share it\",\"views\":\"80\",\"pvNum\":\"80\"}]}}";

    private final CommunityServer net = new CommunityServer();

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void topicsOfTheFirstPageAreShown() throws Exception {
        net.answer(LIST, TOPICS).start();
        TopicListActivity activity = open();
        RecordedRequest page = net.await(LIST);
        assertNotNull("the topics are requested: " + net.paths(), page);
        // The first page starts at offset 0 and asks for 20 topics.
        assertEquals("0", page.getRequestUrl().queryParameter("offset"));
        assertEquals("20", page.getRequestUrl().queryParameter("limit"));
        CommunityServer.idleFor(800);
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "#Winter tyres#"));
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "#First drive#"));
    }

    @Test
    public void aFailedFirstLoadShowsTheFailureViewWhichLoadsAgain() throws Exception {
        // Status 0 with empty data is the failure answer that puts the list in its failure state.
        net.answer(LIST, "{\"status\":0,\"msg\":\"busy\",\"data\":{}}").start();
        TopicListActivity activity = open();
        assertNotNull(net.await(LIST));
        CommunityServer.idleFor(500);
        // The multi-state view and its failure layout come from the holder module's resources.
        MultiStateLayout states = activity.findViewById(R.id.multi_state_view);
        assertEquals("failure", MultiStateLayout.STATE_FAILURE, states.getState());

        net.answer(LIST, TOPICS);
        activity.findViewById(R.id.layout_failure).performClick();
        // Idles the main looper for a second after the tap so any delayed reload work can run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long end = System.currentTimeMillis() + 5000;
        // Idles in 50 ms steps for up to 5 s of wall time until two requests have been seen.
        while (net.paths().size() < 2 && System.currentTimeMillis() < end) {
            CommunityServer.idleFor(50);
        }
        // Exactly two requests: the failed first load and the one the failure-view tap sent.
        assertEquals("asked again: " + net.paths(), 2, net.paths().size());
        CommunityServer.idleFor(800);
        assertEquals(MultiStateLayout.STATE_CONTENT, states.getState());
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "#Winter tyres#"));
    }

    @Test
    public void topicSearchOpensOnItsRouteAndListsTopics() throws Exception {
        net.answer("/appinterface/Topic/searchList", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"myTheme\":[{\"thid\":41,\"title\":\"My road trip\",\"views\":\"15\",\"myTheme\":1}],"
                + "\"list\":[{\"thid\":31,\"title\":\"Winter tyres\",\"views\":\"120\",\"image\":\"\",\"myTheme\":4},"
                + "{\"thid\":32,\"title\":\"First drive\",\"views\":\"80\",\"image\":\"\",\"myTheme\":4}]}}").start();
        // The route is navigated from the application context, so the shadow application records
        // the started activity intent.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/topicSearch")
                .navigation(RuntimeEnvironment.getApplication());
        CommunityServer.idleFor(100);
        Intent route = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the route opens the search page", route);
        // The search page is built from the routed intent, so any extras the route added reach it.
        android.app.Activity activity = Robolectric.buildActivity(TopicSearchActivity.class, route).setup().get();
        RecordedRequest search = net.await("/appinterface/Topic/searchList");
        assertNotNull("the topics are requested: " + net.paths(), search);
        CommunityServer.idleFor(800);
        android.view.View screen = activity.getWindow().getDecorView();
        // The myTheme entry is shown as plain text, while the list entries are shown wrapped in #.
        assertTrue(CommunityServer.showsText(screen, "My road trip"));
        assertTrue(CommunityServer.showsText(screen, "#Winter tyres#"));
        assertTrue(CommunityServer.showsText(screen, "#First drive#"));
        CommunityServer.saveScreen(screen, "54-topic-search");
    }

    /** As the route /app/topicList opens it. */
    private static TopicListActivity open() {
        return Robolectric.buildActivity(TopicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)).setup().get();
    }
}
