package com.jaldanex.helpers;

import android.app.Activity;

import com.dorrorel.core.lifecycle.ActivityLifecycleCallbacksImplKt;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The app's activities, as the lifecycle callbacks record the started ones.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * The activity started last that is still alive, or null.
     */
    public Activity currentActivity() {
        List<WeakReference<Activity>> refs = ActivityLifecycleCallbacksImplKt.getRefs();
        for (int i = refs.size() - 1; i >= 0; i--) {
            Activity activity = refs.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
