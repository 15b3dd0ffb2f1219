/*
 * Shows a car series' images in a three-column grid that can be filtered by car, image category
 * and colour. Each filter is chosen in a drawer fragment on the end side, which calls back into
 * this fragment. Every change of filter goes through loadCache. It builds a CarImageRequest from
 * mCarModel, mCategory and mCurrentColor, then restarts a CacheLoader that reads the disk cache
 * under that request's key. onLoadFinished fills the adapter on a hit. On a miss, once
 * mInitialized is true, it calls load(), which sends the request over the network. CallBack then
 * fills the grid or shows the click-to-refresh layout. The three CallBack ids serve both as loader
 * ids and as the marker that decides whether a result replaces mCarImageSetModel.
 */
package com.dorrorel.activity.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarImageCategoryModel;
import com.dorrorel.activity.model.CarImageSetModel;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ColorGroupModel;
import com.dorrorel.activity.model.ColorModel;
import com.dorrorel.activity.request.CarImageRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.ImageGalleryActivity;
import com.dorrorel.activity.ui.MoreCarImageActivity;
import com.dorrorel.activity.ui.adapter.CarImageAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelperInjector;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.widget.SelectedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for three drawer fragments, for the adapter's item and "more" clicks, and
 * for the loader.
 */
public class CarSeriesImageFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<BaseModel>
        , SelectedListener, CarSeriesDrawerFragment.OnSelectedListener, CarListFragment.OnSelectedListener
        , CarImageAdapter.Listener, DrawerLayoutHelperInjector, CarImageColorsFragment.ColorSelectedListener {

    /**
     * Appended to each drawer fragment's tag so that a drawer opened from this screen can be found
     * and reused.
     */
    public static final String TAG = "CarSeriesImageFragment";

    /**
     * Read into mInitialized. When it is true, a cache miss on the first load falls through to the
     * network right away.
     */
    public static final String ARG_INITIALIZE = "initialize";
    /**
     * Argument keys for a fixed car context, read by initData. They are used when the car picker
     * is not shown.
     */
    public static final String ARG_CAR_ID = "car_id";
    public static final String ARG_CAR_NAME = "car_name";
    public static final String ARG_SERIES_ID = "series_id";
    public static final String ARG_SERIES_NAME = "series_name";
    public static final String ARG_SALE_ID = "sale_id";

    /**
     * Loader-argument key that carries the cache key from loadCache to onCreateLoader.
     */
    private static final String ARG_KEY = "key";

    protected CarSeriesActivity.SeriesInterface mListener;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.text_hint)
    TextView mTextHint;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.text_select_type)
    TextView mTextType;
    @InjectView(R.id.text_select_car)
    TextView mTextCar;
    @InjectView(R.id.view_select_car)
    View mViewSelectCar;
    @InjectView(R.id.view_select_type)
    View mViewSelectType;
    @InjectView(R.id.view_divider_left)
    View mViewDivider;
    @InjectView(R.id.rv)
    RecyclerView mRv;
    @InjectView(R.id.v_choose_color)
    View mVChooseColor;
    @InjectView(R.id.tv_choose_color)
    TextView mTvChooseColor;
    @InjectView(R.id.tv_car_name)
    TextView mTvCarName;
    @InjectView(R.id.v_car_name)
    View mVCarName;

    private SnackUtil mSnackUtil;
    private DrawerLayoutHelper mDrawerLayoutHelper;
    private DiskCache mDiskCache;
    private CarImageAdapter mAdapter;
    /**
     * Series id read from the "_series_id" argument. It is separate from the seriesId string taken
     * from ARG_SERIES_ID.
     */
    private int mSeriesId;
    private CityModel mLocationModel;
    private String cityId;
    private String provinceId;
    private String cityName;
    /**
     * Null means all cars of the series.
     */
    protected CarModel mCarModel;
    /**
     * Null means all image categories.
     */
    protected CarImageCategoryModel mCategory;
    private CarImageRequest mRequest;
    /**
     * Whether a cache miss may go to the network. It is set by onSelected and by every network
     * response, whether it succeeds or fails.
     */
    protected boolean mInitialized;
    /**
     * Last summary result, never a list result. It supplies the category list for the drawer and
     * the price extras for the gallery.
     */
    protected CarImageSetModel mCarImageSetModel;
    protected String mSeriesName;
    private String carId;
    private String carName;
    private String seriesId;
    private String seriesName;
    private String saleId;
    /**
     * Colour groups of the latest result. They are handed to the colour drawer.
     */
    private List<ColorGroupModel> mColorGroups;
    /**
     * Starts at DEFAULT_INSTANCE, and resetColors returns it there.
     */
    private ColorModel mCurrentColor = ColorModel.DEFAULT_INSTANCE;

    public static CarSeriesImageFragment newInstance(Bundle args) {
        CarSeriesImageFragment fragment = new CarSeriesImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These underscore-prefixed keys differ from the ARG_ constants. getInt yields 0 when the
        // key is missing.
        mSeriesId = getArguments().getInt("_series_id");
        mSeriesName = getArguments().getString("_series_name");
        // Opened here and closed in onDestroy. The same cache is given to every loader and
        // request.
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity(), Cache.CAR);
        mLocationModel = MyLocationProvider.getInstance().getLocationFromPreferences();
        mInitialized = getArguments().getBoolean(ARG_INITIALIZE, false);
        initData(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_series_image, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // Three columns, where view type 0 spans a whole row. For example, a header followed by
        // four images gives one full header row, then a row of three, then a row of one.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 0 can only come back while mAdapter is null. fillAdapter assigns mAdapter before
                // it calls setAdapter.
                int spanSize = 0;
                if (mAdapter != null) {
                    int itemViewType = mAdapter.getItemViewType(position);
                    // view type 0 is a section header spanning the full row
                    if (itemViewType == 0) {
                        spanSize = 3;
                    } else {
                        spanSize = 1;
                    }
                }
                return spanSize;
            }
        });
        mRv.setLayoutManager(layoutManager);
        // Everything starts hidden and the three selectors start disabled. They are enabled only
        // when data first arrives, in onLoadFinished or onResponse.
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mRv.setVisibility(View.GONE);
        mTextHint.setVisibility(View.GONE);
        mViewSelectCar.setEnabled(false);
        mViewSelectType.setEnabled(false);
        mVChooseColor.setEnabled(false);
        // ensureCarName is an overridable step. This class uses it only to hide the car-name row.
        ensureCarName();
        loadCache();
    }

    protected void ensureCarName() {
        mVCarName.setVisibility(View.GONE);
    }

    private void initData(Bundle bundle) {
        if (bundle != null) {
            carId = bundle.getString(ARG_CAR_ID);
            carName = bundle.getString(ARG_CAR_NAME);
            seriesId = bundle.getString(ARG_SERIES_ID);
            seriesName = bundle.getString(ARG_SERIES_NAME);
            saleId = bundle.getString(ARG_SALE_ID);

        }
        // With no stored location, the city fields become empty strings rather than null. The
        // request parameter and the activity extras therefore always get a string.
        if (mLocationModel == null) {
            cityId = "";
            provinceId = "";
            cityName = "";
        } else {
            cityId = mLocationModel.getCityId();
            provinceId = mLocationModel.getProvince().getProvinceId();
            cityName = mLocationModel.getCityName();
        }
    }

    @Override
    public void onDestroyView() {
        // Loaders and requests are stopped before super tears down the view, because
        // onLoadFinished and CallBack both touch the bound views.
        getLoaderManager().destroyLoader(CallBack.ID_SERIES_IMAGES);
        getLoaderManager().destroyLoader(CallBack.ID_CAR_IMAGES);
        getLoaderManager().destroyLoader(CallBack.ID_IMAGES_ALL);
        cancelAllRequests(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which pairs with the open in onCreate.
        DiskCacheHelper.closeDiskCache(mDiskCache);
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void refresh() {
        onLoadStart();
        load();
    }

    public void setSeriesListener(CarSeriesActivity.SeriesInterface listener) {
        mListener = listener;
    }

    @Override
    public void onSelected() {
        // Reads as (not initialised and no adapter) or the error layout is showing. It reloads
        // when this page is first selected with nothing loaded, or when it is selected again after
        // a failure. In both cases mInitialized becomes true, so a cache miss now reaches the
        // network.
        if (!mInitialized && mAdapter == null || mLayoutClickToRefresh.getVisibility() == View.VISIBLE) {
            fadeGone(false, mLayoutClickToRefresh, mTextHint);
            fadeGone(true, mProgressBar);
            getLoaderManager().destroyLoader(CallBack.ID_SERIES_IMAGES);
            loadCache();
        }

        mInitialized = true;
    }

    @OnClick(R.id.view_select_car)
    public void selectCar() {
        MobclickAgent.onEvent(getActivity(), "chexingxuanze");
        // The combined tag lets an existing car list drawer be found and reused instead of created
        // again.
        final String tag = CarListFragment.TAG + CarSeriesImageFragment.TAG;
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        Bundle args = new Bundle();
        args.putInt("_parent_series_id", mSeriesId);
        if (fragment == null) {
            fragment = CarListFragment.newInstance(args);
            ((CarListFragment) fragment).setFrameDrawer(getDrawerLayoutHelper().getDrawerLayout());
            ((CarListFragment) fragment).setOnSelectedListener(this);
        }
        openDrawer(fragment, tag);
    }

    @OnClick(R.id.view_select_type)
    public void selectCategory() {
        MobclickAgent.onEvent(getActivity(), "leixingxuanze");
        // There is nothing to choose until a summary result with categories has been loaded.
        if (mCarImageSetModel == null || mCarImageSetModel.getCategories() == null) {
            return;
        }
        final String tag = CarSeriesDrawerFragment.TAG + CarSeriesImageFragment.TAG;
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        Bundle args = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the categories are copied into one.
        args.putParcelableArrayList("_data_image_category", new ArrayList<>(mCarImageSetModel.getCategories()));
        // Tells the drawer to show no selection while "all types" is current.
        args.putBoolean("_clear_selection", mCategory == null);
        if (fragment == null) {
            fragment = CarSeriesDrawerFragment.newInstance(args);
            ((CarSeriesDrawerFragment) fragment).setFrameDrawer(getDrawerLayoutHelper().getDrawerLayout());
            ((CarSeriesDrawerFragment) fragment).setOnSelectedListener(this);
        } else {
            ((CarSeriesDrawerFragment) fragment).open(args);
        }
        openDrawer(fragment, tag);
    }

    @OnClick(R.id.v_choose_color)
    public void chooseColor() {
        final String tag = "CarImageColorsFragment" + CarSeriesImageFragment.TAG;
        FragmentManager fm = getFragmentManager();
        CarImageColorsFragment f = (CarImageColorsFragment) fm.findFragmentByTag(tag);
        if (f == null) {
            // mColorGroups stays null until a result arrives. The colour button is disabled until
            // then.
            f = CarImageColorsFragment.newInstance(mColorGroups, mCurrentColor);
            // An overridable hook that hands the colour drawer its helper.
            injectDrawerLayoutHelper(f);
            f.setColorSelectedListener(this);
        } else {
            f.setColors(mColorGroups, mCurrentColor);
        }
        openDrawer(f, tag);
    }

    protected void injectDrawerLayoutHelper(CarImageColorsFragment f) {
        f.setDrawerLayoutHelper(mDrawerLayoutHelper);
    }

    private void openDrawer(Fragment fragment, String tag) {
        // The fragment is placed in the end drawer first, then the drawer is unlocked and opened.
        getDrawerLayoutHelper().displayDrawerLayout(fragment, tag, Gravity.END);
        getDrawerLayoutHelper().getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        getDrawerLayoutHelper().getDrawerLayout().openDrawer(Gravity.END);
    }

    @Override
    public void onColorSelected(@NonNull ColorModel color) {
        // Picking the colour that is already current skips the reload. The drawer closes in both
        // cases.
        boolean isChanged = !color.equals(mCurrentColor);
        if (isChanged) {
            mCurrentColor = color;
            mTvChooseColor.setText(mCurrentColor.getColorName());
            fadeGone(true, mProgressBar);
            fadeGone(false, mTextHint);
            loadCache();
        }
        getDrawerLayoutHelper().closeDrawerLayout(Gravity.END);
    }

    @Override
    public void onDataSelected(Object obj, String flag) {
        if (obj instanceof CarImageCategoryModel) {
            // Category id -1 is the "all types" entry. It maps to a null mCategory, which
            // buildRequest treats as no category.
            if (((CarImageCategoryModel) obj).getCategoryId() == -1) {
                mCategory = null;
                mTextType.setText(R.string.text_all_type_car_series);
            } else {
                mCategory = (CarImageCategoryModel) obj;
                mTextType.setText(((CarImageCategoryModel) obj).getCategory());
            }
            fadeGone(true, mProgressBar);
            fadeGone(false, mTextHint);
            loadCache();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCarSelected(CarModel car) {
        // Car id -1 is the "all cars" entry. It maps back to a null mCarModel.
        if (car.getCarId() == -1) {
            mCarModel = null;
            mTextCar.setText(car.getCarName());
        } else {
            mCarModel = car;
            mTextCar.setText(car.getSubSeriesName() + " " + car.getCarName());
        }
        // Choosing a car returns category and colour to their defaults, so the next request
        // carries neither filter from the previous car.
        mCategory = null;
        resetColors();
        mTextType.setText(R.string.text_all_type_car_series);
        mTvChooseColor.setText(mCurrentColor.getColorName());
        fadeGone(true, mProgressBar);
        fadeGone(false, mTextHint);
        loadCache();
    }

    /**
     * A null result or null category list leaves the current adapter in place. sticky is true for
     * summary results and false for list results.
     */
    private void fillAdapter(CarImageSetModel data, boolean sticky) {
        if (data == null || data.getCategories() == null) {
            return;
        }
        mAdapter = new CarImageAdapter(data.getCategories(), sticky, this);
        mRv.setAdapter(mAdapter);
        validEmpty(mAdapter);
    }

    /**
     * Shows the hint when the grid is empty.
     */
    private void validEmpty(CarImageAdapter adapter) {
        if (adapter == null || adapter.getItemCount() == 0) {
            fadeGone(true, mTextHint);
        } else {
            fadeGone(false, mTextHint);
        }
    }

    /**
     * Cancels any network request still in flight so that its late response cannot overwrite the
     * new selection.
     */
    private void loadCache() {
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        onLoadStart();
        CarImageRequest request = buildRequest();
        String key = request.buildCacheKey();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        // The loader id equals the request's CallBack id, so onLoadFinished can tell summary
        // results from list results. restartLoader discards an older loader with the same id.
        Loader<BaseModel> loader = getLoaderManager().restartLoader(request.getCallBack().getId(), args, this);
        loader.forceLoad();
        fadeGone(false, mLayoutClickToRefresh);
    }

    /**
     * Picks an endpoint and id from the filters. With no car and no category it uses the series
     * summary. With a category it uses the image list, of the series or of the car. With only a
     * car it uses that car's summary. For example, no car and category 5 give the list endpoint
     * with type "1", id mSeriesId and imageType "5".
     */
    private CarImageRequest buildRequest() {
        CarImageRequest request;
        if (mCarModel == null && mCategory == null) {
            request = new CarImageRequest("http://mi.autoimages.example/interface/app/getImageSummaryNew.php", new CallBack(CallBack.ID_SERIES_IMAGES));
            request.withType("1").withId(String.valueOf(mSeriesId)).withParam("cityId", cityId);
        } else if (mCategory != null) {
            if (mCarModel == null) {
                request = new CarImageRequest("http://mi.autoimages.example/interface/app/getImageListNew.php", new CallBack(CallBack.ID_IMAGES_ALL));
                request.withType("1").withId(String.valueOf(mSeriesId)).withParam("imageType", String.valueOf(mCategory.getCategoryId())).withParam("cityId", cityId);
            } else {
                request = new CarImageRequest("http://mi.autoimages.example/interface/app/getImageListNew.php", new CallBack(CallBack.ID_IMAGES_ALL)).withType("2").withId(String.valueOf(mCarModel.getCarId()));
                request.withParam("imageType", String.valueOf(mCategory.getCategoryId())).withParam("cityId", cityId);
            }
        } else {
            // This branch is reached only with mCarModel non-null and mCategory null. Type "2"
            // pairs with a car id, and type "1" pairs with a series id.
            request = new CarImageRequest("http://mi.autoimages.example/interface/app/getImageSummaryNew.php", new CallBack(CallBack.ID_CAR_IMAGES)).withType("2").withId(String.valueOf(mCarModel.getCarId()));
            request.withParam("cityId", cityId);
        }
        // Every branch adds the version and the current colour and shares the fragment's disk
        // cache.
        request.withVersion();
        request.withColor(mCurrentColor);
        request.setDiskCache(mDiskCache);
        return request;
    }

    /**
     * The network path. mRequest is kept so that the next load or loadCache can cancel it.
     */
    private void load() {
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        mRequest = buildRequest();
        executeRequest(mRequest, this);
    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle args) {
        // The key comes from loadCache. The loader reads a CarImageSetModel stored under it in
        // mDiskCache.
        String key = args.getString(ARG_KEY);
        CacheLoader loader = new CacheLoader(getActivity(), CarImageSetModel.class);
        loader.setKey(key);
        loader.setDiskCache(mDiskCache);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> loader, BaseModel data) {
        final int id = loader.getId();
        if (data != null) {
            fadeGone(false, mProgressBar);
            fadeGone(true, mRv);
            mViewSelectCar.setEnabled(true);
            mViewSelectType.setEnabled(true);
            mVChooseColor.setEnabled(true);
            // List results never replace mCarImageSetModel. The category drawer therefore keeps
            // the full summary's categories, and the price extras keep coming from the summary.
            if (id != CallBack.ID_IMAGES_ALL) {
                mCarImageSetModel = (CarImageSetModel) data;
            }
            mColorGroups = ((CarImageSetModel) data).getColors();
            fillAdapter((CarImageSetModel) data, id != CallBack.ID_IMAGES_ALL);
        } else if (mInitialized) {
            load();
        }
    }

    @Override
    public void onLoaderReset(Loader<BaseModel> loader) {

    }

    @Override
    public void onItemClicked(CarImageCategoryModel.CarImageModel data) {
        // The clicked image's position in the adapter's flattened list picks the gallery's
        // starting page.
        final List<String> images = mAdapter.getImages();
        int index = getIndexOfUrl(images, data.getImageBig());

        Intent intent = new Intent(getActivity(), ImageGalleryActivity.class);
        Bundle extras = new Bundle();
        // When the car picker is visible, the car comes from the current selection. Otherwise the
        // fixed car context from the fragment arguments is used.
        if (mViewSelectCar.isShown()) {
            if (mCarModel == null) {
                umengClick("chexichakandatu");
                extras.putInt("image_type", 2);
                extras.putString("car_id", "");
                extras.putString("car_name", mSeriesName);
                extras.putString("series_id", String.valueOf(mSeriesId));
                extras.putString("series_name", mSeriesName);
                extras.putString("sale_id", "");
            } else {
                umengClick("chexingchakandatu");
                extras.putInt("image_type", 1);
                extras.putString("car_id", String.valueOf(mCarModel.getCarId()));
                extras.putString("car_name", mCarModel.getSubSeriesName() + " " + mCarModel.getCarName());
                extras.putString("series_id", String.valueOf(mSeriesId));
                extras.putString("series_name", mSeriesName);
                extras.putString("sale_id", "");
            }
        } else {
            umengClick("chexingchakandatu");
            extras.putInt("image_type", 1);
            extras.putString("car_id", carId);
            extras.putString("car_name", carName);
            extras.putString("series_id", seriesId);
            extras.putString("series_name", seriesName);
            extras.putString("sale_id", saleId);
        }
        extras.putString("cityId", cityId);
        extras.putString("provinceId", provinceId);
        extras.putString("cityName", cityName);
        extras.putString("price", mCarImageSetModel.getPrice());
        extras.putString("dropPrice", mCarImageSetModel.getDropPrice());
        extras.putInt("priceType", mCarImageSetModel.getPriceType());
        extras.putInt("carPriceType", mCarImageSetModel.getCarPriceType());
        extras.putInt("pic_fragment", 2);
        extras.putStringArrayList("images", new ArrayList<>(images));
        extras.putInt("select_index", index);
        extras.putInt("type", 2);
        intent.putExtras(extras);
        startActivity(intent, 1);
    }

    @Override
    public void onMoreClicked(CarImageCategoryModel data) {

        MobclickAgent.onEvent(getActivity(), "gengduotupian");

        Intent intent = new Intent(getActivity(), MoreCarImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", data.getCategory());//名字
        bundle.putInt("category_id", data.getCategoryId());//分类id
        // A selected car sends type "2" with the car id. Otherwise type "1" is sent with the
        // series id.
        if (mCarModel != null) {
            bundle.putString("type", "2");
            bundle.putInt("id", mCarModel.getCarId());
            if (mViewSelectCar.isShown()) {
                bundle.putString("series_id", String.valueOf(mSeriesId));
                bundle.putString("car_name", mCarModel.getSubSeriesName() + " " + mCarModel.getCarName());
                bundle.putString("series_name", mSeriesName);
            } else {
                bundle.putString("series_id", String.valueOf(seriesId));
                bundle.putString("car_name", carName);
                bundle.putString("series_name", seriesName);
            }
            bundle.putString("sale_id", "");
        } else {
            bundle.putString("type", "1");
            bundle.putInt("id", mSeriesId);
            bundle.putString("car_name", mSeriesName);
            bundle.putString("series_id", String.valueOf(mSeriesId));
            bundle.putString("series_name", mSeriesName);
            bundle.putString("sale_id", "");
        }
        bundle.putString("cityId", cityId);
        bundle.putString("provinceId", provinceId);
        bundle.putString("cityName", cityName);
        // The current colour is passed on with the rest of the selection.
        bundle.putParcelable("color", mCurrentColor);
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void setDrawerLayoutHelper(DrawerLayoutHelper helper) {
        mDrawerLayoutHelper = helper;
    }

    public DrawerLayoutHelper getDrawerLayoutHelper() {
        return mDrawerLayoutHelper;
    }

    /**
     * Used when the car changes. The old car's colour groups are emptied and the colour returns to
     * the default.
     */
    private void resetColors() {
        if (mColorGroups != null) {
            mColorGroups.clear();
        }
        mCurrentColor = ColorModel.DEFAULT_INSTANCE;
    }

    /**
     * Returns the first index whose entry equals the URL, or 0 if none does. For example,
     * ["a","b","c"] with "b" gives 1, and with "z" gives 0.
     */
    private int getIndexOfUrl(@NonNull List<String> images, @NonNull String clickedImageUrl) {
        int result = 0;
        int size = images.size();
        for (int i = 0; i < size; i++) {
            if (clickedImageUrl.equals(images.get(i))) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Leaves only the progress bar visible while a load runs.
     */
    private void onLoadStart() {
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh, mTextHint, mRv);
    }

    /**
     * Ids 2001, 2002 and 2003 match the three buildRequest cases. They are also used as loader
     * ids.
     */
    private class CallBack extends RequestCallBack<CarImageSetModel> {
        public static final int ID_SERIES_IMAGES = 2001;
        public static final int ID_CAR_IMAGES = 2002;
        public static final int ID_IMAGES_ALL = 2003;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(CarImageSetModel response) {
            // The grid is shown even when the response is null. In that case fillAdapter returns
            // early and the selectors stay as they were.
            fadeGone(false, mProgressBar);
            fadeGone(true, mRv);
            if (response != null) {
                mViewSelectCar.setEnabled(true);
                mViewSelectType.setEnabled(true);
                mVChooseColor.setEnabled(true);
                mColorGroups = response.getColors();
            }
            if (id != ID_IMAGES_ALL && response != null) mCarImageSetModel = response;
            fillAdapter(response, id != ID_IMAGES_ALL);
            mInitialized = true;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // On failure, everything but the refresh layout is hidden, and the snack bar reports
            // the error.
            fadeGone(false, mProgressBar, mRv, mTextHint);
            fadeGone(true, mLayoutClickToRefresh);
            mSnackUtil.show(error);
            mInitialized = true;
        }
    }
}
