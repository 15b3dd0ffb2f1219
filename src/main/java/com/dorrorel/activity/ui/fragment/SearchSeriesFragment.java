/*
 * Shows search results for car series and individual cars, backed by one network request at a
 * time. loadData hides all result views, shows the spinner, cancels any unfinished search and
 * sends a new one with the query and the stored city id. The nested CallBack then shows either a
 * pinned-header list (result type 2), a plain list, an empty layout, or a retry layout with an
 * error snack. Adapters receive a main-looper Handler whose messages come back to handleMessage,
 * which opens the series, car info or lowest-price screens. mViewCreated limits loading to the
 * span between onViewCreated and onDestroyView.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.SearchSeriesModel;
import com.dorrorel.activity.model.SearchSeriesModel.SeriesModel;
import com.dorrorel.activity.request.SearchSeriseRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.cars.CarInfoActivity;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.SearchActivity;
import com.dorrorel.activity.ui.adapter.ClearInterface;
import com.dorrorel.activity.ui.adapter.SearchSeriesAdapter;
import com.dorrorel.activity.ui.adapter.SearchSubBrandAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.widget.amazinglistview.AmazingAdapter;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;
import com.dorrorel.activity.widget.amazinglistview.AmazingListViewScrollListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

/**
 * 搜索车系，车款  fragmnet
 */
public class SearchSeriesFragment extends BaseFragment implements AmazingListViewScrollListener, Handler.Callback {

