/*
 * Shows an image picker screen by opening ImagePickerFragment inside a fragment container activity
 * that returns a result to the caller. Each lifecycle callback reports to a tracing agent around
 * the base class call.
 */
package com.dorrorel.activity.ui.pub;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.comp.navigator.ContextHelper;

@NBSInstrumented
public class ImagePickerActivity extends FragmentContainerActivity{
    public NBSTraceUnit _nbs_trace;

    /**
     * Starts the container for a result under the given request code, passing the fragment class
     * name and the caller's args.
     */
    public static void open(ContextHelper contextHelper, Bundle args, int requestCode) {
        openForResult(contextHelper, requestCode, ImagePickerFragment.class.getName(), args, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before any setup, so the measured creation includes the base class's
        // onCreate.
        NBSTraceEngine.startTracing(ImagePickerActivity.class.getName());
        //设置滑动关闭隐藏
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The key event is only recorded; the base class still decides whether it is consumed.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ImagePickerActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onRestart() {
        // The begin and end markers bracket super, so the measured span covers only the base
        // class's restart work.
        NBSAppInstrumentation.activityRestartBeginIns(ImagePickerActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ImagePickerActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public void onStart() {
        // The start is reported before super runs, and the end marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(ImagePickerActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        // Stop is only reported, with no end marker after super.
        NBSApplicationStateMonitor.getInstance().activityStopped(ImagePickerActivity.class.getName());
        super.onStop();
    }


}
