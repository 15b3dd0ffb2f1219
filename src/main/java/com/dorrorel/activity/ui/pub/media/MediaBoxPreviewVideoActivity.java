/*
 * Hosts a preview fragment: onCreate calls the base class lock(), sets the preview layout, builds
 * the fragment from the launching intent's extras and adds it to the container view. Each
 * lifecycle and key callback reports this class name to the NBS agent around its delegation to the
 * superclass.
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
public class MediaBoxPreviewVideoActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the traced span includes the base class setup,
        // and activityCreateEndIns closes it as the last step.
        NBSTraceEngine.startTracing(MediaBoxPreviewVideoActivity.class.getName());
        super.onCreate(savedInstanceState);
        lock();
        // The layout must be set before the fragment is added, since R.id.fragment_container has
        // to exist in the view hierarchy.
        setContentView(R.layout.activity_media_box_preview_video);

        // The extras pass straight to newInstance, so anything the fragment needs must be put on
        // the launching intent.
        MediaBoxPreviewVideoFragment fragment = MediaBoxPreviewVideoFragment.newInstance(getIntent().getExtras());
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fragment_container);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MediaBoxPreviewVideoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MediaBoxPreviewVideoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MediaBoxPreviewVideoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told before super.onStart runs, and the end marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(MediaBoxPreviewVideoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop reports only before delegating and has no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(MediaBoxPreviewVideoActivity.class.getName());
        super.onStop();
    }
}
