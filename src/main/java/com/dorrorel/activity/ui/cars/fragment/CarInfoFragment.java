/*
 * Shows one car model's detail page. It reads the model id and an optional dealer id from its
 * arguments, resolves the current city through CityMemory, and asks CarInfoPresenter to load the
 * model twice, first with the boolean flag true and then false. Results arrive through the Refresh
 * and Cache callbacks. bindCarInfo then stores the model in carInfo, renders the header, prices,
 * tags and ask-price buttons, and splits the dealers off the main thread into a type-1 list and an
 * "other" list. Three CarInfoDealerFragment tabs show those lists in default, price or distance
 * order. Many handlers read carInfo, which stays null until the first bind and again right after a
 * city change. The fragment also keeps a local contrast list, toggles favorites with a retry after
 * login, shares or draws a poster, and requests a location to feed the distance tab.
 */
package com.dorrorel.activity.ui.cars.fragment;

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
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.CalculatorFragmentNew;
import com.dorrorel.activity.ui.cars.CarImageSummaryFragment;
import com.dorrorel.activity.ui.cars.CarInfoActivity;
import com.dorrorel.activity.ui.cars.CarShortVideoFragment;
import com.dorrorel.activity.ui.cars.ContrastFragment;
import com.dorrorel.activity.ui.cars.DealerDetailFragment;
import com.dorrorel.activity.ui.cars.Interactor.UserAgreementListener;
import com.dorrorel.activity.ui.cars.UserAgreementDialogFragmentKt;
import com.dorrorel.activity.ui.cars.adapter.CarAddOtherInfoListener;
import com.dorrorel.activity.ui.cars.adapter.CarInfoDealerAdapter;
import com.dorrorel.activity.ui.cars.carconfig.CarConfigFragment;
import com.dorrorel.activity.ui.cars.presenter.CarInfoPresenter;
import com.dorrorel.activity.ui.cars.util.CarContrastUtil;
import com.dorrorel.activity.ui.pub.AskPriceFragment;
import com.dorrorel.activity.ui.pub.TitledWebViewFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.askprice.AskPriceNewFragment;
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
import com.dorrorel.comp.views.data.ShareType;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherFavoriteListener;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.BloodJarUtil;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.core.utils.ShapeUtils;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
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
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Binds CarInfoPresenter through the nucleus annotation. The fragment itself implements all the
 * listener interfaces, so the dealer list, location service, share sheet, phone dialog, agreement
 * dialog and poster tool all call back into this one instance and its shared fields.
 */
