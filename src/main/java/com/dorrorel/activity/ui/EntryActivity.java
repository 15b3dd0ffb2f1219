/*
 * Splash screen that asks a server for a launch picture and loads it into the capture image. It
 * uses three delayed runnables, at 1.5, 3 and 5 seconds, together with the image load callback to
 * decide when to leave and where to go. That choice rests on shared flags and on the saved version
 * code. It also rests on the ad data that a successful load caches in the "advet_data" preferences
 * for the next launch. onCreate also starts several unrelated background requests that do not
 * affect navigation.
 */
package com.dorrorel.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.jaldanex.helpers.AndroidHelper;
import com.lanlanix.test.jniclass.ObserverUninstall;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ad.AdProvider;
import com.dorrorel.activity.model.LaunchInfo;
import com.dorrorel.activity.request.LaunchRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.service.BackWorkNoCallback;
import com.dorrorel.activity.service.SubscribeService;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.discount.util.DiscountBrandsManager;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.UserCenterSurprise;
import com.dorrorel.activity.utils.VersionCodeUtils;
import com.dorrorel.activity.utils.session.LoginUtil;

import org.jetbrains.annotations.NotNull;

public class EntryActivity extends BaseActivity{

    /**
     * Keys in the "advet_data" preferences. LAUNCH_AD_VERSION_CODE is read by checkVersion and
     * compared with MyApplication.versionCode; the rest hold the cached launch ad.
     */
    public static final String IMAGE_AD_URL = "ad_url";
    public static final String LAUNCH_AD_VERSION_CODE = "version_code";
    public static final String IMAGE_STATISTICS_URL = "statisticsUrl";
    public static final String IMAGE_TITLE = "image_title";
    public static final String IMAGE_WEB_LINK = "weblink";
    public static final String IMAGE_LINK_URL = "image_link_url";
    public static final String IMAGE_TYPE = "image_type";
    public static final String IMAGE_MALLSPECIAL_URL = "ismallspecial";
    public static final String IMAGE_NEWS_ID = "id";

    private LaunchRequest mLaunchRequest;
    /**
     * Created on the main thread, so every timer runs there. Picasso and Volley callbacks also
     * arrive there, so the flags below are read and written on one thread.
     */
    private Handler mHandler = new Handler();
    @InjectView(R.id.img_capture)
    ImageView mImgCapture;
    @InjectView(R.id.image_launch)
    ImageView mImgLaunch;

    /**
     * isShortOutTime is set once the 1.5 second minimum has passed. isLoadSucceed is set when the
     * picture has loaded. isOutTime is set when the 3 or 5 second timer fires and blocks onSuccess
     * from navigating.
     */
    private boolean isShortOutTime;
    private boolean isLoadSucceed;
    private boolean isOutTime;

    private String mImgUrl;
    private String mLinkUrl;
    private String mTitle;
    private String mWebLink;
    private int mType;
    private int mId;
    /**
     * True when the server marks the picture as an advertisement; MiddleRunnable then waits for
     * the 5 second timer instead of leaving at 3 seconds.
     */
    private boolean isAdvertPic;

