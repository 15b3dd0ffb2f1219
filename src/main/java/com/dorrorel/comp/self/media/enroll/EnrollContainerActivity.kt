/*
 * Hosts a fragment chosen by class name inside the self-media container activity. The enroll
 * status fragment is used when no name is given. The companion functions launch it through
 * AbsContainerActivity, with or without a request code. The lifecycle overrides wrap each
 * superclass call in instrumentation calls. Their only other change is turning swipe-back off
 * during creation.
 */
package com.dorrorel.comp.self.media.enroll

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.SelfMediaContainerActivity
import com.dorrorel.core.AbsContainerActivity

class EnrollContainerActivity : SelfMediaContainerActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    // Falls back to the enroll status page when no fragment class is given
    override fun getClassName(intent: Intent?): String {
        // A null intent and a missing extra both become an empty string here, so both cases reach
        // the default below.
        val className = intent?.getStringExtra("class_name") ?: ""

        return if (!TextUtils.isEmpty(className)) {
            className
        } else EnrollStatusFragment::class.java.name
    }

    companion object {
        /**
         * Passes the fragment class name, the optional arguments and the animation value straight
         * through, with this activity as the target class.
         */
        fun open(helper: ContextHelper, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
            AbsContainerActivity.open(helper, fragmentName, EnrollContainerActivity::class.java, args, activityAnim)
        }

        /**
         * Same as open, but also passes requestCode so the caller can match the result when this
         * activity finishes.
         */
        fun openForResult(helper: ContextHelper, requestCode: Int, fragmentName: String, args: Bundle? = null, activityAnim: Int) {
            AbsContainerActivity.openForResult(helper, requestCode, fragmentName, EnrollContainerActivity::class.java, args, activityAnim)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so all of the superclass's creation work falls
        // inside the trace.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        // Turned off after super.onCreate so the setting applies to the activity the superclass
        // has just set up.
        setSwipeBackEnable(false)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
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
        // The monitor is told about the start before the superclass runs. The end marker follows
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Unlike the other overrides, stop only records a notification and has no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
