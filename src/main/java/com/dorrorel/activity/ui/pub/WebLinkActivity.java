/*
 * Hosts a WebViewFragment inside a fragment container activity. It turns navigation params carried
 * by the launching intent into fragment arguments: the url and a forced share flag. Each lifecycle
 * and key callback is wrapped in NBS instrumentation calls that report to that agent. Every start
 * also posts a next-page event on the default EventBus.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.gson.JsonElement;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class WebLinkActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public String getClassName(Intent intent) {
        return WebViewFragment.class.getName();
    }

    @Override
    public Bundle buildArguments(Intent intent) {
        JsonElement params = NavigationUtil.getParams(intent);
        // With no navigation params, the base class builds the arguments from the intent
        // unchanged.
        if (params != null) {
            JsParamsParser parser = new JsParamsParser(params.toString());
            String url = parser.getString("url");
            boolean shareEnable = parser.getBoolean("shareEnable");
            // Starts from the intent's own extras so that other extras reach the fragment
            // alongside the url, and falls back to a new Bundle only when the intent has none.
            Bundle args = intent.getExtras();
            if (args == null)
                args = new Bundle();
            args.putString("url", url);
            args.putBoolean(VrWebViewFragment.KEY_FORCE_SHARE_ENABLE, shareEnable);
            return args;
        }
        return super.buildArguments(intent);
    }

    @Override
    public void onStart() {
        // The monitor is notified before super.onStart and the end marker comes last, so the
        // recorded start covers the base start and the event post.
        NBSApplicationStateMonitor.getInstance().activityStarted(WebLinkActivity.class.getName());
        super.onStart();
        // Android also calls onStart after onRestart, so one instance can post this event several
        // times.
        EventBus.getDefault().post(new ActionWebViewDialogFragment.SevenActionNextPageEvent());
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate, so whatever the base class does during creation
        // falls inside the traced span.
        NBSTraceEngine.startTracing(WebLinkActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean isSevenDayAction() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WebLinkActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WebLinkActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WebLinkActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        // Only the stop is reported, before super.onStop; no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(WebLinkActivity.class.getName());
        super.onStop();
    }
}
