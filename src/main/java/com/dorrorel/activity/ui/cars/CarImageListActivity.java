/*
 * An activity that hosts CarImageListFragment in the shared fragment-container base class, with
 * its lifecycle callbacks and key presses reported to the networkbench instrumentation agent.
 * Callers launch it through open, which hands the fragment's class name, the caller's bundle and
 * request code to the base class.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;

@NBSInstrumented
public class CarImageListActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    public static void open(ActivityHelper activityHelper, Bundle data, int requestCode) {
        // The fragment is identified by class name rather than by an instance, and data and
        // requestCode are passed through unchanged.
        FragmentContainerActivity.open(activityHelper, CarImageListFragment.class.getName(),
                CarImageListActivity.class, data, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class's setup falls inside the
        // traced span, which activityCreateEndIns closes afterwards.
        NBSTraceEngine.startTracing(CarImageListActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,CarImageListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // The start is reported before super.onStart, just as onStop reports the stop before
        // super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(CarImageListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        // The begin and end calls bracket the super call, the same pattern onResume follows.
        NBSAppInstrumentation.activityRestartBeginIns(CarImageListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CarImageListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CarImageListActivity.class.getName());
        super.onStop();
    }
}
