/*
 * An Android activity that turns on swipe-back support, supplies its day and night theme styles,
 * and hides the soft keyboard when destroyed. Each lifecycle callback and key press also reports
 * this class's name to the NBS instrumentation classes, with those calls placed before and after
 * the super call so that each reported span covers the base class's work.
 */
package com.dorrorel.comp.geo;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.core.AbsContainerActivity;

@NBSInstrumented
public class GeoSearchActivity extends AbsContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GeoSearchActivity.class.getName());
        // Set before super.onCreate runs, after tracing has started.
        setSwipeBackEnableSupport(true);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getDayTheme() {
        return R.style.Geo_Day;
    }

    @Override
    public int getNightTheme() {
        // The night theme returns a Geo_Day variant rather than a separate night style.
        return R.style.Geo_Day_NoTranslucent;
    }


    @Override
    public void onDestroy() {
        // The root of the window's decor view is passed, and this runs before super.onDestroy.
        ViewExtensionKt.hideSoftInput(getWindow().getDecorView().getRootView());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded first, and the base class's return value is passed back
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, GeoSearchActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GeoSearchActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GeoSearchActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GeoSearchActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(GeoSearchActivity.class.getName());
        super.onStop();
    }
}
