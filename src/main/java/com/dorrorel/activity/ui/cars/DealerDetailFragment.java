/*
 * Shows one car dealer's detail screen: name, address, phone, a static map preview with a marker,
 * and two tabs listing cars and promotions. onCreate reads the ids that open put into the
 * arguments, and setup then asks the presenter for cached and then network data; onRefreshSuccess
 * routes network results through onCacheSuccess as well. The refreshing flag picks the path: when
 * false, a result rebuilds the whole page and the tab adapter; when true, it only updates the
 * existing tab pages. While the fragment is started, EventBus delivers a newly picked car series,
 * which triggers a reload. The share, dial and map handlers all read the shared detailModel field.
 */
package com.dorrorel.activity.ui.cars;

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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.Interactor.UserAgreementListener;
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
import com.dorrorel.comp.views.data.ShareType;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.DealerCar;
import com.dorrorel.data.entity.DealerCarBrand;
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
import org.jetbrains.annotations.Nullable;

@RequiresPresenter(DealerDetailPresenter.class)
@NBSInstrumented
public class DealerDetailFragment extends BaseFragment<DealerDetailPresenter>
        implements Refresh<DealerDetailSetModel>, Cache<DealerDetailSetModel>, CarDealerListener, ShareActionListener, FurtherShareActionListener, PhoneUtil.OnCallPhoneClickListener, UserAgreementListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.vp)
    public NoneSwipeViewPager mVp;
    @BindView(R.id.cl)
    public CoordinatorLayout mCl;

    @BindView(com.dorrorel.activity.R.id.map_view)
    public MapView mMapView;
    @BindView(com.dorrorel.activity.R.id.rl_phone)
    public RelativeLayout mRlPhone;
    @BindView(com.dorrorel.activity.R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(com.dorrorel.lib.R.id.msv)
    public MultiStateView mMsv;
    @BindView(R.id.view_bottom)
    public RelativeLayout mViewBottom;
    @BindView(R.id.tv_series)
    public TextView mTvSeries;

    @BindView(R.id.stl)
    public SmartTabLayout mStl;
    @BindView(R.id.btn_share)
    public FurtherActionView mShareActionView;
    @BindView(R.id.tv_dial)
    public TextView mTvDial;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(com.dorrorel.data.R.id.tv_name)
    public TextView mTvName;
    /**
     * Read from "key_id" in onCreate; stays 0 when the fragment has no arguments.
     */
    public long dealerId;
    /**
     * Current series filter, where 0 means all series (see fillDetailViews); updateSelectCar
     * replaces it and every reload passes it to the presenter.
     */
    public long seriesId;
    public String seriesName;
    /**
     * Copied from the model in bindDetail and handed to the tab adapter; refreshFromModel reuses
     * the earlier value rather than reading the new model.
     */
    public boolean authed;
    public DealerDetailPagerAdapter pagerAdapter;
    /**
     * Latest loaded model, null until the first cache or network result; the share, dial,
     * call-confirm and map handlers all return early or do nothing while it is null.
     */
    public DealerDetailSetModel detailModel;
    /**
     * False for the first full-page load. It is set true by updateSelectCar and set by load, and
     * it switches onRefreshStart, onRefreshFailure and onCacheSuccess from whole-page to per-tab
     * handling.
     */
    public boolean refreshing;
    /**
     * Filled by bindDetail; selectSeries ignores taps while it is still null.
     */
    public ArrayList<DealerLetter> letterList;
    /**
     * Index of the selected tab, kept by the page listener in setup, so that
     * notifyPagesRefreshStart marks only the visible tab as loading.
     */
    public int tabPosition = 0;
    public AMap map;
    /**
     * Set only in fillDetailViews and only when both coordinates are present, so showDealerMarker
     * runs only after it is assigned.
     */
    public LatLng position;
    public String title;

    /**
     * The same code 113 is checked by isDemotion and passed to getDemotion; when it applies, the
     * dealer id goes to that route as a string and no fragment is opened. Otherwise the Bundle
     * keys written here must match the ones onCreate reads: targetId becomes the series id and
     * targetName the series label.
     */
    public static void open(ContextHelper contextHelper, long dealerId, long targetId, String title, String targetName) {
        if (DemotionUtilKt.isDemotion(113)) {
            DemotionManagePathKt.toDemotionManage(contextHelper.getContext(), DemotionUtilKt.getDemotion(113), String.valueOf(dealerId));
        } else {
            Bundle args = new Bundle();
            args.putLong("key_id", dealerId);
            args.putLong("key_series_id", targetId);
            args.putString("key_series_name", targetName);
            args.putString("key_title", title);
            FragmentContainerActivity.open(contextHelper, DealerDetailFragment.class.getName(), args, 1);
        }
    }

    @Nullable
    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        // The base class's properties are added last, so any key it returns replaces the same key
        // set here. For example, if super also returns "action_id", its value wins over dealerId.
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_type", 113);
        properties.put("action_id", dealerId);
        Map<String, ?> supperProperties = super.getTrackProperties(context);
        if (supperProperties != null) {
            properties.putAll(supperProperties);
        }
        return properties;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(DealerDetailFragment.class.getName());
        super.onCreate(savedInstanceState);
        // The presenter is injected before setup runs in onCreateView, which calls getPresenter.
        injectorPresenter();
        // Without this flag the share menu from onCreateOptionsMenu would not be shown.
        setHasOptionsMenu(true);
        // Missing arguments leave both ids at 0 and the title and series name null, so the screen
        // then loads with the all-series label.
        if (getArguments() != null) {
            dealerId = getArguments().getLong("key_id");
            seriesId = getArguments().getLong("key_series_id");
            seriesName = getArguments().getString("key_series_name");
            title = getArguments().getString("key_title");
        }
        NBSFragmentSession.fragmentOnCreateEnd(DealerDetailFragment.class.getName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dorrorel.activity.R.menu.menu_share_overlay, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(DealerDetailFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.DealerDetailFragment", container);
        // mMapView is used right after this call, so the bound views must already be in place when
        // setContentView returns.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_dealer_detail, inflater, container);
        // MapView needs each host lifecycle event forwarded to it; onResume, onPause,
        // onSaveInstanceState and onDestroyView below do the same for the other events.
        mMapView.onCreate(savedInstanceState);
        // setup starts the data loads, so it has to come after the views and map exist.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(DealerDetailFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.DealerDetailFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(DealerDetailFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.DealerDetailFragment");
        super.onStart();
        // Registering here and unregistering in onStop means updateSelectCar only receives series
        // picks while the fragment is started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(DealerDetailFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.DealerDetailFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(DealerDetailFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.DealerDetailFragment");
        super.onResume();
        mMapView.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(DealerDetailFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.DealerDetailFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(DealerDetailFragment.class.getName(), isVisible());
        super.onPause();
        mMapView.onPause();
        // The share view may be absent, so it is checked here and in onDestroyView before use.
        if (mShareActionView != null) {
            mShareActionView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        if (mShareActionView != null) {
            mShareActionView.dispose();
        }
        // Any open phone dialog is dismissed together with the view, because the dialog was
        // started from this fragment's activity.
        PhoneUtil.destroyDialog();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every return path below calls the matching exit hook, so a new branch must call it as
        // well.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar back arrow closes the whole host activity rather than popping a fragment.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == com.dorrorel.activity.R.id.menu_share) {
            showShareAction();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    public final void showShareAction() {
        // Opens the share panel; its picks come back through onShareCalled.
        mShareActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
    }

    @Override
    public void onResult(boolean success, String message) {
        // This callback comes from the share calls, which pass this fragment as listener; the
        // message is shown whatever the success flag is.
        UIUtils.showFailSnackBar(mCl, message);
    }

    /**
     * Until detailModel is loaded it only closes the share view. State 1, and any value not listed,
     * keep the default "wechat" label. The tracking calls run for every state.
     */
    @Override
    public void onShareCalled(@ShareType int state) {
        if (detailModel == null) {
            mShareActionView.close();
            return;
        }
        // Worked case: state 4 sets the tracked channel to "qqzone" and shares name, address, link
        // and logo through shareQZone; state 2 instead builds one formatted title from name and
        // address for shareMoment.
        String name = detailModel.getShortName();
        String address = detailModel.getAddress();
        String imgUrl = detailModel.getLogo();
        String link = detailModel.getWebLink();
        String share_shop_way = "wechat";
        if (state == 2) {
            share_shop_way = "moments";
            ShareUtil.shareMoment(1, getString(com.dorrorel.activity.R.string.text_share_dealer_moment_title, name, address), null, link, imgUrl, this);
        } else if (state == 1) {
            ShareUtil.shareWeChat(1, name, address, link, imgUrl, this);
        } else if (state == 3) {
            share_shop_way = "qq";
            ShareUtil.shareQQ(1, name, address, link, imgUrl, this);
        } else if (state == 4) {
            share_shop_way = "qqzone";
            ShareUtil.shareQZone(1, name, address, link, imgUrl, this);
        } else if (state == 5) {
            share_shop_way = "webo";
            ShareUtil.shareWeibo(1, getString(com.dorrorel.activity.R.string.text_https_share_car_dealer, name, address, link), imgUrl, this);
        } else if (state == 6) {
            share_shop_way = "copy";
            ShareUtil.shareLink(link, this);
        }
        // The panel closes and both trackers record the same channel, page label and dealer id
        // after any state, including unknown ones.
        mShareActionView.close();
        AccountSensorUtilKt.trackShare("", share_shop_way, "4Sdetail", String.valueOf(dealerId), "-1");
        TrackUtilKt.shareTrack("", share_shop_way, "4Sdetail", String.valueOf(dealerId), "-1");

    }

    @Override
    public void onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_share_cancel));
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed only when the share view reports it handled the press, such as closing
        // an open panel.
        return mShareActionView.onBackPressed();
    }

    public final void setup() {
        // The back icon comes from the theme attribute, with the drawable as fallback.
        allowBack(true, BaseFragment.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector,
                com.dorrorel.activity.R.drawable.ic_back_selector));

        setTitle(title);
        mShareActionView.setShareActionListener(this);
        // The map must be set up here, before any result can reach fillDetailViews and
        // showDealerMarker, which use map without a null check.
        initMap();
        hideBottomView();
        // With only two tabs, this keeps both pages alive, so the getPage casts in the notify and
        // update methods can reach either tab.
        mVp.setOffscreenPageLimit(2);
        mStl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                tabPosition = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // refreshing is still false here, so the whole page shows the loading state and the bottom
        // bar is hidden.
        onRefreshStart();
        // The cached load runs first, so stored data can show before the network reply arrives;
        // the network reply then rebuilds or updates the page.
        getPresenter().loadNet(true, dealerId, seriesId);// load cache
        getPresenter().loadNet(false, dealerId, seriesId);// load net
    }

    @OnClick({R.id.tv_dial, R.id.rl_phone})
    public void dialPhone(View view) {
        // When ClickUtilsKt.click returns null, the tap is dropped.
        if (ClickUtilsKt.click(view) == null) return;

        // Only authed dealers can be called. For hidden numbers the phone row ignores taps, and
        // the dial button first tries the user agreement dialog; when that dialog is shown, the
        // call waits for onAgreeClick.
        if (detailModel != null && detailModel.isAuthed()) {
            if (detailModel.isHidden()) {
                if (view.getId() == com.dorrorel.activity.R.id.rl_phone) {
                    return;
                }

                if (UserAgreementDialogFragmentKt.showUserAgreementDialog(getChildFragmentManager())) {
                    return;
                }
            }
            showCallDialog();
        }
    }

    public final void showCallDialog() {
        // Requires detailModel to be non-null; dialPhone checks it, and onAgreeClick relies on it
        // having been loaded before the dial button was tapped.
        PhoneUtil.showPhoneDialog(getActivity(), detailModel.getExt(), detailModel.getTelephone(), "7dianhua", "经销商详情", this);
    }

    @Override
    public void onConfirmPhoneClick() {
        if (null == detailModel) {
            return;
        }
        ExposeUtil.collectCallPhone(detailModel.getTelephone(), dealerId, seriesId, 0L);
    }

    @OnClick({R.id.tv_series})
    public void selectSeries(View view) {
        // Nothing happens until bindDetail has stored the letter list.
        if (letterList == null) return;

        click(view);
        // With a single letter group, the brand step is skipped and the first brand's series list
        // opens directly; otherwise the full brand picker opens. Both are given the current
        // seriesId as the selection.
        if (letterList.size() == 1) {
            DealerCarSeriesFragment.open(this, ((DealerCarBrand) letterList.get(0).getBrandList().get(0)).getSubBrandList(), 1, seriesId);
        } else {
            DealerCarBrandFragment.open(this, letterList, seriesId);
        }
    }

    public final void initMap() {
        // The guard makes repeated calls reuse the same map. Scroll, zoom and their controls are
        // turned off, so the embedded map is a fixed preview and toMap opens the interactive one.
        if (map == null) {
            map = mMapView.getMap();
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);
        }
    }

    @OnClick({R.id.rl_address, R.id.btn_location})
    public void toMap(View view) {
        click(view);
        // The full-screen map gets a one-item list built from the loaded model, so taps before any
        // data has loaded do nothing.
        if (detailModel != null) {
            Dealer dealer = new Dealer(dealerId, detailModel.getShortName(), detailModel.getAddress(), detailModel.getTelephone(), detailModel.getExt(), detailModel.getLongitude(), detailModel.getLatitude());
            List<Dealer> list = new ArrayList<>();
            list.add(dealer);
            DealerMapActivity.open(this, list, 1);
        }
    }

    @OnClick({R.id.btn_reload})
    public void onReloadClick(View view) {
        // Retries from the network only, not the cache. It uses whatever refreshing value is
        // current, so after an earlier series change only the active tab shows loading.
        onRefreshStart();
        getPresenter().loadNet(false, dealerId, seriesId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelectCar(DealerCarSeries series) {
        // The flag is set even when the pick equals the current series, so any later result
        // updates the tabs in place rather than rebuilding the page.
        refreshing = true;
        long newSeriesId = series.getId();
        // Worked case: with seriesId 0 and a pick of id 42, the label becomes the series name,
        // seriesId becomes 42, the visible tab shows loading, and a network load for series 42
        // starts. Picking 42 again does nothing.
        if (seriesId != newSeriesId) {
            mTvSeries.setText(series.getName());
            seriesId = newSeriesId;
            onRefreshStart();
            getPresenter().loadNet(false, dealerId, seriesId);
        }
    }

    @Override
    public void onCacheSuccess(DealerDetailSetModel model) {
        // The model is stored before the branch, so share and dial use it even when only the tabs
        // are updated.
        detailModel = model;
        if (refreshing) {
            refreshFromModel(model);
        } else {
            bindDetail(model);
        }
    }


    @Override
    public void onRefreshSuccess(DealerDetailSetModel model) {
        // Network and cached results take the same path, so a later network reply replaces what
        // the cache showed.
        onCacheSuccess(model);
    }

    @Override
    public void onRefreshFailure(String errMsg) {
        // During a refresh both tabs are told about the failure, whichever one is visible.
        if (refreshing) {
            notifyPagesRefreshFailure();
        } else {
            // The page switches to the failure state only when nothing has loaded yet; cached
            // content that is already shown stays visible. The snackbar appears in either case.
            if (detailModel == null) mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, errMsg);
    }

    public final void notifyPagesRefreshFailure() {
        // The casts depend on getItem putting the car page at 0 and the promotion page at 1.
        if (pagerAdapter != null) {
            ((DealerCarFragment) pagerAdapter.getPage(0)).onRefreshFailure();
            ((DealerPromotionFragment) pagerAdapter.getPage(1)).onRefreshFailure();
        }
    }

    @Override
    public void onRefreshStart() {
        if (refreshing) {
            notifyPagesRefreshStart();
        } else {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
            hideBottomView();
        }
    }

    public final void notifyPagesRefreshStart() {
        // Only the tab at tabPosition shows a loading state; the other tab keeps its current
        // content.
        if (pagerAdapter != null) {
            if (tabPosition == 0) {
                ((DealerCarFragment) pagerAdapter.getPage(0)).onRefreshStart();
            } else {
                ((DealerPromotionFragment) pagerAdapter.getPage(1)).onRefreshStart();
            }
        }
    }

    public final void hideBottomView() {
        mViewBottom.setVisibility(View.GONE);
    }

    public final void showBottomView() {
        mViewBottom.setVisibility(View.VISIBLE);
    }

    /**
     * A null model shows the empty state and leaves the earlier adapter and letter list as they
     * were.
     */
    public final void bindDetail(DealerDetailSetModel model) {
        if (null != model) {
            authed = model.isAuthed();

            letterList = model.getLetterList();
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            fillDetailViews(model);
            // A new adapter is created on each full bind, and setViewPager attaches the tab strip
            // to it.
            pagerAdapter = new DealerDetailPagerAdapter(getChildFragmentManager(), model.getCarList(), model.getPromotionalList(), authed);
            mVp.setAdapter(pagerAdapter);
            mStl.setViewPager(mVp);
        } else {
            mMsv.setState(MultiStateLayout.STATE_EMPTY);
        }
    }

    /**
     * Used while refreshing. The adapter is created only if no full bind has happened yet;
     * otherwise the existing pages get the new lists, and a null model passes null lists to both
     * pages.
     */
    public final void refreshFromModel(DealerDetailSetModel model) {
        if (null != model) {
            if (pagerAdapter == null) {
                pagerAdapter = new DealerDetailPagerAdapter(getChildFragmentManager(), model.getCarList(), model.getPromotionalList(), authed);
                mVp.setAdapter(pagerAdapter);
                mStl.setViewPager(mVp);
            } else {
                updateTabs(model.getCarList(), model.getPromotionalList());
            }
        } else {
            updateTabs((List<DealerCar>) null, (List<DealerPromotion>) null);
        }
    }

    /**
     * Does nothing before an adapter exists. Each page's update receives its list as given,
     * including null.
     */
    public final void updateTabs(List<DealerCar> carList, List<DealerPromotion> promotionalList) {
        if (pagerAdapter != null) {
            ((DealerCarFragment) pagerAdapter.getPage(0)).update(carList);
            ((DealerPromotionFragment) pagerAdapter.getPage(1)).update(promotionalList);
        }
    }

    public final void fillDetailViews(DealerDetailSetModel detail) {
        mTvName.setText(detail.getFullName());
        // The authed branch sets clickability, the bottom bar and the first phone text. The hidden
        // check after it then overrides mTvPhone's visibility and mTvDial's text. For example,
        // with authed false and hidden false, mTvPhone ends up visible.
        if (detail.isAuthed()) {
            mTvDial.setText(detail.getTelephone());
            mRlPhone.setClickable(true);
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText(detail.getTelephone());
            showBottomView();
        } else {
            mRlPhone.setClickable(false);
            mTvPhone.setVisibility(View.GONE);
            hideBottomView();
        }
        if (detail.isHidden()) {
            mTvPhone.setVisibility(View.GONE);
            mTvDial.setText(getString(com.dorrorel.activity.R.string.text_tel_free));
        } else {
            mTvPhone.setVisibility(View.VISIBLE);
            mTvDial.setText(detail.getTelephone());
        }

        mTvAddress.setText(detail.getAddress());

        // A seriesId of 0 shows the all-series label; any other id shows the name passed in or
        // picked.
        if (seriesId == 0L) {
            mTvSeries.setText(getString(com.dorrorel.activity.R.string.text_all_series));
        } else {
            mTvSeries.setText(seriesName);
        }
        // With either coordinate missing, no position is set and the map keeps its default camera
        // with no marker.
        if (detail.getLatitude() != null && detail.getLongitude() != null) {
            double[] bdLngLat = LBSUtil.bdToGaoDe(detail.getLongitude(), detail.getLatitude());
            position = new LatLng(bdLngLat[0], bdLngLat[1]);
            showDealerMarker();
        }
    }

    public final void showDealerMarker() {
        // The camera targets the dealer at zoom 13, tilt 0 and bearing 30; animateCamera passes a
        // duration of 0, so the view jumps there at once.
        animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, 13, 0, 30)), null);

        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.draggable(false);
        // The marker icon comes from the theme attribute, with the drawable as fallback. Each call
        // adds a new marker, and none is removed first.
        options.icon(BitmapDescriptorFactory.fromResource(ThemeUtil.getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_select_location, com.dorrorel.activity.R.drawable.ic_select_location)));

        map.addMarker(options);
    }

    public final void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        map.animateCamera(update, 0, callback);
    }

    @Override
    public void load(boolean isRefresh) {
        // Lets a caller choose between a full-page reload (false) and a per-tab refresh (true);
        // the load always goes to the network, never the cache.
        refreshing = isRefresh;
        onRefreshStart();
        getPresenter().loadNet(false, dealerId, seriesId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, DealerDetailFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Sends a page-view event with the current screen name and dealer id each time the
        // fragment becomes visible.
        TrackCommonUtilsKt.setZhugeTrack(AssembleMapUtil.Companion.get().init().add("page_name", AppTracker.INSTANCE.getScreenName()).add("dealer_id", dealerId).build(), "dealer_detail_page_view");
    }

    /**
     * Two fixed tabs, cars at 0 and promotions at 1. The lists and the authed flag are captured
     * when the adapter is built, and later data reaches the pages through their update methods.
     */
    public class DealerDetailPagerAdapter extends NavAdapter {

        public String[] pageTitles;
        public List<DealerCar> carList;
        public List<DealerPromotion> promotionList;
        public boolean authed;

        public DealerDetailPagerAdapter(FragmentManager fm, List<DealerCar> carList, List<DealerPromotion> promotionList, boolean isAutherd) {
            super(fm);
            this.carList = carList;
            this.promotionList = promotionList;
            this.authed = isAutherd;
            pageTitles = new String[]{
                    getString(com.dorrorel.activity.R.string.text_dealer_sale_car),
                    getString(com.dorrorel.activity.R.string.text_dealer_promotion)
            };
        }

        @Override
        public int getCount() {
            // Always 2, matching the two titles.
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 returns null.
            BaseDealerTabFragment fragment = null;

            switch (position) {
                case 0:
                    fragment = DealerCarFragment.newInstance(carList, dealerId, authed);
                    break;
                case 1:
                    fragment = DealerPromotionFragment.newInstance(promotionList, authed);
                    break;
            }
            if (fragment != null) {
                // Each page is given this fragment as its listener, which lets the tab fragments
                // call back into this screen.
                fragment.setListener(DealerDetailFragment.this);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE marks every page as changed, so a data-set change makes the
            // ViewPager recreate pages instead of keeping them.
            return POSITION_NONE;
        }
    }

    @Override
    public void onAgreeClick() {
        showCallDialog();
    }
}
