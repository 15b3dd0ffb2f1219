package com.dorrorel.activity.ui.articles.newlive;

import android.app.Application;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.core.event.HomeLoadStatusEvent;
import com.dorrorel.core.network.OkHttpClientInstance;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live list: the list asks the live-list service for the first page (empty start_time), shows one row per
 * live or preview, and a row opens the live's page. The service lives on a third-party host; the test's interceptor
 * sends those calls to its own server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleLiveListFragmentTest {

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /** How many first-page requests the server fails before it answers. */
    private final AtomicInteger failuresLeft = new AtomicInteger();
    /** How many first-page requests the server answers with an empty list before it answers with items. */
    private final AtomicInteger emptyPagesLeft = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/open/live/get-all-list?start_time=&CACHEQUERY=false")
                        && failuresLeft.getAndDecrement() > 0) {
                    return new MockResponse().setResponseCode(500);
                }
                if (request.getPath().startsWith("/open/live/get-all-list?start_time=&CACHEQUERY=false")
                        && emptyPagesLeft.getAndDecrement() > 0) {
                    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                            .setBody("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":1,\"list\":[]}}");
                }
                if (request.getPath().startsWith("/open/live/get-all-list?start_time=&CACHEQUERY=false")) {
                    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                            .setBody("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"list\":["
                                    + "{\"id\":\"5\",\"title\":\"New SUV launch\",\"isstart\":\"start\",\"start_time\":\"1700000000\",\"h5url\":\"http://127.0.0.1:18080/l/5\"},"
                                    + "{\"id\":\"6\",\"title\":\"Test drive\",\"isstart\":\"ready\",\"start_time\":\"1700100000\",\"h5url\":\"http://127.0.0.1:18080/l/6\"}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void liveListShowsTheFirstPage() throws Exception {
        FragmentContainerActivity activity = open();
        RecyclerView list = activity.findViewById(com.dorrorel.comp.db.R.id.rv);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/open/live/get-all-list?start_time=&CACHEQUERY=false")));
        assertEquals(2, list.getAdapter().getItemCount());
        Screen.save(activity, "17-live-list");

        // A row opens the live's own page.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewFragment.class.getName(), page.getStringExtra("class_name"));
        assertEquals("http://127.0.0.1:18080/l/6", page.getStringExtra(WebViewFragment.KEY_URL));
    }

    @Test
    public void aFailedFirstLoadShowsTheRetryViewWhichLoadsAgain() throws Exception {
        failuresLeft.set(1);
        FragmentContainerActivity activity = open();
        MultiStateLayout states = activity.findViewById(com.dorrorel.activity.R.id.msv);
        idleUntil(() -> states.getState() == 2);
        assertEquals("nothing shown yet, so the failure view takes the page", 2, states.getState());

        states.getFailureView().performClick();
        RecyclerView list = activity.findViewById(com.dorrorel.comp.db.R.id.rv);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(0, states.getState());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aNextPageAfterAnEmptyFirstPageIsListed() throws Exception {
        emptyPagesLeft.set(1);
        FragmentContainerActivity activity = open();
        MultiStateLayout states = activity.findViewById(com.dorrorel.activity.R.id.msv);
        idleUntil(() -> states.getState() == 3);
        assertEquals("an empty first page shows the empty view", 3, states.getState());

        // The home screen asks the visible list for its next page.
        HomeLoadStatusEvent.post(HomeLoadStatusEvent.LOAD_NEXT_PAGE);
        RecyclerView list = activity.findViewById(com.dorrorel.comp.db.R.id.rv);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(0, states.getState());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Opens the live list in the app's fragment container, after the app's start-up with privacy accepted. */
    private FragmentContainerActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        // The live list is served by a third-party host: the shared HTTP client the app's network set-up builds on
        // gets one interceptor that sends those calls to the test server, before the host is looked up.
        Interceptor toTestServer = chain -> {
            HttpUrl local = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(18080).build();
            return chain.proceed(chain.request().newBuilder().url(local).build());
        };
        Field client = OkHttpClientInstance.class.getDeclaredField("sInstance");
        client.setAccessible(true);
        client.set(null, new OkHttpClient.Builder().addInterceptor(toTestServer).build());
        new PreInitializeUtil().init(app);

        Intent intent = new Intent(app, FragmentContainerActivity.class)
                .putExtra("class_name", ArticleLiveListFragment.class.getName());
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    private interface Check { boolean ok(); }

    private static void idleUntil(Check check) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (check.ok()) return;
            Thread.sleep(50);
        }
    }
}
