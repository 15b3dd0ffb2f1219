/*
 * Hosts fragments through its base class with swipe-back turned off and a translucent window
 * format. Each lifecycle callback and key press is wrapped in NBS agent calls: a begin or state
 * report goes before the super call, and an end marker goes after it, so the recorded span covers
 * the base class's own work.
 */
package com.dorrorel.activity.ui.articles;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;

@NBSInstrumented
public class ArticleCameraActivity extends FragmentContainerActivity {

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before any setup, so the span includes the base class's creation.
        NBSTraceEngine.startTracing(ArticleCameraActivity.class.getName());
        // Set before super.onCreate, so the flag is already in place while the base class creates
        // itself.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Asks for a window surface format that carries alpha.
        window.setFormat(PixelFormat.TRANSLUCENT);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key code; the key is still handled by the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ArticleCameraActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ArticleCameraActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ArticleCameraActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ArticleCameraActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other callbacks, stop is reported without a matching end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(ArticleCameraActivity.class.getName());
        super.onStop();
    }
}
