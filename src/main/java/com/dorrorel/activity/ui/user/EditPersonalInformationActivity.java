/*
 * Hosts a caller-named fragment in an activity opened for a result, with swipe-back turned off.
 * openForResult builds the intent through the base class and starts it through ActivityHelper.
 * Each lifecycle override calls an NBS begin hook before super and an end hook after, so the
 * measured span includes the base class work.
 */
package com.dorrorel.activity.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;

@NBSInstrumented
public class EditPersonalInformationActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(EditPersonalInformationActivity.class.getName());
        // Set before super.onCreate so the base setup already runs with swipe-back off.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public static void openForResult(ActivityHelper ah, int requestCode, String fragmentName,
                                     Bundle bundle, int flag) {
        // The base createIntent targets this class and carries the fragment name and bundle.
        Intent intent = createIntent(ah, fragmentName, EditPersonalInformationActivity.class, bundle);
        // The result comes back to the caller under requestCode, and flag passes through
        // unchanged.
        ah.startActivityForResult(intent, requestCode, flag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is recorded, then handled by the base class, whose result is returned as is.
        NBSActionInstrumentation.onKeyDownAction(keyCode, EditPersonalInformationActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(EditPersonalInformationActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(EditPersonalInformationActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(EditPersonalInformationActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super, and no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(EditPersonalInformationActivity.class.getName());
        super.onStop();
    }
}
