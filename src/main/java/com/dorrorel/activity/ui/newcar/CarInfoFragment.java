/*
 * Shows the detail page for one car model, with header, prices, tags, ask-price buttons and a
 * three-tab dealer list. The model id comes from the fragment arguments and the city from
 * CityMemory. The presenter is then asked to load twice, and it reports back through
 * onCacheSuccess, onRefreshSuccess and onRefreshFailure. A successful load goes to fillData, which
 * fills the header and then splits the dealers on an io thread into type-1 dealers and the rest
 * for the default, price and distance tabs. The distance tab needs a location, which is requested
 * only when that tab is selected. The fragment also handles favorite, share, poster, contrast and
 * phone actions, and each action reads the shared mCarInfo, which is null until a load succeeds.
 */
package com.dorrorel.activity.ui.newcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.CarInfoActivity;
import com.dorrorel.activity.ui.cars.CarShortVideoFragment;
import com.dorrorel.activity.ui.cars.Interactor.UserAgreementListener;
import com.dorrorel.activity.ui.cars.UserAgreementDialogFragmentKt;
import com.dorrorel.activity.ui.cars.adapter.CarAddOtherInfoListener;
import com.dorrorel.activity.ui.cars.adapter.CarInfoDealerAdapter;
import com.dorrorel.activity.ui.cars.fragment.CarInfoDealerFragment;
import com.dorrorel.activity.ui.cars.presenter.CarInfoPresenter;
import com.dorrorel.activity.ui.cars.util.CarContrastUtil;
import com.dorrorel.activity.ui.pub.TitledWebViewFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.ExposeUtil;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.account.LoginRegisterSelectActivity;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.account.utils.sensor.AccountSensorUtilKt;
import com.dorrorel.comp.chat.utils.IMHandleUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.comp.geo.GeoProvinceFragment;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.service.GeoLocateService;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.DemotionUtilKt;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.navigator.groups.DemotionManagePathKt;
import com.dorrorel.comp.share.EmptyShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.share.picture.DrawSharePicUtil;
import com.dorrorel.comp.share.picture.PicShareInteractor;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherFavoriteListener;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.BloodJarUtil;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.core.utils.ShapeUtils;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarInfo;
import com.dorrorel.data.entity.CarSeries;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.LoanItem;
import com.dorrorel.data.entity.PicShareInfo;
import com.dorrorel.data.entity.SecondHandCar;
import com.dorrorel.holder.utils.NumberUtils;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.DrawableTextNewView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The nucleus factory supplies a CarInfoPresenter, which is injected in onCreate. The presenter
 * reports load results through the Refresh and Cache callbacks, favorite results through
 * addFavoriteSuccess/addFavoriteFailure, and the stored contrast list through
 * onContrastListLoaded.
 */
