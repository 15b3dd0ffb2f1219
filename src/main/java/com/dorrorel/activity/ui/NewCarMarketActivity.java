/*
 * Lists newly launched car series in a pull-to-refresh RecyclerView. onCreate sets up the views
 * and refresh layout and then reads the cached list through a loader. onLoadFinished shows any
 * cached data and always calls autoRefresh, which leads to onRefresh sending the network request.
 * CallBack replaces the adapter or shows the empty text, and on failure shows the retry layout
 * only when no items are shown. Tapping a series opens CarSeriesActivity with its id and name.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.jaldanex.customview.pullrefresh.RecyclerViewRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarMarketModel;
import com.dorrorel.activity.model.NewCarMarketModel;
import com.dorrorel.activity.request.CarMarketRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.NewCarMarketAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class NewCarMarketActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<BaseModel>, NewCarMarketAdapter.CarMarketListener {
    public static final String TAG = NewCarMarketActivity.class.getSimpleName();
    /**
     * Loader id for the cached list; onDestroy destroys the loader with this id.
     */
    private static final int CACHE_CAR_MARKET_INFO = 0;
    @InjectView(R.id.left_title_text_title)
    TextView mTvTitle;
    @InjectView(R.id.recycler_view_refresh_layout)
    RecyclerViewRefreshLayout mRefreshLayout;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.text_no_car)
    TextView mTvEmpty;

    private NewCarMarketAdapter adapter;
    private SnackUtil mSnackUtil;
    private DiskCache mDiskCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_market);
        mDiskCache = DiskCacheHelper.getDiskCache(this);
        initView();
        initRefreshLayout();
        loadCache();
    }

    private void initView() {
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this,this,mLayoutSnack,R.layout.layout_snack);
        // The retry layout and empty text stay hidden until a response says otherwise.
        mLayoutPullToRefresh.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTvTitle.setText(getString(R.string.text_new_car_market));
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnContentViewPullListener(mRefreshHeaderLayout);
        // The refresh layout starts out tracking the retry layout; the callbacks later register
        // whichever of the retry layout or empty text is shown.
        mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
        mRefreshHeaderLayout.init(TAG);
    }

    @OnClick(R.id.left_title_view_back)
    public void onBack(){
        finish();
    }

    /**
     * Hides both fallback views and cancels this activity's pending requests, so only the new
     * response reaches CallBack.
     */
    @Override
    public void onRefresh() {
        fadeGone(false, mLayoutPullToRefresh);
        fadeGone(false, mTvEmpty);
        cancelAllRequests(this);
        executeRequest(buildRequest(),this);
    }

    @Override
    public void onRefreshComplete() {

    }

    class CallBack extends RequestCallBack<NewCarMarketModel>{

        @Override
        public void onResponse(NewCarMarketModel response) {
            mRefreshHeaderLayout.recordRefreshTime();
            // The adapter is rebuilt from each response and receives the series list as it is,
            // null included.
            adapter = new NewCarMarketAdapter(response.getSeriesList() == null?null:response.getSeriesList(), NewCarMarketActivity.this);
            mRecyclerView.setAdapter(adapter);
            // A null or empty list shows the empty text and lets it drive the pull gesture.
            if(response.getSeriesList() == null || response.getSeriesList().size() == 0){
                fadeGone(true,mTvEmpty);
                mRefreshLayout.registerViewForScroll(mTvEmpty);
            }
            mRefreshLayout.stopRefresh();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSnackUtil.show(error);
            mRefreshLayout.stopRefresh();
            // Cached or earlier items stay on screen after a failure; the retry layout appears
            // only when none are shown.
            if (adapter == null || adapter.getItemCount() == 0) {
                fadeGone(true, mLayoutPullToRefresh);
                mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
            }

        }

    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle args) {
        String key = args.getString("key");
        CacheLoader cacheLoader = new CacheLoader(this, NewCarMarketModel.class);
        cacheLoader.setKey(key);
        cacheLoader.setDiskCache(mDiskCache);
        return cacheLoader;
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> loader, BaseModel data) {
        // With no cached data the list stays empty, and autoRefresh starts the network load in
        // both cases.
        if (data != null) {
            adapter = new NewCarMarketAdapter(((NewCarMarketModel) data).getSeriesList(), this);
            mRecyclerView.setAdapter(adapter);
        }
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoaderReset(Loader<BaseModel> loader) {

    }

    @Override
    public void onItemClick(CarMarketModel data) {
        MobclickAgent.onEvent(this,"xincheshangshi-liebiaoxinxi");
        Intent intent = new Intent(this, CarSeriesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("_series_id",data.getSeriesId());
        bundle.putString("_series_name",data.getSeriesName());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    private void loadCache() {
        // The request is only built to get its cache key and is never sent here.
        String url = buildRequest().buildCacheKey();
        Bundle args = new Bundle();
        args.putString("key", url);
        Loader<BaseModel> loader = getSupportLoaderManager().restartLoader(CACHE_CAR_MARKET_INFO, args, this);
        loader.forceLoad();
    }

    private CarMarketRequest buildRequest() {
        CarMarketRequest request
                = new CarMarketRequest("http://mi.example/interface/app/newCarList.php", new CallBack());
        // The response is kept in Volley's cache as well as in the disk cache.
        request.setShouldCache(true);
        request.setDiskCache(mDiskCache);
        return request;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
        // Stops the refresh layout and header and drops the cache loader so no late result arrives
        // after the activity is gone.
        mRefreshLayout.cancel();
        mRefreshHeaderLayout.cancel();
        getLoaderManager().destroyLoader(CACHE_CAR_MARKET_INFO);
    }


}
