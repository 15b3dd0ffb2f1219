/*
 * Shows a launch splash ad once the host activity reports that its permission check is done. The
 * presenter is asked for an ad, and a task posted after 1500 ms loads the ad image if the ad has
 * already arrived; if the ad arrives later, the network or cache callback loads the image itself.
 * A 3000 ms fallback opens the home screen if no image has been set by then. When the image is
 * set, the fallback is cancelled, a countdown starts and the skip and click buttons appear. Skip,
 * the end of the countdown, an empty image URL and the city callback each go through
 * startMainActivity, and each ad result also updates stored settings such as home tabs, bubble and
 * host whitelist.
 */
package com.dorrorel.activity.ui.navigation;

import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.calradex.lib.tracker.Tracker;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.receiver.XcarJPushReceiver;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnable;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.navigation.Event.EntryClickAd;
import com.dorrorel.activity.ui.navigation.presenter.AdsPicturePresenter;
import com.dorrorel.activity.ui.navigation.util.GifDownloader;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.GsonUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.ad.AdMonitorUtils;
import com.dorrorel.data.entity.LaunchAds;
import com.dorrorel.data.entity.RedirectCustomResp;
import com.dorrorel.data.entity.TabBean;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import nucleus5.factory.RequiresPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment over the launch screen that also listens for location and permission callbacks; the
 * timed tasks below are posted through the base class and must be removed with removeUIRunnable so
 * that a cancelled step never fires later.
 */
