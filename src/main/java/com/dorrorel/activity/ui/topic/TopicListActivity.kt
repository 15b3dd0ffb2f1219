/*
 * Routes the "/app/topicList" path to a screen that shows the fragment class returned by
 * getClassName, with the hosting left to FragmentContainerActivity. Each lifecycle and key
 * override calls the superclass and places NBS instrumentation calls, tagged with this class's
 * name, around that call.
 */
package com.dorrorel.activity.ui.topic

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.ui.base.FragmentContainerActivity

@Route(path = "/app/topicList")
@NBSInstrumented
class TopicListActivity : FragmentContainerActivity() {

    /**
     * Returns the fragment name whatever the intent holds, so every launch shows
     * TopicListFragment.
     */
    override fun getClassName(intent: Intent?): String {
        return TopicListFragment::class.java.getName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //TopicListActivity is starting
        NBSTraceEngine.startTracing(TopicListActivity::class.java.getName())
        // Tracing starts before super.onCreate and the end marker comes after it, so the
        // superclass creation work falls inside the span.
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, TopicListActivity::class.java.getName())
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TopicListActivity::class.java.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TopicListActivity::class.java.getName())
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TopicListActivity::class.java.getName())
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // This method sends only a stopped notice before super.onStop, with no end marker
        // afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(TopicListActivity::class.java.getName())
        super.onStop()
    }
}
