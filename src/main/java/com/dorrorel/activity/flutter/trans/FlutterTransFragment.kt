/*
 * A fragment that exists only to redirect to a native page. Once its view is created, it reads
 * "pageName" and "arguments" from its arguments and forwards them to toNativePage. It then
 * finishes at once, whether or not a page was opened. Its presenter type is declared through
 * @RequiresPresenter. Each lifecycle method brackets its super call with fragment-session tracing
 * calls.
 */
package com.dorrorel.activity.flutter.trans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.flutter.toNativePage
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.comp.db.data.CarContrast

import nucleus5.factory.RequiresPresenter

/**
 * The nucleus5 presenter factory reads this annotation to decide which presenter to attach to the
 * fragment.
 */
@RequiresPresenter(FlutterTransPresenter::class)
class FlutterTransFragment : BaseFragment<FlutterTransPresenter>() , FlutterTransInteractor {


    /**
     * Using also lets the end-of-create-view trace run after inflation, while still returning the
     * inflated view unchanged.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.flutter.trans.FlutterTransFragment", container)
        return setContentViewKt(R.layout.fragment_flutter_trans_page, inflater, container).also {
            NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.flutter.trans.FlutterTransFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lookups yield null when there is no arguments Bundle or when the key is absent.
        val pageName = arguments?.get("pageName")
        val arguments = arguments?.get("arguments")
        // Without a pageName no navigation happens, but the fragment still finishes below.
        if (pageName != null){
            // The context must be attached, or !! throws. pageName must be a String, or the cast
            // throws. The arguments value may be null, but if it is present it has to be a Map,
            // and its keys and values are not checked by this unchecked cast.
            toNativePage(context!!, pageName as String, arguments as Map<String, Any>?)
        }
        // Finishing unconditionally means the page is shown only long enough to attempt a single
        // redirect.
        finish()
    }

    override fun onContrastListLoaded(data: MutableList<CarContrast>?) {
        TODO("Not yet implemented")
    }

    override fun onMotorPageLoaded(isExist: Boolean, count: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Fragment tracing starts before super.onCreate and ends after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    /**
     * The pause is reported before super.onPause, and nothing is recorded after it.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.flutter.trans.FlutterTransFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.flutter.trans.FlutterTransFragment")
    }

    /**
     * The session is registered as started before super.onStart, and the end marker runs after it.
     */
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.flutter.trans.FlutterTransFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.flutter.trans.FlutterTransFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
