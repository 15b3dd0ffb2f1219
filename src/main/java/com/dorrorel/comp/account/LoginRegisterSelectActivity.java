/*
 * Opens the login/register choice screen and runs it as an account container that hosts
 * LoginRegisterSelectFragment. Every open variant sets the shared LoginUtil.showLoginPage flag to
 * true before launching, and onDestroy sets it back to false, so the flag marks that this screen
 * is up. The lifecycle overrides call the tracing agent around each superclass call, with begin
 * hooks before super and end hooks after it. The screen turns off swipe-back, returns false from
 * isAutoSign and true from isIgnored.
 */
package com.dorrorel.comp.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;

@Route(path = "/account/loginSelect")
@NBSInstrumented
public class LoginRegisterSelectActivity extends AccountContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Launches without a result and passes a fixed 2 as the second argument to
     * ContextHelper.startActivity. openForResult passes the same value as its flags.
     */
    public static void open(ContextHelper helper) {
        LoginUtil.showLoginPage = true;
        Intent intent = new Intent(helper.getContext(), LoginRegisterSelectActivity.class);
        // The extra names the fragment to host. getClassName below returns this same name whatever
        // the intent holds.
        intent.putExtra("class_name", LoginRegisterSelectFragment.class.getName());
        helper.startActivity(intent, 2);
    }

    /**
     * Same as open(helper), except that the caller supplies the value sent to startActivity in
     * place of the fixed 2.
     */
    public static void open(ContextHelper helper, int requestCode) {
        LoginUtil.showLoginPage = true;
        Intent intent = new Intent(helper.getContext(), LoginRegisterSelectActivity.class);
        intent.putExtra("class_name", LoginRegisterSelectFragment.class.getName());
        helper.startActivity(intent, requestCode);
    }

    /**
     * Asks ContextHelper to start the screen for a result under requestCode, again with the fixed
     * 2 as the last argument.
     */
    public static void openForResult(ContextHelper helper, int requestCode) {
        LoginUtil.showLoginPage = true;
        Intent intent = new Intent(helper.getContext(), LoginRegisterSelectActivity.class);
        intent.putExtra("class_name", LoginRegisterSelectFragment.class.getName());
        helper.startActivityForResult(intent, requestCode, 2);
    }

    /**
     * For screens that are no ContextHelper: an Activity gets the result under requestCode, any
     * other Context just opens the page.
     */
    public static void openForResultContext(Context context, int requestCode) {
        LoginUtil.showLoginPage = true;
        Intent intent = new Intent(context, LoginRegisterSelectActivity.class);
        intent.putExtra("class_name", LoginRegisterSelectFragment.class.getName());
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
            // needed. Without it, startActivity throws on such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public String getClassName(Intent intent) {
        return LoginRegisterSelectFragment.class.getName();
    }

    @Override
    public boolean isAutoSign() {
        return false;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LoginRegisterSelectActivity.class.getName());
        // Swipe-back is switched off before super.onCreate, so the setting is already in place
        // when the container builds itself.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is one shared boolean, not a count. With two instances open, the first one
        // destroyed sets it to false for both.
        LoginUtil.showLoginPage = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LoginRegisterSelectActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LoginRegisterSelectActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LoginRegisterSelectActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LoginRegisterSelectActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LoginRegisterSelectActivity.class.getName());
        super.onStop();
    }

}
