/*
 * Shows all car models of one series in a pinned-header list and handles the row actions: opening
 * a car, the calculator, price requests, adding to comparison and favoriting the series. Series
 * data is read first from the disk cache through a loader, and a network request runs only when
 * the cache holds nothing or the user retries. The comparison list is read and extended through
 * CarCompareLoader, with a curved number animation toward the compare button after each add. A
 * favorite tap while logged out is remembered and resumed in onResume after login.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTouch;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.animation.AnimatorProxy;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.loader.CarCompareLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.model.CarSeriesInfoModel;
import com.dorrorel.activity.model.CarSubBrandBaseModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.CarBrandMyFavoriteRequest;
import com.dorrorel.activity.request.CarSeriesInfoRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.cars.CarInfoActivity;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.adapter.CarSeriesAllAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.SystemUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.pathanimation.BezierPath;
import com.dorrorel.activity.utils.pathanimation.DecelerateAccelerateInterpolator;
import com.dorrorel.activity.utils.pathanimation.PathEvaluator;
import com.dorrorel.activity.utils.pathanimation.PathPoint;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.request.SpecialOfferInStorageBuilder;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.SelectedListener;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;

/**
 * Serves as the loader callbacks for the cached series info, as the adapter's row-action listener
 * and as a SelectedListener; the comparison loaders use the separate CompareCallBack instead.
 */
public class CarSeriesAllFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<BaseModel>, CarSeriesAllAdapter.OnClickListener, SelectedListener {

