/*
 * Hosts LoginValidatorFragment in an account container that is always launched for a result.
 * openForResult builds the intent, copies any caller arguments into its extras and hands the
 * request code and flags to ContextHelper. Unlike the select screen, it keeps swipe-back enabled.
 * On destroy it hides the soft keyboard before the superclass tears down. The lifecycle overrides
 * wrap the superclass calls with the tracing agent's begin and end hooks.
 */
package com.dorrorel.comp.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;

@NBSInstrumented
public class LoginValidatorActivity extends AccountContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LoginValidatorActivity.class.getName());
        setSwipeBackEnableSupport(true);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden through the window's root view before super.onDestroy runs, while
        // the window and its views still exist.
        ViewExtensionKt.hideSoftInput(getWindow().getDecorView().getRootView());
        super.onDestroy();
    }

    public static void openForResult(ContextHelper helper, int requestCode, Bundle args, int flags) {
        Intent intent = new Intent(helper.getContext(), LoginValidatorActivity.class);
        intent.putExtra("class_name", LoginValidatorFragment.class.getName());
        // args may be null, in which case nothing is copied. putExtras copies entries over the
        // existing extras, so a "class_name" key inside args would replace the fragment name set
        // just above.
        if (args != null) {
            intent.putExtras(args);
        }
        // flags is passed through unchanged. The select screen always sends 2 here.
        helper.startActivityForResult(intent, requestCode, flags);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LoginValidatorActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LoginValidatorActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LoginValidatorActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LoginValidatorActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LoginValidatorActivity.class.getName());
        super.onStop();
    }
}
