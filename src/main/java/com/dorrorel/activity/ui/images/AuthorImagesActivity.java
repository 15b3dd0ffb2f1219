/*
 * Hosts AuthorImagesFragment inside the shared FragmentContainerActivity, reachable both through
 * the router path declared on the class and through the static open helper. It differs from the
 * image-set screen only in that swipe-back is turned off before creation. Every lifecycle override
 * reports to NBS instrumentation, using this class's name, around its super call.
 */
package com.dorrorel.activity.ui.images;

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
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.navigator.ContextHelper;

/**
 * Lets the router start this activity by the path string as well as through open.
 */
@Route(path = "/app/image/images")
@NBSInstrumented
public class AuthorImagesActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    public static void open(ContextHelper helper, Bundle bundle) {
        // Passes the same fragment name that getClassName returns, together with the caller's
        // bundle.
        open(helper, AuthorImagesFragment.class.getName(),
                AuthorImagesActivity.class, bundle, 1);
    }

    @Override
    public String getClassName(Intent intent) {
        // Returns a fixed fragment name regardless of the intent, so router launches and open
        // launches host the same fragment.
        return AuthorImagesFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AuthorImagesActivity.class.getName());
        // Called before super.onCreate so the disabled swipe-back setting is already in place when
        // the base class's creation runs.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        // Start is reported before super.onStart, and the end marker is recorded after it returns.
        NBSApplicationStateMonitor.getInstance().activityStarted(AuthorImagesActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AuthorImagesActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AuthorImagesActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported once, before super.onStop, with no matching end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(AuthorImagesActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code, then returns the superclass's result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, AuthorImagesActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
