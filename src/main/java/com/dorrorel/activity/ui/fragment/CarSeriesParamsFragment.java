/*
 * Shows a car series' parameter table in a sectioned RecyclerView, trying the disk cache before
 * the network. `onViewCreated` runs the cache loader. A cache hit fills the adapter, the car name
 * and `mCarId`. The network path goes through the inner `CallBack`, which does the same and
 * switches between the content, empty and error views. `mCarId` decides whether requests ask for
 * the whole series or one car, and `mInitialized` and `mLoading` decide when a network load may
 * start. Two right-side drawers, shown through an injected `DrawerLayoutHelper`, let the user pick
 * a car or jump to a parameter section.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.manager.CacheLoaderManager;
import com.dorrorel.activity.model.CarParameterModel;
import com.dorrorel.activity.model.SubSeriesForParams;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.CarParameterRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.CarListForParamsAdapter;
import com.dorrorel.activity.ui.adapter.CarSeriesParamsAdapter;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;
import com.dorrorel.activity.ui.base.AbsCacheFragment;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelperInjector;
import com.dorrorel.activity.utils.drawer.DrawerOpenedListener;
import com.dorrorel.activity.widget.SelectedListener;

import java.util.ArrayList;

public class CarSeriesParamsFragment extends AbsCacheFragment implements SelectedListener,
        DrawerLayoutHelperInjector, DrawerOpenedListener, CarListForParamsAdapter.Listener, CarSeriesDrawerFragment.OnSelectedListener {

    private static final String TAG = "CarSeriesParamsFragment";
    private static final String KEY_SERIES_ID = "series_id";
    /**
     * Passed as the section drawer's tag and checked in `onDataSelected` to recognise selections
     * coming from that drawer.
     */
    private static final String FLAG_PARAMS = "params";

    private CarSeriesParamsAdapter mAdapter;

    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.text_car_name)
    TextView mTextCarName;
    @InjectView(R.id.layout_click_to_refresh)
    View mLayoutError;
    @InjectView(R.id.text_empty)
    TextView mTextEmpty;
    @InjectView(R.id.layout_content)
    View mLayoutContent;
    @InjectView(R.id.rl_view_all_cars_in_result)
    View mVViewCars;

    /**
     * Read from the arguments in `onCreate`, so the fragment must be built with `newInstance` or
     * given arguments that hold `KEY_SERIES_ID`.
     */
    private int mSeriesId;
    /**
     * Set true once data has been shown or `loadCache` has begun. The cache callback reads it to
     * decide whether a miss should fall back to `load()`.
     */
    private boolean mInitialized;
    private boolean mLoading;
    /**
     * -1 means no car chosen yet, so `url()` queries by series id. Any other value queries that
     * single car.
     */
    private int mCarId = -1;

    private DrawerLayoutHelper mDrawerLayoutHelper;
    private CacheLoaderManager<CarParameterModel> mCacheLoaderManager;
    private RequestCallBack<CarParameterModel> mCallBack = new CallBack();
    /**
     * Kept so `findSectionPosition` can ask which item is first on screen.
     */
    private LayoutManager mLayoutManager;

    public static CarSeriesParamsFragment newInstance(int seriesId) {
        Bundle args = new Bundle();
        args.putInt(KEY_SERIES_ID, seriesId);
        CarSeriesParamsFragment fragment = new CarSeriesParamsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Cache cache() {
        return Cache.CAR;
    }

    /**
     * Built lazily on first use. Its key comes from `createRequest()` at that moment, so
     * `loadCache` replaces the key whenever `mCarId` may have changed.
     */
    @Override
    protected CacheLoaderManager cacheLoaderManager() {
        if (mCacheLoaderManager == null) {
            mCacheLoaderManager = new CacheLoaderManager<CarParameterModel>()
                    .diskCache(openDiskCacheIfNecessary())
                    .key(createRequest().buildCacheKey())
                    .clazz(CarParameterModel.class)
                    .callback(new com.dorrorel.activity.loader.manager.CallBack<CarParameterModel>() {
                        @Override
                        public void onLoadFinished(CarParameterModel data) {
                            // A null result is a cache miss. It triggers a network load only after
                            // `mInitialized` is set, so the first miss from `onViewCreated` leaves
                            // loading to `onSelected`.
                            if (null != data) {
                                mAdapter = new CarSeriesParamsAdapter(data.getConfigModels());
                                mRecyclerView.setAdapter(mAdapter);

                                fadeGone(false, mProgressBar);

                                checkEmpty(data);

                                // Keeping the returned car id makes later requests and the car
                                // picker target that car rather than the whole series.
                                mCarId = data.getCarId();
                                mTextCarName.setText(data.getCarName());

                                mInitialized = true;
                                mLoading = false;
                            } else if (mInitialized) {
                                load();
                            }
                        }
                    });
        }
        return mCacheLoaderManager;
    }

    /**
     * The first placeholder receives the series id and the second the car id, and exactly one of
     * them is filled. For example, with `mSeriesId` 12 and `mCarId` -1 the series slot is 12 and
     * the car slot is empty. After car 345 is chosen, the series slot is empty and the car slot is
     * 345.
     */
    @Override
    protected String url() {
        String url = "http://api.example/interface/app/getCarParametersById.php?seriesId=%1$s&carId=%2$s&ver=%3$s";

        if (mCarId == -1)
            url = String.format(url, mSeriesId, "", MyApplication.versionName);
        else
            url = String.format(url, "", mCarId, MyApplication.versionName);

        return url;
    }

    /**
     * The request writes its response to the same disk cache, and `cacheLoaderManager` uses this
     * request's cache key, so network results become later cache hits.
     */
    @Override
    protected BaseRequest createRequest() {
        CarParameterRequest carParameterRequest = new CarParameterRequest(url(), mCallBack);
        carParameterRequest.setShouldCache(true);
        carParameterRequest.setDiskCache(openDiskCacheIfNecessary());
        return carParameterRequest;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mSeriesId = args.getInt(KEY_SERIES_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_series_params, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list uses the SuperSLIM `LayoutManager`, which lays out the adapter's sections.
        mLayoutManager = new LayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);


        // Every state view starts hidden until the first result decides which one to show.
        // `mVViewCars` is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mTextEmpty.setVisibility(View.GONE);
        mVViewCars.setVisibility(View.INVISIBLE);

        cacheLoaderManager().run();
    }

    /**
     * Starts a network load only when nothing has been shown yet and no load is running, so
     * repeated calls do not stack requests.
     */
    @Override
    public void onSelected() {
        if (!mInitialized && !mLoading) {
            mLoading = true;
            load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.layout_click_to_refresh)
    void reload() {
        // Hides all result panels and shows the progress bar before retrying, so only the spinner
        // is visible during the reload.
        fadeGone(false, mTextEmpty, mLayoutContent, mLayoutError);
        fadeGone(true, mProgressBar);
        load();
    }

    @Override
    protected void loadCache() {
        mLoading = true;
        // Lets a cache miss fall through to a network load.
        mInitialized = true;
        fadeGone(false, mLayoutContent, mLayoutError);
        fadeGone(true, mProgressBar);

        // The key is rebuilt from a fresh request because `url()` depends on the current `mCarId`.
        cacheLoaderManager().key(createRequest().buildCacheKey());

        super.loadCache();
    }

    /**
     * Data counts as empty when it is null, reports no parameters, or has a null or zero-length
     * config list. The visible panel and the view-all-cars button follow that result.
     */
    private boolean checkEmpty(CarParameterModel data) {
        boolean empty = data == null || !data.isParamsExists() ||
                data.getConfigModels() == null || data.getConfigModels().size() == 0;
        if (empty) {
            fadeGone(true, mTextEmpty);
            fadeGone(false, mLayoutContent, mLayoutError);
            fadeInvisible(false, mVViewCars);
        } else {
            fadeGone(false, mTextEmpty, mLayoutError);
            fadeGone(true, mLayoutContent);
            fadeInvisible(true, mVViewCars);
        }
        return empty;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.text_car_name)
    void chooseCar() {
        String tag = CarListForParamsFragment.TAG;
        FragmentManager fragmentManager = getFragmentManager();
        // An existing car-list fragment found by tag is reused, so its state survives reopening. A
        // new one is seeded with the series and current car, and reports back through `onSelect`.
        CarListForParamsFragment fragment = (CarListForParamsFragment) fragmentManager.findFragmentByTag(tag);

        if (fragment == null) {
            fragment = CarListForParamsFragment.newInstance(mSeriesId, mCarId);
            fragment.setListener(this);
            fragment.setDrawerLayoutHelper(mDrawerLayoutHelper);
        }

        // Without an injected drawer helper the picker is prepared but not shown.
        if (mDrawerLayoutHelper != null) {
            mDrawerLayoutHelper.displayDrawerLayout(fragment, tag,
                    Gravity.END);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.text_config_name)
    void siftParams() {
        ArrayList<CarSeriesDrawerFragment.LocalModel> sections = mAdapter.getSections();

        // The tag carries a suffix so this section drawer is stored separately from other
        // `CarSeriesDrawerFragment` instances.
        String tag = CarSeriesDrawerFragment.TAG + "CarSeriesParamsFragment";
        FragmentManager fragmentManager = getFragmentManager();
        CarSeriesDrawerFragment fragment = (CarSeriesDrawerFragment) fragmentManager.findFragmentByTag(tag);

        int sectionPosition;
        // A new drawer receives the starting section in its arguments. An existing one is reopened
        // at the section currently on screen.
        if (fragment == null) {
            fragment = CarSeriesDrawerFragment.newInstance(sections, findSectionPosition(sections), false, getString(R.string.text_sift_params), FLAG_PARAMS);
            fragment.setFrameDrawer(mDrawerLayoutHelper.getDrawerLayout());
            fragment.setOnSelectedListener(this);
        } else {
            sectionPosition = findSectionPosition(sections);
            mAdapter.getSections();

            fragment.open(sectionPosition);
        }

        if (mDrawerLayoutHelper != null) {
            mDrawerLayoutHelper.displayDrawerLayout(fragment, tag,
                    Gravity.END);
        }
    }

    /**
     * Maps the first visible adapter item to its section, then returns the index of the entry in
     * `sections` whose id equals that section position, or 0 if none matches. For example, if the
     * first visible item lies in the section at position 7 and the section ids are [0, 4, 7], the
     * result is 2.
     */
    private int findSectionPosition(ArrayList<CarSeriesDrawerFragment.LocalModel> sections) {
        int sectionPosition = 0;
        int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        SectionPosition posForPosition = mAdapter.getSectionPositionForPosition(firstVisiblePosition);

        int size = sections == null ? 0 : sections.size();

        CarSeriesDrawerFragment.LocalModel model;
        for (int i = 0; i < size; i++) {
            model = sections.get(i);
            if (model.getId() == posForPosition.getSectionPosition()) {
                sectionPosition = i;
                break;
            }
        }
        return sectionPosition;
    }

    /**
     * Reloads only when a different car is picked. The drawer closes either way.
     */
    @Override
    public void onSelect(SubSeriesForParams.Car data) {
        if (mCarId != data.getCarId()) {
            mCarId = data.getCarId();
            loadCache();
        }

        if (mDrawerLayoutHelper != null) {
            mDrawerLayoutHelper.closeDrawerLayout(Gravity.END);
        }
    }

    @Override
    public void onDataSelected(Object data, String tag) {
        if (tag.equalsIgnoreCase(FLAG_PARAMS)) {
            CarSeriesDrawerFragment.LocalModel localModel = (CarSeriesDrawerFragment.LocalModel) data;
            // The section model's id is treated as an adapter position, the same value
            // `findSectionPosition` compares against.
            mRecyclerView.scrollToPosition(localModel.getId());
        }
    }

    @Override
    public void setDrawerLayoutHelper(DrawerLayoutHelper drawerLayoutHelper) {
        mDrawerLayoutHelper = drawerLayoutHelper;
    }

    /**
     * Forwards drawer-opened events to the car picker when it exists.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        FragmentManager fragmentManager = getFragmentManager();
        CarListForParamsFragment fragment = (CarListForParamsFragment) fragmentManager.findFragmentByTag(CarListForParamsFragment.TAG);
        if (fragment != null) {
            fragment.onDrawerOpened(drawerView);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rl_view_all_cars_in_result)
    public void viewAllCarsInResult() {
        // Records the click under the given event name, then opens the comparison screen for the
        // whole series.
        umengClick("chexi_peizhi_duibiquanbuchexing");
        CarCompareFromSeriesFragment.open((BaseActivity) getActivity(), mSeriesId);
    }

    /**
     * Receives network results for requests built by `createRequest`.
     */
    private class CallBack extends RequestCallBack<CarParameterModel> {

        @Override
        public void onResponse(CarParameterModel response) {
            if (null != response) {
                mAdapter = new CarSeriesParamsAdapter(response.getConfigModels());
                mRecyclerView.setAdapter(mAdapter);

                mCarId = response.getCarId();
                mTextCarName.setText(response.getCarName());
            }

            // These steps run even for a null response, so the spinner always stops and
            // `checkEmpty` shows the empty text.
            fadeGone(false, mProgressBar);

            checkEmpty(response);

            mInitialized = true;
            mLoading = false;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            snack(error);
            fadeGone(false, mLayoutContent, mTextEmpty, mProgressBar);
            fadeGone(true, mLayoutError);

            // Resetting `mInitialized` lets a later `onSelected` retry after a failure.
            mInitialized = false;
            mLoading = false;
        }
    }
}
