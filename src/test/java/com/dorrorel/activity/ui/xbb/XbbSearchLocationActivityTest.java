package com.dorrorel.activity.ui.xbb;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The location search screen stays open to pick a place. */
@RunWith(RobolectricTestRunner.class)
public class XbbSearchLocationActivityTest {

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void searchScreenStaysOpen() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device gives every app a native library folder, which Fresco's SoLoader reads at start; Robolectric gives none.
        app.getApplicationInfo().nativeLibraryDir = new java.io.File("target").getAbsolutePath();
        new com.dorrorel.activity.PreInitializeUtil().init(app);
        Intent intent = new Intent(app, XbbSearchLocationActivity.class);
        XbbSearchLocationActivity activity = Robolectric.buildActivity(XbbSearchLocationActivity.class, intent).setup().get();
        assertTrue(activity.getFragment() instanceof XbbSearchLocationFragment);
        assertFalse("the search screen is still open", activity.isFinishing());
        com.dorrorel.activity.ui.user.Screens.save(activity, "79-location-search");
    }
}
