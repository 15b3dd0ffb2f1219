/*
 * Shows one dealer's details and a paged list of its promotions. The static open method packs
 * dealer, series and location values into intent extras. onCreate reads them back in initParams,
 * builds a list header from them, sizes the result area below that header, and requests the first
 * page. Every page goes through loadData. The inner CallBack then replaces the adapter for a first
 * page or appends rows for a load-more page, using the shared isLoadMore flag and mOffset to tell
 * the cases apart and to roll the offset back. Header, map, back and row clicks open the phone,
 * price, map or web screens.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PromotionsModel;
import com.dorrorel.activity.request.PromotionsRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.PromotionsAdapter;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.PhoneUtils;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.pulltorefresh.SwipeRefreshListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class SaleAgencyDetailActivity extends BaseActivity implements SwipeRefreshListView.RefreshListener {

    public static final String TAG = "SaleAgencyDetailActivity";

    /**
     * Extra keys shared by open and initParams; a key changed in one must change in the other.
     */
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_CAR_ID = "car_id";
    public static final String KEY_AGENCY_TYPE = "agency_type";
    public static final String KEY_AGENCY_ID = "agency_id";
    public static final String KEY_AGENCY_NAME = "agency_name";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_SERIES_NAME = "series_name";
    public static final String KEY_PROVINCE_ID = "provinceId";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_ISVALID = "isValid";
    public static final String KEY_ISEXT = "isExt";
    public static final String KEY_CAR_NAME = "car_name";
    /**
     * Page size sent with each request and the step by which mOffset grows. A first page shorter
     * than this means there is nothing more to load.
     */
    public static final int LIMIT = 20;

    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.text_emtry)
    TextView mTextEmtry;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.swipe_list_view)
    SwipeRefreshListView mSwipeListView;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.layout_result)
    RelativeLayout mLayoutResult;

    private PromotionsAdapter mPromotionsAdapter;
    private PromotionsRequest mPromotionsRequest;

    /**
     * Created with the activity, so delayed runnables posted here run on the main thread.
     */
    private Handler mHandler = new Handler();

    private SnackUtil mSnackUtil;

    private boolean isValid;
    private boolean isExt;

    /**
     * Offset of the last requested page. onLoadMore raises it before the request, and the callback
     * lowers it again when that page is empty or fails.
     */
    private int mOffset = 0;
    /**
     * True from onLoadMore until its response or error arrives. It makes loadData skip the
     * full-screen progress and makes the callback append rather than replace.
     */
    private boolean isLoadMore;

    private int mSeriesId;
    private String mAgencyName;
    private String mAddress;
    private String mPhone;
    private String mSeriesName;
    private String mCityId;
    private String mProvinceId;
    private double mLongitude;
    private double mLatitude;
    private int mAgencyId;
    private int mAgencyType;
    private int mCarId;
    private String mCarName;

    private TextView mTextName;
    private TextView mTextType;
    private TextView mTextAddress;
    private TextView mTextPhone;
    private TextView mTextApprove;

    public static void open(BaseFragment fragment, int series_id, int carId, String series_name, String car_name, String city_id, String provinceId, String agency_name,
                            String address, String phone, int agency_type, int agency_id, double longitude, double latitude, boolean isExt, boolean isValid) {
        Intent intent = new Intent(fragment.getActivity(), SaleAgencyDetailActivity.class);
        Bundle bundle = new Bundle();
        // String.valueOf on a String returns the string itself, but turns a null id into the text
        // "null".
        bundle.putString(KEY_CITY_ID, String.valueOf(city_id));
        bundle.putString(KEY_PROVINCE_ID, String.valueOf(provinceId));
        bundle.putInt(KEY_CAR_ID, carId);
        bundle.putString(KEY_CAR_NAME, car_name);
        bundle.putInt(KEY_SERIES_ID, series_id);
        bundle.putString(KEY_SERIES_NAME, series_name);
        bundle.putString(KEY_AGENCY_NAME, agency_name);
        bundle.putString(KEY_ADDRESS, address);
        bundle.putString(KEY_PHONE, phone);
        bundle.putInt(KEY_AGENCY_TYPE, agency_type);
        bundle.putInt(KEY_AGENCY_ID, agency_id);
        bundle.putDouble(KEY_LONGITUDE, longitude);
        bundle.putDouble(KEY_LATITUDE, latitude);
        bundle.putBoolean(KEY_ISEXT, isExt);
        bundle.putBoolean(KEY_ISVALID, isValid);
        intent.putExtras(bundle);
        fragment.startActivity(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected views are read right below, so they must be bound once the content view is
        // set.
        setContentView(R.layout.activity_sale_agency_detail);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, this, mLayoutSnack, R.layout.layout_snack);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        // initParams must run before initHeaderView, because initData formats the header text from
        // the fields it fills.
        initParams();
        initHeaderView();
        loadData(0);
    }

    private void initParams() {
        Bundle bundle = getIntent().getExtras();
        mSeriesId = bundle.getInt(KEY_SERIES_ID);
        mCarId = bundle.getInt(KEY_CAR_ID);
        mAgencyType = bundle.getInt(KEY_AGENCY_TYPE);
        mAgencyId = bundle.getInt(KEY_AGENCY_ID);
        mAgencyName = bundle.getString(KEY_AGENCY_NAME);
        mAddress = bundle.getString(KEY_ADDRESS);
        mPhone = bundle.getString(KEY_PHONE);
        mSeriesName = bundle.getString(KEY_SERIES_NAME);
        mCityId = bundle.getString(KEY_CITY_ID);
        mProvinceId = bundle.getString(KEY_PROVINCE_ID);
        mLongitude = bundle.getDouble(KEY_LONGITUDE);
        mLatitude = bundle.getDouble(KEY_LATITUDE);
        isValid = bundle.getBoolean(KEY_ISVALID);
        isExt = bundle.getBoolean(KEY_ISEXT);
        mCarName = bundle.getString(KEY_CAR_NAME);
    }

    private void initHeaderView() {
        // The header is inflated with no parent, so it has no size until it is measured in
        // initResult.
        View mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_sale_agency_detail_header, null);
        mTextName = mHeaderView.findViewById(R.id.text_name);
        mTextType = mHeaderView.findViewById(R.id.text_type);
        mTextAddress = mHeaderView.findViewById(R.id.text_address);
        mTextPhone = mHeaderView.findViewById(R.id.text_phone);
        mTextApprove = mHeaderView.findViewById(R.id.text_approve);
        // initData runs before initResult so that the measured header height includes the
        // filled-in text.
        initData();
        initResult(mHeaderView);

        LinearLayout layout_dial = mHeaderView.findViewById(R.id.layout_dial);
        LinearLayout layout_lowest_price = mHeaderView.findViewById(R.id.layout_lowest_price);

        layout_dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                MobclickAgent.onEvent(SaleAgencyDetailActivity.this,"jingxiaoshangyebodadianhua");
                // Passes isExt from the extras along with the phone number to the dialog helper.
                PhoneUtils.showPhoneDialog(SaleAgencyDetailActivity.this, mPhone, isExt);
            }
        });

        layout_lowest_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                MobclickAgent.onEvent(SaleAgencyDetailActivity.this,"jingxiaoshangyewenzuidijia");
                jumpLowestPrice();
            }
        });
        // Pull-to-refresh stays off, and load-more stays off until a full first page arrives and
        // the callback enables it.
        mSwipeListView.setRefreshEnable(false);
        mSwipeListView.setRefreshListener(this);
        mSwipeListView.setLoadMoreEnable(false);
        // Passing false makes the header unselectable. Its data is null, so getItemAtPosition on
        // the header returns null, which onItemClick filters out.
        mSwipeListView.addHeaderView(mHeaderView, null, false);
        // Starts with an empty adapter so the list can be shown before the first response.
        mPromotionsAdapter = new PromotionsAdapter(this, null);
        mSwipeListView.setAdapter(mPromotionsAdapter);
        mSwipeListView.init(TAG);
    }

    private void initResult(View mHeaderView) {
        // Example: screen 1920, status bar 60, title 120 and header 700 give 1920-60-120=1740 and
        // a result height of 1740-700=1040, placed 700 below the top. If the header is taller than
        // the available space, the height goes negative.
        UiUtils.measureView(mHeaderView);
        int marginTop = mHeaderView.getMeasuredHeight();
        int screenHeight = (int) (UiUtils.getScreenHeight(this) - UiUtils.getStateBarHeight(this) - getResources().getDimensionPixelSize(R.dimen.title_height));
        int resultHeight = screenHeight - marginTop;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayoutResult.getLayoutParams();
        // The layout may not yet hold params here, so a default is built to carry the height and
        // margin.
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        params.height = resultHeight;
        params.setMargins(0, marginTop, 0, 0);
        mLayoutResult.setLayoutParams(params);
    }

    private void loadData(int offset) {
        // Only a first-page load shows the full-screen progress and hides the empty and retry
        // views. A load-more page relies on the list footer instead.
        if (!isLoadMore) {
            mProgressBar.setVisibility(View.VISIBLE);
            mTextEmtry.setVisibility(View.GONE);
            mLayoutClickToRefresh.setVisibility(View.GONE);
        }
        // Cancels any request still in flight so that a stale page cannot arrive after the new
        // one. Volley does not deliver responses for canceled requests.
        if (mPromotionsRequest != null && !mPromotionsRequest.isCanceled()) {
            mPromotionsRequest.cancel();
        }
        mPromotionsRequest = new PromotionsRequest("http://api.autoportal.example/interface/app/getPromotionsByDealer.php", new CallBack(CallBack.CALL_BACK_PROMOTIONS));
        mPromotionsRequest.withSeriesId(String.valueOf(mSeriesId)).withDealerId(String.valueOf(mAgencyId)).
                withOffset(String.valueOf(offset)).withLimit(String.valueOf(LIMIT));
        // Caching is off so every page reflects the server's current promotions.
        mPromotionsRequest.setShouldCache(false);
        executeRequest(mPromotionsRequest, this);
    }

    private void initData() {
        mTextName.setText(String.format(getString(R.string.text_sale_agency_detail_name), mAgencyName));
        mTextType.setText(String.format(getString(R.string.text_sale_agency_detail_type),
                mAgencyType == 1 ? getString(R.string.text_sale_agency_detail_4S) : getString(R.string.text_sale_agency_detail_zonghe)));
        mTextAddress.setText(String.format(getString(R.string.text_sale_agency_detail_address), mAddress));
        mTextPhone.setText(String.format(getString(R.string.text_sale_agency_detail_phone), mPhone));
        // isValid from the extras decides whether the approval mark shows.
        mTextApprove.setVisibility(isValid?View.VISIBLE:View.GONE);
    }

    @OnClick({R.id.layout_click_to_refresh, R.id.layout_back, R.id.text_map})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.layout_click_to_refresh:
                // The retry view reloads from offset 0. It does not reset mOffset or isLoadMore,
                // and only appears after a failed first page.
                loadData(0);
                break;
            case R.id.layout_back:
                finish(true);
                break;
            case R.id.text_map:
                MobclickAgent.onEvent(SaleAgencyDetailActivity.this,"jingxiaoshangditu");
                jumpMap();
                break;
        }
    }

    @Override
    public void onRefresh(){

    }


    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // Example: the first next page goes from 0 to 20. If that page comes back empty or fails,
        // the callback sets it back to 0.
        mOffset = mOffset + LIMIT;
        loadData(mOffset);
    }

    class CallBack extends RequestCallBack<PromotionsModel> {

        public static final int CALL_BACK_PROMOTIONS = 0;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(PromotionsModel response) {
            // Runs for both kinds of page. A null response only hides these views and leaves the
            // list and flags unchanged.
            mProgressBar.setVisibility(View.GONE);
            mLayoutClickToRefresh.setVisibility(View.GONE);

            if (null != response) {
                if (isLoadMore) {
                    // The flag is cleared before the list is touched, so the next loadData is
                    // treated as a first page unless onLoadMore sets it again.
                    isLoadMore = false;
                    int size = response.getPromotionsModels().size();
                    if (size == 0) {
                        // Undoes the offset step from onLoadMore, so a later load-more asks for
                        // the same offset again.
                        mOffset = mOffset - LIMIT;
                        mSwipeListView.setLoadMoreNothing();
                    } else {
                        mPromotionsAdapter.addAll(response.getPromotionsModels());
                        mSwipeListView.setLoadMoreComplete();
                    }
                } else {
                    int size = response.getPromotionsModels().size();
                    if (size == 0) {
                        // An empty first page shows the empty text and keeps the adapter and
                        // load-more state unchanged.
                        mTextEmtry.setVisibility(View.VISIBLE);
                    } else {
                        // A first page replaces the whole adapter instead of appending, so a
                        // reload from offset 0 drops earlier rows.
                        mPromotionsAdapter = new PromotionsAdapter(SaleAgencyDetailActivity.this, response);
                        mSwipeListView.setAdapter(mPromotionsAdapter);
                        mSwipeListView.setRefreshComplete(true);
                        mSwipeListView.setLoadMoreComplete();
                        // Example: 12 rows is fewer than 20, so the footer switches to
                        // nothing-more. Exactly 20 rows enables load-more for the next page.
                        if (size < LIMIT) {
                            setLoadMoreNothing();
                        } else {
                            mSwipeListView.setLoadMoreEnable(true);
                        }
                    }
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The error is shown in the snack bar for both kinds of page.
            mSnackUtil.show(error);
            if (isLoadMore) {
                mOffset = mOffset - LIMIT;
                mSwipeListView.setLoadMoreFailed();
            } else {
                // A failed first page hides the progress and shows the retry view, which calls
                // loadData(0) again.
                mLayoutClickToRefresh.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }
        }

    }

    private void jumpWebView(PromotionsModel promotionsModel) {
        // A null model opens nothing.
        if (promotionsModel != null) {
            Intent mIntent = new Intent(this, WebViewActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("from_type", 1);
            mBundle.putString("url", promotionsModel.getNewsLink());
            mBundle.putString("title", promotionsModel.getNewsTitle());
            mBundle.putString("target_url",promotionsModel.getWebLink());
            mIntent.putExtras(mBundle);
            // The extras keys and from_type value are what WebViewActivity reads. They are plain
            // strings, not the constants above.
            startActivity(mIntent, 1);
        }
    }

    private void jumpMap() {
        Intent mapIntent = new Intent(this, MapActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putDouble("longitude", mLongitude);
        mBundle.putDouble("latitude", mLatitude);
        mBundle.putString("dealer_name", mAgencyName);
        mapIntent.putExtras(mBundle);
        startActivity(mapIntent, 1);
    }

    private void jumpLowestPrice() {
        Intent intent = new Intent(this, LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 0);
        // Falls back to the series name when no car name came with the extras, since open accepts
        // a null car name.
        if(mCarName == null){
            bundle.putString("name",mSeriesName);
        }else{
            bundle.putString("name",mCarName);
        }
        bundle.putString("series_id", String.valueOf(mSeriesId));
        bundle.putString("series_name", mSeriesName);
        bundle.putString("city_id", mCityId);
        bundle.putString("car_id", String.valueOf(mCarId));
        bundle.putString("sale_id", String.valueOf(mAgencyId));
        bundle.putString("submit_umeng", "jingxiaoshangwencuxiaojiatijiao");
        // The key is spelled "provice_id" here; the receiving screen must read the same spelling.
        bundle.putString("provice_id", mProvinceId);

        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @OnItemClick(R.id.swipe_list_view)
    public void onItemClick(int position) {
        MobclickAgent.onEvent(this,"jingxiaoshangyecuxiaohuodong");
        // The position counts the header row, so the header and any non-model item fail the
        // instanceof check and are ignored.
        Object item = mSwipeListView.getItemAtPosition(position);
        if(item != null && item instanceof PromotionsModel){
            jumpWebView((PromotionsModel) item);
        }
    }

    // Hide the load-more footer first, then show the "nothing more" state a moment later.
    private void setLoadMoreNothing() {
        mSwipeListView.setLoadMoreNothingWhitHide();
        // The 500 ms delay gives the footer time to hide before the nothing-more state is set.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeListView.setLoadMoreNothing();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the snack bar tied to this activity, which onCreate obtained from the same
        // helper.
        SnackHelper.getInstance().cancel(this);
    }
}
