/*
 * A fragment shown inside SlideActivity that lists the sub-insurance options of one commercial
 * insurance type and reports the row the user picks. open() packs the title, type and subtitle
 * into arguments, and onCreate reads them back. onCreateView inflates the layout and calls setUp,
 * which reads the calculator response held on CalculatorFragmentNew.Companion and shows the
 * sub-insurance list of the first entry whose type matches. Tapping a row posts a
 * CalculatorSelectedModel carrying that row's description on the default EventBus, then closes
 * every slide page. Each lifecycle override places NBS instrumentation calls around the matching
 * super call.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.cars.adapter.CalculatorsSlideAdapter;
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.CalculatorBaseFee;
import com.dorrorel.data.entity.CalculatorResp;
import com.dorrorel.data.entity.CalculatorSelectedModel;
import com.dorrorel.data.entity.CommercialSubInsurance;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CalculatorSlideFragment extends BaseFragment implements OnItemClickListener<CommercialSubInsurance> {

    /**
     * Argument keys shared by open() and onCreate; a key changed in one place and not the other
     * leaves that field at its default.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SUB_TITLE = "sub_title";

    public NBSTraceUnit _nbs_trace;

    private String mTitle;
    /**
     * Insurance type to match against CalculatorBaseFee.getType(); it stays 0 when no arguments
     * are present.
     */
    private int mType;
    /**
     * Starts as "" so the adapter gets a non-null subtitle; getString with a default also gives ""
     * when open() was passed a null subtitle.
     */
    private String mSubTitle = "";

    @BindView(com.dorrorel.activity.R.id.tool_bar_title)
    TextView mTvTitle;

    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Stays null until setUp finds an entry whose type matches; setUp assigns the list that entry
     * returns.
     */
    private ArrayList<CommercialSubInsurance> mSubInsurance;

    /**
     * The fragment is created by name inside SlideActivity, so it gets its data only through this
     * bundle.
     */
    public static void open(ContextHelper contextHelper, String title, int type, String
            subTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_SUB_TITLE, subTitle);
        SlideActivity.open(contextHelper, CalculatorSlideFragment.class.getName(), bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and fragmentOnCreateEnd runs last, so the
        // instrumentation spans the whole callback.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(KEY_TITLE);
            mType = bundle.getInt(KEY_TYPE);
            mSubTitle = bundle.getString(KEY_SUB_TITLE, "");
        }
        // Without this call the fragment is not offered menu items, and the home button below
        // would not reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorSlideFragment", container);
        View v = setContentView(com.dorrorel.activity.R.layout.fragment_calculator_slide, inflater, container);
        // setUp writes to mTvTitle and mRv, so it must run after the layout has been set.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorSlideFragment");
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int menuId = item.getItemId();
        // Home closes only this slide page; the item is still passed to super, and super's result
        // is what gets returned.
        if (menuId == android.R.id.home) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                ((SlideActivity) activity).close();
            }
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    private void setUp() {
        // The back icon is looked up from the theme attribute, with ic_back_selector as the
        // fallback, and only while a context is attached.
        if (getContext() != null) {
            allowBack(true,
                    ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                            com.dorrorel.activity.R.drawable.ic_back_selector));
        }
        allowTitle(true);
        mTvTitle.setText(mTitle);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The response comes from a static holder on CalculatorFragmentNew; if it is null,
        // mSubInsurance stays null and the list stays blank.
        CalculatorResp calculatorResp = CalculatorFragmentNew.Companion.getMCalculatorResp();
        if (calculatorResp != null) {
            ArrayList<CalculatorBaseFee> commercialInsurance = calculatorResp
                    .getCommercialInsurance();
            if (commercialInsurance != null) {
                final int commInsuranceSize = commercialInsurance.size();
                // The first match wins: with entry types [1, 3, 3] and mType 3, the entry at index
                // 1 is used and the loop stops.
                for (int i = 0; i < commInsuranceSize; i++) {
                    CalculatorBaseFee baseFee = commercialInsurance.get(i);
                    if (baseFee.getType() == mType) {
                        mSubInsurance = baseFee.getSubInsurance();
                        break;
                    }
                }
            }
        }
        // When nothing matched, or the matched list is empty, no adapter is attached and the
        // RecyclerView shows nothing.
        if (mSubInsurance == null || mSubInsurance.isEmpty()) {
            return;
        }
        CalculatorsSlideAdapter mAdapter = new CalculatorsSlideAdapter(mSubInsurance, mSubTitle);
        mAdapter.setOnItemClick(this);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View holder, int position, CommercialSubInsurance data) {
        CalculatorSelectedModel model = new CalculatorSelectedModel();
        model.setValue(data.getDesc());
        EventBus.getDefault().post(model);
        closeAll();
    }

    private void closeAll() {
        // This does nothing when the host is not a SlideActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    @Override
    public void onPause() {
        // Pause is reported once before super, while resume and start below report a begin and an
        // end around their super calls.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorSlideFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorSlideFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CalculatorSlideFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CalculatorSlideFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change reaches the instrumentation before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
