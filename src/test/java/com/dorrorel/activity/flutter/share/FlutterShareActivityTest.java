/*
 * Sends the share route through the same two hops as a native route. A plain Activity opens the
 * transparent page with pageName commonShareAction, and the transparent page starts
 * FlutterShareActivity. That share page is built visible under native graphics, so its views have
 * real window positions. A CommunityServer is started before each test and stopped after it, and
 * the decor view is saved as a screenshot under a fixed name.
 */
package com.dorrorel.activity.flutter.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dorrorel.activity.R;
import com.dorrorel.activity.flutter.trans.FlutterTransActivity;
import com.dorrorel.activity.ui.discovery.CommunityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share from a Flutter page: the page's share action opens the share panel at the bottom of the screen. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class FlutterShareActivityTest {

    /**
     * There is one server per test instance; start in setUp and stop in tearDown bracket every
     * test.
     */
    private final CommunityServer net = new CommunityServer();

    @Before
    public void setUp() throws Exception {
        net.start();
    }

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @Test
    public void shareActionOpensThePanelAtTheBottom() throws Exception {
        HashMap<String, Object> args = new HashMap<>();
        args.put("title", "Spring drive");
        args.put("webLink", "https://m.example/s/spring");
        Bundle bundle = new Bundle();
        bundle.putString("pageName", "commonShareAction");
        bundle.putSerializable("arguments", args);
        Activity flutterPage = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterTransActivity.open(flutterPage, bundle);
        FlutterTransActivity trans = Robolectric.buildActivity(FlutterTransActivity.class,
                shadowOf(flutterPage).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        FlutterShareActivity page = Robolectric.buildActivity(FlutterShareActivity.class,
                shadowOf(trans).getNextStartedActivity()).setup().visible().get();
        // Advancing the looper by one second lets work posted with delays of up to a second run
        // before positions are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        View screen = page.getWindow().getDecorView();
        CommunityServer.saveScreen(screen, "72-flutter-share");
        // getLocationInWindow fills at with x then y. The panel counts as at the bottom when the
        // share button's y is below half the decor view's height: y 1500 in a 2000-pixel window
        // passes, and y 900 fails.
        int[] at = new int[2];
        page.findViewById(R.id.fai_share_wechat).getLocationInWindow(at);
        // Both conditions must hold: the panel's label text is drawn somewhere in the window, and
        // the button lies in the lower half.
        assertTrue("the share panel sits at the bottom", CommunityServer.showsText(screen, "微信") && at[1] > screen.getHeight() / 2);
    }
}
