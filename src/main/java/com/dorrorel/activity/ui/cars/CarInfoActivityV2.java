/*
 * Hosts CarInfoFragment like CarInfoActivity, but is reached through intent navigation:
 * getClassName names CarInfoFragment whatever the intent holds, and buildArguments turns
 * navigation params carried in the intent into the fragment's Bundle. When params are present,
 * their "id" is parsed as a long and stored under "id" alongside any extras the intent already
 * has. Otherwise argument building falls back to the superclass. The lifecycle and key overrides
 * report to the NBS tracing agent in the same order as CarInfoActivity.
 */
package com.dorrorel.activity.ui.cars;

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
import com.dorrorel.activity.ui.newcar.CarInfoFragment;
import com.dorrorel.comp.js.utils.JsParamsParser;
import com.dorrorel.comp.js.utils.NavigationUtil;

@NBSInstrumented
public class CarInfoActivityV2 extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public Bundle buildArguments(Intent intent) {
        JsonElement params = NavigationUtil.getParams(intent);
        // A null params result skips parsing and uses the superclass path below.
        if (params != null) {
            // Reusing the intent's extras keeps their other keys next to "id"; a new Bundle covers
            // an intent that has no extras.
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }

            // Params are turned back into JSON text because the parser takes a string; for
            // example, params {"id":42} lead to putLong("id", 42).
            JsParamsParser parser = new JsParamsParser(params.toString());
            long id = parser.getLong("id");
            bundle.putLong("id", id);
            return bundle;
        }
        return super.buildArguments(intent);
    }

    @Override
    public String getClassName(Intent intent) {
        return CarInfoFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the creation work falls inside the traced span.
        NBSTraceEngine.startTracing(CarInfoActivityV2.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * probe method for user actions
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is reported before normal key handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode, CarInfoActivityV2.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * probe method for life cycle of activity
     */
    @Override
    public void onRestart() {
        // Begin and end hooks surround super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(CarInfoActivityV2.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }//end method


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CarInfoActivityV2.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported before super.onStart, with the end marker after it.
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(CarInfoActivityV2.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }//end method

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, with no end hook afterward.
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStopped(CarInfoActivityV2.class.getName());
        super.onStop();
    }
}
