/*
 * Hosts AskPriceFragment inside the shared fragment container, which asks getClassName for the
 * fragment to create and buildArguments for its arguments. When the intent carries navigation
 * params, they are parsed as JSON and copied into the intent's extras under snake_case keys,
 * together with a source code chosen from the dealer and series ids. Without params, the
 * container's own argument handling is used. The lifecycle overrides only wrap the superclass
 * calls with tracing and state hooks.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;

public class AskPriceActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected String getClassName(Intent intent) {
        return AskPriceFragment.class.getName();
    }

    @Override
    protected Bundle buildArguments(Intent intent) {
        // A null result means the intent has no navigation params, and control goes to the
        // superclass fallback at the end.
        JsonObject params = NavigationUtil.getParams(intent);
        if (params != null) {
            JsParamsParser paramsParser = new JsParamsParser(params.toString());
            long seriesId = paramsParser.getLong("seriesId");
            String seriesName = paramsParser.getString("seriesName");
            long carId = paramsParser.getLong("carId");
            // Only dealerId is read with an explicit default, so -1 marks "no dealer" for the
            // source choice below.
            long dlrId = paramsParser.getLong("dealerId", -1L);
            String dlrName = paramsParser.getString("name");
            long provinceId = paramsParser.getLong("provinceId");
            long cityId = paramsParser.getLong("cityId");
            String cityName = paramsParser.getString("cityName");

            // Starting from the intent's extras keeps any other values the caller supplied. A new
            // Bundle is made only when there are none.
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }

            // source: 1 = dealer, 2 = series, 0 = new car
            if (dlrId != -1) {
                // Dealer takes priority over series: dealerId 5 with seriesId 12 still gives
                // source 1. A dealerId of 0 also counts as a dealer, because only -1 is excluded.
                bundle.putInt("source", 1);
            } else if (seriesId > 0) {
                // seriesId must be positive; 0 or a negative id falls through to source 0.
                bundle.putInt("source", 2);
            } else {
                bundle.putInt("source", 0);
            }
            // Each of the eight keys is written whatever the parser returned for it, so the
            // fragment finds every key even when the param was missing.
            bundle.putLong("series_id", seriesId);
            bundle.putString("series_name", seriesName);
            bundle.putLong("car_id", carId);
            bundle.putLong("dealer_id", dlrId);
            bundle.putString("name", dlrName);
            bundle.putLong("province_id", provinceId);
            bundle.putLong("city_id", cityId);
            bundle.putString("city_name", cityName);
            return bundle;
        } else {
            // Without navigation params, the arguments come from the container's default handling
            // of the intent.
            return super.buildArguments(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public static void open(ContextHelper from, Bundle args) {
        // Passes AskPriceActivity as the host class, along with the fragment's class name and the
        // caller's args.
        open(from, AskPriceFragment.class.getName(), AskPriceActivity.class, args, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the work done there falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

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
        // Each lifecycle override brackets the superclass call with instrumentation. onStart and
        // onStop report to the application state monitor, while the others call begin/end hooks.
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
