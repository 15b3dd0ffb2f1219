/*
 * An Android screen that shows the car image gallery fragment inside the shared fragment-container
 * activity, reachable through a router path. Both open() and getClassName() name the same fragment
 * class, so every launch shows that fragment. Each overridden lifecycle and key callback brackets
 * the superclass call with tracing calls, so timings cover the base class's own work.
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
import com.dorrorel.comp.navigator.ContextHelper;

@Route(path = "/app/image/cars_images_gallery")
@NBSInstrumented
public class CarImageGalleryActivity extends FragmentContainerActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * Hands the container's static open the fragment name, this activity class, the caller's
     * bundle and the fixed value 1.
     */
    public static void open(ContextHelper contextHelper, Bundle data) {
        FragmentContainerActivity.open(contextHelper, CarImageGalleryFragment.class.getName(),
                CarImageGalleryActivity.class, data, 1);
    }

    @Override
    public String getClassName(Intent intent) {
        // Ignores the intent, so any intent resolves to the gallery fragment.
        return CarImageGalleryFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CarImageGalleryActivity.class.getName());
        // Called before super.onCreate so swipe-back is already disabled when the base class runs
        // its creation steps.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CarImageGalleryActivity.class.getName());
        // Only records the key press; the base class's result is returned unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CarImageGalleryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CarImageGalleryActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Reported before super.onStart, while onStop likewise reports before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(CarImageGalleryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CarImageGalleryActivity.class.getName());
        super.onStop();
    }
}
