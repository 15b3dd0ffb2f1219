/*
 * Activity routed at /app/compare that hosts one fragment, chosen by the "class_name" intent extra
 * and falling back to CompareResultFragment. Both open helpers go through
 * FragmentContainerActivity.open with this activity class: one fixes the fragment to
 * CompareResultFragment, the other takes the class from the caller. onCreate turns on swipe-back
 * only for CarConfigFragment. The lifecycle overrides report each step to NBS instrumentation
 * around the super call.
 */
package com.dorrorel.activity.ui.cars;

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
import com.dorrorel.activity.ui.cars.carconfig.CarConfigFragment;
import com.dorrorel.comp.navigator.ContextHelper;

@Route(path = "/app/compare")
@NBSInstrumented
public class CompareResultActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Opens the default comparison result page. type is passed through unchanged.
     */
    public static void open(ContextHelper helper, Bundle extra, int type) {
        FragmentContainerActivity.open(helper, CompareResultFragment.class.getName(), CompareResultActivity.class, extra, type);
    }

    /**
     * Opens any fragment class inside this activity. Passing CarConfigFragment's name also turns
     * on swipe-back.
     */
    public static void open(ContextHelper helper, String className, Bundle extra, int type) {
        FragmentContainerActivity.open(helper, className, CompareResultActivity.class, extra, type);
    }

    /**
     * A missing "class_name" extra falls back to CompareResultFragment. When the extra is present,
     * the base class resolves the name.
     */
    @Override
    public String getClassName(Intent intent) {
        String className = intent.getStringExtra("class_name");
        if (className == null) {
            return CompareResultFragment.class.getName();
        } else {
            return super.getClassName(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CompareResultActivity.class.getName());
        Intent intent = getIntent();
        // When the extra is absent, className is null and equals returns false, so swipe-back
        // stays off.
        String className = intent.getStringExtra("class_name");
        if (CarConfigFragment.class.getName().equals(className)) {
            // Swipe-back is set before super.onCreate runs.
            setSwipeBackEnableSupport(true);
        } else {
            setSwipeBackEnableSupport(false);
        }
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported before super runs, and the end after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(CompareResultActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(CompareResultActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CompareResultActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is reported with this activity's name before the normal key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, CompareResultActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CompareResultActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
