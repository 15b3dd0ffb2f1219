/*
 * Shows a full-screen dialog that the user cannot dismiss, with one text line saying data is being
 * verified, and wraps each lifecycle step in NBS tracing calls. onCreate sets the style,
 * onCreateView inflates the layout, and onViewCreated then fills in the text, so the view exists
 * before initView runs. showProgressDialog is the entry point.
 */
package com.dorrorel.activity.ui.discovery.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R

/**
 * DESCRIPTION:显示正在校验数据Dialog
 */
class PostActivityProgressDialog : DialogFragment() {

	@JvmField
	var _nbs_trace: NBSTraceUnit? = null

    /**
     * Called when the fragment is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the full-screen style to
        // apply.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initView()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.discovery.view.PostActivityProgressDialog", container)
		// If container is null, the inflated layout itself is returned. If it is not null, the
		// layout is attached to it and the container is returned.
		val inflate = inflater.inflate(R.layout.fragment_progress_dialog, container)
		NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.discovery.view.PostActivityProgressDialog")
		return inflate
	}

	fun initView() {
		// With cancel disabled, the back press and outside touches do not dismiss the dialog, so
		// the caller must dismiss it once verification ends.
		isCancelable = false
		val tvProgress = requireView().findViewById<TextView>(R.id.tv_progress)
		tvProgress.text = "校验数据中"
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	override fun onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
		super.onPause()
	}

	override fun onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.discovery.view.PostActivityProgressDialog")
		super.onResume()
		NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.discovery.view.PostActivityProgressDialog")
	}

	override fun onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.discovery.view.PostActivityProgressDialog", this)
		super.onStart()
		NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.discovery.view.PostActivityProgressDialog")
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
		super.setUserVisibleHint(isVisibleToUser)
	}
}

fun showProgressDialog(fragmentManager: FragmentManager, tag: String?) {
	// Each call creates and shows a new instance. The tag is what FragmentManager later uses to
	// find it.
	PostActivityProgressDialog().show(fragmentManager, tag)
}
