/*
 * Shows MessageSettingFragment inside the shared fragment-container activity, reachable through a
 * router path. The base class builds the fragment from the name returned by getClassName. Each
 * lifecycle override wraps the superclass call in tracing hooks, so the agent times creation,
 * restart, resume and start.
 */
package com.dorrorel.activity.ui.user;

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

/**
 * The router path lets other modules navigate here by string, without referencing this class.
 */
@Route(path = "/app/account/msgSettings")
@NBSInstrumented
public class MessageSettingActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Launches through the base helper, passing both the fragment name and this activity class;
     * the null and 1 are handed on to that helper as it takes them.
     */
    public static void open(ContextHelper contextHelper) {
        FragmentContainerActivity.open(contextHelper, MessageSettingFragment.class.getName(), MessageSettingActivity.class, null, 1);
    }

    @Override
    public String getClassName(Intent intent) {
        // The intent is ignored, so every launch shows the same fragment.
        return MessageSettingFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class's fragment setup falls inside the
        // measured span.
        NBSTraceEngine.startTracing(MessageSettingActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MessageSettingActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MessageSettingActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MessageSettingActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported before the superclass runs and closed with an end marker after it;
        // onStop below reports only the stop, with no end marker.
        NBSApplicationStateMonitor.getInstance().activityStarted(MessageSettingActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MessageSettingActivity.class.getName());
        super.onStop();
    }

}
