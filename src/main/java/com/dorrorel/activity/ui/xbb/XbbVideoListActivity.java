/*
 * Hosts the video list fragment as a routed activity, at route path "/app/Video/list". When the
 * launching intent carries JSON navigation params, buildArguments turns them into the fragment's
 * "key_id" and "key_from_type" arguments; otherwise the base class builds them. Each lifecycle and
 * key override wraps the matching super call with performance-tracing begin/end or state calls.
 */
package com.dorrorel.activity.ui.xbb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.dorrorel.comp.navigator.ContextHelper;

@NBSInstrumented
@Route(path = "/app/Video/list")
public class XbbVideoListActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    public static void open(ContextHelper from, Bundle arguments) {
        // Forwards the fragment class name, this activity class and the caller's arguments to the
        // base class's open, along with the constant 1.
        open(from, XbbVideoListFragment.class.getName(), XbbVideoListActivity.class, arguments, 1);
    }

    @Override
    public String getClassName(Intent intent) {
        // The intent is ignored, so every launch hosts the same fragment.
        return XbbVideoListFragment.class.getName();
    }

    @Override
    public Bundle buildArguments(Intent intent) {
        JsonElement params = NavigationUtil.getParams(intent);
        if (params != null) {
            JsParamsParser parser = new JsParamsParser(params.toString());
            // Starts from the intent's own extras so other extras stay with the fragment, and uses
            // an empty Bundle when there are none.
            Bundle arguments = intent.getExtras();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putLong("key_id", parser.getLong("_id"));
            // For params {"_id":7} with no "recommendVideoType", this gives key_id 7 and
            // key_from_type 2.
            arguments.putInt("key_from_type", parser.getInt("recommendVideoType", 2));
            return arguments;
        } else {
            // Without navigation params, argument building is left to the base class.
            return super.buildArguments(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts first and the end marker follows super.onCreate, so the measured span
        // includes base-class creation.
        NBSTraceEngine.startTracing(XbbVideoListActivity.class.getName());
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, XbbVideoListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end markers bracket super, timing only the base restart.
        NBSAppInstrumentation.activityRestartBeginIns(XbbVideoListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(XbbVideoListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onStart() {
        // The start is reported to the state monitor before the base class runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(XbbVideoListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(XbbVideoListActivity.class.getName());
        super.onStop();

    }

}
