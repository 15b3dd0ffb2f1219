/*
 * Base fragment that lets each subclass supply its layout through onBindView, as either a layout
 * resource id or a ready View. It also wraps each lifecycle callback in NBSFragmentSession or
 * NBSTraceEngine calls. onCreateView turns the onBindView result into a view, passes it through
 * setContentViewKt and returns whatever that gives back.
 */
package com.dorrorel.comp.self.media.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.core.AbsFragment

import nucleus5.presenter.Presenter

abstract class SelfMediaFragmentImpl<PresenterType : Presenter<*>> : AbsFragment<PresenterType>(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.comp.self.media.detail.SelfMediaFragmentImpl", container)
        val bindView = onBindView(savedInstanceState)
        // A Kotlin Int is taken as a layout resource. Inflating with attachToRoot set to false
        // uses container only for layout params and leaves attachment to the fragment manager.
        val view = if (bindView is Int) {
            inflater.inflate(bindView, container, false)
        } else if (bindView is View) {
            bindView
        } else {
            // The view-creation trace is closed before throwing, so its begin call is not left
            // open when onBindView returns null or an unsupported type.
            NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.comp.self.media.detail.SelfMediaFragmentImpl")
            throw RuntimeException("onBindView() should return layout id or view!")
        }

        val contentView = this.setContentViewKt(view)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.comp.self.media.detail.SelfMediaFragmentImpl")
        return contentView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Must return an Int layout id or a View. Any other value, null included, makes onCreateView
     * throw.
     */
    abstract fun onBindView(savedInstanceState: Bundle?): Any?

    override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate, so the base class's creation work falls inside the
        // span that closes right after it.
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)

    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this)
        super.onPause()
    }

    /**
     * Resume and start are wrapped with begin and end calls around super. Pause and the visibility
     * hint are only reported before super.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.comp.self.media.detail.SelfMediaFragmentImpl")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.comp.self.media.detail.SelfMediaFragmentImpl")

    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.comp.self.media.detail.SelfMediaFragmentImpl", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.comp.self.media.detail.SelfMediaFragmentImpl")

    }
}
