/*
 * Routed screen that shows the my-information fragment, named through the getClassName override.
 * The lifecycle and key overrides only add instrumentation around their super calls, passing this
 * class's name, so behaviour otherwise stays with the inherited container.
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
import com.dorrorel.comp.self.media.enroll.myinformation.MyInformationFragment;

/**
 * The /selfMedia/info route string is the lookup key ARouter uses to reach this class.
 */
@Route(path = "/selfMedia/info")
@NBSInstrumented
public class SelfMediaMyInfoActivity extends SelfMediaContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getClassName(Intent intent) {
        // Returned for any intent, including one with no extras, because the argument is never
        // read.
        return MyInformationFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters here: starting the trace first lets the create timing include
        // super.onCreate, which the end call then closes.
        NBSTraceEngine.startTracing(SelfMediaMyInfoActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is logged before delegating, and the superclass result is returned unchanged, so
        // back and other key handling stay with the parent.
        NBSActionInstrumentation.onKeyDownAction(keyCode, SelfMediaMyInfoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end calls bracket super.onRestart; keep super between them or the restart
        // timing misses it.
        NBSAppInstrumentation.activityRestartBeginIns(SelfMediaMyInfoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SelfMediaMyInfoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SelfMediaMyInfoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The monitor hears of the stop before super.onStop, with no closing call afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(SelfMediaMyInfoActivity.class.getName());
        super.onStop();
    }
}
