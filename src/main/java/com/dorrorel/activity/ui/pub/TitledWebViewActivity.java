/*
 * Shows the titled web-view fragment inside the generic fragment container, reachable through the
 * ARouter path below. open() starts it with caller arguments, and getClassName() tells the
 * container which fragment to create. Each lifecycle and key callback wraps its super call with
 * NBS instrumentation hooks.
 */
package com.dorrorel.activity.ui.pub;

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

@Route(path = "/app/web/titlewebview")
@NBSInstrumented
public class TitledWebViewActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Forwards args unchanged to the base open, with this fragment's class name and this activity
     * class as the target.
     */
    public static void open(ContextHelper helper, Bundle args) {
        open(helper, TitledWebViewFragment.class.getName(), TitledWebViewActivity.class, args, 1);
    }

    @Override
    public String getClassName(Intent intent) {
        return TitledWebViewFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the container's own setup falls inside the
        // traced span, which activityCreateEndIns then closes.
        NBSTraceEngine.startTracing(TitledWebViewActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press first; the result from super is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, TitledWebViewActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TitledWebViewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TitledWebViewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TitledWebViewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super runs, and no end hook follows, unlike onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(TitledWebViewActivity.class.getName());
        super.onStop();
    }
}
