/*
 * Lists the sub-series returned for one series id and passes the current car id to the adapter.
 * onViewCreated sets up the views and calls loadCache. The cache loader is built lazily and reads
 * the disk cache under the request's cache key: on a hit it fills the list, and on a miss it falls
 * back to a network request whose result arrives in the inner CallBack. mInitialized turns true
 * once the list is shown or a load fails; until then, each drawer opening reruns the cache loader.
 * The drawer helper and the adapter listener are supplied from outside through their setters.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.google.gson.reflect.TypeToken;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.manager.CacheLoaderManager;
import com.dorrorel.activity.model.SubSeriesForParams;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.CarListForParamsAdapter;
import com.dorrorel.activity.ui.base.AbsCacheFragment;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelper;
import com.dorrorel.activity.utils.drawer.DrawerLayoutHelperInjector;
import com.dorrorel.activity.utils.drawer.DrawerOpenedListener;

import java.lang.reflect.Type;
import java.util.List;

public class CarListForParamsFragment extends AbsCacheFragment implements DrawerLayoutHelperInjector, DrawerOpenedListener {
    public static final String TAG = CarListForParamsFragment.class.getSimpleName();
    private static final String KEY_SERIES_ID = "series_id";
    private static final String KEY_CAR_ID = "car_id";

    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_click_to_refresh)
    View mLayoutError;
    @InjectView(R.id.view_back)
    View mViewBack;

    private CarListForParamsAdapter mAdapter;
    private CacheLoaderManager<List<SubSeriesForParams>> mCacheLoaderManager;

    private RequestCallBack<List<SubSeriesForParams>> mCallBack;

    private DrawerLayoutHelper mDrawerLayoutHelper;
    private boolean mInitialized;
    private CarListForParamsAdapter.Listener mListener;
    private int mSeriesId;
    private int mCarId;

    /**
     * The series id selects what is fetched and the car id is handed to the adapter; both travel
     * in the argument bundle, which the framework restores when the fragment is re-created.
     */
    public static CarListForParamsFragment newInstance(int seriesId, int carId) {
        final Bundle args = new Bundle();
        args.putInt(KEY_SERIES_ID, seriesId);
        args.putInt(KEY_CAR_ID, carId);
        final CarListForParamsFragment fragment = new CarListForParamsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a bundle both ids stay 0, and 0 is then the series id put into the request
            // URL.
            mSeriesId = bundle.getInt(KEY_SERIES_ID);
            mCarId = bundle.getInt(KEY_CAR_ID);
        }

        // Created here, before any view exists, because createRequest hands it to every request it
        // builds.
        mCallBack = new CallBack();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_list_for_params, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mViewBack.setVisibility(View.GONE);
        mTextTitle.setText(R.string.text_select_car_image);

        mRecyclerView.setLayoutManager(new LayoutManager(getActivity()));
        mLayoutError.setVisibility(View.GONE);

        // Reads the cache as soon as the view is ready; onDrawerOpened retries only while
        // mInitialized is still false.
        loadCache();
    }

    @OnClick({R.id.view_back, R.id.view_left, R.id.text_close})
    void back() {
        // Null until a parent calls setDrawerLayoutHelper, and while it is null the back controls
        // do nothing.
        if (mDrawerLayoutHelper != null) {
            mDrawerLayoutHelper.closeDrawerLayout(Gravity.END);
        }
    }

    @OnClick(R.id.layout_click_to_refresh)
    void reload() {
        // Takes the error layout and the list off screen and brings up the progress bar before
        // starting a fresh network load.
        fadeGone(false, mRecyclerView, mLayoutError);
        fadeGone(true, mProgressBar);
        load();
    }

    @Override
    protected Cache cache() {
        return Cache.CAR;
    }

    @Override
    protected CacheLoaderManager cacheLoaderManager() {
        // Built once and then reused, so the cache key comes from the series id held at the first
        // call.
        if (mCacheLoaderManager == null) {
            // The anonymous TypeToken subclass keeps the generic List<SubSeriesForParams> type
            // that erasure would otherwise drop, so the analyst can parse data into that list.
            final Type type = new TypeToken<List<SubSeriesForParams>>() {
            }.getType();
            mCacheLoaderManager = new CacheLoaderManager<List<SubSeriesForParams>>()
                    .diskCache(openDiskCacheIfNecessary())
                    .key(createRequest().buildCacheKey())
                    .type(type)
                    .analyst(new SimpleAnalyst<List<SubSeriesForParams>>(type))
                    .callback(new com.dorrorel.activity.loader.manager.CallBack<List<SubSeriesForParams>>() {
                        @Override
                        public void onLoadFinished(List<SubSeriesForParams> data) {
                            // A null result means nothing usable was cached, so the list waits for
                            // the network response instead.
                            if (data != null) {
                                mAdapter = new CarListForParamsAdapter(data, mCarId, mListener);
                                mRecyclerView.setAdapter(mAdapter);

                                fadeGone(false, mProgressBar);
                                fadeGone(true, mRecyclerView);
                                mInitialized = true;
                            } else {
                                // Nothing cached, fetch from the network
                                load();
                            }
                        }
                    });
        }
        return mCacheLoaderManager;
    }

    @Override
    protected String url() {
        // %1$d inserts mSeriesId as a decimal number; for example, 42 gives seriesId=42 as the
        // query parameter.
        return String.format("http://api.example/interface/app/carListForParams.php?seriesId=%1$d", mSeriesId);
    }

    @Override
    protected BaseRequest createRequest() {
        final GsonRequest<List<SubSeriesForParams>> request = new GsonRequest<>(url(), mCallBack);
        request.setShouldCache(true);
        request.setDiskCache(openDiskCacheIfNecessary());
        request.setAnalyst(new SimpleAnalyst<List<SubSeriesForParams>>(new TypeToken<List<SubSeriesForParams>>() {
        }.getType()));
        return request;
    }

    @Override
    public void setDrawerLayoutHelper(DrawerLayoutHelper helper) {
        mDrawerLayoutHelper = helper;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Load lazily until the list has been shown or has failed once
        if (!mInitialized) {
            cacheLoaderManager().run();
        }
    }

    /**
     * Must be set before data arrives, because each adapter takes the listener when it is built
     * and a later call does not reach an existing adapter.
     */
    public void setListener(CarListForParamsAdapter.Listener listener) {
        mListener = listener;
    }

    /**
     * Handles the network outcome. Both paths set mInitialized, so opening the drawer no longer
     * reloads; after an error, only the click-to-refresh layout retries.
     */
    private class CallBack extends RequestCallBack<List<SubSeriesForParams>> {

        @Override
        public void onErrorResponse(VolleyError error) {
            snack(error);
            fadeGone(false, mProgressBar, mRecyclerView);
            fadeGone(true, mLayoutError);
            mInitialized = true;
        }

        @Override
        public void onResponse(List<SubSeriesForParams> response) {
            // Each response replaces the adapter, so a reload after an error rebuilds the list
            // from scratch.
            mAdapter = new CarListForParamsAdapter(response, mCarId, mListener);
            mRecyclerView.setAdapter(mAdapter);

            fadeGone(false, mProgressBar);
            fadeGone(true, mRecyclerView);
            mInitialized = true;
        }
    }
}
