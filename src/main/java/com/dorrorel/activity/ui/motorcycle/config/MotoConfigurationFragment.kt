/*
 * Shows motorcycle configuration data in a view pager with a tab strip, and switches a multi-state
 * layout between empty, content and failure. On view creation the presenter gets the ids from the
 * arguments, then runs cache() and then load(). Both cached and loaded data go through
 * showConfigData. The first non-null data builds the adapter; later data is pushed into every page
 * that implements MotoConfigRefreshInterface. Lifecycle callbacks are wrapped in NBS session and
 * trace calls.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.MotoConfigData

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_moto_configuration.*

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(MotoConfigurationPresenter::class)
@NBSInstrumented
class MotoConfigurationFragment : BaseFragment<MotoConfigurationPresenter>(), MotoConfigInteractor {


    /**
     * Stays null until the first non-null data arrives. showConfigData uses that null check to
     * tell a first delivery from a refresh.
     */
    private var adapter: MotoConfigurationAdapter? = null

    /**
     * Null data only sets the empty state and leaves any existing adapter and pages as they are.
     * The first non-null data creates the adapter and binds the tab strip to the pager. Later data
     * updates each page in place rather than replacing the adapter. For example, with a count of
     * 3, pages 0, 1 and 2 each get updateConfigData, and the as? cast skips any page that lacks
     * the interface.
     */
    fun showConfigData(data: MotoConfigData?) {
        if (data != null) {
            if (adapter == null) {
                adapter = MotoConfigurationAdapter(this.childFragmentManager, data)
                moto_vp?.adapter = adapter
                moto_stl?.setViewPager(moto_vp)
            } else {
                val count = adapter?.count ?: 0
                for (i in 0 until count) {
                    (adapter?.getPage(i) as? MotoConfigRefreshInterface)?.updateConfigData(data)
                }
            }
            // The tab strip starts INVISIBLE in onViewCreated and is shown only once data exists.
            moto_stl?.visibility = View.VISIBLE
        }
        if (data == null) {
            moto_msv?.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            moto_msv?.setState(MultiStateLayout.STATE_CONTENT)
        }
    }

    /**
     * Cached data and loaded data share this path, so whichever arrives second refreshes the pages
     * built by the first.
     */
    override fun onCacheSuccess(data: MotoConfigData) {
      showConfigData(data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(MotoConfigurationFragment::class.java.name,
                "com.dorrorel.activity.ui.motorcycle.config.MotoConfigurationFragment",
                container)
        
        return setContentViewKt(R.layout.fragment_moto_configuration, inflater, container).apply {
          NBSFragmentSession.fragmentOnCreateViewEnd(MotoConfigurationFragment::class.java.name,
                "com.dorrorel.activity.ui.motorcycle.config.MotoConfigurationFragment")
        }
    }

    /**
     * Keeps any cached content on screen when loading fails, and switches to the failure state
     * only when the cache gave nothing. The snackbar is shown in both cases.
     */
    override fun onLoadFailure(message: String) {
        if (!presenter.isCacheSuccess()) {
            moto_msv?.setState(MultiStateLayout.STATE_FAILURE)
        }
        UIUtils.showFailSnackBar(moto_cl, message)
    }

    override fun onLoadSuccess(data: MotoConfigData) {
      // Sends loaded data through the same handling as cached data.
      onCacheSuccess(data)
    }

    /**
     * The home arrow closes the screen, and other items go to the superclass. Every path passes
     * through the exit hook before returning.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        val handled = when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return handled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Keeps two pages on each side of the current one alive.
        moto_vp.offscreenPageLimit = 2
        moto_stl.visibility = View.INVISIBLE
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        // Tapping the failure layout retries presenter.load().
        view.findViewById<View?>(com.dorrorel.data.R.id.layout_failure)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                presenter.load()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // The ids are set before cache() and load() run. Because cache() runs first, a cached
        // result can fill the screen and survive a later load failure (see onLoadFailure).
        presenter.run {
            setIds(arguments?.getLongArray(PARAM_IDS))
            cache()
            load()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the superclass work falls inside the trace.
        NBSTraceEngine.startTracingInFragment(MotoConfigurationFragment::class.java.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(MotoConfigurationFragment::class.java.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MotoConfigurationFragment::class.java.name, isVisible)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MotoConfigurationFragment::class.java.name,
                "com.dorrorel.activity.ui.motorcycle.config.MotoConfigurationFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(MotoConfigurationFragment::class.java.name,
                "com.dorrorel.activity.ui.motorcycle.config.MotoConfigurationFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MotoConfigurationFragment::class.java.name,
                "com.dorrorel.activity.ui.motorcycle.config.MotoConfigurationFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(MotoConfigurationFragment::class.java.name,
                "com.dorrorel.activity.ui.motorcycle.config.MotoConfigurationFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MotoConfigurationFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /**
         * 参数key，对比车型Id
         */
        private const val PARAM_IDS = "ids"

        /**
         * When ids is null, the bundle has no PARAM_IDS key, so onViewCreated passes null to
         * setIds. The bundle goes to MotoConfigResultActivity.open.
         */
        @JvmStatic
        fun open(helper: ContextHelper, ids: LongArray?) {
            val bundle = Bundle()
            if (ids != null) {
                bundle.putLongArray(PARAM_IDS, ids)
            }
            MotoConfigResultActivity.open(helper, bundle)
        }
    }
}
