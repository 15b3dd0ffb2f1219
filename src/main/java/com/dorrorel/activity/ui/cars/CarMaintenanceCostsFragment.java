/*
 * Shows a maintenance cost summary for a car series: a headline price, a help popup with a mileage
 * description, and a list of cost entries. open packs the strings, the list and an optional
 * ask-price entity into arguments for FragmentContainerActivity. onCreate unpacks them, and
 * onCreateView calls setup, which fills the views and the adapter. Clicks on the help icon, the
 * popup and the ask-price button all go to onClick, which either toggles the popup or opens
 * AskPriceFragment with the entity's fields.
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
import com.dorrorel.activity.ui.cars.adapter.CarMaintenanceCostsAdapter;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.CarMaintainceAskPriceEntity;
import com.dorrorel.data.entity.CarSeriesMileCosts;

import java.util.ArrayList;
import java.util.List;

public class CarMaintenanceCostsFragment extends BaseFragment {

    private static final String KEY_MILE_DES = "key_mile_des";
    private static final String KEY_MILE_COSTS = "key_mile_costs";
    private static final String KEY_DATA = "key_data";
    private static final String KEY_ASK_PRICE_DATA = "key_ask_price_data";
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.comp.self.media.R.id.tv_des)
    TextView mTvDes;
    @BindView(com.dorrorel.comp.club.R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_pop_des)
    TextView mTvPopDes;
    @BindView(R.id.rl_pop)
    RelativeLayout mRlPop;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;

    private String mileDes;
    private String mileCosts;
    private List<CarSeriesMileCosts> data;
    private CarMaintainceAskPriceEntity askPriceEntity;

    /**
     * An empty or null list and a null entity are left out of the bundle, so they come back as
     * null in onCreate.
     */
    public static void open(ContextHelper helper, String mileDes, String mileCosts, List<CarSeriesMileCosts> data ,CarMaintainceAskPriceEntity askPriceEntity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MILE_DES, mileDes);
        bundle.putString(KEY_MILE_COSTS, mileCosts);
        if(data != null && !data.isEmpty())
            bundle.putParcelableArrayList(KEY_DATA, new ArrayList<>(data));
        if(askPriceEntity != null)
            bundle.putParcelable(KEY_ASK_PRICE_DATA, askPriceEntity);
        FragmentContainerActivity.open(helper, CarMaintenanceCostsFragment.class.getName(), bundle, 0x01);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments, every one of these fields stays null.
        if (getArguments() != null) {
            mileDes = getArguments().getString(KEY_MILE_DES);
            mileCosts = getArguments().getString(KEY_MILE_COSTS);
            data = getArguments().getParcelableArrayList(KEY_DATA);
            this.askPriceEntity = getArguments().getParcelable(KEY_ASK_PRICE_DATA);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintenanceCostsFragment", container);
        View view = setContentView(R.layout.fragment_car_maintenance_costs, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintenanceCostsFragment");
        return  view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home finishes the hosting activity and reports the item as handled; other items go to
        // super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @OnClick({R.id.iv_help, R.id.rl_pop, R.id.btn_ask_price})
    public void onClick(View v){
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.iv_help:
                // Toggle: if the description is visible, it becomes INVISIBLE and the popup layout
                // GONE; otherwise both become VISIBLE.
                if(mTvPopDes.getVisibility() == View.VISIBLE) {
                    mTvPopDes.setVisibility(View.INVISIBLE);
                    mRlPop.setVisibility(View.GONE);
                } else {
                    mTvPopDes.setVisibility(View.VISIBLE);
                    mRlPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_pop:
                // Tapping the popup closes it the same way a second tap on help does.
                mTvPopDes.setVisibility(View.INVISIBLE);
                mRlPop.setVisibility(View.GONE);
                break;
            case R.id.btn_ask_price:
                // Without an entity, the button does nothing.
                if (askPriceEntity != null) {
                    click(v);
                    AskPriceFragment.open(this, askPriceEntity.getSourceUrl(), askPriceEntity.getSeriesId(), askPriceEntity.getSeriesName(), askPriceEntity.getProvinceId(), askPriceEntity.getCityId(), askPriceEntity.getCityName(), askPriceEntity.getSeriesName());
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void setup(){
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setTitle(getString(R.string.text_maintenance_costs_title));
        mRv.setNestedScrollingEnabled(false);
        // The popup starts in the same hidden pair of states that the toggle checks, so the first
        // help tap shows it.
        mTvPopDes.setVisibility(View.INVISIBLE);
        mRlPop.setVisibility(View.GONE);
        mTvDes.setText(getString(R.string.text_maintenance_costs));
        // The mileage description appears only inside the popup.
        mTvPopDes.setText(mileDes);
        // Drop the trailing currency unit, the layout shows it separately
        if(mileCosts.contains("元"))
            mileCosts = mileCosts.substring(0, mileCosts.length() - 1);
        // Example: 1200元 is shown as 1200.
        mTvPrice.setText(mileCosts);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // data is null when open received an empty or null list, and the adapter receives it as
        // is.
        CarMaintenanceCostsAdapter adapter = new CarMaintenanceCostsAdapter(data);
        mRv.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        // This and the remaining lifecycle overrides only add NBS session calls around the super
        // call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintenanceCostsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintenanceCostsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarMaintenanceCostsFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.cars.CarMaintenanceCostsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
