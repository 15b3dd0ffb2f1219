/*
 * Shows a three-tab car price calculator (full payment, loan, insurance) inside a container
 * activity, loading calculator data through the presenter before the pager is built. The open
 * overloads put a car id, price, name, start tab or source type into the arguments. onCreate reads
 * the start tab. onViewCreated gives the name and the price (times 10000) to the presenter and
 * starts the load. onCalculatorSuccess keeps the response in a companion field and builds the
 * adapter once; later loads and posted CalculatorEvents make every page recalculate instead.
 */
@file:JvmName("CalculatorFragmentNewKt")

package com.dorrorel.activity.ui.newcar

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
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.cars.CalculatorNewPresenter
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CalculatorNewPresenter::class)
class CalculatorFragmentNew : AbsFragment<CalculatorNewPresenter>(), CalculatorNewInteractor {

    companion object {
        /**
         * Shared through the companion: set on each non-null success, edited by updateCarName and
         * updateCarPrice, and nulled in onDestroyView, so it is null before the first successful
         * load.
         */
        var mCalculatorResp: CalculatorResp? = null

        /**
         * Opens with only a car id, so onViewCreated reads a price of 0.0 and an empty name.
         */
        fun open(helper: ContextHelper, carId: Long) {
            val bundle = Bundle()
            bundle.putLong(KEY_CAR_ID, carId)
            FragmentContainerActivity.open(helper, CalculatorFragmentNew::class.java.name, bundle, 1)
        }

        /**
         * Opens without a car id, so the first load uses id 0 and price 0.0; KEY_FROM_TYPE is not
         * read here but reaches every page through the adapter's args.
         */
        fun open(helper: ContextHelper, fromType: Int, position: Int) {
            val bundle = Bundle()
            bundle.putInt(KEY_FROM_TYPE, fromType)
            bundle.putInt(KEY_POSITION_INDEX, position)
            FragmentContainerActivity.open(helper, CalculatorFragmentNew::class.java.name, bundle, 1)
        }

        /**
         * The price is multiplied by 10000 when read, so 12.5 becomes 125000.0.
         */
        fun open(helper: ContextHelper, position: Int, carId: Long, price: Double, name: String) {
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION_INDEX, position)
            bundle.putDouble(KEY_PRICE, price)
            bundle.putString(KEY_NAME, name)
            bundle.putLong(KEY_CAR_ID, carId)
            FragmentContainerActivity.open(helper, CalculatorFragmentNew::class.java.name, bundle, 1)
        }

