/*
 * Activity reached at router path /app/dealerList that hosts the dealer list fragment through its
 * container base class. Each lifecycle callback and key press is reported to the NBS
 * instrumentation around the inherited behavior, with begin markers before the super call and end
 * markers after it.
 */
package com.dorrorel.activity.ui.cars;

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

@Route(path = "/app/dealerList")
@NBSInstrumented
public class DealerListActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * The intent is not consulted, so every launch gets DealerListFragment.
     */
    @Override
    public String getClassName(Intent intent) {
        return DealerListFragment.class.getName();
    }

    /**
     * Tracing starts before super.onCreate so the inherited creation work falls inside the trace,
     * and the end marker follows it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(DealerListActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is logged first; the base result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, DealerListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DealerListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DealerListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The state monitor is told about start and stop before the super calls; only onStart adds an
     * end marker afterwards.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DealerListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DealerListActivity.class.getName());
        super.onStop();
    }
}
