/*
 * Shows a single fragment inside FragmentContainerActivity. getClassName names
 * XcarCoinDetailFragment for any intent, so every launch shows the same fragment type. The other
 * overrides only bracket the matching super call with instrumentation begin/end or start/stop
 * notifications keyed by this class's name.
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

@NBSInstrumented
public class XcarCoinDetailActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(XcarCoinDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public String getClassName(Intent intent) {
        // The intent is ignored, so extras cannot select a different fragment here.
        return XcarCoinDetailFragment.class.getName();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Records the key press, then defers entirely to the base handling for the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, XcarCoinDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end calls surround super.onRestart, so the base work is what gets measured.
        NBSAppInstrumentation.activityRestartBeginIns(XcarCoinDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(XcarCoinDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start notice precedes super.onStart, and the end marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(XcarCoinDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop notice is sent before super.onStop, with no closing call.
        NBSApplicationStateMonitor.getInstance().activityStopped(XcarCoinDetailActivity.class.getName());
        super.onStop();
    }
}
