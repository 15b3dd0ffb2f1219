package com.dorrorel.activity.ui.articles.newlive;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.API;
import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.core.newframe.retrofit.HttpCacheInterceptor;
import com.dorrorel.core.newframe.retrofit.LogInterceptor;
import com.dorrorel.core.newframe.retrofit.TokenInterceptor;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Live list: the list asks the live-list service for the first page (empty start_time) and shows one row per
 * live or preview. The service lives on a third-party host; the test's network interceptor sends those calls to
 * its own server.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleLiveListFragmentTest {

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/open/live/get-all-list?start_time=&CACHEQUERY=false")) {
                    return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                            .setBody("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":0,\"list\":["
                                    + "{\"id\":\"5\",\"title\":\"New SUV launch\",\"isstart\":\"1\",\"start_time\":\"1700000000\",\"h5url\":\"http://127.0.0.1:18080/l/5\"},"
                                    + "{\"id\":\"6\",\"title\":\"Test drive\",\"isstart\":\"0\",\"start_time\":\"1700100000\",\"h5url\":\"http://127.0.0.1:18080/l/6\"}]}}");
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
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        new PreInitializeUtil().init(app);
        // The app's own network set-up, plus one interceptor that points the third-party host at the test server.
        Interceptor toTestServer = chain -> {
            HttpUrl url = chain.request().url();
            HttpUrl local = url.newBuilder().scheme("http").host("127.0.0.1").port(18080).build();
            return chain.proceed(chain.request().newBuilder().url(local).build());
        };
        RetrofitManager.INSTANCE.init(API.HTTPS_HOST, new Cache(new File(app.getCacheDir(), "retrofit"), 1024 * 1024),
                new LogInterceptor(), new HttpCacheInterceptor(), new TokenInterceptor(), toTestServer);

        Intent intent = new Intent(app, FragmentContainerActivity.class)
                .putExtra("class_name", ArticleLiveListFragment.class.getName());
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(com.dorrorel.comp.db.R.id.rv);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/open/live/get-all-list?start_time=&CACHEQUERY=false")));
        assertEquals(2, list.getAdapter().getItemCount());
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
