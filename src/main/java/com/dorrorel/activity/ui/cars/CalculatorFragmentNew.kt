/*
 * Shows a car purchase calculator as three tabbed pages (full payment, loan, insurance), which are
 * filled once the presenter has loaded car data. onCreate reads the starting tab and registers
 * with EventBus; onViewCreated passes the scaled price and car name to the presenter, wires the
 * listeners and starts the load. The presenter answers through onCalculatorSuccess or
 * onCalculatorFailure: the first success builds the adapter and tabs, and later ones only
 * recalculate every page. The loaded response lives in a companion-object value that onDestroyView
 * clears.
 */
package com.dorrorel.activity.ui.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.cars.Interactor.CalculatorInterface
import com.dorrorel.activity.ui.cars.Interactor.CalculatorNewInteractor
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.activity.view.vp.NavAdapter
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.setSmartTabSelected
import com.dorrorel.data.entity.CalculatorResp
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager

import java.util.ArrayList

import nucleus5.factory.RequiresPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 计算器 NEW
 */
@NBSInstrumented
@RequiresPresenter(CalculatorNewPresenter::class)
class CalculatorFragmentNew : AbsFragment<CalculatorNewPresenter>(), CalculatorNewInteractor {
    /**
     * Null until the first successful load; whether it is null decides if onCalculatorSuccess
     * builds the pages or only recalculates them.
     */
    private var mAdapter: CalculatorAdapter? = null

    private val mNsvp: NoneSwipeViewPager by bindView(R.id.nSvp)
    private val mStl: SmartTabLayout by bindView(R.id.index_sliding_tabs)
    val mCl: CoordinatorLayout by bindView(R.id.cal_cl)
    private val mMsv: MultiStateLayout by bindView(com.dorrorel.holder.R.id.multi_state_view)
    private val mRlProgress: RelativeLayout by bindView(R.id.rl_progress_bar)
    private val mLayoutFailure: LinearLayout by bindView(com.dorrorel.data.R.id.layout_failure)
    private var initialPosition: Int = 0
    /**
     * Page the tab listener treats as the one being left; it starts at 0, not at initialPosition.
     */
    private var currentPosition: Int = 0
    private var mTabViewList: ArrayList<TextView>? = null
    @JvmField
    val titles = arrayOf("全款购车", "贷款购车", "车险计算")
    /**
     * Last requested car id and price, reused by both retry paths; mPrice holds the price already
     * multiplied by 10000.
     */
    private var mCarId: Long = 0
    private var mPrice: Double = 0.0

    /**
     * Field-less marker; posting one on the default EventBus makes upDateInsurance recalculate
     * every page on the main thread.
     */
    class CalculatorEvent

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDateInsurance(event: CalculatorEvent) {
        calculateAll()
    }

    /**
     * All pages share the same args bundle; position 0 is the full-payment page, 1 the loan page,
     * and any other position the insurance page.
     */
    class CalculatorAdapter(fm: FragmentManager, private val mTitles: Array<String>, var args: Bundle?) : NavAdapter(fm) {
        override fun getCount(): Int = mTitles.size

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> CalculatorSimpleFragmentNew.newInstance(args)
                1 -> CalculatorLoanFragmentNew.newInstance(args)
                else -> CalculatorCarInsuranceFragment.newInstance(args)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()

        val arguments = arguments
        if (arguments != null) {
            initialPosition = arguments.getInt("key_position", 0)
        }
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_calculator, inflater, container)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        mCalculatorResp = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setTitle(R.string.text_calculator_title)
        allowBack(true, R.drawable.ic_common_back_shadow_black)

        // The layout shrinks above the soft keyboard instead of being covered by it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // With three pages, a limit of 3 keeps every page's fragment alive while it is off screen.
        mNsvp.offscreenPageLimit = 3

        arguments?.let {
            // The price is scaled by 10000 before the presenter sees it, e.g. 12.5 becomes
            // 125000.0; an absent price gives 0.0.
            val price = it.getDouble("price", 0.0) * 10000
            val title = it.getString("name", "")
            presenter?.carName = title
            presenter?.setCarPrice(price)
        }

        mLayoutFailure.setOnClickListener {
            mMsv.state = MultiStateLayout.STATE_LOADING
            presenter.load(mCarId, mPrice)
        }

