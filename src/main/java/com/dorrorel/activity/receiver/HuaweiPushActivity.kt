/*
 * Handles a tapped push notification: onCreate reads a JSON payload from the launching intent's
 * data URI, or else from the JMessageExtra extra, and shows its n_extras text in a bare TextView.
 * When the app is already booted, that text is broadcast to XcarJPushReceiver as a
 * notification-opened event; otherwise the app is restarted through EntryActivity with the same
 * text. The activity then finishes itself. Each lifecycle override wraps its super call with NBS
 * instrumentation calls.
 */
package com.dorrorel.activity.receiver

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.TextView
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.ui.base.BaseActivity
import com.dorrorel.activity.ui.navigation.EntryActivity
import com.dorrorel.activity.ui.navigation.NavigationActivity
import nucleus5.presenter.Presenter
import org.json.JSONObject

/**
 * 华为Push
 */
open class HuaweiPushActivity : BaseActivity<Presenter<*>>() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    private var mTextView: TextView? = null
    private val tag = "push"

    /**
     * JSON keys read from the push payload; KEY_EXTRAS carries the text that is shown and
     * forwarded.
     */
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the whole creation, handleOpenClick included,
        // falls inside the trace that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        mTextView = TextView(this)
        setContentView(mTextView)
        handleOpenClick()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun handleOpenClick() {
        log("handleOpenClick begin")
        var data: String? = null
        val intent = intent
        if (intent.data != null) {
            data = intent.data!!.toString()
        }
        // Extras are consulted only when the data URI is absent or empty, so a non-empty URI
        // always wins.
        if (TextUtils.isEmpty(data)) {
            if (intent.extras != null) {
                data = intent.extras!!.getString("JMessageExtra")
            }
        }
        // Only an empty string finishes here; null goes on to the parsing step.
        if (data != null && data.isEmpty()) {
            finish()
            return
        }
        log("jsonStr= $data")
        try {
            // A parse error jumps to the empty catch, skipping both the dispatch and finish().
            val jsonObject = JSONObject(data)
            val msgId = jsonObject.optString(KEY_MSGID)
            val whichPushSDK = jsonObject.optInt(KEY_WHICH_PUSH_SDK)
            val title = jsonObject.optString(KEY_TITLE)
            val content = jsonObject.optString(KEY_CONTENT)
            val extraStr = jsonObject.optString(KEY_EXTRAS)

            mTextView?.text = extraStr

            // optString returns an empty string for a missing key, so a payload without n_extras
            // dispatches nothing but still finishes.
            if (extraStr.isNotEmpty()) {
                if (NavigationActivity.isBooted) { // 需要判断app是否启动，未启动则先启动app，然后再发广播
                    log("app is live")
                    // The explicit intent targets XcarJPushReceiver, carrying the text under
                    // cn.jpush.android.EXTRA with the JPush NOTIFICATION_OPENED action.
                    val intentBroadcast = Intent(context, XcarJPushReceiver::class.java)
                    val bundle = Bundle()
                    bundle.putString("cn.jpush.android.EXTRA", extraStr)
                    intentBroadcast.putExtras(bundle)
                    intentBroadcast.action = "cn.jpush.android.intent.NOTIFICATION_OPENED"
                    sendBroadcast(intentBroadcast)
                } else {
                    log("reboot app first")
                    // EntryActivity gets the text under the same key the broadcast uses.
                    val intentRestart = Intent(context, EntryActivity::class.java)
                    intentRestart.putExtra("cn.jpush.android.EXTRA", extraStr)
                    startActivity(intentRestart, 3)
                }
            }

            // Reached after any successful parse, whether or not extras were present.
            finish()
        } catch (e: Exception) {
        }

    }

    /**
     * Maps the payload's rom_type code to a push channel name; for example 2 gives huawei, while 5
     * or any other unlisted code falls back to jpush, as 0 does.
     */
    private fun getPushSDKName(whichPushSDK: Int): String {
        var pushSDKName: String
        // 0是极光，1是小米，2是华为，3是魅族，4是oppo，8是fcm
        when (whichPushSDK) {
            0 -> pushSDKName = "jpush"
            1 -> pushSDKName = "xiaomi"
            2 -> pushSDKName = "huawei"
            3 -> pushSDKName = "meizu"
            4 -> pushSDKName = "oppo"
            8 -> pushSDKName = "fcm"
            else -> pushSDKName = "jpush"
        }
        return pushSDKName
    }

    private fun handleXiaoMiPush() {
    }

    /**
     * Every log call in this class ends here, and the empty body produces no output.
     */
    protected fun log(message: String) {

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


    /**
     * onStart and onStop report to NBSApplicationStateMonitor before calling super; only onStart
     * adds an end call afterwards.
     */
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

}
