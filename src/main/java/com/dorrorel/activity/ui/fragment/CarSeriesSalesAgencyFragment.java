/*
 * Lists the dealers for one car series in the city held by the shared SeriesUtil singleton,
 * filtered by dealer type and ordered by popularity, price or distance. Data first comes from a
 * disk-cache loader keyed by the request's cache key; a cache miss falls back to the network
 * request only after the fragment has been selected once. Location results arrive through
 * onEventMainThread and, together with mNeedData and mNeedNotify set before locating starts,
 * decide whether a fix triggers a fresh load or only a re-sort of data already held. City, type
 * and sort choices come from drawer fragments opened through the injected DrawerLayoutHelper,
 * which must be set before any selector is tapped. extraDeal swaps the list for a hint for the
 * city ids "0" and "-1".
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.event.LocateEvent;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarSaleAgencySetModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.request.CarSaleAgencyRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.SaleAgencyDetailActivity;
import com.dorrorel.activity.ui.adapter.CarSaleAgencyAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.fragment.CarSeriesDrawerFragment.LocalModel;
import com.dorrorel.activity.ui.fragment.CarSeriesFragment.SeriesUtil;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelperInjector;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.SelectedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;

public class CarSeriesSalesAgencyFragment extends BaseFragment implements SelectedListener,
        AreaPickerFragment.OnAreaSelectListener, LoaderManager.LoaderCallbacks<BaseModel>, BackPressedListener
        , CarSeriesDrawerFragment.OnSelectedListener, CarSaleAgencyAdapter.OnClickListener,
        CarSeriesFragment.OnCityChangedListener, DrawerLayoutHelperInjector {

    public static final String TAG = CarSeriesSalesAgencyFragment.class.getSimpleName();
    /**
     * Used as the drawer's "_flag" and as part of its fragment tag, and matched case-insensitively
     * in onDataSelected.
     */
    public static final String FLAG_AGENCY_TYPE = "agency_type";
    /**
     * Compared with each model's getType() in fillAdapter, and used as the ids of the two choices
     * in the type drawer.
     */
    public static final int AGENCY_4S = 1;
    public static final int AGENCY_COMPRE = 2;

    public static final String FLAG_SORT_TYPE = "sort_type";
    /**
     * Only SORT_DISTANCE needs a located position; while it is active, selectCity refuses to
     * change the city.
     */
    public static final int SORT_DEFAULT = 1;
    public static final int SORT_PRICE = 2;
    public static final int SORT_DISTANCE = 3;

    /**
     * Bundle key that carries the cache key from loadCache to onCreateLoader.
     */
    private static final String ARG_KEY = "key";

    @InjectView(R.id.text_city)
    TextView mTextCity;
    @InjectView(R.id.text_select_type)
    TextView mTextAgencyType;
    @InjectView(R.id.text_sort)
    TextView mTextSort;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.text_hint)
    TextView mTextHint;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    private int mSeriesId;
    private String mSeriesName;

    /**
     * Becomes true at the end of the first onSelected; until then, a cache miss in onLoadFinished
     * does not fall back to the network.
     */
    private boolean mInitialized;

    /**
     * Set just before locating starts when the next location result should load data through the
     * cache; cleared after every success or failure.
     */
    private boolean mNeedData;
    /**
     * Set when the next location result should only refill the list from mData, as for a switch to
     * distance sort.
     */
    private boolean mNeedNotify;
    /**
     * True after locating failed with no city chosen; it changes the error hint in onErrorResponse
     * and lets onDrawerClosed retry with a later fix.
     */
    private boolean mLocationFailed;

    private int mAgencyType = AGENCY_4S;
    private int mSortType = SORT_DEFAULT;

    private DiskCache mDiskCache;
    /**
     * Last full data set from cache or network; type and sort changes refilter it without a
     * reload.
     */
    private CarSaleAgencySetModel mData;
    /**
     * Created on the first fillAdapter; several branches read null as "nothing listed yet", and
     * onLocationFailed resets it to null.
     */
    private CarSaleAgencyAdapter mAdapter;
    private CarSeriesActivity.SeriesInterface mListener;
    /**
     * Set only when this fragment creates the picker; back presses are handed to it.
     */
    private AreaPickerFragment mAreaPicker;
    private SnackUtil mSnackUtil;

    /**
     * Injected from outside; the selector methods use it without a null check.
     */
    private DrawerLayoutHelper mDrawerLayoutHelper;

    /**
     * The bundle should carry "_series_id" and "_series_name", which onCreate reads.
     */
    public static CarSeriesSalesAgencyFragment newInstance(Bundle bundle) {
        CarSeriesSalesAgencyFragment fragment = new CarSeriesSalesAgencyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id reads as 0 and a missing name as null.
        mSeriesId = getArguments().getInt("_series_id");
        mSeriesName = getArguments().getString("_series_name");
        // Opened here and closed in onDestroy; the same cache is given to both the request and the
        // loader.
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity(), Cache.CAR);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_series_sales_agency, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        // List, retry layout and hint all start hidden, and later calls decide which one appears.
        mListView.setVisibility(View.GONE);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mTextHint.setVisibility(View.GONE);

        // The label falls back to a generic area text when no city has been chosen yet.
        if (SeriesUtil.getInstance().getCityModel() != null) {
            mTextCity.setText(SeriesUtil.getInstance().getCityModel().getCityName());
        } else {
            mTextCity.setText(R.string.text_area);
        }

        // For a special city id, extraDeal shows its hint and nothing loads; otherwise the cache
        // is read, without a cityId parameter if no city is set.
        if (!extraDeal(SeriesUtil.getInstance().getCityModel())) {
            loadCache();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops locating and removes the loader and pending requests, so no callback touches views
        // after they are gone.
        MyLocationProvider.getInstance().unregister(this).stop();
        super.onDestroyView();
        getLoaderManager().destroyLoader(CallBack.ID_SALE_AGENCY);
        cancelAllRequests(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only unregisters here; stopping the provider is left to onDestroyView.
        MyLocationProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache outlives the view and is closed only when the fragment itself is destroyed.
        DiskCacheHelper.closeDiskCache(mDiskCache);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        Object object = mListView.getItemAtPosition(position);
        // Only agency rows open the detail page; any other item, or null, is ignored.
        if (object instanceof CarSaleAgencySetModel.CarSaleAgencyModel) {
            CarSaleAgencySetModel.CarSaleAgencyModel model = (CarSaleAgencySetModel.CarSaleAgencyModel) object;
            Intent intent = new Intent(getActivity(), SaleAgencyDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("series_id", mSeriesId);
            bundle.putString("series_name", mSeriesName);
            bundle.putString("agency_name", model.getAgencyFullName());
            bundle.putString("address", model.getAddress());
            bundle.putString("phone", model.getTelephone());
            bundle.putInt("agency_type", model.getType());
            bundle.putInt("agency_id", model.getAgencyId());
            bundle.putDouble("longitude", model.getLongitude());
            bundle.putDouble("latitude", model.getLatitude());
            bundle.putBoolean("isExt", model.isExt());
            bundle.putBoolean("isValid", model.isValid());
            // Province and city ids go out as strings, while the agency id stays an int.
            bundle.putString("provinceId", String.valueOf(model.getProvinceId()));
            bundle.putString("city_id", String.valueOf(model.getCityId()));
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    @Override
    public void callPhone() {
        // Only records an analytics event.
        MobclickAgent.onEvent(getActivity(), "chexi-jingxiaoshangbodadianhua");
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick(R.id.view_select_city)
    public void selectCity() {
        MobclickAgent.onEvent(getActivity(), "chexijingxiaoshangdiqu");

        // Distance sort is tied to the located position, so the city cannot change while it is
        // active.
        if (mSortType == SORT_DISTANCE) {
            mSnackUtil.show(R.string.text_change_city_is_not_allowed_when_sort_by_distance);
        } else {
            // An existing picker is reused by tag and reopened; a new one is created, given the
            // drawer and remembered for back presses.
            Fragment fragment = getFragmentManager().findFragmentByTag("AreaPickerFragment");
            if (fragment == null) {
                fragment = AreaPickerFragment.newInstance(null);
                ((AreaPickerFragment) fragment).setFrameDrawer(mDrawerLayoutHelper.getDrawerLayout());
                mAreaPicker = (AreaPickerFragment) fragment;
            } else {
                ((AreaPickerFragment) fragment).opened();
            }
            ((AreaPickerFragment) fragment).setAreaSelectListener(this);
            // The drawer is unlocked before it opens, so the user can swipe it closed again.
            mDrawerLayoutHelper.displayDrawerLayout(fragment, "AreaPickerFragment", Gravity.END);
            mDrawerLayoutHelper.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerLayoutHelper.getDrawerLayout().openDrawer(Gravity.END);

            // This fragment stops listening while the picker is open; the picker starts its own
            // locating only when no city has been located yet.
            MyLocationProvider.getInstance().unregister(this).stop();
            if (MyLocationProvider.getInstance().getLocatedCity() == null) {
                ((AreaPickerFragment) fragment).start();
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick(R.id.view_select_type)
    public void selectAgency() {
        MobclickAgent.onEvent(getActivity(), "jingxiaoshangleibie");
        // The choice list is used only when a new drawer fragment is created; a reused fragment
        // keeps the bundle and listener it was first given.
        ArrayList<LocalModel> list = new ArrayList<>();

        list.add(new LocalModel(AGENCY_4S, getString(R.string.text_sale_agency_4S)));
        list.add(new LocalModel(AGENCY_COMPRE, getString(R.string.text_sale_agency_compre)));

        // The flag in the tag keeps the type drawer and the sort drawer as separate fragments; the
        // chosen item returns through onDataSelected with this flag.
        String tag = CarSeriesDrawerFragment.TAG + FLAG_AGENCY_TYPE;
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("_data_local", list);
            bundle.putString("_flag", FLAG_AGENCY_TYPE);
            bundle.putBoolean("_full_screen", false);
            bundle.putString("_title", getString(R.string.text_sale_agency_type));
            fragment = CarSeriesDrawerFragment.newInstance(bundle);
            ((CarSeriesDrawerFragment) fragment).setFrameDrawer(mDrawerLayoutHelper.getDrawerLayout());
            ((CarSeriesDrawerFragment) fragment).setOnSelectedListener(this);
        }
        mDrawerLayoutHelper.displayDrawerLayout(fragment, tag, Gravity.END);
        mDrawerLayoutHelper.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayoutHelper.getDrawerLayout().openDrawer(Gravity.END);
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick(R.id.view_sort)
    public void selectSort() {
        MobclickAgent.onEvent(getActivity(), "jingxiaoshangpaixu");
        // Choices are identified by their SORT ids, not by position, so the display order (hot,
        // distance, price) does not matter.
        ArrayList<LocalModel> list = new ArrayList<>();

        list.add(new LocalModel(SORT_DEFAULT, getString(R.string.text_sort_by_hot)));
        list.add(new LocalModel(SORT_DISTANCE, getString(R.string.text_sort_by_distance)));
        list.add(new LocalModel(SORT_PRICE, getString(R.string.text_sort_by_price)));

        String tag = CarSeriesDrawerFragment.TAG + FLAG_SORT_TYPE;
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("_data_local", list);
            bundle.putString("_flag", FLAG_SORT_TYPE);
            bundle.putBoolean("_full_screen", false);
            bundle.putString("_title", getString(R.string.text_sort_type));
            fragment = CarSeriesDrawerFragment.newInstance(bundle);
            ((CarSeriesDrawerFragment) fragment).setFrameDrawer(mDrawerLayoutHelper.getDrawerLayout());
            ((CarSeriesDrawerFragment) fragment).setOnSelectedListener(this);
        }
        mDrawerLayoutHelper.displayDrawerLayout(fragment, tag, Gravity.END);
        mDrawerLayoutHelper.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayoutHelper.getDrawerLayout().openDrawer(Gravity.END);
    }

    @Override
    public void openCalculator(CarSaleAgencySetModel.CarSaleAgencyModel carSaleAgencyModel) {
        MobclickAgent.onEvent(getActivity(), "chexi-jingxiaoshanggouchejisuanqi");
        // The container activity gets the fragment class by name; putExtras adds the price and
        // series name alongside that extra.
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("class_name", CalculatorFragment.class.getName());
        bundle.putFloat("_price", carSaleAgencyModel.getPriceFloat());
        bundle.putString("_name", mSeriesName);

        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void askPrice(CarSaleAgencySetModel.CarSaleAgencyModel carSaleAgencyModel) {
        MobclickAgent.onEvent(getActivity(), "chexi-jingxiaoshangwenzuidijia");
        Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        // Every id goes out as a string, and the series name is sent under both "name" and
        // "series_name".
        bundle.putInt("from_type", 0);
        bundle.putString("series_id", String.valueOf(mSeriesId));
        bundle.putString("sale_id", String.valueOf(carSaleAgencyModel.getAgencyId()));
        bundle.putString("name", mSeriesName);
        bundle.putString("series_name", mSeriesName);
        bundle.putString("city_id", String.valueOf(carSaleAgencyModel.getCityId()));
        bundle.putString("car_id", "");
        bundle.putString("submit_umeng", "chexi-jingxiaoshangwenzuidijiatijiao");
        bundle.putString("provice_id", String.valueOf(carSaleAgencyModel.getProvinceId()));
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    public void setSeriesListener(CarSeriesActivity.SeriesInterface listener) {
        // Optional; every use checks it for null.
        this.mListener = listener;
    }

    @Override
    public void onSelected() {
        // On first selection it only starts locating with mNeedData set, so the fix triggers the
        // load; later selections retry when the retry layout is showing, or when a city exists but
        // the list was never filled.
        if (!mInitialized) {
            mNeedData = true;
            MyLocationProvider.getInstance().register(this).start();
        } else {
            if (mLayoutClickToRefresh.getVisibility() == View.VISIBLE) {
                fadeGone(false, mLayoutClickToRefresh, mTextHint);
                fadeGone(true, mProgressBar);
                loadCache();
            } else if (SeriesUtil.getInstance().getCityModel() != null && mAdapter == null) {
                if (!extraDeal(SeriesUtil.getInstance().getCityModel())) {
                    fadeGone(false, mLayoutClickToRefresh, mTextHint);
                    fadeGone(true, mProgressBar);
                    loadCache();
                }
            }
        }
        // Set after the branches, so a cache miss from onViewCreated before the first selection
        // does not reach the network, while loads started by later location results do.
        mInitialized = true;
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void refresh() {
        // Skips the cache and sends the network request directly.
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh);
        load();
    }

    @Override
    public void onAreaSelected(CityModel cityModel) {
        // Picking the city already in use does nothing.
        if (!cityModel.equals(SeriesUtil.getInstance().getCityModel())) {
            invalidateCity(cityModel);

            fadeGone(true, mProgressBar);
            fadeGone(false, mTextHint, mLayoutClickToRefresh);

            // Loading is left to onLocationSuccess, which checks mNeedData.
            mNeedData = true;

            if (mAreaPicker != null) {
                mAreaPicker.stop();
            }

            MyLocationProvider.getInstance().register(this).start();
            // For a special city, extraDeal has already shown its hint, so the pending load is
            // cancelled even though locating was started.
            if (extraDeal(cityModel)) {
                mNeedData = false;
            }
        }
    }

    @Override
    public void onDataSelected(Object object, String flag) {
        // The flag tells which drawer answered; picking the current value again does nothing.
        if (flag != null && flag.equalsIgnoreCase(FLAG_AGENCY_TYPE)) {
            if (object instanceof LocalModel) {
                if (((LocalModel) object).getId() != mAgencyType) {
                    mAgencyType = ((LocalModel) object).getId();
                    mTextAgencyType.setText(((LocalModel) object).getName());

                    // Held data is only refiltered; without data, it loads through location when
                    // no city is set, or else from the cache.
                    if (mData != null)
                        fillAdapter(mData);
                    else {
                        if (SeriesUtil.getInstance().getCityModel() == null) {
                            mNeedData = true;
                            MyLocationProvider.getInstance().register(this).start();
                        } else {
                            loadCache();
                        }
                    }
                }
            }
        } else if (flag != null && flag.equalsIgnoreCase(FLAG_SORT_TYPE)) {
            if (object instanceof LocalModel) {
                if (((LocalModel) object).getId() != mSortType) {
                    mTextSort.setText(((LocalModel) object).getName());
                    mSortType = ((LocalModel) object).getId();
                    // Popularity and price sorts need no position: with no adapter yet it loads,
                    // and otherwise it re-sorts mData or reloads.
                    if (((LocalModel) object).getId() != SORT_DISTANCE) {
                        if (mAdapter == null) {
                            fadeGone(true, mProgressBar);
                            fadeGone(false, mLayoutClickToRefresh, mTextHint);
                            loadCache();
                        } else {
                            if (mData != null) {
                                fillAdapter(mData);
                            } else {
                                if (SeriesUtil.getInstance().getCityModel() == null) {
                                    MyLocationProvider.getInstance().register(this).start();
                                } else {
                                    loadCache();
                                }
                            }
                        }
                    } else {
                        // Distance sort needs a fresh position, so it only marks a refill and
                        // starts locating; onLocationSuccess then refills from mData.
                        mNeedNotify = true;

                        fadeGone(true, mProgressBar);
                        fadeGone(false, mTextHint, mLayoutClickToRefresh);
                        MyLocationProvider.getInstance().register(this).start();
                    }
                }
            }
        }
    }

    // Shows a hint instead of the list for cities without dealer data; returns true in that case.
    private boolean extraDeal(CityModel cityModel) {
        // A null city shows nothing and returns false, so callers go on loading.
        boolean warning = false;
        if (cityModel != null) {
            // Both special ids hide the list and cancel pending requests, so a late response
            // cannot replace the hint; "-1" puts the city name into its hint.
            if (cityModel.getCityId().equalsIgnoreCase("0")) {
                mTextHint.setText(R.string.text_no_data_market);
                warning = true;
                fadeGone(true, mTextHint);
                fadeGone(false, mProgressBar, mLayoutClickToRefresh, mListView);
                cancelAllRequests(this);
            } else if (cityModel.getCityId().equalsIgnoreCase("-1")) {
                mTextHint.setText(getString(R.string.text_this_territory_belongs_to_china,
                        cityModel.getCityName()));
                warning = true;
                fadeGone(true, mTextHint);
                fadeGone(false, mProgressBar, mLayoutClickToRefresh, mListView);
                cancelAllRequests(this);
            } else {
                // A normal city only hides the hint and leaves the list's visibility to the
                // caller.
                fadeGone(false, mTextHint);
            }
        }
        return warning;
    }

    /**
     * Handles three cases: no city chosen yet, in which the located city is adopted; the located
     * city matching the chosen one; or a different city, in which the listener is asked to warn
     * unless the user has cancelled that warning.
     */
    public void onLocationSuccess(CityModel city) {
        MyLocationProvider provider = MyLocationProvider.getInstance();
        if (SeriesUtil.getInstance().getCityModel() == null) {
            if (mListener != null) {
                mListener.setLastLocationModel(city);
            }

            mTextCity.setText(SeriesUtil.getInstance().getCityModel().getCityName());
            // extraDeal runs inside the condition, so a special city shows its hint and neither
            // branch loads.
            if (mNeedData && !extraDeal(city)) {//load
                fadeGone(true, mProgressBar);
                loadCache();
            } else if (mNeedNotify && !extraDeal(city)) {//notify
                fadeGone(false, mProgressBar);
                fillAdapter(mData);
            }
        } else {
            if (SeriesUtil.getInstance().getCityModel().equals(city)) {
                if (mListener != null) {
                    mListener.setLastLocationModel(city);
                }

                if (mNeedData && !extraDeal(city)) {//load
                    fadeGone(true, mProgressBar);
                    loadCache();
                } else if (mNeedNotify && !extraDeal(city)) {//notify
                    fadeGone(false, mProgressBar);
                    if (mData != null)
                        fillAdapter(mData);
                    else
                        loadCache();
                }
            } else {
                // While the warning is still active, this only asks the listener to warn and loads
                // nothing here.
                if (!provider.isChangeWarningCanceled()) {
                    if (mListener != null) {
                        mListener.warning(city);
                    }
                } else {
                    if (mNeedData && !extraDeal(city)) {//load
                        fadeGone(true, mProgressBar);
                        loadCache();
                    } else if (mNeedNotify && !extraDeal(city)) {//notify
                        fadeGone(false, mProgressBar);
                        fillAdapter(mData);
                    }
                }
            }
        }

        // Both flags are cleared on every path, so one location result serves at most one pending
        // action.
        mNeedNotify = false;
        mNeedData = false;
    }

    /**
     * With no city, it only shows a hint that suits the sort; with a chosen city, a pending load
     * goes on without the position.
     */
    public void onLocationFailed() {
        mSnackUtil.show(R.string.text_cannot_get_your_location);
        if (SeriesUtil.getInstance().getCityModel() == null) {
            mLocationFailed = true;
            mTextCity.setText(R.string.text_locate_failed);
            if (mSortType == SORT_DISTANCE) {
                mTextHint.setText(R.string.text_cannot_sort_by_distance);
            } else {
                mTextHint.setText(R.string.text_there_is_no_sale_agency_when_locate_failed);
            }
            fadeGone(false, mProgressBar);
            fadeGone(true, mTextHint);
        } else {
            if (mNeedData) {//load
                fadeGone(false, mTextHint);
                loadCache();
            } else if (mNeedNotify) {//notify
                if (mData == null) {
                    if (mSortType == SORT_DISTANCE) {
                        mTextHint.setText(R.string.text_cannot_sort_by_distance);
                    } else {
                        mTextHint.setText(R.string.text_there_is_no_sale_agency_when_locate_failed);
                    }
                    fadeGone(false, mProgressBar);
                    fadeGone(true, mTextHint);
                } else {
                    // A distance refill reuses the last located city only if its id matches the
                    // chosen city, because distances from another city would be meaningless.
                    CityModel city = MyLocationProvider.getInstance().getLocatedCity();
                    if (city != null && city.getCityId().equalsIgnoreCase(SeriesUtil.getInstance().getCityModel().getCityId())) {
                        fadeGone(false, mProgressBar, mTextHint);
                        fillAdapter(mData);
                    } else {
                        if (mSortType == SORT_DISTANCE) {
                            mTextHint.setText(R.string.text_cannot_sort_by_distance);
                        } else {
                            mTextHint.setText(R.string.text_there_is_no_sale_agency_when_locate_failed);
                        }
                        // Dropping the adapter makes the next fillAdapter create and set a fresh
                        // one.
                        mAdapter = null;
                        fadeGone(true, mTextHint);
                        fadeGone(false, mProgressBar, mListView);
                    }
                }
            } else {
                // With no pending action, the retry layout appears only when nothing is listed.
                fadeGone(false, mProgressBar);
                if (mAdapter == null) {
                    fadeGone(true, mLayoutClickToRefresh);
                }
            }
        }

        mNeedNotify = false;
        mNeedData = false;
    }

    public void onLocationStart() {
        // Each new attempt clears the failure from the previous one.
        mLocationFailed = false;
    }

    private void invalidateCity(CityModel city) {
        if (mListener != null) {
            mListener.setLastLocationModel(city);
        }

        // The label is read back from SeriesUtil, not taken from the argument.
        mTextCity.setText(SeriesUtil.getInstance().getCityModel().getCityName());
    }

    private void loadCache() {
        // Cancels requests in flight first, so a stale network response cannot overwrite what the
        // cache returns.
        cancelAllRequests(this);

        CarSaleAgencyRequest request = buildRequest();
        String key = request.buildCacheKey();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY, key);

        LoaderManager lm = getLoaderManager();
        // initLoader reuses a live loader with the same id and its old arguments, so the loader is
        // destroyed first to force onCreateLoader with the new key.
        lm.destroyLoader(request.getCallBack().getId());
        Loader<BaseModel> loader = lm.initLoader(request.getCallBack().getId(), bundle, this);
        CacheLoader cacheLoader = ((CacheLoader) loader);
        cacheLoader.setKey(key);
        // Starts loading at once; the result arrives in onLoadFinished.
        loader.forceLoad();
    }

    private void load() {
        CarSaleAgencyRequest request = buildRequest();
        // The result or error comes back through CallBack.
        executeRequest(request, this);
    }

    private CarSaleAgencyRequest buildRequest() {
        // The callback id is also the loader id used by loadCache and onDestroyView.
        CarSaleAgencyRequest request = new CarSaleAgencyRequest("http://dealers.example/interface/app/getDealersBySeriesId.php", new CallBack(CallBack.ID_SALE_AGENCY));
        request.withParam("seriesId", String.valueOf(mSeriesId));
        // Type is always sent as 0, and dealer type is filtered locally in fillAdapter, so
        // changing the type never needs a new request.
        request.withParam("type", String.valueOf(0));
        // Without a chosen city, the cityId parameter is left out.
        if (SeriesUtil.getInstance().getCityModel() != null)
            request.withParam("cityId", String.valueOf(SeriesUtil.getInstance().getCityModel().getCityId()));
        request.setShouldCache(true);
        request.setShouldDeliverCache(false);
        // The request and the loader share mDiskCache and the request's cache key.
        request.setDiskCache(mDiskCache);
        return request;
    }

    @Override public Loader<BaseModel> onCreateLoader(int id, Bundle args) {
        // The key comes from the bundle built in loadCache; the loader parses cached entries as
        // CarSaleAgencySetModel.
        String key = args.getString(ARG_KEY);
        CacheLoader loader = new CacheLoader(getActivity(), CarSaleAgencySetModel.class);
        loader.setKey(key);
        loader.setDiskCache(mDiskCache);
        return loader;
    }

    @Override public void onLoadFinished(Loader<BaseModel> loader, BaseModel data) {
        // Cached data fills the list right away; null means a cache miss.
        if (data != null) {
            fadeGone(false, mProgressBar, mTextHint);
            fadeGone(true, mListView);
            mData = (CarSaleAgencySetModel) data;
            fillAdapter((CarSaleAgencySetModel) data);
        } else {
            // Before the first selection, a miss is left alone, and the load waits for onSelected
            // and the location result.
            if (mInitialized)
                load();
        }
    }

    /**
     * Nothing to release; mData stays usable after a reset.
     */
    @Override public void onLoaderReset(Loader<BaseModel> loader) {
    }

    @Override
    public void onCityChangeConfirmed(CityModel cityModel) {
        // A null city is ignored; a special city shows its hint instead of loading.
        if (cityModel != null) {
            mTextCity.setText(cityModel.getCityName());
            if (!extraDeal(cityModel)) {
                fadeGone(true, mProgressBar);
                loadCache();
            }
        }
    }

    @Override
    public void onCityChangeCanceled(CityModel cityModel) {
        // Reloads for the city still held in SeriesUtil.
        if (!extraDeal(SeriesUtil.getInstance().getCityModel())) {
            fadeGone(true, mProgressBar);
            loadCache();
        }
    }

    @Override
    public void setDrawerLayoutHelper(DrawerLayoutHelper drawerLayoutHelper) {
        mDrawerLayoutHelper = drawerLayoutHelper;
    }

    private void fillAdapter(CarSaleAgencySetModel object) {
        fadeGone(true, mListView);

        CityModel city = MyLocationProvider.getInstance().getLocatedCity();

        // Without a located city, or when parsing its coordinates throws, distance sort measures
        // from 0,0.
        double longitude = 0;
        double latitude = 0;
        try {
            if (city != null) {
                longitude = city.getLongitudeDouble();
                latitude = city.getLatitudeDouble();
            }
        } catch (Exception e) {
        }

        // Null data gives an empty list; otherwise the sort type picks the ordering, with distance
        // as the fallback for any other value.
        ArrayList<CarSaleAgencySetModel.CarSaleAgencyModel> agencies =
                object == null ? null :
                        mSortType == SORT_DEFAULT ? object.getSaleAgencyModels() :
                                mSortType == SORT_PRICE ? object.getSaleAgencyModelsByPrice() :
                                        object.getSaleAgencyModelsByDistance(longitude, latitude);
        int length = agencies == null ? 0 : agencies.size();
        ArrayList<CarSaleAgencySetModel.CarSaleAgencyModel> fill = new ArrayList<>();
        // Keeps only the current dealer type; for example, types 1,2,1,1,2 with mAgencyType 1
        // leave three rows.
        for (int i = 0; i < length; i++) {
            CarSaleAgencySetModel.CarSaleAgencyModel model = agencies.get(i);
            if (model.getType() == mAgencyType) {
                fill.add(model);
            }
        }

        // The adapter is created once and then updated in place, so the list keeps the same
        // adapter.
        if (mAdapter == null) {
            mAdapter = new CarSaleAgencyAdapter(fill);
            mAdapter.setOnClickListener(this);
            mAdapter.setSortByDistance(mSortType == SORT_DISTANCE);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setSortByDistance(mSortType == SORT_DISTANCE);
            mAdapter.update(fill);
        }

        // Runs last because the hint depends on the updated adapter count.
        dataHint();
    }

    private void dataHint() {
        // Reads mData, not the argument; an empty list shows a type-specific hint whether or not
        // isAll() is true.
        if (mData == null || !mData.isAll()) {
            if (mAdapter == null || mAdapter.getCount() == 0) {
                agencyHint();
                fadeGone(true, mTextHint);
            } else {
                fadeGone(false, mTextHint);
            }
        } else {
            if (mAdapter == null || mAdapter.getCount() == 0) {
                agencyHint();
                fadeGone(true, mTextHint);
            } else {
                fadeGone(false, mTextHint);
                // With isAll() true and rows present, a snack says the dealers shown are for the
                // whole province.
                mSnackUtil.show(R.string.text_show_agency_in_province);
            }
        }
    }

    private void agencyHint() {
        if (mAgencyType == AGENCY_4S)
            mTextHint.setText(R.string.text_there_is_no_4s_sale_agency);
        else mTextHint.setText(R.string.text_there_is_no_compre_sale_agency);
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press only when a picker exists and it handles the press.
        return mAreaPicker != null && mAreaPicker.onBackPressed();
    }

    public void onEventMainThread(LocateEvent event) {
        // Routes each location state to its handler; any other state is ignored.
        LocateEvent.LocateState state = event.getState();
        switch (state) {
            case START:
                onLocationStart();
                break;
            case SUCCESS:
                onLocationSuccess(event.getCity());
                break;
            case FAILED:
                onLocationFailed();
                break;
        }
    }

    public void onDrawerClosed() {
        // After a failure with no city chosen, a fix that arrives later replays success with
        // mNeedData forced, so the data loads.
        if (mLocationFailed && SeriesUtil.getInstance().getCityModel() == null) {
            CityModel city = MyLocationProvider.getInstance().getLocatedCity();
            if (city != null) {
                mLocationFailed = false;
                mNeedData = true;
                onLocationSuccess(city);
                mNeedData = false;
            }
        }
    }

    /**
     * Inner class, so it updates this fragment's views and mData directly.
     */
    private class CallBack extends RequestCallBack<CarSaleAgencySetModel> {

        /**
         * Used as both the request's callback id and the loader id.
         */
        public static final int ID_SALE_AGENCY = 3001;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(CarSaleAgencySetModel response) {
            fadeGone(false, mProgressBar);
            fadeGone(true, mListView);
            // Kept in mData so later type and sort changes refilter without a new request.
            mData = response;
            fillAdapter(response);

            // A successful load clears any earlier location failure.
            mLocationFailed = false;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSnackUtil.show(error);

            // After a location failure, it shows the no-dealer hint; otherwise it offers the retry
            // layout that calls refresh.
            if (mLocationFailed) {
                mTextHint.setText(R.string.text_there_is_no_sale_agency_when_locate_failed);
                fadeGone(false, mProgressBar, mListView);
                fadeGone(true, mTextHint);
            } else {
                fadeGone(false, mProgressBar, mTextHint, mListView);
                fadeGone(true, mLayoutClickToRefresh);
            }

            mLocationFailed = false;
        }
    }
}
