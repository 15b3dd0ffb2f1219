/*
 * Opens, through the ARouter route path, a screen that hosts XbbLightArticleFragment inside the
 * shared FragmentContainerActivity. Each lifecycle override surrounds the base call with NBS
 * instrumentation calls, a begin or start mark before super and an end mark after it, so the
 * recorded span includes the base class's own work.
 */
package com.dorrorel.activity.ui.xbb;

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

@Route(path = "/app/publisPic")
@NBSInstrumented
public class XbbLightArticleActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getClassName(Intent intent) {
        // The intent is ignored, so every launch of this activity names the same fragment class.
        return XbbLightArticleFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's creation work falls inside
        // the trace; the end mark follows it.
        NBSTraceEngine.startTracing(XbbLightArticleActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is only recorded here; the return value still comes from the default
        // handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, XbbLightArticleActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(XbbLightArticleActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(XbbLightArticleActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(XbbLightArticleActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other callbacks, the stop is reported before super, and no end mark follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(XbbLightArticleActivity.class.getName());
        super.onStop();
    }
}
