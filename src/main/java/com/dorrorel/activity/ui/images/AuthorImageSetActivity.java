/*
 * Hosts AuthorImageSetFragment inside the shared FragmentContainerActivity and adds NBS
 * performance instrumentation around the lifecycle. Callers start it through open, which hands the
 * fragment's class name, this activity class and the caller's bundle to the base class's launcher.
 * Each lifecycle and key override wraps its super call with NBS calls keyed by this class's name.
 */
package com.dorrorel.activity.ui.images;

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
public class AuthorImageSetActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Passes the same fragment name that getClassName returns, together with the caller's bundle.
     */
    public static void open(ContextHelper helper, Bundle bundle) {
        open(helper, AuthorImageSetFragment.class.getName(),
                AuthorImageSetActivity.class, bundle, 1);
    }

    @Override
    public String getClassName(Intent intent) {
        // Returns a fixed fragment name and never reads the intent, so the hosted fragment does
        // not depend on how the activity was started.
        return AuthorImageSetFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the traced
        // span; the end marker follows it.
        NBSTraceEngine.startTracing(AuthorImageSetActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AuthorImageSetActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AuthorImageSetActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AuthorImageSetActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported once, before super.onStop, with no matching end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(AuthorImageSetActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code, then returns the superclass's result unchanged, so whether the key
        // is consumed is left to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, AuthorImageSetActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