@RequiresPresenter(AdsPicturePresenter.class)
public class AdsPictureFragment extends BaseFragment<AdsPicturePresenter> implements LocationUtil
        .OnCityByUsedListener, EntryActivity.PermissionCheckedListener, EntryFromWebActivity
        .WebStartupPermissionCheckedListener {
    /**
     * Fade-in duration in milliseconds for the skip button in showAdsUI.
     */
    private static final int ANIMATION_TIME = 200;
    /**
     * Fallback delay in milliseconds: if no ad image has been set by then, m3sTask opens the home
     * screen.
     */
    private static final int MAX_LOAD_TIME = 3000;
    /**
     * Default countdown length in milliseconds, used when mCurrentSeconds is not positive; 5000 /
     * 1000 gives a countdown that starts at 5.
     */
    private static final int MAX_SHOW_ADS_TIME = 5000;
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.btn_skip)
    Button mBtnSkip;

    @BindView(R.id.btn_click)
    Button mBtnClick;

    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitleBar;

    /**
     * Seconds left in the countdown, shared by TimerRunnable (whose constructor writes it) and
     * begin5TimedTask (which reads it); it is 0 until the first timer is created.
     */
    private int mCurrentSeconds;
    /**
     * 倒计时
     */
    private UIRunnable mTimerRunnable;
    /**
     * Task posted 1500 ms after the permission callback; once it has run (isExpired), ad results
     * load their image right away instead of waiting for it.
     */
    private UIRunnable m1sTask;
    /**
     * Task that ends the countdown by opening the home screen; it is removed on skip or on click
     * so that it does not fire as well.
     */
    private UIRunnable m5sTask;
    /**
     * Fallback task that opens the home screen when the image has not loaded within MAX_LOAD_TIME.
     */
    private UIRunnable m3sTask;
    /**
     * Latest ad from the network or cache callback; it stays null if neither has delivered one.
     */
    private LaunchAds mAds;
    private boolean mFromWeb = false;
    /**
     * Set when the user opens the ad; while true, configAimsIntent attaches a delayed home-screen
     * intent to every activity started from here.
     */
    private boolean isClickAds;
    /**
     * Guards against a double tap starting the ad target twice; onResume sets it back to true.
     */
    private boolean mClickable = true;

    /**
     * Builds a launcher-style intent for NavigationActivity; FLAG_ACTIVITY_NEW_TASK lets it start
     * from a PendingIntent as well as from here.
     */
    private Intent createOpenHomeIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NavigationActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Each start override adds the "activity_anim" extra with value 6 and calls configAimsIntent,
     * so a started activity receives the delayed home intent whenever the ad was clicked.
     */
    @Override
    public void startActivity(Intent intent, int closeId) {
        intent.putExtra("activity_anim", 6);
        configAimsIntent(getContext(), intent);
        startActivity(intent);
        attachTranslateInAnimation(6);
    }

    @Override
    public void startActivity(Intent intent, View view, int closeId) {
        configAimsIntent(getContext(), intent);
        startActivityForResult(intent, view, -1, closeId);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, int closeId) {
        intent.putExtra("activity_anim", 6);
        configAimsIntent(getContext(), intent);
        startActivityForResult(intent, requestCode);
        attachTranslateInAnimation(6);
    }

    /**
     * Tries the Android L transition first; if tryAndroidLInTransition returns false, falls back
     * to the three-argument override, which sets the extras again before starting.
     */
    @Override
    public void startActivityForResult(Intent intent, View view, int requestCode, int closeId) {
        intent.putExtra("activity_anim", 6);
        configAimsIntent(getContext(), intent);
        if (!tryAndroidLInTransition(intent, view, requestCode, 6)) {
            intent.putExtra("activity_anim", 6);
            startActivityForResult(intent, requestCode, 6);
        }
    }

    /**
     * Only acts after an ad click: it wraps the home intent in a PendingIntent with a random
     * request code between 0 and 999, so repeated calls usually create distinct PendingIntents,
     * while FLAG_UPDATE_CURRENT refreshes the extras when a code repeats.
     */
    private void configAimsIntent(Context context, Intent intent) {
        if (isClickAds) {
            PendingIntent delayIntent = PendingIntent.getActivity(context, new Random().nextInt
                    (1000), createOpenHomeIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
            intent.putExtra("_delay_intent", delayIntent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Starts each new instance with no ad click recorded, so configAimsIntent adds nothing
        // until the user taps the ad.
        isClickAds = false;
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.navigation.AdsPictureFragment", container);
        View view = setContentView(R.layout.fragment_ads_picture, inflater, container);
        // A clickable root consumes taps, so they do not reach views underneath the splash.
        view.setOnClickListener(v -> {
            //不做任何操作
        });
        // Shows the default launch image and hides both buttons until an ad image has been set;
        // the stored ad-click flag is reset for this launch.
        hideAdsUI();
        SharePreferenceUtil.setValue(getContext(), "guide_click_ad", false);
        ViewGroup.LayoutParams layoutParams = mRlTitleBar.getLayoutParams();
        // The title area is made as tall as the screen plus the status bar, so it covers the whole
        // display.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext()) + getContext().getResources().getDisplayMetrics().heightPixels;
        mRlTitleBar.setLayoutParams(layoutParams);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.navigation.AdsPictureFragment");
        return view;
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.navigation.AdsPictureFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.navigation.AdsPictureFragment");
    }

    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.navigation.AdsPictureFragment");
        super.onResume();
        mClickable = true;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.navigation.AdsPictureFragment");
    }

    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the "open_ad_view" analytics timing, reporting whether an ad arrived and its link,
        // and stops the countdown chain so it does not post after the view is gone.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_available", mAds != null);
            if (mAds != null && mAds.getLink() != null) {
                jsonObject.put("url", mAds.getLink());
            }
            ZhugeSDK.getInstance().endTrack("open_ad_view", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mTimerRunnable != null) {
            removeUIRunnable(mTimerRunnable);
        }
    }

    public boolean onBackPressedSupport() {
        // Back sends the whole task to the background instead of closing the splash; returning
        // true consumes the press.
        getActivity().moveTaskToBack(true);
        return true;
    }

    @OnClick(R.id.btn_skip)
    public void onSkipAds(View view) {
        TrackCommonUtilsKt.trackAppClick(view, "launchAdSkip");
        skipAds();
    }

    @OnClick(R.id.btn_click)
    public void onOpenAds(View view) {
        // Clicks count only after showAdsUI has made the buttons visible and the ad type is not
        // 20; mClickable then lets just the first tap through until the next onResume.
        if (isAdsCanClick()) {
            AppUtil.clickEvent("7guanggao", "开机");
            if (mClickable) {
                mClickable = false;
                startAdsTargetActivity(view);
            }
        }
    }

    @Override
    public void onSuccess(CurrentCity selectedCity) {
        // Location callback: opens home, then clears the shared EntryClickAd state and copies over
        // whether the ad was clicked.
        startMainActivity();
        EntryClickAd.ads = null;
        EntryClickAd.clickAds = isClickAds;
    }

    /**
     * Network result: stores the ad, refreshes tabs and guide settings, and loads the image only
     * if the 1500 ms task has already run; otherwise that task loads it from mAds.
     */
    public void onNetResult(LaunchAds launchAds) {
        mAds = launchAds;
        setTab(launchAds);
        SharePreferenceUtil.setValue(getContext(), "guide_login_status", launchAds.getIsLogin());
        // A non-empty jump key that differs from the stored one (the default "xcar_none_data" when
        // nothing is stored) resets both guide counters to 0 and stores the new key, so
        // startAdsTargetActivity can show the rookie guide again.
        if (!TextUtils.isEmpty(launchAds.getJumpKey()) &&
                !launchAds.getJumpKey().equals(SharePreferenceUtil.getStringValue(getContext(), "guide_click_key", "xcar_none_data"))) {
            SharePreferenceUtil.setValue(getContext(), "guide_need_show_page", 0);
            SharePreferenceUtil.setValue(getContext(), "guide_show_home_tip", 0);
            SharePreferenceUtil.setValue(getContext(), "guide_click_key", launchAds.getJumpKey());
        }
        SharePreferenceUtil.setValue(getContext(), "guide_rookie_url", launchAds.getJumpLink());
        if (m1sTask != null && m1sTask.isExpired()) {
            if (launchAds.getExposureUrl() != null) {
                AdMonitorUtils.INSTANCE.onExpose(launchAds.getExposureUrl(), mSdv);
            }
            loadAdsImage(getImageUrl(launchAds.getImageUrlList()));
        }
        if (launchAds.getRedirectCustom() != null) {
            saveRedirectCustomData(launchAds.getRedirectCustom());
        }
        SharePreferenceUtil.setValue(getContext(), "isUseHostWhiteList", launchAds.getIsUseHostWhiteList());
        // The host whitelist is stored as JSON so that it can be read back without this ad object.
        Gson gson = new Gson();
        String hostList = NBSGsonInstrumentation.toJson(gson,launchAds.getHostWhiteList());
        SharePreferenceUtil.setValue(getContext(), "hostWhiteList", hostList);
    }

    /**
     * Stores the redirect config as JSON; any open type other than 1 also clears the "first_show"
     * flag. The bean may be null when it comes from onCacheResult, and only the open-type check
     * handles that.
     */
    private void saveRedirectCustomData(RedirectCustomResp bean) {
        String json = GsonUtils.INSTANCE.objToJson(bean);
        SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), "interest_redirect_custom", json);
        if (bean != null && bean.getOpenType() != 1) {
            SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), "first_show", false);
        }
    }

    /**
     * Picks the image to show. With two or more URLs, the second is treated as a GIF: if
     * GifDownloader still needs to fetch it, the download starts and the first URL is shown this
     * time; otherwise the value from getGifSP is used. For example, with two entries and the GIF
     * not yet stored, the first URL is returned. One entry returns that entry, and a null or empty
     * list returns null, which makes loadAdsImage open home.
     */
    private String getImageUrl(List<String> imageUrls) {
        if (imageUrls != null) {
            if (imageUrls.size() > 1) {
                String gifUrl = imageUrls.get(1);
                if (GifDownloader.INSTANCE.isNeedDownload(gifUrl)) {
                    GifDownloader.INSTANCE.downloadGif(gifUrl);
                    return imageUrls.get(0);
                } else {
                    return GifDownloader.INSTANCE.getGifSP();
                }
            } else if (imageUrls.size() > 0) {
                return imageUrls.get(0);
            }
        }
        return null;
    }

    /**
     * Cached result: like onNetResult, it loads the image only once the 1500 ms task has run, but
     * it also stores the redirect config when that config is null.
     */
    public void onCacheResult(LaunchAds launchAds) {
        if (launchAds != null) {
            mAds = launchAds;
            if (m1sTask.isExpired()) {
                if (launchAds.getExposureUrl() != null) {
                    AdMonitorUtils.INSTANCE.onExpose(launchAds.getExposureUrl(), mSdv);
                }
                loadAdsImage(getImageUrl(launchAds.getImageUrlList()));
            }
            saveRedirectCustomData(launchAds.getRedirectCustom());
            setTab(launchAds);
        }
    }

    @Override
    public void onPermissionChecked() {
        // Normal startup path: begins the "open_ad_view" analytics timing, requests the ad (the
        // connectivity flag is passed to the presenter), and arms the image task and the fallback.
        ZhugeSDK.getInstance().startTrack("open_ad_view");
        getPresenter().requestAds(NetworkUtils.isConnected());
        begin1TimedTask();
        begin3TimedTask();
    }

    @Override
    public void onPermissionCheckedWebStartup() {
        getPresenter().requestAds(NetworkUtils.isConnected());
        begin1TimedTask();
        begin3TimedTask();
    }

    /**
     * required:UI-show,Before the onDestroyView is called
     */
    private void begin1TimedTask() {
        // When this runs, mAds holds an ad only if a callback already delivered one; otherwise the
        // callback loads the image later because the task has expired by then.
        m1sTask = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mAds != null) {
                    if (mAds.getExposureUrl() != null) {
                        AdMonitorUtils.INSTANCE.onExpose(mAds.getExposureUrl(), mSdv);
                    }
                    loadAdsImage(getImageUrl(mAds.getImageUrlList()));
                }
            }
        };

        postDelay(m1sTask, 1500);
    }

    private void remove1TimedTask() {
        if (m1sTask != null) {
            removeUIRunnable(m1sTask);
        }
    }

    /**
     * required:UI-show,Before the onDestroyView is called
     */
    private void begin3TimedTask() {
        // Fires after MAX_LOAD_TIME unless loadAdsImage's listener removes it first.
        m3sTask = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                prepareMainActivity();
            }
        };

        postDelay(m3sTask, MAX_LOAD_TIME);
    }

    private void remove3TimedTask() {
        if (m3sTask != null) {
            removeUIRunnable(m3sTask);
        }
    }

    /**
     * 图片加载成功后执行与显示广告 UI
     * required:UI-show,Before the onDestroyView is called
     */
    private void begin5TimedTask() {
        m5sTask = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // 倒计时结束后打开主页
                prepareMainActivity();
            }
        };

        // The first call sees mCurrentSeconds as 0 and therefore uses 5000 ms with a countdown
        // from 5; a positive value left by an earlier timer is reused, so the home task and the
        // countdown end together.
        if (mCurrentSeconds > 0) {
            postDelay(m5sTask, mCurrentSeconds * 1000);
            startTimer(mCurrentSeconds);
        } else {
            postDelay(m5sTask, MAX_SHOW_ADS_TIME);
            startTimer(MAX_SHOW_ADS_TIME / 1000);
        }
    }

    private void remove5TimedTask() {
        if (m5sTask != null) {
            removeUIRunnable(m5sTask);
        }
    }

    private void showAdsUI() {
        // A null button means the view is already unbound, so nothing is shown or counted as an
        // exposure.
        if (mBtnSkip == null) return;
        ExposureTools.getInstance().exposureAd(mAds);
        mBtnSkip.setVisibility(View.VISIBLE);
        mBtnClick.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBtnSkip, "alpha", 0, 1);
        animator.setDuration(ANIMATION_TIME);
        animator.start();
    }

    private void hideAdsUI() {
        mBtnSkip.setVisibility(View.INVISIBLE);
        mBtnClick.setVisibility(View.INVISIBLE);
        mSdv.setActualImageResource(R.drawable.starup);
        mBtnSkip.setAlpha(0f);
    }

    private void startTimer(int time) {
        // Cancels any running chain first, so that only one countdown updates the button.
        if (mTimerRunnable != null) {
            removeUIRunnable(mTimerRunnable);
        }
        mTimerRunnable = new TimerRunnable(time);
        post(mTimerRunnable);
    }

    private boolean isAdsCanClick() {
        return mBtnSkip.getVisibility() == View.VISIBLE && mAds.getType() != 20;
    }

    private void skipAds() {
        remove5TimedTask();
        prepareMainActivity();
    }

    private void loadAdsImage(String url) {
        // With no usable URL, there is nothing to wait for, so the splash goes straight to home.
        if (TextExtensionKt.isEmpty(url)) {
            prepareMainActivity();
            return;
        }
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            // On a successful image set, the load fallback is swapped for the countdown and the
            // buttons appear; a failed load keeps the 3000 ms fallback.
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable
                    Animatable anim) {
                remove3TimedTask();
                begin5TimedTask();
                showAdsUI();
            }
        };
        // URLs containing "gif" are treated as local file paths, which matches the path that
        // getImageUrl uses for a downloaded GIF.
        if (url.contains("gif")) {
            url = "file://" + url;
        }
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(url)
                .setAutoPlayAnimations(true)
                .build();
        // Without a view there is nothing to load into, so only the pending fallback can still
        // move on.
        if (mSdv != null) {
            mSdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            mSdv.setController(controller);
        }
    }

    /**
     * required:UI-show,Before the onDestroyView is called
     */
    private void prepareMainActivity() {
        // Opens home and closes the host before ending the "open_ad_view" analytics timing with
        // the same fields as onDestroyView.
        startMainActivity();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_available", mAds != null);
            if (mAds != null && mAds.getLink() != null) {
                jsonObject.put("url", mAds.getLink());
            }
            ZhugeSDK.getInstance().endTrack("open_ad_view", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * required:UI-show,Before the onDestroyView is called
     */
    private void startMainActivity() {
        // Goes through the startActivity override, so the home intent receives the animation extra
        // and, after a click, a delayed copy of itself.
        if (getContext() != null) {
            startActivity(createOpenHomeIntent(getContext()), 6);
        }
        // 将启动参数转发给推送接收器
        if (getArguments() != null && getContext() != null
                && getContext().getPackageName() != null) {
            // Any launch arguments are re-sent to the push receiver as a notification-opened
            // broadcast, so that a push that started the app is still handled after the splash.
            Intent intent = new Intent(getContext(), XcarJPushReceiver.class);
            intent.putExtras(getArguments());
            intent.setAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
            getContext().sendBroadcast(intent);
        }
        closeMe();
    }

    /**
     * 进入下一个页面
     * required:UI-show,Before the onDestroyView is called
     */
    private void startAdsTargetActivity(View view) {
        // Stops the countdown first so that it cannot open home a second time while the ad target
        // is starting.
        remove5TimedTask();
        if (mAds == null) {
            prepareMainActivity();
            return;
        }
        // Set before any start, so every intent started below gets the delayed home PendingIntent
        // from configAimsIntent.
        isClickAds = true;
        trackerEvent("ad_kj", view);
        Object object = getActivity();
        // The ad target is opened only through a ContextHelper host. Home is started first, then
        // the rookie guide if onNetResult reset the counter to 0, then click tracking, then the
        // feed detail for the ad.
        if (object instanceof ContextHelper) {
            SharePreferenceUtil.setValue(getContext(), "guide_click_ad", true);
            prepareMainActivity();
            int needShowPage = SharePreferenceUtil.getIntValue(getContext(), "guide_need_show_page", -1);
            if (needShowPage == 0) {
                RookieGuideFragment.Companion.openWithAdClick(AdsPictureFragment.this, SharePreferenceUtil.getStringValue(getContext(), "guide_rookie_url", "https://a.launchguide.example"));
            }

            if (mAds.getClickExposureUrl() != null) {
                AdMonitorUtils.INSTANCE.onClick(mAds.getClickExposureUrl());
            }
            TrackCommonUtilsKt.trackAppClickWithProperty(view, "launchAdClick", mAds.toString());
            FeedExtensionKt.toFeedDetail((ContextHelper) getActivity(), mAds);
        }
        // Click-exposure URLs are reported here for every host type, in addition to the
        // AdMonitorUtils call made only for ContextHelper hosts.
        if (mAds.getClickExposureUrl() != null && !mAds.getClickExposureUrl().isEmpty()) {
            ExposeExtension.INSTANCE.exposeClickUrls(mAds.getClickExposureUrl());
        }
        closeMe();
        if (!isClickAds) {
            prepareMainActivity();
        }
    }

    private void trackerEvent(String event, View clickView) {
        Map<String, String> map = new HashMap<>();
        map.put("action_source", event);
        if (clickView != null) {
            Tracker.INSTANCE.trackView(clickView, map);
        }
    }

    /**
     * required:UI-show,Before the onDestroyView is called
     */
    private void closeMe() {
        // Assumes the host is a BaseActivity; the value 6 matches the animation value used by the
        // start overrides.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).finish(6);
        }
    }

    @Override
    protected boolean needPageView() {
        return false;
    }

    public void setFromWeb() {
        mFromWeb = true;
    }

    /**
     * Rebuilds the stored tab configuration from the ad: the bubble JSON (cleared when it is
     * missing or has id 0), then the fixed tabs and the "subscribe" and "unSubscribe" lists.
     */
    private void setTab(LaunchAds ads) {
        if (ads.getBubble() != null) {
            if (ads.getBubble().getId() != 0) {
                Gson gson = new Gson();
                String json = NBSGsonInstrumentation.toJson(gson,ads.getBubble());
                SharePreferenceUtil.setValue(getContext(), "bubble", json);
            } else {
                SharePreferenceUtil.setValue(getContext(), "bubble", "");
            }
        } else {
            SharePreferenceUtil.setValue(getContext(), "bubble", "");
        }


        // Fixed block order: the tab with id 0, the server's recommend tabs, the tab with id 30,
        // its original tabs, the tab with id 34, then its AiKaHao tabs; every server tab added
        // here is marked fixed and gets a tracking label made from a prefix and its title.
        List<TabBean> defaultTab = new ArrayList<>();
        defaultTab.add(new TabBean(0, "推荐", 0, "", "", "", 0, "", true));

        if (ads.getFixTab() != null && ads.getFixTab().getRecommend() != null) {
            List<TabBean> recommendList = ads.getFixTab().getRecommend();
            for (int i = 0; i < recommendList.size(); i++) {
                recommendList.get(i).setFixed(true);
                recommendList.get(i).setMaidian("首页-" + recommendList.get(i).getTitle());
            }
            defaultTab.addAll(recommendList);
        }

        defaultTab.add(new TabBean(30, "原创", 5, "", "", "", 0, "", true));
        if (ads.getFixTab() != null && ads.getFixTab().getOriginal() != null) {
            List<TabBean> originalList = ads.getFixTab().getOriginal();
            for (int i = 0; i < originalList.size(); i++) {
                originalList.get(i).setFixed(true);
                originalList.get(i).setMaidian("原创-" + originalList.get(i).getTitle());
            }
            defaultTab.addAll(originalList);
        }

        defaultTab.add(new TabBean(34, "爱咖号", 16, "", "", "", 0, "", true));
        if (ads.getFixTab() != null && ads.getFixTab().getAiKaHao() != null) {
            List<TabBean> aiKaHaoList = ads.getFixTab().getAiKaHao();
            for (int i = 0; i < aiKaHaoList.size(); i++) {
                aiKaHaoList.get(i).setFixed(true);
                aiKaHaoList.get(i).setMaidian("爱咖号-" + aiKaHaoList.get(i).getTitle());
            }
            defaultTab.addAll(aiKaHaoList);
        }

        // First run (nothing stored): the fixed block plus the server's tab list becomes the
        // subscribed list.
        if (SharePreferenceUtil.getStringValue(getContext(), "subscribe", "").isEmpty()) {
            Gson gson = new Gson();
            if (ads.getTabList() != null) {
                defaultTab.addAll(ads.getTabList());
            }
            String json = NBSGsonInstrumentation.toJson(gson,defaultTab);
            SharePreferenceUtil.setValue(getContext(), "subscribe", json);
        } else {

            // Later runs: the stored fixed tabs are dropped and rebuilt from defaultTab, so server
            // changes to fixed tabs always take effect.
            String subscribeJson = SharePreferenceUtil.getStringValue(getContext(), "subscribe", "");
            Gson gson = new Gson();
            Type type = new TypeToken<List<TabBean>>() {
            }.getType();
            List<TabBean> tabBeans = NBSGsonInstrumentation.fromJson(gson,subscribeJson,type);
            List<TabBean> subscribedTabs = new ArrayList<>();
            for (int i = 0; i < tabBeans.size(); i++) {
                TabBean bean = tabBeans.get(i);
                if (!bean.getFixed()) {
                    subscribedTabs.add(bean);
                }
                // Every stored tab whose id matches a server tab takes that tab's icon, onIcon,
                // title, link and style.
                for (int j = 0; ads.getTabList() != null && j < ads.getTabList().size(); j++) {
                    TabBean tabBean = ads.getTabList().get(j);
                    if (tabBean.getId() == bean.getId()) {
                        bean.setIcon(tabBean.getIcon());
                        bean.setOnIcon(tabBean.getOnIcon());
                        bean.setTitle(tabBean.getTitle());
                        bean.setLink(tabBean.getLink());
                        bean.setStyle(tabBean.getStyle());
                    }
                }
            }
            if (ads.getTabList() != null) {
                // Removes user tabs the server no longer lists, as judged by TabBean.equals;
                // server tabs that are absent from both stored lists are not added by this branch.
                subscribedTabs.retainAll(ads.getTabList());
            }
            // Result order is the fixed block followed by the surviving user tabs in their stored
            // order.
            subscribedTabs.addAll(0, defaultTab);
            String json = NBSGsonInstrumentation.toJson(gson,subscribedTabs);
            SharePreferenceUtil.setValue(getContext(), "subscribe", json);

            String unSub = SharePreferenceUtil.getStringValue(getContext(), "unSubscribe", "");
            Type unSubType = new TypeToken<List<TabBean>>() {
            }.getType();
            // Gson returns null for the empty default string, so with no stored unsubscribed list,
            // or no server list, the method stops here.
            List<TabBean> unSubTabs = NBSGsonInstrumentation.fromJson(gson,unSub,unSubType);
            if (unSubTabs == null || ads.getTabList() == null) {
                return;
            }
            for (int i = 0; i < unSubTabs.size(); i++) {
                TabBean bean = unSubTabs.get(i);
                for (int j = 0; j < ads.getTabList().size(); j++) {
                    TabBean tabBean = ads.getTabList().get(j);
                    if (tabBean.getId() == bean.getId()) {
                        bean.setIcon(tabBean.getIcon());
                        bean.setOnIcon(tabBean.getOnIcon());
                        bean.setTitle(tabBean.getTitle());
                        bean.setLink(tabBean.getLink());
                        bean.setStyle(tabBean.getStyle());
                    }
                }
            }
            // The unsubscribed list gets the same refresh-and-filter treatment as the subscribed
            // user tabs.
            unSubTabs.retainAll(ads.getTabList());
            String unSubJson = NBSGsonInstrumentation.toJson(gson,unSubTabs);
            SharePreferenceUtil.setValue(getContext(), "unSubscribe", unSubJson);


        }
    }

    /**
     * One countdown step per instance: each instance writes its seconds into mCurrentSeconds,
     * shows them on the skip button, and posts the next step one second later. Starting at 5, it
     * shows 5, 4, 3, 2, 1, 0 and stops after showing 0.
     */
    private class TimerRunnable extends UIRunnableImpl {
        TimerRunnable(int time) {
            mCurrentSeconds = time;
        }

        @Override
        public void uiRun() {
            // The step stops if the fragment has been detached, because getString and the button
            // need a live host.
            if (getActivity() == null || !isAdded()) {
                return;
            }
            mBtnSkip.setText(getString(R.string.text_launch_ads_skip_with_seconds,
                    mCurrentSeconds));
            // Stops after showing 0, so no step with negative seconds is ever created.
            if (mCurrentSeconds - 1 < 0) {
                return;
            }
            mTimerRunnable = new TimerRunnable(mCurrentSeconds - 1);
            postDelay(mTimerRunnable, 1000);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
