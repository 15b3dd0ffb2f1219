/*
 * Hosts the same video list fragment as the routed activity, but derives its arguments from
 * navigation parameters carried in the launch intent. When those parameters are present, the
 * numeric id field is parsed and stored under the fragment's video id key alongside any existing
 * extras; otherwise the base class builds the arguments. Lifecycle and key callbacks delegate to
 * the base class with NBS tracing around them, and swipe-back is left at the base default.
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
public class XTVInfoVideoListActivityV2 extends FragmentContainerActivity {
    
    @Override
    public Bundle buildArguments(Intent intent) {
        // A null result means the intent carries no navigation parameters, which sends control to
        // the base fallback at the end of the method.
        JsonElement json = NavigationUtil.getParams(intent);
        if (json != null) {
            // Existing extras are kept so the id is added next to them; a fresh Bundle is used
            // only when the intent has none.
            Bundle args = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            final JsParamsParser parser = new JsParamsParser(json.toString());
    
            // For parameters such as {"id": 42}, the fragment receives 42 under KEY_VIDEO_ID.
            long videoId = parser.getLong("id");
            args.putLong(XTVInfoVideoListFragment.KEY_VIDEO_ID, videoId);
            
            return args;
        }
        return super.buildArguments(intent);
    }
    
    @Override
    public String getClassName(Intent intent) {
        return XTVInfoVideoListFragment.class.getName();
    }
    
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base creation is included in the measured
        // span.
        NBSTraceEngine.startTracing(XTVInfoVideoListActivityV2.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, XTVInfoVideoListActivityV2.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(XTVInfoVideoListActivityV2.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(XTVInfoVideoListActivityV2.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(XTVInfoVideoListActivityV2.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(XTVInfoVideoListActivityV2.class.getName());
        super.onStop();
    }
}
