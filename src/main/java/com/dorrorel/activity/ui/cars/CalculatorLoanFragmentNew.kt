/*
 * Runs a car-loan calculator screen with two horizontal pickers, one for the down-payment ratio
 * and one for the loan term in years, and shows the resulting down payment, monthly payment,
 * interest and total price. State is shared through the static
 * CalculatorFragmentNew.mCalculatorResp. bindCalculatorLists builds the picker models from its
 * option arrays. onItemClick writes the chosen ratio or years back into it. calculate reads
 * loansInfo from it. setup, run from onViewCreated, binds the lists before the first calculate,
 * and every picker tap ends in another calculate.
 */
package com.dorrorel.activity.ui.cars

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.adapter.CalculatorLoanAdapter
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.navigator.groups.toLoanWebView
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.data.entity.CalculatorSelectedModel
import com.dorrorel.data.entity.LoanMouthInfo
import com.dorrorel.data.entity.LoansInfo
import com.dorrorel.holder.utils.NumberUtils
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import java.math.BigDecimal

@NBSInstrumented
class CalculatorLoanFragmentNew : CalculatorSimpleFragmentNew(), OnItemClickListener<CalculatorSelectedModel> {

    /**
     * These tags are handed to the two adapters. onItemClick compares
     * adapter.getViewType(position) against them to tell which picker was tapped, so the two
     * values must stay distinct and non-zero.
     */
    private val ratioViewType = 1
    private val yearViewType = 2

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
    private var ratioModels: MutableList<CalculatorSelectedModel> = ArrayList()
    private var yearModels: MutableList<CalculatorSelectedModel> = ArrayList()
    private var yearAdapter: CalculatorLoanAdapter? = null
    private var ratioAdapter: CalculatorLoanAdapter? = null
    /**
     * Starts at 3, the value that position 0 maps to in onItemClick. Only ratio taps change it and
     * bindCalculatorLists never does, so after setup it need not agree with the shared response's
     * ratio. loanMonths likewise starts at 12 (one year) and changes only on year taps.
     */
    private var downPaymentPercent: Int = 3
    private var loanMonths: Int = 12

    /**
     * Selects every model whose intValue equals checkedValue and clears the rest. Duplicate values
     * are all selected together, and a value with no match leaves nothing selected.
     */
    private fun markSelected(list: List<CalculatorSelectedModel>, checkedValue: Int) {
        list.forEach { i -> i.isSelected = i.intValue == checkedValue }
    }

    @OnClick(R.id.tv_loan_webview)
    fun loanWebViewClick(view: View) {
        // Sends the locally held percent and month count, not the shared response's ratio and
        // years.
        context.toLoanWebView(mCheckedId, downPaymentPercent, loanMonths)
        trackLoanSourceClick(view)
    }

