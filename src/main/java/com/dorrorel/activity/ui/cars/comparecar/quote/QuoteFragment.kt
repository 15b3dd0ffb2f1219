/*
 * Shows a side-by-side quote comparison of two cars at a time, picked from a horizontally
 * scrolling header list, and fills a left and a right column with guide price, payment, tax and
 * insurance figures. QuotePresenter supplies data: cached data first, then a network refresh.
 * Either result goes into fillAdapter, which builds or refreshes the header and indicator adapters
 * and then calls notifyQuoteRefresh to fill both columns for the presenter's current position.
 * Header scrolls, drags and deletes update that position and are broadcast through CompareEvent
 * tagged FROM_QUOTE; events from other sources are mirrored here, and this fragment's own
 * FROM_QUOTE events are ignored. Event handling is only registered between onViewCreated and
 * onDestroyView, and a shared isFirstClick flag, reset in onResume, lets one button tap open a
 * screen per resume.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareDeleteEvent
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareDragEvent
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareDragRefreshEvent
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareEvent
import com.dorrorel.activity.ui.cars.comparecar.eventbusutil.CompareScrollEvent
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.adapter.CompareHeaderAdapter
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.adapter.CompareHeaderIndicatorAdapter
import com.dorrorel.activity.ui.cars.comparecar.quote.entity.BaseHeaderEntity
import com.dorrorel.activity.ui.cars.comparecar.quote.entity.CarOfferListResp
import com.dorrorel.activity.ui.cars.comparecar.quote.entity.QuoteResp
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemListener
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.DragItemTouchHelper
import com.dorrorel.activity.ui.cars.comparecar.recycleviewdrag.RecycleViewScrollListener
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.newcar.AskPriceFragment
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew
import com.dorrorel.activity.ui.pub.CarBrandsSlideFragment
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.configuration.sGetApplication
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_compare_quote.view.*
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Nucleus creates the QuotePresenter named here; the fragment reads ids, the current header
 * position and the current city from it and asks it to load cache and refresh.
 */
@RequiresPresenter(QuotePresenter::class)
class QuoteFragment : BaseFragment<QuotePresenter>(), QuoteInteractor, DragItemListener, RecycleViewScrollListener.IRecycleViewScrool, CompareHeaderAdapter.HeaderClickListener {

    /**
     * Set by onReceiveResult just before a reload when a car was added to an existing list;
     * fillAdapter consumes it once to scroll to the end of the list, then clears it.
     */
    private var isAddCar = false
    /**
     * Half of the usable screen width, computed once in initView and shared by the header adapter
     * and the scroll listener so that item width and scroll step agree.
     */
    private var mColumnWidth: Int = 0
    /**
     * True until the first cache or refresh result arrives. While true, onLazyInitView also loads
     * the cache, and onRefreshFailure does not switch to the failure state.
     */
    private var isFirstRefresh = true
    /**
     * Guards the six navigation buttons so that only one screen opens per tap burst; it is cleared
     * when a button passes its checks and reset in onResume.
     */
    private var isFirstClick = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter reads the arguments built by newInstance (ids, path source, current
        // position) before any view or data load exists.
        presenter.resovleArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_compare_quote, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Registering only after the view exists matters because every subscriber below calls
        // requireView(); onDestroyView unregisters to keep that pairing.
        CompareEvent.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from an opened screen re-enables the buttons that set this flag to false.
        isFirstClick = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CompareEvent.unregister(this)
    }

