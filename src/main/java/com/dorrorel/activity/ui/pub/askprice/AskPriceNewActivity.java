/*
 * Hosts a single fragment whose class name comes from the intent, with AskPriceNewFragment as the
 * default. open and openDealer start it with AskPriceNewFragment or DealerAskPriceFragment plus
 * any caller bundle. onCreate builds the fragment with arguments from buildArguments, which, when
 * the intent carries navigation params, writes the parsed series, car, dealer, name and location
 * values into the extras under new keys and adds a source code. The lifecycle overrides wrap the
 * framework calls with NBS tracing hooks.
 */
package com.dorrorel.activity.ui.pub.askprice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.newcar.AskPriceNewFragment;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.ActivityUtils;

public class AskPriceNewActivity extends BaseActivity {
    /**
     * Extra that holds the fragment class name read by getClassName.
     */
    protected static final String KEY_CLASS_NAME = "class_name";
    public NBSTraceUnit _nbs_trace;

    public static void open(ContextHelper helper, Bundle bundle) {
        Intent intent = new Intent(helper.getContext(), AskPriceNewActivity.class);
        intent.putExtra(KEY_CLASS_NAME, AskPriceNewFragment.class.getName());
        // The caller's bundle is merged after the class name is set, so a class_name key inside it
        // replaces the one set above.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        helper.startActivity(intent, 4);
    }

    public static void openDealer(ContextHelper helper, Bundle bundle) {
        Intent intent = new Intent(helper.getContext(), AskPriceNewActivity.class);
        intent.putExtra(KEY_CLASS_NAME, DealerAskPriceFragment.class.getName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        helper.startActivity(intent, 1);
    }

    private Bundle buildArguments(Intent intent) {
        // Null when the intent has no navigation params; the extras are then returned unchanged at
        // the end.
        JsonObject params = NavigationUtil.getParams(intent);
        if (params != null) {
            JsParamsParser parser = new JsParamsParser(params.toString());
            long seriesId = parser.getLong("seriesId");
            String seriesName = parser.getString("seriesName");
            long carId = parser.getLong("carId");
            // dealerId defaults to -1 so that an absent dealer can be told apart from 0; the other
            // numbers use the parser's own default.
            long dealerId = parser.getLong("dealerId", -1);
            String name = parser.getString("name");
            long provinceId = parser.getLong("provinceId");
            long cityId = parser.getLong("cityId");
            String cityName = parser.getString("cityName");

            // Parsed values are written into the intent's own extras, or into a new Bundle if
            // there are none, so other extras stay alongside them.
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Precedence: a dealerId other than -1 gives 1, otherwise a positive seriesId gives 2,
            // otherwise 0; for example dealerId -1 with seriesId 35 gives 2.
            if (dealerId != -1) {
                bundle.putInt("source", 1);
            } else if (seriesId > 0) {
                bundle.putInt("source", 2);
            } else {
                bundle.putInt("source", 0);
            }

            // Written even when the parser fell back to defaults, so in this branch the fragment
            // finds every one of these keys.
            bundle.putLong("series_id", seriesId);
            bundle.putString("series_name", seriesName);
            bundle.putLong("car_id", carId);
            bundle.putLong("dealer_id", dealerId);
            bundle.putString("name", name);
            bundle.putLong("province_id", provinceId);
            bundle.putLong("city_id", cityId);
            bundle.putString("city_name", cityName);
            return bundle;
        }
        return intent.getExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_edit_jump);

        Intent intent = getIntent();
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one it saved.
        Fragment f = Fragment.instantiate(this, getClassName(intent), buildArguments(intent));
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), f, R.id.container);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private String getClassName(Intent intent) {
        String className = intent.getStringExtra(KEY_CLASS_NAME);
        // Falls back to AskPriceNewFragment when the extra is missing or empty, so an intent built
        // without open or openDealer still shows a fragment.
        if (TextUtils.isEmpty(className)) {
            className = AskPriceNewFragment.class.getName();
        }

        return className;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    public void onRestart() {
        // Each lifecycle override places NBS begin and end calls around the superclass call so the
        // agent can time it.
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
