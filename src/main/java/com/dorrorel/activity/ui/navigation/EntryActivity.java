/*
 * Runs the app's launch screen. On first start it shows a privacy protocol dialog and waits for
 * the user to agree; once they agree, or on later starts, goNext shows the launch fragment. goNext
 * also runs the upgrade-guide version check and fetches startup switches and demotion lists into
 * shared preferences. A queued step then shows a one-time permission explanation dialog and may
 * request READ_PHONE_STATE. Every permission path ends in nextStep, which notifies the fragment,
 * checks the stored login and registers device and location super-properties with the analytics
 * SDK. setTab merges a launch response's fixed tabs with the user's stored subscribed and
 * unsubscribed tabs.
 */
package com.dorrorel.activity.ui.navigation;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dorrorel.activity.API;
import com.dorrorel.activity.InitializeUtil;
import com.dorrorel.activity.PreInitializeUtil;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.usertag.UserTagUtils;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.pub.PrivacyWebViewFragment;
import com.dorrorel.activity.util.ApkUtil;
import com.dorrorel.activity.util.ConfigUtil;
import com.dorrorel.activity.util.ExposeUtil;
import com.dorrorel.basic.PrivacyChecker;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.net.StartInfoResp;
import com.dorrorel.comp.geo.utils.LocationUtil;
import com.dorrorel.comp.monitors.tracker.TrackerUtil;
import com.dorrorel.comp.navigator.DemotionInfoResp;
import com.dorrorel.comp.navigator.DemotionUtilKt;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.HeadersUtils;
import com.dorrorel.core.utils.SPManager;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.LaunchAds;
import com.dorrorel.data.entity.TabBean;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.data.Result;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.http.GET;

import static com.dorrorel.configuration.XcarKt.sGetApplicationContext;
import static com.dorrorel.core.utils.TrackCommonUtilsKt.setZhugeTrack;
import static com.dorrorel.core.utils.TrackCommonUtilsKt.zhugeTrackEvent;
import static com.dorrorel.lib.widgets.view.AccessRequestDesDialogKt.showAccessRequestDesDialog;

/**
 * The entry of this app.<br>
 */
public class EntryActivity extends BaseActivity {
    /**
     * Launch fragment created in goNext; kept so nextStep can tell it that the permission step has
     * finished.
     */
    private Fragment mFragment;
    /**
     * Retrofit service created lazily by getStartInfo or getDemotionInfo, whichever runs first,
     * then shared by both.
     */
    private StartInterfaceService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turns off swipe-back for this screen, and does so before super.onCreate runs.
        setSwipeBackEnableSupport(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setLightStatusBar(this, true, true);
        PrivacyChecker privacyChecker = PrivacyChecker.Companion.getInstance();
        // Until the privacy protocol is accepted, the push SDK's collection authorization is set
        // to false and only the dialog is shown; goNext runs only after agreement.
        if (!privacyChecker.isAuthorized()) {
            JCollectionAuth.setAuth(this, false);
            showProtocolDialog();
        } else {
            goNext();
        }
    }

