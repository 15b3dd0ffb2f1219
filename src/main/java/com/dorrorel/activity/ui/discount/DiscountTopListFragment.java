/*
 * Shows a discount list for a chosen city, brand and series, and sort order inside a pager,
 * loading a cached copy first and then refreshing from the network. The filter state lives in
 * mCity, mBrandId, mSeriesId and mSortType. Each filter change dismisses the popup, builds a new
 * request and reruns the cache loader keyed by that request's cache key; the loader's callback
 * shows the cached list and, on the selected page, starts a network refresh that ends in
 * onRequestLoad or the error path. Location events fill or replace the city while the fragment is
 * registered, between onVisible and onInVisible, which follow resume, pause and pager selection.
 * mInitialized and mLoading stop a first load from starting twice.
 */
package com.dorrorel.activity.ui.discount;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.jaldanex.customview.pullrefresh.RecyclerViewRefreshLayout;
import com.calradex.library.themeview.Util;
import com.calradex.library.widget.PopupMenu;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.event.LocateEvent;
import com.dorrorel.activity.loader.manager.CacheLoaderManager;
import com.dorrorel.activity.loader.manager.CallBack;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.DiscountListModel;
import com.dorrorel.activity.model.DiscountModel;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.base.AbsCacheFragment;
import com.dorrorel.activity.ui.discount.adapter.DiscountTopListAdapter;
import com.dorrorel.activity.ui.discount.util.DiscountFragmentManager;
import com.dorrorel.activity.ui.fragment.CalculatorFragment;
import com.dorrorel.activity.utils.PhoneUtils;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.PagerSelectListener;
import com.dorrorel.activity.widget.pulltorefresh.PullToRefreshListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;

import java.util.ArrayList;

/**
 * Listens to the brand, city and sort choosers, the popup, the refresh layout, the pager and the
 * list adapter; all of these callbacks feed the same filter state and load methods below.
 */
