/*
 * Host activity launched through two static helpers that put a class name under KEY_CLASS_NAME and
 * merge the caller's Bundle into the Intent; nothing in this class reads those extras back. Both
 * theme getters return the same day style. The lifecycle overrides only wrap the superclass calls
 * in NBS tracing hooks, and onKeyDown just delegates.
 */
package com.dorrorel.activity.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.AbsSlideActivity;

public class SlideActivity extends AbsSlideActivity {

    private static final String TAG = "SlideActivity";

    protected static final String KEY_CLASS_NAME = "class_name";
    public static final String KEY_SUB = "sub";

    public NBSTraceUnit _nbs_trace;


    public static void open(ContextHelper helper, String className, Bundle args) {
        Intent intent = new Intent(helper.getContext(), SlideActivity.class);
        intent.putExtra(KEY_CLASS_NAME, className);
        // args are merged after the class name, so a Bundle holding "class_name" overwrites it:
        // passing "A" with args {class_name: "B"} yields "B".
        if (args != null) {
            intent.putExtras(args);
        }
        helper.startActivity(intent, 4);
    }

    /**
     * Builds the same Intent as open; the requestCode goes to the helper with the launch.
     */
    public static void openForResult(ContextHelper helper, String className, int requestCode, Bundle args) {
        Intent intent = new Intent(helper.getContext(), SlideActivity.class);
        intent.putExtra(KEY_CLASS_NAME, className);
        if (args != null) {
            intent.putExtras(args);
        }
        helper.startActivityForResult(intent, requestCode, 4);
    }

    @Override
    public int getDayTheme() {
        return R.style.DayThemeBase_Common_Day;
    }

    @Override
    public int getNightTheme() {
        return R.style.DayThemeBase_Common_Day;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is covered.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
        // Stops are reported to the state monitor before the superclass handles them.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
