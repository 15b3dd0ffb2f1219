/*
 * Shows the feedback screen by hosting FeedbackFragment inside the shared fragment container,
 * reachable through the router path or the static open helper. Each overridden lifecycle and key
 * callback reports to the NBS instrumentation around its call to the superclass, so the recorded
 * span covers the inherited work.
 */
package com.dorrorel.activity.ui.user;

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
import com.dorrorel.comp.navigator.ContextHelper;

@Route(path = "/app/feedback")
@NBSInstrumented
public class FeedbackActivity extends FragmentContainerActivity {

    public NBSTraceUnit _nbs_trace;

    public static void open(ContextHelper helper) {
        // The fragment name is also returned by getClassName, so both places must name the same
        // fragment.
        FragmentContainerActivity.open(helper, FeedbackFragment.class.getName(), FeedbackActivity.class, null, 1);
    }

    @Override
    public String getClassName(Intent intent) {
        // The intent is ignored; this screen always shows the same fragment.
        return FeedbackFragment.class.getName();
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key action is recorded before super handles it.
        NBSActionInstrumentation.onKeyDownAction(keyCode, FeedbackActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FeedbackActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so fragment setup falls inside the trace.
        NBSTraceEngine.startTracing(FeedbackActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FeedbackActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onStop() {
        // Only a stop notice is sent here, with no end marker after super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(FeedbackActivity.class.getName());
        super.onStop();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FeedbackActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

}
