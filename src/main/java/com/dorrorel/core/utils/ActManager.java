/*
 * Process-wide singleton that keeps opened activities in a stack. pushActivity adds an activity to
 * the top, and popActivity removes the given instance wherever it sits.
 */
package com.dorrorel.core.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 记录已打开的 Activity
 */
public class ActManager {

    private final Stack<Activity> mActivities = new Stack<>();

    private static class Holder {
        /**
         * Created on first getInstance through the holder class, and class initialization makes
         * that creation thread-safe.
         */
        private static final ActManager INSTANCE = new ActManager();
    }

    public static ActManager getInstance() {
        return Holder.INSTANCE;
    }

    public void pushActivity(Activity activity) {
        mActivities.push(activity);
    }

    public void popActivity(Activity activity) {
        // Removes only the first matching instance, even if it is not on top; an activity not in
        // the stack leaves it unchanged.
        mActivities.remove(activity);
    }
}
