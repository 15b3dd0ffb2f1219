/*
 * Hosts the weekly hot-articles fragment as a routed screen by overriding getClassName with that
 * fragment's class name. Each lifecycle and key override wraps its super call with instrumentation
 * calls keyed by this class's name, so any recorded timing covers the inherited work.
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
import com.dorrorel.comp.self.media.fragment.SelfMediaAweekHotFragment;

/**
 * ARouter maps the path /selfMedia/hot to this class, so callers must navigate with exactly this
 * string; changing it breaks those lookups.
 */
@Route(path = "/selfMedia/hot")
@NBSInstrumented
public class SelfMediaHotArticlesActivity extends SelfMediaContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getClassName(Intent intent) {
        return SelfMediaAweekHotFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the inherited setup falls inside the trace, and
        // the end marker after it closes the create measurement.
        NBSTraceEngine.startTracing(SelfMediaHotArticlesActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SelfMediaHotArticlesActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SelfMediaHotArticlesActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SelfMediaHotArticlesActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SelfMediaHotArticlesActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike start, stop has no end marker: the state monitor is told before super.onStop
        // runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(SelfMediaHotArticlesActivity.class.getName());
        super.onStop();
    }
}