@RequiresPresenter(CarInfoPresenter.class)
@NBSInstrumented
public class CarInfoFragment extends BaseFragment<CarInfoPresenter> implements Refresh<CarInfo>, Cache<CarInfo>,
        CarInfoDealerFragment.DealerClickListener, GeoLocateService.OnLocateListener, FurtherShareActionListener,
        FurtherFavoriteListener, PhoneUtil.OnCallPhoneClickListener, CarAddOtherInfoListener, UserAgreementListener,
        PicShareInteractor {

    /**
     * Argument key for the model id. open writes it, and onCreate, getTrackProperties and
     * addFavorite read it back.
     */
    public static final String KEY_ID = "id";

    public NBSTraceUnit _nbs_trace;

    /**
     * Header image, loaded from the model's image URL in renderCarInfo.
     */
    @BindView(R.id.sdv)
    public SimpleDraweeView mSdv;
    @BindView(R.id.tv_car_name)
    public TextView mTvName;
    @BindView(R.id.tv_guide_price)
    public TextView mTvGuidePrice;
    @BindView(R.id.tv_local_price)
    public TextView mTvLocalPrice;
    @BindView(R.id.iv_price_issaving)
    public ImageView mIvSaving;
    @BindView(R.id.ib_short_video)
    public TextView mTvShortVideo;
    @BindView(R.id.tv_count)
    public TextView mTvImageCount;
    @BindView(R.id.tv_second_price)
    public TextView mTvSecondPrice;
    @BindView(R.id.linear_second_hand_price)
    public LinearLayout mLinearSecondHand;
    @BindView(R.id.tv_loan_price)
    public TextView mTvLoanPrice;
    /**
     * Disabled once the current model is in the contrast list, by updateContrastButton or
     * addToContrast. It is also the start point of the contrast animation.
     */
    @BindView(R.id.ib_add_contrast)
    public TextView mBtnAddContrast;
    @BindView(R.id.linear_loan)
    public LinearLayout mLinearLoan;
    /**
     * Shows the chosen dealer sort label. Its trimmed text is passed to DealerDetailFragment, and
     * its right-hand arrow flips with the popup.
     */
    @BindView(R.id.tv_sort_type)
    public TextView mTvSortType;
    @BindView(R.id.stl)
    public SmartTabLayout mStl;
    /**
     * Holds the three dealer tabs. setup sets an offscreen limit of 3, which covers every tab.
     */
    @BindView(R.id.vp)
    public NoneSwipeViewPager mViewPager;
    @BindView(R.id.cLayout)
    public CoordinatorLayout mCl;
    @BindView(R.id.ib_favorite)
    public ImageView mIvFavorite;
    @BindView(R.id.share_actions)
    public FurtherActionView mShareActionView;
    /**
     * Popup offering the 4S, all and dismiss choices. Whether it is showing drives the sort arrow
     * icon.
     */
    @BindView(R.id.pv)
    public PopupView mPv;
    @BindView(R.id.fbl)
    public FlexboxLayout mFbl;
    /**
     * Switches between loading, content, failure and empty states as loads start, succeed or fail.
     */
    @BindView(R.id.msv)
    public MultiStateLayout mMsv;
    @BindView(R.id.btn_header_ask_price)
    public DrawableTextNewView mBtnHeaderASkPrice; //询价TextView
    /**
     * Badge with the contrast count. updateContrastCount replaces any value above 99 with a limit
     * string.
     */
    @BindView(R.id.tv_count_ctst)
    public TextView mTvCtstCount;
    @BindView(R.id.view_bottom)
    public RelativeLayout mViewBottom;      //底部View
    @BindView(R.id.btn_ask_price_bottom)
    public DrawableTextNewView mBtnAskPriceBottom; //询价TextView

    /**
     * Spinner shown in place of the favorite icon while a favorite request is pending.
     */
    @BindView(R.id.pb_favorite)
    public ProgressBar mPbFavorite;

    /**
     * Created once in onCreate on the activity's writable database. It is passed to the presenter
     * for history and contrast queries, and to CarContrastUtil for inserts.
     */
    public DaoSession daoSession; //数据库对象

    /**
     * Set from the loaded model in loadDealers and from addFavoriteSuccess. addFavorite sends its
     * negation, so this is the state that a tap toggles away from.
     */
    public boolean favorite;       //是否收藏

    /**
     * Last bound model. It is null before the first bind and right after a city change in
     * onResume; the render and most click handlers read it.
     */
    public CarInfo carInfo;

    /**
     * Replaced on the main thread in loadDealers with the dealers whose type is 1. It is used when
     * sortType is 1.
     */
    public final List<Dealer> saleAgencyList = new ArrayList<>(); //经销商 --四S店  展示的列表

    /**
     * Holds every dealer whose type is not 1. refreshDealerPages shows it when sortType is
     * anything other than 1.
     */
    public final List<Dealer> otherDealerList = new ArrayList<>(); // 经销商 --全部  展示上边的列表

    /**
     * Created lazily on the first dealer delivery. Later deliveries refresh the existing pages
     * instead of building a new adapter.
     */
    public DealerPagerAdapter pagerAdapter;      //viewPager适配器
    public String cityName;                     //城市名称
    public String seriesName = ""; //车系名称
    /**
     * Model id from the arguments. It stays 0 if there are no arguments, and Bundle.getLong also
     * returns 0 for a missing key.
     */
    public long carId;
    /**
     * Optional dealer id, 0 by default, forwarded to every loadNet call.
     */
    public long dealerId;
    /**
     * Province and city of the last load. onResume compares them with CityMemory's current city to
     * skip a reload when nothing changed.
     */
    public long provinceId;
    public long cityId;
    /**
     * Created in setup, so it is non-null from onCreateView onward. onResume and handleAskPrice
     * depend on that, and onDestroyView disposes it.
     */
    public CityMemory cityMemory;

    /**
     * Dealer from the last onCallPhone. It is kept so the agreement dialog callback and the phone
     * confirmation can act on it later.
     */
    public Dealer selectedDealer;

    /**
     * Set by the handlers that open other pages and cleared only in onResume, so navigation works
     * again once this page returns to the foreground.
     */
    public boolean clickLocked; //防止多次点击进详情页

    /**
     * Set true only after a successful city conversion in onLocationSuccess. Until then, every
     * visit to the distance tab starts a new request.
     */
    public boolean locationRequested; //防止多次进入定位引起回调后经销商重新加载
    /**
     * Handle of the pending location request, kept so cancelLocationRequest can cancel it.
     */
    public Intent locationRequestIntent;
    /**
     * Subscription of the dealer split. It is disposed before a new split starts and in
     * onDestroyView, so an old result cannot overwrite newer lists or reach a destroyed view.
     */
    public Disposable dealerDisposable;
    /**
     * refreshDealerPages reads this to choose which shared list to push to the tabs.
     */
    public int sortType = 1;                 // 经销商排序的类型：1 四S店，2 综合

    /**
     * Null until the presenter reports through onContrastListLoaded. addToContrast creates an
     * empty list if it is still null.
     */
    public List<CarContrast> contrastList; // 对比列表

    /**
     * Both stay 0.0 until a location converts successfully. The distance tab sorts with whatever
     * values they hold at the time.
     */
    public Double latitude = 0.0, longitude = 0.0; //定位得到的经度 和维度
    /**
     * Created on the first poster share, reused afterwards, and disposed in onDestroyView.
     */
    public DrawSharePicUtil sharePicUtil = null;

    /**
     * When DemotionUtilKt.isDemotion(107) is true, this hands the id as a string to
     * toDemotionManage instead of opening CarInfoActivity. Only the normal path logs a click event
     * tagged with from.
     */
    public static void open(ContextHelper helper, long id, String from) {
        if (DemotionUtilKt.isDemotion(107)) {
            DemotionManagePathKt.toDemotionManage(helper.getContext(), DemotionUtilKt.getDemotion(107), id + "");
        } else {
            Bundle args = new Bundle();
            args.putLong(KEY_ID, id);
            CarInfoActivity.open(helper, args);
            AppUtil.clickEvent("7jinchexing", from);
        }
    }

    /**
     * Same routing as the other open, but without the click event.
     */
    public static void open(ContextHelper helper, long id) {
        if (DemotionUtilKt.isDemotion(107)) {
            DemotionManagePathKt.toDemotionManage(helper.getContext(), DemotionUtilKt.getDemotion(107), id + "");
        } else {
            Bundle args = new Bundle();
            args.putLong(KEY_ID, id);
            CarInfoActivity.open(helper, args);
        }
    }


    /**
     * Reads the ids and injects the presenter before setup runs in onCreateView, because setup's
     * first loadNet calls use carId and dealerId. The options menu is enabled here for the city
     * and share items.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing calls bracket each lifecycle body: the begin call runs before super and the end
        // call runs last.
        NBSTraceEngine.startTracingInFragment(CarInfoFragment.class.getName());
        super.onCreate(savedInstanceState);
        // Without arguments, carId and dealerId both stay 0.
        if (getArguments() != null) {
            carId = getArguments().getLong(KEY_ID);
            dealerId = getArguments().getLong("dealer_id", 0);
        }
        injectorPresenter();
        setHasOptionsMenu(true);
        initDaoSession();
        NBSFragmentSession.fragmentOnCreateEnd(CarInfoFragment.class.getName());
    }

    /**
     * Only the first call builds a session; later calls keep the existing one.
     */
    public final void initDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(AppSQLiteOpenHelper.getHelper(getActivity()).getWritableDatabase()).newSession();
        }
    }

    /**
     * Returns false for the base class page-view flag. onSupportVisible sends its own page_view
     * event that carries carId.
     */
    @Override
    public boolean needPageView() {
        return false;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CarInfoFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.fragment.CarInfoFragment");
        super.onResume();
        BloodJarUtil.open(getActivity(), false);
        // Coming back to the page re-enables the navigation handlers that clickLocked blocked.
        clickLocked = false;
        //查询对比数据库
        getPresenter().loadContrastList(daoSession);

        // The contrast query above runs on every resume. A reload happens only when CityMemory
        // reports a change to a different province or city id; a change back to the same ids is
        // ignored.
        cityMemory.isChange(new CityMemory.Listener() {
            @Override
            public void onChange(boolean changed, CurrentCity currentCity) {
                if (!changed) {
                    return;
                }
                //省份和城市都没变时不重新加载
                if (provinceId == currentCity.getProvinceId() && cityId == currentCity.getCityId()) {
                    return;
                }
                //切换城市
                carInfo = null;
                // Clearing carInfo just above makes carInfo-guarded handlers do nothing until the
                // new city's model arrives. The menu is invalidated so onPrepareOptionsMenu shows
                // the new city name.
                cityName = currentCity.getName();
                provinceId = currentCity.getProvinceId();
                cityId = currentCity.getCityId();
                if (getActivity() != null) getActivity().invalidateOptionsMenu();
                // Starts the same pair of loads as setup, both with the new city id.
                getPresenter().loadNet(true, carId, cityId, dealerId);
                getPresenter().loadNet(false, carId, cityId, dealerId);

            }
        });
        NBSFragmentSession.fragmentSessionResumeEnd(CarInfoFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.fragment.CarInfoFragment");
    }


//------------------------------------------------------------------------------------


    @Nullable
    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        // Own keys go in first and the parent's properties are merged afterwards, so a parent
        // entry with the same key overwrites action_id or action_type. Without arguments only
        // action_type is set.
        Map<String, Object> map = new HashMap<>();
        if (getArguments() != null) {
            map.put("action_id", String.valueOf(getArguments().getLong(KEY_ID, 0L)));
        }
        map.put("action_type", 107);
        Map<String, ?> parentProperties = super.getTrackProperties(context);
        if (parentProperties != null) {
            map.putAll(parentProperties);
        }
        return map;
    }

    /**
     * Collects, in list order, the ids of contrast entries whose series matches the current
     * model's series. It returns the single-element array {-1} when carInfo is null, the series id
     * is not positive, the list is empty, or nothing matches. Example: for series 12 with entries
     * of series 12, 7 and 12, it returns the ids of the first and third entries.
     */
    @Override
    public long[] getCurrentCarSeriesCarContrast() {
        if (carInfo != null && carInfo.getSeriesId() > 0L) {
            long seriesId = carInfo.getSeriesId();
            if (contrastList != null && contrastList.size() > 0) {
                int size = contrastList.size();
                List<Long> ids = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    CarContrast contrast = contrastList.get(i);
                    if (contrast != null && contrast.getSeriesId() == seriesId) {
                        ids.add(contrast.getId());
                    }
                }
                int count = ids.size();
                if (count > 0) {
                    long[] result = new long[count];
                    for (int i = 0; i < count; i++) {
                        result[i] = ids.get(i);
                    }
                    return result;
                }
            }
        }
        return new long[]{-1L};
    }

