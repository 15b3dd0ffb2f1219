/*
 * Extends the simple calculator screen with loan results. calculate runs the parent calculation,
 * then reads the loan total, down payment, monthly payment and the selected percentage and term
 * from the CalculatorUtil singleton and writes them, formatted, into six text views. Taps on the
 * percentage and term rows are handed to mParent. The back key is never consumed here.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.CalculatorUtil;
import com.dorrorel.activity.utils.NumberUtils;
import com.dorrorel.activity.widget.BackPressedListener;

import java.math.BigDecimal;

/**
 * 贷款计算器
 */
public class CalculatorLoanFragment extends CalculatorSimpleFragment implements BackPressedListener{

    public static final String TAG = CalculatorLoanFragment.class.getSimpleName();

    @InjectView(R.id.text_result_price)
    TextView mTextResultPrice;

    @InjectView(R.id.text_down_payment)
    TextView mTextDownPayment;

    @InjectView(R.id.text_monthly_mortgage_payment)
    TextView mTextMonthlyMortgagePayment;

    @InjectView(R.id.text_more_than_simple)
    TextView mTextMoreThanSimple;

    @InjectView(R.id.text_down_payment_percent)
    TextView mTextDownPaymentPercent;

    @InjectView(R.id.text_loan_year)
    TextView mTextLoanYear;

    public static CalculatorLoanFragment newInstance(Bundle args){
        CalculatorLoanFragment fragment = new CalculatorLoanFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Its own layout must hold both the loan view ids and every id the parent's binder
        // requires, since binding runs both.
        return setContentView(R.layout.fragment_calculator_loan, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    @Override
    public boolean onBackPressed() {
        // Always false, so no back press is ever reported as handled by this fragment.
        return false;
    }

    @Override
    public void calculate() {
        // The parent's calculation runs before any of the reads below from CalculatorUtil.
        super.calculate();
        CalculatorUtil util = CalculatorUtil.getInstance();
        Double loanPrice = util.getLoanPrice();
        String price = NumberUtils.formatPrice(
                new BigDecimal(getRoundDouble(loanPrice)));
        mTextResultPrice.setText(price);


        String downPayment = NumberUtils.formatPrice(
                new BigDecimal(getRoundDouble(util.getDownPaymentPrice())));
        mTextDownPayment.setText(getString(R.string.text_price_mask_yuan, downPayment));

        String month = NumberUtils.formatPrice(
                new BigDecimal(getRoundDouble(util.getLoanPricePerMonth())));
        mTextMonthlyMortgagePayment.setText(getString(R.string.text_price_mask_yuan, month));

        // Extra cost of the loan over the simple price; for example, a loan total of 120000
        // against a simple price of 100000 shows 20000 before formatting.
        Double morePrice = loanPrice - util.getSimplePrice();
        String moreStr = NumberUtils.formatPrice(
                new BigDecimal(getRoundDouble(morePrice)));
        mTextMoreThanSimple.setText(getString(R.string.text_price_mask_yuan, moreStr));
        // Both values are column 0 of the rows in the PERCENT and YEAR tables chosen by the
        // indices stored in CalculatorUtil.
        mTextDownPaymentPercent.setText(String.valueOf(CalculatorUtil.PERCENT[util.getPercentIndex()][0]));
        mTextLoanYear.setText(String.valueOf(CalculatorUtil.YEAR[util.getYearIndex()][0]));
    }

    @OnClick(R.id.view_down_payment_percent)
    public void editDownPaymentPercent(){
        // Editing is handed to mParent; this fragment keeps no selection state of its own.
        mParent.editDownPaymentPercent();
    }

    @OnClick(R.id.view_loan_year)
    public void editLoanYear(){
        mParent.editYear();
    }

}
