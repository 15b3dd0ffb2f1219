/*
 * Shows a splash screen that moves on to MainExtraActivity. onCreate reads cached advert data from
 * shared preferences and loads one image with Picasso: the first-release image, the default entry
 * image, or the cached advert URL. When loading ends, whether it worked or not, the handler posts
 * DelayThread, which opens the main screen after TIME milliseconds. A skip tap or an advert tap
 * with a non-zero type removes the pending runnable before leaving, so the timer does not open a
 * second main screen. onPostCreate sizes the logo to the screen width.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.utils.ReleaseManager;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.request.RequestUtil;

import org.jetbrains.annotations.NotNull;

public class LaunchActivity extends BaseActivity {
    /**
     * Delay in milliseconds from the end of image loading to the automatic move to the main
     * screen.
     */
    public static final long TIME = 3000;
    @InjectView(R.id.img_advert)
    ImageView mLaunchImg;
    @InjectView(R.id.img_default_logo)
    ImageView mImageLogo;
    /**
     * Created while the activity is being constructed on the main thread, so posted runnables run
     * on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * A Runnable posted to the handler, not a thread. removeCallbacks only cancels it because this
     * same instance is the one that was posted.
     */
    private DelayThread mDelayThread;

    private int mType;
    private String mLinkUrl;
    private String mTitle;
    private int mId;
    private String mWebLink;
    private String mImageUrl;
    private String mStatisticsUrl;
    private int isMallSpecial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        int currentWidth = UiUtils.getScreenWidth(this);
        // Missing keys give -1 for the ints, empty strings for the texts and null for the
        // statistics URL. An empty image URL later selects the default image.
        SharedPreferences sp = getSharedPreferences("advet_data", 0);
        mLinkUrl = sp.getString("image_link_url", "");
        mType = sp.getInt("image_type", -1);
        mId = sp.getInt("id", -1);
        mTitle = sp.getString("image_title", "");
        mImageUrl = sp.getString("ad_url", "");
        mWebLink = sp.getString("weblink", "");
        mStatisticsUrl = sp.getString("statisticsUrl", null);
        isMallSpecial = sp.getInt("ismallspecial", -1);

        // Keeps the advert image at a 640:916 ratio. For example, a width of 1080 gives 1080 * 916
        // / 640 = 1545 after integer division.
        UiUtils.updateViewAttr(mLaunchImg, currentWidth, currentWidth * 916 / 640);

        mDelayThread = new DelayThread();

        // The first-release image takes priority over any cached advert.
        if (ReleaseManager.FIRST_ISSUE) {
            loadDefault(R.drawable.ic_first_launch);
        } else if (TextUtils.isEmpty(mImageUrl)) {
            loadDefault(R.drawable.drawable_entry);
        } else {
            loadLaunch(mImageUrl);
        }
    }

    private void loadDefault(int resId) {
        // Both callbacks start the same timer, so the splash always advances, even when the image
        // fails, unless a skip or advert tap has already left it. The delay counts from load
        // completion, not from onCreate.
        Picasso.with(this).load(resId).into(mLaunchImg, new Callback() {
            @Override
            public void onSuccess() {
                if (!isFinishing()) mHandler.postDelayed(mDelayThread, TIME);
            }

            @Override
            public void onError() {
                if (!isFinishing()) mHandler.postDelayed(mDelayThread, TIME);
            }
        });
    }

    /**
     * Starts the same timer as loadDefault on success and on error, so a failed download still
     * leaves the splash.
     */
    private void loadLaunch(String url) {
        Picasso.with(this).load(url).into(mLaunchImg, new Callback() {
            @Override
            public void onSuccess() {
                if (!isFinishing()) mHandler.postDelayed(mDelayThread, TIME);
            }

            @Override
            public void onError() {
                if (!isFinishing()) mHandler.postDelayed(mDelayThread, TIME);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Scales the logo so that it spans the screen width and keeps the ratio of the launcher
        // dimensions. For example, 360 by 120 pixels on a 1080-pixel screen gives a scale of 3.0
        // and a height of 360.
        ViewGroup.LayoutParams layoutParams = mImageLogo.getLayoutParams();
        if (layoutParams == null) {
            // If the view has no layout params yet, new ones are made so that the width and height
            // below can still be applied.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int screenWidth = UiUtils.getScreenWidth(this);
        int originWidth = getResources().getDimensionPixelSize(R.dimen.launcher_width);
        int originHeight = getResources().getDimensionPixelSize(R.dimen.launcher_height);
        float hScale = (float) screenWidth / (float) originWidth;
        int height = (int) (originHeight * hScale);
        layoutParams.width = screenWidth;
        layoutParams.height = height;
        mImageLogo.setLayoutParams(layoutParams);

    }

    @OnClick({R.id.img_advert, R.id.button_skip})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.img_advert:
                // The tap does nothing unless a cached advert image is on screen. In that case the
                // timer stays pending and still moves on.
                if (!ReleaseManager.FIRST_ISSUE && !TextUtils.isEmpty(mImageUrl)) {
                    MobclickAgent.onEvent(this, "qidongtudianji");
                    jump(mType);
                }
                break;
            case R.id.button_skip:
                MobclickAgent.onEvent(this, "qidongtuzhijietiaoguo");
                openMainActivity();
                break;
            default:
                break;
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainExtraActivity.class);
        startAlphaActivity(intent);

        // Cancels a pending DelayThread so that a skip does not open the main screen again. When
        // DelayThread itself calls this, nothing is left to remove.
        mHandler.removeCallbacks(mDelayThread);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        // Swallows the back key so the user cannot leave the splash with it. Other keys go to the
        // base class.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void jump(int value) {
        // Any non-zero type opens the main screen with the advert data
        if (value != 0) {
            // Cancels the timer before leaving. With a type of 0 nothing happens here, and the
            // timer later opens the main screen without advert extras.
            mHandler.removeCallbacks(mDelayThread);
            Intent intent = new Intent(this, MainExtraActivity.class);
            Bundle bundle = new Bundle();
            // Passes the advert data on under the same keys it was read from in onCreate.
            bundle.putInt("image_type", value);
            bundle.putInt("id", mId);
            bundle.putString("image_link_url", mLinkUrl);
            bundle.putString("image_title", mTitle);
            bundle.putString("ad_url", mImageUrl);
            bundle.putString("weblink", mWebLink);
            bundle.putString("statisticsUrl", mStatisticsUrl);
            bundle.putInt("ismallspecial", isMallSpecial);
            intent.putExtras(bundle);
            startActivity(intent);
            finish(true);
            // The statistics URL may be null when the preference was never stored.
            RequestUtil.statistics(mStatisticsUrl);
        }
    }


    /**
     * Runs on the handler after TIME milliseconds and takes the same path as the skip button.
     */
    class DelayThread implements Runnable {
        @Override
        public void run() {
            openMainActivity();
        }
    }
}
