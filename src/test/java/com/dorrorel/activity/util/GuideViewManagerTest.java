/*
 * Shows the FH_PUBLISH guide on a plain activity and finds it by the view tag guidance under the
 * content view. It checks that the guide appears for user 41, that after a click a second show for
 * 41 adds nothing, and that a show for user 42 adds it again.
 */
package com.dorrorel.activity.util;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The publish guide: each signed-in user sees it once, whoever saw it on this phone before. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class GuideViewManagerTest {

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void eachUserSeesThePublishGuideOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] pages = {com.dorrorel.activity.R.drawable.iv_pop_guide1};
        GuideViewManager guides = new GuideViewManager(activity);
        // The single drawable in pages is the one guide page passed to every show call.
        guides.show(GuideViewManager.GuideType.FH_PUBLISH, "41", pages);
        View guide = activity.findViewById(android.R.id.content).findViewWithTag("guidance");
        assertNotNull(guide);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.dorrorel.activity.ui.user.Screens.save(activity, "81-publish-guide");
        // This click is the only thing between the first and second show for user 41, so it is
        // what must record user 41 as having seen the guide.
        guide.performClick();

        guides.show(GuideViewManager.GuideType.FH_PUBLISH, "41", pages);
        assertNull("seen by user 41", activity.findViewById(android.R.id.content).findViewWithTag("guidance"));
        guides.show(GuideViewManager.GuideType.FH_PUBLISH, "42", pages);
        assertNotNull("not yet seen by user 42", activity.findViewById(android.R.id.content).findViewWithTag("guidance"));
    }
}
