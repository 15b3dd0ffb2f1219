/*
 * Hosts ArticleRecommendFragment inside the shared fragment container and wraps the lifecycle
 * methods in tracing and instrumentation calls placed around each super call. The container asks
 * getClassName which fragment to show and buildArguments which arguments to give it. When the
 * intent carries navigation params, the "from" value parsed from them is added as key_from.
 * onCreate also records an arouse event with a fixed route string, and onStart greys the
 * background.
 */
package com.dorrorel.activity.ui.articles

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.tracker.trackArouseEvent
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil

class ArticleRecommendActivity : FragmentContainerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the measured span covers the container's setup
        // and the arouse event before the create-end mark.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        trackArouseEvent("", "", "appdemo://m.demo.example?params={\"from\":\"xiaomi_search\"}")
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        setBackgroundGrey()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun buildArguments(intent: Intent): Bundle {
        val params = NavigationUtil.getParams(intent)
        return if (params != null) {
            // The intent's extras are used when present, so the fragment gets them together with
            // key_from; a new Bundle is made only when the intent has none.
            val bundle = intent.extras ?: Bundle()
            bundle.putString("key_from", JsParamsParser(params.toString()).getString("from"))
            bundle
        } else {
            // Without navigation params the container's default arguments are used unchanged.
            super.buildArguments(intent)
        }
    }

    override fun getClassName(intent: Intent): String {
        return ArticleRecommendFragment::class.java.name
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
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

}
