/*
 * Shows the cut-price offers for one car series in a list that can be sorted by discount or by
 * price in either direction, and reloads it for the chosen city. open passes the series id and
 * name as arguments, which onCreate reads back; onCreateView inflates the layout, and setUp
 * fetches the remembered city before starting the first load. Loads go through the presenter,
 * which reports back through onCacheSuccess, onRefreshSuccess, onRefreshFailure and
 * onRefreshStart. These fill or reuse a single adapter and switch the multi-state view between
 * content, empty and failure. onResume rebuilds the list when the remembered city changed, and row
 * callbacks open the ask-price, calculator or detail screens, or a phone dialog whose confirmation
 * is reported.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.presenter.CarSeriesCutPriceAdapter;
import com.dorrorel.activity.ui.cars.presenter.CarSeriesCutPricePresenter;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew;
import com.dorrorel.activity.ui.newcar.CutPriceDetailFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.ExposeUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.geo.GeoProvinceFragment;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.CarSeriesCutPrice;
import com.dorrorel.holder.R;
import com.dorrorel.holder.utils.NumberUtils;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * 车系降价列表
 */

@RequiresPresenter(CarSeriesCutPricePresenter.class)
public class CarSeriesCutPriceFragment extends BaseFragment<CarSeriesCutPricePresenter>
        implements Refresh<List<CarSeriesCutPrice>>, Cache<List<CarSeriesCutPrice>>, CarSeriesCutPriceAdapter.ClickListener, PhoneUtil.OnCallPhoneClickListener {
    /**
     * Argument keys shared by open and onCreate; changing one without the other leaves mSeriesName
     * or mSeriesId unset.
     */
    private static final String KEY_NAME = "key_name";
    private static final String KEY_ID = "key_id";
    /**
     * Sort codes handed unchanged to the presenter's load as its sort argument.
     */
    private static final int SORT_DECLINE = 1;
    private static final int SORT_PRICE_DOWN = 2;
    private static final int SORT_PRICE_UP = 3;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.multi_state_view)
    MultiStateView mMsv;
    @BindView(com.dorrorel.activity.R.id.pull_refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(com.dorrorel.activity.R.id.text_decline)
    TextView mTvDecline;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.comp.club.R.id.tv_price)
    TextView mTvPrice;
    @BindView(com.dorrorel.activity.R.id.rl_price)
    RelativeLayout mRlPrice;
    @BindView(com.dorrorel.activity.R.id.iv_up)
    ImageView mIvUp;
    @BindView(com.dorrorel.activity.R.id.iv_down)
    ImageView mIvDown;
    private String mSeriesName;
    private long mSeriesId;
    /**
     * Offer whose phone dialog was shown last; onConfirmPhoneClick reads it after the user
     * confirms.
     */
    private CarSeriesCutPrice mCutPrice;
    /**
     * Created on the first data delivery and set back to null only by a city change in onResume;
     * all other deliveries update it in place.
     */
    private CarSeriesCutPriceAdapter mAdapter;
    private CityMemory mCityMemory;
    private String mCityName;
    /**
     * Province and city ids of the last applied city; onResume compares them with the remembered
     * city to decide whether to rebuild the list.
     */
    private long mProvinceId;
    private long mCityId;
    private int mSortType = SORT_DECLINE;//默认为降价查询
    /**
     * Direction the next price-sort tap will use: true means that tap selects SORT_PRICE_DOWN.
     * sortPrice flips it after each tap, and sortDecline resets it to true.
     */
    private boolean isPriceDown = true;

    /**
     * Starts the container activity showing this fragment, with the series id and name stored
     * under the keys onCreate reads back.
     */
    public static void open(ContextHelper helper, long seriesId, String seriesName) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, seriesId);
        bundle.putString(KEY_NAME, seriesName);
        FragmentContainerActivity.open(helper, CarSeriesCutPriceFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called,
        // so the city menu item would not appear.
        setHasOptionsMenu(true);
        // Without arguments, mSeriesName stays null and mSeriesId stays 0, and loads still run
        // with series id 0.
        if (getArguments() != null) {
            mSeriesName = getArguments().getString(KEY_NAME);
            mSeriesId = getArguments().getLong(KEY_ID);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_series_cut_price, inflater, container);
        // setUp uses the view fields and starts the first load, so it must follow setContentView.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dorrorel.activity.R.menu.menu_car, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home finishes the host activity, the city item opens the province picker, and anything
        // else goes to the superclass; every branch calls the exit hook before returning, so enter
        // and exit stay paired.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == com.dorrorel.activity.R.id.menu_car_city) {
            selectCity();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Puts the current city name on the city item; it is null until a city is known, and each
        // invalidateOptionsMenu after a city change runs this again.
        menu.findItem(com.dorrorel.activity.R.id.menu_car_city).setTitle(mCityName);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment");
        super.onResume();
        // The list is rebuilt only when the change is reported as open and the province or city id
        // differs from the last applied one; for example, moving from city 10 to city 12 in the
        // same province reloads, while the same ids do nothing.
        mCityMemory.isChange(new CityMemory.Listener() {
            @Override
            public void onChange(boolean isOpen, CurrentCity city) {
                if (isOpen
                        && (mProvinceId != city.getProvinceId()
                        || mCityId != city.getCityId())) {
                    mCityName = city.getName();
                    mProvinceId = city.getProvinceId();
                    mCityId = city.getCityId();
                    getActivity().invalidateOptionsMenu();

                    // Marks the cache as not shown, so a later failure shows the failure state. It
                    // also drops the adapter, so fillAdapter builds a new one instead of updating
                    // the old rows.
                    getPresenter().setCacheSuccess(false);
                    mRv.setAdapter(null);
                    mAdapter = null;
                    load();
                }
            }
        });
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick(com.dorrorel.activity.R.id.layout_failure)
    public void onReload(View view) {
        // A retry from the failure layout only triggers the pull-refresh, whose listener reloads
        // with the current sort and city.
        mRefreshLayout.autoRefresh();
    }

    @OnClick(com.dorrorel.activity.R.id.text_decline)
    public void sortDecline(View view) {
        // Ignores repeated taps while the list is already sorted by decline, so no reload happens.
        if (mSortType == SORT_DECLINE) {
            return;
        }
        mSortType = SORT_DECLINE;
        isPriceDown = true;
        updateDeclineClickView();
        load();
    }

    @OnClick(com.dorrorel.activity.R.id.rl_price)
    public void sortPrice(View view) {
        // With isPriceDown true, the tap picks SORT_PRICE_DOWN and highlights mIvUp; the flag then
        // flips, so successive taps send sort codes 2, 3, 2, … and each tap reloads.
        if (isPriceDown) {
            mSortType = SORT_PRICE_DOWN;
        } else {
            mSortType = SORT_PRICE_UP;
        }
        updateViewPriceClick(isPriceDown);
        isPriceDown = !isPriceDown;
        load();
    }

    @Override
    public void onCacheSuccess(List<CarSeriesCutPrice> cache) {
        // Fresh results from onRefreshSuccess come through here too, so cached and refreshed lists
        // are shown the same way.
        fillAdapter(cache);
    }

    @Override
    public void onRefreshSuccess(List<CarSeriesCutPrice> refresh) {
        mRefreshLayout.stopRefresh();
        onCacheSuccess(refresh);
    }

    @Override
    public void onRefreshFailure(String message) {
        mRefreshLayout.stopRefresh();
        // The failure state replaces the list only when no cached data was shown; otherwise the
        // cached rows stay and only the snackbar reports the message.
        if (!getPresenter().isCacheSuccess())
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onRefreshStart() {
        // A refresh with no cached data on screen switches to content so the refresh indicator is
        // visible instead of an empty or failure view.
        if (!getPresenter().isCacheSuccess())
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }


    @Override
    public void askPrice(CarSeriesCutPrice price, View view) {
        click(view);
        AppUtil.clickEvent("7xundijia", "\u964d\u4ef7\u5217\u8868");
        // The title is year, series name, a space, then car name; for example, year "2020", series
        // "X" and car "Y" give "2020X Y".
        String title = price.getCarYear() + price.getSeriesName() + " " + price.getCarName();
        AskPriceFragment.open(CarSeriesCutPriceFragment.this,
                "sersale",
                price.getSeriesId(),
                price.getCarId(),
                price.getDealerId(),
                title);
    }

    @Override
    public void dialPhone(View view, CarSeriesCutPrice price) {
        // Stored so onConfirmPhoneClick can report which offer was called once the user confirms
        // in the dialog.
        mCutPrice = price;
        PhoneUtil.showPhoneDialog(getActivity(), price.getExt(), price.getTelephone(),
                "7dianhua",
                "\u964d\u4ef7\u5217\u8868",
                this);
    }

    @Override
    public void calculator(View view, CarSeriesCutPrice price) {
        // Goes on only when ClickUtilsKt.click returns non-null for this view.
        if (ClickUtilsKt.click(view) != null) {
            // getPrice is a string, and NumberUtils turns it into the double that the calculator
            // takes.
            double newPrice = NumberUtils.extractDigitsFromString(price.getPrice());
            String title = price.getCarYear() + price.getSeriesName() + " " + price.getCarName();
            if (price.getDisplacement() != null && price.getDisplacement().contains("T")
                    && !price.getDisplacement().contains("-")) {
                price.getDisplacement();
            }
            CalculatorFragmentNew.Companion.open(CarSeriesCutPriceFragment.this,
                    price.getCarId(),
                    newPrice,
                    title
            );
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter smartRecyclerAdapter, View view, int position, CarSeriesCutPrice price) {
        // Opens the detail screen only when click() returns true.
        if (click()) {
            CutPriceDetailFragment.open(this, price.getDealerId(), price.getCarId());
        }
    }

    private void fillAdapter(List<CarSeriesCutPrice> cache) {
        // The first delivery creates the adapter with this fragment as its click listener. Later
        // deliveries replace its data and scroll back to the top, so a re-sorted list starts at
        // the first row.
        if (mAdapter == null) {
            mAdapter = new CarSeriesCutPriceAdapter(cache);
            mAdapter.setOnItemClick(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(cache);
            resetViews();
        }
        // Runs after every delivery, so a reload that returns nothing replaces the old rows with
        // the empty state.
        dataEmpty();
    }

    private void dataEmpty() {
        // Shows the empty state when there is no adapter or it has zero items, and content
        // otherwise.
        if (mAdapter == null || mAdapter.getCount() == 0)
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        else
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    private void load() {
        // User-triggered reloads pass true as the first argument, as the initial load in setUp
        // does; only the pull-to-refresh listener passes false. The city id comes from
        // mCityMemory, not from mCityId.
        getPresenter().load(true, mSortType, mCityMemory.getCityId(), mSeriesId);
        mRefreshLayout.autoRefresh();
    }

    private void selectCity() {
        GeoProvinceFragment.openAsSlideForUpdateCity(this);
    }

    private void resetViews() {
        // The cast assumes the LinearLayoutManager that setUp installs; a different layout manager
        // would throw here.
        if (mRv != null)
            ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
    }

    private void setUp() {
        setTitle(mSeriesName);
        replaceActionBar(getToolBar());
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));

        // Matches the initial mSortType of SORT_DECLINE, so the decline tab starts highlighted.
        mTvDecline.setSelected(true);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Lets the pull gesture also start on the empty and failure views, so the user can refresh
        // from those states.
        mRefreshLayout.registerViewForScroll(mMsv.getEmptyView());
        mRefreshLayout.registerViewForScroll(mMsv.getFailureView());

        mCityMemory = new CityMemory();
        // The first load waits for the remembered city; with no city, it loads with city id 0 and
        // leaves the menu title unset.
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity city) {
                if (city != null) {
                    mCityName = city.getName();
                    mProvinceId = city.getProvinceId();
                    mCityId = city.getCityId();
                    getActivity().invalidateOptionsMenu();
                }
                getPresenter().load(true, mSortType, city != null ? city.getCityId() : 0L, mSeriesId);
                mRefreshLayout.autoRefresh();
            }
        });
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the current sort and the remembered city id.
                getPresenter().load(false, mSortType, mCityMemory.getCityId(), mSeriesId);
            }
        });
    }

    /**
     * Puts both arrows back to their plain images, because the decline sort uses neither price
     * direction.
     */
    private void updateDeclineClickView() {
        mTvDecline.setSelected(true);
        mTvPrice.setSelected(false);
        mIvUp.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_black_arrow_up, com.dorrorel.activity.R.drawable.ic_black_arrow_up));
        mIvDown.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_black_arrow_down, com.dorrorel.activity.R.drawable.ic_black_arrow_down));
    }

    /**
     * isDown true highlights the up arrow and false highlights the down arrow; the other arrow is
     * set back to its plain image.
     */
    private void updateViewPriceClick(boolean isDown) {
        mTvDecline.setSelected(false);
        mTvPrice.setSelected(true);
        if (isDown) {
            mIvUp.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_arrow_up_blue, com.dorrorel.activity.R.drawable.ic_arrow_up_blue));
            mIvDown.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_black_arrow_down, com.dorrorel.activity.R.drawable.ic_black_arrow_down));
        } else {
            mIvUp.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_black_arrow_up, com.dorrorel.activity.R.drawable.ic_black_arrow_up));
            mIvDown.setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_arrow_down_blue, com.dorrorel.activity.R.drawable.ic_arrow_down_blue));
        }
    }

    @Override
    public void onConfirmPhoneClick() {
        // Reports only after a phone dialog has been opened, since mCutPrice is set only in
        // dialPhone.
        if (mCutPrice != null) {
            ExposeUtil.collectCallPhone(mCutPrice.getTelephone(), mCutPrice.getDealerId(), mSeriesId, mCutPrice.getCarId());
        }
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.CarSeriesCutPriceFragment");
    }

}