    private fun initView() {
        // Must run before fillAdapter, which passes this width to the header adapter and the
        // scroll listener.
        mColumnWidth = getColumnWidth()
        //头部标题栏
        requireView().rv_header.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        //标题下方指示点
        requireView().rv_header_indicator.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Gap of 3dp between indicator dots, applied through SpacingDecoration.
        val spacing = 3.dp2px()
        val spacingDecoration = SpacingDecoration(spacing, true)
        requireView().rv_header_indicator.addItemDecoration(spacingDecoration)

        //失败重试
        requireView().multi_state_layout.getFailureView().setOnClickListener {
            // Shows loading first, so the layout leaves the failure view before the new request's
            // callbacks set the final state.
            requireView().multi_state_layout.setState(MultiStateLayout.STATE_LOADING)
            presenter.loadRefersh(this@QuoteFragment)
        }
        //无车添加
        requireView().multi_state_layout.getEmptyView().findViewById<Button>(R.id.btn_add_contrast).setOnClickListener {
            // Passes the presenter's current ids to the brand picker; the chosen car comes back as
            // a CarResult in onReceiveResult.
            CarBrandsSlideFragment.open(this@QuoteFragment, 3, 3, presenter.getIds())
        }
        //询底价
        requireView().tv_left_ask_price.setOnClickListener {
            // A screen was already opened since the last onResume, so further taps are dropped.
            if (!isFirstClick) {
                return@setOnClickListener
            }
            // The left column always shows the header item at the presenter's current position.
            val headerAdapter = requireView().rv_header.adapter as CompareHeaderAdapter
            val itemData = headerAdapter.getItemData(presenter.getCurrentPosition())
            // The type check also rejects null, so only real offer entries can open the ask-price
            // screen.
            if (itemData == null || itemData !is CarOfferListResp) {
                return@setOnClickListener
            }
            val currentCity = presenter.getCurrentCity()
            // The ask-price screen needs the province and city ids, so nothing opens without a
            // current city.
            if (currentCity == null) {
                return@setOnClickListener
            }
            // Cleared only after every check passes, so a tap rejected above does not lock the
            // buttons.
            isFirstClick = false
            trackAppClick("CarCompare_quote_ask")
            // The title is year + series name + a space + car name; provinceId and cityId are
            // forced with !!, so a city lacking either throws here.
            AskPriceFragment.open(this@QuoteFragment,
                    "quote",
                    itemData.seriesId,
                    itemData.getmId(),
                    itemData.carYear + itemData.seriesName + " " + itemData.carName,
                    currentCity.provinceId!!,
                    currentCity.cityId!!,
                    currentCity.name,
                    itemData.seriesName,
            )
        }
        //更多方案
        requireView().tv_left_more_solution.setOnClickListener {
            if (!isFirstClick) {
                return@setOnClickListener
            }
            val headerAdapter = requireView().rv_header.adapter as CompareHeaderAdapter
            val itemData = headerAdapter.getItemData(presenter.getCurrentPosition())
            if (itemData == null || itemData !is CarOfferListResp) {
                return@setOnClickListener
            }
            // The guide price is held as display text, so only its digits are passed to the
            // calculator.
            val guidePrice = NumberUtils.extractDigitsFromString(itemData.guidePrice)
            val itemName = itemData.carYear + itemData.seriesName + " " + itemData.carName
            val isFuelCar = itemData.displacement?.contains("-") == false && itemData.displacement?.contains(getString(R.string.text_car_electric)) == false
            isFirstClick = false
            trackAppClick("CarCompare_quote_moreProgram")
            // The "more solution" buttons open the calculator with 1 and the "more detail" buttons
            // with 0; the remaining arguments are the same.
            CalculatorFragmentNew.open(this@QuoteFragment, 1, itemData.getmId(), guidePrice, itemName)
        }
        //更多详细
        requireView().tv_left_item_more_solution.setOnClickListener {
            if (!isFirstClick) {
                return@setOnClickListener
            }
            val headerAdapter = requireView().rv_header.adapter as CompareHeaderAdapter
            val itemData = headerAdapter.getItemData(presenter.getCurrentPosition())
            if (itemData == null || itemData !is CarOfferListResp) {
                return@setOnClickListener
            }
            val guidePrice = NumberUtils.extractDigitsFromString(itemData.guidePrice)
            val itemName = itemData.carYear + itemData.seriesName + " " + itemData.carName
            val isFuelCar = itemData.displacement?.contains("-") == false && itemData.displacement?.contains(getString(R.string.text_car_electric)) == false
            isFirstClick = false
            trackAppClick("CarCompare_quote_moreDetail")
            // Same as the left "more solution" handler except for the 0 mode and the tracking key.
            CalculatorFragmentNew.open(this@QuoteFragment, 0, itemData.getmId(), guidePrice, itemName)
        }
        //询底价
        requireView().tv_right_ask_price.setOnClickListener {
            if (!isFirstClick) {
                return@setOnClickListener
            }
            val headerAdapter = requireView().rv_header.adapter as CompareHeaderAdapter
            // The right column shows the item one after the current position, matching
            // notifyQuoteRefresh's pairing.
            val itemData = headerAdapter.getItemData(presenter.getCurrentPosition() + 1)
            if (itemData == null || itemData !is CarOfferListResp) {
                return@setOnClickListener
            }
            val currentCity = presenter.getCurrentCity()
            if (currentCity == null) {
                return@setOnClickListener
            }
            isFirstClick = false
            trackAppClick("CarCompare_quote_ask")
            // Identical to the left ask-price call, built from the right-hand item.
            AskPriceFragment.open(this@QuoteFragment,
                    "quote",
                    itemData.seriesId,
                    itemData.getmId(),
                    itemData.carYear + itemData.seriesName + " " + itemData.carName,
                    currentCity.provinceId!!,
                    currentCity.cityId!!,
                    currentCity.name,
                    itemData.seriesName,
            )
        }
        //更多方案
        requireView().tv_right_more_solution.setOnClickListener {
            if (!isFirstClick) {
                return@setOnClickListener
            }
            val headerAdapter = requireView().rv_header.adapter as CompareHeaderAdapter
            // Right-hand version of the calculator entry, reading position + 1.
            val itemData = headerAdapter.getItemData(presenter.getCurrentPosition() + 1)
            if (itemData == null || itemData !is CarOfferListResp) {
                return@setOnClickListener
            }
            val guidePrice = NumberUtils.extractDigitsFromString(itemData.guidePrice)
            val itemName = itemData.carYear + itemData.seriesName + " " + itemData.carName
            val isFuelCar = itemData.displacement?.contains("-") == false && itemData.displacement?.contains(getString(R.string.text_car_electric)) == false
            isFirstClick = false
            trackAppClick("CarCompare_quote_moreProgram")
            CalculatorFragmentNew.open(this@QuoteFragment, 1, itemData.getmId(), guidePrice, itemName)
        }
        //更多详细
        requireView().tv_right_item_more_solution.setOnClickListener {
            if (!isFirstClick) {
                return@setOnClickListener
            }
            val headerAdapter = requireView().rv_header.adapter as CompareHeaderAdapter
            // Right-hand detail entry, also reading position + 1 and opening mode 0.
            val itemData = headerAdapter.getItemData(presenter.getCurrentPosition() + 1)
            if (itemData == null || itemData !is CarOfferListResp) {
                return@setOnClickListener
            }
            val guidePrice = NumberUtils.extractDigitsFromString(itemData.guidePrice)
            val itemName = itemData.carYear + itemData.seriesName + " " + itemData.carName
            val isFuelCar = itemData.displacement?.contains("-") == false && itemData.displacement?.contains(getString(R.string.text_car_electric)) == false
            isFirstClick = false
            trackAppClick("CarCompare_quote_moreDetail")
            CalculatorFragmentNew.open(this@QuoteFragment, 0, itemData.getmId(), guidePrice, itemName)
        }
    }

