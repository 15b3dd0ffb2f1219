/*
 * Hosts a media box fragment: onCreate hands the launching intent's extras to a new
 * MediaBoxFragment and loads it into the layout's container. Each lifecycle and key callback
 * reports to the NBS monitoring agent around its superclass call, and finish swaps in MediaBox's
 * transition animations.
 */
package com.dorrorel.lib.media;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorrorel.core.app.AbsSupportActivity;
import com.dorrorel.lib.R;

import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public class MediaBoxActivity extends AbsSupportActivity {

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so the two MediaBox animations replace the default
        // closing transition.
        overridePendingTransition(MediaBox.getInComingAnim(this), MediaBox.getExitAnim(this));
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MediaBoxActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MediaBoxActivity.class.getName());
        super.onStop();
    }

    @NotNull
    @Override
    public boolean isButterKnifeEnable() {
        return false;
    }

    @Override
    public Object onContentViewBind(ViewGroup parentView, Bundle savedInstanceState) {
        // This layout must contain media_box_container, the view onCreate loads the fragment into.
        return R.layout.media_activity_media_box;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation, fragment loading included,
        // falls before activityCreateEndIns.
        NBSTraceEngine.startTracing(MediaBoxActivity.class.getName());
        super.onCreate(savedInstanceState);
        
        MediaBoxFragment fragment = new MediaBoxFragment();
        // The extras pass through unchanged; an intent with no extras leaves the fragment's
        // arguments null.
        fragment.setArguments(getIntent().getExtras());
        loadRootFragment(R.id.media_box_container, fragment);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MediaBoxActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MediaBoxActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,MediaBoxActivity.class.getName());
        // The key press is only reported; the return value still comes from the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
