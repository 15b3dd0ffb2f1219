/*
 * Drives the event centre against a test server whose answer for the creator-activity path is
 * switched by a shared flag. The first page fails with status 0, and the failure view must show.
 * After the flag flips, a click on that failure view must load the two events and switch to the
 * content state. The flag is set before the click because the retry's request reads it when it
 * arrives.
 */
package com.dorrorel.comp.newcommunity.publish.fragment;

import android.app.Activity;

import com.dorrorel.activity.ui.discovery.CommunityServer;
import com.dorrorel.activity.ui.user.Screens;
import com.dorrorel.comp.navigator.groups.NewMessagePathsKt;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The event centre: a retry after a failed first page shows the events it loads. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCoreFragmentTest {

    private final CommunityServer net = new CommunityServer();

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void eventsLoadedByARetryAfterAFailedFirstPageAreShown() throws Exception {
        AtomicBoolean up = new AtomicBoolean(false);
        net.answer("/community/activity/getCreatorActivity", r -> up.get()
                ? "{\"status\":1,\"msg\":\"\",\"data\":{\"count\":2,\"errorCode\":\"\",\"errorMsg\":\"\",\"hasMore\":0,"
                        + "\"lists\":[{\"_id\":12,\"title\":\"Autumn rally\"},{\"_id\":13,\"title\":\"Winter drive\"}]}}"
                : "{\"status\":0,\"msg\":\"busy\",\"data\":null}").start();
        CommunityServer.signIn("42", "Wheeler");
        // The route opens the event centre from a bare Robolectric host activity. Only the
        // Activity type is needed, since the test reads the state layout by id.
        NewMessagePathsKt.toActivityCore(Robolectric.buildActivity(Activity.class).setup().get());
        Activity page = Screens.next();
        // The failure message lists every path the server has seen, which shows what was requested
        // if the expected path never arrives.
        assertNotNull(net.paths().toString(), net.await("/community/activity/getCreatorActivity"));
        CommunityServer.idleFor(500);
        MultiStateLayout state = page.findViewById(R.id.state_layout);
        assertEquals("the failed first page shows the failure view", MultiStateLayout.STATE_FAILURE, state.getState());

        up.set(true);
        state.getFailureView().performClick();
        CommunityServer.idleFor(1000);
        assertEquals("the loaded events are shown", MultiStateLayout.STATE_CONTENT, state.getState());
        Screens.save(page, "76-events");
    }
}