    /**
     * Screen width minus the calculator_margin_top dimension, halved and truncated; for example,
     * with a 1080px screen and a 40px dimension, (1080 - 40) / 2f = 520.
     */
    private fun getColumnWidth(): Int {
        return ((sGetApplication().getScreenWidth() - resources.getDimensionPixelSize(R.dimen.calculator_margin_top)) / 2f).toInt()
    }

    /**
     * The cache is only read on the first lazy init; a network refresh is always requested, and
     * its result replaces the cached one through refreshData.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        if (isFirstRefresh) {
            presenter.loadCache()
        }
        presenter.loadRefersh(this@QuoteFragment)
    }

    override fun onRefreshSuccess(data: QuoteResp) {
        // Clearing the flag here means a later refresh failure is shown as a failure state.
        isFirstRefresh = false
        requireView().multi_state_layout.setState(MultiStateLayout.STATE_CONTENT)
        this.fillAdapter(data)
    }

    /**
     * On the very first load, with no cache shown yet, a failure only clears the flag and leaves
     * the layout as it is; once data has been shown, the failure view and a snackbar appear.
     */
    override fun onRefreshFailure(errMsg: String?) {
        if (!isFirstRefresh) {
            requireView().multi_state_layout.setState(MultiStateLayout.STATE_FAILURE)
            UIUtils.showFailSnackBar(requireView().multi_state_layout, errMsg)
        }
        isFirstRefresh = false
    }

    /**
     * Cached data takes the same path as fresh data, so the header adapter is built from whichever
     * arrives first.
     */
    override fun onCacheSuccess(data: QuoteResp) {
        isFirstRefresh = false
        requireView().multi_state_layout.setState(MultiStateLayout.STATE_CONTENT)
        this.fillAdapter(data)
    }

    override fun onRefreshEmpty() {
        requireView().multi_state_layout.setState(MultiStateLayout.STATE_EMPTY)
    }

