/*
 * Hosts WebViewFragment inside the FragmentContainerActivity base and is reachable both through
 * the ARouter path and through the static open helper. When the launching intent carries
 * navigation params, buildArguments reads them as JSON and copies the share fields, the url and a
 * derived share flag into the intent's extras, which become the fragment's arguments. The
 * lifecycle overrides surround each super call with NBS instrumentation hooks, so the order of
 * begin hook, super call and end hook matters.
 */
package com.dorrorel.activity.ui.pub;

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
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;

@Route(path = "/app/web/webview")
@NBSInstrumented
public class WebViewActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    public WebViewActivity() {
    }

    /**
     * Delegates to the base open, always naming WebViewFragment and this activity and passing the
     * options through unchanged.
     */
    public static void open(ContextHelper contextHelper, Bundle options) {
        open(contextHelper, WebViewFragment.class.getName(), WebViewActivity.class, options, 1);
    }

    @Override
    public boolean isSevenDayAction() {
        return false;
    }

    @Override
    public String getClassName(Intent intent) {
        // The intent is ignored, so every launch of this activity shows WebViewFragment.
        return WebViewFragment.class.getName();
    }

    @Override
    public Bundle buildArguments(Intent intent) {
        JsonElement paramsElement = NavigationUtil.getParams(intent);

        // With no navigation params, the base class builds the arguments and none of the keys
        // below are written.
        if (null == paramsElement) {
            return super.buildArguments(intent);
        }

        JsParamsParser parser = new JsParamsParser(paramsElement.toString());
        String title = parser.getString("title");
        String imageUrl = parser.getString("imageUrl");
        String linkUrl = parser.getString("linkUrl");
        String url = parser.getString("url");
        boolean shareEnable = parser.getBoolean("shareEnable");

        // Starts from the intent's existing extras, so other extras are kept, and any existing
        // entries under the same keys are replaced by the parsed values.
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            bundle = new Bundle();
        }

        bundle.putString("share_title", title);
        bundle.putString("share_image_url", imageUrl);
        bundle.putString("share_link_url", linkUrl);

        bundle.putString("url", url);

        // Sharing is forced on when a title is given, even without the flag. For example, title
        // "Sale" with shareEnable false gives true, while an empty title with shareEnable false
        // gives false.
        bundle.putBoolean("force_share_enabled", !TextUtil.isEmpty(title) || shareEnable);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base setup is measured, and the end hook
        // follows it.
        NBSTraceEngine.startTracing(WebViewActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WebViewActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WebViewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WebViewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The stop is reported before super.onStop, mirroring onStart, where the start is reported
        // before the super call.
        NBSApplicationStateMonitor.getInstance().activityStarted(WebViewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WebViewActivity.class.getName());
        super.onStop();
    }

}
