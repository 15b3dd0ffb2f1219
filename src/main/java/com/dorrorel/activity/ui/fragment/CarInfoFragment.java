/*
 * Shows one car's header details and its dealer list, with favorite, compare and share actions.
 * Loading has two stages. loadCache reads the header model through a disk-cache loader, and load
 * sends the network request on a miss; only once the header is in and no city refresh is pending
 * does it load the dealer set the same way. Location events, dispatched by onEventMainThread,
 * settle the city the dealer request uses. Through mNeedData and mNeedNotify they also choose
 * between a reload and a local re-sort. fillAdapter sorts and filters the held dealer set by type
 * without a request.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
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
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.event.LocateEvent;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.loader.CarCompareLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.CarInfoModel;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.model.CarSaleAgencySetModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.FavoriteCarInfoSetModel;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.analyst.SimpleAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.CarParameterActivity;
import com.dorrorel.activity.ui.CarSeriesActivity;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.LoginActivity;
import com.dorrorel.activity.ui.LowestPriceActivity;
import com.dorrorel.activity.ui.SaleAgencyDetailActivity;
import com.dorrorel.activity.ui.adapter.CarSaleAgencyAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.SystemUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.Cache;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.location.MyLocationProvider;
import com.dorrorel.activity.utils.pathanimation.BezierPath;
import com.dorrorel.activity.utils.pathanimation.PathEvaluator;
import com.dorrorel.activity.utils.pathanimation.PathPoint;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.utils.request.SpecialOfferInStorageBuilder;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.weibo.WeiboResponseActivity;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;

/**
 * Acts as its own loader callback for the header and dealer cache loads, and as the area-picker
 * listener, drawer-selection listener, dealer-row listener and back handler. Compare loads use the
 * separate CompareCallBack, so their loader ids never reach onLoadFinished here.
 */
