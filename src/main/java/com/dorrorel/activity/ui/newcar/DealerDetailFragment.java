/*
 * Shows one car dealer's detail page: a header with name, phone, address and the chosen series, a
 * static map with a marker at the dealer, two tabs for cars on sale and promotions, sharing and
 * phone dialing. open packs the dealer id, series id, title and series name into arguments, and
 * onCreate reads them back. The view setup shows a loading state and asks the presenter to load
 * twice; results come back through onCacheSuccess or onRefreshSuccess, which fill the whole page
 * or only the tab pages depending on isFromTab. That flag turns true when a tab calls load or when
 * a series is picked through an EventBus event, so later reloads leave the header alone. The
 * fragment forwards its own lifecycle calls to MapView.
 */
package com.dorrorel.activity.ui.newcar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.BaseDealerTabFragment;
import com.dorrorel.activity.ui.cars.DealerCarBrandFragment;
import com.dorrorel.activity.ui.cars.DealerCarFragment;
import com.dorrorel.activity.ui.cars.DealerCarSeriesFragment;
import com.dorrorel.activity.ui.cars.DealerMapActivity;
import com.dorrorel.activity.ui.cars.DealerPromotionFragment;
import com.dorrorel.activity.ui.cars.Interactor.UserAgreementListener;
import com.dorrorel.activity.ui.cars.UserAgreementDialogFragmentKt;
import com.dorrorel.activity.ui.cars.adapter.CarDealerListener;
import com.dorrorel.activity.ui.cars.presenter.DealerDetailPresenter;
import com.dorrorel.activity.ui.cars.util.LBSUtil;
import com.dorrorel.activity.util.ExposeUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.activity.view.NoneSwipeViewPager;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.basic.utils.PhoneUtil;
import com.dorrorel.comp.account.utils.sensor.AccountSensorUtilKt;
import com.dorrorel.comp.monitors.tracker.AppTracker;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.DemotionUtilKt;
import com.dorrorel.comp.navigator.groups.DemotionManagePathKt;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.DealerCar;
import com.dorrorel.data.entity.DealerCarSeries;
import com.dorrorel.data.entity.DealerDetailSetModel;
import com.dorrorel.data.entity.DealerLetter;
import com.dorrorel.data.entity.DealerPromotion;
import com.dorrorel.holder.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter class is attached through the annotation, and the implemented interfaces are the
 * callbacks the presenter, the tab pages, the share panel and the phone dialog call back into.
 */
