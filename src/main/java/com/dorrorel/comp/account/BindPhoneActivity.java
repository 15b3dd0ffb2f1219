/*
 * Hosts the phone-binding fragment in a swipe-back account container and gives callers three ways
 * to open it for a result. Each openForResult overload builds an Intent naming BindPhoneFragment
 * under "class_name" and a Bundle of arguments the fragment reads in its onCreate: a username and
 * password, the same plus an auid, or the third-party fields (type, token, tuid, name, auid,
 * from). The fragment picks its flow from these arguments. Lifecycle overrides call through to the
 * base class, wrapped in performance-tracing begin and end hooks.
 */
package com.dorrorel.comp.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;

/**
 * The KEY_* strings are the argument keys BindPhoneFragment reads back, since the fragment's
 * constants alias these. FROM_IMPROVE and FROM_BIND are the values expected under KEY_FROM.
 */
public class BindPhoneActivity extends AccountContainerActivity {
    public static final int  FROM_IMPROVE = 1;
    public static final int  FROM_BIND    = 2;
    public static final String KEY_TOKEN    = "token";
    public static final String KEY_TUID     = "tuid";
    public static final String KEY_TYPE     = "type";
    public static final String KEY_NAME     = "name";
    public static final String KEY_AUID     = "auid";
    public static final String KEY_FROM     = "from";
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace, and it is closed only after super returns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        setSwipeBackEnableSupport(true);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean isAutoSign() {
        return false;
    }

    /**
     * Opens the ordinary-account flow. A non-empty username or password makes the fragment send
     * code type "1" and bind through bindTelephone.
     */
    public static void openForResult(ContextHelper helper, String userName, String password, int requestCode) {
        Intent intent = new Intent(helper.getContext(), BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BindPhoneFragment.KEY_USER_NAME, userName);
        bundle.putString(BindPhoneFragment.KEY_PASSWORD, password);
        intent.putExtra("class_name", BindPhoneFragment.class.getName());
        intent.putExtras(bundle);
        helper.startActivityForResult(intent, requestCode, 1);
    }

    /**
     * Same ordinary-account flow as the overload above, plus the auid argument.
     */
    public static void openForResult(ContextHelper helper, String auid, String userName, String password,
                                     int requestCode) {
        Intent intent = new Intent(helper.getContext(), BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BindPhoneFragment.KEY_AUID, auid);
        bundle.putString(BindPhoneFragment.KEY_USER_NAME, userName);
        bundle.putString(BindPhoneFragment.KEY_PASSWORD, password);
        intent.putExtra("class_name", BindPhoneFragment.class.getName());
        intent.putExtras(bundle);
        helper.startActivityForResult(intent, requestCode, 1);
    }

    /**
     * Opens the third-party flow. Leave userName and password out so the fragment sends code type
     * "3" and submits through commit with these fields. from is read back with getInt, so an
     * absent value reads as 0.
     */
    public static void openForResult(ContextHelper helper, int type, String token, String tuid, String name,
                                     String auid, int from, int requestCode) {
        Intent intent = new Intent(helper.getContext(), BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(BindPhoneFragment.KEY_TYPE, type);
        bundle.putString(BindPhoneFragment.KEY_TOKEN, token);
        bundle.putString(BindPhoneFragment.KEY_TUID, tuid);
        bundle.putString(BindPhoneFragment.KEY_NAME, name);
        bundle.putString(BindPhoneFragment.KEY_AUID, auid);
        bundle.putInt(BindPhoneFragment.KEY_FROM, from);
        intent.putExtra("class_name", BindPhoneFragment.class.getName());
        intent.putExtras(bundle);
        helper.startActivityForResult(intent, requestCode, 1);
    }

    @Override
    public void onDestroy() {
        // Hides the soft keyboard while the window's views still exist, before the base class
        // tears the activity down.
        ViewExtensionKt.hideSoftInput(getWindow().getDecorView().getRootView());
        super.onDestroy();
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
        // Reports the start to the application state monitor before the base onStart runs. onStop
        // reports the matching stop.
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
