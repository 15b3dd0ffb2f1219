/*
 * Opens the charging-pile web view screen with a bare Application that configureApp sets up by
 * hand, and checks that the first page shown is the city page and that the toolbar menu item
 * toggles between the city and highway pages. The two pages are child fragments of the activity's
 * fragment, found by tag, and each one's web view is read through Robolectric's shadow to get the
 * last URL it loaded. Every toggle hides one page and shows the other, swaps the toolbar title,
 * and renames the menu item after the page not shown.
 */
package com.dorrorel.activity.ui.pub;

import android.app.Activity;
import com.dorrorel.activity.ui.articles.Screen;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrorel.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The charging-pile map opens on the city page; its menu item switches to the highway page and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ChargingPileWebviewActivityTest {

    /**
     * Runs before each test; the bare Application from the Config annotation would otherwise not
     * run this configuration.
     */
    @org.junit.Before
    public void configureApp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.dorrorel.configuration.XcarKt.sInit(app).withDevelop(false)
                .withConfiguration("process_name", app.getPackageName()).configure();
    }


    /**
     * Each constant is both a child fragment's tag and the toolbar title while that page shows.
     */
    private static final String CITY = "城市充电桩";
    private static final String SPEED = "高速充电桩";

    @Test
    public void menuSwitchesBetweenCityAndHighwayPiles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargingPileWebviewActivity.class);
        ChargingPileWebviewActivity activity = Robolectric.buildActivity(ChargingPileWebviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The pages are children of the activity's fragment, not of the activity's own manager, so
        // they are looked up here.
        FragmentManager children = activity.getFragment().getChildFragmentManager();

        Fragment city = children.findFragmentByTag(CITY);
        assertTrue(city instanceof ChargingPileWebviewFragment);
        // The URL comes from the web view's shadow, so this checks what the page asked to load,
        // not what was rendered.
        assertEquals("https://www.powerlife.com.cn/resource/h5/pile/index.html?p=xcar", loaded(city));
        assertEquals(CITY, title(activity));
        Screen.save(activity, "42-charging");
        // With native graphics a real layout runs, so the web view's parent reaching more than 300
        // px shows that the page gets screen space.
        assertTrue("the web page has the screen", ((android.view.View) ((ChargingPileWebviewFragment) city).get().getParent()).getHeight() > 300);
        // The menu item always names the page that is not showing.
        assertEquals("the item names the other page", SPEED, item(activity).getTitle().toString());

        toggle(activity);
        // The highway page exists in the child manager only once the first toggle has added it.
        Fragment speed = children.findFragmentByTag(SPEED);
        assertEquals("https://www.powerlife.com.cn/resource/h5/pile/highway.html?p=xcar", loaded(speed));
        assertTrue(city.isHidden());
        assertFalse(speed.isHidden());
        assertEquals(SPEED, title(activity));
        assertEquals(CITY, item(activity).getTitle().toString());

        // back to the city page: the same page shows again, none is added
        toggle(activity);
        assertEquals(CITY, title(activity));
        assertFalse(city.isHidden());
        assertTrue(speed.isHidden());
        // Two fragments after going back shows that the city page was shown again instead of being
        // added a second time.
        assertEquals(2, children.getFragments().size());
    }

    private static MenuItem item(Activity activity) {
        Toolbar toolbar = activity.findViewById(com.dorrorel.basic.ui.R.id.tool_bar);
        return toolbar.getMenu().findItem(R.id.menu_select_charging_flag);
    }

    private static void toggle(Activity activity) {
        Toolbar toolbar = activity.findViewById(com.dorrorel.basic.ui.R.id.tool_bar);
        // Runs the menu action as a tap on the item would, without touching its view.
        toolbar.getMenu().performIdentifierAction(R.id.menu_select_charging_flag, 0);
        // Idling lets the fragment transaction and the title change posted by the toggle run
        // before the checks.
        ShadowLooper.idleMainLooper();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(com.dorrorel.basic.ui.R.id.tool_bar_title)).getText().toString();
    }

    private static String loaded(Fragment page) {
        WebView webView = ((ChargingPileWebviewFragment) page).get();
        // Robolectric's WebView shadow records each loadUrl call, and this returns the latest one.
        return shadowOf(webView).getLastLoadedUrl();
    }
}
