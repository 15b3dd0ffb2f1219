/*
 * Opens the car parameter explanation images screen in the shared fragment container activity. The
 * screen itself is the CarDetailExplainImagesFragment that open() names. Each lifecycle and key
 * callback wraps its super call with calls to the imported NBS tracing library, so these steps are
 * reported by activity class name.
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

/**
 * 车型详情-参数-参考配置-参数说明 图详情
 */
@NBSInstrumented
public class CarDetailExplainImagesActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Starts this activity with the caller's bundle and names the fragment class for the container
     * to host.
     */
    public static void open(ActivityHelper helper, Bundle bundle) {
        FragmentContainerActivity.open(helper, CarDetailExplainImagesFragment.class.getName(), CarDetailExplainImagesActivity.class, bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CarDetailExplainImagesActivity.class.getName());
        // Swipe-back is switched off before super.onCreate runs the base container setup.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        // The end marker comes after super, so the traced creation covers the base class work.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CarDetailExplainImagesActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end markers surround the super call so the recorded restart span covers only
        // that step.
        NBSAppInstrumentation.activityRestartBeginIns(CarDetailExplainImagesActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CarDetailExplainImagesActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CarDetailExplainImagesActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super, and unlike the other callbacks it has no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(CarDetailExplainImagesActivity.class.getName());
        super.onStop();
    }
}
