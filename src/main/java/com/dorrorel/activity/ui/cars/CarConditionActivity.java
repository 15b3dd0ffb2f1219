/*
 * Shows CarConditionFragment inside the shared fragment-container screen and returns a result to
 * whoever opened it. Each lifecycle callback hands off to the base class. NBS agent calls around
 * that hand-off report the screen's timing and state to the monitoring SDK.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.navigator.ContextHelper;

@NBSInstrumented
public class CarConditionActivity extends FragmentContainerActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * Builds the container intent naming CarConditionFragment as the fragment to host and passing
     * args along to it. The result comes back to the caller under requestCode.
     */
    public static void openForResult(ContextHelper helper, int requestCode, Bundle args) {
        Intent intent = FragmentContainerActivity.createIntent(helper, CarConditionFragment.class.getName(),
                CarConditionActivity.class, args);
        helper.startActivityForResult(intent, requestCode, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CarConditionActivity.class.getName());
        // Swipe-back is turned off ahead of super.onCreate, so the base class already sees it
        // disabled while it creates the screen.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The key press is only recorded here; super still decides whether the event is consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, CarConditionActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end markers bracket super so the measured restart time includes the base
        // class's work.
        NBSAppInstrumentation.activityRestartBeginIns(CarConditionActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CarConditionActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CarConditionActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported before super runs, with no matching end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(CarConditionActivity.class.getName());
        super.onStop();
    }
}
