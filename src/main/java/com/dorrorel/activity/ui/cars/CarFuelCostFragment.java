/*
 * Shows a car series' fuel-cost figures from a CarSeriesCosts passed in the arguments bundle and
 * offers an ask-price entry point. open packs the costs and the ask-price entity under KEY_DATA
 * and KEY_ASK_PRICE and hands them to FragmentContainerActivity; onCreate reads them back, and
 * onCreateView sets the layout and calls setup, which fills the views through initData. Two help
 * icons each toggle an explanatory text over a cover layer, and tapping the cover hides both. The
 * lifecycle overrides only bracket the super calls with fragment-session instrumentation.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.CarMaintainceAskPriceEntity;
import com.dorrorel.data.entity.CarSeriesCosts;
import com.dorrorel.data.entity.CarSeriesFuelInfo;

import java.util.List;

public class CarFuelCostFragment extends BaseFragment {
    @BindView(com.dorrorel.comp.club.R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R.id.iv_fuel_cost_help)
    ImageView mIvFuelCostHelp;
    @BindView(R.id.tv_consume)
    TextView mTvConsume;
    @BindView(R.id.tv_mileage)
    TextView mTvMileage;
    @BindView(R.id.tv_oil_price)
    TextView mTvOilPrice;
    @BindView(R.id.iv_oil_price_help)
    ImageView mIvOilPriceHelp;
    @BindView(R.id.tv_pop_des)
    TextView mTvPopDes;
    @BindView(R.id.tv_pop_oil_price_des)
    TextView mTvPopOilPriceDes;
    @BindView(R.id.rl_cover)
    RelativeLayout mRlCover;
    @BindView(R.id.btn_ask_price)
    Button mBtnAskPrice;//询底价按钮
    /**
     * Both keys are shared by open and onCreate, so the bundle written by one is read by the other
     * under the same names.
     */
    public static String KEY_DATA = "data";
    public static String KEY_ASK_PRICE = "ask_price_data";
    public NBSTraceUnit _nbs_trace;
    /**
     * Null when the fragment has no arguments or no KEY_DATA entry; initData then leaves every
     * view as laid out.
     */
    private CarSeriesCosts carSeriesCosts;
    /**
     * May be null; the ask-price click returns early in that case.
     */
    private CarMaintainceAskPriceEntity entity;

    public static void open(ContextHelper helper, CarSeriesCosts carSerieCosts, CarMaintainceAskPriceEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, carSerieCosts);
        bundle.putParcelable(KEY_ASK_PRICE, entity);
        FragmentContainerActivity.open(helper, CarFuelCostFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the create phase is measured from its start, and
        // fragmentOnCreateEnd closes it after the arguments are read.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, which initData and the ask-price click each
        // tolerate.
        if (getArguments() != null) {
            carSeriesCosts = getArguments().getParcelable(KEY_DATA);
            entity = getArguments().getParcelable(KEY_ASK_PRICE);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarFuelCostFragment", container);
        // setup reads the @BindView fields, so it is called only after setContentView has produced
        // the view.
        View view = setContentView(R.layout.fragment_car_fuel_cost, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarFuelCostFragment");
        return view;
    }

    private void setup() {
        setHasOptionsMenu(true);
        setTitle(R.string.text_fuel_cost_title);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector,
                R.drawable.ic_back_selector));
        // The cover starts hidden so no help popup begins open; the help clicks show it again.
        mRlCover.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        if (carSeriesCosts != null) {
            mTvPopDes.setText(carSeriesCosts.getFuelDes());
            mTvPopOilPriceDes.setText(carSeriesCosts.getFuelName());
            // A non-empty sum loses its last character before display, e.g. "12.5x" shows as
            // "12.5", and a one-character sum leaves the price empty. An empty sum shows "0"
            // instead.
            if (!TextExtensionKt.isEmpty(carSeriesCosts.getFuelSum())) {
                String fuel = carSeriesCosts.getFuelSum().substring(0, carSeriesCosts.getFuelSum().length() - 1);
                mTvPrice.setText(fuel);
            } else {
                mTvPrice.setText("0");
            }
            // Only the first fuel-info entry is shown; a null or empty list, or a null first
            // entry, leaves consumption, mileage and oil price as laid out.
            List<CarSeriesFuelInfo> list = carSeriesCosts.getFuelInfo();
            if (list != null && !list.isEmpty()) {
                CarSeriesFuelInfo info = list.get(0);
                if (info != null) {
                    mTvConsume.setText(info.getOilWear());
                    mTvMileage.setText(info.getMile());
                    mTvOilPrice.setText(info.getOilPrice());
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home item finishes the hosting activity and consumes the event; both paths call the
        // exit hook before returning so enter and exit always pair up.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
    }

    /**
     * All four ids reach this method through the view binding's listeners, so an id must be wired
     * there as well or its click never arrives.
     */
    @OnClick({R.id.iv_fuel_cost_help,R.id.iv_oil_price_help, R.id.rl_cover,R.id.btn_ask_price})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_fuel_cost_help:
                // Toggle: if the description is visible, a tap hides it as INVISIBLE, keeping its
                // layout space, and removes the cover with GONE; otherwise it shows both.
                if (mTvPopDes.getVisibility() == View.VISIBLE){
                    mTvPopDes.setVisibility(View.INVISIBLE);
                    mRlCover.setVisibility(View.GONE);
                    break;
                }
                mTvPopDes.setVisibility(View.VISIBLE);
                mRlCover.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_oil_price_help:
                if (mTvPopOilPriceDes.getVisibility() == View.VISIBLE){
                    mTvPopOilPriceDes.setVisibility(View.INVISIBLE);
                    mRlCover.setVisibility(View.GONE);
                    break;
                }
                mTvPopOilPriceDes.setVisibility(View.VISIBLE);
                mRlCover.setVisibility(View.VISIBLE);
                break;
            // The cover closes both popups at once; a tap when neither is visible changes nothing.
            case R.id.rl_cover:
                if (mTvPopDes.getVisibility() == View.VISIBLE || mTvPopOilPriceDes.getVisibility() == View.VISIBLE){
                    mTvPopDes.setVisibility(View.INVISIBLE);
                    mTvPopOilPriceDes.setVisibility(View.INVISIBLE);
                    mRlCover.setVisibility(View.GONE);
                    break;
                }
                break;
            case R.id.btn_ask_price:
                // Without the ask-price entity the click is ignored, so click is not reached
                // either.
                if (entity == null){
                    return;
                }
                click(view);
                // Forwards the entity's source URL, series, province and city values to
                // AskPriceFragment, with the series name passed in two positions.
                AskPriceFragment.open(this,
                        entity.getSourceUrl(),
                        entity.getSeriesId(),
                        entity.getSeriesName(),
                        entity.getProvinceId(),
                        entity.getCityId(),
                        entity.getCityName(),
                        entity.getSeriesName());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Pause reports to the session before super, while resume and start wrap super between
        // begin and end calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarFuelCostFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CarFuelCostFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarFuelCostFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarFuelCostFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports each visibility change to the session before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
