/*
 * Runs the loan mode of the car cost calculator on top of CalculatorSimpleFragmentNew. All its
 * figures come from the shared response in CalculatorFragmentNew.mCalculatorResp. setup() builds
 * two horizontal chip lists from that response, one for down-payment ratios and one for loan
 * years, and then calls calculate(). calculate() finds the down payment, monthly payment and
 * accrual amount for the selected ratio and years, then shows the prepayment, monthly payment and
 * total. Tapping a chip writes the new ratio or years back into the shared response and
 * recalculates. The loan link sends the car id, a percent code and the loan length in months.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.adapter.CalculatorLoanAdapter
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.groups.toLoanWebView
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.data.entity.CalculatorSelectedModel
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter

import java.math.BigDecimal

class CalculatorLoanFragmentNew : CalculatorSimpleFragmentNew(), OnItemClickListener<CalculatorSelectedModel> {
    /**
     * View types given to each CalculatorLoanAdapter. onItemClick reads
     * adapter.getViewType(position) to tell which of the two lists was tapped.
     */
    private val TYPE_PERCENT = 1
    private val TYPE_YEAR = 2

    private val mTvPrePayment: TextView by bindView(R.id.tv_payment_pre_price)
    private val mTvMonthlyPayment: TextView by bindView(R.id.tv_month_payment_price)
    private val mTvAccrualPayment: TextView by bindView(R.id.tv_accrual_payment_price)
    private val mRvPercent: RecyclerView by bindView(R.id.rv_percent)
    private val mRvYear: RecyclerView by bindView(R.id.rv_year)
    private val mTvLoan: TextView by bindView(R.id.tv_loan)
    private val mTvTotalTitle: TextView by bindView(R.id.text_total_title)
    private val mTvPrePaymentPre: TextView by bindView(R.id.tv_payment_pre)
    private val mTvPrePaymentPreDesc: TextView by bindView(R.id.tv_payment_pre_desc)
    private val mTvMonthTitle: TextView by bindView(R.id.tv_month_payment)
    private val mTvAccrualTitle: TextView by bindView(R.id.tv_accrual_payment)
    private val mTvFee: TextView by bindView(R.id.tv_fee)

    private var mPercentAdapter: CalculatorLoanAdapter? = null
    private var mYearAdapter: CalculatorLoanAdapter? = null

    private var mArrayPercent: MutableList<CalculatorSelectedModel> = ArrayList()
    private var mArrayYear: MutableList<CalculatorSelectedModel> = ArrayList()

    /**
     * Sent to the loan web view. mLoanPercent is a code taken from the tapped ratio position, not
     * the ratio itself. mLoanYear is in months. The defaults apply until the user taps a chip.
     */
    private var mLoanPercent = 3
    private var mLoanYear = 12

    companion object {
        /**
         * Arguments are set only when a non-null bundle is passed. Otherwise the fragment keeps no
         * arguments.
         */
        fun newInstance(args: Bundle?): CalculatorLoanFragmentNew {
            val clfn = CalculatorLoanFragmentNew()
            args?.also {
                clfn.arguments = args
            }
            return clfn
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentView(R.layout.fragment_calculator_loan, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * The layout managers must be set before initData() attaches the adapters. The loan link
     * appears only when a car is already checked (mCheckedId > 0). The final calculate() fills the
     * figures from the shared response.
     */
    override fun setup() {
        super.setup()
        mRvPercent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRvYear.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        initData()
        if (mCheckedId > 0) {
            mTvLoan.visibility = View.VISIBLE
        }
        calculate()
    }

    /**
     * A car has arrived, so the loan link is shown before the base class processes the result.
     */
    override fun updateCar(carData: CarResult) {
        if (mTvLoan.visibility != View.VISIBLE) {
            mTvLoan.visibility = View.VISIBLE
        }
        super.updateCar(carData)
    }

    /**
     * Enables the titles and values only when the result price text differs from the zero-price
     * literal. Until a car is priced, the whole block shows in its disabled style.
     */
    override fun initTotalLayout() {
        super.initTotalLayout()
        val normal = mTextResultPrice.text.toString() != "0元"
        mTvTotalTitle.isEnabled = normal
        mTvPrePaymentPre.isEnabled = normal
        mTvPrePaymentPreDesc.isEnabled = normal
        mTvMonthTitle.isEnabled = normal
        mTvAccrualTitle.isEnabled = normal
        mTvPrePayment.isEnabled = normal
        mTvMonthlyPayment.isEnabled = normal
        mTvAccrualPayment.isEnabled = normal
    }

    /**
     * Walks loansInfo to find the entry whose ratio (component2) equals the selected ratio. It
     * takes that entry's down payment, then the term whose year equals the selected years for the
     * monthly and accrual amounts. If nothing matches, the amounts stay 0. If several entries
     * match, the last one wins. Example: down payment 30000, base cost plus insurance 5000,
     * monthly 2000, 3 years gives a prepayment of 35000 and a total of 2000*36+35000 = 107000.
     */
    override fun calculate() {
        super.calculate()
        mTvPrePayment ?: return
        CalculatorFragmentNew.mCalculatorResp?.also {
            val years = it.years
            val ratio = it.ratio
            val allSelected = it.totalBaseCost + it.totalInsurance

            var downPaymentPrice = 0
            var price = 0
            var money = 0
            val loansInfo = it.loansInfo
            loansInfo?.forEach { info ->
                val downPayment = info.component1()
                val firstObj = info.component2()
                val loanTerms = info.component3()
                if (firstObj == ratio) {
                    loanTerms?.forEach { loans ->
                        val year = loans.component1()
                        val monthlyPayment = loans.component2()
                        val accrualPayment = loans.component3()
                        if (year == years) {
                            price = monthlyPayment
                            money = accrualPayment
                        }
                    }
                    downPaymentPrice = downPayment
                }
            }

            // The prepayment is the down payment plus the selected base cost and insurance. The
            // total adds every monthly payment over years*12 months.
            val sfMoney = (downPaymentPrice + allSelected).toDouble()
            val totalPrice = price * years * 12 + sfMoney
            val allSelectedDecimal = BigDecimal(getRoundDouble(sfMoney))
            val totalPriceDecimal = BigDecimal(getRoundDouble(totalPrice))

            setTotalPrice(NumberUtils.formatPrice(totalPriceDecimal))
            setPriceAndStyle(mTvPrePayment, getString(com.dorrorel.activity.R.string.text_price_mask_yuan, "${NumberUtils.formatPrice(allSelectedDecimal)}"))
            setPriceAndStyle(mTvMonthlyPayment, getString(com.dorrorel.activity.R.string.text_price_mask_yuan, "${NumberUtils.formatPrice(BigDecimal(price))}"))
            setPriceAndStyle(mTvAccrualPayment, getString(com.dorrorel.activity.R.string.text_price_mask_yuan, "${NumberUtils.formatPrice(BigDecimal(money))}"))

            // Re-marks the chips from the response's current ratio and years. This keeps the
            // highlight in step when the values change outside a tap.
            if (mArrayPercent.size > 0) {
                changeSelectedData(mArrayPercent, ratio)
                mPercentAdapter?.update(mArrayPercent)
            }

            if (mArrayYear.size > 0) {
                changeSelectedData(mArrayYear, years)
                mYearAdapter?.update(mArrayYear)
            }
            // Shows the fee description from the response.
            mTvFee.text = it.desc
        }
    }

    @OnClick(R.id.tv_loan)
    fun loanWebViewClick(v: View) {
        context.toLoanWebView(mCheckedId, mLoanPercent, mLoanYear)
        loanClickTracker(v)
    }

    /**
     * When the adapter is null the type falls back to 0. That matches neither list, but
     * calculate() still runs.
     */
    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: CalculatorSelectedModel?) {
        val type = adapter?.getViewType(position) ?: 0
        val value: Int
        if (type == TYPE_PERCENT) {
            value = data?.intValue ?: 0
            changeSelectedData(mArrayPercent, value)
            mPercentAdapter?.update(mArrayPercent)
            CalculatorFragmentNew.mCalculatorResp?.ratio = value
            // Chip positions 0 to 3 map to codes 3 to 6; for example, position 2 gives 5. Any
            // other position keeps the previous code.
            when (position) {
                0 -> mLoanPercent = 3
                1 -> mLoanPercent = 4
                2 -> mLoanPercent = 5
                3 -> mLoanPercent = 6
            }

        } else if (type == TYPE_YEAR) {
            value = data?.intValue ?:0
            // The loan link expects months, so 3 years becomes 36.
            mLoanYear = value * 12
            changeSelectedData(mArrayYear, value)
            mYearAdapter?.update(mArrayYear)
            CalculatorFragmentNew.mCalculatorResp?.years = value
        }
        calculate()
    }

    /**
     * Single selection by intValue: a chip is selected only when its value equals the given value.
     * If no chip matches, none stays selected. Duplicate values would all be selected.
     */
    private fun changeSelectedData(listData: List<CalculatorSelectedModel>, value: Int) {
        listData.forEach {
            it.selected = it.intValue == value
        }
    }

    /**
     * Rebuilds both chip lists from rotioArr and yearsArr. Ratio chips are labelled with a percent
     * sign and year chips with the bare number. Each chip is pre-selected when it equals the
     * response's current value. If the response is null, the lists keep their previous contents.
     */
    private fun initData() {
        val loans = CalculatorFragmentNew.mCalculatorResp
        if (loans != null) {
            mArrayPercent.clear()
            mArrayYear.clear()
            val rotioArr = loans.rotioArr
            val ratio = loans.ratio

            rotioArr?.forEachIndexed { index, i ->
                val ph = CalculatorSelectedModel()
                ph.value = "$i%"
                ph.position = index
                ph.intValue = i
                ph.selected = ratio == i
                mArrayPercent.add(ph)
            }

            val yearsArr = loans.yearsArr
            val years = loans.years
            yearsArr?.forEachIndexed { index, i ->
                val ph = CalculatorSelectedModel()
                ph.value = i.toString()
                ph.position = index
                ph.intValue = i
                ph.selected = i == years
                mArrayYear.add(ph)
            }
        }

        // The net effect is to update the existing adapter with the rebuilt list, or to create one
        // when it is still null. The same holds for the year adapter below.
        mPercentAdapter?.apply {
            mPercentAdapter?.also {
                it.update(mArrayPercent)
            } ?:also {
                mPercentAdapter = CalculatorLoanAdapter(mArrayPercent, TYPE_PERCENT)
            }
        } ?:also {
            mPercentAdapter = CalculatorLoanAdapter(mArrayPercent, TYPE_PERCENT)
        }

        mYearAdapter?.apply {
            mYearAdapter?.also {
                it.update(mArrayYear)
            } ?:also {
                mYearAdapter = CalculatorLoanAdapter(mArrayYear, TYPE_YEAR)

            }
        } ?:also {
            mYearAdapter = CalculatorLoanAdapter(mArrayYear, TYPE_YEAR)
        }

        // The listener and RecyclerView attachment run on every call, including when the adapters
        // were only updated.
        mPercentAdapter?.setOnItemClick(this)
        mYearAdapter?.setOnItemClick(this)
        mRvPercent.adapter = mPercentAdapter
        mRvYear.adapter = mYearAdapter
    }

    private fun loanClickTracker(v: View) {
        v.trackAppClick("loanSource")
    }
}
