/*
 * Hosts MessageDetailFragment inside a FragmentContainerActivity. The static open helpers build an
 * intent that targets this activity. The container then calls buildArguments for the fragment's
 * arguments, which turns navigation params, when present, into uid, name and from extras and
 * otherwise defers to the base class. Lifecycle overrides report each stage to instrumentation
 * around the super call.
 */
package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;

public class MessageDetailActivity extends FragmentContainerActivity {

    /**
     * Delegates to the base open with this class as the target; requestCode is passed through
     * unchanged.
     */
    public static void open(ActivityHelper activityHelper, String path, Bundle args,
                            int requestCode) {
        open(activityHelper, path, MessageDetailActivity.class, args, requestCode);
    }

    /**
     * noLoginHandle is handed to ActivityHelper.startActivityForResult together with the intent
     * built for this activity.
     */
    public static void openForResult(ActivityHelper activityHelper, int requestCode, String path,
                                     Bundle args, int noLoginHandle) {
        Intent intent = createIntent(activityHelper, path, MessageDetailActivity.class, args);
        activityHelper.startActivityForResult(intent, requestCode, noLoginHandle);
    }

    @Override
    protected Bundle buildArguments(Intent data) {
        // When NavigationUtil finds params in the intent, they are serialised back to a string
        // because JsParamsParser takes text.
        JsonObject params = NavigationUtil.getParams(data);
        if (params != null) {
            JsParamsParser parser = new JsParamsParser(params.toString());
            // Existing extras are reused, so other keys survive; only uid, name and from are
            // overwritten.
            Bundle extras = data.getExtras();
            // An intent with no extras yields null here, so an empty Bundle is used instead.
            if (extras == null) {
                extras = new Bundle();
            }
            // The params key "username" is stored under "name", and "from" is fixed at 3 on this
            // path.
            extras.putInt("uid", parser.getInt("uid"));
            extras.putString("name", parser.getString("username"));
            extras.putInt("from", 3);
            return extras;
        } else {
            return super.buildArguments(data);
        }
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate so the container's setup is included.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The intent is ignored, so this activity always hosts MessageDetailFragment.
     */
    @Override
    protected String getClassName(Intent data) {
        return MessageDetailFragment.class.getName();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported before super.onStart, and the end mark is taken after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
