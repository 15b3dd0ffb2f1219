/*
 * Routed screen that shows the VIP fragment by returning its class name from getClassName. Its
 * overrides add instrumentation around each super call, tagged with this class's name, so
 * lifecycle timings, key presses and start and stop state are reported per screen while behaviour
 * comes from the inherited container.
 */
package com.dorrorel.comp.self.media.activity;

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
import com.dorrorel.comp.self.media.SelfMediaContainerActivity;
import com.dorrorel.comp.self.media.hotshot.SelfMediaVipFragment;

/**
 * ARouter resolves /selfMedia/vips to this class; callers navigating with another string will not
 * reach it.
 */
@Route(path = "/selfMedia/vips")
@NBSInstrumented
public class SelfMediaVipsActivity extends SelfMediaContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getClassName(Intent intent) {
        // The intent parameter is unused, so every call returns the same fragment name.
        return SelfMediaVipFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The trace must start before super.onCreate so inherited creation work is timed;
        // activityCreateEndIns closes it afterwards.
        NBSTraceEngine.startTracing(SelfMediaVipsActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SelfMediaVipsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart is measured by bracketing super.onRestart between begin and end calls.
        NBSAppInstrumentation.activityRestartBeginIns(SelfMediaVipsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SelfMediaVipsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start is reported to the state monitor before the inherited start runs, then closed by
        // the end marker.
        NBSApplicationStateMonitor.getInstance().activityStarted(SelfMediaVipsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported to the monitor first, then delegated, with nothing recorded afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(SelfMediaVipsActivity.class.getName());
        super.onStop();
    }
}
