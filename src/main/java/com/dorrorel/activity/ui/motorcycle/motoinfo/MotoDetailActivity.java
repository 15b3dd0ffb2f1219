/*
 * Activity reachable through the ARouter path below; it gives its FragmentContainerActivity base
 * the class name of MotoInfoFragment and forwards lifecycle and key callbacks to the base class.
 * Each forwarded callback also reports to NBS instrumentation, mostly with one call before super
 * and one after.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo;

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
import com.dorrorel.activity.ui.base.FragmentContainerActivity;

/**
 * ARouter navigation finds this activity only by this exact path string.
 */
@Route(path = "/app/moto_detail_info")
@NBSInstrumented
public class MotoDetailActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getClassName(Intent intent) {
        // The intent is ignored, so every launch gets the same fragment class name.
        return MotoInfoFragment.class.getName();
    }
    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class setup falls between it and
        // activityCreateEndIns.
        NBSTraceEngine.startTracing(MotoDetailActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // The key press is recorded first, then the base result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(i,MotoDetailActivity.class.getName()); return super.onKeyDown(i, keyevent);
}
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MotoDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MotoDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public void onStart() {
        // The monitor hears of the start before the base onStart runs, and onStop mirrors this
        // with activityStopped.
        NBSApplicationStateMonitor.getInstance().activityStarted(MotoDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MotoDetailActivity.class.getName());
        super.onStop();
    }

}
