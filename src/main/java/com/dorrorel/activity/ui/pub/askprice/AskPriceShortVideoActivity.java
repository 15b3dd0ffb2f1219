/*
 * Hosts one fragment in R.id.container, choosing its class from the class_name extra and its
 * arguments from the launch intent. open() launches it with AskPriceShortVideoFragment plus any
 * caller bundle; without the extra, getClassName falls back to AskPriceNewFragment. When the
 * intent carries navigation params, buildArguments copies them into the extras under snake_case
 * keys and adds a source code; otherwise the extras pass through unchanged. The lifecycle
 * overrides only wrap the superclass calls with NBS tracing and state-monitor hooks.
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
import com.dorrorel.activity.ui.newcar.AskPriceShortVideoFragment;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.ActivityUtils;

public class AskPriceShortVideoActivity extends BaseActivity {
    /**
     * Holds the fully qualified fragment class name; onCreate instantiates whatever class it
     * names, so it must name a Fragment subclass.
     */
    protected static final String KEY_CLASS_NAME = "class_name";
    public NBSTraceUnit _nbs_trace;

    public static void open(ContextHelper helper, Bundle bundle) {
        Intent i = new Intent(helper.getContext(), AskPriceShortVideoActivity.class);
        i.putExtra(KEY_CLASS_NAME, AskPriceShortVideoFragment.class.getName());

        // Caller extras are added after class_name, so a bundle that also holds class_name
        // replaces the short-video fragment.
        if (bundle != null) {
            i.putExtras(bundle);
        }
        helper.startActivity(i, 4);
    }

    /**
     * Missing keys get the parser defaults, except dealerId, which defaults to -1 so an absent
     * dealer can be told apart. Values are written into the intent's own extras, or a fresh
     * Bundle, overwriting same-named keys. With no params the extras are returned as they are,
     * possibly null, and no source is set.
     */
    private Bundle buildArguments(Intent intent) {
        JsonObject params = NavigationUtil.getParams(intent);
        if (params != null) {
            JsParamsParser parser = new JsParamsParser(params.toString());
            long seriesId = parser.getLong("seriesId");
            String seriesName = parser.getString("seriesName");
            long carId = parser.getLong("carId");
            long dealerId = parser.getLong("dealerId", -1L);
            String name = parser.getString("name");
            long provinceId = parser.getLong("provinceId");
            long cityId = parser.getLong("cityId");
            String cityName = parser.getString("cityName");

            Bundle arguments = intent.getExtras();
            if (arguments == null) {
                arguments = new Bundle();
            }
            // source: 1 = dealer list, 2 = car series, 0 = other pages
            if (dealerId != -1) {
                arguments.putInt("source", 1);
            } else if (seriesId > 0) {
                arguments.putInt("source", 2);
            } else {
                arguments.putInt("source", 0);
            }

            arguments.putLong("series_id", seriesId);
            arguments.putString("series_name", seriesName);
            arguments.putLong("car_id", carId);
            arguments.putLong("dealer_id", dealerId);
            arguments.putString("name", name);
            arguments.putLong("province_id", provinceId);
            arguments.putLong("city_id", cityId);
            arguments.putString("city_name", cityName);
            return arguments;
        }

        return intent.getExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_edit_jump);

        Intent i = getIntent();
        String className = getClassName(i);
        Bundle arguments = buildArguments(i);
        // arguments may be null here when the intent had neither params nor extras.
        Fragment articleListFragment = Fragment.instantiate(this, className, arguments);
        // A freshly instantiated fragment is not yet added, so the container check decides; if a
        // fragment already occupies the container, as after recreation with restored state, the
        // new instance is dropped instead of stacked on top.
        if (!articleListFragment.isAdded()
                && getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    articleListFragment, R.id.container);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private String getClassName(Intent i) {
        String className = i.getStringExtra(KEY_CLASS_NAME);

        return TextUtils.isEmpty(className) ? AskPriceNewFragment.class.getName() : className;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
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
