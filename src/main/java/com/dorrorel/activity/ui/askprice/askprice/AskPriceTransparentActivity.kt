/*
 * Hosts AskPricePopFragment in a container activity that uses the layout
 * activity_transparent_fragment_container. buildArguments turns parameters carried by a navigation
 * intent into the fragment's Bundle, while the companion helpers open the activity directly with a
 * Bundle the caller builds. The lifecycle overrides wrap each superclass call with NBS tracing
 * calls, one placed before it and one after it. Swipe-back is turned off once the activity is
 * created.
 */
package com.dorrorel.activity.ui.askprice.askprice

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil
import com.dorrorel.comp.navigator.ContextHelper

class AskPriceTransparentActivity : FragmentContainerActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun buildArguments(intent: Intent): Bundle {
        // When the intent carries navigation parameters, they are parsed from their string form
        // and only the id is copied; otherwise the superclass builds the arguments.
        val params = NavigationUtil.getParams(intent)
        if (params != null) {
            val parser = JsParamsParser(
                params.toString()
            )
            // Reuses the intent's extras so any other extras still reach the fragment, creating a
            // new Bundle only when there are none.
            var bundle: Bundle? = intent.extras
            if (bundle == null) {
                bundle = Bundle()
            }

            // The bundle key is "Id" with a capital I, while the parsed field is "id"; type is
            // always 1 on this path.
            bundle.putInt("Id", parser.getInt("id"))
            bundle.putInt("type", 1)
            return bundle
        }
        return super.buildArguments(intent)
    }

    override fun getClassName(intent: Intent): String {
        // Returns the same fragment whatever the intent contains.
        return AskPricePopFragment::class.java.name
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transparent_fragment_container
    }


    /**
     * Tracing starts before super.onCreate and ends after it, so the traced span covers the whole
     * superclass setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //////Instrumented with Tingyun Agent SDK(Auto instrument codes)/////
        NBSTraceEngine.startTracing(javaClass.getName())
        //////Instrumented with Tingyun Agent SDK(Auto instrument codes)/////
        super.onCreate(savedInstanceState)
        // Swipe-back is disabled only after the superclass has finished its setup.
        setSwipeBackEnable(false)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    companion object {

        @JvmStatic
        fun openAskPricePop(helper: ContextHelper, args: Bundle) {
            FragmentContainerActivity.open(
                helper, AskPricePopFragment::class.java.name,
                AskPriceTransparentActivity::class.java, args,
                4
            )
        }

        /**
         * Unlike openAskPricePop, the caller chooses the fragment class name and gets a result
         * back under requestCode.
         */
        fun openForResult(
            helper: ContextHelper, className: String,
            requestCode: Int, bundle: Bundle, anim: Int = 4
        ) {
            FragmentContainerActivity.openForResult(
                helper, requestCode, className,
                AskPriceTransparentActivity::class.java,
                bundle, anim
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    //////Instrumented with Tingyun Agent SDK(Auto instrument codes)/////
    override fun onRestart() {
        // Each begin and end pair brackets a single superclass call, so only that step is timed.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }


    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.getName())
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }


    override fun onStart() {
        // Start and stop are reported to the application state monitor before the superclass call
        // runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.getName())
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }


    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.getName())
        super.onStop()
    }
    //////Instrumented with Tingyun Agent SDK(Auto instrument codes)/////

}
