/*
 * Drives the notices screen under Robolectric against a local test server whose answer for the
 * notices path depends on a shared flag. The flag starts false, so the first request gets a
 * status-0 reply and the failure state must show. The test then flips the flag and asks the
 * presenter to load again, expecting the content state. The order matters: the flag must change
 * before the second load, or that load would also receive the failure body.
 */
package com.dorrorel.comp.newcommunity.publish.activity;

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

/** The message centre's notices: a refresh that loads them after a failed first load shows them. */
@RunWith(RobolectricTestRunner.class)
public class OtherMessageActivityTest {

    /**
     * One server per test instance, stopped in tearDown after each test.
     */
    private final CommunityServer net = new CommunityServer();

    @After
    public void tearDown() throws Exception {
        net.stop();
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    public void noticesLoadedByARefreshAfterAFailedFirstLoadAreShown() throws Exception {
        // Read by the answer on every request to the notices path, so one registration serves both
        // the failing load and the succeeding one.
        AtomicBoolean up = new AtomicBoolean(false);
        net.answer("/smart-community/my/system-message/index", r -> up.get()
                ? "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"1\",\"title\":\"Welcome aboard\",\"content\":\"Hello\",\"send_time\":\"1700000000\"},{\"id\":\"2\",\"title\":\"Club meeting moved\",\"content\":\"Now on Sunday\",\"send_time\":\"1700100000\"}],\"hasMore\":0}}"
                : "{\"status\":0,\"msg\":\"busy\",\"data\":null}").start();
        CommunityServer.signIn("42", "Wheeler");
        // The route is started from a bare host activity built by Robolectric, and the screen it
        // opened is then taken with Screens.next.
        NewMessagePathsKt.toNewMessageOther(Robolectric.buildActivity(Activity.class).setup().get());
        OtherMessageActivity page = Screens.next();
        assertNotNull(net.await("/smart-community/my/system-message/index"));
        // Gives the app 500 ms to handle the failed reply before the state is read.
        CommunityServer.idleFor(500);
        MultiStateLayout state = page.findViewById(R.id.state_layout);
        assertEquals("the failed first load shows the failure view", MultiStateLayout.STATE_FAILURE, state.getState());

        up.set(true);
        page.getPresenter().getSystemList(); // what the pull to refresh calls
        CommunityServer.idleFor(1000);
        assertEquals("the loaded notices are shown", MultiStateLayout.STATE_CONTENT, state.getState());
        Screens.save(page, "75-notices");
    }
}
