/*
 * Hosts the fan/follow list fragment inside the generic fragment container activity. Navigation
 * parameters from the intent become the fragment's arguments. Each lifecycle callback is wrapped
 * with tracing calls around the base implementation.
 */
package com.dorrorel.activity.ui.user;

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
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;

@NBSInstrumented
public class FanAndFollowListActivity extends FragmentContainerActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * Names the fragment class directly and uses request code 1007, so callers can match the
     * result by that code.
     */
    public static void openForResult(ActivityHelper helper, Bundle args) {
        FragmentContainerActivity.openForResult(
                helper,
                1007,
                FanAndFollowListFragment.class.getName(),
                args,
                1);
    }

    @Override
    public Bundle buildArguments(Intent intent) {
        JsonElement params = NavigationUtil.getParams(intent);
        // With navigation params present, uid comes from them and type is forced to 1, overriding
        // any existing "type" extra. For example, params {"uid":42} yield uid=42 and type=1.
        // Without params the base class builds the arguments.
        if (null != params) {
            JsParamsParser parser = new JsParamsParser(params.toString());
            Bundle bundle = intent.getExtras();
            // Existing extras are reused so other intent values still reach the fragment; a fresh
            // Bundle covers intents that carry no extras.
            if (null == bundle) {
                bundle = new Bundle();
            }
            bundle.putInt("uid", parser.getInt("uid"));
            bundle.putInt("type", 1);
            return bundle;
        }
        return super.buildArguments(intent);
    }

    @Override
    public String getClassName(Intent intent) {
        // Returns the same fragment class whatever the intent holds.
        return FanAndFollowListFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the base creation
        // work falls inside the measured span.
        NBSTraceEngine.startTracing(FanAndFollowListActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then leaves handling and the return value to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, FanAndFollowListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FanAndFollowListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FanAndFollowListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FanAndFollowListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop before delegating; unlike the other callbacks there is no end marker
        // after super.
        NBSApplicationStateMonitor.getInstance().activityStopped(FanAndFollowListActivity.class.getName());
        super.onStop();
    }

}