@RequiresPresenter(CarInfoPresenter.class)
public class CarInfoFragment extends BaseFragment<CarInfoPresenter> implements Refresh<CarInfo>, Cache<CarInfo>,
        CarInfoDealerFragment.DealerClickListener, GeoLocateService.OnLocateListener, FurtherShareActionListener,
        FurtherFavoriteListener, PhoneUtil.OnCallPhoneClickListener, CarAddOtherInfoListener, UserAgreementListener,
        PicShareInteractor {

    /**
     * Argument key for the car model id. onCreate reads it into mCarId, and addFavorite and
     * getTrackProperties read it again straight from the arguments.
     */
    public static final String KEY_ID = "id";

    /**
     * Optional dealer id argument. When absent it reads as 0, and that value goes into every
     * loadNet call. No code in this class writes it.
     */
    private static final String KEY_DEALER_ID = "dealer_id";

    /**
     * Label of the chosen dealer type. Its trimmed text is also passed as the type argument when a
     * dealer detail page is opened.
     */
    @BindView(R.id.tv_sort_type)
    TextView mTvSortType;
    @BindView(R.id.fbl)
    FlexboxLayout mFbl;
    @BindView(R.id.tv_local_price)
    TextView mTvLocalPrice;
    @BindView(R.id.tv_loan_price)
    TextView mTvLoanPrice;
    @BindView(R.id.tv_second_price)
    TextView mTvSecondPrice;
    @BindView(R.id.iv_price_issaving)
    ImageView mIvSaving;
    /**
     * Switches the page between loading, content, failure and empty states as loads start, succeed
     * or fail.
     */
    @BindView(R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.cLayout)
    CoordinatorLayout mCl;
    @BindView(R.id.vp)
    NoneSwipeViewPager mViewPager;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.tv_car_name)
    TextView mTvName;
    @BindView(R.id.tv_car_guide_price)
    TextView mTvGuidePrice;
    @BindView(R.id.tv_count)
    TextView mTvImageCount;
    /**
     * Header ask-price button. Its text, enabled state, colours and background are set in
     * fillHeader and setSaleOnStatus from the sale flags of mCarInfo.
     */
    @BindView(R.id.tv_zixun)
    DrawableTextNewView mBtnHeaderASkPrice;
    /**
     * Bottom ask-price button, kept in step with the header button; both lead to goAskPrice.
     */
    @BindView(R.id.tv_zixuna)
    DrawableTextNewView mBtnAskPriceBottom;

    @BindView(R.id.linear_loan)
    LinearLayout mLinearLoan;
    @BindView(R.id.linear_second_hand_price)
    LinearLayout mLinearSecondHand;
    /**
     * Add-to-contrast button. It is disabled when this model is already in the contrast list, and
     * after a successful add.
     */
    @BindView(R.id.ib_add_contrast)
    TextView mBtnAddContrast;
    /**
     * Badge with the number of stored contrast entries, hidden when that number is zero.
     */
    @BindView(R.id.tv_add_contrast_num)
    TextView mTvCtstCount;
    /**
     * Popup that offers the two dealer types. Its listener flips the arrow icon on mTvSortType.
     */
    @BindView(R.id.pv)
    PopupView mPv;
    /**
     * Bottom bar. It is hidden while a load runs and shown once data arrives through
     * onCacheSuccess.
     */
    @BindView(R.id.ll)
    RelativeLayout mViewBottom;
    @BindView(R.id.ib_short_video)
    TextView mTvShortVideo;


    @BindView(R.id.iv_favorite)
    ImageView mIvFavorite;

    @BindView(R.id.pb_favorite)
    ProgressBar mPbFavorite;

    /**
     * Share panel. It also carries the favorite toggle and the poster option, and it gets the
     * first chance at the back key.
     */
    @BindView(R.id.view_share)
    FurtherActionView mShareActionView;

    /**
     * Created by the first fillAdapter call. Later dealer splits only update the existing pages
     * through updateDealerType.
     */
    private TabAdapter mAdapter;

    /**
     * The model id, read from the arguments. It stays 0 when no arguments were given.
     */
    private long mCarId;
    private long mDealerId;
    /**
     * The loaded model, null until fillData runs. onResume sets it back to null when the city
     * changes, so a failed reload then shows the failure state instead of stale content.
     */
    private CarInfo mCarInfo;

    /**
     * Dealers whose type is 1, filled on the main thread at the end of diffDealer.
     */
    private final List<Dealer> m4SDealList = new ArrayList<>();

    /**
     * Dealers of any other type, filled together with m4SDealList.
     */
    private final List<Dealer> mCompreDealerList = new ArrayList<>();

    /**
     * Latitude and longitude stay 0 until a location converts to a city. Only the distance page's
     * sort reads them.
     */
    private Double latitude = 0.00d;
    private Double longitude = 0.00d;

    /**
     * Dealer type currently shown: 1 selects m4SDealList, and select4S sets it. selectAll sets 2,
     * and updateDealerType treats any value other than 1 the same way and uses mCompreDealerList.
     */
    private int mType = 1;


    /**
     * City and province ids come from CityMemory in setup and onResume, and they are sent with
     * each loadNet call and with the tracking events.
     */
    private long mCityId;
    private long mProvinceId;
    /**
     * Shown as the title of the city menu item. onPrepareOptionsMenu applies it after each
     * invalidateOptionsMenu.
     */
    private String mCityName;
    private CityMemory mCityMemory;
    /**
     * Handle of the pending location request, kept so cancelLocateRequest can cancel it before a
     * new request and in onDestroyView.
     */
    private Intent mLocateIntent;
    /**
     * Set once a location has been turned into a city. After that, selecting the distance tab no
     * longer asks for a location.
     */
    private boolean isLocateSuccess;
    /**
     * Database session built once in setupSession. It is used for the contrast list, contrast
     * inserts and browsing history.
     */
    private DaoSession mDaoSession;
    /**
     * Null until the presenter calls onContrastListLoaded. Inserts made on this page are appended
     * to it so the badge count follows them.
     */
    private List<CarContrast> mContrastList;
    /**
     * Series name of the loaded model. It is used as the page title after a failed refresh when
     * the cache load succeeded, and it is passed on to the ask-price pages.
     */
    private String mTitle = "";
    /**
     * Current favorite state. addFavorite sends its opposite to the presenter, and the share panel
     * reads it through isFavorite.
     */
    private boolean mFavorite;
    /**
     * Guard against opening a second page from a double tap. Several handlers set it before
     * navigating, and onResume clears it when the user comes back.
     */
    private boolean isClicked;
    /**
     * Subscription of the running dealer split. It is disposed before each new split and in
     * onDestroyView.
     */
    private Disposable mDisposable;
    /**
     * Dealer whose phone button was pressed last. The phone dialog and onConfirmPhoneClick read it
     * after the user-agreement dialog may have come in between.
     */
    private Dealer mDealer;

    /**
     * Created on the first poster share and disposed in onDestroyView.
     */
    private DrawSharePicUtil mDrawSharePicUtil = null;

    /**
     * When the demotion check for code 107 is on, opens the demotion page with the id as a string.
     * Otherwise it starts CarInfoActivity with a bundle that holds only KEY_ID.
     */
    public static void open(@NonNull ContextHelper helper, long id) {
        if (DemotionUtilKt.isDemotion(107)) {
            DemotionManagePathKt.toDemotionManage(helper.getContext(), DemotionUtilKt.getDemotion(107), id + "");
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong(KEY_ID, id);
            CarInfoActivity.open(helper, bundle);
        }
    }

    /**
     * Same routing as the two-argument open. The click event with eventId is sent only on the
     * normal path, never when the demotion page is used.
     */
    public static void open(@NonNull ContextHelper helper, long id, String eventId) {
        if (DemotionUtilKt.isDemotion(107)) {
            DemotionManagePathKt.toDemotionManage(helper.getContext(), DemotionUtilKt.getDemotion(107), id + "");
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong(KEY_ID, id);
            CarInfoActivity.open(helper, bundle);
            AppUtil.clickEvent("7jinchexing", eventId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mCarId and mDealerId keep their default 0.
        if (getArguments() != null) {
            mCarId = getArguments().getLong(KEY_ID);
            mDealerId = getArguments().getLong(KEY_DEALER_ID, 0);
        }

        // The presenter has to be injected here because setup in onCreateView and onResume both
        // call getPresenter.
        injectorPresenter();
        // Without this call the fragment's onCreateOptionsMenu is not invoked, so the city and
        // share items would never appear.
        setHasOptionsMenu(true);
        // The session must exist before onResume loads the contrast list and before fillData
        // writes history.
        setupSession();
        // White status bar with dark icons, so the icons stay readable on the white background.
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
        StatusBarUtil.setLightStatusBar(getActivity(), true, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers for CarResult events delivered to onResultReceived. The matching unregister is
        // in onDestroyView.
        CarResult.register(this);
        View view = setContentView(R.layout.fragment_car_info, inflater, container);
        // setup uses the bound views, so it runs only after setContentView has inflated and bound
        // the layout.
        setup();
        return view;
    }

    @Override
    protected boolean needPageView() {
        return false;
    }


    @Override
    public void onResume() {
        // Bringing the blood-jar widget up each time the page is resumed, passing false.
        super.onResume();
        BloodJarUtil.open(getActivity(), false);
        // Clearing the guard here lets the navigation handlers work again after the user returns
        // from the page they opened.
        isClicked = false;
        // The contrast list is reloaded on every resume because pages opened from here can add or
        // remove entries.
        getPresenter().loadContrastList(mDaoSession);
        mCityMemory.isChange(new CityMemory.Listener() {
            @Override
            public void onChange(boolean isChange, CurrentCity city) {
                // Reloads only when CityMemory reports a change and the province or city id
                // actually differs. For example, going from province 1 city 10 to province 1 city
                // 12 clears mCarInfo, updates the menu title and loads again, while a report of
                // the same city 10 does nothing.
                if (isChange) {
                    if (mProvinceId != city.getProvinceId() || mCityId != city.getCityId()) {
                        mCarInfo = null;
                        mCityName = city.getName();
                        mProvinceId = city.getProvinceId();
                        mCityId = city.getCityId();
                        if (getActivity() != null) {
                            getActivity().invalidateOptionsMenu();
                        }
                        // Loads twice, once with true and once with false, in the same order as
                        // setup. onRetryClick repeats only the false call.
                        getPresenter().loadNet(true, mCarId, mCityId, mDealerId);
                        getPresenter().loadNet(false, mCarId, mCityId, mDealerId);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view may already be unbound, hence the null check before forwarding the pause to the
        // share panel.
        if (mShareActionView != null) {
            mShareActionView.onPause();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_car, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the hosting activity instead of popping a fragment.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        }

        if (item.getItemId() == R.id.menu_car_city) {
            selectCity();
            return true;
        }

        // Share only opens the panel and then falls through to the base handler's return value.
        // The actual sharing happens later in onShareCalled.
        if (item.getItemId() == R.id.menu_share) {
            clickEvent("分享");
            TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click",
                    AssembleMapUtil.Companion.get().init()
                            .add("page_name", getAppTrackName())
                            .add("button_name", "分享")
                            .add("car_model_id", mCarId).build());

            mShareActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs again after every invalidateOptionsMenu, so the item title follows mCityName
        // whenever the city changes.
        menu.findItem(R.id.menu_car_city).setTitle(mCityName);
    }

    @Override
    public void onDestroyView() {
        // Stopping a dealer split still in flight keeps its result from touching views and the
        // adapter after they are gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        cancelLocateRequest();
        if (mCityMemory != null) {
            mCityMemory.dispose();
        }
        if (mShareActionView != null) {
            mShareActionView.dispose();
        }
        CarResult.unregister(this);

        if (mDrawSharePicUtil != null) {
            mDrawSharePicUtil.dispose();
        }
        // All listeners and helpers are released first, and the base class tears down the view
        // afterwards.
        super.onDestroyView();
    }

    @OnClick(R.id.rl_image_container)
    public void toImageList(View v) {
        click(v);
        clickEvent("头图");
        TrackUtilKt.trackAppClick("carInfroDetail_image");
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click",
                AssembleMapUtil.Companion.get().init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", "图片")
                        .add("car_model_id", mCarId).build());
        // Relies on mCarInfo having been filled by fillData. With year "2020", series "S" and name
        // "N", title becomes "2020 N" and long_title becomes "2020S N".
        String title = mCarInfo.getYear() + " " + mCarInfo.getName();
        String long_title = mCarInfo.getYear() + mCarInfo.getSeriesName() + " " + mCarInfo.getName();
        CarImageSummaryFragment.open(this, mCarInfo.getSeriesId(), mCarId, long_title, title, mCarInfo.getSeriesName());
    }

    @OnClick(R.id.ib_add_contrast)
    public void addToContrast(View v) {
        AppUtil.clickEvent("7jiaduibi", "车型");
        //noinspection ConstantConditions
        if (mCarInfo != null) {
            // Writes the model into the contrast table, stamped with the current time, and keeps
            // the returned row in mContrastList so the badge count includes it right away.
            CarContrast carContrast = CarContrastUtil.Companion.insert(mDaoSession, mCarId, mCarInfo.getSeriesId(), mCarInfo.getYear(),
                    mCarInfo.getSeriesName(),
                    mCarInfo.getName(), mCarInfo.getImageUrl(), mCarInfo.getPrice(), mCarInfo.getSaleType(), System.currentTimeMillis(), true);
            mContrastList.add(carContrast);
            // Disabling the button keeps a second tap from inserting the same model again while
            // the page is shown.
            v.setEnabled(false);
            showAddOtherCarInfo();
        }
        // The badge update and the flying-dot animation run even when mCarInfo is null.
        changeContrastCount(mContrastList.size());
        // Animates a dot from the add button toward the contrast entry inside the page root.
        setAnim(mBtnAddContrast, findViewById(R.id.rl_contrast_container), (RelativeLayout) findViewById(R.id.rl_carinfo_root));
        TrackUtilKt.trackAppClick("carTypeDetail_compare1");
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click",
                AssembleMapUtil.Companion.get().init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", "PK加对比")
                        .add("car_model_id", mCarId).build());

    }

    @Override
    public void showAddOtherCarInfo() {
    }

    @OnClick(R.id.ib_short_video)
    public void toShortVideo(View view) {
        // The first tap sets isClicked, so further taps are ignored until onResume clears it.
        if (isClicked) {
            return;
        }
        isClicked = true;
        CarShortVideoFragment.Companion.open(this, mCarInfo.getSeriesId(), mCarId, mCarInfo.getFullDisplayName());
    }

    @Override
    public long[] getCurrentCarSeriesCarContrast() {
        // Returns the ids of the stored contrast entries that share this model's series. For
        // series 7 with entries (id 1, series 7), (id 2, series 9) and (id 3, series 7), the
        // result is {1, 3}.
        if (mCarInfo != null && mCarInfo.getSeriesId() > 0) {
            final long seriesId = mCarInfo.getSeriesId();
            if (mContrastList != null && mContrastList.size() > 0) {
                final int contrastSize = mContrastList.size();
                List<Long> idList = new ArrayList<>();
                for (int i = 0; i < contrastSize; i++) {
                    CarContrast contrast = mContrastList.get(i);
                    if (contrast != null && contrast.getSeriesId() == seriesId) {
                        idList.add(contrast.getId());
                    }
                }
                // The Long list is copied into a Long array and then unboxed into a long array one
                // element at a time.
                final int size = idList.size();
                if (size > 0) {
                    Long[] ids = new Long[size];
                    idList.toArray(ids);
                    long[] idArray = new long[size];
                    for (int i = 0; i < size; i++) {
                        idArray[i] = ids[i];
                    }

                    return idArray;
                }
            }
        }
        // {-1} is returned when there is no loaded series, the contrast list is null or empty, or
        // no entry matches.
        return new long[]{-1};
    }

    @OnClick(R.id.linear_to_cal)
    public void toCalculator(View v) {
        click(v);
        if (mCarInfo == null) {
            return;
        }
        // The price comes from the local price text through NumberUtils, so the calculator gets a
        // number instead of a display string.
        double carPrice = NumberUtils.extractDigitsFromString(mCarInfo.getLocalPrice());
        String carName = mCarInfo.getYear() + mCarInfo.getSeriesName() + " " + mCarInfo.getName();
        String carDisplacement = null;
        if (mCarInfo.getPowerType() != 3 && mCarInfo.getDisplacement() != null && !mCarInfo.getDisplacement().contains("-")) {
            carDisplacement = mCarInfo.getDisplacement();
        }
        TrackUtilKt.trackAppClick("carTypeDetail_caculator");
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click",
                AssembleMapUtil.Companion.get().init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", "计算器")
                        .add("car_model_id", mCarId).build());
        // The calculator receives the model id, the parsed price and the name built as year,
        // series, a space, then model name.
        CalculatorFragmentNew.Companion.open(this, mCarId, carPrice, carName);
    }

    @OnClick(R.id.item_car_param)
    public void toParams(View v) {
        click(v);
        clickEvent("参数配置");
        // Without loaded data the click is counted as a click event but opens nothing.
        if (mCarInfo != null) {
            TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click",
                    AssembleMapUtil.Companion.get().init()
                            .add("page_name", getAppTrackName())
                            .add("button_name", "参数配置")
                            .add("car_model_id", mCarId).build());
            TrackUtilKt.trackAppClick("carTypeDetail_config");
            CarConfigFragment.Companion.open(this, mCarInfo.getSeriesId(), mCarId);
        }
    }

    @OnClick(R.id.tv_sort_type)
    public void selectType(View v) {
        // Toggles the popup. The popup's listener in setup swaps the arrow icon to match.
        if (!mPv.isShowing()) {
            mPv.show();
        } else {
            mPv.dismiss();
        }
    }

    @OnClick(R.id.tv_4s)
    public void select4S(View v) {
        // Type 1 shows dealers with type 1. The popup is closed and the label changed before the
        // pages are refreshed with that list.
        mType = 1;
        mPv.dismiss();
        mTvSortType.setText(getString(R.string.text_type_4s));

        updateDealerType(mType);
    }

    @OnClick(R.id.tv_compre)
    public void selectAll(View v) {
        // Type 2 shows the remaining dealers. updateDealerType sends any value other than 1 down
        // this path.
        mType = 2;
        mPv.dismiss();
        mTvSortType.setText(getString(R.string.text_type_compre));
        updateDealerType(mType);
    }

    @OnClick(R.id.hide_window)
    public void selectDismiss(View v) {
        mPv.dismiss();
    }

    /**
     * 询底价
     *
     * @param v
     */
    @OnClick(R.id.tv_zixun)
    public void askPrice(View v) {
        // Passes "cardetail", which goAskPrice maps to the head position in its tracking.
        click(v);
        AppUtil.clickEvent("7xundijia", "车型页（顶部）");
        goAskPrice("cardetail");
    }

    /**
     * 询底价
     *
     * @param v
     */
    @OnClick(R.id.tv_zixuna)
    public void askBottomPrice(View v) {
        // Passes "cardetail_float", which goAskPrice maps to the bottom position.
        click(v);
        AppUtil.clickEvent("7xundijia", "车型页（底部固定）");
        TrackUtilKt.appClickTrack("car", mCarId, "cardetail_float", v, getClass());
        goAskPrice("cardetail_float");
    }

    /**
     * 在线销售、二手车或询底价
     *
     * @param from
     */
    private void goAskPrice(String from) {
        // Does nothing until a model is loaded. The branch taken follows the sale flags: sale
        // online opens the IM dealer chooser, a used car with a link opens that link, and every
        // other case opens an ask-price form.
        if (mCarInfo == null) {
            return;
        }
        // "cardetail" maps to "carHead", and any other source maps to "carBottom". The same
        // mapping feeds the IM tracking id.
        String buttonPosition = from.equals("cardetail") ? "carHead" : "carBottom";
        String fromId = TrackCommonUtilsKt.getImTrackId("carInfo", from.equals("cardetail") ? "carHead" : "carBottom");
        // Sale-online path. It tracks the click, using the sale-online text as the button name or
        // a fixed label when that text is null, and then lets IMHandleUtil pick a dealer for this
        // series and model with dealer id 0.
        if (mCarInfo.getIsSaleOn()) {
            TrackCommonUtilsKt.trackAppClickWithId(null, "car_model_detail_im_click", mCarInfo.getSeriesId());
            HashMap<String, Object> params = new HashMap<>();
            params.put("page_name", "车型页");
            params.put("current_city_id", mCityId);
            params.put("module_name", from.equals("cardetail") ? "carHead" : buttonPosition);
            params.put("click_type", 1);
            params.put("button_name", mCarInfo.getIsSaleOnText() == null ?
                    "销售在线" : mCarInfo.getIsSaleOnText());
            params.put("click_id", fromId);
            params.put("series_id", mCarId);
            params.put("series", mCarInfo.getSeriesName());
            TrackCommonUtilsKt.setZhugeTrack(TrackCommonUtilsKt.checkSaleOnlineClick(params), "sale_online_click");

            IMHandleUtil.INSTANCE.getDealer(getContext(), getActivity().getFragmentManager(), mCarInfo.getSeriesId(),
                    mCarId, 0, fromId);
        } else if (mCarInfo.getIsUsedCar() && !TextUtils.isEmpty(mCarInfo.getUsedCarUrl())) {
            WebViewFragment.open(this, mCarInfo.getUsedCarUrl());
            TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click",
                    AssembleMapUtil.Companion.get().init()
                            .add("page_name", getAppTrackName())
                            .add("button_name", "二手车")
                            .add("car_model_id", mCarId).build());
            if ("cardetail".equals(from)) {
                TrackUtilKt.trackAppClick("二手车", null, "cardetail");
            } else if ("cardetail_float".equals(from)) {
                TrackUtilKt.trackAppClick("二手车", null, "cardetail_float");
            }
        } else {
            // Name format for the ask-price page: year, series, a space, then model name.
            String carName = mCarInfo.getYear() + mCarInfo.getSeriesName() + " " + mCarInfo.getName();
            TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
                    .add("page_name", "车型页")
                    .add("button_position", from.equals("cardetail") ? "carHead" : buttonPosition)
                    .add("current_city_id", mCityId)
                    .add("refer_page_name", AppTracker.INSTANCE.getReferer())
                    .add("click_type", 2)
                    .add("button_name", "询底价")
                    .add("series_id", mCarInfo.getSeriesId())
                    .add("series", mCarInfo.getSeriesName())
                    .add("model", carName)
                    .add("model_id", mCarId)
                    .add("click_id", fromId).build(), "query_price_click");
            // skipNewAskPrice picks between the two ask-price forms. Both get the province, city
            // and city name from CityMemory rather than from the fields updated in onResume.
            if (mCarInfo.skipNewAskPrice()) {
                AskPriceNewFragment.open(this, from, mCarInfo.getSeriesId(), mCarId, carName, mCityMemory.getProvinceId(), mCityMemory.getCityId(),
                        mCityMemory.getCityName(), mTitle);
            } else {
                AskPriceFragment.open(this, from, mCarInfo.getSeriesId(), mCarId, carName, mCityMemory.getProvinceId(), mCityMemory.getCityId(),
                        mCityMemory.getCityName(), mTitle);
            }
            if ("cardetail".equals(from)) {
                TrackUtilKt.trackAppClick("询底价", null, "cardetail");
            } else if ("cardetail_float".equals(from)) {
                TrackUtilKt.trackAppClick("询底价", null, "cardetail_float");
            }
        }
    }

    public void addFavorite() {
        final LoginUtil loginUtil = LoginUtil.getInstance();
        // Logged-in users get the toggle right away. The presenter receives the opposite of
        // mFavorite, and the progress view stays up until addFavoriteSuccess or
        // addFavoriteFailure.
        if (loginUtil.checkLogin()) {
            if (getArguments() != null) {
                TrackCommonUtilsKt.favoriteTracker(!mFavorite, getArguments().getLong(KEY_ID), 107);
                getPresenter().addOrRemoveFavorite(getArguments().getLong(KEY_ID), !mFavorite);
            }
            startFavoriteView();
        } else {
            // Logged-out users are sent to login. A runnable is queued through the base class's
            // post and calls addFavorite again only if the user is logged in by the time it runs.
            LoginRegisterSelectActivity.open(this);
            UIRunnableImpl uiRunnable = new UIRunnableImpl() {

                @Override
                public void uiRun() {
                    if (loginUtil.checkLogin()) {
                        addFavorite();
                    }
                }

            };
            List<UIRunnable> uis = new ArrayList<>();
            uis.add(uiRunnable);
            post(uis);
        }
    }

    @OnClick(R.id.rl_contrast_container)
    public void toContrast(View v) {
        // Opens the contrast page after tracking the click. The count badge is refreshed on
        // return, because onResume reloads the list.
        click(v);
        AppUtil.clickEvent("7jinduibi", "车型");
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click",
                AssembleMapUtil.Companion.get().init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", "PK")
                        .add("car_model_id", mCarId).build());
        TrackCommonUtilsKt.trackAppClick(v, "carDetail_bottom_pk_click");
        ContrastFragment.open(this);
    }

    @OnClick(R.id.retry)
    public void onRetryClick(View v) {
        // Retry repeats only the false load, with the current city and dealer ids.
        getPresenter().loadNet(false, mCarId, mCityId, mDealerId);
    }

    @Override
    public void onShareCalled(int id) {

        // Reports each share result as a success or failure snackbar on the coordinator layout.
        EmptyShareActionListener listener = new EmptyShareActionListener() {
            @Override
            public void onResult(boolean succeeded, String msg) {
                if (succeeded) {
                    UIUtils.showSuccessSnackBar(mCl, msg);
                } else {
                    UIUtils.showFailSnackBar(mCl, msg);
                }
            }
        };
        // The channel starts as "wechat", so ids 1 and 8, and any id not matched below, are
        // tracked under that value.
        String shareChannel = "wechat";
        // Id 8 builds a poster from the model's image, names, price and web link. The result
        // arrives through onPicCreateSuccess or onPicCreateFailure.
        if (id == 8) {
            PicShareInfo picShareInfo = new PicShareInfo();
            picShareInfo.setCoverPic(mCarInfo.getImageUrl());
            picShareInfo.setName(mCarInfo.getSeriesName());
            picShareInfo.setInfo(mCarInfo.getYear() + " " + mCarInfo.getName());
            picShareInfo.setPrice(mCarInfo.getPrice());
            picShareInfo.setShareLink(mCarInfo.getWebLink());

            if (mDrawSharePicUtil == null) {
                mDrawSharePicUtil = new DrawSharePicUtil(getContext(), this);
            }
            mDrawSharePicUtil.createSharePic(picShareInfo, 2001);
        } else if (id == 1) {
            ShareUtil.shareWeChat(1, mCarInfo.getFullDisplayName(), getString(R.string.text_share_car_series_mask, mCarInfo.getPrice()), mCarInfo.getWebLink(), mCarInfo.getImageUrl(), listener);
        } else if (id == 2) {
            ShareUtil.shareMoment(1, getString(R.string.text_share_moment_car_series_mask, mCarInfo.getFullDisplayName(), mCarInfo.getPrice()), null, mCarInfo.getWebLink(), mCarInfo.getImageUrl(), listener);
            shareChannel = "moments";
        } else if (id == 3) {
            ShareUtil.shareQQ(1, mCarInfo.getFullDisplayName(), getString(R.string.text_share_car_series_mask, mCarInfo.getPrice()), mCarInfo.getWebLink(), mCarInfo.getImageUrl(), listener);
            shareChannel = "qq";
        } else if (id == 4) {
            ShareUtil.shareQZone(1, mCarInfo.getFullDisplayName(), getString(R.string.text_share_car_series_mask, mCarInfo.getPrice()), mCarInfo.getWebLink(), mCarInfo.getImageUrl(), listener);
            shareChannel = "qqzone";
        } else if (id == 5) {
            ShareUtil.shareWeibo(1, getString(R.string.text_https_share_weibo_car_series_mask,
                    mCarInfo.getFullDisplayName(), mCarInfo.getPrice(), mCarInfo.getWebLink()), mCarInfo.getImageUrl(), listener);
            shareChannel = "webo";
        } else if (id == 6) {
            ShareUtil.shareLink(mCarInfo.getWebLink(), listener);
            shareChannel = "copy";
        }
        // Both trackers record the share, and the panel is closed, for every id, including ids
        // that matched no branch.
        AccountSensorUtilKt.trackShare("carInfroDetail", shareChannel, "car", String.valueOf(mCarId), "-1");
        TrackUtilKt.shareTrack("carInfroDetail", shareChannel, "car", String.valueOf(mCarId), "-1");
        mShareActionView.close();
    }

    @Override
    public void onPicCreateStart() {

    }

    @Override
    public void onPicCreateSuccess(String path) {
        // An empty path is ignored. Otherwise the poster file is handed to the poster-sharing
        // page.
        if (!TextUtils.isEmpty(path)) {
            AppPathsKt.toSharePoster(getContext(), path);
        }
    }

    @Override
    public void onPicCreateFailure(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
    }

    public void startFavoriteView() {
        // Shows the progress spinner in place of the heart while a favorite request is in flight.
        mPbFavorite.setVisibility(View.VISIBLE);
        mIvFavorite.setVisibility(View.INVISIBLE);
    }

    public void updateFavoriteView() {
        // Brings the heart back and hides the spinner. setup calls it first so the page starts
        // with the heart visible.
        mPbFavorite.setVisibility(View.INVISIBLE);
        mIvFavorite.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCacheSuccess(@NonNull CarInfo data) {
        // Cache and network results go through the same path: the series name becomes the title,
        // the bottom bar is shown and the data is filled in.
        mTitle = data.getSeriesName();
        setTitle(mTitle);
        showBottomView();
        fillData(data);
    }

    @Override
    public void onRefreshSuccess(@NonNull CarInfo data) {
        // Only network results send the vehicle-data event. After it the data goes through
        // onCacheSuccess like cached data.
        TrackCommonUtilsKt.zhugeTrackEvent("viehcle_api_apply",
                AssembleMapUtil.Companion.get()
                        .init()
                        .add("first_category", "汽车")
                        .add("series_id", data.getSeriesId())
                        .add("series_or_model", "车型")
                        .add("series", data.getSeriesName())
                        .add("model_id", mCarId)
                        .add("model", data.getName())
                        .add("page_name", "车型页")
                        .build());
        onCacheSuccess(data);
    }

    @Override
    public void onRefreshFailure(String msg) {
        // The series title is kept when the cache load worked; otherwise the generic car title is
        // shown.
        if (getPresenter().isCacheSuccess()) {
            setTitle(mTitle);
        } else {
            setTitle(getString(R.string.text_car_title));
        }
        // The failure state and snackbar appear only when nothing has been loaded. With earlier
        // data the content stays visible.
        if (mCarInfo == null) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, msg);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    @Override
    public void onRefreshStart() {
        // Hiding the bottom bar while loading keeps the ask-price buttons away until a result
        // fills them.
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        hideBottomView();
    }

    public void addFavoriteFailure(String errorMessage) {
        UIUtils.showFailSnackBar(mCl, errorMessage);
        // On failure only the spinner is reset; mFavorite keeps its old value, so the next tap
        // asks for the same change again.
        updateFavoriteView();
    }

    public void addFavoriteSuccess(String successMsg, boolean isFavorite) {
        UIUtils.showSuccessSnackBar(mCl, successMsg);
        mIvFavorite.setSelected(isFavorite);
        updateFavoriteView();
        // mFavorite follows the server result, so the next addFavorite asks for the opposite of
        // this state.
        mFavorite = isFavorite;
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click",
                AssembleMapUtil.Companion.get().init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", !isFavorite ? "收藏" : "取消收藏")
                        .add("car_model_id", mCarId).build());

        // The extra click event is sent only when the model became a favorite.
        if (isFavorite) {
            clickEvent("收藏");
        }
    }

    private void setDrawableAttrId(@AttrRes int attrId) {
        Drawable drawable = ThemeUtil.getDrawable(getActivity(), attrId);
        // setCompoundDrawables draws nothing without bounds, so the drawable is given its minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (mTvSortType != null) {
            mTvSortType.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void setup() {
        // The back icon comes from the theme attribute, with the plain drawable as fallback.
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));

        setTitle(getString(R.string.text_car_title));
        updateFavoriteView();
        // Enables the favorite and poster entries in the share panel and routes their callbacks to
        // this fragment.
        mShareActionView.setFavoriteEnable(true);
        mShareActionView.setFavoriteListener(this);
        mShareActionView.setShareActionListener(this);
        mShareActionView.setCreatePosterEnable(true);


        hideBottomView();
        // A limit of 3 keeps all three dealer pages alive, so updateDealerType can update each of
        // them without rebuilding.
        mViewPager.setOffscreenPageLimit(3);
        mMsv.setState(MultiStateLayout.STATE_LOADING, false);
        mStl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 切到距离排序时才请求定位
                if (position == 2 && !isLocateSuccess) {
                    cancelLocateRequest();

                    try {
                        mLocateIntent = GeoLocateService.requestLocation(getActivity(), CarInfoFragment.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mPv.setListener(new PopupView.Listener() {
            @Override
            public void onDisplay(boolean isDisplay) {
                if (isDisplay) {
                    setDrawableAttrId(R.attr.ic_arrow_up_gray);
                } else {
                    setDrawableAttrId(R.attr.ic_arrow_down_gray);
                }
            }
        });

        // The favorite icon click is wrapped by AppUtil.clicks. The returned disposable goes to
        // the base class's addDisposable.
        addDisposable(AppUtil.clicks(mIvFavorite, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                addFavorite();
            }
        }));

        // Stored in the field so onResume can check for city changes and onDestroyView can dispose
        // it.
        mCityMemory = new CityMemory();
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity city) {
                // A null city leaves the city fields unchanged but still triggers both loads, with
                // a null city id.
                if (city != null) {
                    mCityName = city.getName();
                    mProvinceId = city.getProvinceId();
                    mCityId = city.getCityId();
                    if (getActivity() != null) {
                        getActivity().invalidateOptionsMenu();
                    }
                }
                getPresenter().loadNet(true, mCarId, city == null ? null : city.getCityId(), mDealerId);
                getPresenter().loadNet(false, mCarId, city != null ? city.getCityId() : null, mDealerId);
            }
        });
    }

    private void cancelLocateRequest() {
        // Cancels only when a request was made. The stored intent itself is kept.
        if (mLocateIntent != null) {
            GeoLocateService.cancelRequestLocation(getActivity(), mLocateIntent);
        }
    }

    private void updateDealerType(int type) {
        if (mAdapter == null) {
            return;
        }
        // Updates every page the adapter already holds. Pages not yet created, or a missing
        // mCarInfo, are skipped.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CarInfoDealerFragment fragment = (CarInfoDealerFragment) mAdapter.getPage(i);
            if (mCarInfo == null) {
                continue;
            }
            List<CarSeries> recommendCarSeries = mCarInfo.getRecommendCarSeries();

            if (fragment == null) {
                continue;
            }
            switch (type) {
                // Type 1 gets the 4S list, and every other type falls to the other list.
                case 1:
                    updateDealerInfo(fragment, m4SDealList, i, recommendCarSeries, mCarInfo.getAdInfo(), mCarInfo.getUseCarList());
                    break;
                default:
                    updateDealerInfo(fragment, mCompreDealerList, i, recommendCarSeries, mCarInfo.getAdInfo(), mCarInfo.getUseCarList());
                    break;
            }
        }
    }

    private void updateDealerInfo(CarInfoDealerFragment fragment, List<Dealer> dealers, int finalI, List<CarSeries> recommendCarSeries, BaseFeedEntity adInfo, List<SecondHandCar> useCarList) {
        // Page 0 shows the list as given, page 1 sorts it by price, and page 2 sorts it by
        // distance, with longitude then latitude passed in. Both are 0 until a location arrives.
        switch (finalI) {
            case 0:
                fragment.update(dealers, recommendCarSeries, adInfo, useCarList, mCarInfo.getLoanInfo());
                break;
            case 1:
                fragment.update(CarInfo.getSaleAgencyByPrice(dealers), recommendCarSeries, adInfo, useCarList, mCarInfo.getLoanInfo());
                break;
            default:
                fragment.update(CarInfo.getSaleAgencyByDistance(dealers, longitude, latitude), recommendCarSeries, adInfo, useCarList, mCarInfo.getLoanInfo());
                break;
        }
    }

    private void hideBottomView() {
        mViewBottom.setVisibility(View.GONE);
    }

    private void showBottomView() {
        mViewBottom.setVisibility(View.VISIBLE);
    }

    public void onContrastListLoaded(List<CarContrast> contrastList) {
        // Stores the list even when it is null. A null list hides the badge and leaves the add
        // button as it was.
        mContrastList = contrastList;
        if (contrastList != null) {
            changeContrastCount(mContrastList.size());
            updateContrastView();
        } else {
            mTvCtstCount.setVisibility(View.INVISIBLE);
        }
    }

    private void changeContrastCount(int count) {
        // Examples: 0 hides the badge, 5 shows "5", and 120 shows the limit string resource in
        // place of the number.
        if (count > 0) {
            if (count > 99) {
                mTvCtstCount.setText(R.string.text_ninety_nine_limit);
            } else {
                mTvCtstCount.setText(String.valueOf(count));
            }
            mTvCtstCount.setVisibility(View.VISIBLE);
        } else {
            mTvCtstCount.setVisibility(View.INVISIBLE);
        }
    }

    private void updateContrastView() {
        // The probe has only the id set. indexOf compares with CarContrast.equals, so it finds
        // this model only if equals matches entries on the fields set here.
        CarContrast carContrast = new CarContrast();
        carContrast.setId(mCarId);
        if (mContrastList.indexOf(carContrast) == -1) {
            mBtnAddContrast.setEnabled(true);
        } else {
            mBtnAddContrast.setEnabled(false);
        }
    }

    private void selectCity() {
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click",
                AssembleMapUtil.Companion.get().init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", "城市")
                        .add("car_model_id", mCarId).build());
        // Opens the city picker as a slide-in page.
        GeoProvinceFragment.openAsSlideForUpdateCity(this);
    }

    private void setupSession() {
        // Built only once. It opens the writable database through the shared helper.
        if (mDaoSession == null) {
            DaoMaster daoMaster = new DaoMaster(AppSQLiteOpenHelper.getHelper(getActivity()).getWritableDatabase());
            mDaoSession = daoMaster.newSession();
        }
    }

    private void fillData(CarInfo data) {
        // A null model shows the empty state and leaves the old mCarInfo in place.
        if (data != null) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            // The requested model id is written onto the data before the history insert, so the
            // stored row carries the id this page was opened with.
            data.setId(mCarId);
            getPresenter().insertHistory(mDaoSession, data);
            // mCarInfo is assigned before fillHeader, because fillHeader reads it for the button
            // states and returns early when it is null.
            mCarInfo = data;
            mIvFavorite.setSelected(data.isCollected());
            fillHeader(data);
            diffDealer(data);
        } else {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    private void fillHeader(@NonNull final CarInfo data) {
        mSdv.setImageURI(data.getImageUrl());
        // Shows the name as year, a space, then model name, with both prices coloured by sale
        // type.
        mTvName.setText(String.format("%s %s", data.getYear(), data.getName()));
        mTvGuidePrice.setText(data.getPrice());
        mTvGuidePrice.setTextColor(SaleTypeUtil.getColor(getActivity(), data.getSaleType()));
        mTvLocalPrice.setTextColor(SaleTypeUtil.getColor(getActivity(), data.getSaleType()));
        mTvLocalPrice.setText(data.getLocalPrice());
        mIvSaving.setVisibility(data.isSaving() ? View.VISIBLE : View.GONE);
        mTvShortVideo.setVisibility(data.isHaveShortVideo() ? View.VISIBLE : View.GONE);
        // The image count badge is shown only for a positive count.
        if (data.getImageCount() > 0) {
            mTvImageCount.setVisibility(View.VISIBLE);
            mTvImageCount.setText(getString(R.string.text_image_count, data.getImageCount() + ""));
        } else {
            mTvImageCount.setVisibility(View.INVISIBLE);
        }

        // With a used-car price the text gets a ">" suffix and the row opens the used-car link.
        // The else branch only changes the text and colour.
        if (!TextUtils.isEmpty(data.getUsedCarPrice())) {
            mTvSecondPrice.setText(data.getUsedCarPrice() + ">");
            mTvSecondPrice.setTextColor(getColor(getContext(), R.color.color_light_green_second_hand));
            mLinearSecondHand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackUtilKt.trackAppClick("carTypeDetail_usedcarPrice");
                    TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click",
                            AssembleMapUtil.Companion.get().init()
                                    .add("page_name", getAppTrackName())
                                    .add("button_name", "二手车")
                                    .add("car_model_id", mCarId).build());
                    TitledWebViewFragment.open(CarInfoFragment.this, data.getUsedCarUrl(), getString(R.string.text_use_car_old));
                }
            });
        } else {
            mTvSecondPrice.setText(getString(R.string.text_forum_info_moderator_no_price));
            mTvSecondPrice.setTextColor(getColor(getContext(), R.color.color_text_secondary_dark));
        }


        // Same pattern for the loan price, whose row opens the loan link.
        if (!TextUtils.isEmpty(data.getLoansPrice())) {
            mTvLoanPrice.setText(data.getLoansPrice() + ">");
            mTvLoanPrice.setTextColor(getColor(getContext(), R.color.color_light_green_second_hand));
            mLinearLoan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackUtilKt.trackAppClick("carTypeDetail_LoanPrice");
                    TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click",
                            AssembleMapUtil.Companion.get().init()
                                    .add("page_name", getAppTrackName())
                                    .add("button_name", "贷款购")
                                    .add("car_model_id", mCarId).build());
                    TitledWebViewFragment.open(CarInfoFragment.this, data.getLoansLink(), getString(R.string.text_use_car_loan_buy_car));
                }
            });
        } else {
            mTvLoanPrice.setText(getString(R.string.text_forum_info_moderator_no));
            mTvLoanPrice.setTextColor(getColor(getContext(), R.color.color_text_secondary_dark));
        }

        // Clearing the tags first stops a second fill from adding duplicates. shouldShow records
        // whether any tag was added.
        mFbl.removeAllViews();
        boolean shouldShow = false;
        // The displacement tag is added only when the text is non-empty and not "-". For example,
        // displacement "2.0T", power type 2 and transmission "CVT" produce three tags.
        if (!(!TextUtils.isEmpty(data.getDisplacement()) && !data.getDisplacement().equals("-"))) {
            shouldShow = false;
        } else {
            mFbl.addView(createFlexItem(getActivity(), data.getDisplacement()));
            shouldShow = true;
        }
        // Power types 2 and 3 each add one tag taken from a string resource.
        if (data.getPowerType() == 2) {
            mFbl.addView(createFlexItem(getActivity(), getString(R.string.text_car_hybrid)));
            shouldShow = true;
        }
        if (data.getPowerType() == 3) {
            mFbl.addView(createFlexItem(getActivity(), getString(R.string.text_car_electric)));
            shouldShow = true;
        }
        if (!TextUtils.isEmpty(data.getTransmission())) {
            mFbl.addView(createFlexItem(getActivity(), data.getTransmission()));
            shouldShow = true;
        }
        mFbl.setVisibility(shouldShow ? View.VISIBLE : View.GONE);

        // fillData always sets mCarInfo before calling this, so the return only matters for other
        // callers.
        if (mCarInfo == null) {
            return;
        }
        // isBeforeVersion picks between two sets of button, sort-label and tab colours and tab
        // layouts.
        if (AfterChange.isBeforeVersion()) {
            mBtnHeaderASkPrice.setTextColor(getColor(getActivity(), R.color.color_btn_text_selector_first));
            mBtnHeaderASkPrice.setBackgroundResource(R.drawable.btn_blue_or_gray_corner_4dp_selector);
            mBtnAskPriceBottom.setBackgroundResource(R.drawable.btn_blue_or_gray_corner_6dp_selector);

            mTvSortType.setTextColor(getColor(getActivity(), R.color.color_0077FF));
            mStl.setCustomTabView(R.layout.layout_secondary_custom_tab, R.id.tv);
            mStl.setSelectedIndicatorColors(getColor(getActivity(), R.color.color_0077FF));
        } else {
            mBtnHeaderASkPrice.setTextColor(getColor(getActivity(), R.color.color_btn_text_selector_first_new));
            mBtnHeaderASkPrice.setBackgroundResource(R.drawable.btn_green_or_gray_corner_4dp_selector);
            mBtnAskPriceBottom.setBackgroundResource(R.drawable.btn_green_or_gray_corner_6dp_selector);

            mTvSortType.setTextColor(getColor(getActivity(), R.color.color_7a848d));
            mStl.setCustomTabView(R.layout.layout_secondary_custom_tab_new, R.id.tv);
            mStl.setSelectedIndicatorColors(getColor(getActivity(), R.color.color_2ebf96));
        }
        // Order of precedence: sale online, then ask price allowed by sale type, then a used car
        // with a link. When none applies, both buttons are disabled.
        if (mCarInfo.getIsSaleOn()) {
            mBtnHeaderASkPrice.setEnabled(true);
            mBtnAskPriceBottom.setEnabled(true);

            // With sale online on, the buttons show the sale-online text when it is non-empty, and
            // the phone-sales string otherwise.
            if (TextUtils.isEmpty(mCarInfo.getIsSaleOnText())) {
                mBtnHeaderASkPrice.setText(getString(R.string.text_tel_saler));
                mBtnAskPriceBottom.setText(getString(R.string.text_tel_saler));
            } else {
                mBtnHeaderASkPrice.setText(mCarInfo.getIsSaleOnText());
                mBtnAskPriceBottom.setText(mCarInfo.getIsSaleOnText());
            }
        } else if (SaleTypeUtil.isAskPriceEnable(mCarInfo.getSaleType())) {
            mBtnHeaderASkPrice.setEnabled(true);
            mBtnAskPriceBottom.setEnabled(true);
            mBtnHeaderASkPrice.setText(getString(R.string.text_ask_price));
            mBtnHeaderASkPrice.setText(getString(R.string.text_ask_price));
            mBtnAskPriceBottom.setText(getString(R.string.text_ask_price));
        } else if (mCarInfo.getIsUsedCar() && !TextUtils.isEmpty(mCarInfo.getUsedCarUrl())) {
            mBtnHeaderASkPrice.setEnabled(true);
            mBtnAskPriceBottom.setEnabled(true);
            mBtnHeaderASkPrice.setText(getString(R.string.text_buy_sec_car));
            mBtnAskPriceBottom.setText(getString(R.string.text_buy_sec_car));
        } else {
            mBtnHeaderASkPrice.setEnabled(false);
            mBtnAskPriceBottom.setEnabled(false);
        }

        // Runs after the text is set, so the sale-online background and icon override the colours
        // chosen above.
        setSaleOnStatus(mCarInfo.getIsSaleOn());
    }

    private void setSaleOnStatus(boolean isSaleOn) {
        if (isSaleOn) {
            // Sale online gives a rounded background with a 4 dp corner on the header button and 6
            // dp on the bottom one, plus a 15 dp and a 25 dp icon.
            mBtnHeaderASkPrice.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), getResources().getColor(R.color.color_0dff8214),
                    true, 0
            ));
            mBtnHeaderASkPrice.setDrawable(0, ContextCompat.getDrawable(getContext(), R.drawable.ic_sale_on_video_small), DimenExtensionKt.dp2px(15), DimenExtensionKt.dp2px(15));
            mBtnAskPriceBottom.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(6), getResources().getColor(R.color.color_0dff8214),
                    true, 0
            ));
            mBtnAskPriceBottom.setDrawable(0, ContextCompat.getDrawable(getContext(), R.drawable.ic_sale_on_video_big), DimenExtensionKt.dp2px(25), DimenExtensionKt.dp2px(25));
        } else {
            // With sale online off, both icons get zero width and height, and the background set
            // in fillHeader is left as it is.
            mBtnHeaderASkPrice.setDrawable(0, ContextCompat.getDrawable(getContext(), R.drawable.ic_sale_on_video_small), 0, 0);
            mBtnAskPriceBottom.setDrawable(0, ContextCompat.getDrawable(getContext(), R.drawable.ic_sale_on_video_big), 0, 0);
        }
    }

    /**
     * Splits the dealers on an io thread and hands the result back on the main thread. Both lists
     * are cleared first, so a second fill replaces the old split rather than adding to it. The
     * split is built in local lists and copied into the shared lists on the main thread.
     * When the car has no dealer list, both lists stay empty and the pager is not touched.
     */
    private void diffDealer(@NonNull final CarInfo carInfo) {
        final List<Dealer> dealerList = carInfo.getDealerList();
        // The previous split is disposed before the lists are cleared, so its callback cannot add
        // stale dealers to the lists being refilled.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        m4SDealList.clear();
        mCompreDealerList.clear();
        if (dealerList != null) {
            final List<Dealer> fourSList = new ArrayList<>();
            final List<Dealer> compreList = new ArrayList<>();
            // The disposable is kept so onDestroyView can stop a split still in flight before the
            // views go away. Each new fill disposes the previous split first.
            mDisposable = Observable.create(new ObservableOnSubscribe<List<Dealer>>() {
                @Override
                public void subscribe(ObservableEmitter<List<Dealer>> e) {
                    // 按 4S 店与综合店拆分经销商
                    for (Dealer item : dealerList) {
                        // Type 1 goes to the 4S list and every other type to the other list.
                        if (item.getType() == 1) {
                            fourSList.add(item);
                        } else {
                            compreList.add(item);
                        }
                    }

                    // Only the 4S list is emitted. The other list reaches the main-thread callback
                    // through the captured local variable.
                    e.onNext(fourSList);
                    e.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Dealer>>() {
                        @Override
                        public void accept(final List<Dealer> dealers) {
                            m4SDealList.addAll(dealers);
                            mCompreDealerList.addAll(compreList);
                            List<UIRunnable> list = new ArrayList<>();
                            list.add(new UIRunnableImpl() {

                                @Override
                                public void uiRun() {
                                    // The 4S list goes to fillAdapter, which uses it only when it
                                    // first builds the adapter. Later fills refresh pages through
                                    // updateDealerType with mType.
                                    fillAdapter(m4SDealList);
                                }
                            });
                            post(list);
                        }
                    });
        }

        // The favorite state is taken from the model right away, without waiting for the dealer
        // split.
        mFavorite = carInfo.isCollected();
    }

    final void fillAdapter(final List<Dealer> dealers) {
        // The first call builds the three-tab adapter from the given list and attaches the pager
        // to the tab strip. Later calls refresh the existing pages according to mType.
        if (mAdapter == null) {
            mAdapter = new TabAdapter(getChildFragmentManager(), dealers);
            mViewPager.setAdapter(mAdapter);
            mStl.setViewPager(mViewPager);
        } else {
            updateDealerType(mType);
        }
    }

    private TextView createFlexItem(Context context, CharSequence text) {
        TextView flexItem = new TextView(context);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // The same 5 dp value is used for the side padding and the right margin between tags.
        int padding = DimenExtensionKt.dp2px(5);
        layoutParams.rightMargin = padding;
        flexItem.setLayoutParams(layoutParams);
        flexItem.setGravity(Gravity.CENTER);
        flexItem.setPadding(padding, 0, padding, 0);
        // The dimension is in pixels, so the text size is set with the pixel unit to avoid scaling
        // it twice.
        flexItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_smaller));
        flexItem.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        flexItem.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.bg_normal_label, R.drawable.bg_normal_label));
        flexItem.setText(text);
        return flexItem;
    }

    /**
     * 询底价
     *
     * @param dealer
     * @param v
     */
    @Override
    public void onAskPriceClick(Dealer dealer, View v) {
        // Shares the isClicked guard with the other navigation handlers until onResume.
        if (isClicked) {
            return;
        }
        isClicked = true;
        // Unlike goAskPrice, this name has no space between series and model name.
        String carName = mCarInfo.getYear() + mCarInfo.getSeriesName() + mCarInfo.getName();
        String askSource;
        String clickId = TrackCommonUtilsKt.getImTrackId("carInfo", "carList");
        // Type-1 dealers are tracked with the 4S list source, and every other dealer with the page
        // source.
        if (dealer.getType() == 1) {
            askSource = "cardetail_4Slist";
        } else {
            askSource = "cardetail";
        }
        // A sale-online dealer opens IM for that dealer, passing series id 0 and the model's own
        // id.
        if (dealer.getIsSaleOn()) {
            TrackCommonUtilsKt.trackAppClickWithId(null, "car_model_detail_im_click", mCarInfo.getSeriesId());
            ZhugeSDK.getInstance().track(getContext(), "sale_online_click", TrackCommonUtilsKt.checkSaleOnlineClick(AssembleMapUtil.Companion.get()
                    .init()
                    .add("page_name", "车型页")
                    .add("button_position", "car_list")
                    .add("current_city_id", mCityId)
                    .add("click_type", 1)
                    .add("series_id", mCarInfo.getSeriesId())
                    .add("series", mCarInfo.getSeriesName())
                    .add("model", carName)
                    .add("model_id", mCarId)
                    .add("click_id", clickId).build()));
            IMHandleUtil.INSTANCE.getDealer(getContext(), getActivity().getFragmentManager(), 0, mCarInfo.getId(), dealer.getId()
                    , clickId);
        } else {
            ZhugeSDK.getInstance().track(getContext(), "query_price_click", TrackCommonUtilsKt.checkSaleOnlineClick(AssembleMapUtil.Companion.get()
                    .init()
                    .add("page_name", "车型页")
                    .add("refer_page_name", AppTracker.INSTANCE.getReferer())
                    .add("button_position", "carList")
                    .add("current_city_id", mCityId)
                    .add("click_type", 2)
                    .add("button_name", "询底价")
                    .add("series_id", mCarInfo.getSeriesId())
                    .add("series", mCarInfo.getSeriesName())
                    .add("model", carName)
                    .add("model_id", mCarId)
                    .add("click_id", clickId).build()));
            TrackUtilKt.appClickTrack("询底价", mCarId, "cardetail_4Slist", v, getClass());
            // The dealer's own skipNewAskPrice flag picks the form, and the dealer id is passed so
            // the request goes to this dealer.
            if (dealer.skipNewAskPrice()) {
                AskPriceNewFragment.open(this, askSource, mCarInfo.getSeriesId(), mCarId, dealer.getId(), carName);
            } else {
                AskPriceFragment.open(this, askSource, mCarInfo.getSeriesId(), mCarId, dealer.getId(), carName);
            }
        }
    }

    @Override
    public void onDealerItemClick(SmartRecyclerAdapter adapter, Dealer car) {
        String type = mTvSortType.getText().toString().trim();
        // A null dealer or dealer id 0 only resets the list's item-click state, and only when the
        // adapter is a CarInfoDealerAdapter.
        if (car == null || car.getId() == 0) {
            if (adapter != null && adapter instanceof CarInfoDealerAdapter) {
                ((CarInfoDealerAdapter) adapter).resetOnItemClick();
            }
        } else {
            DealerDetailFragment.open(this, car.getId(), mCarInfo.getSeriesId(), type, mCarInfo.getSeriesName());
        }
    }

    @Override
    public void onCallPhone(View view, Dealer dealer) {
        // When ClickUtilsKt.click returns null the tap is ignored.
        if (ClickUtilsKt.click(view) == null) return;

        // The dealer is stored before any dialog opens, so onAgreeClick and onConfirmPhoneClick
        // can still reach it later.
        this.mDealer = dealer;
        // Only authed dealers get a phone dialog. For hidden dealers the agreement dialog comes
        // first, and when showUserAgreementDialog returns false the phone dialog opens right away.
        if (dealer != null && dealer.isAuthed()) {
            if (mDealer.isHidden()) {
                if (!UserAgreementDialogFragmentKt.showUserAgreementDialog(getChildFragmentManager())) {
                    showPhoneDialog();
                }
            } else {
                showPhoneDialog();
            }
        }
    }

    @Override
    public void onSpecialCarClick(View v, Dealer dealer) {
        if (isClicked) {
            return;
        }
        isClicked = true;
        // Opens the dealer's hot-car page in a web view with a fixed title. The final argument is
        // passed as false.
        WebViewFragment.open(this, dealer.getHotCar(), getString(R.string.text_gogo_shop_title), false);
    }

    @Override
    public void onCarAdClicked(View v, BaseFeedEntity car) {
        if (car != null) {
            if (isClicked) {
                return;
            }
            isClicked = true;
            // The detail page opens only when the host activity is a ContextHelper, but the click
            // exposure URLs are reported in both cases.
            if (getActivity() instanceof ContextHelper) {
                FeedExtensionKt.toFeedDetail((ContextHelper) getActivity(), car);
            }
            ExposeExtension.INSTANCE.exposeClickUrls(car.getClickExposureUrl());
        }
    }

    @Override
    public void onLoanClick(View v, LoanItem loanItem) {
        // A null loan item is ignored before the guard is set, so it does not block later clicks.
        if (loanItem == null) {
            return;
        }
        if (isClicked) {
            return;
        }
        isClicked = true;
        TrackUtilKt.trackAppClick("carTypeDetail_LoanProgram");
        TrackCommonUtilsKt.zhugeTrackEvent("car_series_operation_click",
                AssembleMapUtil.Companion.get().init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", "贷款购")
                        .add("car_model_id", mCarId).build());
        TitledWebViewFragment.open(this, loanItem.getLoansLink(), getString(R.string.text_use_car_loan_buy_car));
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // A detached fragment has no context, so late location results are dropped.
        if (getContext() == null) {
            return;
        }
        LocationUtil.get().queryLocalCityBySdkCity(getContext(), aMapLocation, new LocationUtil.OnConvertSCityToLCityListener() {
            @Override
            public void onSuccess(CurrentCity item) {
                // The flag is set even if the coordinates are empty, so the distance tab will not
                // ask again.
                isLocateSuccess = true;
                // The coordinates change only when both strings are non-empty; otherwise the
                // previous values, 0 at first, stay in use.
                if (!TextUtils.isEmpty(item.getLatitude()) && !TextUtils.isEmpty(item.getLongitude())) {
                    latitude = Double.parseDouble(item.getLatitude());
                    longitude = Double.parseDouble(item.getLongitude());
                }
                // Pages are refreshed only when a model is loaded, so the distance page gets
                // sorted with the new coordinates.
                if (mCarInfo != null) {
                    updateDealerType(mType);
                }
            }

            @Override
            public void onFail(String reason) {
                showLocateFailToast();
            }
        });
    }

    @Override
    public void onLocateFail(int errorCode, String reason) {
        // An SDK failure and a failed city conversion show the same snackbar.
        showLocateFailToast();
    }

    private void showLocateFailToast() {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_location_fail));

    }

    /**
     * 车型功能点击统计
     *
     * @param typeName
     */
    private void clickEvent(String typeName) {
        // All model feature clicks share one event id, with the feature name as the value.
        AppUtil.clickEvent("7chexinggongneng", typeName);
    }

    /**
     * 返回键先交给分享面板处理
     *
     * @return
     */
    @Override
    public boolean onBackPressedSupport() {
        // Returns whatever the share panel reports, so back presses are handled only through the
        // panel.
        return mShareActionView.onBackPressed();
    }

    @Override
    public void onFavoriteClicked(View view) {
        // Closes the share panel before toggling, so the spinner on the page is visible.
        mShareActionView.close();
        addFavorite();
    }

    @Override
    public boolean isFavorite() {
        // The share panel reads this to draw its favorite entry in the current state.
        return mFavorite;
    }

    @Override
    public void onConfirmPhoneClick() {
        if (mDealer != null) {
            // Records the call with the stored dealer's phone and id, 0, and this model's id.
            // Nothing is recorded when no dealer was stored.
            ExposeUtil.collectCallPhone(mDealer.getTelephone(), mDealer.getId(), 0, mCarId);
        }
    }

    /**
     * Delivered on the main thread, so the list and badge can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultReceived(CarResult result) {
        if (result == null) {
            return;
        }

        // Only results with path source 5 are handled. The picked car is written to the contrast
        // table with its own id and the series from the result.
        if (result.getPathSource() == 5) {
            long seriesId = result.getSeriesId();
            Car car = result.getResult();

            if (car != null) {
                CarContrast carContrast = CarContrastUtil.Companion.insert(mDaoSession, car.getId(), seriesId, car.getYear(),
                        car.getSeriesName(),
                        car.getName(), car.getImageUrl(), car.getPrice(), car.getSaleType(), System.currentTimeMillis(), true);
                mContrastList.add(carContrast);
                // Only the badge changes here. The add button keeps its state because the inserted
                // car may be a different model.
                changeContrastCount(mContrastList.size());
            }
        }
    }

    /**
     * 数据统计扩展参数
     *
     * @param context
     */
    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        // action_id is the model id from the arguments as a string, and action_type is 107. The
        // base class's properties are merged last, so they replace any key with the same name.
        Map<String, Object> map = new HashMap<>();
        if (getArguments() != null) {
            map.put("action_id", String.valueOf(getArguments().getLong(KEY_ID, 0)));
        }
        map.put("action_type", 107);

        Map<String, ?> properties = super.getTrackProperties(context);
        if (properties != null) {
            map.putAll(properties);
        }
        return map;
    }

    @Override
    public void onAgreeClick() {
        // Called when the user accepts the agreement shown in onCallPhone. The stored mDealer is
        // then used for the dialog.
        showPhoneDialog();
    }

    private void showPhoneDialog() {
        if (mDealer != null) {
            // The dialog gets the dealer's ext value and phone number, and reports confirmation
            // back through onConfirmPhoneClick.
            PhoneUtil.showPhoneDialog(getActivity(), mDealer.getExt(), mDealer.getTelephone(), "7dianhua",
                    "车型经销商列表", this);
        }
    }

    /**
     * Pager adapter for the three dealer tabs. The dealer list is fixed when the adapter is built,
     * and later changes reach the pages through updateDealerInfo.
     */
    private class TabAdapter extends NavAdapter {

        /**
         * The three tab titles also set the page count through getCount.
         */
        private String[] mTabs;
        private List<Dealer> mDealers;

        TabAdapter(FragmentManager fm, List<Dealer> dealers) {
            super(fm);
            mDealers = dealers;
            mTabs = new String[]{
                    getString(R.string.text_car_sort_default),
                    getString(R.string.text_car_sort_price),
                    getString(R.string.text_car_sort_distance)
            };
        }

        @Override
        public Fragment getItem(final int position) {
            // Missing recommendations become an empty list, while the ad, used-car list and loan
            // info may be null when no model is loaded.
            final List<CarSeries> recommendCarSeries = (mCarInfo == null || mCarInfo.getRecommendCarSeries() == null
                    ? new ArrayList<CarSeries>() : mCarInfo.getRecommendCarSeries());
            final BaseFeedEntity baseFeedEntity = mCarInfo != null ? mCarInfo.getAdInfo() : null;
            final List<SecondHandCar> useCarList = mCarInfo != null ? mCarInfo.getUseCarList() : null;
            final LoanItem loanItem = mCarInfo != null ? mCarInfo.getLoanInfo() : null;

            switch (position) {
                // Page 0 gets the list as given, page 1 a price-sorted copy from CarInfo, and page
                // 2 the unsorted list until updateDealerInfo applies the distance sort.
                case 0:
                    return CarInfoDealerFragment.newInstance(mDealers, position, recommendCarSeries, baseFeedEntity, useCarList, loanItem);
                case 1: {
                    List<Dealer> list = CarInfo.getSaleAgencyByPrice(mDealers);
                    return CarInfoDealerFragment.newInstance(list, position, recommendCarSeries, baseFeedEntity, useCarList, loanItem);
                }
                case 2: {
                    return CarInfoDealerFragment.newInstance(mDealers, position, recommendCarSeries, baseFeedEntity, useCarList, loanItem);
                }
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mTabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager to treat every page as changed on a data-set change,
            // so pages are recreated instead of reused.
            return PagerAdapter.POSITION_NONE;
        }
    }

    private void setAnim(final View v, View targetView, RelativeLayout mRealContainer) {
        int[] start_location = new int[2];// 用于获取一个View在父容器中当前的坐标位置
        // The dot starts at the button's position in the window, and that position is used as its
        // margins inside the container.
        v.getLocationInWindow(start_location);
        final View buyImg = new View(getContext());
        buyImg.setBackground(getResources().getDrawable(R.drawable.bg_red_circle));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = start_location[0];
        layoutParams.topMargin = start_location[1];
        layoutParams.width = DimenExtensionKt.dp2px(20);
        layoutParams.height = DimenExtensionKt.dp2px(20);
        mRealContainer.addView(buyImg, layoutParams);// 动画外层使用的容器
        int[] end_location = new int[2];// 用于获取你的另一个View的在父容器中当前的坐标位置
        targetView.getLocationInWindow(end_location);
        // Example: a button at (100, 1500) and a target at (300, 1480) give endX = 300 - 100 + 40
        // = 240 and endY = -20.
        int endX = end_location[0] - start_location[0] + 40;// 小球运动的终点位置
        int endY = end_location[1] - start_location[1];// 小球运动的终点位置
        TranslateAnimation translateAnimationX = new TranslateAnimation(0f, endX, 0f, 0f);// 延X轴的方向位移
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 设置重复次数
        translateAnimationX.setFillAfter(true);
        // The vertical move starts 80 pixels above and accelerates toward endY, while the
        // horizontal move is linear, which makes the dot arc.
        TranslateAnimation translateAnimationY = new TranslateAnimation(0f, 0f, -80f, endY);// 延Y轴的方向位移
        Interpolator interpolator_y = new AccelerateInterpolator();// interpolator_y 相当于加速度
        translateAnimationY.setInterpolator(interpolator_y);
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        // Shrinks the dot to a tenth of its size, pivoting on its top-left corner.
        ScaleAnimation scale = new ScaleAnimation(1.0F, 0.1f, 1.0F, 0.1f, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        scale.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        // Passing false lets each animation keep its own interpolator. The whole set runs for 500
        // ms, and the dot is hidden when it ends.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scale);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(500);
        buyImg.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                buyImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buyImg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void viewScreen() {
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
