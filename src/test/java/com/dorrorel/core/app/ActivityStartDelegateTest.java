/*
 * Builds an ActivityStartDelegate around a bare SupportActivity and calls onFragmentResult,
 * expecting an UnsupportMethodException whose message names ActivityStartDelegate.
 */
package com.dorrorel.core.app;

import android.app.Application;

import com.dorrorel.core.exception.UnsupportMethodException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Starting a child from an activity, which the activity's start delegate does not support. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStartDelegateTest {

    @Test
    public void anUnsupportedStartSaysWhichDelegateRefusedIt() {
        // get() without setup returns the activity before its lifecycle runs; the delegate only
        // needs the instance.
        ActivityStartDelegate delegate = new ActivityStartDelegate(Robolectric.buildActivity(SupportActivity.class).get());
        try {
            delegate.onFragmentResult(1, 0, null);
            fail("expected UnsupportMethodException");
        } catch (UnsupportMethodException e) {
            // String.valueOf turns a null message into "null", so a missing message fails the
            // contains check instead of throwing.
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("ActivityStartDelegate"));
        }
    }
}
