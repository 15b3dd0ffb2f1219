/*
 * Registers an Activity at route "/app/msg_center" whose base class, FragmentContainerActivity,
 * asks getClassName which fragment to host, here always MessageIndexFragment. Most lifecycle
 * overrides wrap the superclass call in NBS instrumentation, with a begin call before and an end
 * call after. A top-level function copies caller arguments into an intent and launches the
 * activity through ContextHelper.
 */
package com.dorrorel.activity.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@Route(path = "/app/msg_center")
@NBSInstrumented
class MessageIndexActivity : FragmentContainerActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * The intent is ignored, so every launch shows the same fragment.
     */
    public override fun getClassName(intent: Intent?): String {
        return MessageIndexFragment::class.java.name
    }

    public override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the trace,
        // closed by the end call afterwards.
        NBSTraceEngine.startTracing(MessageIndexActivity::class.java.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MessageIndexActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MessageIndexActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MessageIndexActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MessageIndexActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        // Unlike the other overrides, no end call follows super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(MessageIndexActivity::class.java.name)
        super.onStop()
    }
}

fun onMessageIndexOpen(helper: ContextHelper, args: Bundle) {
    val intent = Intent(helper.context, MessageIndexActivity::class.java)
    // putExtras copies every key of args into the intent, so the activity receives them as extras.
    intent.putExtras(args)
    // The 1 is passed unchanged as the second argument to ContextHelper.startActivity.
    helper.startActivity(intent, 1)
}
