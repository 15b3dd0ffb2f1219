/*
 * Hosts the single-item variant of the preview fragment, reusing the layout of the multi-item
 * preview activity. onCreate calls the base class lock(), sets that layout, builds the fragment
 * from the launching intent's extras and adds it to the container. Each lifecycle and key callback
 * reports this class name to the NBS agent around its call to the superclass.
 */
package com.dorrorel.activity.ui.pub.media;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.core.utils.ActivityUtils;

@NBSInstrumented
public class SingleMediaBoxPreviewVideoActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and ends only after the fragment is added, so the
        // traced span covers the whole setup.
        NBSTraceEngine.startTracing(SingleMediaBoxPreviewVideoActivity.class.getName());
        super.onCreate(savedInstanceState);
        lock();
        // This layout must provide R.id.fragment_container, because the fragment is added into it
        // on the next steps.
        setContentView(R.layout.activity_media_box_preview_video);

        // Arguments for the fragment come only from the intent extras, so callers must put them
        // there.
        SingleMediaBoxPreviewVideoFragment fragment = SingleMediaBoxPreviewVideoFragment.newInstance(getIntent().getExtras());
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fragment_container);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is logged first, and the superclass still decides whether it is consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, SingleMediaBoxPreviewVideoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SingleMediaBoxPreviewVideoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SingleMediaBoxPreviewVideoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is notified before super.onStart, and activityStartEndIns runs after
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(SingleMediaBoxPreviewVideoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SingleMediaBoxPreviewVideoActivity.class.getName());
        super.onStop();
    }
}
