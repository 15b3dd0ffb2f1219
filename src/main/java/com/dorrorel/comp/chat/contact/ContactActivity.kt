/*
 * Shows the contact screen by hosting ContactFragment inside ChatFragmentContainerActivity, with
 * swipe-back turned off. Most lifecycle callbacks are wrapped in performance tracing calls: begin
 * markers run before the super call and end markers after it, so each measurement includes the
 * framework's own work.
 */
package com.dorrorel.comp.chat.contact

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.comp.chat.activity.ChatFragmentContainerActivity
import com.dorrorel.comp.js.utils.NavigationUtil

class ContactActivity : ChatFragmentContainerActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun getClassName(intent: Intent): String {
        // The fragment is always ContactFragment, whatever the intent carries.
        return ContactFragment::class.java.name
    }

    override fun buildArguments(intent: Intent): Bundle {
        NavigationUtil.getParams(intent)
        return super.buildArguments(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base activity's setup falls inside the
        // traced span.
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        // Swipe-back is disabled only after the base activity has finished its own onCreate.
        setSwipeBackEnable(false)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // The stop is reported before super, and unlike the other callbacks no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }
}
