/*
 * Opens the article attitude detail screen from a ContextHelper, either plainly or for a result,
 * with the caller's Bundle copied into the intent as extras. The screen names
 * ArticleXAttitudeDetailFragment to its base container. Each lifecycle and key override calls the
 * tracing agent before the inherited call, and most also call it after, so the measured span wraps
 * the base work.
 */
package com.dorrorel.activity.ui.articles;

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
import com.dorrorel.comp.navigator.ContextHelper;

@NBSInstrumented
public class ArticleXAttitudeDetailActivity extends FragmentContainerActivity {
    /**
     * Every entry in the bundle becomes an intent extra. The fixed 1 is handed to ContextHelper
     * unchanged, as it is in openForResult.
     */
    public static void open(ContextHelper context, Bundle bundle) {
        Intent intent = new Intent(context.getContext(), ArticleXAttitudeDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent, 1);
    }

    /**
     * The requestCode goes through to ContextHelper so the caller can tell this screen's result
     * apart from others it started.
     */
    public static void openForResult(ContextHelper context, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context.getContext(), ArticleXAttitudeDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode, 1);
    }

    /**
     * Ignores the intent and always returns the same fragment class name.
     */
    @Override
    public String getClassName(Intent intent) {
        return ArticleXAttitudeDetailFragment.class.getName();
    }
    public NBSTraceUnit _nbs_trace;
    /**
     * Tracing starts before super.onCreate so the base container's setup is counted, and the end
     * marker comes after it.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ArticleXAttitudeDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Logs the key code, then keeps the base handling and its return value.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent){
        NBSActionInstrumentation.onKeyDownAction(i, ArticleXAttitudeDetailActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Begin and end markers bracket super.onRestart, and onResume and onStart follow the same
     * pattern.
     */
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ArticleXAttitudeDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ArticleXAttitudeDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ArticleXAttitudeDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    /**
     * Only the stop notice is sent, before super.onStop, with no closing marker.
     */
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ArticleXAttitudeDetailActivity.class.getName());
        super.onStop();
    }

}
