/*
 * Media preview screen that hosts its content through FragmentContainerActivity and is opened for
 * a result. Each overridden lifecycle and key callback reports to the NBS agent. Begin markers are
 * sent before the superclass call and end markers after it, so each measured span covers the
 * superclass work.
 */
package com.dorrorel.activity.ui.shortvideo.media.preview

import android.os.Bundle
import android.view.KeyEvent
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@NBSInstrumented
class MediaPreviewActivity : FragmentContainerActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    companion object {
        /**
         * Passes all arguments unchanged to openForResult, so the caller gets its result back
         * under the same requestCode.
         */
        fun openPreview(helper: ContextHelper, requestCode: Int, className: String, args: Bundle, anim: Int) {
            FragmentContainerActivity.openForResult(helper, requestCode, className, args, anim)
        }
    }

    override fun onCreate(bundle: android.os.Bundle?) {
        // Tracing starts before super.onCreate, so the superclass setup falls inside the trace.
        NBSTraceEngine.startTracing(MediaPreviewActivity::class.java.name)
        super@MediaPreviewActivity.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MediaPreviewActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MediaPreviewActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MediaPreviewActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // The start is reported to the state monitor before super.onStart runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(MediaPreviewActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Only the stop is reported here; no end marker follows super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(MediaPreviewActivity::class.java.name)
        super.onStop()
    }


}
