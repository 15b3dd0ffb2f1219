/*
 * Shows a paged news list for one car series. The list is filtered by one of five types chosen
 * with radio buttons, and the market type also depends on a city. Data first comes from the disk
 * cache through a CacheJob (onLoadFinished). Once the tab has been selected, a pull refresh
 * follows, which runs a network request whose CallBack feeds the same fillAdapter path. mRefresh
 * decides whether a result replaces the list or is appended to it, and mOffset tracks paging. The
 * current city is read from the shared CarSeriesFragment.SeriesUtil instance. Location results and
 * city-picker requests arrive as bus events, and the fragment posts city name and visibility
 * changes back on the bus.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.event.LocateEvent;
import com.dorrorel.activity.loader.CacheJob;
import com.dorrorel.activity.loader.Listener;
import com.dorrorel.activity.model.CarSeriesNewsSetModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ProvinceModel;
import com.dorrorel.activity.request.CarSeriesNewsRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.adapter.CarSeriesNewsAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelperInjector;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.SelectedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.List;

public class CarSeriesNewsFragment extends BaseFragment implements SelectedListener,
        CarSeriesFragment.OnCityChangedListener, PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView
        .OnLoadMoreListener, AbsListView.OnScrollListener,
        View.OnClickListener, AreaPickerFragment.OnAreaSelectListener, Listener<CarSeriesNewsSetModel>,
        DrawerLayoutHelperInjector {
    /**
     * Combined with the series id and type in attachTag to form the refresh header's key.
     */
    private static final String TAG = "CarSeriesNewsFragment";
    /**
     * Page size sent with each request. It is also the threshold for enabling load-more and for
     * deciding whether a page was short.
     */
    private static final int LIMIT = 10;
    @InjectView(R.id.pull_refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeader;
    @InjectView(R.id.layout_header)
    FrameLayout mLayoutHeader;
    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.text_hint)
    TextView mTextHint;

    /**
     * Height of the tab header in pixels. onScroll slides the header between a top margin of 0 and
     * minus this value.
     */
    private int mHeaderHeight;
    private int mSeriesId;
    /**
     * Set from the radio buttons: all 1, news 2, evaluate 3, guide 4, market 5. Only type 5
     * involves the city and location handling.
     */
    private int mType = 1;
    /**
     * Offset of the requested page. It grows by LIMIT on each load-more, is reset to 0 by
     * onRefresh, and is rolled back when a load-more fails.
     */
    private int mOffset;
    /**
     * Keeps location from being started again on later switches to the market tab once a city is
     * known.
     */
    private boolean mLocateInitialized;
    /**
     * False until the first onSelected. Until then, a cache result is shown without starting a
     * network refresh.
     */
    private boolean mInitialized;
    /**
     * True while the next result should replace the list, false while it should be appended.
     */
    private boolean mRefresh;
    private CarSeriesNewsAdapter mAdapter;
    private DrawerLayoutHelper mDrawerLayoutHelper;
    private DiskCache mDiskCache;
    private CacheJob<CarSeriesNewsSetModel> mCacheJob;
    private CarSeriesActivity.SeriesInterface mListener;
    private SnackUtil mSnackUtil;

    public static CarSeriesNewsFragment newInstance(Bundle args) {
        CarSeriesNewsFragment fragment = new CarSeriesNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
        // The arguments must contain the series id; the id is read once and used for every request
        // and refresh-header key.
        mSeriesId = getArguments().getInt("_series_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_series_news, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header height is computed once the view exists, because onScroll needs it before any
        // scrolling happens.
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.car_series_tab_height);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this.getActivity(), mLayoutSnack, R.layout
                .layout_snack);
        mTextHint.setVisibility(View.GONE);
        mLayoutPullToRefresh.setVisibility(View.GONE);
        mTextHint.setOnClickListener(this);
        mLayoutPullToRefresh.setOnClickListener(this);
        // Load-more stays off until fillAdapter sees at least LIMIT items.
        mListView.setLoadMoreEnable(false);
        mListView.setOnLoadMoreListener(this);
        mListView.setOnScrollListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
        mRefreshLayout.registerViewForScroll(mTextHint);
        attachTag();
        if (CarSeriesFragment.SeriesUtil.getInstance().getCityModel() != null)
            postCityName(CarSeriesFragment.SeriesUtil.getInstance().getCityModel().getCityName());
        else
            postCityName(getString(R.string.text_area));
        // The first cached result replaces the (empty) list instead of being appended to it.
        mRefresh = true;
        loadCache();
    }

    private void attachTag() {
        // Called again after each type change, so each series and type pair gets its own header
        // key.
        mRefreshHeader.init(TAG + ":" + mSeriesId + ":" + mType);
    }

    @Override
    public void onDestroyView() {
        // Stops location and cancels the cache job and requests before the views are released, so
        // pending work does not reach detached views.
        MyLocationProvider.getInstance().unregister(this).stop();
        SnackHelper.getInstance().destroy(this);
        if (mCacheJob != null) {
            mCacheJob.cancel();
        }
        mRefreshHeader.cancel();
        mRefreshLayout.cancel();
        cancelAllRequests(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus events such as location updates and SelectCityEvent are received only between
        // onStart and onStop.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The disk cache is opened in onCreate and closed in onDestroy, so it outlives view
        // recreation.
        DiskCacheHelper.closeDiskCache(mDiskCache);
    }

    @Override
    public void onSelected() {
        // Auto-refreshes on the first selection, or when the retry overlay is showing. The market
        // tab also asks for the city control to be shown again.
        if (!mInitialized || mLayoutPullToRefresh.getVisibility() == View.VISIBLE)
            animateToRefresh();
        if (mType == 5) {
            postCityVisibility(true);
        }
        mInitialized = true;
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged({R.id.radio_all, R.id.radio_news, R.id.radio_evaluate, R.id.radio_guide, R.id.radio_market})
    public void onCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking the previous button fires too; only the newly checked button is acted on.
        if (isChecked) {
            final int id = compoundButton.getId();
            switch (id) {
                case R.id.radio_all:
                    MobclickAgent.onEvent(getActivity(), "chexizixunquanbu");
                    mType = 1;
                    break;
                case R.id.radio_news:
                    MobclickAgent.onEvent(getActivity(), "chexizixunxinwen");
                    mType = 2;
                    break;
                case R.id.radio_evaluate:
                    MobclickAgent.onEvent(getActivity(), "chexizixunceping");
                    mType = 3;
                    break;
                case R.id.radio_guide:
                    MobclickAgent.onEvent(getActivity(), "chexizixundaogou");
                    mType = 4;
                    break;
                case R.id.radio_market:
                    MobclickAgent.onEvent(getActivity(), "chexizixunhangqing");
                    mType = 5;
                    // Location starts when no city is known yet, or on the first market selection.
                    if (CarSeriesFragment.SeriesUtil.getInstance().getCityModel() == null || !mLocateInitialized) {
                        MyLocationProvider.getInstance().register(this).start();
                        mLayoutPullToRefresh.setVisibility(View.INVISIBLE);
                        mLocateInitialized = true;
                    }
                    break;
            }
            attachTag();
            postCityVisibility(id == R.id.radio_market);
            mRefresh = true;
            // The market type loads only when a city is already known. Otherwise it waits for a
            // location result or an area selection.
            if (mType != 5) {
                loadCache();
            } else {
                if (CarSeriesFragment.SeriesUtil.getInstance().getCityModel() != null)
                    loadCache();
            }
        }
    }

    @SuppressWarnings("unused")
    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        Object object = mListView.getItemAtPosition(position);
        // Items that are not news models are ignored.
        if (object instanceof CarSeriesNewsSetModel.NewsModel) {
            CarSeriesNewsSetModel.NewsModel news = (CarSeriesNewsSetModel.NewsModel) object;
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("surl", news.getWebLink());
            bundle.putInt("newsid", news.getId());
            bundle.putInt("type", 2);
            bundle.putString("newLink", news.getNewsLink());
            bundle.putBoolean("page_type", mType == 5);
            bundle.putString("newTitle", ((CarSeriesNewsSetModel.NewsModel) object).getTitle());
            // Favorites are enabled only when the news link contains that marker; a null link
            // gives false.
            bundle.putBoolean("_favorite_enable", news.getNewsLink() == null ? false : news.getNewsLink()
                .contains("getNewsDetails"));
            intent.putExtras(bundle);
            startActivity(intent, 1);
            // Records the item as read. On completion it calls setNotifyUIOnResume, and notifyUI
            // below redraws the adapter.
            ReadUtil.getInstance(getActivity()).add(1, news.getId(), new ReadUtil.ReadListener() {
                @Override
                public void onComplete() {
                    setNotifyUIOnResume();
                }
            });
        }
    }

    @SuppressWarnings("unused")
    public void selectCity() {
        String tag = "AreaPickerFragment";
        // Reuses an existing picker found by tag. A new picker is given the drawer, while an
        // existing one is told it has been opened.
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = AreaPickerFragment.newInstance(null);
            ((AreaPickerFragment) fragment).setFrameDrawer(mDrawerLayoutHelper.getDrawerLayout());
        } else
            ((AreaPickerFragment) fragment).opened();
        ((AreaPickerFragment) fragment).setAreaSelectListener(this);
        mDrawerLayoutHelper.displayDrawerLayout(fragment, tag, Gravity.END);
        mDrawerLayoutHelper.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayoutHelper.getDrawerLayout().openDrawer(Gravity.END);
        // Stops this fragment's location updates while the picker is open. The picker starts its
        // own lookup only if no city has been located yet.
        MyLocationProvider.getInstance().unregister(this).stop();
        if (MyLocationProvider.getInstance().getLocatedCity() == null)
            ((AreaPickerFragment) fragment).start();
    }

    @Override
    public void onCityChangeConfirmed(@Nullable CityModel cityModel) {
        // A null city is ignored. Only the market type reloads, and only when extraDeal did not
        // handle the city.
        if (cityModel != null) {
            MyLocationProvider.getInstance().saveLocationToPreferences(cityModel);
            postCityName(cityModel.getCityName());
            if (mType == 5) {
                if (!extraDeal(cityModel)) {
                    mRefresh = true;
                    loadCache();
                }
            }
        }
    }

    @Override
    public void onCityChangeCanceled(CityModel cityModel) {
        if (mType == 5) {
            // On cancel, the market list is reloaded with the shared city that is still current.
            if (!extraDeal(CarSeriesFragment.SeriesUtil.getInstance().getCityModel())) {
                mRefresh = true;
                loadCache();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull refresh always restarts from offset 0 and replaces the list.
        fadeGone(false, mLayoutPullToRefresh, mTextHint);
        mOffset = 0;
        mRefresh = true;
        load();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMore() {
        // Stops any pull refresh in progress, so load-more and refresh are not shown together.
        if (mRefreshLayout != null) {
            mRefreshLayout.stopRefresh();
        }
        // For example, offsets go 0, 10, 20 over two load-mores.
        mOffset += LIMIT;
        mRefresh = false;
        load();
    }

    private void load() {
        // Cancels earlier requests so that only the latest response fills the adapter. A refresh
        // also resets the load-more footer.
        cancelAllRequests(this);
        if (mRefresh) {
            mListView.loadMoreComplete();
        }
        executeRequest(buildRequest(), this);
    }

    /**
     * The cache key comes from the same request that load would send, so cached data matches the
     * current type, offset, series and city. The result arrives in onLoadFinished.
     */
    private void loadCache() {
        cancelAllRequests(this);
        if (mType == 5) {
            // For cities that extraDeal handles, nothing is loaded.
            if (extraDeal(CarSeriesFragment.SeriesUtil.getInstance().getCityModel())) {
                return;
            }
        }
        CarSeriesNewsRequest request = buildRequest();
        String key = request.buildCacheKey();
        Bundle args = new Bundle();
        args.putString("key", key);
        if (mCacheJob != null) {
            mCacheJob.cancel();
        }
        mCacheJob = new CacheJob<>(CarSeriesNewsSetModel.class, this);
        mCacheJob.setKey(key);
        mCacheJob.setDiskCache(mDiskCache);
        mCacheJob.execute();
        fadeGone(false, mLayoutPullToRefresh, mTextHint);
        fadeGone(true, mListView);
    }

    private CarSeriesNewsRequest buildRequest() {
        CarSeriesNewsRequest request = new CarSeriesNewsRequest(
                "http://api.carnews.example/interface/6.0/getNewsListBySeriesId.php", new CallBack(CallBack.ID_NEWS));
        // All values are sent as strings. The offset is whatever mOffset holds at build time.
        request.withParam("type", String.valueOf(mType))
                .withParam("offset", String.valueOf(mOffset)).withParam("seriesId", String.valueOf(mSeriesId))
                .withParam("limit", String.valueOf(LIMIT));
        // City parameters are added whenever a shared city exists, whatever the type; provinceId
        // is added only when the city has a province.
        CityModel cityModel = CarSeriesFragment.SeriesUtil.getInstance().getCityModel();
        if (cityModel != null) {
            ProvinceModel provinceModel = cityModel.getProvince();
            if (provinceModel != null)
                request.withParam("provinceId", String.valueOf(provinceModel.getProvinceId()));
            request.withParam("cityId", String.valueOf(cityModel.getCityId()));
        }
        request.setShouldCache(true);
        // The response is written to the disk cache but not delivered from it here; cached data is
        // read through CacheJob instead.
        request.setShouldDeliverCache(false);
        request.setDiskCache(mDiskCache);
        return request;
    }

    /**
     * Either replaces or appends. A refresh, or the first fill, builds a new adapter. For example,
     * 7 items mark the end of the list, while 10 enable load-more. When appending, a page shorter
     * than LIMIT marks the end. When add fails on a full page, the next page is requested at once.
     */
    private void fillAdapter(CarSeriesNewsSetModel data, boolean fromCache) {
        List<CarSeriesNewsSetModel.NewsModel> set = null;
        if (data != null) {
            data.setMarket(mType == 5);
            set = data.getModels();
        }
        // True for a short page, for example 7 items when LIMIT is 10, which means no further
        // pages.
        boolean flag = data != null && data.getModels() != null && data.getModels().size() < LIMIT;
        if (mRefresh || mAdapter == null) {
            mAdapter = new CarSeriesNewsAdapter(data, this.getActivity());
            mListView.setAdapter(mAdapter);
            if (mAdapter.getCount() < LIMIT) {
                mListView.loadMoreNothing();
            } else {
                mListView.loadMoreNormal();
            }
            if (!fromCache) {
                // Only network results update the refresh time.
                mRefreshHeader.recordRefreshTime();
            }
            mRefreshLayout.stopRefresh();
        } else {
            boolean success = mAdapter.add(set);
            if (success) {
                mListView.loadMoreNormal();
            } else {
                if (!flag)
                    onLoadMore();
            }
            if (flag) {
                mListView.loadMoreNothing();
            }
            mListView.loadMoreComplete();
        }
        // The no-content hint is shown only for an empty network result, so an empty cache does
        // not flash it before the refresh.
        if (mAdapter.getCount() == 0 && !fromCache) {
            mTextHint.setText(R.string.text_there_is_no_content);
            fadeGone(true, mTextHint);
        } else {
            fadeGone(false, mTextHint);
            fadeGone(true, mListView);
        }

        // Load-more is enabled only when the list holds at least LIMIT items.
        if (mAdapter.getCount() > 0 && mAdapter.getCount() >= LIMIT) {
            mListView.setLoadMoreEnable(true);
        } else {
            mListView.setLoadMoreEnable(false);
        }
        mRefreshLayout.enableRefresh();
    }

    private void animateToRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadFinished(CarSeriesNewsSetModel data) {
        // Cached data is shown first. The network refresh follows only after the tab has been
        // selected.
        fillAdapter(data, true);
        if (mInitialized) {
            animateToRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Slides the header with the first row. With mHeaderHeight 120: a top of 40 gives a margin
        // of -80, a top of 150 gives 30 clamped to 0, and a top of -10 gives -130 clamped to -120.
        // Once the first row has scrolled past, the header is fully hidden.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLayoutHeader.getLayoutParams();
        if (firstVisibleItem == 0) {
            View view = absListView.getChildAt(0);
            if (view != null) {
                int margin = view.getTop() - mHeaderHeight;
                if (margin <= -mHeaderHeight) {
                    margin = -mHeaderHeight;
                } else if (margin > 0) {
                    margin = 0;
                }
                layoutParams.topMargin = margin;
                mLayoutHeader.setLayoutParams(layoutParams);
            }
        } else if (firstVisibleItem > 0) {
            layoutParams.topMargin = -mHeaderHeight;
            mLayoutHeader.setLayoutParams(layoutParams);
        }
    }

    /**
     * If the located city equals the shared city, it is saved and shown. If they differ, the
     * listener is warned unless the warning was dismissed. If no city was set, the located one is
     * adopted and a refresh starts.
     */
    public void onLocationSuccess(CityModel city) {
        MyLocationProvider instance = MyLocationProvider.getInstance();
        if (CarSeriesFragment.SeriesUtil.getInstance().getCityModel() != null) {
            if (CarSeriesFragment.SeriesUtil.getInstance().getCityModel().equals(city)) {
                instance.saveLocationToPreferences(city);
                postCityName(city.getCityName());
            } else {
                if (!instance.isChangeWarningCanceled()) {
                    if (mListener != null)
                        mListener.warning(city);
                }
            }
        } else {
            fadeGone(false, mTextHint);
            if (mListener != null)
                mListener.setLastLocationModel(city);
            instance.saveLocationToPreferences(city);
            animateToRefresh();
            postCityName(city.getCityName());
        }
        mListView.setVisibility(View.VISIBLE);
    }

    public void onLocationFailed() {
        // Without a known city, the list is hidden and refresh is disabled. With a known city, it
        // is kept and checked by extraDeal.
        if (CarSeriesFragment.SeriesUtil.getInstance().getCityModel() == null) {
            postCityName(getString(R.string.text_locate_failed));
            fadeGone(true, mTextHint);
            mListView.setVisibility(View.GONE);
            mRefreshLayout.disEnableRefresh(false);
        } else {
            mRefreshLayout.disEnableRefresh(true);
            postCityName(CarSeriesFragment.SeriesUtil.getInstance().getCityModel().getCityName());
            extraDeal(CarSeriesFragment.SeriesUtil.getInstance().getCityModel());
        }
    }

    public void onLocationStart() {
        // Shows a locating label until a city is known.
        if (CarSeriesFragment.SeriesUtil.getInstance().getCityModel() == null) {
            postCityName(getString(R.string.text_locating));
        } else {
            postCityName(CarSeriesFragment.SeriesUtil.getInstance().getCityModel().getCityName());
        }
    }

    @Override
    public void onAreaSelected(CityModel cityModel) {
        // A manual pick ends location updates. Picking the city that is already shared does
        // nothing more. A new or first city goes through extraDeal before the list reloads.
        MyLocationProvider.getInstance().unregister(this).stop();
        if (CarSeriesFragment.SeriesUtil.getInstance().getCityModel() != null && !cityModel.equals
                (CarSeriesFragment.SeriesUtil.getInstance().getCityModel())) {
            invalidateCity(cityModel);
            if (!extraDeal(cityModel)) {
                mRefreshLayout.enableRefresh();
                mListView.setVisibility(View.VISIBLE);
                mListView.setSelection(0);
                mRefresh = true;
                loadCache();
            }
        } else if (CarSeriesFragment.SeriesUtil.getInstance().getCityModel() == null) {
            invalidateCity(cityModel);
            fadeGone(true, mTextHint);
            if (!extraDeal(cityModel)) {
                mRefreshLayout.enableRefresh();
                mListView.setVisibility(View.VISIBLE);
                mListView.setSelection(0);
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Returns true when the city id is "0" or "-1". In that case the list is emptied, pending
     * loads are cancelled, refresh is disabled and a hint is shown. The "0" case also disables
     * load-more. Any other city, or null, returns false so the caller goes on to load.
     */
    private boolean extraDeal(CityModel cityModel) {
        if (cityModel != null) {
            if (cityModel.getCityId().equalsIgnoreCase("0")) {
                mTextHint.setText(R.string.text_there_is_no_content);
                fadeGone(true, mTextHint);
                fadeGone(false, mLayoutPullToRefresh);
                if (mCacheJob != null) {
                    mCacheJob.cancel();
                }
                cancelAllRequests(this);
                mRefreshLayout.stopRefresh();
                mAdapter = new CarSeriesNewsAdapter(null, this.getActivity());
                mListView.setAdapter(mAdapter);
                mRefreshLayout.disEnableRefresh(false);
                mListView.setLoadMoreEnable(false);
                return true;
            } else if (cityModel.getCityId().equalsIgnoreCase("-1")) {
                mTextHint.setText(getString(R.string.text_this_territory_belongs_to_china, cityModel.getCityName()));
                fadeGone(true, mTextHint);
                fadeGone(false, mLayoutPullToRefresh);
                if (mCacheJob != null) {
                    mCacheJob.cancel();
                }
                cancelAllRequests(this);
                mRefreshLayout.stopRefresh();
                mAdapter = new CarSeriesNewsAdapter(null, this.getActivity());
                mListView.setAdapter(mAdapter);
                mRefreshLayout.disEnableRefresh(false);
                return true;
            } else {
                fadeGone(false, mTextHint);
            }
        }
        return false;
    }

    private void invalidateCity(CityModel cityModel) {
        // Posts the name of the shared city, not of the argument.
        if (mListener != null)
            mListener.setLastLocationModel(cityModel);
        postCityName(CarSeriesFragment.SeriesUtil.getInstance().getCityModel().getCityName());
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

    public void setSeriesListener(CarSeriesActivity.SeriesInterface activity) {
        mListener = activity;
    }

    @Override
    public void setDrawerLayoutHelper(DrawerLayoutHelper drawerLayoutHelper) {
        mDrawerLayoutHelper = drawerLayoutHelper;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LocateEvent event) {
        // Forwards location states to the matching handler. Any other state is ignored.
        switch (event.getState()) {
            case SUCCESS:
                onLocationSuccess(event.getCity());
                break;
            case FAILED:
                onLocationFailed();
                break;
            case START:
                onLocationStart();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(SelectCityEvent event) {
        if (event != null)
            selectCity();
    }

    public static class SelectCityEvent {

    }

    public void postCityName(String cityName) {
        // Both posts go to CarSeriesFragment, which owns the city label.
        BusProvider.getInstance().post(new CarSeriesFragment.CityNameChangeEvent(cityName));
    }

    public void postCityVisibility(boolean flag) {
        BusProvider.getInstance().post(new CarSeriesFragment.CityVisibilityChangeEvent(flag));
    }

    @Override
    protected void notifyUI() {
        // Redraws the list, for example after items are marked as read.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class CallBack extends RequestCallBack<CarSeriesNewsSetModel> {
        public static final int ID_NEWS = 5001;

        public CallBack(int id) {
            super(id);
        }

        public void onResponse(CarSeriesNewsSetModel response) {
            // Clears mRefresh after filling, so later results append unless a refresh sets it
            // again.
            fillAdapter(response, false);
            mRefresh = false;
        }

        public void onErrorResponse(VolleyError error) {
            // If the adapter has data, the list is kept and only load-more is adjusted. Otherwise
            // the retry overlay is shown. A failed load-more rolls the offset back, for example
            // from 20 to 10, so a retry asks for the same page.
            if (mAdapter != null && !mAdapter.isNull()) {
                if (mAdapter.getCount() == 0) {
                    mTextHint.setText(R.string.text_there_is_no_content);
                    fadeGone(true, mTextHint);
                    mListView.setLoadMoreEnable(false);
                    fadeGone(false, mListView);
                } else if (mAdapter.getCount() >= LIMIT) {
                    mListView.setLoadMoreEnable(true);
                } else {
                    mListView.setLoadMoreEnable(false);
                }
            } else {
                fadeGone(true, mLayoutPullToRefresh);
                fadeGone(false, mListView);
                mListView.setLoadMoreEnable(false);
            }
            if (!mRefresh) {
                mOffset -= LIMIT;
            }
            if (mRefresh) {
                mRefreshLayout.stopRefresh();
            } else {
                mListView.loadMoreFailed();
            }
            mSnackUtil.show(error);
            mRefresh = false;
        }
    }

}
