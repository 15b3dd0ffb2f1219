/*
 * Shows a car series' dealers in a RecyclerView through CarInfoDealerAdapter, together with
 * optional recommended series, an ad, second-hand cars and loan info. newInstance packs these into
 * the arguments Bundle, and onCreate unpacks them. onCreateView inflates the layout and calls
 * setUp, which builds the adapter through update; later update calls refresh that same adapter.
 * Dealer, phone, ask-price, special-car, ad and loan callbacks are passed to the parent fragment
 * only when it implements DealerClickListener. Clicks on recommended series and second-hand cars
 * are handled here by opening a series page or a web view.
 */
package com.dorrorel.activity.ui.cars.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.CarSeriesActivity;
import com.dorrorel.activity.ui.cars.adapter.CarInfoDealerAdapter;
import com.dorrorel.activity.ui.newcar.CarSeriesFragmentNew;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.WebPathsKt;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.LoanItem;
import com.dorrorel.data.entity.SecondHandCar;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarInfoDealerFragment extends BaseFragment
        implements CarInfoDealerAdapter.ClickListener,
        CarInfoDealerAdapter.DealerCarListListener {

    /**
     * KEY_ID and KEY_NAME are public because open() puts the series id and name under them for the
     * page it starts.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    private static final String KEY_COMPETITOR = "key_competitor";
    private static final String KEY_DATA = "key_data";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_AD = "key_ad";
    private static final String KEY_SENCONDHAND_CAR = "key_secondhand_car";
    private static final String KEY_LOAN = "loan_data";
    @BindView(R.id.rv)
    RecyclerView mRv;
    private CarInfoDealerAdapter mAdapter;
    private List<Dealer> mDealerList;
    private List<CarSeries> mRecommendCarSeries;
    private List<SecondHandCar> mSecondhandCars;
    private BaseFeedEntity mAdInfo;
    private LoanItem mLoanInfo;
    /**
     * Display type handed to the adapter constructor. It is used only when the adapter is first
     * created, so later update calls cannot change it.
     */
    private int mType;

    /**
     * dealers must not be null, since it is copied into an ArrayList without a check. Optional
     * inputs are stored only when non-null, and lists only when non-empty, so onCreate reads any
     * skipped one back as null.
     */
    public static CarInfoDealerFragment newInstance(List<Dealer> dealers, int type,
                                                    List<CarSeries> recommand,
                                                    BaseFeedEntity adInfo, List<SecondHandCar> secondhandCars, LoanItem loanInfo) {
        Bundle args = new Bundle();
        // The copy gives putParcelableArrayList the ArrayList type it requires.
        args.putParcelableArrayList(KEY_DATA, new ArrayList<>(dealers));
        args.putInt(KEY_TYPE, type);
        if (recommand != null && recommand.size() > 0) {
            args.putParcelableArrayList(KEY_COMPETITOR, new ArrayList<>(recommand));
        }
        if (adInfo != null) {
            args.putParcelable(KEY_AD, adInfo);
        }
        if (secondhandCars != null && secondhandCars.size() > 0) {
            args.putParcelableArrayList(KEY_SENCONDHAND_CAR, new ArrayList<>(secondhandCars));
        }

        if (loanInfo != null) {
            args.putParcelable(KEY_LOAN, loanInfo);
        }

        CarInfoDealerFragment fragment = new CarInfoDealerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        // A missing key yields a null field, or type 0; a null arguments Bundle leaves every field
        // at its default.
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt(KEY_TYPE, 0);
            mDealerList = args.getParcelableArrayList(KEY_DATA);
            mRecommendCarSeries = args.getParcelableArrayList(KEY_COMPETITOR);

            mSecondhandCars = args.getParcelableArrayList(KEY_SENCONDHAND_CAR);

            mAdInfo = args.getParcelable(KEY_AD);
            mLoanInfo = args.getParcelable(KEY_LOAN);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarInfoDealerFragment", container);
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_car_info_pager,
                inflater, container);
        // setUp uses mRv, so it must run after the layout has been inflated here.
        setUp();
        final View onCreateView_view = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarInfoDealerFragment");
        return onCreateView_view;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    /**
     * The first call builds the adapter with mType and registers this fragment as its item-click
     * listener. Later calls pass the new data to the existing adapter and reattach it only if the
     * RecyclerView holds a different adapter. mRv must be bound first, because a call before
     * onCreateView meets a null mRv and throws.
     */
    public void update(List<Dealer> dealers, List<CarSeries> recommand,
                       BaseFeedEntity adInfo, List<SecondHandCar> secondhandCars, LoanItem loanInfo) {
        // Only the loan info is kept in a field; the other arguments go straight to the adapter,
        // so the fields read in onCreate keep their first values.
        this.mLoanInfo = loanInfo;
        if (mAdapter == null) {
            mAdapter = new CarInfoDealerAdapter(this, dealers, mType, recommand, adInfo, secondhandCars, loanInfo);
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(dealers, recommand, adInfo, secondhandCars, mLoanInfo);
            if (mRv.getAdapter() != mAdapter) mRv.setAdapter(mAdapter);
        }

        // Runs after every update, so an adapter left with no items switches to its empty state.
        dateEmpty();
    }

    @Override
    public void dialDialog(View view, Dealer dealer) {
        if (getParentFragment() instanceof DealerClickListener) {
            ((DealerClickListener) getParentFragment()).onCallPhone(view, dealer);
        }
    }

    @Override
    public void askPriceClick(Dealer dealer, View view) {
        // The event is logged before the parent check, so it is recorded even when no parent
        // listener exists.
        AppUtil.clickEvent("7xundijia", "车型页（经销商）");

        if (getParentFragment() instanceof DealerClickListener) {
            ((DealerClickListener) getParentFragment()).onAskPriceClick(dealer, view);
        }
    }

    @Override
    public void onSpecialCarClick(View view, Dealer dealer) {
        if (getParentFragment() instanceof DealerClickListener) {
            ((DealerClickListener) getParentFragment()).onSpecialCarClick(view, dealer);
        }
    }

    @Override
    public void onCarAdClick(View view, BaseFeedEntity entity) {
        if (getParentFragment() instanceof DealerClickListener) {
            ((DealerClickListener) getParentFragment()).onCarAdClicked(view, entity);
        }
    }

    @Override
    public void onLoanClick(View view, LoanItem loanItem) {
        if (getParentFragment() instanceof DealerClickListener) {
            ((DealerClickListener) getParentFragment()).onLoanClick(view, loanItem);
        }
    }


    @Override
    public void onDestroyView() {
        // Tears down PhoneUtil's dialog before the view is destroyed.
        PhoneUtil.destroyDialog();
        super.onDestroyView();
    }

    private void setUp() {
        // The layout manager is set before update attaches the adapter, so the first render is
        // already a vertical list.
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        update(mDealerList, mRecommendCarSeries, mAdInfo, mSecondhandCars, mLoanInfo);
    }

    private void dateEmpty() {
        // Relies on mAdapter being non-null, which update guarantees by creating it before calling
        // here.
        if (mAdapter.getCount() == 0)
            mAdapter.updateEmpty();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Dealer dealer) {
        // Forwards only when click() returns true, the parent listens and the dealer is not empty.
        // The click event is logged only in that case.
        if (click() && getParentFragment() instanceof DealerClickListener
                && !dealer.isEmpty()) {
            AppUtil.clickEvent("7chexinggongneng", "经销商");

            ((DealerClickListener) getParentFragment()).onDealerItemClick(adapter, dealer);
        }
    }

    @Override
    public void onCarSeriesClicked(SmartRecyclerAdapter adapter, View itemView, CarSeries data) {
        if (click()) {
            TrackUtilKt.trackAppClick("carInfroDetail_recommend");
            // Passes this fragment as the ContextHelper and "推荐" as the source label that open()
            // logs.
            open(this, data.getId(), data.getName(), "推荐");
        }
    }

    /**
     * Static so that other screens can also open a series page. It puts the id and name under
     * KEY_ID and KEY_NAME, starts CarSeriesFragmentNew inside CarSeriesActivity, and then logs the
     * click with the given source.
     */
    public static void open(ContextHelper helper, long seriesId, String seriesName, String source) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, seriesId);
        bundle.putString(KEY_NAME, seriesName);
        CarSeriesActivity.open(helper, CarSeriesFragmentNew.class.getName(), bundle, 1);

        AppUtil.clickEvent("7jinchexi", source);
    }

    @Override
    public void onSecondhandCarClick(View v, SecondHandCar car) {
        if (ClickUtilsKt.click(v) != null && car != null
                && !TextUtils.isEmpty(car.getCarUrl())) {
            TrackUtilKt.trackAppClick("carInfroDetail_RUsedCar");
            WebPathsKt.toTitleWebView(getContext(), car.getCarUrl(), car.getName());
        }
    }

    /**
     * Implemented by the parent fragment to receive the dealer-related actions. This fragment
     * checks for it on each click instead of keeping a reference.
     */
    public interface DealerClickListener {
        void onDealerItemClick(SmartRecyclerAdapter adapter,
                               Dealer dealer);

        void onCallPhone(View view, Dealer dealer);

        void onAskPriceClick(Dealer dealer, View view);

        void onSpecialCarClick(View view, Dealer dealer);

        void onCarAdClicked(View view, BaseFeedEntity baseFeedEntity);

        void onLoanClick(View view, LoanItem loanItem);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarInfoDealerFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarInfoDealerFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarInfoDealerFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.fragment.CarInfoDealerFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public NBSTraceUnit _nbs_trace;
}
