/*
 * Hosts MyFavoriteFragment inside a FragmentContainerActivity and gives it a white status bar in
 * light mode. Both open methods start it with request code 1. One puts the fragment class name in
 * the "class_name" extra itself, and the other passes the name and a bundle to the inherited open
 * helper. The lifecycle overrides call the NBS tracing hooks around super and otherwise keep the
 * base behaviour.
 */
package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.StatusBarUtil;

public class MyFavoriteActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so these values are applied over anything the base activity
        // sets during its own onCreate.
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setLightStatusBar(this, true, false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public static void open(ContextHelper helper) {
        Intent intent = new Intent(helper.getContext(), MyFavoriteActivity.class);
        // Only the fragment class name is passed, with no argument bundle. The second open
        // overload is the way to pass arguments.
        intent.putExtra("class_name", MyFavoriteFragment.class.getName());
        helper.startActivity(intent, 1);
    }

    public static void open(ContextHelper helper, Bundle bundle) {
        open(helper, MyFavoriteFragment.class.getName(), MyFavoriteActivity.class, bundle, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported before super, the same order as the start report in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
