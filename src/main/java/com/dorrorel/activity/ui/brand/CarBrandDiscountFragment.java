/*
 * Shows a discount list filtered by brand, series and sort order, reusing the top-list fragment's
 * views and request flow but hiding its city picker. Data arrives in two steps: a cached copy,
 * read through a CacheLoaderManager built on first use, is shown in onCacheLoad. onCacheLoad then
 * starts a refresh whose response is handled in onRequestLoad. Choosing a brand or sort order
 * updates mBrandId, mSeriesId or mSortType, cancels pending requests and reruns the cache loader
 * with a new key. The remaining hooks report analytics events through umengClick.
 */
package com.dorrorel.activity.ui.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.manager.CacheLoaderManager;
import com.dorrorel.activity.loader.manager.CallBack;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.DiscountListModel;
import com.dorrorel.activity.model.DiscountModel;
import com.dorrorel.activity.ui.cars.CarInfoActivity;
import com.dorrorel.activity.ui.brand.adapter.CarBrandDiscountAdapter;
import com.dorrorel.activity.ui.discount.DiscountTopListFragment;
import com.dorrorel.activity.ui.discount.util.DiscountFragmentManager;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;

import java.util.ArrayList;

public class CarBrandDiscountFragment extends DiscountTopListFragment {
    public static final String TAG = CarBrandDiscountFragment.class.getSimpleName();
    /**
     * IDS and TITLES are parallel arrays, so entry i of one matches entry i of the other.
     */
    public static final int ID_PRICE = 2, ID_RANGE = 1;
    private static final String[] TITLES = {"按降幅", "按价格"};
    private static final int[] IDS = {ID_RANGE, ID_PRICE};

    @InjectView(R.id.divider_city)
    View mDividerCity;