//---------------------------------------------------------------------------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the city and share items. onPrepareOptionsMenu then titles the city item with
        // cityName.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_car, menu);
    }

    /**
     * Registers for CarResult events, which CarResult.unregister in onDestroyView matches. setup
     * runs after the layout is set because it works on the view fields.
     */
    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container,
                             @androidx.annotation.Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CarInfoFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.fragment.CarInfoFragment", container);
        CarResult.register(this);
        View v = setContentView(R.layout.fragment_car_info, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(CarInfoFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.fragment.CarInfoFragment");
        return v;
    }

    /**
     * The share sheet sees back presses first, and its return value decides whether the press
     * counts as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        return mShareActionView.onBackPressed();
    }

    /**
     * Sends a page_view event with the model id each time the page becomes visible to the user.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        TrackCommonUtilsKt.zhugeTrackEvent("page_view", AssembleMapUtil.Companion.get().init()
                .add("action_id", carId).build());
    }

    /**
     * Prepares the toolbar, share sheet, dealer tab listener and sort popup, then resolves the
     * city and starts the first two loads. The content starts in the loading state and the bottom
     * bar stays hidden until a model is bound.
     */
    public final void setup() {
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        setTitle(getString(R.string.text_car_title));
        updateFavoriteView();
        mShareActionView.setFavoriteEnable(true);
        mShareActionView.setFavoriteListener(this);
        mShareActionView.setShareActionListener(this);
        mShareActionView.setCreatePosterEnable(true);
        hideBottomBar();

        // With only three tabs, this limit keeps all of their fragments attached while the user
        // switches between them.
        mViewPager.setOffscreenPageLimit(3);
        mMsv.setState(MultiStateLayout.STATE_LOADING, false);

        mStl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Position 2 is the distance tab. Each visit to it before a location has converted
                // successfully cancels any earlier request and starts a new one with this fragment
                // as listener. Exceptions from the request call are only printed.
                if (position == 2 && !locationRequested) {
                    cancelLocationRequest();
                    try {
                        locationRequestIntent = GeoLocateService.requestLocation(getActivity(), CarInfoFragment.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Shows the up arrow while the popup is open and the down arrow after it closes.
        mPv.setListener(new PopupView.Listener() {
            @Override
            public void onDisplay(boolean isShow) {
                if (isShow) {
                    updateSortIcon(R.attr.ic_arrow_up_blue);
                } else {
                    updateSortIcon(R.attr.ic_arrow_down_blue);
                }
            }
        });

        // Favorite taps go through AppUtil.clicks, and the returned disposable is handed to
        // addDisposable.
        addDisposable(AppUtil.clicks(mIvFavorite, new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                addFavorite();
            }
        }));

        // Created here and read in onResume, so setup must run before the first resume.
        cityMemory = new CityMemory();
        cityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity cityEntity) {
                // When the city is null the fields keep their old values and both loads receive a
                // null city id.
                if (cityEntity != null) {
                    cityName = cityEntity.getName();
                    provinceId = cityEntity.getProvinceId();
                    cityId = cityEntity.getCityId();
                    if (getActivity() != null) getActivity().invalidateOptionsMenu();
                }
                // Starts the same pair of loads as a city change in onResume: the flag true first,
                // then false.
                getPresenter().loadNet(true, carId, cityEntity == null ? null : cityEntity.getCityId(), dealerId);
                getPresenter().loadNet(false, carId, cityEntity == null ? null : cityEntity.getCityId(), dealerId);
            }
        });

    }

    @Override
    public void onRefreshStart() {
        // Shows the loading state and hides the bottom bar until a model is bound again.
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        hideBottomBar();
    }

    /**
     * 车型详情加载成功回调方法
     * 这里主要是加上页面浏览相应
     * @param data 车型数据
     */
    @Override
    public void onRefreshSuccess(CarInfo data) {
        //诸葛埋点
        TrackCommonUtilsKt.zhugeTrackEvent("viehcle_api_apply", AssembleMapUtil.Companion.get().init()
        .add("first_category", "汽车")
        .add("series_id", data.getSeriesId())
        .add("series_or_model", "车型")
        .add("series", data.getSeriesName())
        .add("model_id", carId)
        .add("model", data.getName())
        .add("page_name", "车型页")
        .build());
        // Reports the loaded model to analytics first, then binds it through the same path as a
        // cached result.
        onCacheSuccess(data);
    }

    @Override
    public void onRefreshFailure(String s) {
        // Keeps any earlier content. The failure state and snackbar appear only when no model has
        // been bound. The title falls back to the generic one unless the presenter reports a
        // cached success, in which case seriesName from that cached bind is used.
        if (getPresenter().isCacheSuccess()) {
            setTitle(seriesName);
        } else {
            setTitle(getString(R.string.text_car_title));
        }
        if (carInfo == null) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, s);
        } else {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
    }

    /**
     * 车型详情缓存加载成功回调方法
     * @param data 缓存车型数据
     */
    @Override
    public void onCacheSuccess(CarInfo data) {
        // Shared by cached and network results: sets the title, shows the bottom bar, then binds.
        // data must be non-null here, because getSeriesName runs before bindCarInfo's null check.
        seriesName = data.getSeriesName();
        setTitle(seriesName);
        showBottomBar();
        bindCarInfo(data);
    }

    /**
     * 绑定车型数据
     * @param data 车型数据
     */
    public final void bindCarInfo(CarInfo data) {
        // Writes carId into the model before saving history, so the history row and carInfo carry
        // this page's id. renderCarInfo runs after carInfo is assigned because it reads carInfo
        // for the ask-price buttons. A null model shows the empty state and leaves carInfo
        // unchanged.
        if (data != null) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            data.setId(carId);
            getPresenter().insertHistory(daoSession, data); //插入历史记录
            carInfo = data;
            mIvFavorite.setSelected(data.isCollected());
            renderCarInfo(data);
            loadDealers(data);
        } else {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    /**
     * 渲染车型数据
     * @param data 车型数据
     */
    public final void renderCarInfo(CarInfo data) {
        mSdv.setImageURI(data.getImageUrl());
        // The title is the year and name joined by a space, for example year 2021 and name Pro
        // give "2021 Pro".
        mTvName.setText(String.format("%s %s", data.getYear(), data.getName()));
        mTvGuidePrice.setText(data.getPrice());
        // The guide price and local price share the color chosen for the sale type.
        mTvGuidePrice.setTextColor(SaleTypeUtil.getColor(getActivity(), data.getSaleType()));
        mTvLocalPrice.setTextColor(SaleTypeUtil.getColor(getActivity(), data.getSaleType()));
        mTvLocalPrice.setText(data.getLocalPrice());
        mIvSaving.setVisibility(data.isSaving() ? View.VISIBLE : View.GONE);
        mTvShortVideo.setVisibility(data.isHaveShortVideo() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the count's space in the layout when there are no
        // images.
        if (data.getImageCount() > 0) {
            mTvImageCount.setVisibility(View.VISIBLE);
            mTvImageCount.setText(getString(R.string.text_image_count, "" + data.getImageCount()));
        } else {
            mTvImageCount.setVisibility(View.INVISIBLE);
        }
        // With a used-car price, the text gets a trailing ">" and the row opens the used-car URL
        // in a titled web page. Without one, a placeholder text in the secondary color is shown.
        if (!TextUtils.isEmpty(data.getUsedCarPrice())) {
            mTvSecondPrice.setText(data.getUsedCarPrice() + ">");
            mTvSecondPrice.setTextColor(getColor(getContext(), R.color.color_light_green_second_hand));
            mLinearSecondHand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    TrackUtilKt.trackAppClick("carTypeDetail_usedcarPrice");
                    TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                            .add("page_name", getAppTrackName())
                            .add("button_name", "二手车")
                            .add("car_model_id", carId).build());
                    TitledWebViewFragment
                            .open(CarInfoFragment.this, data.getUsedCarUrl()
                                    , getString(R.string.text_use_car_old));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            mTvSecondPrice.setText(getString(R.string.text_forum_info_moderator_no_price));
            mTvSecondPrice.setTextColor(getColor(getContext(), R.color.color_text_secondary_dark));
        }

        // Works the same way for the loan price: a value makes the row open the loan link, and an
        // empty value shows the placeholder.
        if (!TextUtils.isEmpty(data.getLoansPrice())) {
            mTvLoanPrice.setText(data.getLoansPrice() + ">");
            mTvLoanPrice.setTextColor(getColor(getContext(), R.color.color_light_green_second_hand));
            mLinearLoan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    TrackUtilKt.trackAppClick("carTypeDetail_LoanPrice");
                    TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                            .add("page_name", getAppTrackName())
                            .add("button_name", "贷款购")
                            .add("car_model_id", carId).build());

                    TitledWebViewFragment
                            .open(CarInfoFragment.this, data.getLoansLink()
                                    , getString(R.string.text_use_car_loan_buy_car));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            mTvLoanPrice.setText(getString(R.string.text_forum_info_moderator_no));
            mTvLoanPrice.setTextColor(getColor(getContext(), R.color.color_text_secondary_dark));
        }

        // Rebuilds the spec tags from scratch. Displacement is added unless it is empty or "-", a
        // hybrid tag for power type 2, an electric tag for power type 3, and the transmission if
        // present. Example: "1.5T", power type 2 and "CVT" give three tags; with none of these,
        // the row is GONE.
        boolean isShow = false;
        mFbl.removeAllViews();
        if (!TextUtils.isEmpty(data.getDisplacement()) && !data.getDisplacement().equals("-")) {
            isShow = true;
            mFbl.addView(createTagView(getActivity(), data.getDisplacement()));
        }
        // 2：混动
        if (data.getPowerType() == 2) {
            isShow = true;
            mFbl.addView(createTagView(getActivity(), getString(R.string.text_car_hybrid)));
        }
        // 3：纯电
        if (data.getPowerType() == 3) {
            isShow = true;
            mFbl.addView(createTagView(getActivity(), getString(R.string.text_car_electric)));
        }
        if (!TextUtils.isEmpty(data.getTransmission())) {
            isShow = true;
            mFbl.addView(createTagView(getActivity(), data.getTransmission()));
        }
        mFbl.setVisibility(isShow ? View.VISIBLE : View.GONE);

        if (carInfo == null) {
            return;
        }
        // Button text is chosen in this priority: online sale (custom text or the default), then
        // ask price when the sale type allows it, then buying used when a used-car URL exists.
        // Otherwise both buttons are disabled and keep their previous text. The drawables follow
        // only the online-sale flag.
        if (carInfo.getIsSaleOn()) {
            mBtnHeaderASkPrice.setEnabled(true);
            mBtnAskPriceBottom.setEnabled(true);
            if (TextUtils.isEmpty(carInfo.getIsSaleOnText())) {
                mBtnHeaderASkPrice.setText(getString(R.string.text_tel_saler));
                mBtnAskPriceBottom.setText(getString(R.string.text_tel_saler));
            } else {
                mBtnHeaderASkPrice.setText(carInfo.getIsSaleOnText());
                mBtnAskPriceBottom.setText(carInfo.getIsSaleOnText());
            }

        } else if (SaleTypeUtil.isAskPriceEnable(carInfo.getSaleType())) {
            mBtnHeaderASkPrice.setEnabled(true);
            mBtnAskPriceBottom.setEnabled(true);
            mBtnHeaderASkPrice.setText(getString(R.string.text_ask_price));
            mBtnHeaderASkPrice.setText(getString(R.string.text_ask_price));
            mBtnAskPriceBottom.setText(getString(R.string.text_ask_price));
        } else if (carInfo.getIsUsedCar() && !TextUtils.isEmpty(carInfo.getUsedCarUrl())) {
            mBtnHeaderASkPrice.setEnabled(true);
            mBtnAskPriceBottom.setEnabled(true);
            mBtnHeaderASkPrice.setText(getString(R.string.text_buy_sec_car));
            mBtnAskPriceBottom.setText(getString(R.string.text_buy_sec_car));
        } else {
            mBtnHeaderASkPrice.setEnabled(false);
            mBtnAskPriceBottom.setEnabled(false);
        }
        updateSaleOnDrawables(carInfo.getIsSaleOn());
    }

    /**
     * For online sale, both buttons get a tinted rounded background and a video icon sized 15dp on
     * the header and 25dp at the bottom. Otherwise the same icons are passed with zero width and
     * height, and the background is left as it was.
     */
    public final void updateSaleOnDrawables(boolean isSaleOn) {
        if (isSaleOn) {
            mBtnHeaderASkPrice.setBackground(ShapeUtils.getRoundRectDrawable(
                    DimenExtensionKt.dp2px(4),
                    getResources().getColor(R.color.color_0dff8214),
                    true,
                    0));
            mBtnHeaderASkPrice.setDrawable(0
                    , ContextCompat.getDrawable(getContext(), R.drawable.ic_sale_on_video_small),
                    DimenExtensionKt.dp2px(15), DimenExtensionKt.dp2px(15));
            mBtnAskPriceBottom.setBackground(ShapeUtils.getRoundRectDrawable(
                    DimenExtensionKt.dp2px(6),
                    getResources().getColor(R.color.color_0dff8214),
                    true,
                    0));
            mBtnAskPriceBottom.setDrawable(0
                    , ContextCompat.getDrawable(getContext(), R.drawable.ic_sale_on_video_big),
                    DimenExtensionKt.dp2px(25), DimenExtensionKt.dp2px(25));
        } else {
            mBtnHeaderASkPrice.setDrawable(0, ContextCompat.getDrawable(getContext(), R.drawable.ic_sale_on_video_small), 0, 0);
            mBtnAskPriceBottom.setDrawable(0, ContextCompat.getDrawable(getContext(), R.drawable.ic_sale_on_video_big), 0, 0);

        }
    }

    /**
     * Builds a wrap-content label with a 5dp right margin and 5dp side padding. The dimen is read
     * in pixels, so COMPLEX_UNIT_PX stops the size from being scaled a second time.
     */
    public final TextView createTagView(Context context, CharSequence tag) {
        TextView textView = new TextView(context);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int spacing = DimenExtensionKt.dp2px(5);
        lp.rightMargin = spacing;
        textView.setLayoutParams(lp);

        textView.setGravity(Gravity.CENTER);
        textView.setPadding(spacing, 0, spacing, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_smaller));
        // Text color and background come from the theme attributes, with the fixed resources as
        // fallback.
        textView.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        textView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.bg_normal_label, R.drawable.bg_normal_label));
        textView.setText(tag);

        return textView;
    }

    public final void hideBottomBar() {
        // Hidden while a load is in progress and shown again from onCacheSuccess once a model is
        // available.
        mViewBottom.setVisibility(View.GONE);
    }

    public final void showBottomBar() {
        mViewBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels any split still running and empties both shared lists. It then splits the model's
     * dealers by type on an io thread and posts a DealerListRunnable with the type-1 list. With a
     * null dealer list, both lists stay empty and nothing is posted.
     */
    public final void loadDealers(final CarInfo data) {
        final List<Dealer> dealers = data.getDealerList();
        // Disposing first stops an older split from delivering after this one.
        if (dealerDisposable != null && !dealerDisposable.isDisposed()) {
            dealerDisposable.dispose();
        }
        saleAgencyList.clear();
        otherDealerList.clear();
        if (dealers != null) {
            // The 4S/other split runs on an io thread and the result is delivered on the main
            // thread. The split fills local lists, and the shared lists are replaced on the main
            // thread, so a new CarInfo replaces the old entries instead of adding to them.
            final List<Dealer> saleDealers = new ArrayList<>();
            final List<Dealer> otherDealers = new ArrayList<>();
            dealerDisposable = Observable.create(new ObservableOnSubscribe<List<Dealer>>() {
                @Override
                public void subscribe(ObservableEmitter<List<Dealer>> e) {
                    // Dealers with type 1 go to the first local list and all others to the second.
                    // Only the first list is emitted; the subscriber reads the second one straight
                    // from the closure.
                    for (Dealer dealer : dealers) {
                        // 四S店
                        if (dealer.getType() == 1) {
                            saleDealers.add(dealer);
                        } else {
                            otherDealers.add(dealer);
                        }
                    }
                    e.onNext(saleDealers);
                    e.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Dealer>>() {
                        @Override
                        public void accept(List<Dealer> list) {
                            saleAgencyList.clear();
                            saleAgencyList.addAll(list);
                            otherDealerList.clear();
                            otherDealerList.addAll(otherDealers);
                            // The runnable receives the shared saleAgencyList itself, and it is
                            // queued through the base class post instead of running inline.
                            List<UIRunnable> jobs = new ArrayList<UIRunnable>();
                            jobs.add(new DealerListRunnable(CarInfoFragment.this, saleAgencyList));
                            post(jobs);
                        }
                    });
        }
        // The favorite state follows the model even when the model has no dealers.
        favorite = data.isCollected();
    }

    /**
     * 设置经销商适配器
     */
    public final void setupDealerPager(List<Dealer> dealers) {
        // The first call creates the adapter with dealers and attaches the tab strip. Later calls
        // ignore dealers and refresh the existing pages from the shared lists and the current
        // sortType.
        if (pagerAdapter == null) {
            pagerAdapter = new DealerPagerAdapter(getChildFragmentManager(), dealers);
            mViewPager.setAdapter(pagerAdapter);
            mStl.setViewPager(mViewPager);
        } else {
            refreshDealerPages(sortType);
        }
    }

    /**
     * 刷新经销商数目。。。等于再次绑定了一次
     */
    public final void refreshDealerPages(int sortType) {
        // Pushes the list chosen by sortType to each tab page: 1 picks saleAgencyList, any other
        // value picks otherDealerList. The model's recommended series, ad, used cars and loan info
        // go along with it. Nothing happens without an adapter or a bound model, and pages that
        // return null are skipped.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                CarInfoDealerFragment fragment = (CarInfoDealerFragment) pagerAdapter.getPage(i);
                if (carInfo != null) {
                    List<CarSeries> carSeries = carInfo.getRecommendCarSeries();
                    if (fragment != null) {
                        if (sortType == 1) {
                            updateDealerFragment(fragment, saleAgencyList, i, carSeries, carInfo.getAdInfo(), carInfo.getUseCarList());
                        } else {
                            updateDealerFragment(fragment, otherDealerList, i, carSeries, carInfo.getAdInfo(), carInfo.getUseCarList());
                        }
                    }
                }
            }
        }
    }

    public final void updateDealerFragment(CarInfoDealerFragment fragment, List<Dealer> dealers, int flag, List<CarSeries> carSeries,
                                      BaseFeedEntity adInfo, List<SecondHandCar> useCarList) {
        // flag is the tab index. 0 passes dealers as they are, 1 passes
        // CarInfo.getSaleAgencyByPrice of them, and any other value passes
        // CarInfo.getSaleAgencyByDistance with the stored longitude and latitude. carInfo must be
        // non-null because the loan info is read from it.
        if (flag == 0) {
            fragment.update(dealers, carSeries, adInfo, useCarList, carInfo.getLoanInfo());
        } else if (flag == 1) {
            fragment.update(CarInfo.getSaleAgencyByPrice(dealers), carSeries, adInfo, useCarList, carInfo.getLoanInfo());
        } else {
            fragment.update(CarInfo.getSaleAgencyByDistance(dealers, longitude, latitude), carSeries, adInfo, useCarList, carInfo.getLoanInfo());
        }
    }

    @Override
    public void onSpecialCarClick(View view, Dealer dealer) {
        // Opens the dealer's hot-car web page. clickLocked blocks a second open until onResume.
        if (clickLocked) {
            return;
        }
        clickLocked = true;
        WebViewFragment.open(CarInfoFragment.this, dealer.getHotCar(),
                getString(R.string.text_gogo_shop_title), false);
    }

    @Override
    public void onAskPriceClick(Dealer dealer, View view) {
        // From a dealer row, online-sale dealers open chat with the model and dealer ids. Other
        // dealers log an ask-price event and open the new or old ask-price page, chosen by the
        // dealer's skipNewAskPrice. The name here joins year, series and model with no spaces, for
        // example "2021", "X5" and "Pro" give "2021X5Pro".
        if (clickLocked) {
            return;
        }
        clickLocked = true;
        String carName = carInfo.getYear() + carInfo.getSeriesName() + carInfo.getName();
        // Type-1 dealers are tagged cardetail_4Slist; every other dealer is tagged cardetail.
        String from = dealer.getType() == 1 ? "cardetail_4Slist" : "cardetail";
        String clickId = TrackCommonUtilsKt.getImTrackId("carInfo", "carList");
        if (dealer.getIsSaleOn()) {
            TrackCommonUtilsKt.trackAppClickWithId(null, "car_model_detail_im_click", carInfo.getSeriesId());
            ZhugeSDK.getInstance().track(getContext(), "sale_online_click", TrackCommonUtilsKt.checkSaleOnlineClick(AssembleMapUtil.Companion.get().init()
                    .add("page_name", "车型页")
                    .add("button_position", "car_list")
                    .add("current_city_id", cityId)
                    .add("click_type", 1)
                    .add("series_id", carInfo.getSeriesId())
                    .add("series", carInfo.getSeriesName())
                    .add("model", carName)
                    .add("model_id", carId)
                    .add("click_id", clickId)
                    .build()));
            IMHandleUtil.INSTANCE.getDealer(getContext(), getActivity().getFragmentManager(), 0L, carInfo.getId(), dealer.getId(), clickId);
        } else {
            ZhugeSDK.getInstance().track(getContext(), "query_price_click", TrackCommonUtilsKt.checkSaleOnlineClick(AssembleMapUtil.Companion.get().init()
                    .add("page_name", "车型页")
                    .add("refer_page_name", AppTracker.INSTANCE.getReferer())
                    .add("button_position", "carList")
                    .add("current_city_id", cityId)
                    .add("click_type", 2)
                    .add("button_name", "询底价")
                    .add("series_id", carInfo.getSeriesId())
                    .add("series", carInfo.getSeriesName())
                    .add("model", carName)
                    .add("model_id", carId)
                    .add("click_id", clickId)
                    .build()));
            TrackUtilKt.appClickTrack("询底价", carId, "cardetail_4Slist",
                    view, CarInfoFragment.class);
            if (dealer.skipNewAskPrice()) {
                AskPriceNewFragment.open(CarInfoFragment.this, from, carInfo.getSeriesId(), carId, dealer.getId(), carName);
            } else {
                AskPriceFragment.open(CarInfoFragment.this, from, carInfo.getSeriesId(), carId, dealer.getId(), carName);
            }
        }

    }

    @Override
    public void onDealerItemClick(SmartRecyclerAdapter adapter, Dealer dealer) {
        // A null dealer or one with id 0 is not opened. Instead, a CarInfoDealerAdapter is told to
        // reset its item click state. The sort label is passed as it reads on screen.
        if (dealer != null && dealer.getId() != 0) {
            DealerDetailFragment
                    .open(CarInfoFragment.this, dealer.getId(), carInfo.getSeriesId(),
                            mTvSortType.getText().toString().trim(), carInfo.getSeriesName());
        } else if (adapter != null && adapter instanceof CarInfoDealerAdapter) {
            ((CarInfoDealerAdapter) adapter).resetOnItemClick();
        }
    }

    @OnClick(R.id.btn_header_ask_price)
    public void askPrice(View v) {
        // Header button. The source string cardetail selects the carHead tracking values in
        // handleAskPrice.
        click(v);
        AppUtil.clickEvent("7xundijia", "车型页（顶部）");
        handleAskPrice("cardetail");
    }


    @OnClick(R.id.btn_ask_price_bottom)
    public void askBottomPrice(View view) {
        // Bottom button. Any source other than cardetail, including cardetail_float, is tracked as
        // carBottom in handleAskPrice.
        click(view);
        AppUtil.clickEvent("7xundijia", "车型页（底部固定）");
        TrackUtilKt.appClickTrack("car", carId, "cardetail_float", view, CarInfoFragment.class);
        handleAskPrice("cardetail_float");
    }

    /**
     * 询价处理
     */
    public final void handleAskPrice(String valueCarModelClick) {
        // Returns without a model. Otherwise, online sale opens chat for the series and model;
        // failing that, a used-car model with a URL opens that URL; otherwise the ask-price page
        // opens.
        if (carInfo == null) {
            return;
        }
        // The name joins year and series with no space and puts the model after a space, for
        // example "2021X5 Pro".
        String carName = carInfo.getYear() + carInfo.getSeriesName() + " " + carInfo.getName();
        String clickId;
        if (valueCarModelClick.equals("cardetail")) {
           clickId = TrackCommonUtilsKt.getImTrackId("carInfo", "carHead");
        } else {
            clickId = TrackCommonUtilsKt.getImTrackId("carInfo", "carBottom");
        }
        if (carInfo.getIsSaleOn()) {
            TrackCommonUtilsKt.trackAppClickWithId(null, "car_model_detail_im_click", carInfo.getSeriesId());
            HashMap<String, Object> map = new HashMap<>();
            map.put("page_name", "车型页");
            map.put("current_city_id", cityId);
            map.put("module_name", valueCarModelClick.equals("cardetail") ?
                    "carHead" : "carBottom");
            map.put("click_type", 1);
            map.put("button_name", carInfo.getIsSaleOnText() == null ?
                    "销售在线" : carInfo.getIsSaleOnText());
            map.put("click_id", clickId);
            map.put("series_id", carId);
            map.put("series", carInfo.getSeriesName());
            TrackCommonUtilsKt.setZhugeTrack(
                    TrackCommonUtilsKt.checkSaleOnlineClick(map), "sale_online_click");
            IMHandleUtil.INSTANCE.getDealer(getContext(), getActivity().getFragmentManager(), carInfo.getSeriesId(),
                    carId, 0L, clickId);
        } else if (carInfo.getIsUsedCar() && !TextUtils.isEmpty(carInfo.getUsedCarUrl())) {
                WebViewFragment.open(CarInfoFragment.this, carInfo.getUsedCarUrl());
                TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                        .add("page_name", getAppTrackName())
                        .add("button_name", "二手车")
                        .add("car_model_id", carId).build());
                if ("cardetail".equals(valueCarModelClick)) {
                    TrackUtilKt.trackAppClick("二手车", null, "cardetail");
                } else if ("cardetail_float".equals(valueCarModelClick)) {
                    TrackUtilKt.trackAppClick("二手车", null, "cardetail_float");
                }
        } else {
            TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
                    .add("page_name", "车型页")
                    .add("button_position", valueCarModelClick.equals("cardetail") ?
                            "carHead" : "carBottom")
                    .add("current_city_id", cityId)
                    .add("refer_page_name", AppTracker.INSTANCE.getReferer())
                    .add("click_type", 2)
                    .add("button_name", "询底价")
                    .add("series_id", carInfo.getSeriesId())
                    .add("series", carInfo.getSeriesName())
                    .add("model", carName)
                    .add("model_id", carId)
                    .add("click_id", clickId)
                    .build(), "query_price_click");
            // The new or old ask-price page is chosen by the model's skipNewAskPrice. Both pages
            // get the province and city from cityMemory rather than from this fragment's fields.
            if (carInfo.skipNewAskPrice()) {
                AskPriceNewFragment.open(CarInfoFragment.this, valueCarModelClick, carInfo.getSeriesId(), carId,
                        carName, cityMemory.getProvinceId(), cityMemory.getCityId(), cityMemory.getCityName(), seriesName);
            } else {
                AskPriceFragment.open(CarInfoFragment.this, valueCarModelClick, carInfo.getSeriesId(), carId,
                        carName, cityMemory.getProvinceId(), cityMemory.getCityId(), cityMemory.getCityName(), seriesName);
            }
            if ("cardetail".equals(valueCarModelClick)) {
                TrackUtilKt.trackAppClick("询底价", null, "cardetail");
            } else if ("cardetail_float".equals(valueCarModelClick)) {
                TrackUtilKt.trackAppClick("询底价", null, "cardetail_float");
            }
        }
    }


    @OnClick(R.id.tv_short_video)
    public void toShortVideo(View v) {
        // Locks navigation and opens the short-video list for the series and model. A bound model
        // is required.
        if (clickLocked) return;
        clickLocked = true;
        CarShortVideoFragment.Companion.open(this, carInfo.getSeriesId(), carId, carInfo.getFullDisplayName());

    }

    @OnClick(R.id.img_tab_image)
    public void toImageList(View v) {
        // Opens the image summary with two names. The title is year and model joined by a space;
        // the share name is year plus series, then the model after a space. A bound model is
        // required.
        click(v);
        trackCarClick("头图");
        TrackUtilKt.trackAppClick("carInfroDetail_image");
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                .add("page_name", getAppTrackName())
                .add("button_name", "图片")
                .add("car_model_id", carId)
                .build());
        String title = carInfo.getYear() + " " + carInfo.getName();
        String shareModelName = carInfo.getYear() + carInfo.getSeriesName() + " " + carInfo.getName();
        CarImageSummaryFragment.open(
                this,
                carInfo.getSeriesId(),
                carId,
                shareModelName,
                title, carInfo.getSeriesName());
    }

    @OnClick(R.id.btn_add_contrast)
    public void addToContrast(View v) {
        // Inserts the current model into the contrast table, appends the stored row to
        // contrastList, and disables the button so the model cannot be added again from here. The
        // count and the flying-dot animation update even when no model is bound.
        AppUtil.clickEvent("7jiaduibi", "车型");
        if (contrastList == null) {
            contrastList = new ArrayList<>();
        }
        if (carInfo != null) {
            CarContrast carContrast = CarContrastUtil.Companion.insert(daoSession, carId, carInfo.getSeriesId(), carInfo.getYear(),
                    carInfo.getSeriesName(), carInfo.getName(), carInfo.getImageUrl(), carInfo.getPrice(), carInfo.getSaleType(), System.currentTimeMillis(), true);
            contrastList.add(carContrast);
            v.setEnabled(false);
            showAddOtherCarInfo();
        }
        updateContrastCount(contrastList.size());
        playContrastAnimation(mBtnAddContrast, findViewById(R.id.fl_to_contrast), (RelativeLayout) findViewById(R.id.rl_carinfo_root));

        TrackUtilKt.trackAppClick("carTypeDetail_compare1");
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                .add("page_name", getAppTrackName())
                .add("button_name", "PK加对比")
                .add("car_model_id", carId)
                .build());

    }

    /**
     * Adds a 20dp dot to the root layout at the button's window position and animates it toward
     * targetView over 500 ms. It moves linearly along x, accelerates along y starting 80 pixels
     * above, and shrinks to a tenth from its top-left corner. The margins use window coordinates,
     * so the dot starts on the button only when the root begins at the window origin.
     */
    public final void playContrastAnimation(View animationView, View targetView, RelativeLayout ctlBrandRoot) {
        //获取加入对比按钮的坐标
        int[] addCarLoc = new int[2];
        animationView.getLocationInWindow(addCarLoc);
        //获取小球
        final View ball = new View(getContext());
        ball.setBackground(getResources().getDrawable(R.drawable.bg_red_circle));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = addCarLoc[0];
        lp.topMargin = addCarLoc[1];
        lp.width = DimenExtensionKt.dp2px(20);
        lp.height = DimenExtensionKt.dp2px(20);
        ctlBrandRoot.addView(ball, lp);
        //设置小球的动画路径
        //获取对比按钮的位置
        int[] contrastLoc = new int[2];
        targetView.getLocationInWindow(contrastLoc);

        // The x target is 40 pixels past the horizontal offset. Example: button at (100, 900) and
        // target at (300, 1700) give xto 240 and yto 800.
        int xto = contrastLoc[0] - addCarLoc[0] + 40;
        int yto = contrastLoc[1] - addCarLoc[1];

        TranslateAnimation translateAnim1 = new TranslateAnimation(0, xto, 0, 0); //x轴方向的直线
        translateAnim1.setInterpolator(new LinearInterpolator());
        translateAnim1.setRepeatCount(0);
        translateAnim1.setFillAfter(true);

        TranslateAnimation translateAnim2 = new TranslateAnimation(0, 0, -80, yto); //y轴方向的曲线
        translateAnim2.setInterpolator(new AccelerateInterpolator());
        translateAnim2.setRepeatCount(0);
        translateAnim1.setFillAfter(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.1f, 1, 0.1f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0); //缩放动画，xy轴各由1缩放到0.1
        scaleAnimation.setRepeatCount(0);
        translateAnim1.setFillAfter(true);

        // false lets each child keep its own interpolator. The set's 500 ms duration is applied to
        // all three children.
        AnimationSet set = new AnimationSet(false); //定义动画集合
        set.setFillAfter(false);  //动画执行完后是否停留在执行完的状态
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnim2);
        set.addAnimation(translateAnim1);
        set.setDuration(500);  //设置动画持续时间
        ball.startAnimation(set); //执行动画
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ball.setVisibility(View.VISIBLE); //开始时，小球可见
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dot is hidden at the end so it does not remain at its start position once
                // the set finishes with fill-after off.
                ball.setVisibility(View.GONE);  //结束时，小球不可见
            }
        });
    }

    @OnClick(R.id.btn_params)
    public void toParams(View v) {
        // Opens the config page for this model only when a model is bound; the click is logged
        // either way.
        click(v);
        trackCarClick("参数配置");
        long[] carIds = new long[]{carId};
        if (carInfo != null) {
            TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                    .add("page_name", getAppTrackName())
                    .add("button_name", "参数配置")
                    .add("car_model_id", carId)
                    .build());
            TrackUtilKt.trackAppClick("carTypeDetail_config");
            CarConfigFragment.Companion.open(this, carInfo.getSeriesId(), carId);
        }
    }

    @OnClick(R.id.btn_calculator)
    public void toCalculator(View v) {
        // Passes the number extracted from the local price text, plus a display name of year and
        // series followed by the model after a space. A bound model with non-null displacement
        // text is required.
        click(v);
        //传值
        double guidePrice = NumberUtils.extractDigitsFromString(carInfo.getLocalPrice());
        String modeName = carInfo.getYear() + carInfo.getSeriesName() + " " + carInfo.getName();
        String displacement = carInfo.getPowerType() == 3 || carInfo.getDisplacement().contains("-") ? "" : carInfo.getDisplacement();
        TrackUtilKt.trackAppClick("carTypeDetail_caculator");
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                .add("page_name", getAppTrackName())
                .add("button_name", "计算器")
                .add("car_model_id", carId)
                .build());

        CalculatorFragmentNew.Companion.open(this, carId, guidePrice, modeName);
    }

    @OnClick(R.id.fl_to_contrast)
    public void toContrast(View v) {
        // Logs the tap and opens the contrast page.
        click(v);
        AppUtil.clickEvent("7jinduibi", "车型");
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                .add("page_name", getAppTrackName())
                .add("button_name", "PK")
                .add("car_model_id", carId)
                .build());
        TrackCommonUtilsKt.trackAppClick(v, "carDetail_bottom_pk_click");
        ContrastFragment.open(CarInfoFragment.this);
    }

    @OnClick(R.id.retry)
    public void onRetryClick(View v) {
        // Retries only the load with the flag false, using the last stored city id.
        getPresenter().loadNet(false, carId, cityId, dealerId);
    }

    @OnClick(R.id.select)
    public void select4S(View v) {
        // Switches the dealer tabs to the type-1 list and refreshes the pages in place.
        sortType = 1;
        mPv.dismiss();
        mTvSortType.setText(getString(R.string.text_type_4s));
        refreshDealerPages(sortType);
    }

    @OnClick(R.id.all)
    public void selectAll(View v) {
        // sortType 2 shows otherDealerList, which holds the dealers whose type is not 1.
        sortType = 2;
        mPv.dismiss();
        mTvSortType.setText(getString(R.string.text_type_compre));
        refreshDealerPages(sortType);
    }

    @OnClick(R.id.dismiss)
    public void selectDismiss(View v) {
        mPv.dismiss();
    }

    @OnClick(R.id.tv_sort_type)
    public void selectType(View v) {
        // Toggles the popup. The popup listener set in setup then swaps the arrow.
        if (!mPv.isShowing()) {
            mPv.show();
        } else {
            mPv.dismiss();
        }
    }

    @Override
    public void onCallPhone(View view, Dealer dealer) {
        // Taps that ClickUtilsKt.click rejects by returning null are ignored, and so are dealers
        // that are not authed. A hidden number first asks for the user agreement: when
        // showUserAgreementDialog returns false the phone dialog opens at once; otherwise
        // onAgreeClick opens it later.
        if (ClickUtilsKt.click(view) == null) {
            return;
        }
        selectedDealer = dealer;
        if (selectedDealer != null && selectedDealer.isAuthed()) {
            if (selectedDealer.isHidden()) {
                if (!UserAgreementDialogFragmentKt.showUserAgreementDialog(getChildFragmentManager())) {
                    callDealerPhone();
                }
            } else {
                callDealerPhone();
            }
        }
    }

    @Override
    public void onConfirmPhoneClick() {
        // Records the call for the dealer chosen in onCallPhone once the phone dialog is
        // confirmed.
        if (selectedDealer != null) {
            ExposeUtil.collectCallPhone(selectedDealer.getTelephone(), selectedDealer.getId(), 0, carId);
        }
    }

    @Override
    public void onCarAdClicked(View v, BaseFeedEntity sAds) {
        // Null ads are ignored. The click URLs are reported even when the activity cannot navigate
        // to the detail page.
        if (sAds == null) {
            return;
        }
        if (clickLocked) {
            return;
        }
        clickLocked = true;
        if (getActivity() instanceof ContextHelper) {
            FeedExtensionKt.toFeedDetail(((ContextHelper) getActivity()), sAds);
        }
        ExposeExtension.INSTANCE.exposeClickUrls(sAds.getClickExposureUrl());
    }

    public final void showLocationFailure() {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_location_fail));
    }

    public final void callDealerPhone() {
        // Uses the dealer's extension and phone number, with this fragment as the listener that
        // onConfirmPhoneClick answers.
        if (selectedDealer != null) {
            PhoneUtil.showPhoneDialog(getActivity(), selectedDealer.getExt(),
                    selectedDealer.getTelephone(), "7dianhua", "车型经销商列表", this);
        }
    }

    @Override
    public void showAddOtherCarInfo() {
    }


    @Override
    public void onFavoriteClicked(View view) {
        // Closes the share sheet before toggling, so the spinner shows on the page.
        mShareActionView.close();
        addFavorite();
    }

    @Override
    public void onShareCalled(@ShareType int shareType) {
        // Without a model the sheet just closes. Type 8 draws a poster asynchronously, and the
        // result returns through onPicCreateSuccess or onPicCreateFailure. Types 1 to 6 share the
        // web link, title and image through ShareUtil.
        if (carInfo == null) {
            mShareActionView.close();
            return;
        }
        EmptyShareActionListener listener = new EmptyShareActionListener() {
            @Override
            public void onResult(boolean success, String msg) {
                if (success) {
                    UIUtils.showSuccessSnackBar(mCl, msg);
                } else {
                    UIUtils.showFailSnackBar(mCl, msg);
                }
            }
        };
        // from starts as wechat and is overwritten per branch, so types 1 and 8 and any unknown
        // type are all tracked as wechat.
        String from = "wechat";
        if (shareType == 8) {
            PicShareInfo info = new PicShareInfo();
            info.setCoverPic(carInfo.getImageUrl());
            info.setName(carInfo.getSeriesName());
            info.setInfo(carInfo.getYear()+" "+carInfo.getName());
            info.setPrice(carInfo.getPrice());
            info.setShareLink(carInfo.getWebLink());
            if (sharePicUtil == null) {
                sharePicUtil = new DrawSharePicUtil(getContext(), this);
            }
            sharePicUtil.createSharePic(info, 2001);
        } else if (shareType == 1) {
            ShareUtil.shareWeChat(1, carInfo.getFullDisplayName(),
                    getString(R.string.text_share_car_series_mask, carInfo.getPrice()),
                    carInfo.getWebLink(), carInfo.getImageUrl(), listener);
        } else if (shareType == 2) {
            ShareUtil.shareMoment(1,
                    getString(R.string.text_share_moment_car_series_mask, carInfo.getFullDisplayName(),
                            carInfo.getPrice()), null, carInfo.getWebLink(), carInfo.getImageUrl(), listener);
            from = "moments";
        } else if (shareType == 3) {
            ShareUtil.shareQQ(1, carInfo.getFullDisplayName(),
                    getString(R.string.text_share_car_series_mask, carInfo.getPrice()),
                    carInfo.getWebLink(), carInfo.getImageUrl(), listener);
            from = "qq";
        } else if (shareType == 4) {
            ShareUtil.shareQZone(1, carInfo.getFullDisplayName(),
                    getString(R.string.text_share_car_series_mask, carInfo.getPrice()),
                    carInfo.getWebLink(), carInfo.getImageUrl(), listener);
            from = "qqzone";
        } else if (shareType == 5) {
            ShareUtil.shareWeibo(1, getString(R.string.text_https_share_weibo_car_series_mask,
                    carInfo.getFullDisplayName(), carInfo.getPrice(), carInfo.getWebLink()),
                    carInfo.getImageUrl(), listener);
            from = "webo";
        } else if (shareType == 6) {
            ShareUtil.shareLink(carInfo.getWebLink(), listener);
            from = "copy";
        }
        AccountSensorUtilKt.trackShare("carInfroDetail", from, "car", String.valueOf(carId), "-1");
        TrackUtilKt.shareTrack("carInfroDetail", from, "car", String.valueOf(carId), "-1");
        mShareActionView.close();
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    public void addFavorite() {
        // When logged in, it tracks and requests the opposite of favorite, then shows the spinner;
        // addFavoriteSuccess or addFavoriteFailure later restores the icon. When logged out, it
        // opens login and posts a UI runnable that retries only if the user is logged in by then.
        final LoginUtil login = LoginUtil.getInstance();
        if (login.checkLogin()) {
            if (getArguments() != null) {
                TrackCommonUtilsKt.favoriteTracker(!favorite,getArguments().getLong(KEY_ID), 107);
                getPresenter().addOrRemoveFavorite(getArguments().getLong(KEY_ID), !favorite);
            }
            startFavoriteView();
        } else {
            LoginRegisterSelectActivity.open(CarInfoFragment.this);
            List<UIRunnable> runnables = new ArrayList<>();
            runnables.add(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (login.checkLogin()) {
                        addFavorite();
                    }
                }
            });
            post(runnables);
        }
    }

    public void startFavoriteView() {
        // INVISIBLE keeps both views' space, so swapping the icon and the spinner does not shift
        // the layout.
        mPbFavorite.setVisibility(View.VISIBLE);
        mIvFavorite.setVisibility(View.INVISIBLE);
    }

    public void updateFavoriteView() {
        mPbFavorite.setVisibility(View.INVISIBLE);
        mIvFavorite.setVisibility(View.VISIBLE);
    }


    public void addFavoriteSuccess(String msg, boolean favorite) {
        // The parameter shadows the field, so this.favorite is needed to store the new state. A
        // favorite click is counted only when the new state is true.
        UIUtils.showSuccessSnackBar(mCl, msg);
        mIvFavorite.setSelected(favorite);
        updateFavoriteView();
        this.favorite = favorite;
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                .add("page_name", getAppTrackName())
                .add("button_name", !favorite ? "收藏" : "取消收藏")
                .add("car_model_id", carId)
                .build());
        if (favorite) {
            trackCarClick("收藏");
        }
    }

    public void addFavoriteFailure(String msg) {
        // Restores the icon and leaves favorite unchanged.
        UIUtils.showFailSnackBar(mCl, msg);
        updateFavoriteView();
    }

    @Override
    public void onLoanClick(View v, LoanItem loanItem) {
        // Null items are ignored. clickLocked blocks repeated opens of the loan link until
        // onResume.
        if (loanItem == null) {
            return;
        }
        if (clickLocked) {
            return;
        }
        clickLocked = true;
        TrackUtilKt.trackAppClick("carTypeDetail_LoanProgram");
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                .add("page_name", getAppTrackName())
                .add("button_name", "贷款购")
                .add("car_model_id", carId)
                .build());
        TitledWebViewFragment.open(CarInfoFragment.this, loanItem.getLoansLink(), getString(R.string.text_use_car_loan_buy_car));
    }

    //---------------------------------定位相关-----------------------------------------

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // Converts the location into a local city. On success it marks the location as done, so
        // the distance tab stops requesting, and stores the coordinates when both are present. If
        // a model is bound, it re-sorts the tabs. Coordinates that are not numbers make
        // parseDouble throw.
        if (getContext() == null) return;
        LocationUtil.get().queryLocalCityBySdkCity(getContext(), aMapLocation, new LocationUtil.OnConvertSCityToLCityListener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {
                locationRequested = true;
                if (!TextUtils.isEmpty(currentCity.getLatitude()) && !TextUtils.isEmpty(currentCity.getLongitude())) {
                    latitude = Double.parseDouble(currentCity.getLatitude());
                    longitude = Double.parseDouble(currentCity.getLongitude());
                }

                if (carInfo != null) {
                    refreshDealerPages(sortType);

                }
            }

            @Override
            public void onFail(String msg) {
                showLocationFailure();
            }
        });
    }

    @Override
    public void onLocateFail(int errorCode, String errorMessage) {
        // Locate failures and conversion failures end in the same snackbar. locationRequested
        // stays false, so the next visit to the distance tab tries again.
        showLocationFailure();
    }

    public final void cancelLocationRequest() {
        // Does nothing before the first request.
        if (locationRequestIntent != null) {
            GeoLocateService.cancelRequestLocation(getActivity(), locationRequestIntent);
        }
    }
