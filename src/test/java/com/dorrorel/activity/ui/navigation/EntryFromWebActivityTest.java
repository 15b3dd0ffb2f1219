/*
 * Follows a browser deep link through its two hops: the link entry forwards the link to the web
 * entry and finishes, and the web entry starts the home screen as a launcher intent. The test
 * checks each intent passed along, the page, label and type the link leaves in NavigationUtil's
 * static fields, and the sticky event that holds the whole link for the home screen.
 */
package com.dorrorel.activity.ui.navigation;

import android.content.Intent;

import com.dorrorel.activity.ui.navigation.Event.NavigationJumpEvent;
import com.dorrorel.comp.js.utils.NavigationUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep link from the web into the home screen: the entry starts the tabs and hands them the tab to show. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class EntryFromWebActivityTest {

    @org.junit.Before
    public void configureApp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Runs before each test so the activities find the app configured, with develop mode off
        // and the process name set to the package name.
        com.dorrorel.configuration.XcarKt.sInit(app).withDevelop(false)
                .withConfiguration("process_name", app.getPackageName()).configure();
    }


    private static final String LINK = "appxcar://m.dorrorel.com.cn/startup?action=navigation&page=car&label=new_energy&type=2";

    @Test
    public void webLinkOpensTheHomeScreenOnTheLinkedTab() {
        // a browser follows the link while the app is not running: the link entry hands it to the web entry
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(LINK)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Uses the component the package manager resolves for this browsable link, as a browser
        // launch would.
        view.setComponent(view.resolveActivity(app.getPackageManager()));
        android.app.Activity link = Robolectric.buildActivity(com.dorrorel.activity.ui.user.WebStartupActivity.class, view).setup().get();
        assertTrue(link.isFinishing());
        // getNextStartedActivity returns the intent the link entry started, which is then run in
        // the second hop.
        Intent intent = shadowOf(link).getNextStartedActivity();
        assertEquals(EntryFromWebActivity.class.getName(), intent.getComponent().getClassName());

        EntryFromWebActivity entry = Robolectric.buildActivity(EntryFromWebActivity.class, intent).setup().get();
        // Lets work posted to the main looper run, so the hand-off to the home screen has happened
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(entry).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("car", NavigationUtil.page);
        assertEquals("new_energy", NavigationUtil.label);
        // Each query value comes out as text, so the type is the string "2", not a number.
        assertEquals("2", NavigationUtil.type);
        NavigationJumpEvent.StartUpFromWebEvent event =
                EventBus.getDefault().getStickyEvent(NavigationJumpEvent.StartUpFromWebEvent.class);
        // A sticky event stays in EventBus after it is posted, so a home screen that registers
        // later still receives it.
        assertNotNull("the link waits for the home screen", event);
        assertEquals(LINK, event.getParams());
    }
}