    public static final String TAG = "CarSeriesAllFragment";
    /**
     * Key of the CarSeriesActivity.Util store that keeps a per-series favorite override: 1 after a
     * successful add, 0 after a removal, -1 once fresh server data is known.
     */
    public static final String CAR_SERIES_NAME = CarSeriesActivity.class.getName();
    /**
     * Values of mFavoriteAction, telling the favorite response which snack text and stored state
     * to apply.
     */
    public static final int FAVORITE_ACTION_ADD = 1;
    public static final int FAVORITE_ACTION_DEL = 2;
    /**
     * Value of mDelayAction while a favorite tap waits for the user to log in.
     */
    public static final int DELAY_ACTION_FAVORITE = 1;
    @InjectView(R.id.amazing_list_view)
    AmazingListView mAmazingListView;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.view_go_compare)
    LinearLayout mViewGoCompare;
    @InjectView(R.id.text_compare_number)
    TextView mTextCompareNumber;
    @InjectView(R.id.image_number_rise)
    ImageView mImageNumberRise;
    @InjectView(R.id.view_go_compare_left)
    View mViewGoCompareLeft;
    private CarSeriesAllAdapter mAdapter;
    private int mSeriesId;
    private String mSeriesName;
    private DiskCache mDiskCache;
    /**
     * Last series-info network request, kept so load can cancel it before issuing another.
     */
    private Request mRequest;
    private CompareCallBack mCompareCallBack = new CompareCallBack();
    /**
     * Latest comparison list from CarCompareLoader; it stays null until the first read finishes,
     * and both addCompare and invalidateCompareNumber treat null as empty.
     */
    private ArrayList<CarModel> mCompareData;
    private SnackUtil mSnackUtil;
    /**
     * -1 means nothing is pending; resumeAction resets it to -1 every time it runs.
     */
    private int mDelayAction = -1;
    /**
     * -1 outside a favorite request; it is set just before the request is sent and reset when the
     * request answers or fails.
     */
    private int mFavoriteAction = -1;
    /**
     * Row view of the last favorite tap; the favorite callbacks toggle its spinner and icon, so it
     * must be set before any favorite request is made.
     */
    private View mFavoriteLayout;
    private AnimatorProxy mAnimatorProxy;
    /**
     * Last touch position inside layout_container, used as the starting point of the
     * compare-number animation.
     */
    private float mStartX;
    private float mStartY;
    /**
     * Club id of the loaded series, -1 until data arrives; mClubIdDelivered records whether
     * fillAdapter has already handed it to a listener.
     */
    private int mClubId = -1;
    private boolean mClubIdDelivered;
    private ClubReadyListener mClubReadyListener;
    private ImageClickListener mImageClickListener;
    private DataLoadedListener mDataLoadedListener;

    /**
     * Registering after the data has loaded still works: if the club id is known but fillAdapter
     * had no listener to give it to, the new listener receives it at once.
     */
    public void setClubReadyListener(ClubReadyListener clubReadyListener) {
        this.mClubReadyListener = clubReadyListener;
        if (!mClubIdDelivered && mClubId != -1) {
            mClubReadyListener.onClubReady(mClubId);
        }
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.mImageClickListener = imageClickListener;
    }

    public CarSeriesAllFragment() {

    }

    /**
     * The bundle must carry _series_id and _series_name, because onCreate reads both from the
     * arguments without a check.
     */
    public static CarSeriesAllFragment newInstance(Bundle bundle) {
        CarSeriesAllFragment fragment = new CarSeriesAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened here and closed in onDestroy; the cache loader and the network requests all share
        // this one instance.
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity(), Cache.CAR);
        mSeriesId = getArguments().getInt("_series_id");
        mSeriesName = getArguments().getString("_series_name");
    }

    @Override
    public void onResume() {
        super.onResume();

        resumeAction();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reads the stored comparison list on each start, so the count badge reflects changes made
        // on the compare screen. initLoader can hand back an existing loader, so forceLoad is
        // needed to make it read again.
        Loader<ArrayList<CarModel>> loader = getLoaderManager().initLoader(CallBack.ID_READ_COMPARE, null, mCompareCallBack);
        Bundle args = new Bundle();
        args.putInt("action", 3);
        ((CarCompareLoader) loader).setData(args);
        loader.forceLoad();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_series_all, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The snack bar is tied to this fragment and released in onDestroyView.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // Everything but the progress bar starts hidden; the cache load then decides what is
        // shown.
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mAmazingListView.setVisibility(View.GONE);
        mImageNumberRise.setVisibility(View.GONE);
        loadCache();
    }

    @Override
    public void onDestroyView() {
        SnackHelper.getInstance().destroy(this);
        super.onDestroyView();

        // Destroys the series loader and the comparison loaders by id, and cancels requests tagged
        // with this fragment, so no callback reaches views that no longer exist.
        getLoaderManager().destroyLoader(CallBack.ID_CAR_SERIES_INFO);
        getLoaderManager().destroyLoader(CallBack.ID_READ_COMPARE);
        getLoaderManager().destroyLoader(CallBack.ID_ADD_COMPARE);
        getLoaderManager().destroyLoader(CallBack.ID_DELETE_COMPARE);
        cancelAllRequests(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after onDestroyView has stopped the loaders and requests that use this cache.
        DiskCacheHelper.closeDiskCache(mDiskCache);
    }

    @Override
    public void onSelected() {
        // Retries only while the retry layout is visible, which happens after a failed network
        // load; otherwise selecting the page again does nothing.
        if (mLayoutClickToRefresh.getVisibility() == View.VISIBLE) {
            fadeGone(true, mProgressBar);
            fadeGone(false, mLayoutClickToRefresh);
            loadCache();
        }
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void refresh() {
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh);
        load();
    }

    @OnClick(R.id.view_go_compare)
    public void goCompare() {
        MobclickAgent.onEvent(getActivity(), "quduibi");

        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", CarCompareIndexFragment.class.getName());
        // Opens the comparison screen inside FragmentContainerActivity, naming the fragment class
        // to host through the class_name extra.
        startActivity(intent, 1);
    }

    @OnItemClick(R.id.amazing_list_view)
    public void onItemClick(int position) {
        MobclickAgent.onEvent(getActivity(), "chexizhongchexing");
        // Rows that are not a CarModel are ignored, and so are models whose car id is 0.
        Object object = mAmazingListView.getItemAtPosition(position);

        if (object instanceof CarModel) {
            CarModel model = (CarModel) object;
            if (model.getCarId() == 0) {
                return;
            }

            Intent intent = new Intent(getActivity(), CarInfoActivity.class);

            Bundle bundle = new Bundle();
            bundle.putInt("_car_id", model.getCarId());
            bundle.putInt("_series_id", mSeriesId);
            bundle.putString("_series_name", mSeriesName);
            bundle.putString("_car_name", model.getCarName());
            // _stop_sale falls back to false before any adapter exists.
            bundle.putBoolean("_stop_sale", mAdapter == null ? false : mAdapter.isStopSale());
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }
    }

    @Override
    public void openCalculator(CarModel model) {
        MobclickAgent.onEvent(getActivity(), "chexiyegouchejisuanqi");
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);

        Bundle bundle = new Bundle();
        intent.putExtra("class_name", CalculatorFragment.class.getName());
        float result = 0.0f;
        try {
            // Strips the 万 suffix before parsing, so "12.98万" gives 12.98; a null or non-numeric
            // guide price throws inside the try and leaves the price at 0.
            result = Float.parseFloat(model.getGuidePrice().replaceAll("万", "").trim());
        } catch (Exception ignored) {
        }
        bundle.putFloat("_price", result);
        bundle.putString("_name", model.getSubSeriesName() + " " + model.getCarName());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void addCompare(View view, CarModel model) {
        MobclickAgent.onEvent(getActivity(), "chexiyetianjiaduibi");
        // The time is stamped before the limit check, so it is set even when the add is refused.
        model.setTime(System.currentTimeMillis());

        // At most 20 cars can be compared; with 20 already stored, the add is refused with a
        // snack. A null list, before the first read, does not block it.
        if (mCompareData != null && mCompareData.size() >= 20) {
            mSnackUtil.show(R.string.text_compare_number_full);
            return;
        }

        int id = CallBack.ID_ADD_COMPARE;
        Loader<ArrayList<CarModel>> loader = getLoaderManager().getLoader(id);

        // A started loader has to be restarted so it carries the new model; otherwise initLoader
        // creates it. Either way setData replaces its arguments and forceLoad runs the add, and
        // when it finishes CompareCallBack plays the number animation.
        if (loader != null && loader.isStarted()) {
            loader = getLoaderManager().restartLoader(id, null, mCompareCallBack);
        } else {
            loader = getLoaderManager().initLoader(id, null, mCompareCallBack);
        }
        Bundle args = new Bundle();
        args.putInt("action", 1);
        args.putParcelable("data", model);
        ((CarCompareLoader) loader).setData(args);
        loader.forceLoad();
    }

    @Override
    public void askPrice(CarModel model) {
        MobclickAgent.onEvent(getActivity(), "chexiyechexingwencuxiaojia");
        Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("car_id", String.valueOf(model.getCarId()));
        bundle.putString("series_id", String.valueOf(mSeriesId));
        bundle.putString("series_name", mSeriesName);
        bundle.putString("name", model.getSubSeriesName() + " " + model.getCarName());
        // askNotifyPrice sends the same series-level extras as askLowestPrice except from_type 1,
        // and it logs no analytics event.
        bundle.putInt("from_type", 0);
        bundle.putString("sale_id", "");
        bundle.putString("city_id", "");
        bundle.putString("submit_umeng", "chexiyechexingwencuxiaojiatijiao");
        bundle.putString("provice_id", "");

        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void clickImage() {
        // Does nothing until a host registers an ImageClickListener.
        if (mImageClickListener != null) {
            mImageClickListener.onImageClick();
        }
    }

    @Override
    public void askLowestPrice() {
        MobclickAgent.onEvent(getActivity(), "chexiwencuxiaojia");
        Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("series_id", String.valueOf(mSeriesId));
        bundle.putString("name", mSeriesName);
        bundle.putString("series_name", mSeriesName);
        bundle.putString("car_id", "");
        bundle.putString("city_id", "");
        bundle.putString("provice_id", "");
        bundle.putString("sale_id", "");
        bundle.putInt("from_type", 0);
        bundle.putString("submit_umeng", "chexiwencuxiaojiatijiao");
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void askNotifyPrice() {
        Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("series_id", String.valueOf(mSeriesId));
        bundle.putString("name", mSeriesName);
        bundle.putString("series_name", mSeriesName);
        bundle.putString("car_id", "");
        bundle.putString("city_id", "");
        bundle.putString("sale_id", "");
        bundle.putInt("from_type", 1);
        bundle.putString("submit_umeng", "chexiwencuxiaojiatijiao");
        bundle.putString("provice_id", "");
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void collection(View view, boolean isCollected) {
        // Stored before the login check, so the favorite callbacks, including the one resumed
        // after login, can find this row's spinner and icon.
        mFavoriteLayout = view;
        if (checkLoginOrLogin()) {
            fadeGone(true, view.findViewById(R.id.progress_bar_favorite));
            fadeGone(false, view.findViewById(R.id.iv_favorite));
            // isCollected is the current state, so passing its negation adds a series that is not
            // collected and removes one that is.
            addOrRemoveFavorite(!isCollected);
        }
    }

    /**
     * Returns true when the user is already logged in. Otherwise it records the favorite as a
     * delayed action, opens the login screen and returns false so the caller stops there.
     */
    private boolean checkLoginOrLogin() {
        boolean checked = true;
        if (!LoginUtil.getInstance(getActivity()).checkLogin()) {
            mDelayAction = DELAY_ACTION_FAVORITE;
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent, 1);
            checked = false;
        }

        return checked;
    }

    private void addOrRemoveFavorite(boolean actionAdd) {
        mFavoriteAction = actionAdd ? FAVORITE_ACTION_ADD : FAVORITE_ACTION_DEL;
        CarBrandMyFavoriteRequest request = new CarBrandMyFavoriteRequest(Request.Method.POST, "http://api.example/interface/app/getFavoriteSeries.php", new CallBackFavorite(CallBackFavorite.ID_ADD_OR_REMOVE_FAVORITE));
        // Not cached, because each add or remove must reach the server.
        request.setShouldCache(false);
        request.withParam("uid", LoginUtil.getInstance(getActivity()).getUid()).withParam("seriesId", String.valueOf(mSeriesId)).withCookie(LoginUtil.getInstance(getActivity()).getCookie()).withParam("action", actionAdd ? "add" : "del");
        executeRequest(request, this);
        // The favorite change is also reported through RequestUtil, sent together with the
        // favorite request and regardless of its outcome.
        inStorage(actionAdd);
    }

    private void inStorage(boolean actionAdd) {
        SpecialOfferInStorageBuilder builder = RequestUtil.createBuilder();
        LoginUtil loginUtil = LoginUtil.getInstance(getActivity());
        // uid is added only for a logged-in user; the device id is always sent, and a missing city
        // model sends city id "0".
        if (loginUtil.checkLogin()) {
            builder.withUid(loginUtil.getUid());
        }
        builder.withDeviceId(SystemUtil.getDeviceId(getActivity())).withInStorage().withCityId(CarSeriesFragment.SeriesUtil.getInstance().getCityModel() == null ? "0" : CarSeriesFragment.SeriesUtil.getInstance().getCityModel().getCityId()).withSeriesId(mSeriesId == 0 ? "0" : String.valueOf(mSeriesId));
        buildFavorite(builder, actionAdd);
        RequestUtil.execute(builder);
    }

    private SpecialOfferInStorageBuilder buildFavorite(SpecialOfferInStorageBuilder builder, boolean actionAdd) {
        // Sends data type 3, and collect action 0 on add or 1 on removal.
        builder.withDataType(3).withCollectAction(actionAdd ? 0 : 1);
        return builder;
    }

    /**
     * A stored state overrides the argument: 1 forces collected, any other value except -1 forces
     * not collected, and -1 keeps the argument. For example, isFavorite true with a stored 0 draws
     * the uncollected icon. mFavoriteLayout must already be set by a collection tap.
     */
    public void favoriteLoaded(boolean isFavorite) {
        int state = CarSeriesActivity.Util.getInstance(getActivity(), CAR_SERIES_NAME).get(mSeriesId);
        if (state != -1) {
            if (state == 1) {
                isFavorite = true;
            } else {
                isFavorite = false;
            }
        }
        if (mAdapter != null) {
            mAdapter.changeCollection(isFavorite);
        }
        ImageView iv = (ImageView) mFavoriteLayout.findViewById(R.id.iv_favorite);
        if (isFavorite) {
            iv.setImageDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.ic_collection_collected_yellow));
        } else {
            iv.setImageDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.ic_collection_no_collected));
        }
    }

    private void resumeAction() {
        // Runs on each resume. If a favorite was deferred and login succeeded, it first fetches
        // series info to learn whether the series is already a favorite, and CallBackFavorite adds
        // it only if not. The pending action is cleared even when the user came back without
        // logging in.
        switch (mDelayAction) {
            case DELAY_ACTION_FAVORITE:
                if (LoginUtil.getInstance(getActivity()).checkLogin()) {
                    CarSeriesInfoRequest request = new CarSeriesInfoRequest(buildUrl(), new CallBackFavorite(CallBackFavorite.ID_SERIES_INFO));
                    request.setShouldCache(true);
                    request.setDiskCache(mDiskCache);
                    // Cached data is not delivered, so the favorite flag comes from the server.
                    request.setShouldDeliverCache(false);
                    executeRequest(request, this);
                }
                break;
            default:
                break;
        }
        mDelayAction = -1;
    }

    private void loadCache() {
        // initLoader reuses an existing loader with this id, and forceLoad makes it read the cache
        // again, which onSelected relies on after a failure.
        Loader<BaseModel> loader = getLoaderManager().initLoader(CallBack.ID_CAR_SERIES_INFO, null, this);
        loader.forceLoad();
    }

    private void load() {
        // A pending request is cancelled so that two responses cannot both fill the adapter.
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        mRequest = buildDataRequest();
        executeRequest(mRequest, this);
    }

    private BaseRequest buildDataRequest() {
        CarSeriesInfoRequest request = new CarSeriesInfoRequest(buildUrl(), new CallBack(CallBack.ID_CAR_SERIES_INFO));
        // The response is written to mDiskCache but cached data is not delivered back, so every
        // call gets a network answer; the CacheLoader takes its key from a request built by this
        // same method.
        request.setShouldCache(true);
        request.setDiskCache(mDiskCache);
        request.setShouldDeliverCache(false);
        return request;
    }

    private String buildUrl() {
        CityModel cityModel = CarSeriesFragment.SeriesUtil.getInstance().getCityModel();
        // An empty city id is sent when no city has been chosen.
        String cityId = "";
        if (cityModel != null) {
            cityId = cityModel.getCityId();
        }
        // The placeholders are filled in order with series id, uid, city id and app version.
        return String.format("http://api.example/interface/app/getSeriesInfoNew.php?seriesId=%1$s&uid=%2$s&cityId=%3$s&version=%4$s", String.valueOf(mSeriesId), LoginUtil.getInstance(getActivity()).getUid(), cityId, MyApplication.versionName);
    }

    private void fillAdapter(CarSeriesInfoModel result) {
        // A new adapter is built for each result, so the compare data and the row listener must be
        // applied to it again.
        mAdapter = new CarSeriesAllAdapter(result);
        mAmazingListView.setAdapter(mAdapter);

        if (mCompareData != null) {
            mAdapter.setCompareData(mCompareData);
        }

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_car_series, mAmazingListView, false);
        mAmazingListView.setPinnedHeaderView(headerView);
        mAdapter.setOnClickListener(this);

        // The club id is recorded here, but it is marked delivered only when a listener exists;
        // otherwise setClubReadyListener delivers it later.
        if (result != null) {
            mClubId = result.getClubId();
            if (mClubReadyListener != null) {
                mClubReadyListener.onClubReady(mClubId);
                mClubIdDelivered = true;
            }
        }
    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle args) {
        // Reads a CarSeriesInfoModel from the disk cache under the key of the request
        // buildDataRequest would send, so it finds the data that request stored.
        CacheLoader loader = new CacheLoader(getActivity(), CarSeriesInfoModel.class);
        loader.setKey(buildDataRequest().buildCacheKey());
        loader.setDiskCache(mDiskCache);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> loader, BaseModel data) {
        // Cached data is shown at once; the favorite icon follows the stored override and is not
        // collected when there is none.
        if (data instanceof CarSeriesInfoModel) {
            fadeGone(false, mProgressBar);
            fadeGone(true, mAmazingListView);
            fillAdapter((CarSeriesInfoModel) data);

            boolean isFavorite = false;

            int state = CarSeriesActivity.Util.getInstance(getActivity(), CAR_SERIES_NAME).get(mSeriesId);
            if (state != -1) {
                if (state == 1) {
                    isFavorite = true;
                } else {
                    isFavorite = false;
                }
            }
            if (mAdapter != null) {
                mAdapter.changeCollection(isFavorite);
            }


            if (mDataLoadedListener != null) {
                mDataLoadedListener.onDataLoaded(((CarSeriesInfoModel) data).getImageUrl(), ((CarSeriesInfoModel) data).getWebLink(), ((CarSeriesInfoModel) data).getPrice());
            }
        } else if (data == null) {
            load();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    private void invalidateCompareNumber() {
        // A null list shows 0.
        mTextCompareNumber.setText(String.valueOf(mCompareData == null ? 0 : mCompareData.size()));
    }

    private void executeNumberAnimation() {
        int endX;
        // The animation ends at the compare button's top edge, shifted right by the width of
        // mViewGoCompareLeft.
        int endY = mViewGoCompare.getTop();
        int screenWidth = UiUtils.getScreenWidth(getActivity());
        endX = mViewGoCompare.getLeft() + (mViewGoCompareLeft.getRight() - mViewGoCompareLeft.getLeft());

        // Move the number image along a curve from the touch point to the compare button
        mAnimatorProxy = AnimatorProxy.wrap(mImageNumberRise);
        BezierPath path = new BezierPath();
        path.moveTo(mStartX, mStartY);
        // The first control point sits on the start, and the second lies a fifth of the screen
        // width to the right and at two thirds of the start height. For example, start (300, 900)
        // on a screen 1080 wide gives control (516, 600).
        path.curveTo(mStartX, mStartY, mStartX + screenWidth / 5f, mStartY - mStartY / 3f, endX, endY);
        // The property name "bezier" makes the animator call setBezier on this fragment for each
        // evaluated point, so setBezier must keep that public name.
        ObjectAnimator numberRiseAnim = ObjectAnimator.ofObject(this, "bezier", new PathEvaluator(), path.getPoints().toArray());

        numberRiseAnim.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        numberRiseAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewHelper.setAlpha(mImageNumberRise, 1f);
                mImageNumberRise.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewHelper.setAlpha(mImageNumberRise, 0f);
                mImageNumberRise.setVisibility(View.GONE);
                // The badge count changes only once the number image reaches the button, not when
                // the add itself finished.
                invalidateCompareNumber();
            }
        });
        numberRiseAnim.setInterpolator(new DecelerateAccelerateInterpolator(0.6f));
        numberRiseAnim.start();
    }

    /**
     * Moves the number image by translation, so the coordinates are relative to its layout
     * position; executeNumberAnimation must have set mAnimatorProxy first.
     */
    public void setBezier(PathPoint newLoc) {
        mAnimatorProxy.setTranslationX(newLoc.getX());
        mAnimatorProxy.setTranslationY(newLoc.getY());
    }

    @OnTouch(R.id.layout_container)
    public boolean onLayoutTouch(View v, MotionEvent event) {
        mStartX = event.getX();
        mStartY = event.getY();
        // Returns false so the touch is not consumed and the list still scrolls and takes clicks.
        return false;
    }

    public void setDataLoadedListener(DataLoadedListener dataLoadedListener) {
        this.mDataLoadedListener = dataLoadedListener;
    }

    /**
     * Serves both the read loader and the add loader, and the loader id decides between an
     * animated and an immediate count update.
     */
    private class CompareCallBack implements LoaderManager.LoaderCallbacks<ArrayList<CarModel>> {

        @Override
        public Loader<ArrayList<CarModel>> onCreateLoader(int id, Bundle args) {
            return new CarCompareLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<ArrayList<CarModel>> loader, ArrayList<CarModel> data) {
            // The loader result replaces the whole list, so later adds are checked against its
            // size.
            CarSeriesAllFragment.this.mCompareData = data;
            if (mAdapter != null) {
                mAdapter.setCompareData(mCompareData);
            }

            if (loader.getId() == CallBack.ID_ADD_COMPARE) {
                executeNumberAnimation();
            } else {
                invalidateCompareNumber();
            }
        }

        @Override
        public void onLoaderReset(Loader<ArrayList<CarModel>> loader) {
        }
    }

    private class CallBackFavorite extends RequestCallBack<BaseModel> {

        public static final int ID_ADD_OR_REMOVE_FAVORITE = 1;
        public static final int ID_SERIES_INFO = 2;

        public CallBackFavorite(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {
            switch (getId()) {
                case ID_ADD_OR_REMOVE_FAVORITE:
                    // A response of another type changes nothing, but the icon is still restored
                    // below.
                    if (response instanceof CarSubBrandBaseModel) {
                        if (((CarSubBrandBaseModel) response).isSuccess()) {
                            int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
                            if (mFavoriteAction == FAVORITE_ACTION_ADD) {
                                mSnackUtil.setBackgroundResId(resId);
                                mSnackUtil.show(R.string.text_add_favorite_success);
                                CarSeriesActivity.Util.getInstance(getActivity(), CAR_SERIES_NAME).put(mSeriesId, 1);
                                favoriteLoaded(true);
                            } else {
                                mSnackUtil.setBackgroundResId(resId);
                                mSnackUtil.show(R.string.text_remove_favorite_success);
                                CarSeriesActivity.Util.getInstance(getActivity(), CAR_SERIES_NAME).put(mSeriesId, 0);
                                favoriteLoaded(false);
                            }
                        } else {
                            int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
                            mSnackUtil.setBackgroundResId(resId);
                            mSnackUtil.show(((CarSubBrandBaseModel) response).getMessage());
                        }
                    }
                    // Whatever the outcome, the spinner is hidden, the icon comes back and the
                    // pending action is cleared.
                    fadeGone(false, mFavoriteLayout.findViewById(R.id.progress_bar_favorite));
                    fadeGone(true, mFavoriteLayout.findViewById(R.id.iv_favorite));
                    mFavoriteAction = -1;
                    break;
                case ID_SERIES_INFO:
                    if (response instanceof CarSeriesInfoModel) {
                        // When the server already lists the series as a favorite, success is shown
                        // and the stored override is cleared; otherwise the add that waited for
                        // login is sent now.
                        if (((CarSeriesInfoModel) response).isFavorite()) {
                            int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
                            mSnackUtil.setBackgroundResId(resId);
                            mSnackUtil.show(R.string.text_add_favorite_success);
                            fadeGone(false, mFavoriteLayout.findViewById(R.id.progress_bar_favorite));
                            fadeGone(true, mFavoriteLayout.findViewById(R.id.iv_favorite));
                            favoriteLoaded(true);
                            CarSeriesActivity.Util.getInstance(getActivity(), CAR_SERIES_NAME).put(mSeriesId, -1);
                            mFavoriteAction = -1;
                        } else {
                            addOrRemoveFavorite(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Only the add-or-remove request reacts to an error.
            switch (getId()) {
                case ID_ADD_OR_REMOVE_FAVORITE:
                    fadeGone(false, mFavoriteLayout.findViewById(R.id.progress_bar_favorite));
                    fadeGone(true, mFavoriteLayout.findViewById(R.id.iv_favorite));
                    int resId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
                    mSnackUtil.setBackgroundResId(resId);
                    mSnackUtil.show(error);
                    mFavoriteAction = -1;
                    break;
                default:
                    break;
            }
        }
    }

    private class CallBack extends RequestCallBack<BaseModel> {

        /**
         * Ids for the network callback and for the LoaderManager; the compare ids serve only as
         * loader ids.
         */
        public static final int ID_CAR_SERIES_INFO = 1001;
        public static final int ID_ADD_COMPARE = 1002;
        public static final int ID_DELETE_COMPARE = 1003;
        public static final int ID_READ_COMPARE = 1004;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {

            switch (getId()) {
                case ID_CAR_SERIES_INFO:
                    fadeGone(false, mProgressBar);
                    fadeGone(true, mAmazingListView);
                    // Fresh server data clears the stored favorite override for this series.
                    CarSeriesActivity.Util.getInstance(getActivity(), CAR_SERIES_NAME).put(mSeriesId, -1);
                    fillAdapter((CarSeriesInfoModel) response);
                    if (mDataLoadedListener != null) {
                        mDataLoadedListener.onDataLoaded(((CarSeriesInfoModel) response).getImageUrl(), ((CarSeriesInfoModel) response).getWebLink(), ((CarSeriesInfoModel) response).getPrice());
                    }
                    break;
                case ID_ADD_COMPARE:
                    break;
                default:

                    break;
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {

            // Any failure shows the error and swaps the progress bar for the retry layout, which
            // refresh and onSelected look for.
            mSnackUtil.show(error);
            fadeGone(false, mProgressBar);
            fadeGone(true, mLayoutClickToRefresh);
        }
    }

    /**
     * Receives the header data of each loaded series, from both the cache and the network.
     */
    public interface DataLoadedListener {
        void onDataLoaded(String imageUrl, String webLink, String price);
    }

    /**
     * Receives the club id of the loaded series, at most once per delivery in fillAdapter or on
     * registration.
     */
    public interface ClubReadyListener {
        void onClubReady(int id);
    }

    /**
     * Called when the adapter reports a click on its image.
     */
    public interface ImageClickListener {
        void onImageClick();
    }
}