    private SharedPreferences mSharedPreferences;
    private MiddleRunnable mMiddleRunnable;
    private LongRunnable mLongRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        // This file also holds the saved version code, which a failed image load keeps.
        mSharedPreferences = getSharedPreferences("advet_data", Context.MODE_PRIVATE);
        // Sizes the launch image to the full screen before any timer starts.
        updateView(mImgLaunch);
        ShortRunnable shortRunnable = new ShortRunnable();
        mMiddleRunnable = new MiddleRunnable();
        mLongRunnable = new LongRunnable();
        // With FIRST_ISSUE set, no request is made and no 3 or 5 second timer is posted, so
        // ShortRunnable leaves through checkFirst after 1.5 seconds.
        if (!ReleaseManager.FIRST_ISSUE){
            loadData();
            // Timeline example: if the picture loads at 1 second, ShortRunnable navigates at 1.5
            // seconds. If it loads at 2 seconds, onSuccess navigates right away because
            // isShortOutTime is already true. If nothing loads, the 3 second timer leaves, or the
            // 5 second timer leaves for an ad picture.
            mHandler.postDelayed(mMiddleRunnable, 3 * 1000);
            mHandler.postDelayed(mLongRunnable, 5 * 1000);
        }
        mHandler.postDelayed(shortRunnable, 1500);
        VersionCodeUtils.getInstance().getVersion(this);
        AdProvider.getInstance().invokeRequest();
        UserCenterSurprise.getInstance().doRequestData(this);
        DiscountBrandsManager.getInstance().start();
        if(ReleaseManager.USE_UNINSTALL_MONITOR){
            ObserverUninstall ou = new ObserverUninstall();
            // The user serial is passed only on API 17 and above; older devices get null.
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1){
                ou.init(null,ObserverUninstall.createUninstallURL(this),"mi.autoportal.example");
            }else{
                ou.init(AndroidHelper.getUserSerial(this),ObserverUninstall.createUninstallURL(this),"mi.autoportal.example");
            }
        }
        // User data is uploaded only when a login is present.
        if(LoginUtil.getInstance(this).checkLogin()){
            BackWorkNoCallback.startActionPostUserData(this,"https://mi.autoportal.example/interface/app/uploadInfo.php");
        }
    }

    /**
     * Replaces the view's size with the screen width and height from UiUtils. If the view has no
     * layout params yet, match-parent params are created first and then overwritten.
     */
    private void updateView(ImageView img) {
        ViewGroup.LayoutParams l = img.getLayoutParams();
        if (l == null) {
            l = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        l.width = UiUtils.getScreenWidth(this);
        l.height = UiUtils.getScreenHeight(this);
        img.setLayoutParams(l);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SubscribeService.start(this, this);
    }

    /**
     * Cancels any request still running so that only one launch callback can arrive. The new
     * request carries CALL_BACK_LAUNCH, which onResponse checks, and is executed with this, the
     * same object onDestroy passes to cancelAllRequests.
     */
    private void loadData() {
        if (mLaunchRequest != null && !mLaunchRequest.isCanceled()) {
            mLaunchRequest.cancel();
        }
        mLaunchRequest = new LaunchRequest("http://mi.autoportal.example/interface/app/getLaunchPicByDsp.php?type=2",new CallBack(CallBack.CALL_BACK_LAUNCH));
        executeRequest(mLaunchRequest,this);
    }

    /**
     * 跳转到对应的界面
     */
    private void startActivity(Class clazz) {
        // Finishes right after starting the next screen, so back never returns to the splash.
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startAlphaActivity(intent);
        finish();
    }

    /**
     * 检查保存的版本号是否与当前版本号一致
     */
    private boolean checkVersion() {
        // A missing key reads as 0, so with no saved value this returns false unless the current
        // version code is itself 0. Example: nothing saved and versionCode 25 gives false, which
        // leads to IntroduceActivity.
        int oldVersionCode = mSharedPreferences.getInt(LAUNCH_AD_VERSION_CODE, 0);
        return oldVersionCode == MyApplication.versionCode;
    }

    private void checkFirst() {
        // The same version goes straight to LaunchActivity; a different or missing saved version
        // shows the introduction first.
        if (checkVersion()) {
            startActivity(LaunchActivity.class);
        } else {
            startVersionInfo();
        }
    }

    private void startVersionInfo() {
        Intent intent = new Intent(this, IntroduceActivity.class);
        Bundle bundle = new Bundle();
        // The introduction is opened with type 1 in its extras, and the splash finishes so it is
        // not left behind.
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        startAlphaActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        // The back key is consumed so the splash cannot be dismissed while the timers are pending;
        // every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the launch request so its callback does not run after the screen is gone.
        cancelAllRequests(this);
    }

    class CallBack extends RequestCallBack<LaunchInfo> {
        public static final int CALL_BACK_LAUNCH = 1;
        /**
         * The id is kept by the parent class and checked in onResponse; only CALL_BACK_LAUNCH is
         * handled.
         */
        public CallBack(int id) {
            super(id);
        }
        @Override
        public void onResponse(final LaunchInfo response) {
            // A null response, another id or a status other than 1 does nothing here, and the
            // timers then decide.
            if (id == CALL_BACK_LAUNCH && response != null) {
                int status = response.getStatus();
                if (status == 1) {
                    mImgUrl = response.getImgUrl();
                    mLinkUrl = response.getLinkUrl();
                    mTitle = response.getTitle();
                    mType = response.getType();
                    mId = response.getId();
                    mWebLink = response.getWebLink();
                    isAdvertPic = response.isAdvertise();
                    // Loads the picture into the capture view, not the full-screen launch view;
                    // the result decides both navigation and caching.
                    Picasso.with(EntryActivity.this).load(mImgUrl).into(mImgCapture, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            isLoadSucceed = true;
                            // Navigates only if the 1.5 second minimum has passed and no timeout
                            // has claimed the exit. If the load comes earlier, ShortRunnable
                            // navigates when it fires. An ad picture arriving between 3 and 5
                            // seconds still navigates here, because MiddleRunnable resets
                            // isOutTime for ads.
                            if (isShortOutTime && !isOutTime) {
                                mHandler.removeCallbacks(mMiddleRunnable);
                                mHandler.removeCallbacks(mLongRunnable);
                                checkFirst();
                            }

                            // The ad fields are cached even when this callback has just navigated.
                            // The next launch's timers read IMAGE_AD_URL to choose LaunchActivity
                            // over MainExtraActivity.
                            mSharedPreferences.edit()
                                .putString(IMAGE_AD_URL, mImgUrl)
                                .putInt(IMAGE_NEWS_ID, mId)
                                .putString(IMAGE_LINK_URL, mLinkUrl)
                                .putString(IMAGE_TITLE, mTitle)
                                .putInt(IMAGE_TYPE, mType)
                                .putString(IMAGE_WEB_LINK, mWebLink)
                                .putString(IMAGE_STATISTICS_URL, response.getStatisticUrl())
                                .putInt(IMAGE_MALLSPECIAL_URL, response.getIsMallSpecial())
                                .apply();
                        }

                        @Override
                        public void onError() {
                            // Clears the cached launch ad fields and keeps the saved version code.
                            mSharedPreferences.edit()
                                .remove(IMAGE_AD_URL)
                                .remove(IMAGE_NEWS_ID)
                                .remove(IMAGE_LINK_URL)
                                .remove(IMAGE_TITLE)
                                .remove(IMAGE_TYPE)
                                .remove(IMAGE_WEB_LINK)
                                .remove(IMAGE_STATISTICS_URL)
                                .remove(IMAGE_MALLSPECIAL_URL)
                                .apply();
                        }
                    });
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }

    class ShortRunnable implements Runnable {
        @Override
        public void run() {
            if (ReleaseManager.FIRST_ISSUE){
                checkFirst();
            } else {
                isShortOutTime = true;
                // If the picture is already loaded, the longer timers are cancelled and the splash
                // leaves now. Otherwise it only marks the minimum as passed, so that onSuccess can
                // navigate later.
                if (isLoadSucceed) {
                    mHandler.removeCallbacks(mMiddleRunnable);
                    mHandler.removeCallbacks(mLongRunnable);
                    checkFirst();
                } else {
                    mHandler.removeCallbacks(this);
                }
            }
        }
    }

    class MiddleRunnable implements Runnable{
        @Override
        public void run() {
            // Runs at 3 seconds.
            isOutTime = true;
            // Cancels the 5 second timer before leaving so checkFirst cannot run twice.
            if (isLoadSucceed) {
                mHandler.removeCallbacks(mLongRunnable);
                checkFirst();
            } else if(isAdvertPic){
                isOutTime = false;
                mHandler.removeCallbacks(this);
            } else {
                // Not an ad, or no usable response: the 5 second timer is cancelled and the
                // destination comes from the data cached by a previous launch. Example: same
                // version and an empty cached URL go to MainExtraActivity; a non-empty URL goes to
                // LaunchActivity; a different version goes to IntroduceActivity.
                mHandler.removeCallbacks(mLongRunnable);
                mImgUrl = mSharedPreferences.getString(IMAGE_AD_URL, "");
                if(checkVersion()){
                    if (TextUtils.isEmpty(mImgUrl)) {
                        startActivity(MainExtraActivity.class);
                    } else {
                        startActivity(LaunchActivity.class);
                    }
                }else{
                    startVersionInfo();
                }
            }
        }
    }

    class LongRunnable implements Runnable {
        @Override
        public void run() {
            isOutTime = true;
            if (isLoadSucceed) {
                checkFirst();
            } else {
                mImgUrl = mSharedPreferences.getString(IMAGE_AD_URL, "");
                if(checkVersion()){
                    if (TextUtils.isEmpty(mImgUrl)) {
                        startActivity(MainExtraActivity.class);
                    } else {
                        startActivity(LaunchActivity.class);
                    }
                }else{
                    startVersionInfo();
                }
            }
        }
    }
}
