/*
 * Reads a forum id and name from the navigation params of its intent, records an "arouse" tracking
 * event tagged with the action source addtodesk, and opens a forum screen. It then finishes in
 * onCreate without showing any UI of its own. If NavigationActivity is not running, the forum is
 * opened through EntryPostDesktopActivity. Otherwise PostListActivity opens directly.
 */
package com.dorrorel.activity.ui.discovery;

import android.os.Bundle;
import android.view.KeyEvent;

import com.calradex.lib.tracker.Tracker;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.navigation.EntryPostDesktopActivity;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.util.ActivityManager;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;

import java.util.HashMap;
import java.util.Map;

public class PostDesktopActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    /**
     * Stays 0 when there are no params and becomes -1 when the key is missing. Neither value
     * passes the forumId > 0 check, so no screen opens.
     */
    private int forumId;
    private String forumName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            JsonObject params = NavigationUtil.getParams(getIntent());
            if (params != null) {
                JsParamsParser parser = new JsParamsParser(params.toString());
                forumId = parser.getInt("key_forumId", -1);
                forumName = parser.getString("key_forumName");
            }
            // The event is recorded even when no forum will open, in which case arouse_id is "0"
            // or "-1".
            Map values = new HashMap<>();
            values.put("arouse_type", "bbslist");
            values.put("arouse_id", String.valueOf(forumId));
            values.put("action_source", "addtodesk");
            Tracker.INSTANCE.trackEvent("arouse", values);
            if (forumId > 0) {
                // When NavigationActivity is absent, the entry activity is used so that the forum
                // opens with the main navigation behind it. The -11 passed to PostListActivity is
                // forwarded unchanged.
                if (!ActivityManager.isActivityExist(NavigationActivity.class)) {
                    EntryPostDesktopActivity.open(this, forumId, forumName);
                } else {
                    PostListActivity.open(this, forumId, forumName, -11);
                }
            }
        }
        // Finishes on every path, including a null intent or an invalid id.
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only wrap their super calls with tracing hooks.
     */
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
