package com.calradex.lib.tracker.lifecycle;

import android.app.Application;
import android.content.Context;

/**
 * The application the tracker runs in.
 */
public interface ITrackerContext {

    Context getApplicationContext();

    void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);
}