    /**
     * A null offer list shows the empty state. The first call with a list creates the header
     * adapter, drag helper and scroll listener, and later calls only refresh data, so those
     * helpers are attached once.
     */
    private fun fillAdapter(data: QuoteResp) {
        val list = data.carOfferList
        if (list == null) {
            requireView().multi_state_layout.setState(MultiStateLayout.STATE_EMPTY)
            return
        }
        var adapter = requireView().rv_header.adapter
        if (adapter == null) {
            // The fragment is passed to the adapter and also set as its header click listener, so
            // delete and add taps reach onDeleteClick and onAddCarClick.
            adapter = CompareHeaderAdapter(list, mColumnWidth, this@QuoteFragment)
            adapter.setHeaderClickListener(this@QuoteFragment)
            requireView().rv_header.adapter = adapter
            //拖动辅助
            val itemTouchHelperCallback = DragItemTouchHelper(adapter)
            val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
            // Attaching here, inside the adapter-creation branch, keeps a refresh from stacking a
            // second touch helper on the list.
            itemTouchHelper.attachToRecyclerView(requireView().rv_header)
            //滑动监听
            requireView().rv_header.addOnScrollListener(RecycleViewScrollListener(requireView().rv_header.layoutManager as LinearLayoutManager, mColumnWidth, this@QuoteFragment))
        } else {
            val headerAdapter = adapter as CompareHeaderAdapter
            headerAdapter.refreshData(list)
        }
        var indicatorAdapter = requireView().rv_header_indicator.adapter
        if (indicatorAdapter == null) {
            // The dot count follows the list size, and the highlighted dot is the presenter's
            // current position.
            indicatorAdapter = CompareHeaderIndicatorAdapter(list.size, presenter.getCurrentPosition())
            requireView().rv_header_indicator.adapter = indicatorAdapter
        } else {
            val indicatorHeaderAdapter = indicatorAdapter as CompareHeaderIndicatorAdapter
            indicatorHeaderAdapter.refreshData(list.size, presenter.getCurrentPosition())
        }

        //是否刚添加过车，如果是，滚动到最后一辆车的位置
        if (isAddCar) {
            // Scroll target after an add: size 10 gives 10, size 0 gives 0, and any other size
            // gives size - 1, for example size 4 gives 3.
            val size = list.size
            val position = if (size == 10) {
                size
            } else {
                if (size == 0) {
                    0
                } else {
                    size - 1
                }
            }
            requireView().rv_header.smoothScrollToPosition(position)
            // Reset so that later refreshes fall back to restoring the current position.
            isAddCar = false
        } else {
            (requireView().rv_header.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(presenter.getCurrentPosition(), 0)
        }
        // Both columns are refilled from the rebuilt list at the presenter's position.
        notifyQuoteRefresh(presenter.getCurrentPosition())
    }

    /**
     * A guide price ending in 万 counts as a real quote: all seven figures are filled and the
     * buttons are enabled. Any other price, including empty or null, falls through to the
     * placeholder branch. Callers pass an empty CarOfferListResp rather than null, because data!!
     * below would throw.
     */
    private fun fillLeftData(data: CarOfferListResp?) {
        data?.guidePrice?.apply {
            // For example, "12.98万" passes the regex check, while a price without the trailing 万
            // uses the placeholder text.
            if (isNotEmpty() && Regex("万$").containsMatchIn(this)) {
                requireView().tv_left_quote.text = createGuidePrice(this)
                requireView().tv_left_quote.isEnabled = true
                val saleType = data.saleType
                // Ask-price is enabled only for sale types 1, 2, 5, 7 and 8, even when a price
                // exists.
                val isSale = saleType == 1 || saleType == 2
                        || saleType == 5 || saleType == 7 || saleType == 8
                requireView().tv_left_ask_price.isEnabled = isSale
                requireView().tv_left_more_solution.isEnabled = true
                requireView().tv_left_item_more_solution.isEnabled = true

                // Each amount is rounded to zero decimals, wrapped in BigDecimal, formatted by
                // NumberUtils.formatPrice and then inserted into the shared price string resource.
                val totalAmount = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.totalPrice, 0)))
                requireView().tv_left_total_amount.isEnabled = true
                requireView().tv_left_total_amount.text = getString(R.string.text_calculator_default_price, totalAmount)

                val downPayment = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.sfpaymoneyPrice, 0)))
                requireView().tv_left_down_payment.isEnabled = true
                requireView().tv_left_down_payment.text = getString(R.string.text_calculator_default_price, downPayment)

                val monthlyPayment = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.paymonthPrice, 0)))
                requireView().tv_left_monthly_payment.isEnabled = true
                requireView().tv_left_monthly_payment.text = getString(R.string.text_calculator_default_price, monthlyPayment)

                val contrastPurchaseTax = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.purchasetype, 0)))
                requireView().tv_left_contrast_purchase_tax.isEnabled = true
                requireView().tv_left_contrast_purchase_tax.text = getString(R.string.text_calculator_default_price, contrastPurchaseTax)

                val vesselVehicleTax = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.chechuanPrice, 0)))
                requireView().tv_left_vehicle_and_vessel_tax.isEnabled = true
                requireView().tv_left_vehicle_and_vessel_tax.text = getString(R.string.text_calculator_default_price, vesselVehicleTax)

                val mandatoryVehicleInsurance = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.jqxTax, 0)))
                requireView().tv_left_mandatory_vehicle_insurance.isEnabled = true
                requireView().tv_left_mandatory_vehicle_insurance.text = getString(R.string.text_calculator_default_price, mandatoryVehicleInsurance)

                val businessInsurancePrice = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.commercialInsurance, 0)))
                requireView().tv_left_business_insurance.isEnabled = true
                requireView().tv_left_business_insurance.text = getString(R.string.text_calculator_default_price, businessInsurancePrice)
                // Returns from fillLeftData itself, skipping the placeholder branch.
                return
            }
        }

        // Without a usable price, sale types 8 and 2 still keep the quote label and the ask-price
        // button enabled.
        if (data!!.saleType == 8 || data.saleType == 2) {
            requireView().tv_left_quote.isEnabled = true
            requireView().tv_left_ask_price.isEnabled = true
        } else {
            requireView().tv_left_quote.isEnabled = false
            requireView().tv_left_ask_price.isEnabled = false
        }

        // Sale types 8, 4 and 6 get their own labels; every other type, including an empty
        // placeholder object, shows the no-quote text.
        requireView().tv_left_quote.text = when (data.saleType) {
            8 -> {
                getText(R.string.text_search_pre_sale)
            }
            4 -> {
                getText(R.string.text_search_not_sale)
            }
            6 -> {
                getText(R.string.text_search_not_in_list)
            }
            else -> {
                getText(R.string.text_no_quote)
            }
        }
        // Every figure is reset to the no-content text and disabled, so values from a previously
        // shown car do not linger when the column is reused.
        requireView().tv_left_total_amount.isEnabled = false
        requireView().tv_left_total_amount.text = getText(R.string.text_no_content)
        requireView().tv_left_down_payment.isEnabled = false
        requireView().tv_left_down_payment.text = getText(R.string.text_no_content)
        requireView().tv_left_monthly_payment.isEnabled = false
        requireView().tv_left_monthly_payment.text = getText(R.string.text_no_content)
        requireView().tv_left_more_solution.isEnabled = false

        requireView().tv_left_contrast_purchase_tax.isEnabled = false
        requireView().tv_left_contrast_purchase_tax.text = getText(R.string.text_no_content)
        requireView().tv_left_vehicle_and_vessel_tax.isEnabled = false
        requireView().tv_left_vehicle_and_vessel_tax.text = getText(R.string.text_no_content)
        requireView().tv_left_mandatory_vehicle_insurance.isEnabled = false
        requireView().tv_left_mandatory_vehicle_insurance.text = getText(R.string.text_no_content)
        requireView().tv_left_business_insurance.isEnabled = false
        requireView().tv_left_business_insurance.text = getText(R.string.text_no_content)
        requireView().tv_left_item_more_solution.isEnabled = false
    }

    /**
     * Mirror of fillLeftData for the right column's views, with the same price test, sale-type
     * rules and placeholders.
     */
    private fun fillRightData(data: CarOfferListResp?) {
        data?.guidePrice?.apply {
            // Same 万-suffix test as the left column.
            if (isNotEmpty() && Regex("万$").containsMatchIn(this)) {
                requireView().tv_right_quote.text = createGuidePrice(this)
                requireView().tv_right_quote.isEnabled = true
                val saleType = data.saleType
                val isSale = saleType == 1 || saleType == 2
                        || saleType == 5 || saleType == 7 || saleType == 8
                requireView().tv_right_ask_price.isEnabled = isSale
                requireView().tv_right_more_solution.isEnabled = true
                requireView().tv_right_item_more_solution.isEnabled = true

                val totalAmount = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.totalPrice, 0)))
                requireView().tv_right_total_amount.isEnabled = true
                requireView().tv_right_total_amount.text = getString(R.string.text_calculator_default_price, totalAmount)

                val downPayment = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.sfpaymoneyPrice, 0)))
                requireView().tv_right_down_payment.isEnabled = true
                requireView().tv_right_down_payment.text = getString(R.string.text_calculator_default_price, downPayment)

                val monthlyPayment = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.paymonthPrice, 0)))
                requireView().tv_right_monthly_payment.isEnabled = true
                requireView().tv_right_monthly_payment.text = getString(R.string.text_calculator_default_price, monthlyPayment)

                val contrastPurchaseTax = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.purchasetype, 0)))
                requireView().tv_right_contrast_purchase_tax.isEnabled = true
                requireView().tv_right_contrast_purchase_tax.text = getString(R.string.text_calculator_default_price, contrastPurchaseTax)

                val vesselVehicleTax = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.chechuanPrice, 0)))
                requireView().tv_right_vehicle_and_vessel_tax.isEnabled = true
                requireView().tv_right_vehicle_and_vessel_tax.text = getString(R.string.text_calculator_default_price, vesselVehicleTax)

                val mandatoryVehicleInsurance = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.jqxTax, 0)))
                requireView().tv_right_mandatory_vehicle_insurance.isEnabled = true
                requireView().tv_right_mandatory_vehicle_insurance.text = getString(R.string.text_calculator_default_price, mandatoryVehicleInsurance)

                val businessInsurancePrice = NumberUtils.formatPrice(BigDecimal(NumberUtils.getRoundDouble(data.commercialInsurance, 0)))
                requireView().tv_right_business_insurance.isEnabled = true
                requireView().tv_right_business_insurance.text = getString(R.string.text_calculator_default_price, businessInsurancePrice)
                return
            }
        }

        // Same sale-type 8 or 2 exception as the left column.
        if (data!!.saleType == 8 || data.saleType == 2) {
            requireView().tv_right_quote.isEnabled = true
            requireView().tv_right_ask_price.isEnabled = true
        } else {
            requireView().tv_right_quote.isEnabled = false
            requireView().tv_right_ask_price.isEnabled = false
        }

        // Same label choice by sale type as the left column.
        requireView().tv_right_quote.text = when (data.saleType) {
            8 -> {
                getText(R.string.text_search_pre_sale)
            }
            4 -> {
                getText(R.string.text_search_not_sale)
            }
            6 -> {
                getText(R.string.text_search_not_in_list)
            }
            else -> {
                getText(R.string.text_no_quote)
            }
        }
        requireView().tv_right_total_amount.isEnabled = false
        requireView().tv_right_total_amount.text = getText(R.string.text_no_content)
        requireView().tv_right_down_payment.isEnabled = false
        requireView().tv_right_down_payment.text = getText(R.string.text_no_content)
        requireView().tv_right_monthly_payment.isEnabled = false
        requireView().tv_right_monthly_payment.text = getText(R.string.text_no_content)
        requireView().tv_right_more_solution.isEnabled = false

        requireView().tv_right_contrast_purchase_tax.isEnabled = false
        requireView().tv_right_contrast_purchase_tax.text = getText(R.string.text_no_content)
        requireView().tv_right_vehicle_and_vessel_tax.isEnabled = false
        requireView().tv_right_vehicle_and_vessel_tax.text = getText(R.string.text_no_content)
        requireView().tv_right_mandatory_vehicle_insurance.isEnabled = false
        requireView().tv_right_mandatory_vehicle_insurance.text = getText(R.string.text_no_content)
        requireView().tv_right_business_insurance.isEnabled = false
        requireView().tv_right_business_insurance.text = getText(R.string.text_no_content)
        requireView().tv_right_item_more_solution.isEnabled = false
    }

    /**
     * Only the last character is drawn at 12dp; in "12.98万" only the 万 shrinks. Callers check that
     * the string is non-empty, which keeps the span start at zero or above.
     */
    private fun createGuidePrice(price: String): SpannableString {
        val ssb = SpannableString(price)
        ssb.setSpan(AbsoluteSizeSpan(12.dp2px()), price.length - 1, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    /**
     * The item's index is read before deleting, because deleteItem returns the new size and the
     * old index is needed by the presenter, the indicator and other listeners.
     */
    override fun onDeleteClick(item: BaseHeaderEntity) {
        val headerAdapter = requireView().rv_header.adapter as CompareHeaderAdapter
        val deleteIndex: Int = headerAdapter.getItemIndex(item)
        var position = getFirstVisibleItemPosition()
        val size = (requireView().rv_header.adapter as CompareHeaderAdapter).deleteItem(item)
        //需要重新定位
        if (position + 1 > size - 1 && size > 1) {
            position--
        }
        // The position is stored before the indicator and column refreshes, which read it.
        presenter.setCurrentPosition(position)
        (requireView().rv_header_indicator.adapter as CompareHeaderIndicatorAdapter).refreshDelete(deleteIndex, position)


        // Switches to the empty state when the last car was removed.
        refreshEmpty()
        notifyQuoteRefresh(position)

        // The checked state is cleared by the car's id, while the presenter's id list is trimmed
        // by index.
        presenter.uncheckId(item.getmId())
        presenter.deleteId(deleteIndex)


        // The old index and the new position are broadcast so that other listeners can apply the
        // same delete; this fragment skips its own event in onDelete.
        CompareEvent.postDelete(CompareEvent.FROM_QUOTE, deleteIndex, position)
    }

    private fun getFirstVisibleItemPosition(): Int {
        // Returns RecyclerView.NO_POSITION (-1) when nothing is visible; onReceiveResult clamps
        // that to 0.
        return (requireView().rv_header.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    override fun onAddCarClick() {
        // Same picker entry as the empty-state button.
        CarBrandsSlideFragment.open(this@QuoteFragment, 3, 3, presenter.getIds())
    }

    /**
     * The presenter's id order follows the drag first. A downward move lands one slot earlier:
     * from 1 to 4 gives 3, from 4 to 1 gives 1.
     */
    override fun onDragged(from: Int, to: Int) {
        presenter.dragId(from, to)
        val dragPosition = if (from < to) {
            to - 1
        } else {
            to
        }
        notifyIndicatorRefresh(dragPosition)
        presenter.setCurrentPosition(dragPosition)
        // Deferred to a later main-thread message, so the columns, the scroll and the broadcast
        // events read the header after the drag's move has been applied.
        requireView().rv_header.post {
            notifyQuoteRefresh(dragPosition)
            (requireView().rv_header.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(dragPosition, 0)
            // Others receive both the move itself and the position to show, as two separate
            // events.
            CompareEvent.postDrag(CompareEvent.FROM_QUOTE, from, to, dragPosition)
            CompareEvent.postDragRefresh(CompareEvent.FROM_QUOTE, dragPosition)
        }
    }

    /**
     * Refills the columns from the presenter's stored position and restores the header scroll,
     * then broadcasts the position on a later main-thread message.
     */
    override fun onRefreshData() {
        val refreshPosition = presenter.getCurrentPosition()
        notifyQuoteRefresh(refreshPosition)
        (requireView().rv_header.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(refreshPosition, 0)
        requireView().rv_header.post {
            CompareEvent.postDragRefresh(CompareEvent.FROM_QUOTE, refreshPosition)
        }
    }

    /**
     * Called by the header's RecycleViewScrollListener; the new position is stored, shown in the
     * dots and columns, and then broadcast.
     */
    override fun onScrolled(position: Int) {
        presenter.setCurrentPosition(position)
        notifyIndicatorRefresh(position)
        notifyQuoteRefresh(position)
        CompareEvent.postScroll(CompareEvent.FROM_QUOTE, position)
    }

    private fun notifyIndicatorRefresh(position: Int) {
        val indicatorHeadAdapter = requireView().rv_header_indicator.adapter as CompareHeaderIndicatorAdapter
        // Moves the highlighted dot to the given position.
        indicatorHeadAdapter.refresh(position)
    }

    private fun notifyHeaderDrag(from: Int, to: Int) {
        val headerAdapter = requireView().rv_header.adapter as CompareHeaderAdapter
        // Reorders the header adapter for a drag that happened in another part of the comparison.
        headerAdapter.drag(from, to)
    }

    private fun refreshEmpty() {
        val adapter = requireView().rv_header.adapter as CompareHeaderAdapter
        // Decides the state from the adapter's data rather than from the last loaded response, so
        // deletes are reflected at once.
        if (adapter.isItemEmpty()) {
            requireView().multi_state_layout.setState(MultiStateLayout.STATE_EMPTY)
        } else {
            requireView().multi_state_layout.setState(MultiStateLayout.STATE_CONTENT)
        }
    }


    /**
     * Shows the pair at position and position + 1, except that position 9 shows items 8 and 9. A
     * missing item becomes an empty CarOfferListResp so that the column shows placeholders; any
     * other non-null item must be a CarOfferListResp, because the cast is unchecked.
     */
    private fun notifyQuoteRefresh(position: Int) {
        val headerAdapter = requireView().rv_header.adapter as CompareHeaderAdapter
        if (position == 9) {
            val left = headerAdapter.getItemData(position - 1)
            fillLeftData(if (left == null) CarOfferListResp() else left as CarOfferListResp)
            val right = headerAdapter.getItemData(position)
            fillRightData(if (right == null) CarOfferListResp() else right as CarOfferListResp)
        } else {
            val left = headerAdapter.getItemData(position)
            fillLeftData(if (left == null) CarOfferListResp() else left as CarOfferListResp)
            val right = headerAdapter.getItemData(position + 1)
            fillRightData(if (right == null) CarOfferListResp() else right as CarOfferListResp)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScroll(result: CompareScrollEvent) {
        // This fragment's own scroll events come back through the bus and are dropped here.
        if (result.fromSource == CompareEvent.FROM_QUOTE) {
            return
        }
        // The position is stored before the adapter checks, so a later fillAdapter restores it.
        val scrollPosition = result.to
        presenter.setCurrentPosition(scrollPosition)
        if (requireView().rv_header == null) {
            return
        }
        if (requireView().rv_header.adapter == null) {
            return
        }
        // When the target is the item just after the first visible one, the list is scrolled to
        // the next item instead: first visible 2 with target 3 scrolls to 4.
        if (getFirstVisibleItemPosition() + 1 == scrollPosition) {
            requireView().rv_header.scrollToPosition(scrollPosition + 1)
        } else {
            requireView().rv_header.scrollToPosition(scrollPosition)
        }
        // The dots and the columns follow the broadcast position.
        notifyIndicatorRefresh(scrollPosition)
        notifyQuoteRefresh(scrollPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelete(result: CompareDeleteEvent) {
        // Skips deletes that this fragment itself posted in onDeleteClick.
        if (result.fromSource == CompareEvent.FROM_QUOTE) {
            return
        }
        if (requireView().rv_header == null) {
            return
        }
        val deletePosition = result.deletePosition
        val showPosition = result.showPosition
        // The shown position and the presenter's id list are both updated even without an adapter,
        // so the next load matches the other listeners.
        presenter.setCurrentPosition(showPosition)
        if (requireView().rv_header.adapter == null) {
            presenter.deleteId(deletePosition)
        } else {
            presenter.deleteId(deletePosition)
            (requireView().rv_header.adapter as CompareHeaderAdapter).deleteItem(deletePosition)

            (requireView().rv_header_indicator.adapter as CompareHeaderIndicatorAdapter).refreshDelete(deletePosition, showPosition)
            // The empty state and the columns are refreshed after the adapter and indicator
            // change.
            refreshEmpty()
            notifyQuoteRefresh(showPosition)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrag(result: CompareDragEvent) {
        // Skips drags that this fragment itself posted in onDragged.
        if (result.fromSource == CompareEvent.FROM_QUOTE) {
            return
        }
        if (requireView().rv_header == null) {
            return
        }
        val from = result.from
        val to = result.to
        val showPosition = result.showPosition

        // Stored even when the adapter does not exist yet, so the next fillAdapter scrolls to it.
        presenter.setCurrentPosition(showPosition)
        if (requireView().rv_header.adapter == null) {
            return
        }
        // Applies the move, then scrolls, highlights and refills at the sender's computed
        // position.
        notifyHeaderDrag(from, to)
        requireView().rv_header.scrollToPosition(showPosition)
        notifyIndicatorRefresh(showPosition)
        notifyQuoteRefresh(showPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDragRefresh(result: CompareDragRefreshEvent) {
        // Skips refresh events that this fragment itself posted.
        if (result.fromSource == CompareEvent.FROM_QUOTE) {
            return
        }
        val showPosition = result.showPosition
        presenter.setCurrentPosition(showPosition)
        if (requireView().rv_header.adapter == null) {
            return
        }
        // Refills both columns and pins the shown item to the left edge.
        notifyQuoteRefresh(showPosition)
        (requireView().rv_header.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(showPosition, 0)
    }

    /**
     * 车系添加回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveResult(result: CarResult) {
        // Only results tagged with path source 3 or 4 are handled, and only when the presenter
        // accepts the new id.
        if (result.pathSource == 3 || result.pathSource == 4) {
            if (presenter.addId(result.result.id)) {
                // Adding keeps the currently leftmost visible item as the current position; -1
                // from an empty or unlaid list becomes 0.
                var firstPosition = getFirstVisibleItemPosition()
                val size = presenter.getIds()?.size
                firstPosition = if (firstPosition < 0) {
                    0
                } else {
                    firstPosition
                }
                presenter.setCurrentPosition(firstPosition)
                if (requireView().rv_header.adapter == null) {
                    // Without an adapter, currentPosition is updated, the list is reloaded and
                    // isAddCar stays unset.
                    presenter.loadRefersh(this@QuoteFragment)
                    return
                }
                // Set before the reload so that the fillAdapter run it triggers scrolls toward the
                // end of the list.
                isAddCar = true
                presenter.loadRefersh(this@QuoteFragment)
            }
        }
    }

    /**
     * Argument keys and values read by the presenter in resovleArguments.
     */
    companion object {
        val KEY_IDS = "ids"
        val KEY_SERIES_ID = "series_id"

        val KEY_CURRENT_POSITION = "current_position"
        val KEY_FROM_TYPE = "from_type"

        val CAR_SERIES_PARAM = 1
        val OTHER_PARAM = 2

        val KEY_PATH_SOURCE = "path_source"
        val PATH_SOURCE_CONTRAST = 1
        val PATH_SOURCE_PARAMS = 2

        /**
         * The ids may be null; the path source is always PATH_SOURCE_CONTRAST, and currentPosition
         * sets the initial pair shown.
         */
        fun newInstance(ids: LongArray?, currentPosition: Int): QuoteFragment {
            val fragment = QuoteFragment()
            val argument = Bundle()
            argument.putLongArray(KEY_IDS, ids)
            argument.putInt(KEY_PATH_SOURCE, PATH_SOURCE_CONTRAST)
            argument.putInt(KEY_CURRENT_POSITION, currentPosition)
            fragment.arguments = argument
            return fragment
        }
    }
}
