/*
 * An Android screen, reached through an ARouter route, that shows the publishing fragment inside a
 * generic fragment container and wraps each lifecycle callback in NBS instrumentation calls.
 * getClassName tells the container which fragment class to host. Each lifecycle override reports a
 * begin event before delegating to the superclass and, in most cases, an end event afterward, so
 * the measured interval spans the superclass work.
 */
package com.dorrorel.activity.ui.discovery;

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

@Route(path = "/app/publisPost")
@NBSInstrumented
public class PublishPostActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * The Intent is ignored, so whatever extras a launch carries, the same fragment class name is
     * returned.
     */
    @Override
    public String getClassName(Intent data) {
        return PublishFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the setup done there falls inside the
        // measured span, which activityCreateEndIns then closes.
        NBSTraceEngine.startTracing(PublishPostActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded first; the superclass result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, PublishPostActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PublishPostActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PublishPostActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PublishPostActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other callbacks, stop reports only before delegating and has no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(PublishPostActivity.class.getName());
        super.onStop();
    }
}
