/*
 * Shows the history index screen by hosting one fixed fragment inside the shared
 * fragment-container activity, and wraps its lifecycle and key callbacks with
 * performance-instrumentation hooks. The static open method launches the container with this class
 * as the activity type. getClassName then tells the container which fragment to build. Each
 * begin/end hook pair surrounds the superclass call, so the measured time covers the base-class
 * work.
 */
package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.navigator.ContextHelper;

@NBSInstrumented
public class HistoryIndexActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Forwards className, args and requestCode unchanged and adds this class as the activity to
     * start.
     */
    public static void open(ContextHelper helper, String className, Bundle args, int requestCode) {
        FragmentContainerActivity.open(helper, className, HistoryIndexActivity.class, args, requestCode);
    }

    @Override
    public String getClassName(Intent intent) {
        // The intent is ignored, so this always returns the history fragment, whatever className
        // was given to open.
        return HistoryIndexFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base-class setup falls inside the trace.
        NBSTraceEngine.startTracing(HistoryIndexActivity.class.getName());
        super.onCreate(savedInstanceState);
        setBackgroundGrey();
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, HistoryIndexActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        // The monitor records the stop before the superclass runs its own stop handling.
        NBSApplicationStateMonitor.getInstance().
                activityStopped(HistoryIndexActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().
                activityStarted(HistoryIndexActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();


    }

    @Override
    public void onRestart() {
        // Begin and end hooks sit on either side of super.onRestart so the recorded span matches
        // the superclass call.
        NBSAppInstrumentation.activityRestartBeginIns(HistoryIndexActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(HistoryIndexActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

}
