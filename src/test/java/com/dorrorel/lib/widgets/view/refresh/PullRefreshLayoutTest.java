/*
 * Puts a PullRefreshLayout around a RecyclerView inside a running Activity's content view, starts
 * an automatic refresh and detaches the layout mid-animation, then counts listener calls across a
 * second attach and detach.
 */
package com.dorrorel.lib.widgets.view.refresh;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The pull-to-refresh layouts that the app's list pages wrap their lists in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullRefreshLayoutTest {

    @Test
    public void refreshStartsOnceWhenTheLayoutIsDetachedDuringItsAnimation() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = screen.findViewById(android.R.id.content);
        PullRefreshLayout layout = new PullRefreshLayout(screen);
        layout.addView(new RecyclerView(screen));
        // A one-element array lets the lambda change the count, since lambdas may only capture
        // effectively final locals.
        final int[] refreshes = {0};
        layout.setOnRefreshListener(() -> refreshes[0]++);
        root.addView(layout);

        layout.autoRefresh(); // starts its 300 ms animation
        root.removeView(layout); // before it ends, e.g. its page leaves a pager
        // The count is read straight after removeView, so detaching has to start the pending
        // refresh at once instead of dropping it or waiting for the animation to end.
        assertEquals(1, refreshes[0]);
        root.addView(layout);
        root.removeView(layout);
        assertEquals("a later detach starts no second refresh", 1, refreshes[0]);
    }
}