    /**
     * Also used as the request parameter names for the search text and the city id.
     */
    public static final String ARG_CONTENT = "searchContent";
    public static final String ARG_CITY_ID = "cityId";
    //加载失败重试
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.amazing_list_view)
    AmazingListView mAmazingListView;
    /**
     * 数据加载
     */
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_search_empty)
    LinearLayout mLayoutSearchEmpty;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    /**
     * Message `what` codes dispatched by handleMessage; each such message must carry a SeriesModel
     * in obj.
     */
    public static final int HANDLE_SERIES_WHAT = 1;  //车系通知handle
    public static final int HANDLE_CAR_INFO_WHAT = 2;  //参数配置通知handler
    public static final int HANDLE_WHAT_CAR_SERIES_ASK_PRICE = 6;   //询问底价
    public static final int HANDLE_WHAT_CAR_SERIES_NOTIFY = 7;   //通知底价

    /**
     * Kept so a new search can cancel one that is still running.
     */
    private SearchSeriseRequest mSearchSeriesRequest;
    private SnackUtil mSnackUtil;
    private Handler mHandler;
    /**
     * Guards loadData, because the injected views are null outside the span between onViewCreated
     * and onDestroyView.
     */
    private   boolean mViewCreated = false;
    /**
     * Set by the last finished request: true after an error and false after any non-null response;
     * a request still in flight does not change it.
     */
    private boolean isError;

    public boolean isError() {
        return isError;
    }

    /**
     * The bundle only becomes fragment arguments; the query itself is read from
     * SearchActivity.mSearchContent.
     */
    public static SearchSeriesFragment newInstance(Bundle bundle) {

        SearchSeriesFragment fragment = new SearchSeriesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return setContentView(inflater.inflate(R.layout.fragment_search_series, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        mViewCreated = true;
        // Created before the first load, so adapters built in onResponse always get a non-null
        // handler, and their messages run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
        // Released in onDestroyView through SnackHelper.destroy(this).
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mAmazingListView.setScrollingListener(this);

        loadData(SearchActivity.mSearchContent);

    }


    /**
     * Calls made before the view exists are dropped; onViewCreated performs the first load itself.
     */
    public void loadData(String search) {

        if (!mViewCreated) {
            return;
        }

        mProgressBar.setVisibility(View.VISIBLE);
        mAmazingListView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mLayoutSearchEmpty.setVisibility(View.GONE);
        // Cancelling the older request keeps its late response from overwriting results for a
        // newer query.
        if (mSearchSeriesRequest != null && !mSearchSeriesRequest.isCanceled()) {
            mSearchSeriesRequest.cancel();
        }

        mSearchSeriesRequest = new SearchSeriseRequest("http://api.carsearch.example/interface/app/searchCar.php",
                new CallBack(CallBack.CALL_BACK_SERIES));
        // Falls back to an empty string when no location is saved, so the city parameter is always
        // sent.
        String cityID = "";
        CityModel cityModel = MyLocationProvider.getInstance().getLocationFromPreferences();
        if (cityModel != null) {
            cityID = cityModel.getCityId();
        }
        mSearchSeriesRequest
                .withParam(SearchSeriesFragment.ARG_CONTENT, search)
                .withParam(SearchSeriesFragment.ARG_CITY_ID, cityID);
        // Receives this fragment, the same object later given to cancelAllRequests in
        // onDestroyView.
        executeRequest(mSearchSeriesRequest, this);
    }

    /**
     * Its stateCode goes to RequestCallBack; CALL_BACK_SERIES is the only code used here.
     */
    class CallBack extends RequestCallBack<SearchSeriesModel> {

        public static final int CALL_BACK_SERIES = 4;

        public CallBack(int stateCode) {

            super(stateCode);
        }

        @Override
        public void onResponse(SearchSeriesModel response) {

            // On a null response only the spinner changes, so every result view stays hidden as
            // loadData left it.
            mProgressBar.setVisibility(View.GONE);
            if (response != null) {
                int type = response.getResultType();
                isError = false;
                // Type 2 means car results shown in the pinned-header list; any other value is
                // treated as series results.
                if (type == 2) { //car
                    mListView.setVisibility(View.GONE);
                    if (response.getSubbrandModels().size() == 0) {  //没有数据
                        mLayoutSearchEmpty.setVisibility(View.VISIBLE);  //没有数据显示
                        mAmazingListView.setVisibility(View.GONE);
                    } else { //有数据
                        mLayoutSearchEmpty.setVisibility(View.GONE);
                        mAmazingListView.setVisibility(View.VISIBLE);
                        // A fresh adapter and pinned header are created on every non-empty
                        // response.
                        SearchSubBrandAdapter mAdapter = new SearchSubBrandAdapter(getActivity(), response, mHandler);
                        mAmazingListView.setAdapter(mAdapter);
                        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_search, mAmazingListView, false);
                        mAmazingListView.setPinnedHeaderView(headView);
                        // 35dp is converted to pixels for the screen density, e.g. 70px at density
                        // 2.0.
                        mAmazingListView.setPinnedHeaderViewHeight(UiUtils.dip2px(getActivity(), 35.0F));
                    }
                    // Empties the series list's adapter so stale results from an earlier query are
                    // dropped; a null adapter fails the instanceof check and is skipped.
                    ListAdapter mAdapter = mListView.getAdapter();
                    if (mAdapter instanceof ClearInterface) {
                        ((ClearInterface) mAdapter).clear();
                    }

                } else {  //series
                    mAmazingListView.setVisibility(View.GONE);
                    if (response.getSeriesModels().size() == 0) {  //没有数据
                        mLayoutSearchEmpty.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else {  //有数据
                        mListView.setVisibility(View.VISIBLE);
                        mLayoutSearchEmpty.setVisibility(View.GONE);
                        SearchSeriesAdapter mSeriesAdapter = new SearchSeriesAdapter(getActivity(), response, mHandler);
                        mListView.setAdapter(mSeriesAdapter);
                    }

                    // Mirror of the car branch: the pinned-header list's adapter is cleared when
                    // series results arrive.
                    AmazingAdapter mAmazingAdapter = mAmazingListView.getAdapter();
                    if (mAmazingAdapter instanceof ClearInterface) {
                        ((ClearInterface) mAmazingAdapter).clear();
                    }
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {

            // loadData has already hidden the result views, so the retry layout is the only
            // content left visible.
            mLayoutClickToRefresh.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mSnackUtil.show(error);
            isError = true;
        }

    }

    /**
     * Retry reruns the search with the current static query rather than the one that failed.
     */
    @OnClick(R.id.layout_click_to_refresh)
    public void onClick() {
        loadData(SearchActivity.mSearchContent);
    }

    @Override
    public void isScrolling() {

        // Any scroll of the pinned-header list hides the soft keyboard.
        CommonUtil.hideSoftKeyboard(getActivity(), mAmazingListView);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Returning false for unknown codes lets Handler fall through to its own handleMessage.
        boolean result = true;
        switch (msg.what) {
            case HANDLE_SERIES_WHAT:
                // A non-SeriesModel obj would throw ClassCastException here.
                SeriesModel model = (SeriesModel) msg.obj;
                jumpCarSeriesActivity(model);
                break;
            case HANDLE_CAR_INFO_WHAT: //车款
                SeriesModel mCarInfoModel = (SeriesModel) msg.obj;
                Intent carInfoIntent = new Intent(getActivity(), CarInfoActivity.class);
                Bundle carInfoBundle = new Bundle();
                carInfoBundle.putInt("_car_id", mCarInfoModel.getCarId());
                carInfoBundle.putInt("_series_id", mCarInfoModel.getSeriesId());
                // Series names may contain HTML markup, so fromHtml reduces them to plain text;
                // the car name is passed unchanged.
                carInfoBundle.putString("_series_name", Html.fromHtml(mCarInfoModel.getSeriesName()).toString());
                carInfoBundle.putString("_car_name", mCarInfoModel.getCarName());
                carInfoIntent.putExtras(carInfoBundle);
                // Two-argument startActivity comes from BaseFragment.
                startActivity(carInfoIntent, 1);
                break;
            case HANDLE_WHAT_CAR_SERIES_ASK_PRICE://询问底价
                // The same analytics event id is logged for both the ask-price and notify cases.
                MobclickAgent.onEvent(getActivity(), "sousuopinpaichexijieguowenzuidijia");
                SeriesModel mLowestPriceModel = (SeriesModel) msg.obj;
                Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("series_id", String.valueOf(mLowestPriceModel.getSeriesId()));
                bundle.putString("name", Html.fromHtml(mLowestPriceModel.getSeriesName()).toString());
                bundle.putString("series_name", Html.fromHtml(mLowestPriceModel.getSeriesName()).toString());
                // Car, city, province and sale ids are always sent empty from this screen.
                bundle.putString("car_id", "");
                bundle.putString("city_id", "");
                bundle.putString("provice_id", "");
                bundle.putString("sale_id", "");
                // from_type 0 marks asking for a price; the notify case sends 1 and otherwise
                // builds the same extras.
                bundle.putInt("from_type", 0);
                bundle.putString("submit_umeng", "sousuopinpaichexijieguowenzuidijiatijiao");
                intent.putExtras(bundle);
                startActivity(intent, 1);
                break;

            case HANDLE_WHAT_CAR_SERIES_NOTIFY: //通知底价
                MobclickAgent.onEvent(getActivity(), "sousuopinpaichexijieguowenzuidijia");
                SeriesModel notifyPriceModel = (SeriesModel) msg.obj;
                Intent notifyIntent = new Intent(getActivity(), LowestPriceActivity.class);
                Bundle notifyBundle = new Bundle();
                notifyBundle.putString("series_id", String.valueOf(notifyPriceModel.getSeriesId()));
                notifyBundle.putString("name", Html.fromHtml(notifyPriceModel.getSeriesName()).toString());
                notifyBundle.putString("series_name", Html.fromHtml(notifyPriceModel.getSeriesName()).toString());
                notifyBundle.putString("car_id", "");
                notifyBundle.putString("city_id", "");
                notifyBundle.putString("sale_id", "");
                // Only this value separates the notify request from the ask-price one.
                notifyBundle.putInt("from_type", 1);
                notifyBundle.putString("submit_umeng", "sousuopinpaichexijieguowenzuidijiatijiao");
                notifyBundle.putString("provice_id", "");
                notifyIntent.putExtras(notifyBundle);
                startActivity(notifyIntent, 1);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * 跳转到车系页
     */
    private void jumpCarSeriesActivity(SeriesModel model) {

        Intent intent = new Intent(getActivity(), CarSeriesActivity.class);
        Bundle bundle = new Bundle();
        // The series id is passed as an int here, while the lowest-price screen gets it as a
        // string.
        bundle.putInt("_series_id", model.getSeriesId());
        bundle.putString("_series_name", Html.fromHtml(model.getSeriesName()).toString());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Clearing the flag makes later loadData calls return before touching released views.
        mViewCreated=false;
        // Stops pending searches so their callbacks do not reach null view fields.
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
    }

}
