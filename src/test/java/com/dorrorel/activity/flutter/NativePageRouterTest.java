/*
 * Drives the Flutter-to-native bridge the way a Flutter page would. Each route name and its
 * argument map go into a Bundle. FlutterTransActivity.open starts the transparent page from a
 * plain Activity, and that page is then built from the captured intent so it can start the native
 * screen and finish. The route helper returns what the transparent page started, and the test
 * checks the screen and extras that three route names produce. configureApp runs before each test
 * and configures the app with develop mode off and the package name as process name.
 */
package com.dorrorel.activity.flutter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrorel.activity.flutter.trans.FlutterTransActivity;
import com.dorrorel.activity.ui.articles.energy.handbook.HandBookFragment;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.ui.newcar.CarInfoFragment;
import com.dorrorel.activity.ui.pub.AskPriceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Flutter to native: a Flutter page asks for a native route; the transparent page opens it and closes. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class NativePageRouterTest {

    @org.junit.Before
    public void configureApp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.dorrorel.configuration.XcarKt.sInit(app).withDevelop(false)
                .withConfiguration("process_name", app.getPackageName()).configure();
    }


    @Test
    public void flutterRoutesOpenTheirNativeScreens() {
        HashMap<String, Object> args = new HashMap<>();
        args.put("id", 42);
        Intent model = route("carChannelModelDetailPage", args);
        // The model detail route opens a fragment-hosting screen, so the target is identified by
        // its class_name extra rather than by the intent's component.
        assertEquals(CarInfoFragment.class.getName(), model.getStringExtra("class_name"));
        // The Integer 42 in the map must arrive as a long extra: getLongExtra returns its default
        // 0 when the stored value is an int, so this checks that the route converts the id to
        // long.
        assertEquals(42L, model.getLongExtra("id", 0));

        args = new HashMap<>();
        args.put("source", 2);
        args.put("source_url", "flutter_dealer");
        args.put("carId", 8801);
        args.put("carName", "2.0T");
        args.put("seriesId", 77);
        args.put("pName", "Maker");
        args.put("isSaleOn", 1);
        args.put("year", "2024 ");
        args.put("dealerId", 5);
        // Only source, series id and dealer id are asserted below; the other entries are passed
        // through the route but not checked.
        Intent ask = route("carChannelConsultPriceFromDealerPage", args);
        assertEquals(AskPriceActivity.class.getName(), ask.getComponent().getClassName());
        // The test compares against the SOURCE_DEALER constant, not the raw 2 in the map, so it
        // holds whatever value that constant has.
        assertEquals(AskPriceFragment.SOURCE_DEALER, ask.getIntExtra(AskPriceFragment.KEY_SOURCE, -1));
        assertEquals(77L, ask.getLongExtra(AskPriceFragment.KEY_SERIES_ID, 0));
        assertEquals(5L, ask.getLongExtra(AskPriceFragment.KEY_DEALER_ID, 0));

        // A null argument map is accepted too: putSerializable stores null, and the handbook route
        // needs no arguments.
        Intent handbook = route("otherChannelCardManualPage", null);
        assertEquals(HandBookFragment.class.getName(), handbook.getStringExtra("class_name"));
    }

    /** Opens the transparent page the FlutterBoost delegate opens for a native route; returns what it started. */
    private static Intent route(String pageName, HashMap<String, Object> arguments) {
        Bundle bundle = new Bundle();
        bundle.putString("pageName", pageName);
        bundle.putSerializable("arguments", arguments);
        // A bare, set-up Activity plays the Flutter page, and its shadow records the intent that
        // open starts instead of launching it.
        Activity flutterPage = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterTransActivity.open(flutterPage, bundle);
        Intent trans = shadowOf(flutterPage).getNextStartedActivity();

        // setup runs the transparent page's lifecycle through resume, and idling the main looper
        // lets any posted routing work run before finishing is checked.
        FlutterTransActivity page = Robolectric.buildActivity(FlutterTransActivity.class, trans).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue("the transparent page closes", page.isFinishing());
        // This is null if the route starts nothing, which would make the callers' asserts throw.
        return shadowOf(page).getNextStartedActivity();
    }
}
