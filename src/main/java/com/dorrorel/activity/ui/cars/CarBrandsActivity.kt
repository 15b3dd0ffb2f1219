/*
 * Hosts CarBrandsFragment inside the shared fragment container activity and wraps each lifecycle
 * step with tracing and monitoring calls. When NavigationUtil finds navigation params in the
 * intent, the raw intent extras become the fragment's arguments. Every creation also records an
 * arouse event, and every start sets a grey background.
 */
package com.dorrorel.activity.ui.cars

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.tracker.trackArouseEvent
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.newcar.CarBrandsFragment
import com.dorrorel.comp.js.utils.NavigationUtil

class CarBrandsActivity:FragmentContainerActivity(){
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing begins before super.onCreate, so the container's fragment setup falls inside the
        // traced span that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        // This runs on every creation, including recreation, with two empty strings and a fixed
        // link.
        trackArouseEvent("","","appdemo://m.demo.example?params={\"from\":\"xiaomi_search\"}")
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        setBackgroundGrey()
        NBSAppInstrumentation.activityStartEndIns()
    }
    override fun buildArguments(intent: Intent): Bundle {
        // With params present, the extras pass through unchanged, or an empty Bundle if there are
        // none, instead of the base class's arguments.
        return if (NavigationUtil.getParams(intent) != null) {
            intent.extras ?: Bundle()
        } else {
            super.buildArguments(intent)
        }
    }

    /**
     * The intent is ignored, so this activity always hosts CarBrandsFragment.
     */
    override fun getClassName(intent: Intent?): String {
        return CarBrandsFragment::class.java.name
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // The begin and end calls bracket super, so only the superclass restart work is measured.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
