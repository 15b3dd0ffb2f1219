/*
 * Hosts a tabbed pager of motorcycle configuration pages for the ids passed in the fragment
 * arguments. On view creation it hands the ids to the presenter, then requests cached data and
 * then a fresh load. Both results arrive at fillAdapter. The first record builds the adapter and
 * binds the tab strip, and later records are pushed into existing pages through
 * MotoConfigRefreshInterface, so a loaded record replaces a cached one without rebuilding the
 * pager. Load failures always show a snackbar, and show the failure state only when no cache was
 * shown.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.motorcycle.config.MotoConfigInteractor
import com.dorrorel.activity.ui.motorcycle.config.MotoConfigRefreshInterface
import com.dorrorel.activity.ui.motorcycle.config.MotoConfigResultActivity
import com.dorrorel.activity.ui.motorcycle.config.MotoConfigurationAdapter
import com.dorrorel.activity.ui.motorcycle.config.MotoConfigurationPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.MotoConfigData
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(MotoConfigurationPresenter::class)
class MotoConfigurationFragment : BaseFragment<MotoConfigurationPresenter>(), MotoConfigInteractor {
    /**
     * Stays null until the first record arrives. Whether it is null decides, in fillAdapter,
     * between building the pager and refreshing its pages.
     */
    private var mAdapter: MotoConfigurationAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            setContentViewKt(R.layout.fragment_moto_configuration, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        val vp = view.findViewById<ViewPager>(R.id.moto_vp)
        // Keeps up to two pages on each side of the current one alive instead of the default one.
        vp.offscreenPageLimit = 2

        val stl = view.findViewById<SmartTabLayout>(R.id.moto_stl)
        // Tabs stay hidden until fillAdapter has data to bind them to. INVISIBLE keeps their space
        // in the layout.
        stl.visibility = View.INVISIBLE

        allowBack(true, R.drawable.ic_common_back_shadow_black)

        // Tapping the failure view retries the network load only and does not re-read the cache.
        view.findViewById<View>(com.dorrorel.data.R.id.layout_failure)
                ?.setOnClickListener { presenter.load() }

        // The value is null when open was called without ids, and the presenter receives that null
        // as is.
        presenter.setIds(arguments?.getLongArray("ids"))

        // Cache runs before load so stored data can appear first. isCacheSuccess later decides
        // whether a load failure may cover the screen with the failure state.
        presenter.cache()
        presenter.load()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the screen through finish and consumes the event. Any other item falls
            // through to the superclass.
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onCacheSuccess(data: MotoConfigData) = fillAdapter(data)

    /**
     * Network results take the same path as cached ones, so whichever arrives second refreshes the
     * pages built by the first.
     */
    override fun onLoadSuccess(data: MotoConfigData) = onCacheSuccess(data)

    override fun onLoadFailure(message: String) {
        // When the cache succeeded, its content stays visible and only the snackbar reports the
        // error.
        if (!presenter.isCacheSuccess()) {
            view!!.findViewById<MultiStateLayout>(R.id.moto_msv)?.state = MultiStateLayout.STATE_FAILURE
        }
        UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.moto_cl), message)
    }

    /**
     * Example: a cached record A builds the adapter, shows the tabs and sets the content state. A
     * loaded record B then reaches every page from 0 until count that implements
     * MotoConfigRefreshInterface, and other pages are skipped by the as? cast. A null record sets
     * the empty state and leaves the adapter untouched.
     */
    private fun fillAdapter(data: MotoConfigData?) {
        data?.let {
            when {
                mAdapter == null -> {
                    mAdapter = MotoConfigurationAdapter(childFragmentManager, data)
                    view!!.findViewById<ViewPager>(R.id.moto_vp)?.adapter = mAdapter
                    view!!.findViewById<SmartTabLayout>(R.id.moto_stl)?.setViewPager(view!!.findViewById<ViewPager>(R.id.moto_vp))
                }
                else -> (0 until (mAdapter?.count ?: 0)).forEach { ((mAdapter?.getPage(it) as? MotoConfigRefreshInterface)?.updateConfigData(data)) }
            }
            view!!.findViewById<SmartTabLayout>(R.id.moto_stl)?.visibility = View.VISIBLE
        }
        when (data) {
            null -> view!!.findViewById<MultiStateLayout>(R.id.moto_msv)?.state = MultiStateLayout.STATE_EMPTY
            else -> view!!.findViewById<MultiStateLayout>(R.id.moto_msv)?.state = MultiStateLayout.STATE_CONTENT
        }
    }

    companion object {
        /**
         * Adds the "ids" entry only when ids is non-null, so the receiving screen sees no entry at
         * all rather than a null array.
         */
        @JvmStatic
        fun open(helper: ContextHelper, ids: LongArray?) = MotoConfigResultActivity.open(helper, Bundle()
                .apply { ids?.let { putLongArray("ids", it) } })
    }
}
