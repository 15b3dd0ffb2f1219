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

/** Job 54: the topic list (route /app/topicList) loads its first page of topics from the server and shows them; a failed load can be retried. */
@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    private static final String LIST = "/appinterface/Topic/list";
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
        assertEquals("0", page.getRequestUrl().queryParameter("offset"));
        assertEquals("20", page.getRequestUrl().queryParameter("limit"));
        CommunityServer.idleFor(800);
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "#Winter tyres#"));
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "#First drive#"));
    }

    @Test
    public void aFailedFirstLoadShowsTheFailureViewWhichLoadsAgain() throws Exception {
        net.answer(LIST, "{\"status\":0,\"msg\":\"busy\",\"data\":{}}").start();
        TopicListActivity activity = open();
        assertNotNull(net.await(LIST));
        CommunityServer.idleFor(500);
        MultiStateLayout states = activity.findViewById(R.id.multi_state_view);
        assertEquals("failure", MultiStateLayout.STATE_FAILURE, states.getState());

        net.answer(LIST, TOPICS);
        activity.findViewById(R.id.layout_failure).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long end = System.currentTimeMillis() + 5000;
        while (net.paths().size() < 2 && System.currentTimeMillis() < end) {
            CommunityServer.idleFor(50);
        }
        assertEquals("asked again: " + net.paths(), 2, net.paths().size());
        CommunityServer.idleFor(800);
        assertEquals(MultiStateLayout.STATE_CONTENT, states.getState());
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "#Winter tyres#"));
    }

    /** As the route /app/topicList opens it. */
    private static TopicListActivity open() {
        return Robolectric.buildActivity(TopicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)).setup().get();
    }
}
