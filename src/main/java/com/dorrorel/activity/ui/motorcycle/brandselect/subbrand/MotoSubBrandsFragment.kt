/*
 * Shows one brand's sub-brands in a slide-in screen, split into an on-sale tab and a not-on-sale
 * tab, with a layout that switches between progress, content and failure views. The arguments
 * written by open() go to the presenter in onCreate, which runs before onCreateView and
 * onViewCreated read sub and brandName back from it. Loading starts when the drawer opens: the
 * progress view shows, the presenter loads cached data and then refreshes, and each success lands
 * in onCacheSuccess, which rebuilds the tabs and binds them to the pager. A failed refresh shows
 * the failure view only if no cached load has succeeded, and tapping that view retries the network
 * load.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect.subbrand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.SlideActivity
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.NoneSwipeViewPager
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.internal.DrawerHelper
import com.dorrorel.data.entity.CarBrandsTab
import com.dorrorel.data.entity.CarSubBrand
import com.dorrorel.data.entity.CarSubBrands
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import kotlin.jvm.JvmStatic

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(MotoSubBrandsPresenter::class)
class MotoSubBrandsFragment : BaseFragment<MotoSubBrandsPresenter>(), MotoSubBrandsInteractor, DrawerHelper {

    /**
     * The three key values must match the literal strings open() writes into the bundle, and
     * onCreate reads the "sub" flag by its literal name.
     */
    private val KEY_CHOSEN_BRAND_ID = "brand_id"

    private val KEY_CHOSEN_BRAND_NAME = "brand_name"

    private val KEY_CHOSEN_IDS = "chosen_ids"


    private var mAdapter: MotoBrandsSeriesPagerAdapter? = null

    /**
     * Holds the index of the last clicked tab, but only when that tab's page implements
     * TabSelectListener.
     */
    private var mCurrentPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // With no arguments the presenter keeps its defaults: brand id 0, an empty name and sub
        // false.
        val arguments = arguments
        if (arguments != null) {
            // A bundle without a brand name throws here, so open() always supplies one.
            presenter.setIntentData(arguments.getInt(KEY_CHOSEN_BRAND_ID), arguments.getString(KEY_CHOSEN_BRAND_NAME)
                ?: throw NullPointerException(), arguments.getBoolean("sub"))
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.activity.ui.motorcycle.brandselect.subbrand.MotoSubBrandsFragment", container)
        val viewRoot = setContentView(R.layout.fragment_car_brands_hot, inflater, container)
        setup()
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.dorrorel.activity.ui.motorcycle.brandselect.subbrand.MotoSubBrandsFragment")
        return viewRoot
    }

    /**
     * The close button is shown according to the sub flag, so this must run after onCreate has
     * passed the flag to the presenter.
     */
    private fun setup() {
        allowBack(true, ThemeUtil.getResourcesId(requireContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector))
        allowClose(presenter.sub, object : AbsFragment.OnCloseClickListener {
            override fun onClose() {
                (activity as? SlideActivity)?.closeAll()
            }
        })
    }

    /**
     * The home item closes only this slide and consumes the event. Every other item goes to the
     * superclass, and its result is returned after tracing ends.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        if (item.itemId == android.R.id.home) {
            (activity as? SlideActivity)?.close()
            NBSActionInstrumentation.onOptionsItemSelectedExit()
            return true

        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return onOptionsItemSelected
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(presenter.brandName)
        val msv = requireView().findViewById<MultiStateLayout>(R.id.msv)
        // Tapping the failure view reloads from the network only, skipping the cache step.
        msv.failureView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v, this)
                refreshLoad()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    private fun refreshLoad() {
        val msv = requireView().findViewById<MultiStateLayout>(R.id.msv)
        msv.setState(STATE_PROGRESS)
        presenter.load()
    }

    /**
     * A null result leaves the layout in its current state, such as progress. Non-null data always
     * yields the two tabs in the same order, on sale first.
     */
    override fun onCacheSuccess(data: CarSubBrands?) {
        data?.apply {
            val tabs = ArrayList<CarBrandsTab>()

            val onSaleTab = CarBrandsTab()
            // The count in the label is series, not sub-brands. For example, sub-brands with 3, 2
            // and null series give 5.
            onSaleTab.name = getString(R.string.text_on_sale_mask, if (onSale != null) calculateSize(onSale) else 0)
            onSaleTab.carBrandInfo = carBrandInfo
            onSaleTab.subBrands = onSale
            tabs.add(onSaleTab)

            val notOnSaleTab = CarBrandsTab()
            notOnSaleTab.name = getString(R.string.text_not_on_sale_mask, if (notOnSale != null) calculateSize(notOnSale) else 0)
            notOnSaleTab.carBrandInfo = carBrandInfo
            notOnSaleTab.subBrands = notOnSale
            tabs.add(notOnSaleTab)

            adaptVp(tabs)
            val msv = requireView().findViewById<MultiStateLayout>(R.id.msv)
            msv.setState(STATE_CONTENT)
        }
    }

    /**
     * The first call creates the adapter and attaches it to the pager. Later calls, such as the
     * refresh after a cached load, only push new tabs into the existing adapter.
     */
    private fun adaptVp(tabs: ArrayList<CarBrandsTab>) {
        if (mAdapter == null) {
            mAdapter = MotoBrandsSeriesPagerAdapter(childFragmentManager, tabs)
            // The brand id, name and chosen ids are passed only when the adapter is created, so
            // updates keep the values given then.
            mAdapter!!.setBrandInfo(presenter.brandId, presenter.brandName, arguments?.getLongArray(KEY_CHOSEN_IDS))
            val nsvp = requireView().findViewById<NoneSwipeViewPager>(R.id.nsvp)
            nsvp.adapter = mAdapter
        } else {
            mAdapter!!.update(tabs)
        }
        // The tab strip is rebound on every call so its tabs follow the latest adapter contents.
        val stl = requireView().findViewById<SmartTabLayout>(R.id.stl)
        stl.setViewPager(requireView().findViewById<NoneSwipeViewPager>(R.id.nsvp))
        stl.setOnTabClickListener(object : SmartTabLayout.OnTabClickListener {
            override fun onTabClicked(position: Int) {
                val page = mAdapter?.getPage(position)
                if (page is TabSelectListener) {
                    page.onTabSelected()
                    mCurrentPosition = position
                }
            }

        })
    }

    /**
     * A refreshed result takes the same path as cached data, so it replaces the tabs built from
     * the cache.
     */
    override fun onRefreshSuccess(data: CarSubBrands?) {
        onCacheSuccess(data)
    }

    /**
     * Once a cached load has succeeded, refresh failures are ignored and the cached tabs stay
     * visible.
     */
    override fun onRefreshFailure(error: String?) {
        if (!presenter.isCacheSuccess) {
            val msv = requireView().findViewById<MultiStateLayout>(R.id.msv)
            msv.setState(STATE_FAILURE)
            UIUtils.showFailSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), error)
        }
    }

    /**
     * Adds up the series sizes over all sub-brands and skips any with a null series. A null list
     * gives 0.
     */
    private fun calculateSize(onSale: List<CarSubBrand>?): Int {
        var size = 0
        onSale?.apply {
            for (subBrand in this) {
                if (subBrand.series != null)
                    size += subBrand.series!!.size
            }
        }
        return size
    }

    /**
     * Opening the drawer starts the full sequence: the cache load, followed by a network refresh
     * whether the cache load succeeds or fails.
     */
    override fun onDrawerOpened() {
        val msv = requireView().findViewById<MultiStateLayout>(R.id.msv)
        msv.setState(STATE_PROGRESS)
        presenter.loadCache()
    }

    companion object {

        // MultiStateLayout states
        private const val STATE_CONTENT = 0
        private const val STATE_PROGRESS = 1
        private const val STATE_FAILURE = 2

        /**
         * Opens this fragment in a SlideActivity. The chosen ids are put in the bundle only when
         * they are non-null.
         */
        @JvmStatic
        fun open(helper: ContextHelper, brandId: Int, name: String, sub: Boolean, chosenIds: LongArray?) {
            val bundle = Bundle()
            bundle.putInt("brand_id", brandId)
            bundle.putString("brand_name", name)
            bundle.putBoolean("sub", sub)
            chosenIds?.apply {
                bundle.putLongArray("chosen_ids", this)
            }
            SlideActivity.open(helper, MotoSubBrandsFragment::class.java.name, bundle)
        }
    }

    /**
     * The lifecycle overrides below only wrap the superclass calls with tracing calls.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.activity.ui.motorcycle.brandselect.subbrand.MotoSubBrandsFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.activity.ui.motorcycle.brandselect.subbrand.MotoSubBrandsFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.activity.ui.motorcycle.brandselect.subbrand.MotoSubBrandsFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.activity.ui.motorcycle.brandselect.subbrand.MotoSubBrandsFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