    /**
     * Startup sequence after privacy consent: identify the user for analytics, add the launch
     * fragment, queue the permission step and push tracking, then start the two startup requests
     * without waiting for them.
     */
    private void goNext() {
        InitializeUtil.initZhuGe();
        ZhugeSDK.getInstance().identify(getContext(), LoginUtil.getInstance().getUid(), new JSONObject());
        //同意隐私政策
        ShareUtil.agreePolicy();
        // Intent extras, when present, become the fragment's arguments so the launch screen can
        // read what the activity was started with.
        if (getIntent().getExtras() != null) {
            mFragment = Fragment.instantiate(this, AdsPictureFragment.class.getName(), getIntent().getExtras());
        } else {
            mFragment = Fragment.instantiate(this, AdsPictureFragment.class.getName());
        }
        // guidance() writes preferences whether or not it returns true; guidanceChecked stores the
        // guide version code only when an upgrade was detected.
        if (guidance()) {
            guidanceChecked();
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, mFragment)
                .commitAllowingStateLoss();
        //开始权限请求
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                //判断是否展示过访问权限充说明弹框，如没有则展示，并触发动态权限请求
                if (new XPermissionChecker(EntryActivity.this).isEntryPermissionShown()) {
                    nextStep();
                } else {
                    showCustomPermissionView();
                }
            }
        });

        // Push-state tracking is queued through post separately from the permission step.
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                TrackUtilKt.trackPushEvent(ConfigUtil.getInstance().isNewMsg());
            }
        });
        SPManager.put(getContext(), "show_unread_pop", true);
        // Both startup requests run asynchronously, and each ignores its own errors.
        getStartInfo();
        getDemotionInfo();

    }

    /**
     * 获取开屏广告接口
     * 获取Tab
     */
    private void getAds() {
        // Requests launch ads with headers, cookies and an unzip converter; only a successful
        // network response reaches setTab, and errors and cache callbacks do nothing.
        String url = API.LAUNCH_ADS;
        PrivacyRequest<LaunchAds> request = new PrivacyRequest<>(url, LaunchAds.class, new CallBack<LaunchAds>() {
            @Override
            public void onResponse(LaunchAds launchAds) {
                setTab(launchAds);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, new CacheCallBack<LaunchAds>() {

            @Override
            public void onCacheErrorResponse(VolleyError error) {

            }

            @Override
            public void onCacheResponse(LaunchAds launchAds) {
            }
        });
        request.headers(HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
        request.needCookie();
        request.converter(new UnzipConverter<LaunchAds>());
        request.setPolicy(RequestPolicy.DEFAULT);
        RequestManager.executeRequest(request, this);
    }

    /**
     * Asks the checker which permissions still need requesting; an empty list skips the dialog and
     * goes straight to nextStep.
     */
    private void showCustomPermissionView() {
        XPermissionChecker checker = new XPermissionChecker(getApplicationContext());
        List<String> permissions = new ArrayList<>();
        // The empty list passed in is replaced by the one the checker returns, so only that result
        // is used.
        permissions = checker.getNeedRequestPermissionList(permissions, this);
        if (permissions.size() == 0) {
            nextStep();
            return;
        }

        ArrayList<Integer> descriptionTypeList = new ArrayList<>();

        // Description type 1 is added only when READ_PHONE_STATE is among the needed permissions;
        // otherwise the dialog gets an empty type list.
        if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
            descriptionTypeList.add(1);
        }

        // Both buttons mark the dialog as shown before continuing, so it is not offered again on
        // later launches; cancel goes to nextStep, agree starts the runtime request.
        showAccessRequestDesDialog(getSupportFragmentManager(), descriptionTypeList, new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
            @Override
            public void onCancel() {
                XPermissionChecker checker = new XPermissionChecker(EntryActivity.this);
                checker.setEntryPermissionShown();
                nextStep();
            }

            @Override
            public void onAgree() {
                XPermissionChecker checker = new XPermissionChecker(EntryActivity.this);
                checker.setEntryPermissionShown();
                requestPermissions();
            }
        });
    }

    /**
     * Declining the protocol does not close the app at once: a tip dialog either re-opens this
     * dialog or finishes the activity.
     */
    private void showProtocolDialog() {
        UserPrivacyProtocolDialogKt.showPrivacyProtocolDialog(
                getSupportFragmentManager(),
                "user_privacy",
                getString(R.string.text_privacy_protocol_detail),
                false,
                new UserPrivacyProtocolDialog.OnUserProtocolListener() {
                    @Override
                    public void onAgree() {
                        // Agreement is stored in two places, the "user_privacy_protocol"
                        // preference and the PrivacyChecker flag; the latter is what onCreate
                        // reads on the next launch.
                        SharePreferenceUtil.setValue(getContext(), "user_privacy_protocol", false);
                        PrivacyChecker.Companion.getInstance().setAuthorized(true);
                        // Pre-initialization runs before goNext, so goNext's analytics and share
                        // calls follow it.
                        new PreInitializeUtil().init(getApplication());
                        TrackCommonUtilsKt.trackEvent("AppClick",
                                "user_protocol_click_agree");
                        setZhugeTrack(AssembleMapUtil.Companion.get()
                                .init()
                                .add("button_name", "同意并继续")
                                .build(), "information_authorize_click");
                        goNext();
                    }

                    @Override
                    public void onRefuse() {
                        UserPrivacyTipDialogKt.showPrivacyTipDialog(
                                getSupportFragmentManager(),
                                "user_privacy_tip",
                                new UserPrivacyTipDialog.OnUserProtocolListener() {
                                    @Override
                                    public void onAgree() {
                                        // Calls showProtocolDialog again, so the protocol can be
                                        // refused and re-shown any number of times.
                                        showProtocolDialog();
                                    }

                                    @Override
                                    public void onRefuse() {
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onOpenUrl(String url) {
                        PrivacyWebViewFragment.open(EntryActivity.this, url);
                    }
                });
    }

    /**
     * A logged-in account without a stored telephone number has its login data deleted and is not
     * collected; in every other case info collection runs.
     */
    protected final void judgeLogin() {
        if (LoginUtil.getInstance(sGetApplicationContext()).checkLogin()) {
            if (TextExtensionKt.isEmpty(LoginUtil.getInstance(sGetApplicationContext()).getTelephone())) {

                LoginUtil.getInstance(getContext()).deleteAll();

            } else {
                ExposeUtil.collectInfo();
            }
        } else {
            ExposeUtil.collectInfo();
        }

    }

    @Override
    public int getDayTheme() {
        return R.style.DayThemeBase_Common_Day;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    @Override
    public boolean isAutoSign() {
        return false;
    }

    @Override
    public boolean isSevenDayAction() {

        return false;
    }

    /**
     * Type selects the exit transition: 1 horizontal slide, 2 vertical slide, 3 alpha only, 4 no
     * animation; 0, 6 and any other value keep the default.
     */
    @Override
    public void attachTranslateOutAnimation(int type) {
        switch (type) {
            case 0:
            case 6:
                break;
            case 1:
                overridePendingTransition(R.anim.activity_exit_alpha_anim, R.anim.activity_exit_translate_horizontal_anim);
                break;
            case 2:
                overridePendingTransition(R.anim.activity_exit_alpha_anim, R.anim.activity_exit_translate_vertical_anim);
                break;
            case 3:
                overridePendingTransition(R.anim.activity_exit_alpha_anim, R.anim.activity_out_alpha_anim);
                break;
            case 4:
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * GPS location is requested before the permission dialog, whether or not Dexter starts a new
     * request.
     */
    private void requestPermissions() {
        // 请求定位
        LocationUtil.get().getGPSLocation(EntryActivity.this);
        // When a Dexter request is already running, nothing is requested here and this path does
        // not call nextStep.
        if (!Dexter.isRequestOngoing()) {
            zhugeTrackEvent("authorize_begin", AssembleMapUtil.Companion.get().init().build());
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    List<String> permissions = new ArrayList<>();
                    XPermissionChecker checker = new XPermissionChecker(getContext());

                    // Denied and granted names are both stored as requested, so every permission
                    // in the report counts as asked, whatever the user answered.
                    for (PermissionDeniedResponse response : multiplePermissionsReport.getDeniedPermissionResponses()) {
                        permissions.add(response.getPermissionName());
                    }

                    for (PermissionGrantedResponse response : multiplePermissionsReport.getGrantedPermissionResponses()) {
                        permissions.add(response.getPermissionName());
                    }

                    checker.setPermissionsRequested(permissions);
                    // nextStep runs before the result is tracked, so the launch flow continues
                    // even if tracking fails.
                    nextStep();
                    HashMap<String, Object> map = new HashMap<>();
                    // Builds entries like "name-否；" for denials followed by "name-是；" for grants;
                    // the last character, the trailing separator, is cut off before tracking.
                    StringBuffer buffer = new StringBuffer();
                    for (PermissionDeniedResponse response : multiplePermissionsReport.getDeniedPermissionResponses()) {
                        buffer.append(response.getPermissionName()).append("-否；");
                    }
                    for (PermissionGrantedResponse response : multiplePermissionsReport.getGrantedPermissionResponses()) {
                        buffer.append(response.getPermissionName()).append("-是；");
                    }
                    map.put("permission_result", buffer.toString().substring(0, buffer.length() - 1));
                    zhugeTrackEvent("authorize_end", map);
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    // Rationale is skipped and the system request continues at once.
                    permissionToken.continuePermissionRequest();
                }
            }, Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * Common end of every permission path. The fragment is notified first and outside the try
     * block. Location, login and analytics work follows inside it, so a failure there is only
     * printed.
     */
    public void nextStep() {
        if (mFragment instanceof PermissionCheckedListener) {
            ((PermissionCheckedListener) mFragment).onPermissionChecked();
        }
        try {
            LocationUtil.get().initLocateIfNeed(this);
            judgeLogin();
            // IMEI is preferred; when it comes back empty, the device id is used as the "imeicode"
            // value.
            String imeiCode = DeviceUtilKt.getIMEI(getContext());
            if (TextUtils.isEmpty(imeiCode)) {
                imeiCode = DeviceUtilKt.getDeviceId(getContext());
            }
            TrackerUtil.INSTANCE.addProperty("imeicode", imeiCode);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imeicode", imeiCode);
            // Advertising identifiers are read from preferences with an empty default and added to
            // the JSON only when non-empty.
            String oaid = SharePreferenceUtil.getStringValue(sGetApplicationContext(), "oaid", "");
            String aaid = SharePreferenceUtil.getStringValue(sGetApplicationContext(), "aaid", "");
            String vaid = SharePreferenceUtil.getStringValue(sGetApplicationContext(), "vaid", "");
            String cityId = LocationUtil.get().getCityInfo(sGetApplicationContext()).getString("_city_id", "");
            String city = LocationUtil.get().getCityInfo(sGetApplicationContext()).getString("_city_name", "");
            String provinceId = LocationUtil.get().getCityInfo(sGetApplicationContext()).getString("_province_id", "");
            String province = LocationUtil.get().getCityInfo(sGetApplicationContext()).getString("_province_name", "");
            jsonObject.put("device_id", DeviceUtilKt.getAndroidId(sGetApplicationContext()));
            if (!TextUtils.isEmpty(oaid)) {
                jsonObject.put("oaid", oaid);
            }
            if (!TextUtils.isEmpty(aaid)) {
                jsonObject.put("aaid", aaid);
            }
            if (!TextUtils.isEmpty(vaid)) {
                jsonObject.put("vaid", vaid);
            }

            // The version code is sent as the string "339", not as a number.
            jsonObject.put("version_code", String.valueOf(339));
            jsonObject.put("jpush_id", JPushInterface.getRegistrationID(getContext()));
            // City and province values are read from the location info with empty defaults, so
            // each key is always present, possibly as "".
            jsonObject.put("city_id", TextUtils.isEmpty(cityId) ? "" : cityId);
            jsonObject.put("city_name", TextUtils.isEmpty(city) ? "" : city);
            jsonObject.put("province_id", TextUtils.isEmpty(provinceId) ? "" : provinceId);
            jsonObject.put("province", TextUtils.isEmpty(province) ? "" : province);
            // The same JSON is set as super-properties, sent as the "device_info_collect" event
            // and followed by a fresh identify with the current uid.
            ZhugeSDK.getInstance().setSuperProperty(jsonObject);
            setZhugeTrack(AssembleMapUtil.Companion.get().init().add("device_info", jsonObject.toString()).build(), "device_info_collect");
            ZhugeSDK.getInstance().identify(getContext(), LoginUtil.getInstance().getUid(), new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Implemented by the launch fragment when it needs to know that the permission step has
     * finished; nextStep checks for it with instanceof.
     */
    public interface PermissionCheckedListener {
        void onPermissionChecked();
    }

    /**
     * 升级引导
     */
    private boolean guidance() {

        //读取上一次升级的版本信息
        String lastVerName = SharePreferenceUtil.getStringValue(EntryActivity.this, "entry_last_ver_name", "9.2.4");

        //判断是否需要显示用户标签
        if (lastVerName.equals("9.2.4")) {
            //未记录过版本时，默认其已浏览过用户标签
            SharePreferenceUtil.setValue(EntryActivity.this, "show_user_tag_flag", 1);
        } else {
            //已记录过版本时，若不需要显示用户标签，则标记为已操作过用户标签
            if (!UserTagUtils.INSTANCE.isNeedShowUserTag()) {
                // Flag 11 is written only for a recorded version where the user-tag screen is not
                // needed; otherwise the flag is left as it is.
                SharePreferenceUtil.setValue(EntryActivity.this, "show_user_tag_flag", 11);
            }
        }
        //获取用户标签数据
        UserTagUtils.INSTANCE.getUserTagList();

        // Compares the built-in "11.1.4" with the stored version as floats: the default "9.2.4"
        // gives 9.2 and "11.1.4" gives 11.1, so a fresh install counts as an upgrade.
        float newInt = getVerName("11.1.4");
        float lastInt = getVerName(lastVerName);
        //判断是否显示使用说明页面
        if (newInt > lastInt) {
            // On upgrade, the stored version moves to "11.1.4" and the guide flag is set, so the
            // next launch compares equal.
            SharePreferenceUtil.setValue(EntryActivity.this, "entry_last_ver_name", "11.1.4");
            SharePreferenceUtil.setValue(EntryActivity.this, "need_show_about_us_guidance", true);
        } else if (!"11.1.4".equals(lastVerName)) {
            // A stored version that compares equal or higher and differs from "11.1.4" clears the
            // guide flag; when it is exactly "11.1.4", the flag keeps whatever value it has.
            SharePreferenceUtil.setValue(EntryActivity.this, "need_show_about_us_guidance", false);
        }
        return newInt > lastInt;

    }

    /**
     * 截取版本号
     */
    private float getVerName(String version) {

        // The regex split on literal dots keeps only the major part and at most two characters of
        // the minor part; patch parts are ignored.
        String[] vers = version.split("\\.");

        String versionText = vers[0];

        // With no dot, the major part alone is parsed, so "12" gives 12.0.
        if (vers.length > 1) {

            String minVer = "";

            // Minor parts longer than two characters are cut to two, so "11.123" gives 11.12;
            // "11.1" and "11.10" both give 11.1.
            if (vers[1].length() > 2) {
                minVer = vers[1].substring(0, 2);
            } else {
                minVer = vers[1];
            }
            Pattern pattern = Pattern.compile("^[0-9]*$");
            Matcher matcher = pattern.matcher(minVer);
            // An all-digit minor part is kept whole; otherwise only its first character is used,
            // so "9.2b.0" gives 9.2.
            if (matcher.matches()) {
                versionText += "." + minVer;
            } else {
                versionText += "." + minVer.substring(0, 1);
            }
        }

        return Float.parseFloat(versionText);
    }

    /**
     * Stores the literal 339 under "version_code" when guidance() reports an upgrade.
     */
    private void guidanceChecked() {
        //如果是新版本则写入引导页的版本号
        SharePreferenceUtil.setValue(EntryActivity.this, "version_code", 339);
    }

    /**
     * 降级信息
     */
    private void getDemotionInfo() {
        // Creates the service only when getStartInfo has not already done so.
        if (mService == null) {
            mService = RetrofitManager.INSTANCE.getRetrofit().create(StartInterfaceService.class);
        }
        // ResultFunc unwraps the Result envelope; the call runs on the io scheduler and delivers
        // on the main thread.
        mService.getDemotionInfo()
                .map(new ResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(demotionInfoResp -> {
                    // The degradation list replaces the app's demotion list; failures are
                    // swallowed and leave it unchanged.
                    DemotionUtilKt.setDemotionList(demotionInfoResp.getDegradationList());
                }, throwable -> {

                });
    }

    /**
     * 接口开关
     */
    private void getStartInfo() {
        if (mService == null) {
            mService = RetrofitManager.INSTANCE.getRetrofit().create(StartInterfaceService.class);
        }
        // Fetches the startup switches and caches each one into shared preferences on the main
        // thread; a failed request leaves the earlier cached values in place.
        mService.getStartInfo()
                .map(new ResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StartInfoResp>() {
                    @Override
                    public void accept(StartInfoResp startInfoResp) throws Exception {
                        // A null response writes nothing.
                        if (startInfoResp != null) {
                            AfterChange.updateCommunityABTestUpdate(startInfoResp.getCommunity_AB_test());
                            // With aggregation data, its color and a title-link pair joined by
                            // "&split&" are stored; without it, the show flag is cleared and the
                            // data emptied.
                            if (startInfoResp.getAggregation() != null) {
                                //进入app后立即缓存悬浮控件数据
                                SharePreferenceUtil.setValue(getApplicationContext(), "show_aggregation", true);
                                SharePreferenceUtil.setValue(getApplicationContext(), "aggregation_color", startInfoResp.getAggregation().getColor());
                                SharePreferenceUtil.setValue(getApplicationContext(), "aggregation_data", startInfoResp.getAggregation().getTitle() + "&split&" + startInfoResp.getAggregation().getLink());
                            } else {
                                SharePreferenceUtil.setValue(getApplicationContext(), "show_aggregation", false);
                                SharePreferenceUtil.setValue(getApplicationContext(), "aggregation_data", "");
                            }
                            SharePreferenceUtil.setValue(getApplicationContext(), "sp_account_unregister", startInfoResp.getUserCancelled());
                            SharePreferenceUtil.setValue(getApplicationContext(), "sp_scan_status", startInfoResp.getScanStatus());
                            SharePreferenceUtil.setValue(getApplicationContext(), "probe_enable", startInfoResp.isProbeEnable());
                            SharePreferenceUtil.setValue(getApplicationContext(), "network_weak_tips", startInfoResp.needWeakNetworkTips());
                            SharePreferenceUtil.setValue(getApplicationContext(), "im_text_show", startInfoResp.getImTxtShow());
                            SharePreferenceUtil.setValue(getApplicationContext(), "im_num_show", startInfoResp.getImNumShow());
                            SharePreferenceUtil.setValue(getApplicationContext(), "im_need_login", startInfoResp.getIsImInitial());
                            SharePreferenceUtil.setValue(getApplicationContext(), "show_huati", startInfoResp.getIsShowHuaTi());
                            SharePreferenceUtil.setValue(getApplicationContext(), "show_secondhand", startInfoResp.getIsShowSecondHand());
                            // Missing extend info stores 0 for list preloading instead of keeping
                            // an old value.
                            if (startInfoResp.getExtendInfo() != null) {
                                SharePreferenceUtil.setValue(getApplicationContext(), "list_preload_detail", startInfoResp.getExtendInfo().getList_preload_detail());
                            } else {
                                SharePreferenceUtil.setValue(getApplicationContext(), "list_preload_detail", 0);

                            }

                            if (startInfoResp.getBarrageTypeDetail() != null) {
                                // Barrage state is overwritten only when the server's time value
                                // differs from the stored one, so a stored status stays until the
                                // server time changes; type 1 means enabled.
                                if (SharePreferenceUtil.getLongValue(getContext(), "article_time", 0L) != startInfoResp.getBarrageTypeDetail().getArticleTime()) {
                                    SharePreferenceUtil.setValue(getContext(), "article_time", startInfoResp.getBarrageTypeDetail().getArticleTime());
                                    SPManager.put(getContext(), "barrage_status", startInfoResp.getBarrageTypeDetail().getArticleType() == 1);
                                }
                                if (SharePreferenceUtil.getLongValue(getContext(), "video_time", 0L) != startInfoResp.getBarrageTypeDetail().getVideoTime()) {
                                    SharePreferenceUtil.setValue(getContext(), "video_time", startInfoResp.getBarrageTypeDetail().getVideoTime());
                                    SPManager.put(getContext(), "video_barrage_status", startInfoResp.getBarrageTypeDetail().getVideoType() == 1);
                                }
                            }

                            // The download URL is set only for a non-empty value; an empty one
                            // keeps the current URL.
                            if (!TextUtils.isEmpty(startInfoResp.getFlight())) {
                                ApkUtil.getInstance().setDownloadUrl(startInfoResp.getFlight());
                            }

                            //缓存举报列表
                            Gson gson = new Gson();
                            // The report list is stored as Gson JSON, however many entries it has.
                            String str_list = gson.toJson(startInfoResp.getReportList());
                            SharePreferenceUtil.setValue(getContext(), "reportList", str_list);
                            SharePreferenceUtil.setValue(getApplicationContext(), "isTuTu", startInfoResp.getHasTuTu());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 用于获取开关
     */
    interface StartInterfaceService {

        /**
         * Both endpoints return a Result envelope that callers unwrap with ResultFunc.
         */
        @GET("appinterface/Common/getAppstartInfo")
        Observable<Result<StartInfoResp>> getStartInfo();

        @GET("other/demotion/lists")
        Observable<Result<DemotionInfoResp>> getDemotionInfo();
    }

    /**
     * Rebuilds the tab list from a launch-ads response. A cached bubble is replaced only when its
     * id is non-zero.
     */
    private void setTab(LaunchAds launchAds) {
        //缓存气泡数据
        if (launchAds.getBubble() != null && launchAds.getBubble().getId() != 0L) {
            Gson gson = new Gson();
            BaseFeedEntity bubble = launchAds.getBubble();
            SharePreferenceUtil.setValue(getContext(), "bubble", gson.toJson(bubble));
        }
        // Fixed tabs are laid out in three groups, each led by a built-in tab (ids 1, 30 and 34)
        // and followed by that group's server tabs. Server tabs are marked fixed and get a
        // tracking label made of the group title, a dash and the tab title.
        List<TabBean> list = new ArrayList<>();
        list.add(new TabBean(1, "推荐", 1, "", "", "", 0, "",
                true));
        if (launchAds.getFixTab() != null) {
            if (launchAds.getFixTab().getRecommend() != null) {
                List<TabBean> listTag = launchAds.getFixTab().getRecommend();
                for (int i = 0; i < listTag.size(); i++) {
                    listTag.get(i).setFixed(true);
                    listTag.get(i).setMaidian("推荐-" + listTag.get(i).getTitle());
                }
                list.addAll(listTag);
            }
        }
        list.add(new TabBean(30, "原创", 5, "", "", "", 0, "", true));
        if (launchAds.getFixTab() != null) {
            if (launchAds.getFixTab().getOriginal() != null) {
                List<TabBean> listText = launchAds.getFixTab().getOriginal();
                for (int i = 0; i < listText.size(); i++) {
                    listText.get(i).setFixed(true);
                    listText.get(i).setMaidian("原创-" + listText.get(i).getTitle());
                }
                list.addAll(listText);
            }
        }
        list.add(new TabBean(34, "爱咖号", 16, "", "", "", 0, "",
                true));
        if (launchAds.getFixTab() != null) {
            if (launchAds.getFixTab().getAiKaHao() != null) {
                List<TabBean> listAiKaHao = launchAds.getFixTab().getAiKaHao();
                for (int i = 0; i < listAiKaHao.size(); i++) {
                    listAiKaHao.get(i).setFixed(true);
                    listAiKaHao.get(i).setMaidian("爱咖号-" + listAiKaHao.get(i).getTitle());
                }
                list.addAll(listAiKaHao);
            }
        }
        // With no stored subscription yet, the fixed tabs plus the whole server tab list become
        // the first stored "subscribe" value.
        if (SharePreferenceUtil.getStringValue(getContext(), "subscribe", "").isEmpty()) {
            Gson gson = new Gson();
            if (launchAds.getTabList() != null) {
                list.addAll(launchAds.getTabList());
            }
            String strTab = gson.toJson(list);
            SharePreferenceUtil.setValue(getContext(), "subscribe", strTab);
        } else {
            // With stored subscriptions, every stored tab is refreshed from the server tab with
            // the same id, but only non-fixed ones are kept; old fixed entries are replaced by the
            // list just built.
            String strTab = SharePreferenceUtil.getStringValue(getContext(), "subscribe", "");
            Gson gson = new Gson();
            List<TabBean> tabList = gson.fromJson(strTab, new com.google.common.reflect.TypeToken<List<TabBean>>() {
            }.getType());
            List<TabBean> tabListInter = new ArrayList<>();

            //保证自己本地订阅的数据id和后台下发的id数据一致
            for (int j = 0; j < tabList.size(); j++) {
                TabBean bean = tabList.get(j);
                if (!bean.getFixed()) {
                    tabListInter.add(bean);
                }
                //id相同时，复制后台下发的其他数据
                for (int i = 0; launchAds.getTabList() != null && i < launchAds.getTabList().size(); i++) {
                    TabBean serverBean = launchAds.getTabList().get(i);
                    if (serverBean.getId() == bean.getId()) {
                        bean.setIcon(serverBean.getIcon());
                        bean.setOnIcon(serverBean.getOnIcon());
                        bean.setTitle(serverBean.getTitle());
                        bean.setLink(serverBean.getLink());
                        bean.setStyle(serverBean.getStyle());
                    }
                }
            }

            //确定订阅信息-保证数据的完整性-新版本没有而老版本有的情况下,对新版本进行删除
            if (launchAds.getTabList() != null) {
                // Stored subscriptions no longer in the server tab list, by TabBean equality, are
                // dropped; with no server list, all are kept.
                tabListInter.retainAll(launchAds.getTabList());
            }
            // The current fixed tabs go in front, so the stored order is always fixed groups
            // first, then the user's remaining subscriptions.
            tabListInter.addAll(0, list);
            String strSubscribe = gson.toJson(tabListInter);
            SharePreferenceUtil.setValue(getContext(), "subscribe", strSubscribe);

            //取消订阅与订阅大致相同
            String strUnSubscribe = SharePreferenceUtil.getStringValue(getContext(), "unSubscribe", "");
            // Unsubscribed tabs are refreshed and filtered the same way, but only when both the
            // stored list and the server list exist; otherwise "unSubscribe" is left unchanged.
            List<TabBean> unSubTabList = gson.fromJson(strUnSubscribe, new com.google.common.reflect.TypeToken<List<TabBean>>() {
            }.getType());
            if (unSubTabList != null && launchAds.getTabList() != null) {
                //保证自己本地取消订阅的数据id和后台下发的id数据一致
                for (int j = 0; j < unSubTabList.size(); j++) {
                    TabBean bean = unSubTabList.get(j);
                    for (int i = 0; i < launchAds.getTabList().size(); i++) {
                        TabBean serverBean = launchAds.getTabList().get(i);
                        if (serverBean.getId() == bean.getId()) {
                            bean.setIcon(serverBean.getIcon());
                            bean.setOnIcon(serverBean.getOnIcon());
                            bean.setTitle(serverBean.getTitle());
                            bean.setLink(serverBean.getLink());
                            bean.setStyle(serverBean.getStyle());
                        }
                    }
                }
                //保证自己本地取消订阅的数据id和后台下发的id数据一致
                unSubTabList.retainAll(launchAds.getTabList());

                String strUnSubscribeNew = gson.toJson(unSubTabList);
                SharePreferenceUtil.setValue(getContext(), "unSubscribe", strUnSubscribeNew);
            }

        }

    }
}
