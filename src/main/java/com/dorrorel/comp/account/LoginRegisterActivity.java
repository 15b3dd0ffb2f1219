/*
 * Hosts the login and register screen as an AccountContainerActivity whose getClassName ignores
 * the Intent and always returns LoginRegisterFragment's name. The static open and openForResult
 * helpers build an Intent carrying that fragment's class name under "class_name" and start it
 * through ContextHelper. Each helper passes either a caller's request code or the fixed value 2.
 * The overrides turn off swipe-back before the parent onCreate, set result code 1002 on back, and
 * answer isAutoSign and isIgnored with constants. The remaining lifecycle overrides wrap the
 * parent's calls in tracing calls.
 */
package com.dorrorel.comp.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.comp.navigator.ContextHelper;

public class LoginRegisterActivity extends AccountContainerActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * 跳转到登录页面
     *
     * @param contextHelper context
     */
    public static void open(ContextHelper contextHelper) {
        // Passes 2 in the slot where the next overload passes the caller's request code.
        Intent intent = new Intent(contextHelper.getContext(), LoginRegisterActivity.class);
        intent.putExtra("class_name", LoginRegisterFragment.class.getName());
        contextHelper.startActivity(intent, 2);
    }

    /**
     * 跳转到登录页面，需传递请求码
     *
     * @param contextHelper context
     * @param requestCode   请求码
     */
    public static void open(ContextHelper contextHelper, int requestCode) {
        Intent intent = new Intent(contextHelper.getContext(), LoginRegisterActivity.class);
        intent.putExtra("class_name", LoginRegisterFragment.class.getName());
        contextHelper.startActivity(intent, requestCode);
    }

    /**
     * 跳转到登录页面，需接受结果码
     *
     * @param contextHelper context
     * @param requestCode   请求码
     */
    public static void openForResult(ContextHelper contextHelper, int requestCode) {
        Intent intent = new Intent(contextHelper.getContext(), LoginRegisterActivity.class);
        intent.putExtra("class_name", LoginRegisterFragment.class.getName());
        // The caller's code fills the request slot, and the third argument is the same fixed 2
        // used by the one-argument open.
        contextHelper.startActivityForResult(intent, requestCode, 2);
    }

    /**
     * 跳转到登录页面
     *
     * @param contextHelper context
     * @param requestCode   requestcode
     * @param position      position
     */
    public static void openForResult(ContextHelper contextHelper, int requestCode, int position) {
        // Unlike the other helpers, this one targets AccountContainerActivity and also adds the
        // "position" extra.
        Intent intent = new Intent(contextHelper.getContext(), AccountContainerActivity.class);
        intent.putExtra("class_name", LoginRegisterFragment.class.getName());
        intent.putExtra("position", position);
        contextHelper.startActivityForResult(intent, requestCode, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Called before super.onCreate so swipe-back is already disabled while the parent's
        // onCreate runs.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressedSupport() {
        // The result is set before the parent's back handling, so a caller waiting for a result
        // receives 1002 when the user backs out.
        setResult(1002);
        super.onBackPressedSupport();
    }

    @Override
    public String getClassName(Intent intent) {
        return LoginRegisterFragment.class.getName();
    }

    @Override
    public boolean isAutoSign() {
        // Constant answer to the parent's hook, whatever the Intent or state.
        return false;
    }

    @Override
    public boolean isIgnored() {
        // Constant answer to the parent's hook, whatever the Intent or state.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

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
        // Stop is reported to the state monitor before the parent's onStop, matching the started
        // report made before super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
