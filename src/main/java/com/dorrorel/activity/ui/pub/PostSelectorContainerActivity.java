/*
 * Hosts PostSelectorContainerFragment inside the shared fragment container screen and reports its
 * lifecycle and key events to NBS instrumentation. Callers start it through open, which passes the
 * fragment's class name, this activity class and the caller's bundle to the base class's launcher.
 * getClassName then names the same fragment for any intent. Each lifecycle override calls a begin
 * hook before super and, where one exists, an end hook after it, so the measured span covers the
 * base class's work.
 */
package com.dorrorel.activity.ui.pub;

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
public class PostSelectorContainerActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    public static void open(ContextHelper helper, Bundle bundle) {
        // The fragment named here matches getClassName, so the launch request and the container
        // agree on which fragment to show.
        open(helper, PostSelectorContainerFragment.class.getName(), PostSelectorContainerActivity.class, bundle, 1);
    }

    @Override
    public String getClassName(Intent intent) {
        // Ignores the intent, so whatever extras arrive, this activity always hosts the same
        // fragment.
        return PostSelectorContainerFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's fragment setup falls inside the
        // traced span.
        NBSTraceEngine.startTracing(PostSelectorContainerActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs the key press before delegating, so it is recorded whether or not super consumes
        // the event.
        NBSActionInstrumentation.onKeyDownAction(keyCode, PostSelectorContainerActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PostSelectorContainerActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PostSelectorContainerActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PostSelectorContainerActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PostSelectorContainerActivity.class.getName());
        super.onStop();
    }

}
