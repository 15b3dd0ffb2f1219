/*
 * Shows an insurance fee breakdown screen. open() packs the strings and the optional parcelables
 * into a Bundle and starts the fragment through FragmentContainerActivity. onCreate() reads them
 * back into fields, and onCreateView() inflates the layout and calls setup(), which fills the text
 * views and the list adapter. The help icon toggles a pop-up description and tapping the pop-up
 * hides it; the third click target opens AskPriceFragment, but only when ask-price data was
 * passed. Each lifecycle override wraps its super call in NBS trace or session calls.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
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
import com.dorrorel.activity.ui.cars.adapter.CarInsuranceFeeAdapter;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.CarMaintainceAskPriceEntity;
import com.dorrorel.data.entity.CarSeriesCostsInsurance;

public class CarInsuranceFeeFragment extends BaseFragment{
    /**
     * Argument keys shared by open(), onCreate() and setup(). The commercial and vehicles sums are
     * never copied into fields; setup() reads them again from the arguments.
     */
    private static final String KEY_DATA = "key_data";
    private static final String KEY_INSURANCE_DES = "key_insurance_des";
    private static final String KEY_INSURANCE_SUM = "key_insurance_sum";
    private static final String KEY_COMMERCIAL_SUM = "commercial_sum";
    private static final String KEY_VEHICLES_SUM = "vehicles_sum";
    private static final String KEY_ASK_PRICE_DATA = "key_ask_price_data";

    /**
     * Filled from the arguments in onCreate(); data and askPriceEntity stay null when open() got
     * null for them, because their keys were then never put.
     */
    private CarSeriesCostsInsurance data;
    private String insuranceDes, insuranceSum;
    private CarMaintainceAskPriceEntity askPriceEntity;

    @BindView(com.dorrorel.comp.self.media.R.id.tv_des)
    TextView mTvDes;

    @BindView(com.dorrorel.comp.club.R.id.tv_price)
    TextView mTvPrice;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.rl_pop)
    RelativeLayout mRlPop;

    @BindView(R.id.tv_pop_des)
    TextView mTvPopDes;

    /**
     * Strings are always put, even when null. The two parcelables are put only when non-null, so
     * getParcelable() later returns null for a missing one.
     */
    public static void open(ContextHelper context, String insuranceDes, String insuranceSum, CarSeriesCostsInsurance data, String commercialSum, String vehiclesSum
            , CarMaintainceAskPriceEntity askPriceData) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_INSURANCE_DES, insuranceDes);
        bundle.putString(KEY_INSURANCE_SUM, insuranceSum);
        bundle.putString(KEY_COMMERCIAL_SUM, commercialSum);
        bundle.putString(KEY_VEHICLES_SUM, vehiclesSum);
        if (data != null) {
            bundle.putParcelable(KEY_DATA, data);
        }
        if (askPriceData != null) {
            bundle.putParcelable(KEY_ASK_PRICE_DATA, askPriceData);
        }
        FragmentContainerActivity.open(context, CarInsuranceFeeFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace start comes before super.onCreate() and the end call after the argument reads,
        // so the NBS calls bracket the whole creation step.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments are null when the fragment was created without open(); all four fields then
        // keep their null defaults.
        if (getArguments() != null) {
            data = getArguments().getParcelable(KEY_DATA);
            insuranceDes = getArguments().getString(KEY_INSURANCE_DES);
            insuranceSum = getArguments().getString(KEY_INSURANCE_SUM);
            askPriceEntity = getArguments().getParcelable(KEY_ASK_PRICE_DATA);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarInsuranceFeeFragment", container);
        // setup() is called only after the layout is inflated, because it reads the view fields.
        View view = setContentView(R.layout.fragment_car_insurance_fee, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarInsuranceFeeFragment");
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar home button finishes the whole host activity. The exit call runs before each
        // return so that every onOptionsItemSelectedEnter is paired with one exit.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    /**
     * One handler serves all three click targets, and the switch tells them apart by view id.
     */
    @OnClick({2131296624,
            R.id.iv_help, R.id.rl_pop})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_help:
                // The visibility of mTvPopDes is the toggle state. If it is visible, the text goes
                // INVISIBLE and its container GONE; otherwise both become VISIBLE.
                if (mTvPopDes.getVisibility() == View.VISIBLE) {
                    mTvPopDes.setVisibility(View.INVISIBLE);
                    mRlPop.setVisibility(View.GONE);
                } else {
                    mTvPopDes.setVisibility(View.VISIBLE);
                    mRlPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_pop:
                // Tapping the open pop-up dismisses it, leaving the same state that setup() starts
                // with.
                mTvPopDes.setVisibility(View.INVISIBLE);
                mRlPop.setVisibility(View.GONE);
                break;
            case 2131296624:
                // Without ask-price data the tap does nothing. Otherwise click(view) runs first,
                // then AskPriceFragment opens with the entity's series, province and city values.
                if (askPriceEntity != null) {
                    click(view);
                    AskPriceFragment.open(this, askPriceEntity.getSourceUrl(), askPriceEntity.getSeriesId(), askPriceEntity.getSeriesName(), askPriceEntity.getProvinceId(), askPriceEntity.getCityId(), askPriceEntity.getCityName(), askPriceEntity.getSeriesName());
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void setup() {
        // Sets up the back arrow, the title, the list and the initial texts; this must run on
        // every view creation because the views are new each time.
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setTitle(getString(R.string.text_insurance_fee_title));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is turned off for nested scrolling, so it does not run its own nested scroll
        // pass.
        mRv.setNestedScrollingEnabled(false);
        // The pop-up starts hidden, which matches the hidden branch that the iv_help toggle
        // checks.
        mTvPopDes.setVisibility(View.INVISIBLE);
        mRlPop.setVisibility(View.GONE);
        mTvDes.setText(getString(R.string.text_insurance_fee));
        mTvPopDes.setText(insuranceDes);
        //  如果返回的数据有", 元", 则截取掉
        if (insuranceSum.contains("元")) {
            insuranceSum = insuranceSum.substring(0, insuranceSum.length() - 1);
        }
        mTvPrice.setText(insuranceSum);
        // The list is filled only when cost data was passed. The adapter gets the commercial and
        // vehicles lists together with their two sums read straight from the arguments.
        if (data != null) {
            CarInsuranceFeeAdapter adapter = new CarInsuranceFeeAdapter(data.getCommercial(), data.getVehicles(), getArguments().getString(KEY_COMMERCIAL_SUM), getArguments().getString(KEY_VEHICLES_SUM));
            mRv.setAdapter(adapter);
        }
    }

    @Override
    public void onPause() {
        // The session pause is recorded before super.onPause(), while resume and start are
        // bracketed by begin and end calls around their super calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarInsuranceFeeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarInsuranceFeeFragment");
    }

    @Override
    public void onStart(){
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarInsuranceFeeFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarInsuranceFeeFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        // The visibility hint is reported to NBSFragmentSession before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
