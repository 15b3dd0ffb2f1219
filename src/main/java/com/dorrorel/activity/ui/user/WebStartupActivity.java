/*
 * Forwards a link that opened the app and then closes itself. onCreate reads the data URI of the
 * launching intent and passes it, as a string, to StartupWebUtil.startUp or to
 * EntryFromWebActivity.open, depending on the static NavigationActivity.isBooted flag. The other
 * overrides add no behaviour; each wraps its super call in instrumentation calls keyed by this
 * class's name.
 */
package com.dorrorel.activity.ui.user;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.InitializeUtil;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.navigation.EntryFromWebActivity;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.navigation.util.StartupWebUtil;

@NBSInstrumented
public class WebStartupActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base setup is inside the create trace.
        NBSTraceEngine.startTracing(WebStartupActivity.class.getName());
        super.onCreate(savedInstanceState);
        // This runs before the intent is checked, so it happens on every launch, even one without
        // a link.
        InitializeUtil.initZhuGe();
        // With a null intent, nothing is forwarded and finish is not reached, so the activity
        // stays open.
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            // With no URI nothing is started, but the activity still finishes.
            // A running app opens the link at once; otherwise the web entry starts the app and hands the link on.
            if (uri != null && NavigationActivity.isBooted) {
                StartupWebUtil.startUp(this, uri.toString());
            } else if (uri != null) {
                EntryFromWebActivity.open(this, uri.toString());
            }
            finish();
        }
        // Reached on every path, including after finish, so the create trace opened at the top is
        // always closed.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The key press is recorded first; the result still comes entirely from the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, WebStartupActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WebStartupActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WebStartupActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WebStartupActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported before super.onStop, with no matching end call, unlike start.
        NBSApplicationStateMonitor.getInstance().activityStopped(WebStartupActivity.class.getName());
        super.onStop();
    }
}
