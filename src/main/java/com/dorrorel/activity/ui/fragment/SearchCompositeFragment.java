/*
 * Shows combined search results for the current query in a list with a pinned header, and turns
 * taps on result rows into screen launches. onViewCreated creates a main-looper Handler with this
 * fragment as its callback, then calls loadData, which hides the result views, shows the progress
 * bar, cancels any earlier request and sends a new one with the query and the stored city id. The
 * inner CallBack receives the parsed model and picks a brand or a series adapter by result type;
 * both adapters get the Handler and post messages whose what code selects a branch of
 * handleMessage. A failed request sets isError, shows a snack and reveals the tap-to-refresh view,
 * whose click calls loadData again.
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
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.SearchCompositeModel;
import com.dorrorel.activity.request.SearchCompositeRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.ImageGalleryActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.NewsDetailActivity;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.SearchActivity;
import com.dorrorel.activity.ui.adapter.SearchCompositeBrandAdapter;
import com.dorrorel.activity.ui.adapter.SearchCompositeSeriesAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;
import com.dorrorel.activity.widget.amazinglistview.AmazingListViewScrollListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchCompositeFragment extends BaseFragment implements AmazingListViewScrollListener, Handler.Callback {
    /**
     * These what codes are shared with the adapters that receive mHandler, so each value must stay
     * distinct for handleMessage to tell the row kinds apart.
     */
    public static final int HANDLE_WHAT_NEWS = 0;
    public static final int HANDLE_WHAT_SERIES = 3;
    public static final int HANDLE_WHAT_POST = 1;
    public static final int HANDLE_WHAT_PIC = 5;
    public static final int HANDLE_WHAT_CAR_SERIES_ASK_PRICE = 6;
    public static final int HANDLE_WHAT_CAR_SERIES_NOTIFY = 7;
    /**
     * Used as request parameter names in loadData, not as keys read from the fragment arguments.
     */
    public static final String ARG_CONTENT = "searchContent";
    public static final String ARG_CITY_ID = "cityId";
    public static final int HANDLE_WHAT_MORE = 2;
    /**
     * Created in onViewCreated, so it is null until then; adapters built in CallBack get this
     * instance.
     */
    private Handler mHandler;
    @InjectView(R.id.amzing_list)
    AmazingListView mAmazingListView;
    @InjectView(R.id.layout_search_empty)
    LinearLayout mLayoutSearchEmpty;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    private SnackUtil mSnackUtil;
    private ClickListener mClickListener;
    private SearchCompositeRequest mCompositeRequest;
    /**
     * Set in onViewCreated before loadData runs; any earlier call to loadData returns at once
     * because the injected views would still be null.
     */
    private boolean mViewCreated = false;
    /**
     * Set by onErrorResponse and cleared only when a non-null response arrives; a new loadData
     * leaves the previous value in place.
     */
    private boolean isError;
    /**
     * These three fields are filled only in the picture branch of handleMessage, from the stored
     * location, or with empty strings when none is stored.
     */
    private String cityId;
    private String provinceId;
    private String cityName;

    public boolean isError() {
        return isError;
    }

    public static SearchCompositeFragment newInstance(Bundle args) {
        SearchCompositeFragment fragment = new SearchCompositeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is passed through setContentView, and the value it returns becomes the
        // fragment's root view.
        return setContentView(inflater.inflate(R.layout.fragment_search_composite, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before the loadData call below, or that call would return without loading.
        mViewCreated = true;
        // Binding to the main looper runs the adapters' messages on the UI thread, where
        // handleMessage can start activities.
        mHandler = new Handler(Looper.getMainLooper(), this);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // Scroll events reach isScrolling, which hides the keyboard.
        mAmazingListView.setScrollingListener(this);
        // The query comes from SearchActivity's static mSearchContent, not from the fragment
        // arguments.
        loadData(SearchActivity.mSearchContent);
    }

    public void loadData(String content) {
        if (!mViewCreated)
            return;
        // Every result state is hidden and only the progress bar shows until CallBack answers.
        mAmazingListView.setVisibility(View.GONE);
        mLayoutSearchEmpty.setVisibility(View.GONE);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        // Cancelling the older request keeps a late answer for a previous query from replacing the
        // new results; the isCanceled check skips a repeat cancel.
        if (mCompositeRequest != null && !mCompositeRequest.isCanceled()) {
            mCompositeRequest.cancel();
        }
        mCompositeRequest = new SearchCompositeRequest("http://search.example/interface/app/searchAll.php", new CallBack(CallBack.CALL_BACK_COMPOSITE));

        // This local shadows the cityId field; with no saved location the request is sent with an
        // empty city id.
        String cityId = "";
        CityModel mLocationModel = MyLocationProvider.getInstance().getLocationFromPreferences();
        if (mLocationModel != null) {
            cityId = mLocationModel.getCityId();
        }
        mCompositeRequest.withParam(ARG_CONTENT, content).withParam(ARG_CITY_ID, cityId);
        // The fragment is passed here and again to cancelAllRequests in onDestroyView, so both
        // calls refer to the same owner.
        executeRequest(mCompositeRequest, this);
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void onClick() {
        loadData(SearchActivity.mSearchContent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelAllRequests(this);
        SnackHelper.getInstance().destroy(this);
    }

    @Override
    public void isScrolling() {
        // Scrolling the results closes the soft keyboard, using the list as the view that supplies
        // the window.
        CommonUtil.hideSoftKeyboard(getActivity(), mAmazingListView);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every handled case casts msg.obj to SearchCompositeModel and returns true; any other
        // what code returns false, so the message is not marked as handled.
        switch (msg.what) {
            case HANDLE_WHAT_NEWS: {
                SearchCompositeModel model = (SearchCompositeModel) msg.obj;
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("surl", model.webLink);
                bundle.putInt("newsid", model.newsId);
                bundle.putInt("type", -1);
                bundle.putString("newLink", model.newsLink);
                bundle.putBoolean("page_type", false);
                // Favourites are enabled only when newsLink contains "getNewsDetails"; a null link
                // gives false instead of throwing.
                bundle.putBoolean("_favorite_enable", (model.newsLink != null && model.newsLink.contains("getNewsDetails")));
                intent.putExtras(bundle);
                startActivity(intent, 1);
                return true;
            }
            case HANDLE_WHAT_POST: {
                SearchCompositeModel model = (SearchCompositeModel) msg.obj;
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("_post_id", model.postId);
                // Html.fromHtml drops markup from the title, e.g. "<b>Foo</b> bar" becomes "Foo
                // bar".
                bundle.putString("_post_title", Html.fromHtml(model.postTitle).toString());
                intent.putExtras(bundle);
                startActivity(intent, 1);
                return true;
            }
            case HANDLE_WHAT_MORE:
                // The type in arg1 and the model go to the listener set by registerClickListener,
                // which must be registered before such a message arrives.
                mClickListener.onItemType(msg.arg1, (SearchCompositeModel) msg.obj);
                return true;
            case HANDLE_WHAT_SERIES: {
                SearchCompositeModel model = (SearchCompositeModel) msg.obj;
                Intent intent = new Intent(getActivity(), CarSeriesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("_series_id", model.seriesId);
                bundle.putString("_series_name", Html.fromHtml(model.seriesName).toString());
                intent.putExtras(bundle);
                startActivity(intent, 1);
                return true;
            }
            case HANDLE_WHAT_PIC: {
                //判断是否有缓存的城市
                CityModel mLocationModel = MyLocationProvider.getInstance().getLocationFromPreferences();
                // The location is read again on each picture tap, so the fields reflect the
                // currently stored city.
                if (mLocationModel == null) {
                    cityId = "";
                    provinceId = "";
                    cityName = "";
                } else {
                    cityId = mLocationModel.getCityId();
                    // When a location is stored, its province is read without a null check.
                    provinceId = mLocationModel.getProvince().getProvinceId();
                    cityName = mLocationModel.getCityName();
                }


                SearchCompositeModel model = (SearchCompositeModel) msg.obj;
                List<SearchCompositeModel.Series.ImageModel> imageModels = model.imageModels;
                ArrayList<String> bigUrls = new ArrayList<>();
                // One big URL per image, in list order; an empty imageModels gives an empty images
                // list.
                for (int i = 0; i < imageModels.size(); i++) {
                    bigUrls.add(imageModels.get(i).getBigUrl());
                }

                Intent intent = new Intent(getActivity(), ImageGalleryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("series_id", String.valueOf(model.seriesId));
                bundle.putString("series_name", Html.fromHtml(model.seriesName).toString());
                bundle.putString("car_id", "");
                // The car name reuses the series name, since a series row has no single car.
                bundle.putString("car_name", Html.fromHtml(model.seriesName).toString());

                bundle.putString("sale_id", "");
                bundle.putString("cityId", cityId);
                bundle.putString("provinceId", provinceId);
                bundle.putString("cityName", cityName);
                bundle.putString("dropPrice", model.dropPrice);
                bundle.putInt("priceType", model.priceType);
                bundle.putInt("carPriceType", -1);
                bundle.putString("price", model.price);
                bundle.putInt("pic_fragment", 5);
                bundle.putStringArrayList("images", bigUrls);
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent, 1);

                return true;
            }

            case HANDLE_WHAT_CAR_SERIES_ASK_PRICE:
                // The ask-price and notify branches log the same analytics event and open the same
                // screen; their bundles differ only in from_type, 0 here and 1 below.
                MobclickAgent.onEvent(getActivity(), "sousuopinpaizonghejieguowenzuidijia");

                SearchCompositeModel model = (SearchCompositeModel) msg.obj;
                Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("series_id", String.valueOf(model.seriesId));
                bundle.putString("name", Html.fromHtml(model.seriesName).toString());
                bundle.putString("series_name", Html.fromHtml(model.seriesName).toString());
                bundle.putString("car_id", "");
                bundle.putString("city_id", "");
                bundle.putString("provice_id", "");
                bundle.putString("sale_id", "");
                bundle.putInt("from_type", 0);
                bundle.putString("submit_umeng", "sousuopinpaizonghejieguowenzuidijiatijiao");
                intent.putExtras(bundle);
                startActivity(intent, 1);

                return true;

            case HANDLE_WHAT_CAR_SERIES_NOTIFY:
                MobclickAgent.onEvent(getActivity(), "sousuopinpaizonghejieguowenzuidijia");

                // New local names are needed because the case above has no braces, so its model,
                // intent and bundle stay in scope for the rest of the switch.
                SearchCompositeModel seriesModel = (SearchCompositeModel) msg.obj;
                Intent notifyIntent = new Intent(getActivity(), LowestPriceActivity.class);
                Bundle notifyBundle = new Bundle();
                notifyBundle.putString("series_id", String.valueOf(seriesModel.seriesId));
                notifyBundle.putString("name", Html.fromHtml(seriesModel.seriesName).toString());
                notifyBundle.putString("series_name", Html.fromHtml(seriesModel.seriesName).toString());
                notifyBundle.putString("car_id", "");
                notifyBundle.putString("city_id", "");
                notifyBundle.putString("sale_id", "");
                notifyBundle.putInt("from_type", 1);
                notifyBundle.putString("submit_umeng","sousuopinpaizonghejieguowenzuidijiatijiao");
                notifyBundle.putString("provice_id", "");
                notifyIntent.putExtras(notifyBundle);
                startActivity(notifyIntent, 1);

                return true;
        }
        return false;
    }

    /**
     * Stores a single listener, and a later call replaces it; it is needed only for the more
     * branch of handleMessage.
     */
    public void registerClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * An inner class, so it can reach the fragment's views, mHandler and isError; its id is handed
     * to RequestCallBack.
     */
    class CallBack extends RequestCallBack<SearchCompositeModel> {

        public static final int CALL_BACK_COMPOSITE = 1;

        public CallBack(int iD) {
            super(iD);
        }

        @Override
        public void onResponse(SearchCompositeModel response) {
            // The progress bar is hidden first; on a null response the list, empty and refresh
            // views stay hidden as loadData left them.
            mProgressBar.setVisibility(View.GONE);
            if (response == null) {
                return;
            }

            int type = response.getResultType();
            View pinner;
            isError = false;
            // Result type 2 uses the brand adapter, which takes the model in its constructor; any
            // other type uses the series adapter, filled through setData. In both, an empty custom
            // pair list shows the empty layout instead of the list.
            if (type == 2) {
                if (response.getCustomPair().size() == 0) {
                    mLayoutSearchEmpty.setVisibility(View.VISIBLE);
                } else {
                    mAmazingListView.setVisibility(View.VISIBLE);
                    mAmazingListView.setAdapter(new SearchCompositeBrandAdapter(getActivity(), response, mHandler));
                    // Inflating with the list as parent but attachToRoot false gives the header
                    // the list's layout params without adding it as a child.
                    pinner = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_search, mAmazingListView, false);
                    mAmazingListView.setPinnedHeaderView(pinner);
                }
            } else {
                if (response.getCustomPair().size() == 0) {
                    mLayoutSearchEmpty.setVisibility(View.VISIBLE);
                } else {
                    pinner = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_search, mAmazingListView, false);
                    mAmazingListView.setPinnedHeaderView(pinner);
                    mAmazingListView.setVisibility(View.VISIBLE);
                    SearchCompositeSeriesAdapter adapter = new SearchCompositeSeriesAdapter(getActivity(), mHandler);
                    adapter.setData(response);
                    mAmazingListView.setAdapter(adapter);
                }
            }

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The list stays hidden while the refresh view is shown; tapping it calls onClick,
            // which reloads the same query.
            isError = true;
            mSnackUtil.show(error);
            mLayoutClickToRefresh.setVisibility(View.VISIBLE);
            mLayoutSearchEmpty.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public interface ClickListener {
        /**
         * Receives the item type taken from msg.arg1 and the model of the tapped row.
         */
        public void onItemType(int type, SearchCompositeModel model);
    }
}
