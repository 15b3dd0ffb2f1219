package com.dorrorel.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as a user meets it: the launcher activity from the manifest, under the real
 * MyApplication, asks for privacy consent (asking once more when refused), shows the splash ad and
 * then the home screen with its five tabs and the served feed. Each screen reached is saved as a
 * PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static final String AD_IMAGE = "http://127.0.0.1:18080/ad/splash.png";
    private static final int PICTURE_COLOR = Color.rgb(255, 136, 0);
    private static final String ARTICLE = "{\"type\":1,\"_id\":%d,\"title\":\"%s\",\"imageUrl\":[]}";

    private MockWebServer server;
    private final List<String> paths = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The splash picture: a plain colour filling the screen.
        Bitmap picture = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE_COLOR);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Buffer pictureBytes = new Buffer().write(png.toByteArray());
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                if (path.startsWith("/appinterface/Launch/ads")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"id\":7,\"type\":1,"
                            + "\"title\":\"Spring drive\",\"link\":\"\",\"imageUrl\":[\"" + AD_IMAGE + "\"],"
                            + "\"isLogin\":0,\"jumpKey\":\"\",\"tabList\":[]}}");
                }
                if (path.startsWith("/ad/splash.png")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(pictureBytes.clone());
                }
                if (path.startsWith("/appinterface/Article/recommend")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":1,\"newsTimeStamp\":5,\"newsList\":["
                            + String.format(ARTICLE, 101, "Winter tyres tested") + ","
                            + String.format(ARTICLE, 102, "Hybrid wagon review") + "]}}");
                }
                if (path.startsWith("/appinterface/Common/getAppstartInfo")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"isShowHuaTi\":1}}");
                }
                if (path.startsWith("/other/demotion/lists")) {
                    return json("{\"status\":1,\"msg\":\"\",\"data\":{\"degradationList\":[]}}");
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
    public void launcherLeadsThroughConsentAndSplashToTheFiveTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        context.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        assertEquals("com.dorrorel.activity.MyApplication", context.getClass().getName());

        // The launcher entry, as the home screen finds it in the manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launcher);
        launch.setClassName(context, launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> entryClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        FragmentActivity entry = (FragmentActivity) Robolectric.buildActivity(entryClass, launch).setup().get();
        idle();

        // First start: nothing runs before the privacy policy is accepted.
        DialogFragment privacy = (DialogFragment) entry.getSupportFragmentManager().findFragmentByTag("user_privacy");
        assertNotNull("the privacy dialog is shown first", privacy);
        assertTrue(paths.isEmpty());
        saveScreen(privacy.getDialog(), "1-privacy");
        // Refusing asks once more, with a second dialog; from there the policy opens again.
        privacy.requireView().findViewById(R.id.tv_refuse).performClick();
        idle();
        DialogFragment tip = (DialogFragment) entry.getSupportFragmentManager().findFragmentByTag("user_privacy_tip");
        assertNotNull("refusing shows the second consent dialog", tip);
        saveScreen(tip.getDialog(), "2-privacy-tip");
        tip.requireView().findViewById(R.id.tv_agree).performClick();
        idle();
        privacy = (DialogFragment) entry.getSupportFragmentManager().findFragmentByTag("user_privacy");
        assertTrue(privacy.getDialog().isShowing());
        assertTrue(paths.isEmpty());
        privacy.requireView().findViewById(R.id.tv_agree).performClick();
        idle();

        // The permission explanation, where the entry asks for any permission: agree to it.
        DialogFragment access = findDialog(entry);
        if (access != null) {
            saveScreen(access.getDialog(), "2-permissions");
            access.requireView().findViewById(R.id.tv_agree).performClick();
            idle();
        }

        // The splash: the ad is fetched, its picture shown with the skip countdown, and its time runs out.
        assertTrue("the splash ad is requested", waitForPath("/appinterface/Launch/ads"));
        View skip = entry.findViewById(R.id.btn_skip);
        View picture = entry.findViewById(R.id.sdv);
        assertTrue("the splash shows the countdown", waitFor(() -> skip.getVisibility() == View.VISIBLE));
        assertTrue(waitForPath("/ad/splash.png"));
        // The picture fades in as it is drawn.
        assertTrue("the splash shows its picture", waitFor(() -> centrePixel(picture) == PICTURE_COLOR));
        saveScreen(entry, "3-splash");
        Intent home = null;
        for (int second = 0; second < 12 && home == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            home = shadowOf(entry).getNextStartedActivity();
        }
        assertNotNull("the splash opens the home screen", home);
        assertTrue(entry.isFinishing());
        assertTrue(waitForPath("/appinterface/Common/getAppstartInfo"));

        @SuppressWarnings("unchecked")
        Class<? extends Activity> homeClass = (Class<? extends Activity>) Class.forName(home.getComponent().getClassName());
        assertEquals("com.dorrorel.activity.ui.navigation.NavigationActivity", homeClass.getName());
        FragmentActivity navigation = (FragmentActivity) Robolectric.buildActivity(homeClass, home).setup().get();
        // Home shows its channel tabs and the recommended feed that the server sends.
        View decor = navigation.getWindow().getDecorView();
        assertTrue("the home feed shows the served articles",
                waitFor(() -> shows(decor, "Winter tyres tested") && shows(decor, "Hybrid wagon review")));
        assertTrue(shows(decor, "推荐"));
        // The feed's count toast shows over its top for a moment.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        saveScreen(navigation, "4-home");

        ViewGroup tabs = navigation.findViewById(R.id.app_bottom_navigation_container);
        assertEquals(5, tabs.getChildCount());
        List<String> pages = new ArrayList<>();
        for (Fragment fragment : navigation.getSupportFragmentManager().getFragments()) {
            pages.add(fragment.getClass().getName());
        }
        assertEquals(5, pages.size());
        assertTrue(pages.contains("com.dorrorel.activity.ui.articles.ArticlesFragment"));
        assertTrue(pages.contains("com.dorrorel.activity.ui.xbb.NewCommunityIndexFragment"));
        assertTrue(pages.contains("com.dorrorel.activity.ui.newcar.FindCarIndexFragment"));
        assertTrue(pages.contains("com.dorrorel.activity.ui.xbb.NewMessageFragment"));
        assertTrue(pages.contains("com.dorrorel.activity.ui.personal.after.PersonalCenterAfterFragment"));
        // Home is the page shown.
        assertTrue(navigation.getSupportFragmentManager().getFragments().get(0).isVisible());
        // The analytics SDK found its companion library (umeng asms) and a share SDK of a version it supports at start,
        // and showed no toast naming an SDK version.
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
        assertFalse(ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"));
    }

    /** True when a shown TextView under the view, laid out with a size, reads the text. */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        // Feed titles keep their words together with no-break spaces.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).replace('\u00A0', ' '))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int centrePixel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Waits up to ten seconds, letting the main thread's clock and the app's worker threads run. */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private DialogFragment findDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** Waits for a request to the path from the app's worker threads, letting the main thread run. */
    private boolean waitForPath(String path) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (System.nanoTime() < end) {
            synchronized (paths) {
                for (String p : paths) {
                    if (p.startsWith(path)) {
                        return true;
                    }
                }
            }
            Thread.sleep(50);
            idle();
        }
        return false;
    }

    private static void saveScreen(Activity activity, String name) throws Exception {
        saveView(activity.getWindow().getDecorView(), name);
    }

    private static void saveScreen(Dialog dialog, String name) throws Exception {
        saveView(dialog.getWindow().getDecorView(), name);
    }

    /** Saves the view as target/screens/NAME.png, laying it out at the screen's size if it has none. */
    public static void saveView(View view, String name) throws Exception {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) {
            android.util.DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            width = view.getWidth();
            height = view.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
