/*
 * Wraps a Youku player view in a frame layout, with an overlay above it that holds a preview image
 * and a tappable hint text for mobile networks. The constructors build the player view and the
 * overlay. configPlayerManager then creates the player manager, whose initialization callback
 * stores the media delegate and loads the first video id. Work that needs measured sizes (the
 * bottom view margin, the overlay size and the preview image load) is flagged and run from
 * onLayout. The host forwards lifecycle, key and network events, and the inner view tracks loading
 * and completion so that a pause asked for too early can be held back.
 */
package com.dorrorel.activity.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldanex.helpers.DeviceHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;
import com.youku.player.ui.interf.IMediaPlayerDelegate;

public class XcarVideoPlayer extends FrameLayout {
  /**
   * Sentinel id: it is the starting value of mYouKuVideoId, and updateYouKuVideoId ignores it.
   */
  public static final String INVALID_ID = String.valueOf(-1);

  private ImageView mPrepareImage;
  private FrameLayout mPrepareLayout;
  private TextView mNetHintResumeOrStartPlay;
  private YoukuBasePlayerManager mPlayerManager;
  private IMediaPlayerDelegate mMediaPlayerDelegate;
  private CustomPlayerView mPlayerView;

  private String mYouKuVideoId;
  private String mPrepareImageUrl;
  private View mPendingTopMarginView;

  /**
   * Set when the bottom view margin must be applied in the next onLayout, after the player has a
   * height.
   */
  private boolean mPendingViewMarginTop = false;
  /**
   * False means the overlay still has to be resized to the player view in the next onLayout.
   */
  private boolean mInitPrepareLayout = true;
  /**
   * True while the preview image is waiting for the overlay image to be measured.
   */
  private boolean mPendingToPrepare = false;
  private boolean mHasConfigPlayerManager = false;
  /**
   * Both lifecycle flags gate the automatic resume in netTypeChange, so Wi-Fi only resumes between
   * onResume and onPause.
   */
  private boolean mIsOnPauseCalled = false;
  private boolean mIsOnResumeCalled = false;
  /**
   * Set by parsePlay when no video is loaded yet. It stops updateYouKuVideoId from auto-playing
   * until resumePlay clears it.
   */
  private boolean mShouldPausePlay = false;
  /**
   * -1000 marks that the bottom view's original top margin has not been recorded yet.
   */
  private int mBomViewOrangeTopMargin = -1000;


  public XcarVideoPlayer(Context context) {
    super(context);
    init(context, null, 0);
  }

  public XcarVideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public XcarVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public XcarVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  /**
   * Requires the delegate, which is set only in onInitializationSuccess. An unchanged id or
   * INVALID_ID is a no-op. Otherwise the current video is stopped before the id changes.
   */
  public void updateYouKuVideoId(String youKuId, String imageUrl) {
    if (mMediaPlayerDelegate == null) {
      throw new RuntimeException("Must first call configPlayerManager() method!!!");
    }
    if (INVALID_ID.equals(youKuId) || mYouKuVideoId.equals(youKuId)) {
      return;
    }
    mPrepareImageUrl = imageUrl;
    stopPlay();
    mYouKuVideoId = youKuId;
    DeviceHelper.NetType type = DeviceHelper.getNetType(getContext());
    // For example, on a mobile network the video does not start; the overlay shows the preview and
    // the start hint, and a tap starts it.
    boolean autoPlay = (type == DeviceHelper.NetType.WIFI || type == DeviceHelper.NetType.NO_NET) && !mShouldPausePlay;
    if (autoPlay) {
      startPlay();
    } else {
      configPrepareForPlay(mPrepareImageUrl);
      showMessage(getContext().getString(R.string.xtv_info_mobile_net_start_play));
    }
  }

  public boolean isPlaying() {
    return mMediaPlayerDelegate != null && mMediaPlayerDelegate.isPlaying();
  }

  public boolean isPlayEnd() {
    return mPlayerView == null ? false : mPlayerView.videoPlayEnd;
  }

