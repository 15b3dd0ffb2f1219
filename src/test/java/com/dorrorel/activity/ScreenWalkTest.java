/*
 * Starts the launcher activity and walks the app by synthetic touches: it agrees to privacy, skips
 * the splash, visits each bottom tab and opens one page from several of them. Each touch goes
 * through touch, which first prints and saves the screen with dump, checks that the control is
 * shown, has a size and lies inside the window, then sends a down and up at its centre and checks
 * that the click landed on the control or a child of it. Pages a touch opens are picked up by
 * next, which builds the started activity. idle advances the main looper in 50 ms steps while real
 * time passes for the app's worker threads.
 */
package com.dorrorel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens on a phone of 360 x 740 dp, walked by touch from the launcher: consent, splash, the five tabs and the
 * pages their first controls open. Each touched control must have a size, lie on the screen and take the touch;
 * each screen's views are printed with their place and size, and saved as a PNG under target/screens/walk-*.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /**
     * Static, so each screen name is printed and saved once per JVM; later dumps under a name
     * already used return at once. For example, the four touches on the home tab after the loop
     * save "walk-3-tab-home" only once.
     */
    private static final Set<String> DUMPED = new HashSet<>();
    private final MockWebServer server = new MockWebServer();

    /**
     * Keys are path prefixes tried in insertion order, and the first match answers.
     */
    private final Map<String, String> answers = new LinkedHashMap<>();

    @Before
    public void startServer() throws Exception {
        answers.put("/appinterface/Launch/ads", "{\"status\":1,\"msg\":\"\",\"data\":{\"id\":7,\"type\":1,\"title\":\"Spring drive\","
                + "\"link\":\"\",\"imageUrl\":[\"http://127.0.0.1:18080/ad/splash.png\"],\"isLogin\":0,\"jumpKey\":\"\",\"tabList\":[]}}");
        answers.put("/appinterface/Article/recommend", "{\"status\":1,\"msg\":\"\",\"data\":{\"hasMore\":1,\"newsTimeStamp\":5,\"newsList\":["
                + "{\"type\":1,\"_id\":101,\"title\":\"Winter tyres tested\",\"imageUrl\":[]},"
                + "{\"type\":1,\"_id\":102,\"title\":\"Hybrid wagon review\",\"imageUrl\":[]}]}}");
        answers.put("/community/userCenter/index", "{\"status\":1,\"msg\":\"\",\"data\":{\"userBaseInfo\":{\"userName\":\"\",\"avatar\":\"\"},\"medalList\":[]}}");
        answers.put("/appinterface/Brands/list", "{\"status\":1,\"msg\":\"\",\"data\":{\"letters\":[{\"letter\":\"A\",\"brands\":["
                + "{\"brandId\":31,\"brandName\":\"Arrow\",\"brandIcon\":\"\",\"brandState\":2},{\"brandId\":32,\"brandName\":\"Aster\",\"brandIcon\":\"\",\"brandState\":2}]}],"
                + "\"recommendList\":[],\"recommendSeriesList\":[],\"searchList\":[],\"toolist\":[],\"hotCarAd\":{},\"pseridInfo\":[]}}");
        // The splash picture is a 360 x 740 pixel image in a single colour, sent as PNG.
        Bitmap picture = Bitmap.createBitmap(360, 740, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(255, 136, 0));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The image is checked before the JSON prefixes, and any path matching neither
                // gets a 404.
                if (request.getPath().startsWith("/ad/splash.png")) {
                    // A new Buffer is made for each response, since the bytes of an okio Buffer
                    // are used up once it is read.
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
                }
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.getValue());
                    }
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
    public void eachWayInFromTheLauncherIsTouchable() throws Exception {
        // Points the native library folder at a real directory before anything starts, as
        // AppStartTest does.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Finds the MAIN/LAUNCHER activity the manifest declares and starts it as the launcher
        // would.
        String entryName = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        FragmentActivity entry = (FragmentActivity) start(new Intent(launch).setClassName(RuntimeEnvironment.getApplication(), entryName));
        DialogFragment privacy = (DialogFragment) entry.getSupportFragmentManager().findFragmentByTag("user_privacy");
        // Agrees on the first privacy dialog straight away; the refuse path is covered by
        // AppStartTest.
        touch(privacy.getDialog().getWindow().getDecorView(), R.id.tv_agree, "walk-1-privacy");
        idle(1000);
        View skip = entry.findViewById(R.id.btn_skip);
        // Waits up to 100 × 100 ms, about ten seconds, for the skip button to be shown.
        for (int i = 0; i < 100 && !skip.isShown(); i++) {
            idle(100);
        }
        // Touching skip rather than waiting out the countdown; next() then expects the home
        // activity to have been started.
        touch(entry.getWindow().getDecorView(), R.id.btn_skip, "walk-2-splash");
        FragmentActivity home = (FragmentActivity) next();
        idle(2000);
        ViewGroup tabs = home.findViewById(R.id.app_bottom_navigation_container);
        String[] names = {"home", "community", "findcar", "messages", "me"};
        // Goes from index 4 ("me") down to 0 so the walk ends with the home tab selected; the
        // touches after the loop rely on its controls. names follows the child order of the tab
        // bar.
        for (int i = names.length - 1; i >= 0; i--) {
            touch(home.getWindow().getDecorView(), tabs.getChildAt(i), "walk-3-tab-bar");
            idle(2000);
            dump(home.getWindow().getDecorView(), "walk-3-tab-" + names[i]);
            View decor = home.getWindow().getDecorView();
            // On the messages tab, the login button opens sign-in. There the agreement box is
            // ticked before the phone-verification control is touched.
            if (i == 3) {
                touch(decor, R.id.btn_login, "walk-3-tab-messages");
                View signIn = next().getWindow().getDecorView();
                idle(500);
                touch(signIn, R.id.cb_agree, "walk-4-sign-in");
                touch(signIn, R.id.tv_telephone_verify_login, "walk-4-sign-in");
                idle(500);
                Intent code = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // If no further activity was started, the sign-in screen is saved under the code
                // screen's name.
                dump(code == null ? signIn : start(code).getWindow().getDecorView(), "walk-5-sign-in-code");
            } else if (i == 4) {
                touch(decor, R.id.tv_publish_draft, "walk-3-tab-me");
                dump(next().getWindow().getDecorView(), "walk-4-drafts");
            } else if (i == 1) {
                touch(decor, R.id.iv_mine, "walk-3-tab-community");
                dump(next().getWindow().getDecorView(), "walk-4-community-mine");
            }
        }
        View decor = home.getWindow().getDecorView();
        touch(decor, R.id.search, "walk-3-tab-home");
        dump(next().getWindow().getDecorView(), "walk-4-search");
        touch(decor, R.id.subscribe, "walk-3-tab-home");
        dump(next().getWindow().getDecorView(), "walk-4-subscribe");
        // The first child of the feed list is the first row laid out from the served recommend
        // answer.
        ViewGroup feed = home.findViewById(R.id.rv);
        touch(decor, feed.getChildAt(0), "walk-3-tab-home");
        dump(next().getWindow().getDecorView(), "walk-4-article");
        // No next() here: after this touch the same window is dumped once a second has passed.
        touch(decor, R.id.iv_publish, "walk-3-tab-home");
        idle(1000);
        dump(decor, "walk-4-publish");
    }

    /**
     * Builds the activity named by the intent's component through its full setup lifecycle, then
     * lets 500 ms pass so its first loads can run.
     */
    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return activity;
    }

    /**
     * Polls the application's record of started activities up to 100 times at 100 ms, taking the
     * intent off that record, then builds the activity it names.
     */
    private static Activity next() throws Exception {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            idle(100);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("a touch opens the next screen", intent);
        return start(intent);
    }

    /**
     * Looks the control up by id under root and fails with the screen name if it is missing.
     */
    private static void touch(View root, int id, String screen) throws Exception {
        View control = root.findViewById(id);
        assertNotNull(screen + ": no control " + id, control);
        touch(root, control, screen);
    }

    /** Prints and saves the screen, then touches the control's centre through the window's root. */
    private static void touch(View root, View control, String screen) throws Exception {
        dump(root, screen);
        String name = describe(control);
        assertTrue(screen + ": " + name + " is not shown", control.isShown());
        assertTrue(screen + ": " + name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Centre in window coordinates; a 80 x 40 control at 20,100 is touched at 60,120.
        int x = at[0] + control.getWidth() / 2, y = at[1] + control.getHeight() / 2;
        // The centre must fall inside the root's bounds, or the dispatched event could not reach
        // the control.
        assertTrue(screen + ": " + name + " is off the screen", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        // A one-element array so the anonymous delegate can record the first view that reports a
        // click.
        View[] clicked = {null};
        // A click sends TYPE_VIEW_CLICKED through sendAccessibilityEvent, which passes through the
        // view's delegate, so the probe sees which view took the click.
        View.AccessibilityDelegate probe = new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED && clicked[0] == null) {
                    clicked[0] = host;
                }
            }
        };
        // The probe is set on every view in the tree before the touch and reset to null after it.
        probe(root, probe);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The view posts its click.
        ShadowLooper.idleMainLooper();
        probe(root, null);
        View reached = clicked[0];
        // Walks up from the clicked view: the touch passes if it landed on the control or on a
        // view inside it. A click taken by an ancestor of the control leaves reached null and
        // fails.
        while (reached != null && reached != control) {
            reached = reached.getParent() instanceof View ? (View) reached.getParent() : null;
        }
        assertTrue(screen + ": the touch at " + x + "," + y + " does not reach " + name + " but " + (clicked[0] == null ? "no view" : describe(clicked[0])), reached != null);
        idle(300);
    }

    /**
     * Sets the delegate on the view and, depth first, on every descendant.
     */
    private static void probe(View view, View.AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                probe(((ViewGroup) view).getChildAt(i), delegate);
            }
        }
    }

    /**
     * Simple class name, followed by the resource entry name when the view has an id.
     */
    private static String describe(View view) {
        return view.getClass().getSimpleName() + (view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId()));
    }

    /** Prints each shown view's place and size and saves the screen as target/screens/NAME.png. */
    private static void dump(View root, String name) throws Exception {
        if (!DUMPED.add(name)) {
            return;
        }
        System.out.println("=== " + name);
        print(root, "");
        AppStartTest.saveView(root, name);
    }

    /**
     * Views that are not VISIBLE are skipped with their whole subtree. Each depth adds one space,
     * "click" marks clickable views, ZERO marks views with no width or height, and TextViews add
     * their text.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        System.out.println(indent + describe(view) + " @" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight()
                + (view.isClickable() ? " click" : "") + (view.getWidth() == 0 || view.getHeight() == 0 ? " ZERO" : "")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

    /**
     * Runs in 50 ms steps, sleeping in real time for worker threads and moving the main looper's
     * clock by the same amount. millis is rounded up, so idle(120) runs three steps (150 ms), and
     * idle(0) does nothing.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
