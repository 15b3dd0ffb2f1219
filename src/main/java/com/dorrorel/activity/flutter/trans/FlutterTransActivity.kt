/*
 * A transparent container activity that hosts FlutterTransFragment, with no behaviour of its own
 * beyond choosing that fragment and its layout. Each lifecycle override wraps the matching super
 * call in performance-tracing calls: a begin marker before super and an end marker after it.
 * Callers use one of two open functions. One goes through FragmentContainerActivity.open with
 * TranslucentActivity as the host class. The other starts this activity directly, with the given
 * Bundle as its extras.
 */
package com.dorrorel.activity.flutter.trans

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.shortvideo.selectlabel.TranslucentActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * 透明页
 *
 */
class FlutterTransActivity : FragmentContainerActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Ignores the intent and always names FlutterTransFragment as the fragment to host.
     */
    override fun getClassName(intent: Intent): String {
        return FlutterTransFragment::class.java.name;
    }

    /**
     * Tracing starts before super.onCreate so that creation is timed, and the end marker runs only
     * after swipe-back has been turned off.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun getLayoutId() = R.layout.activity_flutter_transparent_fragment_container

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Restart, resume and start follow the same pattern: mark the begin, call super, then mark the
     * end.
     */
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

    /**
     * Stop is only reported before super, and there is no end marker after it.
     */
    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    companion object{
        @JvmStatic
        fun open(helper: ContextHelper, args: Bundle) {
            // Passes the fragment name and args to the base helper, with TranslucentActivity as
            // the activity class and the constant 4 passed as it stands.
            FragmentContainerActivity.open(helper, FlutterTransFragment::class.java.name, TranslucentActivity::class.java, args, 4)
        }

        @JvmStatic
        fun open(context: Context, args:Bundle){
            // The whole args Bundle is copied into the intent's extras, and the launch uses the
            // caller's context.
            val intent = Intent(context, FlutterTransActivity::class.java)
            intent.putExtras(args)
            context.startActivity(intent)
        }
    }
}