    private fun trackLoanSourceClick(view: View) {
        view.trackAppClick("loanSource")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentView(
            R.layout.fragment_calculator_loan,
            inflater,
            container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * super.setup() runs first, and both layout managers are set before bindCalculatorLists
     * attaches the adapters. calculate comes last, so the figures and highlights reflect the
     * freshly built models.
     */
    override fun setup() {
        super.setup()
        mRvPercent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRvYear.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bindCalculatorLists()
        // The loan link is revealed only for a positive mCheckedId. updateCar reveals it
        // unconditionally.
        if (mCheckedId > 0) mTvLoan.visibility = View.VISIBLE
        calculate()
    }

    override fun updateCar(carData: CarResult) {
        if (mTvLoan.visibility != View.VISIBLE) mTvLoan.visibility = View.VISIBLE
        super.updateCar(carData)
    }

    /**
     * Rebuilds both model lists from the shared response. If the response is null, the lists keep
     * their previous contents. Each adapter is created once and only updated afterwards. Listeners
     * and adapters are reattached on every call.
     */
    private fun bindCalculatorLists() {
        CalculatorFragmentNew.mCalculatorResp?.run {
            ratioModels.clear()
            yearModels.clear()
            val currentRatio = ratio
            val currentYears = years
            if (rotioArr != null) {
                for (i in rotioArr!!.indices) {
                    val model = CalculatorSelectedModel()
                    val ratio = rotioArr!![i]
                    // A ratio of 30 becomes the label "30%". A model starts selected only when it
                    // equals the response's current ratio.
                    model.value = ratio.toString() + "%"
                    model.position = i
                    model.intValue = ratio
                    model.isSelected = currentRatio == ratio
                    ratioModels.add(model)
                }
            }
            if (yearsArr != null) {
                for (i in yearsArr!!.indices) {
                    val model = CalculatorSelectedModel()
                    val years = yearsArr!![i]
                    model.value = years.toString()
                    model.position = i
                    model.intValue = years
                    model.isSelected = currentYears == years
                    yearModels.add(model)
                }
            }
        }
        if (ratioAdapter == null)
            ratioAdapter = CalculatorLoanAdapter(ratioModels, ratioViewType)
        else
            ratioAdapter?.update(ratioModels)
        if (yearAdapter == null)
            yearAdapter = CalculatorLoanAdapter(yearModels, yearViewType)
        else
            yearAdapter?.update(yearModels)
        ratioAdapter?.setOnItemClick(this)
        yearAdapter?.setOnItemClick(this)
        mRvPercent.adapter = ratioAdapter
        mRvYear.adapter = yearAdapter
    }

    override fun onItemClick(
        adapter: SmartRecyclerAdapter<*, *>?,
        itemView: View?,
        position: Int,
        data: CalculatorSelectedModel?
    ) {
        // A null adapter gives 0, which matches neither type, so only calculate runs.
        val viewType = adapter?.getViewType(position) ?: 0
        if (viewType == ratioViewType) {
            val checkedRatio = data?.intValue ?: 0
            markSelected(ratioModels, checkedRatio)
            ratioAdapter?.update(ratioModels)
            CalculatorFragmentNew.mCalculatorResp?.ratio = checkedRatio

            // The percent comes from the tapped position, not the ratio value: positions 0–3 give
            // 3–6. Any later position leaves the previous percent in place.
            when (position) {
                0 -> {
                    downPaymentPercent = 3
                }
                1 -> downPaymentPercent = 4
                2 -> {
                    downPaymentPercent = 5
                }
                3 -> downPaymentPercent = 6
            }
        } else {
            if (viewType == yearViewType) {
                val checkedYear = data?.intValue ?: 0
                // For example, a tapped value of 3 years gives 36 months.
                loanMonths = checkedYear * 12

                markSelected(yearModels, checkedYear)
                yearAdapter?.update(yearModels)
                CalculatorFragmentNew.mCalculatorResp?.years = checkedYear
            }
        }
        calculate()
    }

    /**
     * Takes the last loansInfo entry whose ratio equals the selected ratio, then within it the
     * last month entry whose years match. It derives totals from those values and re-syncs the
     * pickers' highlights.
     */
    override fun calculate() {
        super.calculate()
        if (mTvPrePayment == null) return
        val calculatorResp = CalculatorFragmentNew.mCalculatorResp
        if (calculatorResp != null) {
            val selectedYear = calculatorResp.years
            val selectedRatio = calculatorResp.ratio
            val payload = calculatorResp.totalBaseCost
            val totalInsurance = calculatorResp.totalInsurance
            var prePayment = 0
            var monthlyPayment = 0
            var accrualPayment = 0
            // The last loan entry matching the selected ratio wins; within it, the entry for the selected years
            calculatorResp.loansInfo?.forEach { loanInfo: LoansInfo ->
                val (payment, loanRatio, mouthInfos) = loanInfo
                if (loanRatio == selectedRatio) {
                    mouthInfos?.forEach { mouthInfo: LoanMouthInfo ->
                        val (loanYears, mouthPay, totalInterest) = mouthInfo
                        if (loanYears == selectedYear) {
                            accrualPayment = totalInterest
                            monthlyPayment = mouthPay
                        }
                    }
                    // The down payment is taken from a matching ratio entry even when none of its
                    // month entries match. Monthly and interest values then stay at 0 or at values
                    // from an earlier matching entry.
                    prePayment = payment
                }
            }
            // For example, a loan down payment of 30000 plus a base cost of 5000 plus insurance of
            // 4000 gives 39000.
            val downPayment = (prePayment + payload + totalInsurance).toDouble()
            // Continuing the example, a monthly payment of 2000 over 3 years is 2000 × 36 = 72000,
            // and adding 39000 gives a total of 111000 before rounding.
            val totalPrice = getRoundDouble(monthlyPayment * selectedYear * 12 + downPayment)
            setTotalPrice(NumberUtils.formatPrice(BigDecimal(totalPrice)))
            setPriceAndStyle(mTvPrePayment,
                getString(
                    R.string.text_price_mask_yuan,
                    NumberUtils.formatPrice(BigDecimal(getRoundDouble(downPayment)))
                )
            )
            setPriceAndStyle(mTvMonthlyPayment,
                getString(
                    R.string.text_price_mask_yuan,
                    NumberUtils.formatPrice(BigDecimal(monthlyPayment))
                )
            )
            setPriceAndStyle(mTvAccrualPayment,
                getString(
                    R.string.text_price_mask_yuan,
                    NumberUtils.formatPrice(BigDecimal(accrualPayment))
                )
            )
            // Re-applies the response's ratio and years to the highlights, so changes made to the
            // shared response elsewhere show up here too.
            if (ratioModels.size > 0) {
                markSelected(ratioModels, selectedRatio)
                ratioAdapter?.update(ratioModels)
            }
            if (yearModels.size > 0) {
                markSelected(yearModels, selectedYear)
                yearAdapter?.update(yearModels)
            }
            // The fee text comes straight from the response's desc.
            mTvFee.text = calculatorResp.desc
        }
    }

    override fun initTotalLayout() {
        super.initTotalLayout()
        // The breakdown labels and values are enabled only when the shown total is anything other
        // than exactly "0元". This check runs after super.initTotalLayout, so it sees the result
        // text as it stands then.
        val enabled = mTextResultPrice.text.toString() != "0元"
        mTvTotalTitle.isEnabled = enabled
        mTvPrePaymentPre.isEnabled = enabled
        mTvPrePaymentPreDesc.isEnabled = enabled
        mTvMonthTitle.isEnabled = enabled
        mTvAccrualTitle.isEnabled = enabled
        mTvPrePayment.isEnabled = enabled
        mTvMonthlyPayment.isEnabled = enabled
        mTvAccrualPayment.isEnabled = enabled
    }

    companion object {

        /**
         * Arguments are set only when args is non-null; otherwise the fragment keeps its default
         * arguments.
         */
        fun newInstance(args: Bundle?): CalculatorLoanFragmentNew {
            return CalculatorLoanFragmentNew().apply { if (args != null) arguments = args }
        }
    }
}
