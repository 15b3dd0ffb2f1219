package com.dorrorel.activity.ui.discovery;

import android.app.Application;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.core.network.OkHttpClientInstance;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The community tests' server: the app as it runs after privacy consent, talking to a MockWebServer
 * on port 18080 that answers each path prefix with the test's own JSON. Endpoints the app declares
 * with a full URL on another host are sent to the same server (same path), as a proxy would.
 */
public class CommunityServer {

    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new LinkedHashMap<>();
    private final Map<String, java.util.function.Function<RecordedRequest, String>> computed = new LinkedHashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    public CommunityServer answer(String pathPrefix, String json) {
        answers.put(pathPrefix, json);
        return this;
    }

    /** Answers a path prefix with JSON made from each request, as a server answers what it was sent. */
    public CommunityServer answer(String pathPrefix, java.util.function.Function<RecordedRequest, String> json) {
        computed.put(pathPrefix, json);
        return this;
    }

    public CommunityServer start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                for (Map.Entry<String, java.util.function.Function<RecordedRequest, String>> e : computed.entrySet()) {
                    if (request.getPath().startsWith(e.getKey())) {
                        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                                .setBody(e.getValue().apply(request));
                    }
                }
                for (Map.Entry<String, String> e : answers.entrySet()) {
                    if (request.getPath().startsWith(e.getKey())) {
                        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                                .setBody(e.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(18080);
        OkHttpClient toMock = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    HttpUrl url = chain.request().url();
                    if (!"127.0.0.1".equals(url.host())) {
                        url = url.newBuilder().scheme("http").host("127.0.0.1").port(18080).build();
                    }
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }).build();
        setStatic(OkHttpClientInstance.class, "sInstance", toMock);
        // The Volley stack's shared client too, for requests written with a full URL.
        setStatic(com.calradex.volley.custom.OkHttpClientInstance.class, "sInstance", toMock);
        setStatic(RetrofitManager.class, "mRetrofit", null);
        // The older screens' queue (served Volley), whose requests name their host in full.
        setStatic(com.dorrorel.activity.RequestManager.class, "mRequestQueue", com.android.volley.toolbox.Volley.newRequestQueue(
                RuntimeEnvironment.getApplication(), new com.android.volley.toolbox.HurlStack(
                        url -> url.replaceFirst("^https?://[^/]+/", "http://127.0.0.1:18080/"))));
        // What the app does once the user has accepted the privacy policy.
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        com.dorrorel.basic.PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        return this;
    }

    /** A signed-in user, as the login screen leaves it. */
    public static void signIn(String uid, String name) {
        com.dorrorel.data.entity.LoginEntity user = new com.dorrorel.data.entity.LoginEntity();
        user.setUid(uid);
        user.setUname(name);
        user.setCookie("auth=" + uid);
        com.dorrorel.comp.account.utils.LoginUtil.getInstance().setLoginEntity(user);
    }

    public void stop() throws Exception {
        server.shutdown();
    }

    /** Waits (letting the main thread run) for a request whose path starts with the prefix. */
    public RecordedRequest await(String pathPrefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            synchronized (requests) {
                for (RecordedRequest r : requests) {
                    if (r.getPath().startsWith(pathPrefix)) {
                        idleFor(300);
                        return r;
                    }
                }
            }
            idleFor(50);
        }
        return null;
    }

    public List<String> paths() {
        List<String> paths = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest r : requests) paths.add(r.getPath());
        }
        return paths;
    }

    /** Lets answers on worker threads come back to the main thread. */
    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Whether a shown TextView under root holds exactly this text. */
    public static boolean showsText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.equals(String.valueOf(((android.widget.TextView) root).getText()).replace('\u00a0', ' '))) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (showsText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Draws the view as the screen shows it (320x470 unless laid out) to target/screens/NAME.png, to be looked at. */
    public static void saveScreen(android.view.View view, String name) throws Exception {
        saveScreen(view, name, android.graphics.Color.TRANSPARENT);
    }

    /** As above, over the colour that a device shows through a video surface's hole (which draws transparent). */
    public static void saveScreen(android.view.View view, String name, int under) throws Exception {
        android.util.DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        // Lays out what changed since the last frame, as the next frame would.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        shown.eraseColor(under);
        new android.graphics.Canvas(shown).drawBitmap(bitmap, 0, 0, null);
        java.io.File dir = new java.io.File("target/screens");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            shown.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
