/*
 * Hosts ZhongAnWebViewFragment in the FragmentContainerActivity base and launches it through the
 * static open helper. It follows the same argument flow as WebViewActivity but carries only the
 * url. When the intent has navigation params, their url field is written into the intent's extras.
 * Otherwise the base class builds the arguments. Lifecycle overrides wrap each super call with NBS
 * instrumentation hooks, with begin hooks before and end hooks after.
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
import com.dorrorel.comp.navigator.ContextHelper;

@NBSInstrumented
public class ZhongAnWebViewActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    public static void open(ContextHelper contextHelper, Bundle options) {
        // Same delegation as WebViewActivity.open, but with this activity's own fragment and
        // activity classes.
        open(contextHelper, ZhongAnWebViewFragment.class.getName(), ZhongAnWebViewActivity.class, options, 1);
    }

    @Override
    public String getClassName(Intent intent) {
        return ZhongAnWebViewFragment.class.getName();
    }

    @Override
    public Bundle buildArguments(Intent intent) {
        JsonElement paramsElement = NavigationUtil.getParams(intent);

        // Without params, the base arguments are returned untouched and no url key is added.
        if (null == paramsElement) {
            return super.buildArguments(intent);
        }

        JsParamsParser parser = new JsParamsParser(paramsElement.toString());
        // Only url is read from the params, so any share-related fields in them are ignored here.
        String url = parser.getString("url");

        // Other extras on the intent carry through to the fragment, and an existing "url" extra is
        // replaced by the parsed value.
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            bundle = new Bundle();
        }

        bundle.putString("url", url);

        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace opens before super.onCreate so the base container's setup falls inside it.
        NBSTraceEngine.startTracing(ZhongAnWebViewActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ZhongAnWebViewActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ZhongAnWebViewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ZhongAnWebViewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the state monitor under this class's name, before the
        // corresponding super calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(ZhongAnWebViewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ZhongAnWebViewActivity.class.getName());
        super.onStop();
    }

}
