/*
 * Shows one ad picture over the host activity and closes the activity in one of four ways: the
 * image fails to load in time, the display time runs out, the user taps skip, or the user taps the
 * ad to open its target. onCreateView hides the skip button and shows a placeholder, then getAds
 * asks the presenter for an ad and starts a 3-second close timer. onNetResult and onCacheResult
 * load the ad's first image URL. When the final image is set, the load timer gives way to a
 * 5-second close timer and a per-second countdown on the skip button, and the button fades in.
 * While the skip button is visible, taps on the picture are accepted, and the stored mAds decides
 * which screen opens.
 */
package com.dorrorel.activity.ui.discovery;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.runnable.UIRunnable;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.discovery.presenter.PostAdsPicturePresenter;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.data.entity.LaunchAds;

import java.util.List;

import javax.annotation.Nullable;

import nucleus5.factory.RequiresPresenter;

/**
 * The presenter class is created by the nucleus factory, and getPresenter() returns that instance.
 */
@RequiresPresenter(PostAdsPicturePresenter.class)
public class PostAdsPictureFragment extends BaseFragment<PostAdsPicturePresenter> {

    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView  mSdv;
    @BindView(R.id.btn_skip)
    Button            mBtnSkip;

    /**
     * The loaded ad stays up this long, in milliseconds, before the activity closes. startTimer(5)
     * in begin5TimedTask counts down from the same value, so change the two together.
     */
    private static final int MAX_SHOW_ADS_TIME = 5 * 1000;
    /**
     * The image must finish loading within this many milliseconds, or closeMe runs and no ad is
     * shown.
     */
    private static final int MAX_LOAD_TIME     = 3 * 1000;
    /**
     * Milliseconds for the skip button's alpha fade from 0 to 1.
     */
    private static final int ANIMATION_TIME    = 200;
    public NBSTraceUnit _nbs_trace;
    /**
     * Set by onNetResult or onCacheResult and null until then. startAdsTargetActivity closes
     * without navigating while it is null.
     */
    private LaunchAds mAds;
    /**
     * Set to true only when the ad type matches one of the known target screens in
     * startAdsTargetActivity.
     */
    private boolean isClickAds;
    /**
     * These handles are kept so that pending tasks can be removed before they fire or are
     * replaced.
     */
    private UIRunnable mTimerRunnable;
    private UIRunnable m5sTask;
    private UIRunnable m3sTask;

