/*
 * Hosts the video list fragment inside the shared fragment container, reachable through the router
 * path declared on the class. Swipe-back is turned off before base creation runs, and each
 * lifecycle and key callback delegates to the base class while reporting to the NBS tracing agent.
 */
package com.dorrorel.activity.ui.articles;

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

@NBSInstrumented
@Route(path = "/app/xtvVideoList")
public class XTVInfoVideoListActivity extends FragmentContainerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(XTVInfoVideoListActivity.class.getName());
        // Runs ahead of super.onCreate so the setting is already in place when the base class's
        // creation code executes.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    
    @Override
    public String getClassName(Intent intent) {
        // The intent is ignored, so this activity always reports the same fragment class however
        // it was launched.
        return XTVInfoVideoListFragment.class.getName();
    }
    
    public static void open(ContextHelper helper, Bundle bundle) {
        // Static entry point for callers holding a ContextHelper; the bundle is handed to the base
        // open call together with this fragment's and this activity's class names.
        FragmentContainerActivity.open(helper, XTVInfoVideoListFragment.class.getName(), XTVInfoVideoListActivity.class, bundle, 1);
    }
    
    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, XTVInfoVideoListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end markers bracket super.onRestart so the measured span covers only the base
        // restart work.
        NBSAppInstrumentation.activityRestartBeginIns(XTVInfoVideoListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(XTVInfoVideoListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported before the base onStart runs, and the end marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(XTVInfoVideoListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported before delegating, and no end marker is recorded for this callback.
        NBSApplicationStateMonitor.getInstance().activityStopped(XTVInfoVideoListActivity.class.getName());
        super.onStop();
    }
}
