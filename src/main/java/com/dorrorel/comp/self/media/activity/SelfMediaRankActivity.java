/*
 * Routed screen for the hot-rank fragment, whose class name getClassName supplies regardless of
 * the intent. Every lifecycle and key override adds instrumentation calls around its super call,
 * keyed by this class's name, so timings and key events are attributed to this screen.
 */
package com.dorrorel.comp.self.media.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.comp.self.media.SelfMediaContainerActivity;
import com.dorrorel.comp.self.media.fragment.SelfMediaHotRankFragment;

/**
 * Navigating to /selfMedia/rank through ARouter opens this class; the string must match the
 * caller's exactly.
 */
@Route(path = "/selfMedia/rank")
@NBSInstrumented
public class SelfMediaRankActivity extends SelfMediaContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getClassName(Intent intent) {
        // Same fully qualified name every time; no intent data changes which fragment is named.
        return SelfMediaHotRankFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(SelfMediaRankActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code first, then returns whatever the superclass decides, so consumption
        // of the event is unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, SelfMediaRankActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SelfMediaRankActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // The resume timing only covers super.onResume because the begin and end calls sit on
        // either side of it.
        NBSAppInstrumentation.activityResumeBeginIns(SelfMediaRankActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is notified before super.onStart, and the start end marker follows,
        // closing the start measurement.
        NBSApplicationStateMonitor.getInstance().activityStarted(SelfMediaRankActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Only the monitor call precedes super.onStop; stop has no matching end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(SelfMediaRankActivity.class.getName());
        super.onStop();
    }
}
