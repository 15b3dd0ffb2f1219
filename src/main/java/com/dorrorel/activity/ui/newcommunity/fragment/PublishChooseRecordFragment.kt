/*
 * Shows a fixed layout, fragment_publish_choose_record, and has no logic of its own. newInstance
 * hands it an empty argument Bundle, and onCreateView inflates the layout and passes it through
 * setContentViewKt. Every other override only wraps the superclass call in NBS trace calls.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.core.AbsFragment
import nucleus5.presenter.Presenter

class PublishChooseRecordFragment : AbsFragment<Presenter<Any>>() {


    companion object {
        /**
         * The arguments Bundle is empty, and nothing in this class reads it.
         */
        @JvmStatic
        fun newInstance(): PublishChooseRecordFragment {
            val args = Bundle()
            val fragment = PublishChooseRecordFragment()
            fragment.setArguments(args)
            return fragment
        }
    }


    /**
     * Inflates with attachToRoot false, so the fragment manager, not the inflater, adds the
     * returned view to its container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseRecordFragment", container)
        val view = setContentViewKt(inflater.inflate(R.layout.fragment_publish_choose_record,container,false))
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseRecordFragment")
        return view
    }

    // performance monitoring hooks
    override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate and the end marker follows it, so the measured span
        // covers the superclass setup.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseRecordFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseRecordFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseRecordFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,
            "com.dorrorel.activity.ui.newcommunity.fragment.PublishChooseRecordFragment")
    }

    /**
     * Only reports the visibility change to the trace session; unlike the photograph page, nothing
     * is rebuilt when the page becomes visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }


}
