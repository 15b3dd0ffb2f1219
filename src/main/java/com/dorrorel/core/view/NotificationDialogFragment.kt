/*
 * Full-screen dialog that asks the user to open this app's system details settings page, shown
 * through notificationDialogShow. Tapping the backdrop, the close icon or the open text dismisses
 * it, and only the open text then launches the settings screen for this package. Every lifecycle
 * callback and click handler is bracketed by NBS tracing and session calls, paired begin and end
 * around the super call or the handler's work.
 */
package com.dorrorel.core.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.basic.ui.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.core.AbsDialogFragment

class NotificationDialogFragment : AbsDialogFragment() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    private val mTvOpen by bindView<TextView>(R.id.tv_open)
    private val mRlParent by bindView<RelativeLayout>(R.id.rl_parent)
    private val mClose by bindView<ImageView>(R.id.ic_close)
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.core.view.NotificationDialogFragment", this)
        super.onStart()
        // Called after super.onStart, when the dialog has been created and shown; the safe call
        // skips it if there is no dialog.
        dialog?.setCanceledOnTouchOutside(true)
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.core.view.NotificationDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it sits in onCreate; the style
        // resource decides the full-screen look.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.core.view.NotificationDialogFragment", container)
        val inflate = inflater.inflate(R.layout.fragment_notification_dialog, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.core.view.NotificationDialogFragment")
        return inflate
    }

    companion object {
        fun notificationDialogShow(fragmentManager: FragmentManager) {
            // Each call builds a new fragment, so calling twice stacks two dialogs.
            NotificationDialogFragment().show(fragmentManager,"")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap anywhere on the root layout closes the dialog.
        mRlParent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                dismiss()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        mClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                dismiss()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        mTvOpen.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                // Dismisses first, then starts the settings activity in a new task with this
                // package's URI so the system opens its app-details page.
                dismiss()
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", activity!!.packageName, null)
                startActivity(intent)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    override fun dismiss() {
        // If a normal dismiss throws, such as after the host has saved its state, it falls back to
        // dismissAllowingStateLoss so the dialog still closes.
        try { super.dismiss() } catch (e: Exception) { dismissAllowingStateLoss();e.printStackTrace() }
    }


    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.core.view.NotificationDialogFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.core.view.NotificationDialogFragment")
    }

    /**
     * Reports visibility changes to the session before passing them on.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }



}
