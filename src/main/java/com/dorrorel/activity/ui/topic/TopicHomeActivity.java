/*
 * Hosts TopicHomeFragment inside FragmentContainerActivity and turns the navigation params carried
 * by the launching intent into the fragment's arguments. buildArguments copies the topic id from
 * the params' "thid" key into the intent extras under "thid". When no params arrive, it closes the
 * activity. Each lifecycle override wraps its super call in NBS instrumentation calls, placing
 * begin or start markers before super and end markers after it.
 */
package com.dorrorel.activity.ui.topic;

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

@NBSInstrumented
public class TopicHomeActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override public Bundle buildArguments(Intent intent) {
        // A null result counts as having no navigation params and sends control to the finish
        // branch below.
        JsonElement params = NavigationUtil.getParams(intent);
        if (params != null) {
            Bundle bundle = intent.getExtras();
            // getExtras returns null for an intent with no extras, so a fresh Bundle takes its
            // place.
            if (bundle == null) bundle = new Bundle();
            // The params are turned back into a JSON string for JsParamsParser, and the value is
            // stored under the same key it was read from.
            String thid = new JsParamsParser(params.toString()).getString("thid");
            bundle.putString("thid", thid);
            return bundle;
        }

        // Without params the activity closes itself, yet it still returns the parent's arguments
        // so the caller receives a return value.
        finish();
        return super.buildArguments(intent);
    }

    @Override public String getClassName(Intent intent) {
        return TopicHomeFragment.class.getName();
    }

    @Override public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the creation work falls inside the trace, and
        // the end marker follows it.
        NBSTraceEngine.startTracing(TopicHomeActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported first and then handled by the parent, whose result is passed
        // back unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, TopicHomeActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TopicHomeActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TopicHomeActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TopicHomeActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TopicHomeActivity.class.getName());
        super.onStop();
    }
}
