/*
 * Runs GsonPolicyRequest through a real Volley RequestQueue against a local MockWebServer and
 * records each callback as a short string in events, so tests can check which path answered
 * (network or cache) and in what order. Each test gets a new server and queue in setUp, and both
 * are stopped afterwards. The server's request count shows whether a policy used the network.
 */
package com.calradex.volley;

import android.app.Application;

import com.calradex.volley.custom.GsonPolicyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.calradex.volley.toolbox.Volley;
import com.dorrorel.activity.API;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The fork's cache policies: DEFAULT fetches and stores, CACHE_ONLY never fetches, CACHE_THEN_NET does both in order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPolicyTest {

    /**
     * Gson target for the served JSON; only name is read, so {"name":"first"} gives name "first".
     */
    static class Item {
        String name;
    }

    private final MockWebServer server = new MockWebServer();
    private RequestQueue queue;
    /**
     * Filled by the callbacks in delivery order with "net:", "net-error", "cache:" or
     * "cache-error" entries, which the tests read by index.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The port is fixed, so start fails if another server already holds 18080.
        server.start(18080);
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        queue.stop();
        server.shutdown();
    }

    private GsonPolicyRequest<Item> request(RequestPolicy policy, String path) {
        return new GsonPolicyRequest<>(Request.Method.GET, policy, API.HTTPS_HOST + path, Item.class,
                new CallBack<Item>() {
                    @Override public void onResponse(Item response) { events.add("net:" + response.name); }
                    @Override public void onErrorResponse(VolleyError error) { events.add("net-error"); }
                },
                new CacheCallBack<Item>() {
                    @Override public void onCacheResponse(Item response) { events.add("cache:" + response.name); }
                    @Override public void onCacheErrorResponse(VolleyError error) { events.add("cache-error"); }
                });
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, running the main looper each time so
     * posted callbacks are delivered. The loop stops at count or more, and the assert then demands
     * exactly count, so an extra callback also fails; the failure message lists the events.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(events.toString(), count, events.size());
    }

    @Test
    public void policiesReadAndFillTheCacheInOrder() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"first\"}"));
        queue.add(request(RequestPolicy.DEFAULT, "feed/list"));
        awaitEvents(1);
        assertEquals("net:first", events.get(0));

        // the stored answer comes back without the server being asked again
        queue.add(request(RequestPolicy.CACHE_ONLY, "feed/list"));
        awaitEvents(2);
        assertEquals("cache:first", events.get(1));
        // Still one request, so the cache-only answer came from what the DEFAULT request stored.
        assertEquals(1, server.getRequestCount());

        // cache first, then the fresh answer from the network
        server.enqueue(new MockResponse().setBody("{\"name\":\"second\"}"));
        queue.add(request(RequestPolicy.CACHE_THEN_NET, "feed/list"));
        // This single request must add two events, cached "first" before network "second".
        awaitEvents(4);
        assertEquals("cache:first", events.get(2));
        assertEquals("net:second", events.get(3));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void answerThatMayNotBeCachedIsStillDelivered() throws Exception {
        // The test only demands that an answer carrying this header still reaches the network
        // callback.
        server.enqueue(new MockResponse().setHeader("Cache-Control", "no-cache").setBody("{\"name\":\"fresh\"}"));
        queue.add(request(RequestPolicy.DEFAULT, "feed/fresh"));
        awaitEvents(1);
        assertEquals("net:fresh", events.get(0));
    }

    @Test
    public void cacheOnlyWithNothingStoredFailsWithoutTheNetwork() throws Exception {
        queue.add(request(RequestPolicy.CACHE_ONLY, "feed/none"));
        awaitEvents(1);
        assertEquals("cache-error", events.get(0));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void unparsableAnswerIsAnErrorAndIsNotStored() throws Exception {
        server.enqueue(new MockResponse().setBody("not json"));
        queue.add(request(RequestPolicy.DEFAULT, "feed/bad"));
        awaitEvents(1);
        assertEquals("net-error", events.get(0));
        // A failed parse must leave no entry, so this cache-only read fails, and the cache holds
        // nothing under the full URL.
        queue.add(request(RequestPolicy.CACHE_ONLY, "feed/bad"));
        awaitEvents(2);
        assertEquals("cache-error", events.get(1));
        assertNull(queue.getCache().get(API.HTTPS_HOST + "feed/bad"));
        assertEquals(1, server.getRequestCount());
    }
}