    /**
     * Opens the container activity with this fragment and an empty argument bundle. The final
     * argument is passed through unchanged.
     */
    public static void open(ActivityHelper helper) {
        Bundle bundle = new Bundle();
        FragmentContainerActivity.open(helper, PostAdsPictureFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing calls around super only record the lifecycle. They do not change behaviour.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        isClickAds = false;
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostAdsPictureFragment", container);
        View view = setContentView(R.layout.fragment_ads_picture, inflater, container);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //防止入口点击事件传递到activity下面页面上
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Must run before getAds. Hiding the button also makes isAdsCanClick false, so picture
        // taps are ignored until an image is set.
        hideAdsUI();
        getAds();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostAdsPictureFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown chain so that it no longer reschedules itself after the views are
        // gone.
        if (mTimerRunnable != null) removeUIRunnable(mTimerRunnable);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back sends the whole task to the background instead of dismissing the ad. Returning true
        // consumes the event.
        getActivity().moveTaskToBack(true);
        return true;
    }

    @OnClick(R.id.btn_skip)
    public void onSkipAds(View view) {
        skipAds();
    }

    @OnClick(com.dorrorel.comp.db.R.id.sdv)
    public void onOpenAds(View view) {
        // Taps only count once the image has been set, which makes the skip button visible, and
        // only when the ad type is not 20.
        if (isAdsCanClick()) {
            AppUtil.clickEvent("7guanggao", "\u5f00\u673a");
            startAdsTargetActivity();
        }
    }

    /**
     * Expects a non-null launchAds, because getImageUrlList is called on it without a check. If
     * the URL is missing, nothing loads and the 3-second close still fires.
     */
    public void onNetResult(LaunchAds launchAds) {
        String imageUrl = getImageUrl(launchAds.getImageUrlList());
        loadAdsImage(imageUrl);
        mAds = launchAds;
    }

    /**
     * Returns the first URL. It returns null for a null or empty list, and loadAdsImage then
     * ignores the request.
     */
    private String getImageUrl(List<String> imageUrlList) {
        String imageUrl = null;
        if (imageUrlList != null && imageUrlList.size() > 0) {
            imageUrl = imageUrlList.get(0);
        }
        return imageUrl;
    }

    /**
     * A null cache result changes nothing, so the ad then depends on the network result arriving
     * before the load timer expires.
     */
    public void onCacheResult(LaunchAds LaunchAds) {
        if (LaunchAds != null) {
            mAds = LaunchAds;
            String imageUrl = getImageUrl(mAds.getImageUrlList());
            loadAdsImage(imageUrl);
        }
    }

    public void getAds() {
        boolean isConnectNetwork = NetworkUtils.isConnected();
        getPresenter().requestAds(isConnectNetwork);
        // Started after the request, so a result that never arrives, or an image that never
        // finishes, still ends in closeMe after MAX_LOAD_TIME.
        begin3TimedTask();
    }

    private void begin3TimedTask() {
        m3sTask = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                closeMe();
            }
        };
        postDelay(m3sTask, MAX_LOAD_TIME);
    }

    private void remove3TimedTask() {
        if (m3sTask != null) removeUIRunnable(m3sTask);
    }

    /**
     * Removing the old task first keeps a second final-image callback from leaving two close tasks
     * pending. For example, a cached image set at 1 s and a network image set at 2 s leave only
     * the close at 7 s.
     */
    private void begin5TimedTask() {
        remove5TimedTask();
        m5sTask = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                closeMe();
            }
        };
        postDelay(m5sTask, MAX_SHOW_ADS_TIME);
        startTimer(5);
    }

    private void remove5TimedTask() {
        if (m5sTask != null) removeUIRunnable(m5sTask);
    }

    private void showAdsUI() {
        // The image callback can arrive after unbind has set the button to null, so the method
        // returns early in that case.
        if (mBtnSkip == null)
            return;
        mBtnSkip.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBtnSkip, "alpha", 0, 1);
        objectAnimator.setDuration(ANIMATION_TIME).start();
    }

    private void hideAdsUI() {
        mBtnSkip.setVisibility(View.INVISIBLE);
        mSdv.setActualImageResource(R.drawable.ic_place_holder_ads);
        // Alpha starts at 0 so that showAdsUI's fade runs from fully transparent.
        mBtnSkip.setAlpha(0f);
    }

    private boolean isAdsCanClick() {
        return mBtnSkip.getVisibility() == View.VISIBLE && mAds.getType() != 20;
    }

    private void loadAdsImage(String imageUrl) {
        // An empty URL returns without touching the timers, so the pending 3-second close still
        // applies.
        if (TextUtil.isEmpty(imageUrl))
            return;
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id,
                                        @Nullable ImageInfo imageInfo,
                                        @Nullable Animatable anim) {
                // This runs when the final image is set. It cancels the load timeout before
                // starting the display timeout, so the activity is not closed mid-display.
                remove3TimedTask();
                begin5TimedTask();
                showAdsUI();
            }
        };
        // Autoplay is on so animated ad images start playing as soon as they are shown.
        AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setControllerListener(controllerListener)
                        .setUri(imageUrl)
                        .setAutoPlayAnimations(true)
                        .build();

        mSdv.setController(controller);
    }

    private void startAdsTargetActivity() {
        // Cancels the 5-second close first so it cannot fire while the target screen is opening.
        remove5TimedTask();
        if (mAds == null) {
            closeMe();
            return;
        }
        isClickAds = true;
        int type = mAds.getType();
        // The type picks the destination: 1 opens article detail, 2 opens post detail, 6 opens a
        // web page with the link, title and share data, 9 opens attitude detail, and 11 opens
        // topic home with the id as a string. Any other type opens nothing and resets isClickAds.
        if (type == 1) {
            ArticlePathsKt.toArticleDetail(this, mAds.getId());
        } else if (type == 2) {
            PostDetailPathsKt.toPostDetail(getContext(), mAds.getId());
        } else if (type == 6) {
            WebViewFragment.open(this, mAds.getLink(), mAds.getTitle(), mAds.getShareImage(), mAds.getShareLink());
        } else if (type == 9) {
            ArticleXAttitudeDetailFragment.open(this, mAds.getId());
        } else if (type == 11) {
            TopicHomeFragment.open(this, String.valueOf(mAds.getId()));
        } else {
            isClickAds = false;
        }
        closeMe();
        if (!isClickAds) closeMe();
    }

    /**
     * Casts the host to BaseActivity, so it throws ClassCastException under any other host. The
     * argument 2 is passed to finish unchanged.
     */
    private void closeMe() {
        ((BaseActivity) getActivity()).finish(2);
    }

    private void skipAds() {
        // Only the display timer is removed here. The countdown stops in onDestroyView.
        remove5TimedTask();
        closeMe();
    }


    private void startTimer(int currentSeconds) {
        // Replacing any running countdown keeps a single chain writing to the button.
        if (mTimerRunnable != null) removeUIRunnable(mTimerRunnable);
        mTimerRunnable = new TimerRunnable(currentSeconds);
        post(mTimerRunnable);
    }

    /**
     * Each run writes its seconds into the skip text, then posts a new instance holding one less
     * second after 1000 ms. It stores that instance in mTimerRunnable so the pending step can be
     * removed. For example, 5 is shown at once, 4 after a second, and so on.
     */
    private class TimerRunnable extends UIRunnableImpl {
        private int mCurrentSeconds;

        TimerRunnable(int currentSeconds) {
            mCurrentSeconds = currentSeconds;
        }

        @Override
        public void uiRun() {
            // Ends the chain once the fragment is detached, before mBtnSkip or getString are used.
            if (getActivity() == null || !isAdded()) return;
            mBtnSkip.setText(getString(R.string.text_launch_ads_skip_with_seconds, mCurrentSeconds));
            mTimerRunnable = new TimerRunnable(mCurrentSeconds - 1);
            postDelay(mTimerRunnable, 1000);
        }
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    /**
     * The remaining lifecycle overrides only wrap their super calls with tracing session hooks.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostAdsPictureFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostAdsPictureFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostAdsPictureFragment",
                        this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostAdsPictureFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