//---------------------------------定位相关 end-----------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultReceived(CarResult result) {
        // EventBus delivers results on the main thread. Only path source 5 is handled: the picked
        // car is inserted into the contrast table with the event's series id and appended to the
        // list. contrastList must already be loaded at that point.
        if (result == null) {
            return;
        }

        int pathSource = result.getPathSource();
        if (pathSource == 5) {
            long seriesId = result.getSeriesId();
            Car preItem = result.getResult();
            if (preItem != null) {
                CarContrast contrast = CarContrastUtil.Companion.insert(daoSession, preItem.getId(), seriesId, preItem.getYear(),
                        preItem.getSeriesName(), preItem.getName(), preItem.getImageUrl(), preItem.getPrice(),
                        preItem.getSaleType(), System.currentTimeMillis(), true);
                contrastList.add(contrast);
                updateContrastCount(contrastList.size());
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Stops everything that could call back into views before super tears the view down: the
        // dealer split, the location request, the city listener, the share sheet, the event
        // registration and the poster tool.
        if (dealerDisposable != null && !dealerDisposable.isDisposed()) {
            dealerDisposable.dispose();
            dealerDisposable = null;
        }
        cancelLocationRequest();
        if (cityMemory != null) cityMemory.dispose();
        if (mShareActionView != null) mShareActionView.dispose();
        CarResult.unregister(this);
        if (sharePicUtil!= null) sharePicUtil.dispose();
        super.onDestroyView();
    }

//------------------------------ 经销商ViewPager适配器---------------------------------------------

    public class DealerPagerAdapter extends NavAdapter {

        /**
         * Three fixed tabs: default, price and distance. getCount follows the length of this
         * array.
         */
        public String[] pageTitles;
        /**
         * Reference given at creation and read only when a tab fragment is first built. Later
         * updates go through refreshDealerPages.
         */
        public List<Dealer> dealers;

        public DealerPagerAdapter(FragmentManager fm, List<Dealer> dealers) {
            super(fm);
            this.dealers = dealers;
            pageTitles = new String[]{getString(R.string.text_car_sort_default),
                    getString(R.string.text_car_sort_price), getString(R.string.text_car_sort_distance)};
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds each tab's fragment with the model's recommended series (an empty list when
            // absent), ad, used cars and loan info. Tab 1 gets the price order. Tabs 0 and 2 get
            // the dealers as given; tab 2 is reordered by distance only when refreshDealerPages
            // runs. Any other position returns null.
            List<CarSeries> carSeries = carInfo != null && carInfo.getRecommendCarSeries() != null
                    ? carInfo.getRecommendCarSeries() : new ArrayList<CarSeries>();
            CarInfoDealerFragment dealerFragment = null;
            BaseFeedEntity adInfo = carInfo != null ? carInfo.getAdInfo() : null;
            List<SecondHandCar> sHandCarList = carInfo != null
                    ? carInfo.getUseCarList() : null;
            LoanItem loanInfo = carInfo != null ? carInfo.getLoanInfo() : null;
            switch (position) {
                case 0:
                    dealerFragment = CarInfoDealerFragment
                            .newInstance(dealers, position, carSeries, adInfo, sHandCarList, loanInfo);
                    break;
                case 1:
                    dealerFragment = CarInfoDealerFragment
                            .newInstance(CarInfo.getSaleAgencyByPrice(dealers), position, carSeries, adInfo, sHandCarList, loanInfo);
                    break;
                case 2:
                    dealerFragment = CarInfoDealerFragment
                            .newInstance(dealers, position, carSeries, adInfo, sHandCarList, loanInfo);
                    break;
                default:
                    break;
            }
            return dealerFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified.
            return PagerAdapter.POSITION_NONE;
        }
    }
//------------------------------ 经销商ViewPager适配器---------------------------------------------

//------------------------------ 分享功能---------------------------------------------
    /**
     * 生成海报图片业务
     */
    @Override
    public void onPicCreateStart() {
    }

    @Override
    public void onPicCreateSuccess(@NotNull String s) {
        // An empty path is ignored. Otherwise the poster at that path opens in the share poster
        // page.
        if (!TextUtils.isEmpty(s)) {
            AppPathsKt.toSharePoster(getContext(), s);
        }
    }

    @Override
    public void onPicCreateFailure(@NotNull String s) {
        // Poster failures show the message in a snackbar.
        UIUtils.showFailSnackBar(mCl, s);
    }

//------------------------------ 分享功能 end---------------------------------------------

//------------------------------ 更多功能---------------------------------------------
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu, so the city item shows the latest cityName.
        // Before a city is known, the title is null.
        super.onPrepareOptionsMenu(menu);
        MenuItem menuCity = menu.findItem(R.id.menu_car_city);
        menuCity.setTitle(cityName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home finishes the activity and the city item opens the picker; both are consumed here.
        // Share logs the tap, opens the share sheet, and still falls through to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == R.id.menu_car_city) {
            openCityPicker();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            trackCarClick("分享");
            TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                    .add("page_name", getAppTrackName())
                    .add("button_name", "分享")
                    .add("car_model_id", carId)
                    .build());
            mShareActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    public final void openCityPicker() {
        // Logs the tap and opens the province picker in its city-update mode.
        TrackCommonUtilsKt.zhugeTrackEvent("car_model_operation_click", AssembleMapUtil.Companion.get().init()
                .add("page_name", getAppTrackName())
                .add("button_name", "城市")
                .add("car_model_id", carId)
                .build());
        GeoProvinceFragment.openAsSlideForUpdateCity(CarInfoFragment.this);
    }

    public final void updateContrastCount(int count) {
        // Example: 0 hides the badge, 45 shows "45", and 150 shows the limit string. INVISIBLE
        // keeps the badge's space.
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

    public final void updateSortIcon(int icResId) {
        // setCompoundDrawables uses the bounds as given, so they are set to the drawable's minimum
        // size first. The icon goes on the right side.
        Drawable drawableTop = ThemeUtil.getDrawable(getActivity(), icResId);
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        if (mTvSortType != null) mTvSortType.setCompoundDrawables(null, null, drawableTop, null);
    }

    public final void trackCarClick(String str) {
        // Every feature tap shares one click event id and differs only by label.
        AppUtil.clickEvent("7chexinggongneng", str);
    }
//------------------------------ 更多功能 end---------------------------------------------

    //---------------------看了又看-----------------------------

    public void onContrastListLoaded(List<CarContrast> contrasts) {
        // Replaces the list with the presenter's result. A null result hides the badge and leaves
        // the add button as it was.
        this.contrastList = contrasts;
        if (this.contrastList != null) {
            updateContrastCount(this.contrastList.size());
            updateContrastButton();
        } else {
            mTvCtstCount.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateContrastButton() {
        // Looks the model up with a probe that has only carId set. indexOf relies on
        // CarContrast.equals, so the button stays enabled only when no entry equals that probe.
        CarContrast carContrast = new CarContrast();
        carContrast.setId(carId);
        int index = contrastList.indexOf(carContrast);
        if (index == -1) {
            mBtnAddContrast.setEnabled(true);
        } else {
            mBtnAddContrast.setEnabled(false);
        }
    }
//---------------------看了又看-----------------------------

    @Override
    public void onAgreeClick() {
        // After the user agrees in the agreement dialog, calls the dealer stored by onCallPhone.
        callDealerPhone();
    }

    @Override
    public void onStart() {
        // Tracing brackets the start call around super.
        NBSFragmentSession.getInstance().fragmentSessionStarted(CarInfoFragment.class.getName(), "com.dorrorel.activity.ui.cars.fragment.CarInfoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CarInfoFragment.class.getName(), "com.dorrorel.activity.ui.cars.fragment.CarInfoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the visibility hint to tracing before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CarInfoFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        // Pause is reported to tracing, then the base class pauses, then the share sheet gets its
        // own pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(CarInfoFragment.class.getName(), isVisible());
        super.onPause();
        if (mShareActionView != null) mShareActionView.onPause();
    }

}
