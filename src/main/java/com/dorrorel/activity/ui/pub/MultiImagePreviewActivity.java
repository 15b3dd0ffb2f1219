/*
 * Hosts a fragment-container screen with swipe-back turned off, and wraps each lifecycle callback
 * and key press with monitoring-agent calls that report this activity's class name. Each override
 * calls a begin or report hook before delegating to the superclass, and where an end hook exists
 * it runs afterwards, so the recorded span covers the superclass work.
 */
package com.dorrorel.activity.ui.pub;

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
public class MultiImagePreviewActivity extends FragmentContainerActivity {

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before anything else so the trace also spans the base class's onCreate.
        NBSTraceEngine.startTracing(MultiImagePreviewActivity.class.getName());
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MultiImagePreviewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other callbacks, stopping only reports the event and has no matching end
        // hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(MultiImagePreviewActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MultiImagePreviewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MultiImagePreviewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MultiImagePreviewActivity.class.getName());
        // The superclass result is returned unchanged, so recording the key press never alters key
        // handling.
        return super.onKeyDown(keyCode, keyEvent);
    }
}
