/*
 * Hosts a page inside a sliding activity built on AbsSlideActivity. open and openForResult build
 * an Intent that carries the root class name under KEY_CLASS_NAME, merge in any extra Bundle, and
 * start it through ContextHelper. The lifecycle overrides only wrap the super calls with tracing
 * and app-state hooks. Day and night both map to the same style.
 */
package com.dorrorel.comp.geo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsSlideActivity;

public class GeoSlideActivity extends AbsSlideActivity {
    private static final String TAG = "GeoSlideActivity";
    /**
     * Intent key for the class name of the page the activity is asked to show.
     */
    protected static final String KEY_CLASS_NAME = "class_name";

    public NBSTraceUnit _nbs_trace;

    public GeoSlideActivity() {
    }

    @Override
    public int getDayTheme() {
        return R.style.Geo_Day;//默认主题
    }

    @Override
    public int getNightTheme() {
        // Returns the day style, so night mode looks the same as day.
        return R.style.Geo_Day;
    }

    public static void open(ContextHelper helper, String rootClassName, Bundle extra) {
        Intent intent = new Intent(helper.getContext(), GeoSlideActivity.class);
        intent.putExtra(KEY_CLASS_NAME, rootClassName);
        // The extras are merged after the class name, so an extra holding "class_name" overwrites
        // rootClassName.
        if (null != extra) intent.putExtras(extra);
        helper.startActivity(intent, 1);
    }

    public static void openForResult(ContextHelper helper, String rootClassName, int code, Bundle extra) {
        Intent intent = new Intent(helper.getContext(), GeoSlideActivity.class);
        intent.putExtra(KEY_CLASS_NAME, rootClassName);
        if (null != extra) intent.putExtras(extra);
        // code is the request code that comes back with the result, and extras override the class
        // name in the same way as in open.
        helper.startActivityForResult(intent, code, 1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only delegates, adding no key handling.
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onStop() {
        // The app-state monitor hears of the stop before super runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
