/*
 * Follows app-scheme links the way the system does. follow resolves a browsable VIEW intent
 * against the manifest, launches the entry activity with it, checks that the entry closes, and
 * returns the intent the entry started. The plain Application class replaces the app's own, so
 * configureApp sets up the configuration before each test, and appStops clears the static boot
 * flag that the first test sets.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.pub.WebViewActivity;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep links: an app-scheme link from a browser opens its screen through the manifest's link entry, which then closes. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class WebStartupActivityTest {

    @org.junit.Before
    public void configureApp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.dorrorel.configuration.XcarKt.sInit(app).withDevelop(false)
                .withConfiguration("process_name", app.getPackageName()).configure();
    }


    @org.junit.After
    public void appStops() {
        // isBooted is static, so without this reset it would carry into other tests.
        NavigationActivity.isBooted = false;
    }

    @Test
    public void linksOpenTheirScreensAndTheEntryCloses() {
        // the app is running
        NavigationActivity.isBooted = true;
        // The inner web address is encoded so its colon and slashes stay inside the link
        // parameter; the started intent carries it decoded, as the next assertion expects.
        Intent started = follow("appxcar://m.dorrorel.com.cn/startup?action=url&link="
                + Uri.encode("https://m.example/event/summer.html"));
        assertEquals(com.dorrorel.activity.ui.pub.WebViewFragment.class.getName(), started.getStringExtra("class_name"));
        assertEquals("https://m.example/event/summer.html", started.getStringExtra("url"));

        // An xbbtopic action with id=12 becomes the topic home fragment, with the id passed on as
        // the thid extra.
        started = follow("appxcar://m.dorrorel.com.cn/startup?action=xbbtopic&id=12");
        assertEquals(TopicHomeFragment.class.getName(), started.getStringExtra("class_name"));
        assertEquals("12", started.getStringExtra("thid"));

        // the home link opens the home screen through its own app-scheme link
        started = follow("appxcar://m.dorrorel.com.cn.home");
        // The started intent is itself an app-scheme link, and the package manager resolves it to
        // NavigationActivity.
        assertEquals("appxcar://m.dorrorel.com.cn.home.main", started.getDataString());
        assertEquals(NavigationActivity.class.getName(),
                started.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
    }

    @Test
    public void aLinkWithoutDataOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // An intent with no data: the entry still closes and starts nothing.
        Activity entry = Robolectric.buildActivity(WebStartupActivity.class, new Intent(app, WebStartupActivity.class)).setup().get();
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    /** Resolves the link as the system does, opens the entry with it and returns what the entry started. */
    private static Intent follow(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Fails here if the manifest no longer routes the link to the entry activity.
        ComponentName entryName = view.resolveActivity(app.getPackageManager());
        assertEquals(WebStartupActivity.class.getName(), entryName.getClassName());
        // Making the component explicit lets Robolectric build exactly the resolved activity with
        // the link intent.
        view.setComponent(entryName);
        Activity entry = Robolectric.buildActivity(WebStartupActivity.class, view).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(entry.isFinishing());
        return shadowOf(entry).getNextStartedActivity();
    }
}