  /**
   * Runs only once per view. The id and image URL are kept and applied only when the manager
   * reports that initialization succeeded. onCreate runs before the player view is initialized
   * with the manager.
   */
  public void configPlayerManager(final Activity activity, final String imageUrl, final String youKuId) {
    if (mHasConfigPlayerManager) return;
    mHasConfigPlayerManager = true;

    mPlayerManager = new YoukuBasePlayerManager(activity) {
      @Override
      public void setPadHorizontalLayout() {

      }

      @Override
      public void onInitializationSuccess(YoukuPlayer player) {
        addPlugins();
        // Must be stored before updateYouKuVideoId, which throws while the delegate is null.
        mMediaPlayerDelegate = getMediaPlayerDelegate();
        updateYouKuVideoId(youKuId, imageUrl);
      }

      @Override
      public void onFullscreenListener() {
        // Orientation changes only if the host activity implements OrientationChangeActivity.
        if (activity instanceof OrientationChangeActivity) {
          ((OrientationChangeActivity) activity).setRequestedOrientationReal(ActivityInfo
              .SCREEN_ORIENTATION_LANDSCAPE);
        }
      }

      @Override
      public void onSmallscreenListener() {
        if (activity instanceof OrientationChangeActivity) {
          ((OrientationChangeActivity) activity).setRequestedOrientationReal(ActivityInfo
              .SCREEN_ORIENTATION_PORTRAIT);
        }
      }
    };
    mPlayerManager.onCreate();
    mPlayerView.initialize(mPlayerManager);
  }

  public int getPlayerViewHeight() {
    return mPlayerView == null ? 0 : mPlayerView.getHeight();
  }

  /**
   * Pushes a view below the player by adding the player height to the view's original top margin.
   * Only margin-based layout params are handled. With no height yet, the view is stored and
   * handled in onLayout.
   */
  public void setBomViewMarginTop(View bomView) {
    if (bomView == null) {
      return;
    }
    ViewGroup.LayoutParams layoutParams = bomView.getLayoutParams();
    if (!(layoutParams instanceof MarginLayoutParams)) {
      return;
    }
    if (getPlayerViewHeight() == 0) {
      mPendingTopMarginView = bomView;
      mPendingViewMarginTop = true;
    } else {
      MarginLayoutParams temp = (MarginLayoutParams) layoutParams;
      // Records the original margin once, so repeated calls do not stack. For example, with an
      // original margin of 16 and a height of 600 the margin becomes 616, and after rotation to a
      // height of 300 it becomes 316, not 916.
      if (-1000 == mBomViewOrangeTopMargin) {
        mBomViewOrangeTopMargin = temp.topMargin;
      }
      final int mYoukuPlayerViewHeight = getPlayerViewHeight();
      temp.topMargin = mBomViewOrangeTopMargin + mYoukuPlayerViewHeight;
      bomView.setLayoutParams(layoutParams);
    }
  }

  public void setEnableFullScreen(boolean enableFullScreen) {
    if (enableFullScreen) {
      // Full screen is turned off by locking the screen.
      mPlayerManager.lockScreen(false);
    } else {
      mPlayerManager.lockScreen(true);
    }
  }

  public void startPlay() {
    if (mMediaPlayerDelegate != null) {
      mMediaPlayerDelegate.playVideo(mYouKuVideoId);
      // Hides any hint overlay once playback is asked for.
      mPrepareLayout.setVisibility(INVISIBLE);
    }
  }

  public void stopPlay() {
    if (mMediaPlayerDelegate != null) {
      mMediaPlayerDelegate.stop();
      // Also clears the delegate's end state after stopping.
      mMediaPlayerDelegate.clearEnd();
    }
  }

  /**
   * Pause a playing media player.
   *
   * @return Hint text which shows on screen.
   */
  public String parsePlay() {
    // Returns one of three hint texts. The overlay's click listener compares the shown text with
    // the resume string to pick resumePlay or startPlay.
    String result;
    // Maybe nowVid is null here.
    if (mMediaPlayerDelegate == null || !isYoukuPlayerViewCatchedVideoId()) {
      // Youku delegate will not be set until onInitializationSuccess() called. Even if
      // that callback will not be called immediately, we'd better to show a blocking hint only.
      mShouldPausePlay = true;
      result = getContext().getString(R.string.xtv_info_mobile_net_start_play);
    } else if (!mPlayerView.videoInfoLoadedFinish) {
      mPlayerView.pendingPausePlay = true;
      result = getContext().getString(R.string.xtv_info_mobile_net_start_play);
    } else if (isPlayEnd()) {
      result = getContext().getString(R.string.xtv_info_mobile_net_replay);
    } else {
      mMediaPlayerDelegate.pause();// Will be paused here.
      result = getContext().getString(R.string.xtv_info_mobile_net_resume_play);
    }
    return result;
  }

  /**
   * Clears both kinds of deferred pause. Playback restarts only when the video info has an id and
   * the player is not already playing.
   */
  public void resumePlay() {
    mShouldPausePlay = false;
    mPrepareLayout.setVisibility(INVISIBLE);
    if (mPlayerView != null) {
      mPlayerView.pendingPausePlay = false;
    }
    if (mMediaPlayerDelegate != null && isVideoInfoPrepared() && !isPlaying()) {
      mMediaPlayerDelegate.start();
    }
  }