        fun open(helper: ContextHelper, carId: Long, price: Double, name: String) {
            val bundle = Bundle()
            bundle.putDouble(KEY_PRICE, price)
            bundle.putString(KEY_NAME, name)
            bundle.putLong(KEY_CAR_ID, carId)
            FragmentContainerActivity.open(helper, CalculatorFragmentNew::class.java.name, bundle, 1)
        }
    }

    /**
     * Their count sets getCount, so the pager has three pages, in the order that
     * CalculatorAdapter.getItem maps.
     */
    private val titles = arrayOf("全款购车", "贷款购车", "车险计算")
    private val mNsvp: NoneSwipeViewPager by bindView(R.id.nSvp)
    private val mStl: SmartTabLayout by bindView(R.id.stl_calculator)
    private val mCl: CoordinatorLayout by bindView(R.id.cal_cl)
    private val mMsv: MultiStateLayout by bindView(R.id.multi_state_view)
    private val mRlProgress: RelativeLayout by bindView(R.id.rl_progress_bar)
    private val mLayoutFailure: LinearLayout by bindView(R.id.layout_failure)
    private var mAdapter: CalculatorAdapter? = null
    private var mTabViewList: ArrayList<TextView>? = null
    /**
     * Page last seen by the scroll listener; its price editing is cancelled when another page
     * scrolls in.
     */
    private var mPrePosition: Int = 0
    private var mCurrentPosition = KEY_POSITION_SIMPLE
    /**
     * Kept with mPrice so that retry and the failure view reload the same car; mPrice is stored
     * already scaled.
     */
    private var mCarId: Long = 0
    private var mPrice = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectorPresenter()
        val bundle = arguments
        if (bundle != null) {
            // A missing key falls back to the full-payment tab.
            mCurrentPosition = bundle.getInt(KEY_POSITION_INDEX, KEY_POSITION_SIMPLE)
        }
        // Registered here but unregistered in onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            setContentView(R.layout.fragment_calculator, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        setTitle(R.string.text_calculator_title)
        allowBack(true, R.drawable.ic_common_back_shadow_black)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // With three pages, a limit of 3 keeps every page attached while off screen.
        mNsvp.setOffscreenPageLimit(3)

        val bundle = arguments
        if (bundle != null) {
            // Set on the presenter before the load, because onCalculatorSuccess copies
            // presenter.price and carName into the response.
            val price = bundle.getDouble(KEY_PRICE, 0.0) * 10000
            val name = bundle.getString(KEY_NAME, "")
            presenter?.carName = name
            presenter?.setCarPrice(price)
        }
        mLayoutFailure.setOnClickListener {
            mMsv.state = MultiStateLayout.STATE_LOADING
            presenter.load(mCarId, mPrice)
        }

        // Runs on every scroll callback: it sets the tab text sizes, cancels price editing on the
        // previous page and scrolls the new page to the top; the range checks keep getPage within
        // the adapter's count.
        mStl.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                setSmartTabSelected(mTabViewList, position, 18f, 16f)
                mAdapter?.let {
                    val count = it.count
                    if (mPrePosition in 0 until count) {
                        val page = it.getPage(mPrePosition)
                        if (page is CalculatorInterface) {
                            page.cancelEditPrice()
                        }
                    }
                    if (position in 0 until count) {
                        val page = it.getPage(position)
                        if (page is CalculatorInterface) {
                            page.scrollToTop()
                        }
                    }
                }
                mPrePosition = position
            }
        })
        // Id and price are stored before loading, so later retries send the same values; without
        // arguments it loads id 0 and price 0.0.
        if (arguments != null){
            mCarId  = arguments!!.getLong(KEY_CAR_ID,0L)
            mPrice =  arguments!!.getDouble(KEY_PRICE,0.0) *10000
            load(mCarId,mPrice)
        }else{
            load(0,0.0)
        }
    }

    @OnClick(R.id.btn_feed_back)
    fun retry() {
        mMsv.state = MultiStateLayout.STATE_LOADING
        presenter.load(mCarId,mPrice)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the whole host activity instead of popping a back stack.
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Delivered on the main thread; any posted CalculatorEvent makes every page recalculate, and
     * does nothing before the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDateInsurance(event: CalculatorFragmentNew.CalculatorEvent){
        onPriceCalculate()
    }

    private fun load(carId: Long, price: Double?) {
        mMsv.state = MultiStateLayout.STATE_LOADING
        presenter.load(carId, price ?: 0.0)
    }

    /**
     * Shows the overlay progress instead of the loading state, leaving the current content
     * visible; the price is stored as given, without the 10000 scaling used for arguments.
     */
    fun updateCarLoad(carId: Long, price: Double?) {
        mCarId = carId
        mPrice = price ?: 0.0
        mRlProgress.visibility=View.VISIBLE
        presenter.load(carId, price ?: 0.0)
    }

    /**
     * Does nothing when no response is held.
     */
    fun updateCarName(name: String) {
        mCalculatorResp?.let {
            it.carName = name
        }
    }

    fun updateCarPrice(carPrice: Double) {
        mCalculatorResp?.let {
            it.price = carPrice
        }
    }

    override fun onCalculatorFailure() {
        // Also hides the overlay shown by updateCarLoad.
        hideProgress()
        mMsv.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error))
    }

    /**
     * A null response shows the empty state and keeps the previous mCalculatorResp.
     */
    override fun onCalculatorSuccess(calculatorResp: CalculatorResp?) {
        hideProgress()
        if (calculatorResp != null) {
            mCalculatorResp = calculatorResp
            // Overwrites the server's price and name with the presenter's, which come from the
            // arguments or from the presenter.
            mCalculatorResp?.price = presenter.price
            mCalculatorResp?.carName = presenter.carName
            mMsv.state = MultiStateLayout.STATE_CONTENT
            // Pages are built only once; later successful loads reuse them and call
            // onPriceCalculate.
            if (mAdapter == null) {
                mAdapter = CalculatorAdapter(childFragmentManager, titles, arguments)
                mNsvp.adapter = mAdapter
                mStl.setViewPager(mNsvp)
                // Set after setViewPager so the tab strip follows the start page.
                mNsvp.currentItem = mCurrentPosition
                mTabViewList = ArrayList()
                // Loops over the pager's attached child views, keeping only tabs that are
                // TextViews for size styling.
                val childCount = mNsvp.childCount
                for (i in 0 until childCount) {
                    val tabAt = mStl.getTabAt(i)
                    if (tabAt is TextView) {
                        mTabViewList?.add(tabAt)
                    }
                }
                // The selected tab gets 18f text and the others 16f.
                setSmartTabSelected(mTabViewList, mCurrentPosition, 18f, 16f)
            } else {
                onPriceCalculate()
            }
        }else{
            mMsv.state = MultiStateLayout.STATE_EMPTY
        }
    }

    /**
     * Asks each page that implements CalculatorInterface to recalculate; it is a no-op while
     * mAdapter is null.
     */
    private fun onPriceCalculate() {
        val adapter = mAdapter
        if (adapter != null) {
            val count = adapter.count
            for (i in 0..count-1) {
                val page = adapter.getPage(i)
                if (page is CalculatorInterface) {
                    (page as CalculatorInterface).calculate()
                }
            }
        }
    }

    private fun hideProgress() {
        mRlProgress.visibility = View.GONE
    }

    /**
     * Empty marker event; posting it only triggers upDateInsurance.
     */
    class CalculatorEvent {

    }

    override fun onDestroyView() {
        // Ends the bus registration and clears the shared response so no later screen reads stale
        // data.
        EventBus.getDefault().unregister(this)
        mCalculatorResp = null
        super.onDestroyView()
    }

    /**
     * Every page receives the same arguments bundle, including price, name, car id and source
     * type.
     */
    class CalculatorAdapter(fm: FragmentManager, private val mTitles: Array<String>, var args: Bundle?) : NavAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            val fragment: Fragment
            when (position) {
                // Position 0 is full payment, 1 is loan, and any other index is insurance.
                KEY_POSITION_SIMPLE -> fragment = CalculatorSimpleFragmentNew.newInstance(args)
                KEY_POSITION_LOAN -> fragment = CalculatorLoanFragmentNew.newInstance(args)
                else -> fragment = CalculatorCarInsuranceFragment.newInstance(args)
            }
            return fragment
        }

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

    }
}

/**
 * 车价计算器页
 */

const val KEY_POSITION_SIMPLE = 0
/**
 * These positions index titles and choose pages in getItem.
 */
const val KEY_POSITION_LOAN = 1

/**
 * 首页
 */
const val TYPE_DISCOVERY_HOME = 1
/**
 * The stored value is multiplied by 10000 when the fragment reads it.
 */
const val KEY_PRICE = "price"
const val KEY_NAME = "name"

const val KEY_FROM_TYPE = "key_from_type"
const val KEY_FROM_SIMPLE = 0

const val KEY_CAR_ID = "car_id"
/**
 * Selects the start tab; a missing key means KEY_POSITION_SIMPLE.
 */
const val KEY_POSITION_INDEX = "key_position"
const val KEY_FROM_INSURANCE = 1