        mStl.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                setSmartTabSelected(mTabViewList, position, 18f, 16f)
                val count = mAdapter?.count ?: 0
                // The page being left cancels its price editing and the new page scrolls to the
                // top; a null adapter (count 0) skips both, as do pages that don't implement
                // CalculatorInterface.
                if (currentPosition in 0 until count) (mAdapter?.getPage(currentPosition) as? CalculatorInterface)?.let {
                    it.cancelEditPrice()
                }
                if (position in 0 until count) (mAdapter?.getPage(position) as? CalculatorInterface)?.let {
                    it.scrollToTop()
                }
                // This records the page that the next page change will treat as the one being
                // left.
                currentPosition = position
            }
        })
        if (arguments != null) {
            // Stored only when arguments exist; otherwise the load uses id 0 and price 0.0, and
            // retries do too.
            mCarId = arguments!!.getLong("car_id", 0)
            mPrice = arguments!!.getDouble("price", 0.0) * 10000
            loadCar(mCarId, mPrice)
        } else {
            loadCar(0, 0.0)
        }
    }

    /**
     * Unlike updateCarLoad, this stores neither value, so retries keep using mCarId and mPrice; a
     * null price is sent as 0.0.
     */
    fun loadCar(id: Long, price: Double?) {
        mMsv.state = MultiStateLayout.STATE_LOADING
        presenter.load(id, price ?: 0.0)
    }

    @OnClick(R.id.txt_reload)
    fun retry() {
        mMsv.state = MultiStateLayout.STATE_LOADING
        presenter.load(mCarId, mPrice)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.let { it.finish() }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A non-null response becomes the shared value, with price and carName overwritten by the
     * presenter's; null shows the empty state and leaves the shared value untouched.
     */
    override fun onCalculatorSuccess(response: CalculatorResp?) {
        hideProgress()
        if (response != null) {
            mCalculatorResp = response
            mCalculatorResp?.price = presenter.price
            mCalculatorResp?.carName = presenter.carName
            mMsv.state = MultiStateLayout.STATE_CONTENT

            // Only the first success creates the adapter, links the tabs and jumps to
            // initialPosition; later successes, such as after updateCarLoad, only recalculate.
            if (mAdapter == null) {
                mAdapter = CalculatorAdapter(childFragmentManager, titles, arguments)
                mNsvp.adapter = mAdapter

                mStl.setViewPager(mNsvp)
                mNsvp.currentItem = initialPosition

                mTabViewList = ArrayList()
                val childCount = mAdapter?.count ?: 0
                var tabTextView: TextView
                for (i in 0 until childCount) {
                    // Tabs that are not TextViews are skipped, so the list can be shorter than the
                    // page count.
                    tabTextView = mStl.getTabAt(i) as? TextView ?: continue
                    mTabViewList?.add(tabTextView)
                }
                // The selected tab text uses 18f and the other tabs use 16f, matching the page
                // listener.
                setSmartTabSelected(mTabViewList, initialPosition, 18f, 16f)
            } else {
                calculateAll()
            }
        } else {
            mMsv.state = MultiStateLayout.STATE_EMPTY
        }
    }

    override fun onCalculatorFailure() {
        hideProgress()
        mMsv.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error))
    }

    /**
     * Does nothing before the adapter exists; pages without CalculatorInterface are skipped.
     */
    private fun calculateAll() {
        mAdapter?.let {
            val count = it.count
            for (i in 0 until count) {
                val page = it.getPage(i)
                if (page is CalculatorInterface) {
                    page.calculate()
                }
            }
        }
    }

    /**
     * Hides the overlay that updateCarLoad shows; loadCar and retry use the multi-state loading
     * view instead.
     */
    fun hideProgress() {
        mRlProgress.visibility = View.GONE
    }

    /**
     * Keeps the new id and price for retries and shows only the progress overlay, leaving the
     * multi-state view and current pages as they are.
     */
    fun updateCarLoad(id: Long, price: Double?) {
        mCarId = id
        mPrice = price ?: 0.0
        mRlProgress.visibility = View.VISIBLE
        presenter.load(id, price ?: 0.0)
    }

    /**
     * Edits the shared response only when one is loaded; no page is recalculated.
     */
    fun updateCarName(name: String) {
        if (mCalculatorResp != null) {
            mCalculatorResp?.let {
                mCalculatorResp?.carName = name
            }
        }
    }

    /**
     * Same as updateCarName, for the price.
     */
    fun updateCarPrice(price: Double) {
        if (mCalculatorResp != null) {
            mCalculatorResp?.let {
                mCalculatorResp?.price = price
            }
        }
    }

    companion object {
        /**
         * One value for every instance, readable from other classes through mCalculatorResp; it is
         * set on each non-null success and cleared in onDestroyView.
         */
        private var calculatorResp: CalculatorResp? = null
        var mCalculatorResp: CalculatorResp?
            get() = calculatorResp
            set(value) {
                calculatorResp = value
            }

        /**
         * Passes no price, so onViewCreated gives the presenter 0.0.
         */
        fun open(helper: ContextHelper, carId: Long) {
            val args = Bundle()
            args.putLong("car_id", carId)
            FragmentContainerActivity.open(helper, CalculatorFragmentNew::class.java.name, args, 1)
        }

        /**
         * @param position 参数：0 = 全款购车， 1=贷款购车， 2=保险计算
         */
        fun open(helper: ContextHelper, fromType: Int, position: Int) {
            val args = Bundle()
            args.putInt("key_from_type", fromType)
            args.putInt("key_position", position)
            FragmentContainerActivity.open(helper, CalculatorFragmentNew::class.java.name, args, 1)
        }

        /**
         * The price is passed unscaled; onViewCreated multiplies it by 10000.
         */
        fun open(helper: ContextHelper, position: Int, carId: Long, price: Double, name: String) {
            val args = Bundle()
            args.putInt("key_position", position)
            args.putDouble("price", price)
            args.putString("name", name)
            args.putLong("car_id", carId)
            FragmentContainerActivity.open(helper, CalculatorFragmentNew::class.java.name, args, 1)
        }

        /**
         * Without "key_position", the calculator opens on the first tab.
         */
        fun open(helper: ContextHelper, carId: Long, price: Double, name: String) {
            val args = Bundle()
            args.putDouble("price", price)
            args.putString("name", name)
            args.putLong("car_id", carId)
            FragmentContainerActivity.open(helper, CalculatorFragmentNew::class.java.name, args, 1)
        }
    }
}
