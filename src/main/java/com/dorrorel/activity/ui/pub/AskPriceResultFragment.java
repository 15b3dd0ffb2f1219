/*
 * Lists the competing car series from a price-inquiry result, grouped into same-brand, same-level
 * and same-style sections, and lets the user send a one-key price request for any row. open
 * flattens the result into a parcelable list of groups and stores it in the arguments with the
 * user and region data; setup hands that list to the adapter. A row tap goes through onAskPrice to
 * the presenter to fetch a key. The flow then continues in the public methods getKeySuccess, which
 * decodes the key and submits the request, and onAskPriceSuccess or onAskPriceFailure, which set
 * the row's state.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.pub.adapter.AskPriceResultAdapter;
import com.dorrorel.activity.ui.pub.presenter.AskPriceResultPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.NotificationDialogUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.AskPriceResult;
import com.dorrorel.holder.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * The annotation ties this fragment to AskPriceResultPresenter, reached through getPresenter. The
 * adapter reports row taps through the OneKeyAskPriceListener interface.
 */
@RequiresPresenter(AskPriceResultPresenter.class)
public class AskPriceResultFragment extends BaseFragment<AskPriceResultPresenter>
        implements AskPriceResultAdapter.OneKeyAskPriceListener {

    /**
     * These argument keys are written by open and read back by setup and getKeySuccess.
     */
    private static final String KEY_SERIES_ID = "series_id";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PROVINCE_ID = "province_id";
    private static final String KEY_CITY_ID = "city_id";
    private static final String KEY_DATA = "data";

    public NBSTraceUnit _nbs_trace;

    /**
     * Filled in by AskPriceResultFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(com.dorrorel.comp.db.R.id.rv) RecyclerView mRv;
    @BindView(R.id.cl) CoordinatorLayout mCl;

    /**
     * Holds the series from the most recent onAskPrice tap; it is read only for the tracking event
     * in onAskPriceSuccess.
     */
    private AskPriceResult.CompeteCarSeries mCarseries;


    public static void open(ActivityHelper from, long seriesId, String telephone, String userName,
            long provinceId, long cityId, AskPriceResult result) {

        Bundle args = new Bundle();
        args.putLong(KEY_SERIES_ID, seriesId);
        args.putString(KEY_TELEPHONE, telephone);
        args.putString(KEY_USER_NAME, userName);
        args.putLong(KEY_PROVINCE_ID, provinceId);
        args.putLong(KEY_CITY_ID, cityId);
        // The groups are copied into an ArrayList because putParcelableArrayList requires that
        // type.
        args.putParcelableArrayList(KEY_DATA, new ArrayList<>(buildResult(result)));
        FragmentContainerActivity.open(from, AskPriceResultFragment.class.getName(), args, 1);
    }

    private static List<AskPriceResult.Compete> buildResult(AskPriceResult result) {
        // The application context is used because this static method runs before any fragment
        // instance exists.
        Context context = XcarKt.sGetApplicationContext();

        List<AskPriceResult.Compete> completes = new ArrayList<>();
        // A null result gives an empty list, so the screen shows no sections instead of failing.
        if (result == null) return completes;

        // Each group is added only when non-empty, always in the order brand, level, style. For
        // example, 2 same-level and 3 same-style series with no same-brand list give two sections:
        // level, then style.
        List<AskPriceResult.CompeteCarSeries>  sameBrands = result.getSameBrand();
        if (sameBrands != null && !sameBrands.isEmpty()) {
            AskPriceResult.Compete compete = new AskPriceResult.Compete();
            // The section title fills the string resource's format with the inquired series name.
            compete.setName(context.getString(com.dorrorel.activity.R.string.text_same_brand_mask, result.getSeriesName()));
            compete.setChildren(sameBrands);
            completes.add(compete);
        }

        List<AskPriceResult.CompeteCarSeries> sameLevels = result.getSameLevel();
        if (sameLevels != null && !sameLevels.isEmpty()) {
            AskPriceResult.Compete compete = new AskPriceResult.Compete();
            compete.setName(context.getString(com.dorrorel.activity.R.string.text_same_level_mask, result.getSeriesName()));
            compete.setChildren(sameLevels);
            completes.add(compete);
        }

        List<AskPriceResult.CompeteCarSeries> sameStyles = result.getSameStyle();
        if (sameStyles != null && !sameStyles.isEmpty()) {
            AskPriceResult.Compete compete = new AskPriceResult.Compete();
            compete.setName(context.getString(com.dorrorel.activity.R.string.text_same_style_mask, result.getSeriesName()));
            compete.setChildren(sameStyles);
            completes.add(compete);
        }

        return completes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
       injectorPresenter();
       // Needed so the toolbar home item is delivered to onOptionsItemSelected.
       setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.AskPriceResultFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_ask_price_result, inflater, container);
        // setup runs after inflation because it uses mRv and the arguments.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.AskPriceResultFragment");
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home arrow finishes the whole host activity. Both branches call the exit hook before
        // returning.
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

    @Override
    public void onAskPrice(int position, AskPriceResult.CompeteCarSeries series) {
        // Stored before the key request so the success tracking can report this series' id.
        this.mCarseries = series;
        // Submission waits for a key; the request is sent from getKeySuccess.
        getPresenter().getEncryptKey(position, series);
    }

    public void onAskPriceFailure(int position, String msg) {
        // The type check covers mRv holding another adapter or none. The snackbar is shown in
        // either case.
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceResultAdapter) {
            // 3 = failure state
            ((AskPriceResultAdapter) adapter).setState(position, 3);
        }
        UIUtils.showFailSnackBar(mCl, msg);
    }

    public void onAskPriceSuccess(int position) {
        // getActivity is null once the fragment has detached, and then the dialog is skipped.
        if(getActivity() != null){
            NotificationDialogUtilKt.showNotificationDialog(getActivity());
        }
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (adapter instanceof AskPriceResultAdapter) {
            // 2 = success state
            ((AskPriceResultAdapter) adapter).setState(position, 2);
        }
        // The event always carries action_source, and it carries pserid only when a tap has been
        // stored in mCarseries.
        HashMap<String, Object> map = new HashMap<>();
        map.put("action_source", "one_key_ask");
        if (mCarseries != null) {
            map.put("pserid", mCarseries.getId());
        }
        TrackCommonUtilsKt.trackEvent("submitOrder",map);
    }

    @OnClick(com.dorrorel.activity.R.id.btn_continue_browse)
    void continueBrowse(View v) {
        getActivity().finish();
    }

    public void getKeySuccess(String encryptKey, int position, AskPriceResult.CompeteCarSeries series) {
        // The key arrives Base64-encoded. It is decoded to bytes, turned into a String with the
        // platform default charset, and trimmed of surrounding whitespace.
        String realKey = new String(Base64.decode(encryptKey, Base64.DEFAULT)).trim();
        // The user name, telephone and region are read back from what open stored; the series id
        // comes from the tapped row.
        Bundle bundle = getArguments();
        getPresenter().askPrice(position,
                bundle.getString(KEY_USER_NAME),
                bundle.getString(KEY_TELEPHONE),
                realKey,
                series.getId(),
                -1L,
                bundle.getLong(KEY_PROVINCE_ID),
                bundle.getLong(KEY_CITY_ID));
    }

    private void setup() {
        allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));
        setTitle(com.dorrorel.activity.R.string.text_ask_price);
        mRv.setLayoutManager(new LayoutManager(getContext()));
        // Reads back the list that open stored. An empty result gives an adapter with no sections.
        adaptRv(getArguments().<AskPriceResult.Compete>getParcelableArrayList(KEY_DATA));
    }

    private void adaptRv(List<AskPriceResult.Compete> data) {
        // The fragment passes itself as the listener, so row taps arrive in onAskPrice.
        mRv.setAdapter(new AskPriceResultAdapter(data, this));
    }

    @Override
    public void onPause() {
        // Like the other lifecycle overrides, this only reports to the fragment session around the
        // superclass call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.AskPriceResultFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.AskPriceResultFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.pub.AskPriceResultFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.AskPriceResultFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility flag is reported before the superclass records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
