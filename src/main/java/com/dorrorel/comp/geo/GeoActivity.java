/*
 * Hosts a container screen whose content is GeoProvinceFragment, opened through the static open
 * helper with the caller's bundle. Each lifecycle and key callback wraps its super call with
 * networkbench instrumentation calls, so the agent records when each phase begins and ends. The
 * other overrides fix the theme pair and turn off the auto-sign and seven-day actions for this
 * screen.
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
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsContainerActivity;

@NBSInstrumented
public class GeoActivity extends AbsContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Passes the fragment by class name together with this activity class, leaving
     * AbsContainerActivity.open to start the screen with the given bundle and the trailing 1 as
     * passed.
     */
    public static void open(ContextHelper helper, Bundle bundle) {
        AbsContainerActivity.open(helper, GeoProvinceFragment.class.getName(), GeoActivity.class, bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts first so that all of creation, including the base class's work, falls
        // inside the trace, which activityCreateEndIns closes once super.onCreate returns.
        NBSTraceEngine.startTracing(GeoActivity.class.getName());
                            // Swipe-back is turned off before super.onCreate, so the setting is
                            // already in place while the base class creates the screen.
                            setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getDayTheme() {
        return R.style.Geo_Day;
    }

    @Override
    public int getNightTheme() {
        // Night mode reuses a Geo day style, the variant without translucency, so this screen has
        // no separate night style of its own.
        return R.style.Geo_Day_NoTranslucent;
    }

    @Override
    public boolean isAutoSign() {
        // Returning false here and in isSevenDayAction opts this screen out of both features.
        return false;
    }

    @Override
    public boolean isSevenDayAction() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported before delegating, and the super result is returned unchanged,
        // so key handling stays as the base class defines it.
        NBSActionInstrumentation.onKeyDownAction(keyCode,GeoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GeoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GeoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported by class name to the shared NBSApplicationStateMonitor
        // instance before the super call; unlike the other phases, onStop has no end marker.
        NBSApplicationStateMonitor.getInstance().activityStarted(GeoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GeoActivity.class.getName());
        super.onStop();
    }
}
