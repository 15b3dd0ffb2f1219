/*
 * Shows the base fee breakdown from the calculator result held statically by
 * CalculatorFragmentNew, which setUp reads once when the view is created. The description goes to
 * the fee text, and the base fee list feeds a CalculatorBaseFeeAdapter whose item clicks come back
 * to onItemClick. Clicking an item with a remark toggles a tip bubble and a cover. The bubble's
 * position comes from item height times position, compared with half the screen height. Tapping
 * the cover hides both, and the home button closes the activity.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.adapter.CalculatorBaseFeeAdapter;
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.CalculatorBaseFee;
import com.dorrorel.data.entity.CalculatorResp;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;

public class CalculatorBaseFeeFragment extends BaseFragment implements OnItemClickListener<CalculatorBaseFee> {
    /**
     * Trace handle for NBS instrumentation; not assigned in this class.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_fee)
    TextView mTvTaxDefault;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rl_cover)
    RelativeLayout mRlCover;
    @BindView(R.id.tv_pop_des)
    TextView mTvPopDes;

    /**
     * Half the screen height in pixels, the threshold for tip placement; it stays 0 until a
     * context is available, and onItemClick retries filling it.
     */
    private int mMeasuredHeight = 0;

    /**
     * Opens this fragment by class name inside FragmentContainerActivity, with no arguments
     * bundle.
     */
    public static void open(ContextHelper h) {
        FragmentContainerActivity.open(h, CalculatorBaseFeeFragment.class.getName(), null, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorBaseFeeFragment", container);
        View v = setContentView(R.layout.fragment_calculator_base_fee_new, inflater, container);
        // setUp uses the bound views, so it runs only after setContentView.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorBaseFeeFragment");
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home finishes the hosting activity and reports the item as handled; both paths call the
        // exit hook before returning, so enter and exit stay paired.
        if (item.getItemId() == android.R.id.home) {
            if (null != getActivity())
                getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
    }

    private void setUp() {
        setHasOptionsMenu(true);
        setTitle(R.string.text_base_fee);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no context the threshold stays 0 here and is computed later in onItemClick.
        if (null != getContext()) {
            mMeasuredHeight = ContextExtensionKt.getScreenHeight(getContext()) / 2;
        }
        // The data comes from a static holder, not fragment arguments; when it is null, the list
        // gets no adapter and the fee text is not set.
        CalculatorResp calculatorResp = CalculatorFragmentNew.Companion.getMCalculatorResp();
        if (null != calculatorResp) {
            mTvTaxDefault.setText(calculatorResp.getDesc());
            ArrayList<CalculatorBaseFee> calculatorBaseFees = calculatorResp.getBaseFee();
            CalculatorBaseFeeAdapter calculatorBaseFeeAdapter = new CalculatorBaseFeeAdapter(calculatorBaseFees);
            mRv.setAdapter(calculatorBaseFeeAdapter);
            calculatorBaseFeeAdapter.setOnItemClick(this);
        }
    }

    @OnClick(R.id.rl_cover)
    public void onTipCoverClick(View view) {
        // Acts only while the tip is shown; it hides the bubble but keeps its space (INVISIBLE)
        // and removes the cover entirely (GONE).
        if (mTvPopDes.getVisibility() == View.VISIBLE) {
            mTvPopDes.setVisibility(View.INVISIBLE);
            mRlCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, CalculatorBaseFee data) {
        // Items with no data or an empty remark have nothing to show, so the click is ignored and
        // the tip state stays as it was.
        if (null == data) {
            return;
        }
        if (TextUtils.isEmpty(data.getRemark())) {
            return;
        }
        // While a tip is open, clicking any remark item only closes it; a second click opens the
        // new one.
        if (mTvPopDes.getVisibility() == View.VISIBLE) {
            mTvPopDes.setVisibility(View.INVISIBLE);
            mRlCover.setVisibility(View.GONE);
        } else {
            mTvPopDes.setVisibility(View.VISIBLE);
            mRlCover.setVisibility(View.VISIBLE);
            mTvPopDes.setText(data.getRemark());
            if (position < 0) return;
            // The first item always gets the below-item background, and its margins are left as
            // they were.
            if (position == 0) {
                mTvPopDes.setBackgroundResource(R.drawable.bg_calculator_offer);
            } else {
                // items in the lower half of the screen show the tip above the item, others below it
                int offsetTop = getResources().getDimensionPixelOffset(R.dimen.calculator_item_height_dp) * position;
                if (0 == mMeasuredHeight && null != getContext()) {
                    mMeasuredHeight = ContextExtensionKt.getScreenHeight(getContext()) / 2;
                }
                // Example with 50 px items and a 1600 px screen: position 3 gives offsetTop 150,
                // not above 800, so the else branch adds one item height for a top margin of 200.
                // Position 20 gives 1000, above 800, so the top margin stays 1000 with the top
                // background. Left and right margins both use the calculator_margin_top dimension.
                if (offsetTop > mMeasuredHeight) {
                    mTvPopDes.setBackgroundResource(R.drawable.bg_calculator_offer_top);
                    ((RelativeLayout.LayoutParams) mTvPopDes.getLayoutParams()).setMargins(getResources().getDimensionPixelOffset(R.dimen.calculator_margin_top), offsetTop, getResources().getDimensionPixelOffset(R.dimen.calculator_margin_top), 0);
                } else {
                    mTvPopDes.setBackgroundResource(R.drawable.bg_calculator_offer);
                    offsetTop += getResources().getDimensionPixelOffset(R.dimen.calculator_item_height_dp);
                    ((RelativeLayout.LayoutParams) mTvPopDes.getLayoutParams()).setMargins(getResources().getDimensionPixelOffset(R.dimen.calculator_margin_top), offsetTop, getResources().getDimensionPixelOffset(R.dimen.calculator_margin_top), 0);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override brackets its super call with NBS begin and end calls, in that
        // order.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorBaseFeeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorBaseFeeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CalculatorBaseFeeFragment",
                this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CalculatorBaseFeeFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
