package com.dorrorel.activity.ui.cars;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.newcar.FindCarIndexFragment;
import com.dorrorel.core.network.OkHttpClientInstance;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.core.utils.SharePreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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
 * The car tests' server: the app as it runs after privacy consent, talking to a MockWebServer on
 * port 18080 that answers each path prefix with the test's own JSON.
 */
public class CarServer {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new LinkedHashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    public CarServer answer(String pathPrefix, String json) {
        answers.put(pathPrefix, json);
        return this;
    }

    public CarServer start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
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
        // Endpoints written with a full URL on another host reach the same server, as a proxy would.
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
        setStatic(com.calradex.volley.custom.OkHttpClientInstance.class, "sInstance", toMock);
        setStatic(RetrofitManager.class, "mRetrofit", null);
        // What the app does once the user has accepted the privacy policy.
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.setValue(app, "user_privacy_protocol", false);
        com.dorrorel.basic.PrivacyChecker.Companion.getInstance().setAuthorized(true);
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new PreInitializeUtil().init(app);
        return this;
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

    /** The requests so far whose path starts with the prefix, in order. */
    public List<RecordedRequest> requests(String pathPrefix) {
        List<RecordedRequest> found = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                if (r.getPath().startsWith(pathPrefix)) found.add(r);
            }
        }
        return found;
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

    /** The first shown TextView under root whose text holds the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the view is shown with a size and lies, at least in part, inside its window. */
    public static boolean onScreen(View view) {
        android.graphics.Rect visible = new android.graphics.Rect();
        return view != null && view.isShown() && view.getGlobalVisibleRect(visible) && visible.height() > 0;
    }

    /** Whether a shown cell of a side-by-side table (MultiItemTextColorView, which draws its texts) under root holds the text. */
    public static boolean tableShows(View root, String text) throws Exception {
        if (root instanceof com.dorrorel.core.view.MultiItemTextColorView && root.isShown() && root.getHeight() > 0) {
            Field texts = com.dorrorel.core.view.MultiItemTextColorView.class.getDeclaredField("mTexts");
            texts.setAccessible(true);
            if (((List<?>) texts.get(root)).contains(text)) return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tableShows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The launcher's home screen on its Find-car tab, at the given page (0 brands, 1 new energy, 2 motorcycles). */
    public static NavigationActivity findCarTab(int page) throws InterruptedException {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        idleFor(300);
        for (int i = 0; i < home.getItems().size(); i++) {
            if (home.getItemDelegate(i) instanceof FindCarIndexFragment) {
                home.show(i);
                idleFor(300);
                ((ViewPager) home.getItemDelegate(i).requireView().findViewById(R.id.vp)).setCurrentItem(page, false);
                idleFor(300);
                return home;
            }
        }
        throw new AssertionError("the home screen has no Find-car tab");
    }

    /** The screen that the app's own opener (a path helper, a route) starts from a plain activity. */
    public static Intent opened(java.util.function.Consumer<Activity> opener) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(from);
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = Shadows.shadowOf(from).getNextStartedActivity();
            if (started != null) return started;
            Thread.sleep(50);
        }
        throw new AssertionError("the opener starts no screen");
    }

    /** Saves the activity's window as target/screens/{name}.png, to be looked at. */
    public static void saveScreen(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        java.io.File dir = new java.io.File("target/screens");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