public class DiscountTopListFragment extends AbsCacheFragment implements
        DiscountFragmentManager.BrandListener, DiscountFragmentManager.CityListener, DiscountFragmentManager.SortListener,
        PopupMenu.OnDismissListener, BackPressedListener, PullRefreshLayout.OnRefreshListener,
        PagerSelectListener, DiscountTopListAdapter.Listener, PullToRefreshListener {
    public static final int ID_MAX_RANGE = 1;
    public static final int ID_LOWEST_PRICE = 2;
    public static final int ID_HIGHEST_PRICE = 3;
    public static final String TAG = DiscountTopListFragment.class.getSimpleName();
    /**
     * TITLES and IDS are parallel arrays whose entries the constructor pairs by index, so both
     * must keep the same length and order.
     */
    protected static final String[] TITLES = new String[]{"降幅最大", "价格最低", "价格最高"};
    protected static final int[] IDS = new int[]{ID_MAX_RANGE, ID_LOWEST_PRICE, ID_HIGHEST_PRICE};
    @InjectView(R.id.view_brands)
    protected View mViewBrands;
    @InjectView(R.id.view_city)
    protected View mViewCity;
    @InjectView(R.id.view_sort)
    protected View mViewSort;
    @InjectView(R.id.popup_menu)
    protected PopupMenu mPopupMenu;
    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @InjectView(R.id.recycler_view_refresh_layout)
    protected RecyclerViewRefreshLayout mRefreshLayout;
    @InjectView(R.id.pull_refresh_header)
    protected CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.text_city)
    protected TextView mTextCity;
    @InjectView(R.id.text_sort)
    protected TextView mTextSort;
    @InjectView(R.id.layout_pull_to_refresh)
    protected View mLayoutPullToRefresh;
    @InjectView(R.id.text_empty)
    protected TextView mTextEmpty;
    @InjectView(R.id.text_no_city)
    protected TextView mTextNoCity;
    /**
     * mInitialized becomes true only after a network response and false again on a network error.
     * mLoading is true from onRefresh until a response, an error or onDestroyView. Together they
     * keep onVisible and the locate-success path from starting a second first load.
     */
    private boolean mInitialized;
    private boolean mLoading;
    protected CacheLoaderManager<DiscountListModel> mCacheLoaderManager;
    protected int mBrandId;
    protected int mSeriesId;
    protected CityModel mCity;
    /**
     * Placed in the sortType query parameter by url().
     */
    protected int mSortType = ID_MAX_RANGE;
    protected ArrayList<DiscountFragmentManager.SortModel> SORT = new ArrayList<>();
    protected DiscountTopListAdapter mAdapter;
    /**
     * mPosition is this page's index in the pager, read from the "position" argument. mSelected is
     * true while that page is the selected one, and it gates location starts, city-change reloads
     * and automatic refreshes.
     */
    protected int mPosition;
    protected boolean mSelected;

    public static DiscountTopListFragment newInstance(Bundle bundle) {
        DiscountTopListFragment mFragment = new DiscountTopListFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Builds the sort options once per instance, so SORT becomes [(1, TITLES[0]), (2, TITLES[1]),
     * (3, TITLES[2])].
     */
    public DiscountTopListFragment() {
        for (int i = 0; i < IDS.length; i++) {
            SORT.add(new DiscountFragmentManager.SortModel(IDS[i], TITLES[i]));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the "position" key is absent, getInt returns 0 and this fragment behaves as the first
        // page.
        mPosition = getArguments().getInt("position");
        // The saved city may be null on first run; checkCityNull then shows the no-city state
        // until location or the city chooser supplies a city.
        mCity = MyLocationProvider.getInstance().getLocationFromPreferences();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_discount_top_list, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPopupMenu.setOnDismissListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // The custom header receives pull events from the refresh layout.
        mRefreshLayout.setOnContentViewPullListener(mRefreshHeaderLayout);
        mRefreshLayout.registerViewForScroll(mTextEmpty);
        configViewState();
        mTextEmpty.setVisibility(View.GONE);
        mLayoutPullToRefresh.setVisibility(View.GONE);
        if (mCity != null) mTextCity.setText(mCity.getCityName());
        checkCityNull();
        mTextNoCity.setVisibility(View.GONE);
        // Page 0 counts as selected from the start, so it records the view event and may start
        // location when onVisible runs.
        if (mPosition == 0) {
            mSelected = true;
            umeng4Selected();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so mSelected is already set for page 0 when onVisible
        // checks it.
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInVisible();
    }

    @Override
    public void onSelect(int index) {
        // Every page receives this call. Only the page whose index matches becomes selected and
        // visible; every other page stops listening for location and closes its popup.
        if (index == mPosition) {
            mSelected = true;
            umeng4Selected();
            onVisible();
        } else {
            mSelected = false;
            onInVisible();
        }
    }

    protected void configViewState() {
        // The bottom padding is the indicator height plus 10dp converted by UiUtils.dip2px; for
        // example, a 48px indicator with 10dp giving 20px yields 68px of padding under the last
        // item.
        int bottomIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.bottom_indicator_accurate_height);
        int unit = UiUtils.dip2px(getActivity(), 10);
        mRecyclerView.setPadding(0, 0, 0, bottomIndicatorHeight + unit);
        mRefreshHeaderLayout.init(TAG);
        ensureBottomMetrics(bottomIndicatorHeight, mLayoutPullToRefresh, mTextNoCity, mTextEmpty);
    }

    /**
     * Adds dividerHeight to each view's existing bottom padding instead of replacing it, so
     * calling this twice on the same views doubles the extra space; a null or empty vararg list
     * does nothing.
     */
    protected void ensureBottomMetrics(int dividerHeight, View... items) {
        if (null != items && items.length > 0) {
            int len = items.length;
            for (int i = 0; i < len; i++) {
                items[i].setPadding(items[i].getPaddingLeft(), items[i].getPaddingTop(), items[i].getPaddingRight(), items[i].getPaddingBottom() + dividerHeight);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case is handled here; becoming visible is left to onResume and onSelect.
        if (!isVisibleToUser) {
            onInVisible();
        }
    }

    /**
     * Steps run in order: register for LocateEvent, start location if needed, fill an empty mCity
     * from the located city, run the first load once a city exists, and reload when preferences
     * hold a different city. Location starts only on the selected page, and only if no successful
     * locate with a located city has been recorded.
     */
    public void onVisible() {
        MyLocationProvider.getInstance().register(this);
        if (!checkLocateState()
                && mSelected)
            MyLocationProvider.getInstance().start();
        if (mCity == null) {
            mCity = MyLocationProvider.getInstance().getLocatedCity();
            if (mCity != null) {
                mTextCity.setText(mCity.getCityName());
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
        // First load for this instance: the cache loader's callback shows the cached data and then
        // triggers a network refresh.
        if (!mInitialized
                && !mLoading
                && mCity != null) {
            cacheLoaderManager().run();
        }
        // When preferences hold a city whose id differs from mCity (compared ignoring case), the
        // selected page switches to that city and reruns the loader under the new cache key.
        if (checkCityChanged() && mSelected) {
            mCity = MyLocationProvider.getInstance().getLocationFromPreferences();
            mTextCity.setText(mCity.getCityName());
            cacheLoaderManager().key(createRequest().buildCacheKey()).run();
        }
    }

    public void onInVisible() {
        // unregister returns the provider, so stop() is chained on it. The popup is null-checked
        // because setUserVisibleHint can call this before the views are injected.
        MyLocationProvider.getInstance().unregister(this).stop();
        if (mPopupMenu != null
                && mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        }
    }

    @Override
    protected Cache cache() {
        return Cache.COMM;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected CacheLoaderManager cacheLoaderManager() {
        if (null == mCacheLoaderManager
                && null != mCity) {
            mCacheLoaderManager = new CacheLoaderManager<DiscountListModel>()
                    .diskCache(openDiskCacheIfNecessary()).key(createRequest().buildCacheKey())
                    .clazz(DiscountListModel.class).callback(new CallBack<DiscountListModel>() {

                        @Override
                        public void onLoadFinished(DiscountListModel model) {
                            onCacheLoad(model);
                        }
                    });
        }
        return mCacheLoaderManager;
    }

    @Override
    public void onDestroyView() {
        mRefreshHeaderLayout.cancel();
        SnackHelper.getInstance().destroy(this);
        cancelAllRequests(this);
        mLoading = false;
        super.onDestroyView();
    }

    @Override
    protected String url() {
        // The query parameters come from the current filters in positional order; brand and series
        // left unset are sent as 0, so a fresh page sends brand 0, series 0 and sort 1.
        return String.format("http://mi.discount.example/interface/app/getDiscountList.php?provinceId=%1$s&cityId=%2$s&brandId=%3$s&seriesId=%4$s&sortType=%5$s",
                mCity.getProvince().getProvinceId(), mCity.getCityId(),
                String.valueOf(mBrandId), String.valueOf(mSeriesId), mSortType);
    }

    @Override
    protected BaseRequest createRequest() {
        // Each call builds a new request from the current url(), so a request built before a
        // filter change keeps the old parameters.
        GsonRequest<DiscountListModel> request = new GsonRequest<DiscountListModel>(url(), new RequestCallBack<DiscountListModel>() {

            @Override
            public void onResponse(DiscountListModel model) {
                mRefreshHeaderLayout.recordRefreshTime();
                onRequestLoad(model);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On error both flags reset, so a later visibility change, locate or filter change
                // can try again. The retry view fades in only when no adapter has ever been bound.
                snack(error);
                mInitialized = false;
                mLoading = false;
                mRefreshLayout.stopRefresh();
                if (mAdapter == null) {
                    fadeGone(true, mLayoutPullToRefresh);
                    mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
                }
            }

        }).setAnalyst(new SimpleAnalyst<>(DiscountListModel.class));
        // Responses are stored in the same disk cache that the cache loader manager reads from.
        request.setShouldCache(true);
        request.setDiskCache(openDiskCacheIfNecessary());
        request.setShouldDeliverCache(false);
        return request;
    }

    /**
     * Binds the cached list, or clears the adapter when nothing is cached; the empty text is
     * updated only when a model exists. On the selected page it then cancels pending requests and
     * starts a network refresh, calling onRefresh directly when the layout is already refreshing
     * and autoRefresh otherwise.
     */
    protected void onCacheLoad(DiscountListModel model) {
        if (null != model) {
            mAdapter = new DiscountTopListAdapter(model.getDiscountModels(), this);
        } else {
            mAdapter = null;
        }
        mRecyclerView.setAdapter(mAdapter);
        if (null != model) {
            checkEmpty(model);
        }

        // refresh
        if (mSelected) {
            cancelAllRequests(this);
            if (mRefreshLayout.isRefresh()) {
                onRefresh();
            } else {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * The network result replaces the adapter even when the model is null, in which case
     * checkEmpty shows the empty text.
     */
    protected void onRequestLoad(DiscountListModel model) {
        mInitialized = true;
        mLoading = false;
        mAdapter = new DiscountTopListAdapter(null == model ? null : model.getDiscountModels(), this);
        mRecyclerView.setAdapter(mAdapter);
        checkEmpty(model);
        mRefreshLayout.stopRefresh();
    }

    @Override
    public boolean onBackPressed() {
        boolean intercept = false;
        // Returns true only when an open popup was closed, so the back press is consumed only in
        // that case.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
            intercept = true;
        }
        return intercept;
    }

    @Override
    protected void theme() {
        Util.iterateToThemeViews(getContentView());
        createFragmentManagerIfNotExists().theme();
        if (null != mAdapter)
            mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.view_brands)
    void chooseBrands() {
        // When the popup is already open and the manager reports no refresh, this tap closes it;
        // otherwise the popup shows with only the brand view marked as selected.
        boolean refresh = createFragmentManagerIfNotExists().switch2Brands(this);
        if (mPopupMenu.isShowing()
                && !refresh) {
            mPopupMenu.dismiss();
        } else {
            onChooseBrandClicked();
            mPopupMenu.show();
            mViewBrands.setSelected(true);
            mViewCity.setSelected(false);
            mViewSort.setSelected(false);
        }
    }

    @OnClick(R.id.view_city)
    protected void chooseCity() {
        boolean refresh = createFragmentManagerIfNotExists().switch2City(this);
        if (mPopupMenu.isShowing()
                && !refresh) {
            mPopupMenu.dismiss();
        } else {
            mPopupMenu.show();
            mViewBrands.setSelected(false);
            mViewCity.setSelected(true);
            mViewSort.setSelected(false);
        }
    }

    @OnClick(R.id.view_sort)
    protected void chooseSort() {
        boolean refresh = createFragmentManagerIfNotExists().switch2Sort(SORT, this);
        if (mPopupMenu.isShowing()
                && !refresh) {
            mPopupMenu.dismiss();
        } else {
            onSortClicked();
            mPopupMenu.show();
            mViewBrands.setSelected(false);
            mViewCity.setSelected(false);
            mViewSort.setSelected(true);
        }
    }

    private DiscountFragmentManager mDiscountFragmentManager;

    /**
     * Created on first use with the activity's fragment manager; ensureState calls this so the
     * field is set before it reads it.
     */
    private DiscountFragmentManager createFragmentManagerIfNotExists() {
        if (null == mDiscountFragmentManager) {
            mDiscountFragmentManager = new DiscountFragmentManager(getActivity(), getFragmentManager(), R.id.fragment_container_menu);
        }
        return mDiscountFragmentManager;
    }

    @Override
    public void onBrandsChosen(int brandId, int seriesId) {
        mPopupMenu.dismiss();
        // A value of -1 from the chooser is stored as 0, the value url() sends when nothing is
        // set. An unchanged pair is skipped unless the retry view is showing; for example,
        // choosing (-1, -1) on a fresh page equals (0, 0) and does nothing.
        if (brandId == -1) brandId = 0;
        if (seriesId == -1) seriesId = 0;
        if (brandId == mBrandId
                && seriesId == mSeriesId
                && !checkFailed()) {
            return;
        }
        mBrandId = brandId;
        mSeriesId = seriesId;
        // Without a city no URL can be built, so only the ids are stored for the next load.
        if (null != mCity) {
            cancelAllRequests(this);
            fadeGone(false, mLayoutPullToRefresh);
            cacheLoaderManager().key(createRequest().buildCacheKey()).run();
        }
    }

    @Override
    public void onCityChosen(CityModel cityModel) {
        mPopupMenu.dismiss();
        // The reload is skipped when a city is already set, preferences hold a city with the same
        // id, and no failure is showing.
        if (mCity != null
                && !checkCityChanged()
                && !checkFailed()) {
            return;
        }
        mCity = cityModel;
        mTextCity.setText(mCity.getCityName());
        checkCityNull();
        cancelAllRequests(this);
        fadeGone(false, mLayoutPullToRefresh);
        cacheLoaderManager().key(createRequest().buildCacheKey()).run();
    }

    @Override
    public void onSortChosen(int sortType, String sortName) {
        mPopupMenu.dismiss();
        // The analytics event fires only on an actual change. The equality check runs before
        // mSortType is updated, so choosing the same sort again after a failure still reloads.
        if (mSortType != sortType) onSortChosenChanged(sortType);
        if (mSortType == sortType
                && !checkFailed()) {
            return;
        }
        mSortType = sortType;
        if (null != mCity) {
            cancelAllRequests(this);
            fadeGone(false, mLayoutPullToRefresh);
            cacheLoaderManager().key(createRequest().buildCacheKey()).run();
        }
    }

    @Override
    public void onDismiss() {
        ensureState();
    }

    /**
     * Each filter view stays highlighted only while its content is in the popup and the popup is
     * open, so after a dismiss all three views end up unselected.
     */
    private void ensureState() {
        createFragmentManagerIfNotExists();
        mViewBrands.setSelected(mDiscountFragmentManager.isBrandsShowing() && mPopupMenu.isShowing());
        mViewCity.setSelected(mDiscountFragmentManager.isCityShowing() && mPopupMenu.isShowing());
        mViewSort.setSelected(mDiscountFragmentManager.isSortShowing() && mPopupMenu.isShowing());
    }

    @Override
    public void onRefresh() {
        mLoading = true;
        fadeGone(false, mLayoutPullToRefresh);
        cancelAllRequests(this);
        executeRequest(createRequest(), this);
    }

    @Override
    public void onRefreshComplete() {
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LocateEvent event) {
        switch (event.getState()) {
            case START:
                if (mCity == null) {
                    mTextCity.setText(R.string.text_locating);
                }
                break;
            case SUCCESS:
                // A located city whose id differs from mCity goes through the warning dialog
                // instead of replacing mCity. Otherwise the located city fills an empty mCity and
                // is saved, and a first load starts if none has finished and none is running.
                if (checkWarning()) {
                    warningOrNot();
                } else {
                    if (mCity == null) {
                        mCity = event.getCity();
                        MyLocationProvider.getInstance().saveLocationToPreferences(event.getCity());
                    }
                    if (!mInitialized && !mLoading) {
                        cancelAllRequests(this);
                        if (mRefreshLayout.isRefresh()) {
                            onRefresh();
                        } else {
                            mRefreshLayout.autoRefresh();
                        }
                    }
                    mTextCity.setText(mCity.getCityName());
                }
                checkCityNull();
                // Recorded so that onVisible does not start location again once a city has been
                // located.
                mLocateSuccess = true;
                break;
            case FAILED:
                if (mCity == null) {
                    mTextCity.setText(R.string.text_locate_failed);
                } else {
                    mTextCity.setText(mCity.getCityName());
                }
                checkCityNull();
                snack(getString(R.string.text_warning_locate_failed),
                        UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
                break;
        }
    }

    /**
     * Returns false without showing a dialog when the provider reports that change warnings are
     * canceled. Otherwise it shows the dialog, whose two buttons lead to warningConfirm or
     * warningCancel, and returns true.
     */
    protected boolean warningOrNot() {
        MyLocationProvider util = MyLocationProvider.getInstance();
        boolean warning = true;
        if (util.isChangeWarningCanceled()) {
            warning = false;
        } else {
            MyLocationProvider.warning(getActivity(), util.getLocatedCity(), mCity, new MyLocationProvider.WarningListener() {
                @Override
                public void onWarningConfirm(CityModel locate, CityModel last) {
                    warningConfirm();
                }

                @Override
                public void onWarningCancel(CityModel locate, CityModel last) {
                    warningCancel();
                }
            });
        }
        return warning;
    }

    protected void warningConfirm() {
        MyLocationProvider util = MyLocationProvider.getInstance();
        // Switches to the located city and reloads only when it differs by equals. In every case
        // the resulting city is written to preferences, which checkCityChanged reads.
        if (!checkIdentical(this.mCity, MyLocationProvider.getInstance().getLocatedCity())) {
            this.mCity = MyLocationProvider.getInstance().getLocatedCity();
            cancelAllRequests(DiscountTopListFragment.this);
            cacheLoaderManager().key(createRequest().buildCacheKey()).run();
        }

        if (null != mTextCity
                && null != mCity) {
            mTextCity.setText(mCity.getCityName());
        }
        util.saveLocationToPreferences(mCity);
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        }
    }

    protected void warningCancel() {
        MyLocationProvider util = MyLocationProvider.getInstance();
        // Keeps or restores the city held in preferences, reloading only when that changes mCity.
        if (!checkIdentical(this.mCity, MyLocationProvider.getInstance().getLocationFromPreferences())) {
            this.mCity = MyLocationProvider.getInstance().getLocationFromPreferences();
            cancelAllRequests(DiscountTopListFragment.this);
            cacheLoaderManager().key(createRequest().buildCacheKey()).run();
        }
        if (null != mTextCity
                && null != mCity) {
            mTextCity.setText(mCity.getCityName());
        }
        util.saveLocationToPreferences(mCity);
    }

    private boolean mLocateSuccess;

    private boolean checkLocateState() {
        return MyLocationProvider.getInstance().getLocatedCity() != null
                && mLocateSuccess;
    }

    private boolean checkWarning() {
        return mCity != null
                && !mCity.getCityId().equalsIgnoreCase(MyLocationProvider.getInstance().getLocatedCity().getCityId());
    }

    /**
     * A null on either side counts as identical, so the warning handlers never switch to or reload
     * for a null city; for example, (cityA, null) returns true.
     */
    protected boolean checkIdentical(CityModel first, CityModel second) {
        boolean identical = true;
        if (first != null
                && second != null
                && !first.equals(second)) {
            identical = false;
        }
        return identical;
    }

    private boolean checkCityChanged() {
        CityModel city = MyLocationProvider.getInstance().getLocationFromPreferences();
        // Returns false when either city is null; city ids are compared ignoring case.
        return mCity != null
                && city != null
                && !mCity.getCityId().equalsIgnoreCase(city.getCityId());
    }

    protected boolean checkEmpty(DiscountListModel model) {
        boolean empty = false;
        // A null model, a null list or zero items all count as empty and fade in the empty text.
        if (null == model
                || null == model.getDiscountModels()
                || model.getDiscountModels().size() == 0) {
            fadeGone(true, mTextEmpty);
            empty = true;
        } else {
            fadeGone(false, mTextEmpty);
        }
        return empty;
    }

    protected boolean checkFailed() {
        // The visible retry view is the failure signal: the error callback fades it in when no
        // adapter is bound, and every new load fades it out.
        return mLayoutPullToRefresh.getVisibility() == View.VISIBLE;
    }

    private void checkCityNull() {
        // With no city the list becomes INVISIBLE, so it keeps its layout space, and the no-city
        // text is shown.
        if (mCity == null) {
            fadeGone(true, mTextNoCity);
            mRefreshLayout.setVisibility(View.INVISIBLE);
        } else {
            fadeGone(false, mTextNoCity);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(DiscountModel model) {
        onItemClicked();
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        // type is always 2 and favorites are always disabled for items opened from this list.
        bundle.putString("surl", model.getWebLink());
        bundle.putInt("newsid", model.getNewsId());
        bundle.putInt("type", 2);
        bundle.putString("newLink", model.getLink());
        bundle.putBoolean("page_type", true);
        bundle.putBoolean("_favorite_enable", false);
        bundle.putString("newTitle", model.getTitle());
        bundle.putString("imageUrl", model.getImageUrl());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void onCalculate(float price, String name) {
        onCalculateClicked();
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        Bundle bundle = new Bundle();
        // The calculator fragment's class name travels as an extra, together with the price and
        // name.
        intent.putExtra("class_name", CalculatorFragment.class.getName());
        bundle.putFloat("_price", price);
        bundle.putString("_name", name);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void onDial(String tel, boolean pick) {
        onDialClicked();
        PhoneUtils.showPhoneDialog(getActivity(), tel, pick);
    }

    @Override
    public void onAskPrice(DiscountModel model) {
        onAskPriceClicked();
        Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 0);
        bundle.putString("car_id", String.valueOf(model.getCarId()));
        bundle.putString("sale_id", String.valueOf(model.getDealerId()));
        bundle.putString("name", model.getCarName());
        bundle.putString("series_name", model.getSeriesName());
        bundle.putString("series_id", String.valueOf(model.getSeriesId()));
        // Subclasses can override getAskPriceSubmitClickEvent to pass a different analytics event
        // id with the ask-price form.
        bundle.putString("submit_umeng", getAskPriceSubmitClickEvent());
        bundle.putString("city_id", String.valueOf(model.getCityId()));
        bundle.putString("provice_id", String.valueOf(model.getProvinceId()));
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * A single shared runnable that each pullToRefresh posts; it calls onRefresh directly if the
     * layout is already refreshing and triggers autoRefresh otherwise.
     */
    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRefreshLayout.isRefresh()) {
                onRefresh();
            } else {
                mRefreshLayout.autoRefresh();
            }
        }
    };

    @Override
    public void pullToRefresh(boolean smooth) {
        if (mCity != null) {
            if (mPopupMenu != null
                    && mPopupMenu.isShowing()) {
                mPopupMenu.dismiss();
            }
            cancelAllRequests(this);
            // With smooth set, the refresh is posted 500 ms later; otherwise it is posted with no
            // delay.
            mRefreshLayout.postDelayed(mRefreshRunnable, smooth ? 500 : 0);
        }
    }

    /**
     * Analytics hooks: each sends one fixed event id, and subclasses may override them.
     */
    protected void umeng4Selected() {
        MobclickAgent.onEvent(getActivity(), "jiangjiaqian");
    }

    protected void onChooseBrandClicked() {
        MobclickAgent.onEvent(getActivity(), "jiangjiapinpaianniu");
    }

    protected void onSortClicked() {
        MobclickAgent.onEvent(getActivity(), "jiangjiapaixuanniu");
    }

    protected void onItemClicked() {
        MobclickAgent.onEvent(getActivity(), "jiangjiaxiangqingchakan");
    }

    protected void onCalculateClicked() {
        MobclickAgent.onEvent(getActivity(), "jiangjiagouchejisuan");
    }

    protected void onDialClicked() {
        MobclickAgent.onEvent(getActivity(), "jiangjiabodadianhua");
    }

    protected void onAskPriceClicked() {
        MobclickAgent.onEvent(getActivity(), "jiangjiawenzuidijia");
    }

    protected void onSortChosenChanged(int sortType) {
        // Any sort id other than ID_MAX_RANGE and ID_HIGHEST_PRICE, including ID_LOWEST_PRICE,
        // falls through to the last event.
        if (sortType == ID_MAX_RANGE) {
            MobclickAgent.onEvent(getActivity(), "jiangfuzuida");
        } else if (sortType == ID_HIGHEST_PRICE) {
            MobclickAgent.onEvent(getActivity(), "jiagezuigao");
        } else {
            MobclickAgent.onEvent(getActivity(), "jiagezuidi");
        }
    }

    protected String getAskPriceSubmitClickEvent() {
        return "jiangjiawenzuidijiatijiao";
    }

}
