/*
 * Hosts CarInfoFragment inside the shared fragment-container activity, opened through the static
 * open helper, while every lifecycle and key override reports to the NBS tracing agent. Each
 * override calls its agent hook around the matching superclass call. onCreate starts tracing
 * before anything else, and onStart and onStop tell the application state monitor that this
 * activity started or stopped, both keyed by this class name.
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
import com.dorrorel.activity.ui.newcar.CarInfoFragment;
import com.dorrorel.comp.navigator.ContextHelper;

@NBSInstrumented
public class CarInfoActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Callers pass only the fragment's arguments; the fragment class is fixed here, and the final
     * 1 is forwarded unchanged to the superclass open.
     */
    public static void open(ContextHelper helper, Bundle bundle) {
        open(helper, CarInfoFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass creation work falls inside the
        // traced span, which activityCreateEndIns then closes.
        NBSTraceEngine.startTracing(CarInfoActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * probe method for user actions
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is reported before normal handling, and the superclass result decides
        // whether the event counts as consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, CarInfoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * probe method for life cycle of activity
     */
    @Override
    public void onRestart() {
        // Begin and end hooks surround super.onRestart so the agent sees where the restart starts
        // and ends.
        NBSAppInstrumentation.activityRestartBeginIns(CarInfoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }//end method


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CarInfoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported to the state monitor before super.onStart, and the end marker
        // follows it.
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(CarInfoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }//end method

    @Override
    public void onStop() {
        // Only the stop is reported, before super.onStop, with no end hook afterward.
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStopped(CarInfoActivity.class.getName());
        super.onStop();
    }
}
