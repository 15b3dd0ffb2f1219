/*
 * Shows the videos of one car series as pages in a ViewPager with a tab strip, titled with the
 * series name. The companion `open` packs the series id and name into a Bundle and launches the
 * fragment inside FragmentContainerActivity. `onCreate` reads them back, and `onViewCreated` hands
 * the id to the pager adapter. Each lifecycle and menu callback is wrapped by NBS instrumentation
 * calls placed before and after the `super` call.
 */
package com.dorrorel.activity.ui.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.cars.adapter.CarSeriesVideoVpAdapter
import com.dorrorel.comp.navigator.ContextHelper

import kotlinx.android.synthetic.main.fragment_car_series_video.*

import nucleus5.presenter.Presenter

@NBSInstrumented
class CarSeriesVideoFragment : BaseFragment<Presenter<*>>() {


    /**
     * Must equal the literal key written in `open`, or `seriesId` falls back to 0.
     */
    private val keyId = "key_id"
    /**
     * Must equal the literal key written in `open`, or `name` falls back to an empty title.
     */
    private val keyName = "key_name"

    private var seriesId = 0L
    private var name: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before `super.onCreate` and ends after the arguments are read, so the
        // trace covers both.
        NBSTraceEngine.startTracingInFragment(javaClass.name);
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Yields an empty string when there are no arguments or the key is absent.
        name = arguments?.getString(keyName, "") ?: ""
        // Yields 0 when there are no arguments or the key is absent.
        seriesId = arguments?.getLong(keyId, 0) ?: 0
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.ui.cars.CarSeriesVideoFragment",container);
        val view = setContentView(R.layout.fragment_car_series_video, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.ui.cars.CarSeriesVideoFragment");
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        // The toolbar home arrow finishes the whole hosting activity, not just this fragment.
        if (android.R.id.home == item.itemId) {
            activity?.finish()
            // The exit hook runs before every return, so each enter call is paired with one exit
            // call.
            NBSActionInstrumentation.onOptionsItemSelectedExit()
            return true
        }
        val selected = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return selected
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(name)
        allowBack(true, R.drawable.ic_common_back_shadow_black)

        // The adapter uses `childFragmentManager`, so the page fragments are nested in this one;
        // `seriesId` is passed to the adapter.
        vp_series?.adapter =
            CarSeriesVideoVpAdapter(
                childFragmentManager,
                seriesId
            )

        // The tab strip is linked only after the pager has its adapter.
        stl?.setViewPager(vp_series)
    }


    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The final argument `1` is passed to `FragmentContainerActivity.open` unchanged.
         */
        fun open(helper: ContextHelper, id: Long, name: String) {
            val args = Bundle()
            args.putLong("key_id", id)
            args.putString("key_name", name)
            FragmentContainerActivity.open(
                helper, CarSeriesVideoFragment::class.java.name, args, 1
            )
        }
    }
    /**
     * Instrumented fragment callback with auto generate
     */
    override fun onStart() {
        NBSFragmentSession.getInstance()
            .fragmentSessionStarted(javaClass.name, "com.dorrorel.activity.ui.cars.CarSeriesVideoFragment");
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name, "com.dorrorel.activity.ui.cars.CarSeriesVideoFragment");
    }

    override fun setUserVisibleHint(visibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(visibleToUser, javaClass.name);
        super.setUserVisibleHint(visibleToUser);
    }

    override fun onPause() {
        // Reports the pause together with whether the fragment is currently visible.
        NBSFragmentSession.getInstance()
            .fragmentSessionPause(javaClass.name, isVisible);
        super.onPause();
    }

    override fun onResume() {
        // The resume hooks bracket `super.onResume` in the same way as the `onStart` hooks.
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name, "com.dorrorel.activity.ui.cars.CarSeriesVideoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name, "com.dorrorel.activity.ui.cars.CarSeriesVideoFragment");
    }

}
