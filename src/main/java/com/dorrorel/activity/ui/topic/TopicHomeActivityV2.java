/*
 * Hosts TopicHomeFragment in the same way as TopicHomeActivity, but reads the topic id from the
 * params' "id" key and stores it under "thid", so both activities hand the fragment the id under
 * one key. When no params arrive, it does not finish and simply returns the parent's arguments.
 * Each lifecycle override brackets its super call with NBS instrumentation calls.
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
public class TopicHomeActivityV2 extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override public Bundle buildArguments(Intent intent) {
        JsonElement params = NavigationUtil.getParams(intent);
        if (params != null) {
            Bundle bundle = intent.getExtras();
            // An intent without extras gives null from getExtras, hence the new Bundle.
            if (bundle == null) bundle = new Bundle();
            // If the params carry both "id" and "thid", the fragment receives the "id" value,
            // since only that key is read here.
            String thid = new JsParamsParser(params.toString()).getString("id");
            bundle.putString("thid", thid);
            return bundle;
        }
        // Falling through here keeps the activity open with the parent's default arguments.
        return super.buildArguments(intent);
    }

    /**
     * The intent is not consulted, so this activity only ever hosts TopicHomeFragment.
     */
    @Override public String getClassName(Intent intent) {
        return TopicHomeFragment.class.getName();
    }

    @Override public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(TopicHomeActivityV2.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, TopicHomeActivityV2.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TopicHomeActivityV2.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TopicHomeActivityV2.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public void onStart() {
        // Start and stop are reported to the state monitor before the parent runs its own
        // handling.
        NBSApplicationStateMonitor.getInstance().activityStarted(TopicHomeActivityV2.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TopicHomeActivityV2.class.getName());
        super.onStop();
    }
}
