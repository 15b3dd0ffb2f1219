/*
 * Shows the image categories of one car or series in a list. Data comes first from a disk cache
 * through a loader, and from the network only when the cache holds nothing. onCreate reads the
 * intent extras, sets up paging and starts the cache read. onLoadFinished then either fills the
 * adapter or calls loadData, and the CallBack id tells a first list apart from a next page. offset
 * grows by limit after each page shown. Tapping an item opens ImageGalleryActivity with the
 * adapter's data and price fields from the last model shown.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.View;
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
import com.dorrorel.activity.model.ColorModel;
import com.dorrorel.activity.request.CarImageRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.CarImageAdapterNew;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;

/**
 * Acts as the cache loader's callbacks and as the adapter's item click listener.
 */
public class MoreCarImageActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<BaseModel>, CarImageAdapterNew.OnItemClickListener {

    /**
     * Keys for the extras the launching intent carries; initData reads them.
     */
    public static final String KEY_ID = "category_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_CAR_ID = "id";
    public static final String KEY_CAR_NAME = "car_name";
    public static final String KEY_SALE_ID = "sale_id";
    public static final String KEY_IMAGE_CITY_ID = "cityId";
    public static final String KEY_IMAGE_PROVINCE_ID = "provinceId";
    public static final String KEY_SERIES_NAME = "series_name";
    public static final String KEY_IMAGE_CITY_NAME = "cityName";
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_FROM_TYPE = "from_type";
    public static final String KEY_COLOR = "color";
     @InjectView(R.id.text_title)
     TextView mTextTitle;
     @InjectView(R.id.grid_view)
     CustomLoadMoreListView mListView;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    private CarImageAdapterNew mCarImageAdapter;
    private SnackUtil mSnackUtil;
    /**
     * Start index sent as the "offset" parameter for type "1"; starts at 0 and grows by limit
     * after each page shown, so pages start at 0, 60, 120.
     */
    private int offset;
    /**
     * Page size sent as "limit" and added to offset after each page.
     */
    private int limit = 60;
    private int id;
    private int categoryId;
    private String carName;
    private String saleId;
    private String cityName;
    /**
     * Picks the request shape and the gallery extras: "1" pages with offset and limit, any other
     * value asks for one list without them.
     */
    private String type;
    private String seriesName;
    private String cityId;
    private String provinceId;
    private String seriesId;
    private ColorModel mColor;
    private CarImageRequest mCarImageRequest;
    /**
     * Last model shown by setAdapter; onClick reads the price fields from it.
     */
    private CarImageSetModel mCarImageSetModel;
    private DiskCache mDiskCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_car_image);
        // The progress bar stays visible until a cached list or the first network list arrives.
        mProgressBar.setVisibility(View.VISIBLE);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mDiskCache = DiskCacheHelper.getDiskCache(this, Cache.CAR);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this,this,mLayoutSnack,R.layout.layout_snack);
        // initData must run before initView and loadCache, because both read type and buildRequest
        // reads the ids it sets.
        initData();
        initView();
        loadCache();
    }

    private void initView() {
        if(type.equals("1")){
            // Paging is only enabled for type "1"; every other type turns load-more off.
            mListView.setOnLoadMoreListener(new CustomLoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Puts the footer back into its normal load-more state before the next page is
                    // requested.
                    mListView.loadMoreNormal();
                    loadData(CallBack.CALL_BACK_LOAD_MORE);
                }
            });
        }else{
            mListView.setLoadMoreEnable(false);
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mTextTitle.setText(bundle.getString(KEY_NAME));
        // Bundle.getInt returns 0 for a missing key, so a missing category or car id is sent as
        // "0".
        categoryId = bundle.getInt(KEY_ID);
        type = bundle.getString(KEY_TYPE);
        id = bundle.getInt(KEY_CAR_ID);
        carName = bundle.getString(KEY_CAR_NAME);
        seriesId = bundle.getString(KEY_SERIES_ID);
        seriesName = bundle.getString(KEY_SERIES_NAME);
        saleId = bundle.getString(KEY_SALE_ID);
        cityId = bundle.getString(KEY_IMAGE_CITY_ID);
        provinceId = bundle.getString(KEY_IMAGE_PROVINCE_ID);
        cityName = bundle.getString(KEY_IMAGE_CITY_NAME);
        mColor = bundle.getParcelable(KEY_COLOR);
    }

    private void loadData(int callBackList) {
        // Volley does not deliver responses for canceled requests, so only the newest request can
        // update the list.
        if (mCarImageRequest != null && !mCarImageRequest.isCanceled()) {
            mCarImageRequest.cancel();
        }
        mCarImageRequest = buildRequest(callBackList);
        executeRequest(mCarImageRequest,this);
    }

    private CarImageRequest buildRequest(int callBackList) {
        // Also stores the new request in mCarImageRequest, so loadCache replaces that field too.
        mCarImageRequest = new CarImageRequest("http://mi.example/interface/app/getImageListNew.php", new CallBack(callBackList));
        if(type.equals("1")){
            // The current offset and limit are read at build time; the first page goes out with
            // offset 0 and limit 60.
            mCarImageRequest.withType(type)
                    .withId(String.valueOf(id))
                    .withParam("imageType", String.valueOf(categoryId))
                    .withParam("cityId", cityId)
                    .withParam("offset", offset + "")
                    .withParam("limit", limit + "");
        }else{
            mCarImageRequest.withType(type)
                    .withId(String.valueOf(id))
                    .withParam("imageType", String.valueOf(categoryId))
                    .withParam("cityId", cityId);
        }
        // The colour and the disk cache are set for every type.
        mCarImageRequest.withColor(mColor);
        mCarImageRequest.setDiskCache(this.mDiskCache);

        return mCarImageRequest;
    }

    // Reads the cached list first; onLoadFinished falls back to the network when nothing is cached.
    private void loadCache() {
        // The request is only built to get its cache key and is never sent here.
        CarImageRequest request = buildRequest(CallBack.CALL_BACK_LIST);
        String key = request.buildCacheKey();
        Bundle args = new Bundle();
        args.putString("key", key);
        // The loader id is the callback id, CALL_BACK_LIST (0). restartLoader drops any earlier
        // loader with that id, so a refresh reads the cache again, and forceLoad starts the read
        // at once.
        Loader<BaseModel> loader = getSupportLoaderManager().restartLoader(request.getCallBack().getId(), args, this);
        loader.forceLoad();
    }

    /**
     * The id passed in decides whether a response fills a new list or appends a page.
     */
    class CallBack extends RequestCallBack<CarImageSetModel> {

        public static final int CALL_BACK_LIST = 0;
        public static final int CALL_BACK_LOAD_MORE = 1;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(CarImageSetModel response) {
            // A null first response still shows the list and hides progress, but no adapter is
            // set.
            if (super.id == CALL_BACK_LIST) {
                mListView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                if (response != null)
                    setAdapter(response);
            }else if(super.id == CALL_BACK_LOAD_MORE){
                if(response != null)
                    addMoreData(response);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed first list swaps the list for the click-to-refresh layout, while a failed
            // page keeps the list and marks the footer failed.
            if (super.id == CALL_BACK_LIST) {
                mLayoutClickToRefresh.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mSnackUtil.show(error);
            }else if(super.id == CALL_BACK_LOAD_MORE){
                mSnackUtil.show(error);
                mListView.loadMoreFailed();
            }

        }
    }

    private void setAdapter(CarImageSetModel response) {
        // A null or empty category list returns before anything changes, so the adapter and offset
        // stay as they were.
        if(response.getCategories() == null || response.getCategories().size() == 0)
            return;
        mCarImageSetModel = response;
       mCarImageAdapter = new CarImageAdapterNew(response.getCategories()
               .toArray(new CarImageCategoryModel[response.getCategories().size()]),this);
        mListView.setAdapter(mCarImageAdapter);
        mCarImageAdapter.setOnItemClickListener(this);
       // hasMore decides whether the footer offers more or shows the end.
       if(response.hasMore()){
           mListView.loadMoreNormal();
       }else {
           mListView.loadMoreNothing();
       }
        // Moves offset past this page so the next request asks for the following one, e.g. from 0
        // to 60.
        offset += limit;
        // Fewer than 20 items turns load-more off even when hasMore is true; 12 items, for
        // example, disables it.
        if(mCarImageAdapter.getCount() < 20){
           mListView.setLoadMoreEnable(false);
        }
    }

    private void addMoreData(CarImageSetModel response){
        // Appends the page to the adapter made by setAdapter.
        mCarImageAdapter.addMore(response.getCategories()
                .toArray(new CarImageCategoryModel[response.getCategories().size()]));
        if(response.hasMore()){
            mListView.loadMoreNormal();
            // When more pages remain, the footer is reset and the current load is marked complete.
            mListView.loadMoreComplete();
        }else{
            mListView.loadMoreNothing();
        }
        // offset advances even when the appended page is empty.
        offset += limit;

    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle bundle) {
        // The key comes from loadCache's args; the loader reads a CarImageSetModel stored under it
        // in mDiskCache.
        String key = bundle.getString("key");
        CacheLoader cacheLoader = new CacheLoader(this, CarImageSetModel.class);
        cacheLoader.setKey(key);
        cacheLoader.setDiskCache(mDiskCache);
        return cacheLoader;
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> baseModelLoader, BaseModel baseModel) {
        // A cache hit shows the cached list and sends no network request; a miss starts the
        // network list.
        if(baseModel != null){
            mListView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            setAdapter((CarImageSetModel) baseModel);
        }else {
            loadData(CallBack.CALL_BACK_LIST);
        }

    }

    @Override
    public void onLoaderReset(Loader<BaseModel> baseModelLoader) {

    }

    @OnClick(R.id.layout_back)
    public void back(){
        finish(true);
    }
    @OnClick(R.id.layout_click_to_refresh)
    public void refersh(){
        mProgressBar.setVisibility(View.VISIBLE);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        loadCache();
    }

    @Override
    public void onClick(int position) {
        Intent intent = new Intent(this, ImageGalleryActivity.class);
        Bundle bundle = new Bundle();
        // Type "2" sends the car id with image_type 1, and type "1" sends an empty car id with
        // image_type 2. Other types add neither image_type nor car_id nor series_id.
        if ("2".equals(type)) {
            MobclickAgent.onEvent(this,"chexingchakandatu");
            bundle.putInt("image_type", 1);
            bundle.putString("car_id", String.valueOf(id));
            bundle.putString("series_id", seriesId);
        } else if ("1".equals(type)) {
            MobclickAgent.onEvent(this, "chexichakandatu");
            bundle.putInt("image_type", 2);
            bundle.putString("car_id", "");
            bundle.putString("series_id", seriesId);
        }
        bundle.putString("car_name",carName);
        bundle.putString("series_name",seriesName);
        bundle.putString("sale_id", saleId);
        bundle.putString("cityId", cityId);
        bundle.putString("provinceId", provinceId);
        bundle.putString("cityName", cityName);
        // Price fields come from the model last passed to setAdapter.
        bundle.putString("price",mCarImageSetModel.getPrice());
        bundle.putString("dropPrice", mCarImageSetModel.getDropPrice());
        bundle.putInt("priceType", mCarImageSetModel.getPriceType());
        bundle.putInt("carPriceType",mCarImageSetModel.getCarPriceType());
        bundle.putInt("pic_fragment", 2);
        // Copies the adapter's data into a new list, and select_index tells the gallery which
        // entry was tapped.
        bundle.putStringArrayList("images", new ArrayList<>(mCarImageAdapter.getData()));
        bundle.putInt("select_index",position);
        bundle.putInt("type",2);
        intent.putExtras(bundle);
        startActivity(intent,1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests started by this activity and releases its snack bar.
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
    }
}
