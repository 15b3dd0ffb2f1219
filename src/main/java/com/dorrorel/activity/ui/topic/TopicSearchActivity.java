/*
 * Hosts the topic search screen, reachable through the router path on the class, inside the shared
 * fragment container; its only real logic is naming the fragment to use. Each lifecycle and key
 * callback is wrapped in performance-tracing calls, with start or begin marks placed before the
 * super call and end marks after it, so each measured span covers the superclass's work.
 */
package com.dorrorel.activity.ui.topic;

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

@Route(path = "/app/topicSearch")
@NBSInstrumented
public class TopicSearchActivity extends FragmentContainerActivity {
    public NBSTraceUnit _nbs_trace;

    /**
     * Returns TopicSearchFragment's fully qualified name and ignores the intent, so the container
     * is handed the same fragment class on every launch.
     */
    @Override
    public String getClassName(Intent intent) {
        return TopicSearchFragment.class.getName();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,TopicSearchActivity.class.getName());
                return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so whatever the container does during creation
        // falls inside the traced span, which is closed once super returns.
        NBSTraceEngine.startTracing(TopicSearchActivity.class.getName());
                super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TopicSearchActivity.class.getName());
                super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TopicSearchActivity.class.getName());
                super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TopicSearchActivity.class.getName());
                super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Only the stop itself is reported, before super.onStop; unlike the other callbacks there
        // is no closing end mark.
        NBSApplicationStateMonitor.getInstance().activityStopped(TopicSearchActivity.class.getName());
        super.onStop();
    }

    

}
