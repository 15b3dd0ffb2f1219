package com.dorrorel.activity.ui.topic;

import android.content.Intent;

import com.dorrorel.activity.ui.discovery.CommunityServer;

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

/** Job 54: the topic list (route /app/topicList) loads its first page of topics from the server and shows them. */
@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.answer("/appinterface/Topic/list", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":false,\"list\":["
                + "{\"id\":31,\"type\":11,\"title\":\"Winter tyres\",\"description\":\"Which ones?\",\"views\":\"120\",\"pvNum\":\"120\"},"
                + "{\"id\":32,\"type\":11,\"title\":\"First drive\",\"description\":\"Share it\",\"views\":\"80\",\"pvNum\":\"80\"}]}}")
                .start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void topicsOfTheFirstPageAreShown() throws Exception {
        TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)).setup().get();
        RecordedRequest page = net.await("/appinterface/Topic/list");
        assertNotNull("the topics are requested: " + net.paths(), page);
        assertEquals("0", page.getRequestUrl().queryParameter("offset"));
        assertEquals("20", page.getRequestUrl().queryParameter("limit"));
        CommunityServer.idleFor(800);
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "Winter tyres"));
        assertTrue(CommunityServer.showsText(activity.getWindow().getDecorView(), "First drive"));
    }
}
