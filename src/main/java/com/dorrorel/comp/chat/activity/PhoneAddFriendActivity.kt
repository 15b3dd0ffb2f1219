/*
 * Hosts PhoneAddFriendFragment inside ChatFragmentContainerActivity, which takes the fragment's
 * class name from getClassName and its arguments from buildArguments. Each lifecycle override
 * keeps the base behaviour and wraps it in NBS instrumentation calls. A begin call comes before
 * super and an end call after it, so the super call falls inside the measured span.
 */
package com.dorrorel.comp.chat.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.comp.chat.addfriend.phoneadd.PhoneAddFriendFragment
import com.dorrorel.comp.js.utils.NavigationUtil

class PhoneAddFriendActivity : ChatFragmentContainerActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun getClassName(intent: Intent?): String {
        return PhoneAddFriendFragment::class.java.name
    }

    override fun buildArguments(intent: Intent?): Bundle {
        // NavigationUtil.getParams runs on the intent, then the base class's Bundle is returned
        // unchanged.
        NavigationUtil.getParams(intent)
        return super.buildArguments(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so that the base creation falls inside the trace,
        // which activityCreateEndIns closes.
        NBSTraceEngine.startTracing(this.javaClass.name);
        super.onCreate(savedInstanceState)
        // Swipe-back is turned off for this screen.
        setSwipeBackEnable(false)
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.getName());
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.getName());
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.getName());
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    public override fun onStop() {
        // Only the stop is reported to the monitor, and no end call follows super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.getName());
        super.onStop()
    }
}