    /**
     * Builds SORT in IDS order, so SORT.get(0) is ID_RANGE paired with TITLES[0], the label
     * configViewState shows first.
     */
    public CarBrandDiscountFragment() {
        SORT = new ArrayList<>();
        for (int i = 0; i < IDS.length; i++) {
            SORT.add(new DiscountFragmentManager.SortModel(IDS[i], TITLES[i]));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate so this value stands regardless of what the superclass set
        // there.
        mPosition = -1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE rather than GONE keeps the no-city text's space in the layout while the list
        // is shown. loadCache then starts the cache-first load.
        mTextNoCity.setVisibility(View.INVISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        loadCache();
    }

    @Override
    protected void configViewState() {
        // Hides the inherited city picker and its divider; url() takes the city from saved
        // preferences instead.
        mViewCity.setVisibility(View.GONE);
        mDividerCity.setVisibility(View.GONE);
        // Converts 10 dp to pixels for the list's bottom padding.
        int pixel = UiUtils.dip2px(getActivity(), 10);
        mRecyclerView.setPadding(0, 0, 0, pixel);
        ensureBottomMetrics(0, mLayoutPullToRefresh, mTextEmpty, mTextNoCity);
        mRefreshHeaderLayout.init(TAG);

        // Removes the BELOW rule from the snack layout only when its params are RelativeLayout
        // params; other param types are left unchanged.
        ViewGroup.LayoutParams lp = mLayoutSnack.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams)
            UiUtils.removeRule((RelativeLayout.LayoutParams) lp, RelativeLayout.BELOW, 0);
        mTextEmpty.setText(R.string.text_car_brand_discount_empty);
        configSortName(SORT.get(0).getTitle());
    }

    private void configSortName(String name) {
        mTextSort.setText(name);
    }

    @Override
    protected String url() {
        // Missing parts stay as empty strings. With no saved city both ids are empty; with a city
        // but no province, only cityId is filled.
        CityModel city = MyLocationProvider.getInstance().getLocationFromPreferences();
        String provinceId = "", cityId = "";
        if (city != null) {
            if (city.getProvince() != null) provinceId = city.getProvince().getProvinceId();
            cityId = city.getCityId();
        }
        // mBrandId and mSeriesId are turned into decimal text with String.valueOf, and mSortType
        // is passed as the fifth argument.
        return String.format("http://api.discount.example/interface/carapp/getDiscountList.php?provinceId=%1$s&cityId=%2$s&brandId=%3$s&seriesId=%4$s&sortType=%5$s", provinceId, cityId, String.valueOf(mBrandId), String.valueOf(mSeriesId), mSortType);
    }

    @Override
    protected CacheLoaderManager cacheLoaderManager() {
        // Built once and kept for the fragment's life; later callers change only its key before
        // run. The callback always sends results to onCacheLoad.
        if (mCacheLoaderManager == null) {
            mCacheLoaderManager = new CacheLoaderManager<DiscountListModel>()
                    .diskCache(openDiskCacheIfNecessary())
                    .key(createRequest().buildCacheKey())
                    .clazz(DiscountListModel.class)
                    .callback(new CallBack<DiscountListModel>() {
                        @Override
                        public void onLoadFinished(DiscountListModel data) {
                            onCacheLoad(data);
                        }
                    });
        }
        return mCacheLoaderManager;
    }

    @Override
    protected void onCacheLoad(DiscountListModel data) {
        // A null cache result clears the adapter, and checkEmpty runs only for non-null data.
        if (data != null)
            mAdapter = new CarBrandDiscountAdapter(data.getDiscountModels(), this);
        else
            mAdapter = null;
        mRecyclerView.setAdapter(mAdapter);

        if (data != null) checkEmpty(data);
        // Cancels requests registered under this fragment before starting a refresh.
        cancelAllRequests(this);
        // If the layout is already refreshing, onRefresh is called directly; otherwise autoRefresh
        // asks the layout to start one.
        if (mRefreshLayout.isRefresh()) onRefresh();
        else mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onRequestLoad(DiscountListModel response) {
        // A null response gives the adapter a null list. stopRefresh ends the refresh state
        // started from onCacheLoad.
        mAdapter = new CarBrandDiscountAdapter(response == null ? null : response.getDiscountModels(), this);
        mRecyclerView.setAdapter(mAdapter);
        checkEmpty(response);
        mRefreshLayout.stopRefresh();
    }

    @Override
    public void onItemClick(DiscountModel data) {
        // Reports the click, then opens CarInfoActivity with the car and series ids and names as
        // extras.
        onItemClicked();
        Intent intent = new Intent(getActivity(), CarInfoActivity.class);
        Bundle args = new Bundle();
        args.putInt("_car_id", data.getCarId());
        args.putInt("_series_id", data.getSeriesId());
        args.putString("_series_name", data.getSeriesName());
        args.putString("_car_name", data.getCarName());
        intent.putExtras(args);
        startActivity(intent, 1);
    }

    @Override
    public void onBrandsChosen(int brandId, int seriesId) {
        mPopupMenu.dismiss();
        // -1 is mapped to 0 before the comparison, so choosing -1 while the stored id is 0 counts
        // as no change. A reload happens when either id differs or checkFailed() returns true.
        if (brandId == -1) {
            brandId = 0;
        }
        if (seriesId == -1) {
            seriesId = 0;
        }
        if (brandId != mBrandId || seriesId != mSeriesId || checkFailed()) {
            mBrandId = brandId;
            mSeriesId = seriesId;
            cancelAllRequests(this);
            fadeGone(false, mLayoutPullToRefresh);
            cacheLoaderManager()
                    .key(createRequest().buildCacheKey())
                    .run();
        }
    }

    @Override
    public void onSortChosen(int id, String title) {
        mPopupMenu.dismiss();
        // Reports the change while mSortType still holds the old value. The title below is updated
        // even when no reload happens.
        if (mSortType != id) {
            onSortChosenChanged(id);
        }
        if (mSortType != id || checkFailed()) {
            mSortType = id;
            cancelAllRequests(this);
            fadeGone(false, mLayoutPullToRefresh);
            // The key is set again before run so the reused manager does not keep the key it had
            // under earlier filters.
            cacheLoaderManager()
                    .key(createRequest().buildCacheKey())
                    .run();
        }
        configSortName(title);
    }

    /**
     * These empty overrides give the superclass hooks no behaviour in this fragment.
     */
    @Override
    public void onVisible() {
    }

    @Override
    public void onInVisible() {
    }

    @Override
    protected void umeng4Selected() {
    }

    @Override
    protected void onChooseBrandClicked() {
        umengClick("youhuipaihangbang-pinpailiebiao");
    }

    @Override
    protected void onSortClicked() {
        umengClick("youhuipaihangbang-paixuliebiao");
    }

    @Override
    protected void onItemClicked() {
        umengClick("youhuipaihangbang-liebiaoxinxi");
    }

    @Override
    protected void onCalculateClicked() {
        umengClick("youhuipaihangbang-gouchejisuan");
    }

    @Override
    protected void onDialClicked() {
        umengClick("youhuipaihangbang-bodadianhua");
    }

    @Override
    protected void onAskPriceClicked() {
        umengClick("youhuipaihangbang-wendijia");
    }

    @Override
    protected void onSortChosenChanged(int id) {
        // ID_RANGE sends one event; any other id, including ID_PRICE, sends the other.
        if (id == ID_RANGE) {
            umengClick("youhuipaihangbang-anjiangfu");
        } else {
            umengClick("youhuipaihangbang-anjiage");
        }
    }

    @Override
    protected String getAskPriceSubmitClickEvent() {
        return "youhuipaihangbang-wendijiatijiao";
    }
}