@RequiresPresenter(DealerDetailPresenter.class)
public class DealerDetailFragment extends BaseFragment<DealerDetailPresenter>
        implements Refresh<DealerDetailSetModel>, Cache<DealerDetailSetModel>,
        CarDealerListener, ShareActionListener, FurtherShareActionListener, PhoneUtil.OnCallPhoneClickListener, UserAgreementListener {

    /**
     * Compared against mType, which holds the selected page index, so 0 stands for the car tab at
     * page 0.
     */
    private static final int TYPE_DEALER_CAR = 0;
    /**
     * Passed as the last argument to FragmentContainerActivity.open when the page is launched.
     */
    private static final int TYPE_FROM_DEALER_DETAIL = 1;
    /**
     * The four keys are written by open and read in onCreate, so both sides must use the same
     * constants.
     */
    private static final String KEY_SERIES_ID = "key_series_id";
    private static final String KEY_SERIES_NAME = "key_series_name";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_ID = "key_id";
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.vp)
    NoneSwipeViewPager mVp;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateView mMsv;
    @BindView(com.dorrorel.activity.R.id.map_view)
    MapView mMapView;
    @BindView(com.dorrorel.activity.R.id.rl_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.view_bottom)
    RelativeLayout mViewBottom;
    @BindView(com.dorrorel.activity.R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_dial)
    TextView mTvDial;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_series)
    TextView mTvSeries;
    @BindView(R.id.tv_addr)
    TextView mTvAddress;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.share_action_view)
    FurtherActionView mShareActionView;
    /**
     * Set in fillHeader from the converted dealer coordinates and used as both camera target and
     * marker position.
     */
    private LatLng mLatLng;
    /**
     * Obtained once from mMapView in initMap; addMarkersToMap and changeCamera rely on it being
     * set.
     */
    private AMap aMap;
    private long mDealerId;
    /**
     * 0 makes the header show the all-series text; updateSelectCar replaces it when another series
     * is picked.
     */
    private long mSeriesId;

    private String mSeriesName;
    private String mTitle;
    /**
     * Stays null until the first full fill, so selectSeries ignores taps before data arrives.
     */
    private ArrayList<DealerLetter> mLetters;
    private TabAdapter mAdapter;
    /**
     * Starts on the car tab and is updated by the page listener; onTabRefreshStart uses it to pick
     * which page shows loading.
     */
    private int mType = TYPE_DEALER_CAR;
    /**
     * Latest loaded model, null until the first success; toMap, dialPhone, onShareCalled and
     * onConfirmPhoneClick all check it first.
     */
    private DealerDetailSetModel mDealerInfo;
    /**
     * Captured only in fillAdapter; fillTabAdapter reuses it, so it stays false if the tab path
     * builds the adapter first.
     */
    private boolean isAuth;
    /**
     * Routes onRefreshStart, onRefreshFailure and onCacheSuccess between full-page handling and
     * tab-only handling.
     */
    private boolean isFromTab;

    /**
     * When the demotion check for code 113 is true, the user goes to the demotion page with the
     * dealer id as a string and no fragment is opened; otherwise the arguments are packed and the
     * fragment is hosted in a container activity.
     */
    public static void open(ContextHelper helper, long dealerId, long seriesId, String title, String seriesName) {
        if (DemotionUtilKt.isDemotion(113)) {
            DemotionManagePathKt.toDemotionManage(helper.getContext(), DemotionUtilKt.getDemotion(113), String.valueOf(dealerId));
        } else {
            Bundle args = new Bundle();
            args.putLong(KEY_ID, dealerId);
            args.putLong(KEY_SERIES_ID, seriesId);
            args.putString(KEY_SERIES_NAME, seriesName);
            args.putString(KEY_TITLE, title);

            FragmentContainerActivity.open(helper, DealerDetailFragment.class.getName(), args, TYPE_FROM_DEALER_DETAIL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls bracket each lifecycle method and must stay around the super call.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        // Must run before setup, which calls getPresenter to start loading.
        injectorPresenter();

        // Without this, onCreateOptionsMenu is not called and the share menu item never appears.
        setHasOptionsMenu(true);

        // Without arguments, both ids stay 0 and the strings stay null, which the header shows as
        // all series.
        if (getArguments() != null) {
            mDealerId = getArguments().getLong(KEY_ID);
            mSeriesId = getArguments().getLong(KEY_SERIES_ID);

            mSeriesName = getArguments().getString(KEY_SERIES_NAME);
            mTitle = getArguments().getString(KEY_TITLE);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.newcar.DealerDetailFragment", this);
        super.onStart();

        // Registered here and unregistered in onStop, so updateSelectCar receives series picks
        // only while the fragment is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.DealerDetailFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.newcar.DealerDetailFragment");
        super.onResume();

        // MapView needs each host lifecycle call forwarded: onCreate, onResume, onPause,
        // onSaveInstanceState and onDestroy.
        mMapView.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.DealerDetailFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.newcar.DealerDetailFragment", parent);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_dealer_detail, inflater, parent);
        // mMapView is used right after setContentView, so the bound views exist by then; setup
        // comes after because it reads the map and the other bound views.
        mMapView.onCreate(savedInstanceState);

        setup();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.DealerDetailFragment");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dorrorel.activity.R.menu.menu_share_overlay, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home arrow closes the whole host activity rather than popping a back stack.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == com.dorrorel.activity.R.id.menu_share) {
            openShare();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        // Items other than home and share go to the superclass, and its result is returned.
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();

        mMapView.onPause();

        // Both pause and dispose check for null before touching the share panel.
        if (mShareActionView != null) {
            mShareActionView.onPause();
        }
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map<String, Object> map = new HashMap<>();
        // The action type uses the same code as the demotion check in open; the base properties
        // are merged afterwards, so any equal key from the superclass replaces these values.
        map.put("action_type", 113);
        map.put("action_id", mDealerId);
        Map<String, ?> trackProperties = super.getTrackProperties(context);
        if (null != trackProperties)
            map.putAll(trackProperties);
        return map;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the register call in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with mMapView.onCreate in onCreateView, so the map lives exactly as long as the
        // view.
        mMapView.onDestroy();

        if (mShareActionView != null) {
            mShareActionView.dispose();
        }

        PhoneUtil.destroyDialog();

        super.onDestroyView();
    }

    /**
     * The retry button on the failure state shows loading again and reloads with the false flag,
     * the same call used by load and updateSelectCar.
     */
    @OnClick(R.id.ll_reload)
    public void onReloadClick(View v) {
        onRefreshStart();
        getPresenter().loadNet(false, mDealerId, mSeriesId);
    }

    /**
     * Does nothing until letters are loaded. With exactly one letter group, the series list of
     * that group's first brand opens directly; with more groups, the brand picker opens with all
     * groups and the current series id.
     */
    @OnClick(R.id.tv_series)
    public void selectSeries(View v) {
        if (mLetters == null)
            return;

        click(v);

        if (mLetters.size() == 1) {
            DealerCarSeriesFragment.open(this, mLetters.get(0).getBrandList().get(0).getSubBrandList(), 1, mSeriesId);
        } else {
            DealerCarBrandFragment.open(this, mLetters, mSeriesId);
        }
    }

    /**
     * Both cache and network results come through here, since onRefreshSuccess delegates to it. In
     * tab mode only the two tab pages receive the new lists, and the header and map stay as they
     * are.
     */
    @Override
    public void onCacheSuccess(DealerDetailSetModel data) {
        mDealerInfo = data;

        if (isFromTab)
            fillTabAdapter(data);
        else
            fillAdapter(data);
    }

    /**
     * Builds a one-item dealer list from the loaded model and the current id and opens the map
     * screen; before any data arrives the tap is ignored.
     */
    @OnClick({R.id.ll_tel, R.id.btn_nav})
    public void toMap(View v) {
        click(v);

        if (mDealerInfo != null) {
            Dealer dealer = new Dealer(
                    mDealerId,
                    mDealerInfo.getShortName(),
                    mDealerInfo.getAddress(),
                    mDealerInfo.getTelephone(),
                    mDealerInfo.getExt(),
                    mDealerInfo.getLongitude(),
                    mDealerInfo.getLatitude()
            );

            List<Dealer> list = new ArrayList<>();
            list.add(dealer);

            DealerMapActivity.open(DealerDetailFragment.this, list, 1);
        }
    }

    /**
     * Returns at once when ClickUtilsKt.click yields null, when no data is loaded or when the
     * dealer is not authed. For a hidden number, the phone row does nothing, and the dial button
     * may first show the user agreement dialog; when it does, dialing continues only through
     * onAgreeClick.
     */
    @OnClick({R.id.tv_dial, R.id.rl_phone})
    public void dialPhone(View view) {
        if (ClickUtilsKt.click(view) == null)
            return;
        if (mDealerInfo == null || !mDealerInfo.isAuthed()) {
            return;
        }

        if (mDealerInfo.isHidden()) {
            if (view.getId() == com.dorrorel.activity.R.id.rl_phone) {
                return;
            }
            if (UserAgreementDialogFragmentKt.showUserAgreementDialog(getChildFragmentManager())) {
                return;
            }
        }
        showPhoneDialog();

    }

    @Override
    public void onRefreshSuccess(DealerDetailSetModel data) {
        onCacheSuccess(data);
    }

    /**
     * In full mode the failure state replaces the page only when nothing has loaded yet, so
     * earlier content stays visible. The snackbar shows in both modes.
     */
    @Override
    public void onRefreshFailure(String msg) {
        if (isFromTab) {
            onTabRefreshFailure();
        } else {
            if (mDealerInfo == null)
                mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, msg);
    }

    /**
     * In tab mode only the selected tab page shows loading. In full mode the whole page shows
     * loading and the bottom bar hides until fillHeader shows it again for an authed dealer.
     */
    @Override
    public void onRefreshStart() {
        if (isFromTab)
            onTabRefreshStart();
        else {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            hideBottomView();
        }
    }

    /**
     * Maps the share type to a ShareUtil call and a channel label; channel starts as wechat, which
     * covers type 1. A type matching no branch shares nothing yet still closes the panel and
     * tracks wechat. With no data loaded the panel just closes.
     */
    @Override
    public void onShareCalled(int type) {
        if (mDealerInfo == null) {
            mShareActionView.close();
            return;
        }
        String name = mDealerInfo.getShortName();
        String address = mDealerInfo.getAddress();
        String icon = mDealerInfo.getLogo();
        String url = mDealerInfo.getWebLink();
        String channel = "wechat";

        if (type == 6) {
            ShareUtil.shareLink(url, this);
            channel = "copy";
        } else if (type == 2) {
            ShareUtil.shareMoment(1, getString(com.dorrorel.activity.R.string.text_share_dealer_moment_title, name, address), null, url, icon, this);
            channel = "moments";
        } else if (type == 3) {
            ShareUtil.shareQQ(1, name, address, url, icon, this);
            channel = "qq";
        } else if (type == 4) {
            ShareUtil.shareQZone(1, name, address, url, icon, this);
            channel = "qqzone";
        } else if (type == 1) {
            ShareUtil.shareWeChat(1, name, address, url, icon, this);
        } else if (type == 5) {
            ShareUtil.shareWeibo(1, getString(com.dorrorel.activity.R.string.text_https_share_car_dealer, name, address, url), icon, this);
            channel = "webo";
        }

        mShareActionView.close();
        AccountSensorUtilKt.trackShare("", channel, "4Sdetail", String.valueOf(mDealerId), "-1");
        TrackUtilKt.shareTrack("", channel, "4Sdetail", String.valueOf(mDealerId), "-1");
    }

    /**
     * Shows the share result message whether hasError is true or false.
     */
    @Override
    public void onResult(boolean hasError, String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
    }

    @Override
    public void onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_share_cancel));
    }

    /**
     * Order matters: the share listener and map are ready before loading starts, and the bottom
     * bar stays hidden until fillHeader decides on it.
     */
    private void setup() {
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        setTitle(mTitle);

        mShareActionView.setShareActionListener(this);

        initMap();

        hideBottomView();
        // With only two tabs, a limit of 2 keeps both pages alive, which the code relying on
        // getPage(0) and getPage(1) depends on.
        mVp.setOffscreenPageLimit(2);
        mStl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Stores the selected index so a tab-mode refresh shows loading on the page the
                // user sees.
                mType = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Shows the full-page loading state, then calls loadNet twice, first with true and then
        // with false.
        onRefreshStart();
        getPresenter().loadNet(true, mDealerId, mSeriesId);
        getPresenter().loadNet(false, mDealerId, mSeriesId);
    }

    /**
     * Turns off scale, zoom controls, scrolling and zoom gestures so the map is a fixed preview;
     * the null guard applies the settings only once.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            final UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
        }
    }

    private void hideBottomView() {
        mViewBottom.setVisibility(View.GONE);
    }

    private void showBottomView() {
        mViewBottom.setVisibility(View.VISIBLE);
    }

    private void openShare() {
        mShareActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
    }

    /**
     * Does nothing before the adapter exists. mType 0 shows loading on the car page and any other
     * value on the promotion page, matching the page order in TabAdapter.getItem.
     */
    private void onTabRefreshStart() {
        if (mAdapter != null) {
            if (mType == TYPE_DEALER_CAR)
                ((DealerCarFragment) mAdapter.getPage(0)).onRefreshStart();
            else
                ((DealerPromotionFragment) mAdapter.getPage(1)).onRefreshStart();
        }
    }

    /**
     * A failure is passed to both pages, since one load feeds both lists.
     */
    private void onTabRefreshFailure() {
        if (mAdapter != null) {
            ((DealerCarFragment) mAdapter.getPage(0)).onRefreshFailure();
            ((DealerPromotionFragment) mAdapter.getPage(1)).onRefreshFailure();
        }
    }

    /**
     * Null data shows the empty state. Otherwise it stores auth and letters, shows content, fills
     * the header and builds a new adapter each time, so every full load rebuilds both tab pages.
     */
    private void fillAdapter(DealerDetailSetModel data) {
        if (data != null) {
            isAuth = data.isAuthed();
            mLetters = data.getLetterList();
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            fillHeader(data);
            mAdapter = new TabAdapter(getChildFragmentManager(), data.getCarList(), data.getPromotionalList(), isAuth);
            mVp.setAdapter(mAdapter);

            mStl.setViewPager(mVp);
        } else {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    /**
     * Builds the adapter only if none exists; after that it pushes new lists into the existing
     * pages. Null data sends null to both pages.
     */
    private void fillTabAdapter(DealerDetailSetModel data) {
        if (data != null) {
            if (mAdapter == null) {
                mAdapter = new TabAdapter(getChildFragmentManager(), data.getCarList(), data.getPromotionalList(), isAuth);
                mVp.setAdapter(mAdapter);
                mStl.setViewPager(mVp);
            } else {
                updateTabData(data.getCarList(), data.getPromotionalList());
            }
        } else
            updateTabData(null, null);
    }

    /**
     * Casts follow TabAdapter's order, car page at 0 and promotion page at 1; without an adapter
     * nothing happens.
     */
    private void updateTabData(List<DealerCar> carList, List<DealerPromotion> promotionList) {
        if (mAdapter != null) {
            ((DealerCarFragment) mAdapter.getPage(0)).update(carList);
            ((DealerPromotionFragment) mAdapter.getPage(1)).update(promotionList);
        }
    }

    /**
     * The auth block and the hidden block both set mTvPhone visibility and mTvDial text, and the
     * hidden block runs last, so it decides both. For an authed, hidden dealer, the bottom bar
     * shows, the row is clickable, mTvPhone is gone and mTvDial shows the free-call text.
     */
    private void fillHeader(DealerDetailSetModel data) {
        mTvName.setText(data.getFullName());
        if (data.isAuthed()) {
            mTvDial.setText(data.getTelephone());
            mRlPhone.setClickable(true);
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText(data.getTelephone());
            showBottomView();
        } else {
            mRlPhone.setClickable(false);
            mTvPhone.setVisibility(View.GONE);
            hideBottomView();
        }

        if (data.isHidden()) {
            mTvPhone.setVisibility(View.GONE);
            mTvDial.setText(getString(com.dorrorel.activity.R.string.text_tel_free));
        } else {
            mTvPhone.setVisibility(View.VISIBLE);
            mTvDial.setText(data.getTelephone());
        }

        mTvAddress.setText(data.getAddress());

        // Series id 0 means no single series, so the all-series text is shown instead of
        // mSeriesName.
        if (mSeriesId == 0) {
            mTvSeries.setText(getString(com.dorrorel.activity.R.string.text_all_series));
        } else {
            mTvSeries.setText(mSeriesName);
        }

        // The marker is drawn only when both coordinates exist. The converted pair is read as
        // latitude at index 0 and longitude at index 1 for the LatLng.
        if (data.getLatitude() != null && data.getLongitude() != null) {
            double[] results = LBSUtil.bdToGaoDe(data.getLongitude(), data.getLatitude());
            mLatLng = new LatLng(results[0], results[1]);
            addMarkersToMap();
        }
    }

    private void addMarkersToMap() {
        // Targets the dealer at zoom 13 with tilt 0 and bearing 30.
        CameraPosition cameraPosition = new CameraPosition(mLatLng, 13, 0, 30);
        changeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), null);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLatLng);
        markerOptions.draggable(false);
        // The marker icon comes from the theme attribute, with the plain drawable as fallback.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(ThemeUtil.getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_select_location, com.dorrorel.activity.R.drawable.ic_select_location)));

        aMap.addMarker(markerOptions);
    }

    /**
     * Called by a tab page through the listener set in getItem; it switches to tab mode, so this
     * result and later ones update only the tabs.
     */
    @Override
    public void load(boolean fromTab) {
        isFromTab = fromTab;
        onRefreshStart();
        getPresenter().loadNet(false, mDealerId, mSeriesId);
    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // Moves the camera with a duration of 0 and the given callback, null in the only caller.
        aMap.animateCamera(update, 0, callback);
    }

    /**
     * Delivered on the main thread. Every event switches to tab mode, but a reload happens only
     * when the id changes: with the current id 0, picking series 5 updates the text and reloads,
     * and picking 5 again does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelectCar(DealerCarSeries carSeries) {
        isFromTab = true;
        long id = carSeries.getId();
        if (mSeriesId != id) {
            mTvSeries.setText(carSeries.getName());
            mSeriesId = id;
            onRefreshStart();
            getPresenter().loadNet(false, mDealerId, mSeriesId);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The share panel decides whether the back press is consumed.
        return mShareActionView.onBackPressed();
    }

    @Override
    public void onConfirmPhoneClick() {
        // Records the call with the dealer's number, dealer id and current series id once the user
        // confirms in the phone dialog.
        if (mDealerInfo != null)
            ExposeUtil.collectCallPhone(mDealerInfo.getTelephone(), mDealerId, mSeriesId, 0);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Sends a page-view event with the current screen name and dealer id each time the page
        // becomes visible.
        TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init()
                .add("page_name", AppTracker.INSTANCE.getScreenName())
                .add("dealer_id", mDealerId)
                .build(), "dealer_detail_page_view");
    }

    @Override
    public void onAgreeClick() {
        // Runs after the user accepts the agreement dialog shown by dialPhone and continues to the
        // phone dialog.
        showPhoneDialog();
    }

    /**
     * Reads mDealerInfo without a null check; dialPhone and onAgreeClick reach it only after data
     * has loaded.
     */
    private void showPhoneDialog() {
        PhoneUtil.showPhoneDialog(getActivity(), mDealerInfo.getExt(), mDealerInfo.getTelephone(),
                "7dianhua", "经销商详情", this);
    }

    /**
     * Pages are built from the lists given at construction, and getItemPosition returns
     * POSITION_NONE, so ViewPager treats existing pages as gone and recreates them when the data
     * set changes.
     */
    private class TabAdapter extends NavAdapter {
        private String[] mTabs;

        private List<DealerCar> mCarList;
        private List<DealerPromotion> mPromoteList;
        /**
         * Shadows the outer field and keeps the value from construction time.
         */
        private boolean isAuth;

        TabAdapter(FragmentManager fm, List<DealerCar> carList, List<DealerPromotion> promoteList, boolean isAuth) {
            super(fm);

            this.mCarList = carList;
            this.mPromoteList = promoteList;
            this.isAuth = isAuth;

            // The number of titles gives getCount, and their order must match the positions in
            // getItem and the casts in the outer class.
            mTabs = new String[]{
                    getString(com.dorrorel.activity.R.string.text_dealer_sale_car),
                    getString(com.dorrorel.activity.R.string.text_dealer_promotion),
            };
        }

        @Override
        public Fragment getItem(int position) {
            BaseDealerTabFragment fragment = null;
            // Positions other than 0 and 1 produce a null page.
            switch (position) {
                case 0:
                    fragment = DealerCarFragment.newInstance(mCarList, mDealerId, isAuth);
                    break;
                case 1:
                    fragment = DealerPromotionFragment.newInstance(mPromoteList, isAuth);
                    break;
            }
            // Lets each page call back into load, which switches the host to tab mode.
            if (fragment != null)
                fragment.setListener(DealerDetailFragment.this);
            return fragment;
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
            return POSITION_NONE;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The tracing hook must run before the super call, as in the other lifecycle methods.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public NBSTraceUnit _nbs_trace;
}