  /**
   * Note: nowVid could be null.
   */
  private boolean isYoukuPlayerViewCatchedVideoId() {
    return mMediaPlayerDelegate != null && !TextUtil.isEmpty(mMediaPlayerDelegate.nowVid);
  }

  /**
   * Note: VideoInfo could be null, or its id could be empty.
   */
  private boolean isVideoInfoPrepared() {
    return mMediaPlayerDelegate != null && mMediaPlayerDelegate.videoInfo != null && !TextUtil.isEmpty(mMediaPlayerDelegate
        .videoInfo.getId());
  }

  public void netTypeChange(DeviceHelper.NetType type) {
    // Wi-Fi hides the overlay and resumes. No network leaves the state unchanged. Any other type
    // pauses and shows the hint that parsePlay returns.
    switch (type) {
      case WIFI:
        mPrepareLayout.setVisibility(INVISIBLE);
        if (!mIsOnPauseCalled && mIsOnResumeCalled && !isPlayEnd()) {
          resumePlay();
        }
        break;
      case NO_NET:
        break;
      default:
        String msg = parsePlay();
        if (!TextUtil.isEmpty(msg)) {
          showMessage(msg);
        }
        break;
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (mMediaPlayerDelegate != null) {
      mPendingViewMarginTop = true;
      mInitPrepareLayout = false;
      requestLayout();
    }
  }

  public void onBackPressed() {
    mPlayerManager.onBackPressed();
  }

  public void onDestroy() {
    mPlayerManager.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The manager handles the key first and decides whether the default handling also runs.
    boolean result = mPlayerManager.onKeyDown(keyCode, event);
    if (mPlayerManager.shouldCallSuperKeyDown()) {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  public void onLowMemory() {
    mPlayerManager.onLowMemory();
  }

  public void onPause() {
    mPlayerManager.onPause();
    mIsOnPauseCalled = true;
    mIsOnResumeCalled = false;
  }

  public void onResume() {
    mPlayerManager.onResume();
    mIsOnPauseCalled = false;
    mIsOnResumeCalled = true;
  }

  public boolean onSearchRequested() {
    return mPlayerManager.onSearchRequested();
  }

  public void onStart() {
    mPlayerManager.onStart();
  }

  public void onStop() {
    mPlayerManager.onStop();
  }

  /**
   * The image load is deferred while the image view has no size; onLayout calls this again. It
   * stays pending until a layout finds a non-zero size.
   */
  private void configPrepareForPlay(String imageUrl) {
    // Note: getWidth() could be zero at first time of run, we should be care about.
    if (mPrepareImage.getWidth() == 0 || mPrepareImage.getHeight() == 0) {
      // Note: mPendingToPrepare could be set to true only in this if expression!
      mPendingToPrepare = true;
    } else {
      mPendingToPrepare = false;
      // The themed placeholder, or the white drawable as a fallback, serves both as the
      // placeholder and as the error image.
      final int placeId = UiUtils.getThemedResourceId(mPrepareImage.getContext(), R.attr
          .ic_place_holder_special, R.drawable.ic_place_holder_special_white);
      //load image.
      Picasso.with(mPrepareImage.getContext()).load(imageUrl).placeholder(placeId).error(placeId)
          .into(mPrepareImage);
    }
  }

  /**
   * Shows the overlay with the given hint over the player.
   */
  private void showMessage(String str) {
    mNetHintResumeOrStartPlay.setText(str);
    mPrepareLayout.setVisibility(VISIBLE);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    // CustomPlayerView depends on mPlayerManger. Initialization should be called in later.
    if (attrs != null && defStyleAttr != 0) {
      mPlayerView = new CustomPlayerView(context, attrs, defStyleAttr);
    } else if (attrs != null) {
      mPlayerView = new CustomPlayerView(context, attrs);
    } else {
      mPlayerView = new CustomPlayerView(context);
    }
    LayoutParams playerViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
        .WRAP_CONTENT);
    mPlayerView.setLayoutParams(playerViewParams);
    // The player view is added first, so the overlay added later is drawn on top of it.
    addView(mPlayerView);
    setBackgroundResource(android.R.color.transparent);
    mPlayerView.setBackgroundResource(android.R.color.black);

    mPlayerView.setSmallScreenLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
        .WRAP_CONTENT));
    mPlayerView.setFullScreenLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
        .MATCH_PARENT));

    mPrepareLayout = new FrameLayout(context);
    // Before layout the player view's size is zero, so this creates a zero-sized overlay and
    // clears mInitPrepareLayout, leaving onLayout to set the real size.
    LayoutParams prePareLayoutParams = new LayoutParams(mPlayerView.getWidth(), mPlayerView
        .getHeight());
    mPrepareLayout.setLayoutParams(prePareLayoutParams);
    if (getPlayerViewHeight() == 0) {
      mInitPrepareLayout = false;
    }
    mPrepareImage = new ImageView(context);
    mPrepareImage.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
        .MATCH_PARENT));
    mPrepareLayout.addView(mPrepareImage);

    View netStateHintLayout = LayoutInflater.from(getContext()).inflate(R.layout
        .xcar_video_player_net_hint, mPrepareLayout, false);
    mNetHintResumeOrStartPlay = (TextView) netStateHintLayout.findViewById(R.id.tv_play);
    // One hint view serves both cases. The resume text resumes the paused video; any other text,
    // such as start or replay, starts the current id.
    mNetHintResumeOrStartPlay.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        mPrepareLayout.setVisibility(INVISIBLE);
        String tvShow = mNetHintResumeOrStartPlay.getText().toString();
        if (tvShow.equals(getContext().getText(R.string.xtv_info_mobile_net_resume_play)
            .toString())) {
          resumePlay();
        } else {
          startPlay();
        }
      }
    });
    // Takes taps on the overlay so that they do not reach the player view beneath it.
    mPrepareLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // ignore
      }
    });
    mPrepareLayout.addView(netStateHintLayout);
    mPrepareLayout.setVisibility(INVISIBLE);
    addView(mPrepareLayout);

    // Lets the first real id pass the equality check in updateYouKuVideoId.
    mYouKuVideoId = INVALID_ID;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    if (mPendingViewMarginTop) {
      mPendingViewMarginTop = false;
      setBomViewMarginTop(mPendingTopMarginView);
    }

    if (!mInitPrepareLayout) {
      mInitPrepareLayout = true;
      // Copies the player view's size so that the overlay covers exactly the video area.
      FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mPrepareLayout.getLayoutParams();
      flp.width = mPlayerView.getWidth();
      flp.height = mPlayerView.getHeight();
      mPrepareLayout.setLayoutParams(flp);
    }

    if (mPendingToPrepare) {
      mPendingToPrepare = false;
      configPrepareForPlay(mPrepareImageUrl);
      showMessage(getContext().getString(R.string.xtv_info_mobile_net_start_play));
    }
  }

  /**
   * Overrides the Youku view callbacks to keep public flags that parsePlay, isPlayEnd and
   * resumePlay read.
   */
  public class CustomPlayerView extends YoukuPlayerView {
    public boolean videoInfoLoadedFinish = false;// Set after finish loading.
    public boolean videoPlayEnd = false;
    public boolean pendingPausePlay = false;// Pause once loading finishes.
    public boolean videoInfoLoaded = false;

    public CustomPlayerView(Context context) {
      super(context);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public CustomPlayerView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
    }

    @Override
    public void OnPreparedListener() {
      super.OnPreparedListener();
      // Preparing and loading both reset the flags, so a new video starts as not loaded and not
      // ended.
      videoInfoLoadedFinish = false;
      videoPlayEnd = false;
    }

    @Override
    public void onLoadingListener() {
      super.onLoadingListener();
      videoInfoLoadedFinish = false;
      videoPlayEnd = false;
    }

    @Override
    public void onLoadedListener() {
      super.onLoadedListener();
      videoInfoLoadedFinish = true;
      videoPlayEnd = false;
      // parsePlay() may be called before loading finished, so the pause is cached until here.
      if (pendingPausePlay) {
        // Cleared first so that the held-back pause runs only once.
        pendingPausePlay = false;
        if (mMediaPlayerDelegate != null) {
          mMediaPlayerDelegate.pause();
        }
      }
    }

    @Override
    public void onRealVideoStart() {
      super.onRealVideoStart();
      videoPlayEnd = false;
    }

    @Override
    public void onCompletionListener() {
      super.onCompletionListener();
      // Read through isPlayEnd. A finished video makes parsePlay offer a replay and stops
      // netTypeChange from resuming.
      videoPlayEnd = true;
    }
  }

  /**
   * A host activity implements this so that the full-screen and small-screen callbacks can rotate
   * it.
   */
  public interface OrientationChangeActivity {
    void setRequestedOrientationReal(int orientation);
  }

}
