/*
 * Shows a car series' dealers on two tabs, default order and distance order, listing either 4S
 * dealers or comprehensive ones. For each city the presenter is asked for data twice, through
 * loadNet with true and with false, and it answers through the Refresh and Cache callbacks, which
 * both lead into diffDealer. diffDealer splits the list by dealer type off the main thread into
 * two shared lists. The first result builds TabAdapter; later results, type switches and a
 * successful locate push the chosen list into every page through updateDealerType. The city comes
 * from CityMemory in setUp and is checked again in onResume, while a location is requested only
 * when the distance tab is selected and no city has been located yet.
 */
package com.dorrorel.activity.ui.cars;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.adapter.DealerListItemFragment;
import com.dorrorel.activity.ui.cars.adapter.DealerListPresenter;
import com.dorrorel.activity.ui.newcar.AskPriceFragment;
import com.dorrorel.activity.ui.newcar.DealerDetailFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.geo.GeoProvinceFragment;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.service.GeoLocateService;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.CarInfo;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(DealerListPresenter.class)
public class DealerListFragment extends BaseFragment<DealerListPresenter> implements Refresh<List<Dealer>>, Cache<List<Dealer>>, GeoLocateService.OnLocateListener, DealerListItemFragment.ItemClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Argument keys written by open and read back in onCreate; both sides must use the same keys.
     */
    private final static String KEY_SERIES_ID = "series_id";
    private final static String KEY_SERIES_NAME = "series_name";
    private static final int KEY_DEALER_LIST = 0;
    @BindView(R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.vp)
    NoneSwipeViewPager mViewPager;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.pv)
    PopupView mPv;
    /**
     * Dealers of type 1, refilled on the main thread by each diffDealer result and read whenever
     * mType is 1; TabAdapter also holds this list itself.
     */
    private final List<Dealer> m4SDealList = new ArrayList<>();
    /**
     * Dealers of every other type, read whenever mType is 2.
     */
    private final List<Dealer> mCompreDealerList = new ArrayList<>();

    /**
     * Title of the city menu item, stays unset until CityMemory reports a city.
     */
    private String mCityName;
    /**
     * Only the latest diffDealer split is held here, so onDestroy can dispose just that one.
     */
    private Disposable mDisposable;
    private long mSeriesId;
    private String mSeriesName;
    /**
     * Blocks a second web page or ask-price screen from opening until onResume clears it again.
     */
    private boolean isClicked;

    /**
     * 1 selects m4SDealList and 2 selects mCompreDealerList; select4S and selectAll set it, while
     * toMap, onItemClick and updateDealerType read it.
     */
    private int mType = 1;//默认是4s
    private TabAdapter mTabAdapter;
    /**
     * Set together with mLocationCity once a location resolves to a city; while both are unset,
     * each selection of the distance tab starts a new location request.
     */
    private boolean isLocateSuccess;
    /**
     * Kept so a pending location request can be cancelled before a new one starts, and again in
     * onDestroy.
     */
    private Intent mLocateIntent;
    private CurrentCity mLocationCity;
    /**
     * Coordinates for the distance sort; both stay 0.0 until a located city gives non-empty
     * latitude and longitude.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    /**
     * Created in setUp, so onResume and onRefreshClick depend on onCreateView having run first.
     */
    private CityMemory mCityMemory;

    /**
     * Packs the series id and name into the arguments and hosts this fragment in
     * FragmentContainerActivity.
     */
    public static void open(ContextHelper helper, long seriesId, String seriesName) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SERIES_ID, seriesId);
        bundle.putString(KEY_SERIES_NAME, seriesName);

        FragmentContainerActivity.open(helper, DealerListFragment.class.getName(), bundle, 1);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        setHasOptionsMenu(true);
        // Without arguments, mSeriesId stays 0 and mSeriesName stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSeriesId = arguments.getLong(KEY_SERIES_ID);
            mSeriesName = arguments.getString(KEY_SERIES_NAME);
        }
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.cars.DealerListFragment", container);
        // setUp must run after setContentView, because it uses the bound views and toolbar title.
        View view = setContentView(R.layout.fragment_dealer_list, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.DealerListFragment");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_car, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null)
                getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == R.id.menu_car_city) {
            // A null result from ClickUtilsKt.click leaves the item unhandled and does not open
            // the city picker.
            if (ClickUtilsKt.click(item) == null) {
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return false;
            }
            selectCity();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean b = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return b;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The title follows mCityName, so each invalidateOptionsMenu after a city change runs this
        // again.
        menu.findItem(R.id.menu_car_city).setTitle(mCityName);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.cars.DealerListFragment");
        super.onResume();
        // Cleared on every resume, so returning from the web page or ask-price screen allows one
        // more such click.
        isClicked = false;
        // If the stored city has changed since the last check, the menu title is refreshed and
        // both loads run again for the new city id.
        mCityMemory.isChange(new CityMemory.Listener() {
            @Override
            public void onChange(boolean isChange, CurrentCity currentCity) {
                if (isChange) {
                    mCityName = currentCity.getName();
                    if (null != getActivity()) {
                        getActivity().invalidateOptionsMenu();
                    }
                    getPresenter().loadNet(true, mSeriesId, currentCity.getCityId());
                    getPresenter().loadNet(false, mSeriesId, currentCity.getCityId());
                }
            }
        });
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.DealerListFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending split is disposed so that its result cannot reach this fragment after
        // destruction.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        cancelRequestLocation();
    }

    private void cancelRequestLocation() {
        if (null != mLocateIntent)
            GeoLocateService.cancelRequestLocation(getActivity(), mLocateIntent);
    }

    private void setUp() {
        // The toolbar title gets a down triangle on its right; tapping it toggles the type popup
        // through selectType.
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setTitle(R.string.text_type_4s);

        Drawable drawable = ThemeUtil.getDrawable(getActivity(), R.attr.ic_down_white_triangle);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (null != getToolBarTitle()) {
            getToolBarTitle().setCompoundDrawables(null, null, drawable, null);
            getToolBarTitle().setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dealer_title_drawable_right));
        }
        // With exactly two tabs, a limit of 2 keeps both pages attached while either one is shown.
        mViewPager.setOffscreenPageLimit(2);
        mCityMemory = new CityMemory();
        // When no city is stored, city id 0 goes to both loads; the menu title is only set when a
        // city exists.
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity city) {
                if (city != null) {
                    mCityName = city.getName();
                    if (null != getActivity()) {
                        getActivity().invalidateOptionsMenu();
                    }
                }
                getPresenter().loadNet(true, mSeriesId, city == null ? 0 : city.getCityId());
                getPresenter().loadNet(false, mSeriesId, city == null ? 0 : city.getCityId());
            }
        });

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // the distance tab needs the current location
                if (position == 1 && !isLocateSuccess && mLocationCity == null) {
                    // Any earlier pending request is cancelled before a new one replaces
                    // mLocateIntent.
                    cancelRequestLocation();
                    try {
                        // If requestLocation throws, the error is only printed and mLocateIntent
                        // keeps its old value.
                        mLocateIntent = GeoLocateService.requestLocation(getActivity(), DealerListFragment.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Page changes are received through the tab layout, which is bound to the pager in
        // fillAdapter.
        mStl.setOnPageChangeListener(onPageChangeListener);
    }

    private void selectCity() {
        GeoProvinceFragment.openAsSlideForUpdateCity(this);
    }

    @OnClick(R.id.to_map)
    public void toMap(View v) {
        click(v);
        // The map receives whichever list matches mType at the moment of the click.
        DealerMapActivity.open(this, mType == 1 ? m4SDealList : mCompreDealerList, 0);
    }

    @OnClick(R.id.tool_bar_title)
    public void selectType(View v) {
        // Tapping the title toggles the popup: it opens the popup when hidden and dismisses it
        // when shown.
        if (!mPv.isShowing()) {
            mPv.show();
        } else {
            mPv.dismiss();
        }
    }

    @OnClick(R.id.select_4s)
    public void select4S(View view) {
        // Switching the type changes the title and refills both pages from the lists already
        // loaded; no network load runs.
        mType = 1;
        mPv.dismiss();
        setTitle(getString(R.string.text_type_4s));
        updateDealerType(mType);
    }

    @OnClick(R.id.select_all)
    public void selectAll(View view) {
        mType = 2;
        mPv.dismiss();
        setTitle(getString(R.string.text_type_compre));
        updateDealerType(mType);
    }

    @OnClick(R.id.layout_failure)
    public void onRefreshClick(View v) {
        // A retry runs only the false variant of loadNet, using the city id CityMemory holds.
        getPresenter().loadNet(false, mSeriesId, mCityMemory.getCityId());
    }

    @OnClick(R.id.select_dismiss)
    public void selectDismiss(View view) {
        mPv.dismiss();
    }

    @Override
    public void onCacheSuccess(List<Dealer> data) {
        // Cached data and refreshed data take the same path, so the most recent result replaces
        // the earlier one.
        diffDealer(data);
    }

    @Override
    public void onRefreshSuccess(List<Dealer> data) {
        onCacheSuccess(data);
    }

    @Override
    public void onRefreshFailure(String msg) {
        // If cached data was already delivered, a failed refresh keeps it on screen instead of the
        // failure state.
        if (getPresenter().isCacheSuccess())
            return;

        // failure state
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
    }

    @Override
    public void onRefreshStart() {
        // progress state
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    private void fillAdapter(List<Dealer> data) {
        // The first result builds the adapter and binds the tabs. Later results reuse the adapter
        // and go through updateDealerType, which follows mType instead of always showing the 4S
        // list.
        if (mTabAdapter == null) {
            mTabAdapter = new TabAdapter(getChildFragmentManager(), data);
            mViewPager.setAdapter(mTabAdapter);
            mStl.setViewPager(mViewPager);
            dataEmpty(data);
        } else {
            updateDealerType(mType);
        }
    }

    /**
     * Provides two fixed tabs, and each page is a DealerListItemFragment built for its position.
     */
    private class TabAdapter extends NavAdapter {

        private String[] mTabs;
        private List<Dealer> mDealers;

        TabAdapter(FragmentManager fm, List<Dealer> dealers) {
            super(fm);
            this.mDealers = dealers;
            mTabs = new String[]{getString(R.string.text_car_sort_default), getString(R.string.text_car_sort_distance)};
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the default tab and position 1 the distance tab; the series id is
            // passed on to each page.
            return DealerListItemFragment.newInstance(mDealers, position, mSeriesId);
        }

        @Override
        public int getCount() {
            return mTabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells ViewPager to treat every page as changed when the
            // adapter notifies a data change.
            return PagerAdapter.POSITION_NONE;
        }
    }

    private void updateDealerType(int type) {
        if (null == mTabAdapter)
            return;
        for (int i = 0; i < mTabAdapter.getCount(); i++) {
            // Each page is cast to DealerListItemFragment, so getPage must return that type for
            // both positions.
            DealerListItemFragment page = (DealerListItemFragment) mTabAdapter.getPage(i);
            if (type == 1) {
                updateDealerInfo(page, m4SDealList, i);
            } else {
                updateDealerInfo(page, mCompreDealerList, i);
            }
        }
    }

    private void updateDealerInfo(DealerListItemFragment listFragment, List<Dealer> data, int position) {
        // Page 0 receives the list unchanged, and page 1 receives the list that
        // CarInfo.getSaleAgencyByDistance returns for the current longitude and latitude.
        if (position == 0) {
            listFragment.update(data);
        } else if (position == 1) {
            List<Dealer> list = CarInfo.getSaleAgencyByDistance(data, longitude, latitude);
            listFragment.update(list);
        }
        // This runs once per page on the unsorted list, so when mType is 2 an empty comprehensive
        // list shows the empty state even if there are 4S dealers.
        dataEmpty(data);
    }

    private void diffDealer(final List<Dealer> data) {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Both lists are emptied at once, so after a null result the map and the type switches see
        // no dealers.
        m4SDealList.clear();
        mCompreDealerList.clear();
        // A null result goes straight to the empty state, and no adapter is built.
        if (null == data) {
            // empty state
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
            return;
        }
        // Splits the dealers on a background thread: type 1 goes to the 4S list and every other
        // type to the comprehensive list. Only the 4S list is emitted, so the first adapter is
        // built from it. Later results reach the pages through updateDealerType with the current
        // mType. An earlier split is disposed when a new one starts, so onDestroy disposes only
        // the latest split.
        final List<Dealer> fourSList = new ArrayList<>();
        // The io thread fills only these fresh local lists; the shared fields are changed only in
        // accept, on the main thread.
        final List<Dealer> compreList = new ArrayList<>();
        mDisposable = Observable.create(new ObservableOnSubscribe<List<Dealer>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Dealer>> emitter) throws Exception {
                for (Dealer dealer : data) {
                    // Example: dealers of types 1, 2, 1 and 3 give two 4S dealers and two
                    // comprehensive ones.
                    if (dealer.getType() == 1) {
                        fourSList.add(dealer);
                    } else {
                        compreList.add(dealer);
                    }
                }
                emitter.onNext(fourSList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Dealer>>() {
                    @Override
                    public void accept(@NonNull final List<Dealer> dealers) throws Exception {
                        // The fields are cleared again here because a page update may have read
                        // them between the earlier clear and this callback.
                        m4SDealList.clear();
                        mCompreDealerList.clear();
                        m4SDealList.addAll(dealers);
                        mCompreDealerList.addAll(compreList);
                        post(new UIRunnableImpl() {
                            @Override
                            public void uiRun() {
                                // By this point both lists are filled, so the fillAdapter run
                                // through post sees the full split.
                                fillAdapter(m4SDealList);
                            }
                        });
                    }
                });
    }

    private void dataEmpty(List<Dealer> data) {
        // Both null and an empty list show the empty state; any other list shows the content.
        if (null == data || data.size() == 0) {
            // empty state
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
            return;
        }
        // content state
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }


    @Override
    public void onLocationSuccess(AMapLocation location) {
        // Turns the location into a local city. Its coordinates feed the distance tab, and after
        // this, selecting that tab no longer starts a new request.
        LocationUtil.get().queryLocalCityBySdkCity(getContext(), location, new LocationUtil.OnConvertSCityToLCityListener() {
            @Override
            public void onSuccess(CurrentCity city) {
                mLocationCity = city;
                isLocateSuccess = true;
                // The coordinates change only when both strings are non-empty; otherwise the
                // earlier values, 0.0 at first, remain.
                if (!TextUtils.isEmpty(mLocationCity.getLatitude()) && !TextUtils.isEmpty(mLocationCity.getLongitude())) {
                    latitude = Double.parseDouble(mLocationCity.getLatitude());
                    longitude = Double.parseDouble(mLocationCity.getLongitude());
                }
                // The pages are refilled so that the distance tab is sorted again with the new
                // coordinates.
                if (null != mTabAdapter)
                    updateDealerType(mType);
            }

            @Override
            public void onFail(String msg) {
                // A failed city lookup and a failed location give the user the same snackbar.
                showLocateFailMsg();
            }
        });
    }

    @Override
    public void onLocateFail(int i, String msg) {
        showLocateFailMsg();
    }

    private void showLocateFailMsg() {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_location_fail));
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, Dealer item, int position, View v) {
        // The detail screen receives the label of the dealer type currently shown.
        String dealerType = (mType == 1 ? getString(R.string.text_type_4s) : getString(R.string.text_type_compre));
        DealerDetailFragment.open(this, item.getId(), mSeriesId, dealerType, mSeriesName);
        FeedTrackUtilKt.trackFeedClick(v, 1, position, item.getId());
    }

    @Override
    public void onSpecialCarClick(Dealer item) {
        // Only the first special-car or ask-price click between two resumes opens a screen.
        if (isClicked)
            return;
        isClicked = true;
        WebViewFragment.open(this, item.getHotCar(), getString(R.string.text_gogo_shop_title), false);
    }

    @Override
    public void onAskPriceClick(Dealer item) {
        if (isClicked)
            return;
        isClicked = true;
        // The fixed string "ser4S" is passed along with the series and dealer ids.
        AskPriceFragment.open(this, "ser4S", mSeriesId, item.getId(), mSeriesName);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.DealerListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.DealerListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
