/*
 * Hosts ToolsFragment as a full screen, since the container base class asks getClassName which
 * fragment to show. The same theme is used for day and night, and onCreate sets a white status bar
 * with the light option on. Each lifecycle override brackets its super call with NBS
 * instrumentation calls so the monitor can time that phase.
 */
package com.dorrorel.comp.personal.tools

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.comp.personal.R
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.core.utils.StatusBarUtil

class ToolsActivity : AbsContainerActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the whole creation, including fragment setup in
        // the base class, falls inside the traced span.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        // The bar colour is set after super.onCreate, once the base class has applied the theme
        // and window.
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        StatusBarUtil.setLightStatusBar(this, true, false)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun getDayTheme(): Int {
        return R.style.AppTheme
    }

    override fun getNightTheme(): Int {
        return R.style.AppTheme
    }

    /**
     * The intent is ignored, so every launch of this activity shows ToolsFragment.
     */
    override fun getClassName(intent: Intent?): String {
        return ToolsFragment::class.java.name
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()

    }

}
