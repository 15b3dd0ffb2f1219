/*
 * Shows the same detail fragment for launches that carry JSON navigation params. When params are
 * present, their "id" value is copied into the fragment arguments, and otherwise the base
 * container builds the arguments from the intent. Each lifecycle and key override calls the
 * tracing agent before the base call, and most also call it after.
 */
package com.dorrorel.activity.ui.articles;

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
public class ArticleXAttitudeDetailActivityV2 extends FragmentContainerActivity {
    @Override
    public Bundle buildArguments(Intent intent) {
        JsonElement params = NavigationUtil.getParams(intent);
        if (params != null) {
            Bundle bundle = intent.getExtras();
            // An intent with no extras yields null here, so a fresh Bundle still carries the id.
            if (bundle == null) {
                bundle = new Bundle();
            }
            // The params are turned back into JSON text because the parser is built from a string.
            JsParamsParser parser = new JsParamsParser(params.toString());
            // Replaces any "id" extra already in the bundle.
            bundle.putLong("id", parser.getLong("id"));
            return bundle;
        }
        // Without navigation params, argument building is left entirely to the base class.
        return super.buildArguments(intent);
    }

    @Override
    public String getClassName(Intent intent) {
        return ArticleXAttitudeDetailFragment.class.getName();
    }
    public NBSTraceUnit _nbs_trace;
    /**
     * Tracing starts before super.onCreate, which is where the base container reads its arguments,
     * and the end marker follows it.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ArticleXAttitudeDetailActivityV2.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent){
        NBSActionInstrumentation.onKeyDownAction(i, ArticleXAttitudeDetailActivityV2.class.getName());
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Begin and end markers bracket the base call, as they do in onResume and onStart.
     */
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ArticleXAttitudeDetailActivityV2.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ArticleXAttitudeDetailActivityV2.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ArticleXAttitudeDetailActivityV2.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    /**
     * Only the stop notice is sent, before the base call, with no closing marker.
     */
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ArticleXAttitudeDetailActivityV2.class.getName());
        super.onStop();
    }
}
