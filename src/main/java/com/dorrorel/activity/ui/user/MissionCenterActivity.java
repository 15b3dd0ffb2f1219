/*
 * Shows MissionCenterFragment inside the shared fragment-container activity. The base class reads
 * getClassName to choose the fragment and buildArguments to fill its arguments. Each lifecycle
 * override brackets the superclass call with tracing hooks: a begin, start or stop report before
 * it, and an end marker after it where one is called.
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
public class MissionCenterActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getClassName(Intent intent) {
        // The intent is not consulted, so every launch shows this one fragment.
        return MissionCenterFragment.class.getName();
    }

    public static void open(ContextHelper contextHelper) {
        // This calls the overload that takes no activity class, unlike the settings screen, so the
        // hosting activity is left to that overload.
        FragmentContainerActivity.open(contextHelper, MissionCenterFragment.class.getName(), null, 1);
    }

    @Override
    public Bundle buildArguments(Intent intent) {
        // Passes through unchanged: the fragment receives exactly the arguments the base class
        // builds from the intent.
        return super.buildArguments(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Starting the trace before super.onCreate keeps the base class's fragment setup inside
        // the measured creation time.
        NBSTraceEngine.startTracing(MissionCenterActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MissionCenterActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MissionCenterActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MissionCenterActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MissionCenterActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, and nothing is recorded after it.
        NBSApplicationStateMonitor.getInstance().activityStopped(MissionCenterActivity.class.getName());
        super.onStop();
    }
}