public class CarInfoFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<BaseModel>,
        AreaPickerFragment.OnAreaSelectListener,
        CarSeriesDrawerFragment.OnSelectedListener,
        CarSaleAgencyAdapter.OnClickListener, BackPressedListener,
        ShareFragment.ShareInterface {

    /**
     * These values also serve as the ids of the sort options built in Header.selectSort. Those ids
     * come back unchanged through onDataSelected into mSortType.
     */
    private static final int SORT_DEFAULT = 1;
    private static final int SORT_PRICE = 2;
    private static final int SORT_DISTANCE = 3;

    /**
     * Argument keys. onCreate reads the car id, series id, series name and stop-sale flag, which
     * default to 0, null or false when absent.
     */
    public static final String ARG_ID = "_car_id";
    public static final String ARG_SERIES_ID = "_series_id";
    public static final String ARG_SERIES_NAME = "_series_name";
    public static final String ARG_CAR_NAME = "_car_name";
    public static final String ARG_STOP_SALE = "_stop_sale";
    /**
     * Passed as _flag to the drawer fragments. onDataSelected compares them case-insensitively to
     * tell an agency-type pick from a sort pick.
     */
    public static final String FLAG_AGENCY_TYPE = "agency_type";
    public static final String FLAG_SORT_TYPE = "sort_type";
    /**
     * Namespace under which CarSeriesActivity.Util stores each car's favorite state: 1 for
     * favored, 0 for not, and -1 to defer to the server value.
     */
    public static final String CAR_INFO_NAME = CarInfoFragment.class.getName();

    public static final String TAG = "CarInfoFragment";

    /**
     * Last dealer set received. It is null until one loads and becomes null again after a cache
     * miss. fillAdapter re-sorts and re-filters it locally.
     */
    private CarSaleAgencySetModel mData;
    /**
     * Set to the same model as mCarInfoModel once fillHeader runs. CallBackFavorite writes the new
     * collected flag into it.
     */
    private CarInfoModel data;
    private CarSaleAgencyAdapter mAdapter;
    /**
     * mHeaderInitialized means the header has loaded at least once. mInitialized means dealers
     * came from the cache, which stops onStart from reloading. mCityChangeRefreshHeader makes the
     * next loadCache reload the header first. mNeedData asks a location result to reload, and
     * mNeedNotify asks it to re-sort for distance. mLocationFailed marks a failed locate not yet
     * cleared by a response. mHeaderLoading marks a header load in progress.
     */
    private boolean mHeaderInitialized, mInitialized, mCityChangeRefreshHeader,
            mNeedNotify, mNeedData, mLocationFailed, mHeaderLoading;
    /**
     * mAgencyType holds an ARGS.TYPE_ value and starts at the 4S type. mSortType holds a SORT_
     * value.
     */
    private int mCarId, mSeriesId, mAgencyType = ARGS.TYPE_4S,
            mSortType = SORT_DEFAULT;
    /**
     * City the requests are keyed to. onCreate seeds it from saved preferences, and it stays null
     * when no city has ever been saved.
     */
    private CityModel mLastCityModel;
    private CarInfoModel mCarInfoModel;
    private AreaPickerFragment mAreaPicker;
    private Fragment mFragmentRight;
    private SnackUtil mSnackUtil;
    private DiskCache mDiskCache;
    private boolean isCollected;
    private AlertDialog mAlertDialog;
    private String mSeriesName;
    private ShareFragment mShareFragment;
    private String mCarInfoName, mTargetUrl, mImgShare, mPrice;
    private boolean mStopSale;
    /**
     * One callbacks instance shared by the read, add and delete compare loaders.
     */
    private CompareCallBack mCompareCallBack = new CompareCallBack();
    /**
     * Compare list as last delivered by CarCompareLoader. Its size enforces the 20-car cap in
     * addToCompare.
     */
    private ArrayList<CarModel> mCompareData;
    private Header mHeader;
    /**
     * Animation that flies the badge to the compare button. onDestroyView cancels it if it is
     * still running.
     */
    private ObjectAnimator mBezierAnim;
    /**
     * Last touch point on layout_touch, used as the start of that animation.
     */
    private float mStartX, mStartY;
    private AnimatorProxy mAnimatorProxy;
    /**
     * mDelayAction is -1 when nothing is waiting. DELAY_ACTION_FAVORITE marks a favorite tap that
     * sent the user to log in, and onResume replays it.
     */
    public static final int DELAY_ACTION_FAVORITE = 1;
    private int mDelayAction = -1;
    /**
     * These fields are filled by CarInfoFragment$$ViewInjector and are null after its reset.
     */
    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.text_compare_number)
    TextView mTextCompareNumber;
    @InjectView(R.id.text_add_to_compare)
    TextView mTextAddToCompare;
    @InjectView(R.id.image_number_rise)
    ImageView mImageNumberRise;
    @InjectView(R.id.view_go_compare)
    View mViewToCompare;
    @InjectView(R.id.view_go_compare_left)
    View mViewGoCompareLeft;
    @InjectView(R.id.text_more)
    TextView mTextMore;

    public CarInfoFragment() {
    }

    /**
     * Arguments are read without a null check in onCreate, so callers must pass a non-null bundle.
     */
    public static CarInfoFragment newInstance(Bundle args) {
        CarInfoFragment fragment = new CarInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCarId = getArguments().getInt(ARG_ID);
        mSeriesId = getArguments().getInt(ARG_SERIES_ID);
        mSeriesName = getArguments().getString(ARG_SERIES_NAME);
        mStopSale = getArguments().getBoolean(ARG_STOP_SALE, false);
        // The saved city becomes the starting city. mDiskCache is shared by every request and
        // cache loader built later.
        mLastCityModel = MyLocationProvider.getInstance().getLocationFromPreferences();
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity(), Cache.CAR);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initLoader reuses an existing compare loader across restarts, and forceLoad rereads the
        // list on every start. A change made on the compare screen therefore shows on return.
        Loader<ArrayList<CarModel>> loader = getLoaderManager().
                initLoader(CallBack.ID_READ_COMPARE, null, mCompareCallBack);
        Bundle data = new Bundle();
        // action 3: read the compare list
        data.putInt("action", 3);
        ((CarCompareLoader) loader).setData(data);
        loader.forceLoad();
        // Reloads only while dealers have never come from the cache. After that, onResume's city
        // check handles reloads.
        if (!mInitialized)
            loadCache();
        // The provider is registered here but not started; it is first started when the header
        // loads.
        MyLocationProvider.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers with the event bus that calls the onEventMainThread handlers. onDestroyView
        // unregisters.
        BusProvider.getInstance().register(this);
        return setContentView(R.layout.fragment_car_info, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this,
                getActivity(), mLayoutSnack, R.layout.layout_snack);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mImageNumberRise.setVisibility(View.GONE);
        // Add-to-compare stays unclickable until fillHeader runs. That guarantees mCarInfoModel is
        // set before addToCompare reads its name.
        mTextAddToCompare.setClickable(false);
        // Inflated with the list as parent but not attached, so the header gets list layout params
        // and is then added as row 0.
        View headerView = LayoutInflater.from(getActivity()).inflate
                (R.layout.layout_header_car_info, mListView, false);
        // Header binds its views in its constructor. mHeader must exist before any location event
        // or load result arrives, because most handlers write to its views.
        mHeader = new Header(headerView);
        mListView.addHeaderView(headerView);
        mHeader.mFavProgressBar.setVisibility(View.GONE);
        setupDrawer();
        setupMore();
        // Shows the saved city at once, before any location result.
        if (mLastCityModel != null)
            mHeader.mTextCity.setText(mLastCityModel.getCityName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the saved city differs from the one this fragment uses, the fragment adopts it and
        // reloads the header and then the dealers.
        if (checkCityChanged()) {
            invalidateCity(MyLocationProvider.getInstance().getLocationFromPreferences());
            mCityChangeRefreshHeader = true;
            loadCache();
        }
        // Replays a favorite tap that was interrupted by the login screen; resumeAction(false)
        // sends an add.
        if (mDelayAction == DELAY_ACTION_FAVORITE) {
            resumeAction(false);
        }
    }

    /**
     * Sends the request only if the login succeeded. The pending action is cleared either way, so
     * it runs at most once.
     */
    private void resumeAction(boolean isAdd) {
        LoginUtil util = LoginUtil.getInstance(getActivity());
        if (util.checkLogin()) {
            fadeGone(true, mHeader.mFavProgressBar);
            fadeGone(false, mHeader.mIvFavorite);
            addOrRemoveFavorite(isAdd);
        }
        mDelayAction = -1;
    }

    @Override
    public void onStop() {
        super.onStop();
        MyLocationProvider.getInstance().unregister(this);
    }

    /**
     * Stops work that would touch views after they are gone: the flight animation, pending
     * requests, location updates, and the header and dealer loaders. The compare loaders are left
     * to the LoaderManager.
     */
    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        if (mBezierAnim != null) {
            if (mBezierAnim.isStarted())
                mBezierAnim.cancel();
        }
        cancelAllRequests(this);
        MyLocationProvider.getInstance().unregister(this).stop();
        getLoaderManager().destroyLoader(CallBack.ID_AGENCY);
        getLoaderManager().destroyLoader(CallBack.ID_HEADER);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // The right-drawer fragment, then the share panel, get the first chance to consume back.
        // Only after that is an open end drawer closed. Returning false lets the activity handle
        // the press.
        if (mFragmentRight instanceof BackPressedListener
                && ((BackPressedListener) mFragmentRight).onBackPressed())
            return true;
        else if (mShareFragment != null && mShareFragment.onBackPressed())
            return true;
        else if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share panel before the base handling.
        if (mShareFragment != null)
            mShareFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupDrawer() {
        // The drawer stays locked closed except while openDrawer or a Header selection has
        // unlocked it, so it cannot be swiped open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setScrimColor(UiUtils.getColor(R.color.color_dim_transparent));
        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        // Makes the right drawer span the full screen width.
        params.width = UiUtils.getScreenWidth(getActivity());
        mDrawerRight.setLayoutParams(params);
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Relocks the drawer on close. If locating had failed and no city is known, it
                // retries with a city the provider has found since. mNeedData is raised only
                // around the call so that onLocationSuccess takes its reload branch.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                if (mLocationFailed && mLastCityModel == null) {
                    CityModel cityModel = MyLocationProvider.getInstance().getLocatedCity();
                    if (cityModel != null) {
                        mLocationFailed = false;
                        mNeedData = true;
                        onLocationSuccess(cityModel);
                        mNeedData = false;
                    }
                }
            }
        });
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        // getItemAtPosition counts the header row, so position 0 yields no dealer and the type
        // check ignores it.
        Object data = mListView.getItemAtPosition(position);
        if (data instanceof CarSaleAgencySetModel.CarSaleAgencyModel) {
            CarSaleAgencySetModel.CarSaleAgencyModel model = (CarSaleAgencySetModel.CarSaleAgencyModel) data;
            // Reads mCarInfoModel's name. Dealer rows appear only after the header has loaded,
            // because dealers load after it.
            SaleAgencyDetailActivity.open(this, mSeriesId, mCarId, mSeriesName,
                    mCarInfoModel.getName(), String.valueOf(model.getCityId()),
                    String.valueOf(model.getProvinceId()), model.getAgencyFullName(),
                    model.getAddress(), model.getTelephone(), model.getType(),
                    model.getAgencyId(), model.getLongitude(), model.getLatitude(),
                    model.isExt(), model.isValid());
        }
    }

    @Override
    public void callPhone() {
        MobclickAgent.onEvent(getActivity(), "chexing-jingxiaoshangbodadianhua");
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void refresh() {
        // Swaps the retry view for progress and restarts the cache-first load from whichever stage
        // is still needed.
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh);
        loadCache();
    }

    @OnClick(R.id.text_add_to_compare)
    public void addToCompare(View addButton) {
        MobclickAgent.onEvent(getActivity(), "chexingtianjiaduibi");
        CarModel data = new CarModel();
        data.setTime(System.currentTimeMillis());
        data.setCarId(mCarId);
        data.setCarName(mCarInfoModel.getName());
        data.setSubSeriesId(mSeriesId);
        data.setSubSeriesName("");

        final int id;
        final int action;
        // Selected means delete. Action 2 goes with the delete loader id, and action 1 with the
        // add id.
        if (addButton.isSelected()) {
            id = CallBack.ID_DELETE_COMPARE;
            action = 2;
        } else {
            // The list is capped at 20. With 20 stored, an add only shows the full message and
            // sends nothing. A null list, before the first read finishes, passes the check.
            if (mCompareData != null && mCompareData.size() >= 20) {
                mSnackUtil.show(getString(R.string.text_compare_number_full));
                return;
            }
            id = CallBack.ID_ADD_COMPARE;
            action = 1;
        }

        // A started loader is restarted, so the new bundle goes to a fresh loader. Otherwise
        // initLoader creates or reuses one.
        Loader<ArrayList<CarModel>> loader = getLoaderManager().getLoader(id);
        if (loader != null && loader.isStarted())
            loader = getLoaderManager().restartLoader(id, null, mCompareCallBack);
        else
            loader = getLoaderManager().initLoader(id, null, mCompareCallBack);

        Bundle dataBundle = new Bundle();
        dataBundle.putInt("action", action);
        dataBundle.putParcelable("data", data);
        ((CarCompareLoader) loader).setData(dataBundle);
        loader.forceLoad();
        // Stays disabled until the loader reports back. invalidateCompareNumber then re-enables it
        // only when this car is absent from the list.
        mTextAddToCompare.setEnabled(false);
    }

    @OnClick(R.id.view_go_compare)
    public void goCompare() {
        MobclickAgent.onEvent(getActivity(), "chexingyequduibi");
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", CarCompareIndexFragment.class.getName());
        startActivity(intent, 1);
    }

    private void setupMore() {
        FragmentManager fm = getFragmentManager();
        // Adds the share panel hidden, and more toggles it. Because it is created here,
        // mShareFragment is non-null once the view exists.
        mShareFragment = ShareFragment.newInstance(null);
        fm.beginTransaction().replace(R.id.fragment_container_more, mShareFragment,
                "ShareFragment").hide(mShareFragment).commit();
    }

    @OnClick(R.id.text_more)
    public void more() {
        umengClick("gengduo");
        // The share fields come from shareSetting and are null until the header loads.
        if (mShareFragment != null && mShareFragment.isHidden()) {
            Bundle bundle = new Bundle();
            bundle.putInt("share_type", 13);
            bundle.putString("share_title", mCarInfoName);
            bundle.putString("share_target_url", mTargetUrl);
            bundle.putString("share_img_url", mImgShare);
            bundle.putString("share_price", mPrice);
            mShareFragment.setData(this, bundle);
            mShareFragment.showFragment();
        } else if (mShareFragment != null) {
            mShareFragment.hideFragment();
        }
    }

    @Override
    public void openCalculator(CarSaleAgencySetModel.CarSaleAgencyModel item) {
        MobclickAgent.onEvent(getActivity(), "chexing-jingxiaoshanggouchejisuanqi");
        Float price = item.getPriceFloat();
        // A dealer price of 0 falls back to the car's guide price, so "12.58万 " becomes 12.58. If
        // parsing fails, the calculator opens with 0.
        if (price == 0) {
            // fall back to the guide price of the car
            try {
                String priceText = mCarInfoModel.getPrice().replaceAll("万", "").trim();
                price = Float.parseFloat(priceText);
            } catch (Exception e) {
            }
        }
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("class_name",
                CalculatorFragment.class.getName());
        bundle.putFloat("_price", price);
        bundle.putString("_name", mCarInfoModel.getName());
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    @Override
    public void askPrice(CarSaleAgencySetModel.CarSaleAgencyModel item) {
        MobclickAgent.onEvent(getActivity(), "chexing-jingxiaoshangwenzuidijia");
        Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 0);
        bundle.putString("car_id", String.valueOf(mCarId));
        bundle.putString("sale_id", String.valueOf(item.getAgencyId()));
        bundle.putString("name", mCarInfoModel.getName());
        bundle.putString("series_name", mSeriesName);
        bundle.putString("series_id", String.valueOf(mSeriesId));
        bundle.putString("city_id", String.valueOf(item.getCityId()));
        bundle.putString("provice_id", String.valueOf(item.getProvinceId()));
        bundle.putString("submit_umeng", "chexing-jingxiaoshangwenzuidijiatijiao");
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * Fills the header from a car model. The cache path and the network path both call it after
     * setting mCarInfoModel.
     */
    private void fillHeader(CarInfoModel data) {
        this.data = data;
        mTextAddToCompare.setClickable(true);
        // Keeps the lowest-price button disabled for stop-sale cars.
        mHeader.mBtnAskLowestPrice.setEnabled(!mStopSale);
        mHeader.mTextCarName.setText(data.getName());
        if (data.getImageNumber() > 0) {
            mHeader.mTextImageNumber.setVisibility(View.VISIBLE);
            mHeader.mTextImageNumber.setText(getString(R.string.
                    text_picture_number_car_series_mask, data.getImageNumber()));
        } else
            mHeader.mTextImageNumber.setVisibility(View.GONE);

        final String imageUrl = data.getImageUrl();
        final int resId = UiUtils.getThemedResourceId(getActivity(),
                R.attr.ic_place_holder_car, R.drawable.ic_place_holder_car_white);
        if (TextUtils.isEmpty(imageUrl))
            mHeader.mImageCarInfo.setImageResource(resId);
        else
            Picasso.with(getActivity()).load(imageUrl).placeholder(resId).error(resId).fit().centerCrop().into(mHeader.mImageCarInfo);

        // Strips the unit, the suffix and spaces before parsing, so "9.98万起" gives 9.98. Empty or
        // unparseable text leaves 0, and 0 shows the no-price text instead of the raw value.
        String priceText = data.getPrice().replaceAll("万", "").replaceAll("起", "").replaceAll(" ", "");
        float guidePrice = 0;
        try {
            guidePrice = Float.parseFloat(priceText);
        } catch (Exception e) {
        }

        // -1: no locally cached favorite state, use the server's
        final int favoriteState = CarSeriesActivity.Util.
                getInstance(getActivity(), CAR_INFO_NAME).get(mCarId);
        // A network response stores -1 first, so fresh server data wins. A cached header is
        // overridden by the state last stored locally.
        if (favoriteState == -1) {
            isCollected = data.getIsCollected() == 1;
            favoriteLoaded(isCollected);
        } else {
            isCollected = favoriteState == 1;
            favoriteLoaded(isCollected);
        }
        mHeader.mFavProgressBar.setVisibility(View.GONE);

        SpannableString price;
        if (guidePrice == 0)
            price = UiUtils.addStrikeThroughToText(getString(R.string.text_guide_price_mask_with_bracket,
                    getString(R.string.text_there_is_no_price)));
        else
            price = UiUtils.addStrikeThroughToText(getString(R.string.text_guide_price_mask_with_bracket,
                    data.getPrice()));
        mHeader.mTextGuidePrice.setText(price);
        mHeader.mTextLowestPrice.setText(getString(R.string.text_local_lowest_price_mask,
                data.getLowestPrice()));

        // After a failed locate, refreshes the dealer area from whatever mData holds.
        if (mLocationFailed)
            fillAdapter(mData);
    }

    /**
     * Updates the icon and stores the state as 1 or 0 under this car id, so later cache loads show
     * the same state.
     */
    public void favoriteLoaded(boolean isCollect) {
        int state;
        if (isCollect) {
            state = 1;
            mHeader.mIvFavorite.setImageDrawable(UiUtils.getThemedDrawable(getActivity(),
                    R.attr.ic_collection_collected_yellow));
        } else {
            state = 0;
            mHeader.mIvFavorite.setImageDrawable(UiUtils.getThemedDrawable(getActivity(),
                    R.attr.ic_collection_no_collected));
        }
        CarSeriesActivity.Util.getInstance(getActivity(), CAR_INFO_NAME).put(mCarId, state);
    }

    /**
     * Builds the visible rows: it orders them by the chosen sort, then keeps only dealers of
     * mAgencyType. Distance sort uses the located city's coordinates, or 0,0 when there is no city
     * or they fail to parse. Null data gives an empty list.
     */
    private void fillAdapter(CarSaleAgencySetModel data) {
        fadeGone(true, mListView);
        CityModel cityModel = MyLocationProvider.getInstance().getLocatedCity();
        double cityLng = 0, cityLat = 0;
        if (cityModel != null) {
            try {
                cityLng = cityModel.getLongitudeDouble();
                cityLat = cityModel.getLatitudeDouble();
            } catch (Exception e) {
            }
        }
        ArrayList<CarSaleAgencySetModel.CarSaleAgencyModel> models =
                data == null ? null :
                        mSortType == SORT_DEFAULT ?
                                data.getSaleAgencyModels() :
                                mSortType == SORT_PRICE ?
                                        data.getSaleAgencyModelsByPrice() :
                                        data.getSaleAgencyModelsByDistance(cityLng, cityLat);

        int length;
        if (models == null)
            length = 0;
        else
            length = models.size();

        ArrayList<CarSaleAgencySetModel.CarSaleAgencyModel> filterModels =
                new ArrayList<>();
        CarSaleAgencySetModel.CarSaleAgencyModel model;
        if (models != null) {
            for (int i = 0; i < length; i++) {
                model = models.get(i);
                // Example: with the 4S type selected, a sorted list of types 1, 2, 1 keeps the
                // first and third entries, still in sorted order.
                if (model.getType() == mAgencyType)
                    filterModels.add(model);
            }
        }

        // The adapter is created once, with its listener and stop-sale flag. Later calls change
        // only the sort mode and the rows.
        if (mAdapter == null) {
            mAdapter = new CarSaleAgencyAdapter(filterModels);
            mAdapter.setOnClickListener(this);
            mAdapter.setSortByDistance(mSortType == SORT_DISTANCE);
            mAdapter.setStopSale(mStopSale);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setSortByDistance(mSortType == SORT_DISTANCE);
            mAdapter.update(filterModels);
        }
        dataHint();
    }

    /**
     * Chooses the hint from mData, not from the argument. No data shows the no-dealer text, and an
     * empty filtered list shows the type-specific text. A non-empty list hides the hint, and also
     * shows the province notice when mData.isAll() is true.
     */
    private void dataHint() {
        if (mData == null) {
            mHeader.mTextHint.setText(R.string.text_there_is_no_sale_agency);
            fadeGone(true, mHeader.mTextHint);
        } else if (!mData.isAll()) {
            if (mAdapter == null || mAdapter.getCount() == 0) {
                agencyHint();
                fadeGone(true, mHeader.mTextHint);
            } else
                fadeGone(false, mHeader.mTextHint);
        } else {
            if (mAdapter == null || mAdapter.getCount() == 0) {
                agencyHint();
                fadeGone(true, mHeader.mTextHint);
            } else {
                fadeGone(false, mHeader.mTextHint);
                mSnackUtil.show(R.string.text_show_agency_in_province);
            }
        }
    }

    private void agencyHint() {
        if (mAgencyType == ARGS.TYPE_4S)
            mHeader.mTextHint.setText(R.string.text_there_is_no_4s_sale_agency);
        else
            mHeader.mTextHint.setText(R.string.text_there_is_no_compre_sale_agency);
    }

    private void openDrawer(Fragment fragment) {
        // Uses the picker's tag, so selectCity finds the same fragment next time.
        showOrAddFragment(fragment, "AreaPickerFragment");
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    /**
     * mFragmentRight tracks the fragment shown in the right drawer. On first use it adds the
     * fragment. A different fragment hides the current one, then adds or shows the new one. The
     * same fragment commits an empty transaction.
     */
    public void showOrAddFragment(Fragment fragment, String tag) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mFragmentRight == null) {
            transaction.add(R.id.fragment_container_right, fragment, tag);
            mFragmentRight = fragment;
        } else if (mFragmentRight != fragment) {
            transaction.hide(mFragmentRight);
            if (!fragment.isAdded())
                transaction.add(R.id.fragment_container_right, fragment, tag);
            else
                transaction.show(fragment);
            mFragmentRight = fragment;
        }
        transaction.commit();
    }

    /**
     * Cache-first load of the next stage needed, after canceling pending requests. The cache key
     * is built from the same request the network fallback sends, so the loader reads the entry
     * that request writes. The header loader is always restarted. A started dealer loader is
     * destroyed so that initLoader builds a new one with the new key.
     */
    private void loadCache() {
        cancelAllRequests(this);
        LoaderManager manager = getLoaderManager();
        Bundle bundle = new Bundle();
        String key;
        if (!mHeaderInitialized || mCityChangeRefreshHeader) {
            mTextMore.setEnabled(false);
            mHeaderLoading = true;
            key = buildRequest(CallBack.ID_HEADER).buildCacheKey();
            bundle.putString("key", key);
            Loader<BaseModel> loader = manager.restartLoader(CallBack.ID_HEADER, bundle, this);
            loader.forceLoad();
        } else {
            key = buildRequest(CallBack.ID_AGENCY).buildCacheKey();
            bundle.putString("key", key);
            Loader<Object> loader = manager.getLoader(CallBack.ID_AGENCY);
            if (loader != null && loader.isStarted())
                manager.destroyLoader(CallBack.ID_AGENCY);
            Loader<BaseModel> agencyLoader = manager.initLoader(CallBack.ID_AGENCY, bundle,
                    this);
            agencyLoader.forceLoad();
        }
    }

    /**
     * Network fallback used when a cache loader returns null. It picks the stage the same way
     * loadCache does.
     */
    private void load() {
        if (!mHeaderInitialized || mCityChangeRefreshHeader) {
            mTextMore.setEnabled(false);
            executeRequest(buildRequest(CallBack.ID_HEADER), this);
        } else {
            executeRequest(buildRequest(CallBack.ID_AGENCY), this);
        }
    }

    /**
     * The header request is signed and carries the car id, user id and city id, with the city
     * blank when unknown. The dealer request sends the car id, type 0, and the city id when known.
     * Both store results in the disk cache without delivering a cached copy; the loaders read that
     * copy instead.
     */
    private BaseRequest buildRequest(int id) {
        SimpleRequest request;
        if (id == CallBack.ID_HEADER) {
            LoginUtil util = LoginUtil.getInstance(getActivity());
            String uid = util.getUid();
            String cityId;
            if (mLastCityModel != null)
                cityId = String.valueOf(mLastCityModel.getCityId());
            else
                cityId = "";
            String url = String.format("http://mi.autoinfo.example/interface/app/getCarInfoSign.php?carId=%1$s&uid=%2$s&cityId=%3$s",
                    String.valueOf(mCarId), uid, cityId);
            request = new SimpleRequest<>(url,
                    new CallBack(CallBack.ID_HEADER), CarInfoModel.class);
            request.setShouldSign(true);
        } else {
            request = new SimpleRequest<>("http://mi.autoinfo.example/interface/app/getDealersByCarId.php",
                    new CallBack(CallBack.ID_AGENCY), CarSaleAgencySetModel.class);
            request.withParam(ARGS.ARG_CAR_ID, String.valueOf(mCarId))
                    .withParam(ARGS.ARG_TYPE, String.valueOf(0));
            if (mLastCityModel != null)
                request.withParam(ARGS.ARG_CITY_ID,
                        String.valueOf(mLastCityModel.getCityId()));
        }
        request.setDiskCache(mDiskCache);
        request.setShouldCache(true);
        request.setShouldDeliverCache(false);
        return request;
    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle args) {
        CacheLoader loader;
        if (id == CallBack.ID_HEADER)
            loader = new CacheLoader(getActivity(), CarInfoModel.class);
        else
            loader = new CacheLoader(getActivity(), CarSaleAgencySetModel.class);
        loader.setDiskCache(mDiskCache);
        loader.setKey(args.getString("key"));
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> loader, BaseModel data) {
        // A null result is a cache miss and sends the network request for that stage.
        if (loader.getId() == CallBack.ID_HEADER) {
            if (data != null) {
                mHeaderLoading = false;
                mCarInfoModel = (CarInfoModel) data;
                shareSetting(mCarInfoModel);
                if (mSeriesId == 0)
                    mSeriesId = mCarInfoModel.getParentSeriesId();
                fillHeader((CarInfoModel) data);
                mNeedData = true;
                // The first header load starts location, and the location result then drives the
                // dealer load.
                if (!mHeaderInitialized) {
                    mHeaderInitialized = true;
                    MyLocationProvider.getInstance().register(this).start();
                }
                // When the header was reloaded for a new city, this goes straight on to the
                // dealers.
                if (mCityChangeRefreshHeader) {
                    mCityChangeRefreshHeader = false;
                    loadCache();
                }
            } else
                load();
        } else if (loader.getId() == CallBack.ID_AGENCY) {
            if (data != null) {
                mData = (CarSaleAgencySetModel) data;
                fadeGone(false, mProgressBar);
                fadeGone(true, mListView);
                mTextMore.setEnabled(true);
                fillAdapter((CarSaleAgencySetModel) data);
                mInitialized = true;
                inStorage();
            } else {
                // A miss clears stale rows before asking the network.
                mData = null;
                if (mAdapter != null)
                    mAdapter.clear();
                load();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<BaseModel> loader) {

    }

    @Override
    public void showSuccess(String tip) {
        int drawableResId = UiUtils.getThemedResourceId(getActivity(),
                R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
        mSnackUtil.setBackgroundResId(drawableResId);
        mSnackUtil.show(tip);
    }

    @Override
    public void showFail(String tip) {
        int drawableResId = UiUtils.getThemedResourceId(getActivity(),
                R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSnackUtil.setBackgroundResId(drawableResId);
        mSnackUtil.show(tip);
    }


    /**
     * Network callback for the header and dealer requests, mirroring onLoadFinished. The id
     * selects the stage.
     */
    private class CallBack extends RequestCallBack<BaseModel> {

        /**
         * The header and dealer ids are shared with the cache loaders. The compare ids are used
         * only with CarCompareLoader through CompareCallBack.
         */
        public static final int
                ID_HEADER = 1,
                ID_AGENCY = 2,
                ID_ADD_COMPARE = 1002,
                ID_DELETE_COMPARE = 1003,
                ID_READ_COMPARE = 1004;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(BaseModel response) {
            if (id == ID_HEADER) {
                mHeaderLoading = false;
                mCarInfoModel = (CarInfoModel) response;
                shareSetting(mCarInfoModel);
                if (mCarInfoModel != null && mSeriesId == 0)
                    mSeriesId = mCarInfoModel.getParentSeriesId();
                // Discards the locally stored favorite state, so fillHeader takes the server's
                // flag.
                CarSeriesActivity.Util.getInstance(getActivity(), CAR_INFO_NAME).
                        put(mCarId, -1);
                fillHeader((CarInfoModel) response);
                mNeedData = true;
                if (!mHeaderInitialized) {
                    mHeaderInitialized = true;
                    MyLocationProvider.getInstance().register(CarInfoFragment.this).start();
                }
                if (mCityChangeRefreshHeader) {
                    mCityChangeRefreshHeader = false;
                    loadCache();
                }
            } else if (id == ID_AGENCY) {
                // Unlike the cache path, this does not set mInitialized, so onStart still reloads
                // from the cache on the next start.
                mData = (CarSaleAgencySetModel) response;
                fadeGone(false, mProgressBar);
                fadeGone(true, mListView);
                mTextMore.setEnabled(true);
                fillAdapter((CarSaleAgencySetModel) response);
                inStorage();
            }
            // Any successful response clears the failed-locate flag.
            mLocationFailed = false;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSnackUtil.show(error);
            fadeGone(false, mProgressBar);
            // With no list yet, the retry view replaces the list. With a list, a dealer error
            // empties it and, after a failed locate, shows the hint.
            if (mAdapter == null) {
                fadeGone(false, mListView);
                fadeGone(true, mLayoutClickToRefresh);
            } else if (id == ID_AGENCY) {
                mAdapter.clear();
                if (mLocationFailed)
                    fadeGone(true, mHeader.mTextHint);
            }
            mLocationFailed = false;
        }
    }

    /**
     * Request parameter names and dealer types. The TYPE_ values are also the option ids in
     * selectAgency.
     */
    private static class ARGS {
        static final String ARG_CAR_ID = "carId",
                ARG_TYPE = "type", ARG_CITY_ID = "cityId";

        static final int TYPE_4S = 1, TYPE_COMPRE = 2;
    }

    private class CompareCallBack implements LoaderManager.LoaderCallbacks<ArrayList<CarModel>> {

        @Override
        public Loader<ArrayList<CarModel>> onCreateLoader(int id, Bundle args) {
            return new CarCompareLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<ArrayList<CarModel>> loader, ArrayList<CarModel> data) {
            mCompareData = data;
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

    /**
     * Callback for the favorite POST. On status 1 the toggle is applied against the state before
     * the request: collected becomes removed and the reverse, updating the model, flag, icon and
     * stored state. Any other status shows the server message. In every outcome the icon replaces
     * the spinner.
     */
    private class CallBackFavorite extends RequestCallBack<FavoriteCarInfoSetModel> {

        @Override
        public void onResponse(FavoriteCarInfoSetModel response) {
            if (response.getData().getCollectStatus() == 1) {
                if (isCollected) {
                    CarInfoFragment.this.success(mSnackUtil, R.string.text_remove_favorite_success, 3000);
                    CarInfoFragment.this.data.setIsCollected(0);
                    CarInfoFragment.this.isCollected = false;
                } else {
                    CarInfoFragment.this.success(mSnackUtil, R.string.text_add_favorite_success, 3000);
                    CarInfoFragment.this.data.setIsCollected(1);
                    CarInfoFragment.this.isCollected = true;
                }
                favoriteLoaded(isCollected);
            } else {
                CarInfoFragment.this.error(mSnackUtil, response.getData().getMsg());
            }
            fadeGone(false, mHeader.mFavProgressBar);
            fadeGone(true, mHeader.mIvFavorite);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            fadeGone(false, mHeader.mFavProgressBar);
            fadeGone(true, mHeader.mIvFavorite);
            final int drawableResId = UiUtils.getThemedResourceId(getActivity(),
                    R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
            mSnackUtil.setBackgroundResId(drawableResId);
            mSnackUtil.show(error);
        }
    }

    /**
     * Holds the header views, bound by CarInfoFragment$Header$$ViewInjector, and the header's
     * click handlers. As an inner class it reads and writes the fragment's state directly.
     */
    class Header {
        @InjectView(R.id.text_car_name)
        TextView mTextCarName;
        @InjectView(R.id.image_car_info)
        ImageView mImageCarInfo;
        @InjectView(R.id.text_guide_price)
        TextView mTextGuidePrice;
        @InjectView(R.id.text_lowest_price)
        TextView mTextLowestPrice;
        @InjectView(R.id.text_city)
        TextView mTextCity;
        @InjectView(R.id.text_select_type)
        TextView mTextSelectType;
        @InjectView(R.id.text_sort)
        TextView mTextSort;
        @InjectView(R.id.text_hint)
        TextView mTextHint;
        @InjectView(R.id.text_picture_number)
        TextView mTextImageNumber;
        @InjectView(R.id.btn_ask_lowest_price)
        Button mBtnAskLowestPrice;
        @InjectView(R.id.progress_bar_favorite)
        ProgressBar mFavProgressBar;
        @InjectView(R.id.iv_favorite)
        ImageView mIvFavorite;

        Header(View view) {
            ButterKnife.inject(this, view);
            mTextHint.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = mImageCarInfo.getLayoutParams();
            if (params == null)
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            // full screen width with a 4:3 aspect ratio
            int width = UiUtils.getScreenWidth(getActivity());
            // Example: a width of 1080 gives a height of 810.
            int height = (int) ((width / 4f) * 3);
            params.width = width;
            params.height = height;
            mImageCarInfo.setLayoutParams(params);
        }

        @OnClick(R.id.view_select_city)
        public void selectCity() {
            // Changing the city is refused while sorting by distance.
            if (mSortType == SORT_DISTANCE) {
                mSnackUtil.show(R.string.text_change_city_is_not_allowed_when_sort_by_distance);
            } else {
                // Reuses the picker found by tag, or else creates one bound to the drawer.
                Fragment f = getFragmentManager().findFragmentByTag("AreaPickerFragment");
                if (f == null) {
                    f = AreaPickerFragment.newInstance(null);
                    ((AreaPickerFragment) f).setFrameDrawer(mDrawerLayout);
                    mAreaPicker = (AreaPickerFragment) f;
                } else {
                    ((AreaPickerFragment) f).opened();
                }
                ((AreaPickerFragment) f).setAreaSelectListener(CarInfoFragment.this);
                openDrawer(f);
                // Stops location while the user picks; onAreaSelected restarts it.
                MyLocationProvider.getInstance().unregister(CarInfoFragment.this).stop();
                // When no city has been located, the picker runs its own locating.
                if (MyLocationProvider.getInstance().getLocatedCity() == null)
                    ((AreaPickerFragment) f).start();
            }
        }

        @OnClick(R.id.view_select_type)
        public void selectAgency() {
            ArrayList<CarSeriesDrawerFragment.LocalModel> datas = new ArrayList<>();
            // The option ids are the ARGS dealer types, and they come back to onDataSelected.
            datas.add(new CarSeriesDrawerFragment.LocalModel(ARGS.TYPE_4S,
                    getString(R.string.text_sale_agency_4S)));
            datas.add(new CarSeriesDrawerFragment.LocalModel(ARGS.TYPE_COMPRE,
                    getString(R.string.text_sale_agency_compre)));
            String tag = CarSeriesDrawerFragment.TAG + FLAG_AGENCY_TYPE;
            FragmentManager fm = getFragmentManager();
            Fragment f = fm.findFragmentByTag(tag);
            // A fragment found by tag is reused as it is, with the listener and drawer set when it
            // was created.
            if (f == null) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("_data_local", datas);
                bundle.putString("_flag", FLAG_AGENCY_TYPE);
                bundle.putBoolean("_full_screen", false);
                bundle.putString("_title",
                        getString(R.string.text_sale_agency_type));
                f = CarSeriesDrawerFragment.newInstance(bundle);
                ((CarSeriesDrawerFragment) f).setFrameDrawer(mDrawerLayout);
                ((CarSeriesDrawerFragment) f).setOnSelectedListener(CarInfoFragment.this);
            }
            showOrAddFragment(f, tag);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerLayout.openDrawer(GravityCompat.END);
        }

        @OnClick(R.id.view_sort)
        public void selectSort() {
            ArrayList<CarSeriesDrawerFragment.LocalModel> datas = new ArrayList<>();
            // The option ids are SORT_ values, listed as hot, distance, price.
            datas.add(new CarSeriesDrawerFragment.LocalModel(SORT_DEFAULT,
                    getString(R.string.text_sort_by_hot)));
            datas.add(new CarSeriesDrawerFragment.LocalModel(SORT_DISTANCE,
                    getString(R.string.text_sort_by_distance)));
            datas.add(new CarSeriesDrawerFragment.LocalModel(SORT_PRICE,
                    getString(R.string.text_sort_by_price)));
            String tag = CarSeriesDrawerFragment.TAG + FLAG_SORT_TYPE;
            FragmentManager fm = getFragmentManager();
            Fragment f = fm.findFragmentByTag(tag);
            if (f == null) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("_data_local", datas);
                bundle.putString("_flag", FLAG_SORT_TYPE);
                bundle.putBoolean("_full_screen", false);
                bundle.putString("_title",
                        getString(R.string.text_sort_type));
                f = CarSeriesDrawerFragment.newInstance(bundle);
                ((CarSeriesDrawerFragment) f).setFrameDrawer(mDrawerLayout);
                ((CarSeriesDrawerFragment) f).setOnSelectedListener(CarInfoFragment.this);
            }
            showOrAddFragment(f, tag);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerLayout.openDrawer(GravityCompat.END);
        }

        @OnClick(R.id.image_car_info)
        public void imageClick() {
            MobclickAgent.onEvent(getActivity(), "chexingdaotu");
            // Opens the gallery only when the loaded model reports at least one picture.
            if (mCarInfoModel != null && mCarInfoModel.getImageNumber() > 0) {
                Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                intent.putExtra("class_name", CarImageFragment.class.getName());
                Bundle bundle = new Bundle();
                bundle.putInt("_car_id", mCarId);
                bundle.putString("_car_name", mCarInfoModel.getName());
                bundle.putString("car_id", String.valueOf(mCarId));
                bundle.putString("car_name", mCarInfoModel.getName());
                bundle.putString("series_id", String.valueOf(mSeriesId));
                bundle.putString("series_name", mSeriesName);
                bundle.putString("sale_id", "");
                intent.putExtras(bundle);
                startActivity(intent, 1);
            }
        }

        @OnClick(R.id.btn_ask_lowest_price)
        public void askLowestPrice() {
            MobclickAgent.onEvent(getActivity(), "chexingwencuxiaojia");
            // Ignored until the header model has loaded.
            if (mCarInfoModel == null)
                return;
            Intent intent = new Intent(getActivity(), LowestPriceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("series_id", String.valueOf(mSeriesId));
            bundle.putString("name", mCarInfoModel.getName());
            bundle.putString("series_name", mSeriesName);
            bundle.putString("car_id", String.valueOf(mCarId));
            bundle.putInt("from_type", 0);
            bundle.putString("sale_id", "");
            bundle.putString("city_id", "");
            bundle.putString("submit_umeng", "chexingwencuxiaojiatijiao");
            bundle.putString("provice_id", "");
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }

        @OnClick(R.id.btn_params)
        public void openParams() {
            MobclickAgent.onEvent(getActivity(), "chexingcanshupeizhi");
            if (mCarInfoModel == null)
                return;
            Intent intent = new Intent(getActivity(), CarParameterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("car_id", mCarId);
            bundle.putString("car_name", mCarInfoModel.getName());
            bundle.putInt("from_type", 1);
            intent.putExtras(bundle);
            startActivity(intent, 1);
        }

        @OnClick(R.id.iv_favorite)
        public void collectionCar() {
            umengClick("chexing_wodeshoucang");
            // When the user is not logged in, checkLogin records the delayed action and opens
            // login, and onResume retries.
            if (!checkLogin()) {
                return;
            }

            boolean isAdd;
            fadeGone(true, mHeader.mFavProgressBar);
            fadeGone(false, mHeader.mIvFavorite);
            // isAdd carries the current collected state. In addOrRemoveFavorite, true sends "del"
            // and false sends "add".
            isAdd = isCollected;
            addOrRemoveFavorite(isAdd);
        }
    }

    @Override
    public void onAreaSelected(CityModel cityModel) {
        // Picking the city already in use does nothing; equals compares it with mLastCityModel.
        if (!cityModel.equals(mLastCityModel)) {
            invalidateCity(cityModel);
            fadeGone(true, mProgressBar);
            fadeGone(false, mHeader.mTextHint, mLayoutClickToRefresh);
            // mNeedData stays raised so the next location result reloads. A special city id caught
            // by extraDeal lowers it, because nothing can load.
            mNeedData = true;
            if (mAreaPicker != null)
                mAreaPicker.stop();
            MyLocationProvider.getInstance().register(this).start();
            if (extraDeal(cityModel))
                mNeedData = false;
        }
    }

    @Override
    public void onDataSelected(Object obj, String flag) {
        // Handles a pick from either drawer list. A pick equal to the current value is ignored.
        if (flag != null && flag.equalsIgnoreCase(FLAG_AGENCY_TYPE)) {
            if (obj instanceof CarSeriesDrawerFragment.LocalModel) {
                if (((CarSeriesDrawerFragment.LocalModel) obj).getId() != mAgencyType) {
                    mAgencyType = ((CarSeriesDrawerFragment.LocalModel) obj).getId();
                    mHeader.mTextSelectType.setText(((CarSeriesDrawerFragment.LocalModel) obj).getName());
                    // A type change filters the held data locally. Without data, it starts
                    // locating when no city is known, or reloads from the cache.
                    if (mData != null)
                        fillAdapter(mData);
                    else {
                        if (mLastCityModel == null)
                            MyLocationProvider.getInstance().register(this).start();
                        else
                            loadCache();
                    }
                }
            }
        } else if (flag != null && flag.equalsIgnoreCase(FLAG_SORT_TYPE)) {
            if (obj instanceof CarSeriesDrawerFragment.LocalModel) {
                if (((CarSeriesDrawerFragment.LocalModel) obj).getId() != mSortType) {
                    mHeader.mTextSort.setText(((CarSeriesDrawerFragment.LocalModel) obj).getName());
                    mSortType = ((CarSeriesDrawerFragment.LocalModel) obj).getId();
                    // Non-distance sorts re-sort the held data or load it. With no adapter yet,
                    // the full load runs.
                    if (((CarSeriesDrawerFragment.LocalModel) obj).getId() != SORT_DISTANCE) {
                        if (mAdapter == null) {
                            fadeGone(true, mProgressBar);
                            fadeGone(false, mLayoutClickToRefresh, mHeader.mTextHint);
                            loadCache();
                        } else {
                            if (mData != null)
                                fillAdapter(mData);
                            else {
                                if (mLastCityModel == null)
                                    MyLocationProvider.getInstance().register(this).start();
                                else
                                    loadCache();
                            }
                        }
                    } else {
                        // sorting by distance needs a fresh location
                        mNeedNotify = true;
                        fadeGone(true, mProgressBar);
                        fadeGone(false, mLayoutClickToRefresh);
                        // onLocationSuccess or onLocationFailed clears mNeedNotify after refilling
                        // or hinting.
                        MyLocationProvider.getInstance().register(this).start();
                    }
                }
            }
        }
    }

    public void onEventMainThread(WeiboResponseActivity.ResponseEvent event) {
        // A response code of 0 counts as a successful share.
        boolean success = event != null && event.responseCode == 0;
        if (success) {
            showSuccess(getString(R.string.text_share_success));
        }
    }

    /**
     * Called with each header result; copies the fields that more passes to the share panel.
     */
    private void shareSetting(CarInfoModel data) {
        mCarInfoName = data.getName();
        mTargetUrl = data.getWebLink();
        mImgShare = data.getImageUrl();
        mPrice = data.getPrice();
    }

    /**
     * Reacts to a located city. If it differs from the city in use, it asks whether to switch;
     * once that warning has been declined, it keeps the old city and reloads or re-sorts. If it
     * matches, or no city was in use, it adopts and saves the city, then reloads when mNeedData is
     * set or re-sorts when mNeedNotify is.
     */
    public void onLocationSuccess(CityModel cityModel) {
        MyLocationProvider util = MyLocationProvider.getInstance();
        if (mLastCityModel != null && !mLastCityModel.equals(cityModel)) {
            if (!util.isChangeWarningCanceled())
                buildChangeCityWarning(cityModel);
            else if (mNeedData && !extraDeal(cityModel)) {
                fadeGone(true, mProgressBar);
                mCityChangeRefreshHeader = true;
                loadCache();
            } else if (mNeedNotify && !extraDeal(cityModel)) {
                fadeGone(false, mProgressBar);
                fillAdapter(mData);
            }
        } else {
            mLastCityModel = cityModel;
            mHeader.mTextCity.setText(cityModel.getCityName());
            util.saveLocationToPreferences(cityModel);
            // extraDeal runs before the flags are checked, so a special city id shows its hint
            // even when no reload is pending.
            if (!extraDeal(cityModel) && mNeedData) {
                fadeGone(true, mProgressBar);
                mCityChangeRefreshHeader = true;
                loadCache();
            } else if (!extraDeal(cityModel) && mNeedNotify) {
                fadeGone(false, mProgressBar);
                fillAdapter(mData);
            }
        }
    }

    public void onLocationFailed() {
        // Clears the pending header refresh and marks the failure. With no city at all, the header
        // shows the failed text and the dealer area shows a hint. Otherwise the old city is kept:
        // mNeedData reloads with it, and mNeedNotify re-sorts only if the located city matches it.
        mCityChangeRefreshHeader = false;
        mLocationFailed = true;
        mSnackUtil.show(R.string.text_cannot_get_your_location);
        if (mLastCityModel == null) {
            mHeader.mTextCity.setText(R.string.text_locate_failed);
            if (mSortType == CarInfoFragment.SORT_DISTANCE)
                mHeader.mTextHint.setText(R.string.text_cannot_sort_by_distance);
            else
                mHeader.mTextHint.setText(R.string.text_there_is_no_sale_agency_when_locate_failed);

            // If the header has loaded but no list exists, fillHeader runs again and, with
            // mLocationFailed set, fills the dealer area from mData.
            if (mCarInfoModel != null && mAdapter == null)
                fillHeader(mCarInfoModel);
            else {
                // The retry view stays hidden while the header is still loading, because the
                // header result continues the flow.
                if (!mHeaderLoading)
                    fadeGone(true, mLayoutClickToRefresh);
            }

            fadeGone(false, mProgressBar);
            fadeGone(true, mHeader.mTextHint);

        } else {
            if (mNeedData) {
                fadeGone(false, mHeader.mTextHint);
                loadCache();
            } else if (mNeedNotify) {
                if (mData == null) {
                    if (mSortType == CarInfoFragment.SORT_DISTANCE)
                        mHeader.mTextHint.setText(R.string.text_cannot_sort_by_distance);
                    else
                        mHeader.mTextHint.setText(R.string.text_there_is_no_sale_agency_when_locate_failed);
                    fadeGone(false, mProgressBar);
                    fadeGone(true, mHeader.mTextHint);
                    return;
                }

                CityModel latestCityModel = MyLocationProvider.getInstance().getLocatedCity();
                if (latestCityModel != null &&
                        latestCityModel.getCityId().equalsIgnoreCase(mLastCityModel.getCityId())) {
                    fadeGone(false, mProgressBar, mHeader.mTextHint);
                    fillAdapter(mData);
                } else {
                    if (mData == null) {
                        if (mSortType == CarInfoFragment.SORT_DISTANCE)
                            mHeader.mTextHint.setText(R.string.text_cannot_sort_by_distance);
                        else
                            mHeader.mTextHint.setText(R.string.text_there_is_no_sale_agency_when_locate_failed);
                        fadeGone(false, mProgressBar);
                        fadeGone(true, mHeader.mTextHint);
                        return;
                    }
                    fadeGone(false, mProgressBar, mHeader.mTextHint);
                }
            } else {
                fadeGone(false, mProgressBar);
                if (mAdapter == null)
                    fadeGone(true, mLayoutClickToRefresh);
            }

        }
        // Both flags are cleared after handling, except on the early returns above.
        mNeedNotify = false;
        mNeedData = false;
    }

    /**
     * A new locate clears the failure and asks for a reload when it finishes.
     */
    public void onLocationStart() {
        mLocationFailed = false;
        mNeedData = true;
    }

    /**
     * Asks whether to switch to the located city. Confirm saves and adopts it; cancel records the
     * refusal so later locates skip the dialog; backing out does neither. All three reload with
     * the city then in use unless extraDeal blocks it. Any dialog still showing is dismissed
     * first, so only one is open.
     */
    public void buildChangeCityWarning(final CityModel cityModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.text_warning_change_city))
                .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyLocationProvider instance = MyLocationProvider.getInstance();
                        instance.setData(cityModel);
                        instance.saveLocationToPreferences(cityModel);
                        invalidateCity(cityModel);
                        if (!extraDeal(cityModel)) {
                            fadeGone(true, mProgressBar);
                            mCityChangeRefreshHeader = true;
                            loadCache();
                        }
                    }
                }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyLocationProvider.getInstance().setChangeWarningCanceled();
                if (!extraDeal(cityModel)) {
                    fadeGone(true, mProgressBar);
                    mCityChangeRefreshHeader = true;
                    loadCache();
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!extraDeal(cityModel)) {
                    fadeGone(true, mProgressBar);
                    mCityChangeRefreshHeader = true;
                    loadCache();
                }
            }
        });
        if (mAlertDialog != null && mAlertDialog.isShowing())
            mAlertDialog.dismiss();
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * Handles the special city ids "0" and "-1".
     *
     * @return true if no dealers can be loaded for the city.
     */
    private boolean extraDeal(CityModel cityModel) {
        // A null city changes nothing and returns false. Both special ids clear the list, show the
        // hint, hide progress, retry and list, and cancel requests. Any other id hides the hint.
        if (cityModel != null) {
            if (cityModel.getCityId().equalsIgnoreCase("0")) {
                mHeader.mTextHint.setText(R.string.text_there_is_no_sale_agency_when_locate_failed);
                if (mAdapter != null)
                    mAdapter.clear();
                fadeGone(true, mHeader.mTextHint);
                fadeGone(false, mProgressBar, mLayoutClickToRefresh, mListView);
                cancelAllRequests(this);
                return true;
            } else if (cityModel.getCityId().equalsIgnoreCase("-1")) {
                mHeader.mTextHint.setText(getString(R.string.text_this_territory_belongs_to_china, cityModel.getCityName()));
                if (mAdapter != null)
                    mAdapter.clear();
                fadeGone(true, mHeader.mTextHint);
                fadeGone(false, mProgressBar, mLayoutClickToRefresh, mListView);
                cancelAllRequests(this);
                return true;
            } else
                mHeader.mTextHint.setVisibility(View.GONE);
        }
        return false;
    }


    private void invalidateCity(CityModel cityModel) {
        mLastCityModel = cityModel;
        mHeader.mTextCity.setText(mLastCityModel.getCityName());
    }

    /**
     * Add/Remove favorite.
     */
    private void addOrRemoveFavorite(boolean isAdd) {
        // Sends a signed POST without caching, with a blank uid when logged out. The action is
        // "del" when isAdd is true.
        LoginUtil util = LoginUtil.getInstance(MyApplication.getContext());
        GsonRequest<FavoriteCarInfoSetModel> request =
                new GsonRequest<>(Request.Method.POST, "http://mi.autoinfo.example/interface/app/carFavorite.php",
                        new CallBackFavorite());
        request.setAnalyst(new SimpleAnalyst<>(FavoriteCarInfoSetModel.class));
        request.withParam("action", isAdd ? "del" : "add");
        request.withParam("uid", util.checkLogin() ? util.getUid() : "");
        request.withParam("carId", String.valueOf(mCarId)).setShouldSign(true);
        request.setShouldCache(false);
        executeRequest(request, this);
        // The report goes out at once with the inverted flag, so "del" reports collect action 1
        // and "add" reports 0.
        isCarStorage(!isAdd);
    }

    /**
     * Check is login.
     *
     * @return true if login, false otherwise.
     */
    private boolean checkLogin() {
        LoginUtil util = LoginUtil.getInstance(getActivity());
        if (!util.checkLogin()) {
            mDelayAction = DELAY_ACTION_FAVORITE;
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent, 1);
            return false;
        }
        return true;
    }

    private void invalidateCompareNumber() {
        boolean isAdded = false;
        // The badge shows the list size, or 0 before the first read. The add button is enabled
        // only while this car is not in the list.
        mTextCompareNumber.setText(String.valueOf(mCompareData == null ? 0 : mCompareData.size()));
        if (mCompareData != null) {
            for (CarModel model : mCompareData) {
                if (model.getCarId() == mCarId) {
                    isAdded = true;
                    break;
                }
            }
        }
        mTextAddToCompare.setEnabled(!isAdded);
    }

    private void executeNumberAnimation() {
        // Flies the badge from the last touch point to the compare button along a curve. The end
        // point is the compare view's left edge plus the width of mViewGoCompareLeft, at the
        // compare view's top. Example: on a screen 1080 wide, a touch at (900, 500) gives a middle
        // control point of (180, 400).
        final int screenWidth = UiUtils.getScreenWidth(getActivity());
        int endX = mViewToCompare.getLeft() +
                (mViewGoCompareLeft.getRight() - mViewGoCompareLeft.getLeft());
        int endY = mViewToCompare.getTop();
        mAnimatorProxy = AnimatorProxy.wrap(mImageNumberRise);

        BezierPath path = new BezierPath();
        path.moveTo(mStartX, mStartY);
        path.curveTo(mStartX, mStartY, mStartX - screenWidth / 1.5f, mStartY - mStartY / 5, endX, endY);

        // drives setBezier(PathPoint) via reflection
        mBezierAnim = ObjectAnimator.ofObject(this, "bezier",
                new PathEvaluator(), path.getPoints().toArray());
        mBezierAnim.setDuration(1500);
        mBezierAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Shows the badge at full opacity at the start and hides it at the end, then
                // refreshes the count, so the number changes when the badge arrives.
                ViewHelper.setAlpha(mImageNumberRise, 1);
                mImageNumberRise.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewHelper.setAlpha(mImageNumberRise, 0);
                mImageNumberRise.setVisibility(View.GONE);
                invalidateCompareNumber();
            }
        });
        mBezierAnim.setInterpolator(new AccelerateInterpolator(0.6f));
        mBezierAnim.start();
    }

    /**
     * Must stay public with this name to back the "bezier" property. mAnimatorProxy is set before
     * the animation starts.
     */
    public void setBezier(PathPoint newLoc) {
        mAnimatorProxy.setTranslationX(newLoc.getX());
        mAnimatorProxy.setTranslationY(newLoc.getY());
    }

    @OnTouch(R.id.layout_touch)
    public boolean onLayoutTouch(View view, MotionEvent event) {
        // Coordinates are relative to layout_touch. Returning false leaves the touch to the views.
        mStartX = event.getX();
        mStartY = event.getY();
        return false;
    }

    public void onEventMainThread(LocateEvent event) {
        LocateEvent.LocateState state = event.getState();
        // Sends START, SUCCESS and FAILED to their handlers; any other state does nothing.
        switch (state) {
            case START:
                onLocationStart();
                break;
            case SUCCESS:
                onLocationSuccess(event.getCity());
                break;
            case FAILED:
                onLocationFailed();
                break;
        }
    }

    /**
     * Reports a favorite change with the user, device, city, series and car; each is blank when
     * unknown or 0.
     */
    private void isCarStorage(boolean isAdd) {
        SpecialOfferInStorageBuilder builder = RequestUtil.createBuilder();
        LoginUtil util = LoginUtil.getInstance(getActivity());
        if (util.checkLogin()) {
            builder.withUid(util.getUid());
        }
        builder.withDeviceId(SystemUtil.getDeviceId(getActivity()))
                .withInStorage()
                .withCityId(mLastCityModel == null ? "" : mLastCityModel.getCityId())
                .withSeriesId(mSeriesId == 0 ? "" : String.valueOf(mSeriesId))
                .withCarId(mCarId == 0 ? "" : String.valueOf(mCarId));
        buildFavorite(builder, isAdd);
        RequestUtil.execute(builder);
    }

    private SpecialOfferInStorageBuilder buildFavorite(SpecialOfferInStorageBuilder builder, boolean isAdd) {
        // Favorite reports use data type 3. Collect action is 0 when isAdd is true and 1
        // otherwise.
        builder.withDataType(3).withCollectAction(isAdd ? 0 : 1);
        return builder;
    }

    /**
     * Runs after each dealer result, sending an analytics event and a report with data type 4.
     */
    private void inStorage() {
        MobclickAgent.onEvent(getActivity(), "chexingxiangqing");
        SpecialOfferInStorageBuilder builder = RequestUtil.createBuilder();
        LoginUtil util = LoginUtil.getInstance(getActivity());
        if (util.checkLogin()) {
            builder.withUid(util.getUid());
        }
        builder.withDeviceId(SystemUtil.getDeviceId(getActivity()))
                .withInStorage()
                .withCityId(mLastCityModel == null ? "" : mLastCityModel.getCityId())
                .withSeriesId(mSeriesId == 0 ? "" : String.valueOf(mSeriesId))
                .withCarId(mCarId == 0 ? "" : String.valueOf(mCarId))
                .withDataType(4);
        RequestUtil.execute(builder);
    }

    private boolean checkCityChanged() {
        // True when the saved city differs from the one in use, including when only one of the two
        // is null. When both are null it returns false.
        if (mLastCityModel == null && MyLocationProvider.getInstance().getLocationFromPreferences() != null ||
                (mLastCityModel != null && !mLastCityModel.equals(MyLocationProvider.getInstance().getLocationFromPreferences()))) {
            return true;
        }
        return false;
    }
}
