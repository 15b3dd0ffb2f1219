/*
 * Draws overlay layers over a video player and switches an optional external toolbar in step with
 * them. The layers are a loading panel with an optional title, a failure text, a tip bar for the
 * G2 network and end-of-video prompts, and a cover with a play button. The player drives them
 * through the IVideoPlayer.IVideoPlayerMaskUI show and hide callbacks; several callbacks receive
 * the player instance and attach click handlers that call back into it to start, resume, replay or
 * seek. The toolbar and the portrait-lock activity come from outside through setToolbar and
 * lockToolbarWhenPortrait, and toolbar changes are skipped while no toolbar is set.
 * IVideoPlayerYouku instances get separate handling on error, replay and video end.
 */
package com.dorrorel.activity.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.basic.utils.NetworkUtils;

public class IVideoPlayerMaskUIImpl extends FrameLayout implements IVideoPlayer.IVideoPlayerMaskUI, View.OnClickListener {

    private TextView mFail;
    private LinearLayout mLoadingLayout;
    private TextView mLoading;
    private View mLayoutTip;
    private TextView mTvTip;
    private TextView mTvOperation;
    private ImageView mIvPlayIcon;
    private FrameLayout mFlCover;
    private ImageView mIvPlay;
    private TextView mLoadingTitle;
    /**
     * Title shown above the loading text; when null or empty, the title row is set to GONE.
     */
    private String mTitle;

    /**
     * Toolbar supplied by the host, null until setToolbar is called; every toolbar visibility
     * change in this class checks it for null first.
     */
    private Toolbar mToolbar;

    /**
     * When true, hideToolbar leaves the toolbar visible while mActivity is in portrait
     * orientation.
     */
    private boolean mLockToolbarPortrait;

    private Activity mActivity;

    public IVideoPlayerMaskUIImpl(Context context) {
        super(context);
        init();
    }

    public IVideoPlayerMaskUIImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IVideoPlayerMaskUIImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setVideoTitle(String title) {
        mTitle = title;
    }

    public void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    /**
     * Enables the portrait lock; this is also the only place mActivity is set, and
     * updateToolbarVisible reads its orientation, so this must be called first.
     */
    public void lockToolbarWhenPortrait(Activity activity) {
        mLockToolbarPortrait = true;
        mActivity = activity;
    }

    /**
     * Inflates the tip layout into this frame and starts the failure, loading and tip layers as
     * INVISIBLE, while the cover keeps the visibility set in the layout. Registering this view's
     * empty onClick makes the loading, tip and cover layers clickable, so taps on them are
     * consumed and do not reach views underneath.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_player_tip, this, false);
        addView(view);
        mFail = view.findViewById(R.id.tv_failure);
        mFail.setVisibility(INVISIBLE);

        mLoadingLayout = view.findViewById(R.id.tv_loading_layout);
        mLoadingTitle = view.findViewById(R.id.tv_loading_title);
        mLoading = view.findViewById(R.id.tv_loading);
        mLoadingLayout.setVisibility(INVISIBLE);
        mLoadingLayout.setOnClickListener(this);

        mLayoutTip = view.findViewById(R.id.ll_play_tip);
        mTvTip = view.findViewById(com.dorrorel.comp.club.R.id.tv_tip);
        mTvOperation = view.findViewById(R.id.tv_operation);
        mIvPlayIcon = view.findViewById(R.id.iv_play_icon);
        mLayoutTip.setVisibility(INVISIBLE);
        mLayoutTip.setOnClickListener(this);

        mFlCover = view.findViewById(R.id.fl_cover);
        mIvPlay = view.findViewById(R.id.iv_play);
        mFlCover.setOnClickListener(this);
    }

    /**
     * Loading video info reuses the buffering overlay, so both look the same.
     */
    @Override
    public void onShowLoadVideoInfo() {
        onShowBuffering();
    }

    @Override
    public void onHideLoadVideoInfo() {
        onHideBuffering();
    }

    /**
     * Unlike hideToolbar, hiding here ignores the portrait lock.
     */
    @Override
    public void setShowToolBar(boolean isShow) {
        if (mToolbar != null)
            mToolbar.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void onShowBuffering() {
        showToolbar();
        mLoadingLayout.setVisibility(VISIBLE);
        if (TextUtil.isEmpty(mTitle))
            mLoadingTitle.setVisibility(GONE);
        else {
            mLoadingTitle.setVisibility(VISIBLE);
            mLoadingTitle.setText(mTitle);
        }
    }

    @Override
    public void onHideBuffering() {
        // Going through setShowToolBar bypasses the portrait lock, so the end of buffering removes
        // the toolbar even when the lock is on and the screen is in portrait.
        setShowToolBar(false);

        mLoadingLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void onShowError(IVideoPlayer instance) {
        // For Youku the toolbar is shown and then hidden again, and every layer ends GONE. Other
        // players get the toolbar and the failure text shown.
        showToolbar();
        if (instance instanceof IVideoPlayerYouku) {
            setShowToolBar(false);
            mLoadingLayout.setVisibility(GONE);
            mLayoutTip.setVisibility(GONE);
            mFail.setVisibility(GONE);
        } else {
            mFail.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onHideError() {
        // Set to INVISIBLE rather than GONE, which is the state updateToolbarVisible tests for.
        mFail.setVisibility(INVISIBLE);
    }

    /**
     * Shows the G2 network tip and chooses the action by videoState: 2 starts playback, 3 offers
     * replay and 1 resumes. Any other value leaves the operation label empty and keeps whatever
     * click handler was set before. Always returns true.
     */
    @Override
    public boolean onShowG2Net(IVideoPlayer instance, int videoState) {
        showToolbar();
        mIvPlayIcon.setVisibility(GONE);
        mTvTip.setText(R.string.text_video_g2_net_tip);
        mLayoutTip.setVisibility(VISIBLE);
        mTvTip.setVisibility(VISIBLE);
        // Cleared first so an unmatched videoState does not show a stale label.
        mTvOperation.setText("");

        mTvOperation.setVisibility(VISIBLE);
        if (videoState == 2) {
            mTvOperation.setText(R.string.text_video_start_play);
            mTvOperation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onHideG2Net();
                    instance.startPlay(true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (videoState == 3) {
            mTvOperation.setText(R.string.text_video_replay);
            // When NetworkUtils.isWifiConnected() is true, the tip text is hidden and the play
            // icon shown beside the replay label; otherwise the icon stays hidden. Both views
            // share the handler below.
            if (NetworkUtils.isWifiConnected()) {
                mTvTip.setVisibility(GONE);
                mIvPlayIcon.setVisibility(VISIBLE);
            } else
                mIvPlayIcon.setVisibility(GONE);
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onHideG2Net();
                    // Only IVideoPlayerYouku instances are restarted; for any other player this
                    // click just hides the tip.
                    if (instance instanceof IVideoPlayerYouku) {
                        ((IVideoPlayerYouku) instance).restartFormG2();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            mTvOperation.setOnClickListener(listener);
            mIvPlayIcon.setOnClickListener(listener);
        } else if (videoState == 1) {
            mTvOperation.setText(R.string.text_video_resume_play);
            mTvOperation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onHideG2Net();
                    instance.resumePlay(true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        return true;
    }

    @Override
    public void onHideG2Net() {
        hideToolbar();
        mIvPlayIcon.setVisibility(GONE);
        mLayoutTip.setVisibility(GONE);
    }

    @Override
    public void onShowVideoCover(IVideoPlayer instance) {
        // The play button's handler is replaced on every call; it hides the cover and starts
        // playback with false, skipping the start if the instance is null.
        mFlCover.setVisibility(VISIBLE);
        mIvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mFlCover.setVisibility(INVISIBLE);
                if (instance != null)
                    instance.startPlay(false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onHideVideoCover() {
        mFlCover.setVisibility(INVISIBLE);
    }

    @Override
    public void onVideoEnd(final IVideoPlayer instance) {
        // For IVideoPlayerYouku the prompt is only hidden; other players get a replay prompt whose
        // icon and label share one handler.
        if (instance instanceof IVideoPlayerYouku) {
            mLayoutTip.setVisibility(GONE);
        } else {
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mLayoutTip.setVisibility(GONE);
                    // Seeks to 0 before starting, so playback restarts from the beginning with the
                    // player's toolbar hidden.
                    instance.seekTo(0);
                    instance.showToolbar(false);
                    instance.startPlay(true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            instance.showToolbar(true);
            mTvTip.setVisibility(GONE);
            mLayoutTip.setVisibility(VISIBLE);
            mIvPlayIcon.setVisibility(VISIBLE);
            mTvOperation.setText(R.string.text_video_replay);
            mIvPlayIcon.setOnClickListener(listener);
            mTvOperation.setOnClickListener(listener);
        }
    }

    @Override
    public void onHideVideoEnd() {
        mLayoutTip.setVisibility(GONE);
    }

    /**
     * In portrait the toolbar is always shown. In other orientations it is hidden only when both
     * the failure text and the tip layer are INVISIBLE; a tip layer left GONE, as by onHideG2Net
     * or onHideVideoEnd, keeps the toolbar shown.
     */
    public void updateToolbarVisible() {
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            showToolbar();
        else if (mFail.getVisibility() == INVISIBLE && mLayoutTip.getVisibility() == INVISIBLE)
            hideToolbar();
        else
            showToolbar();
    }


    private void showToolbar() {
        if (mToolbar != null)
            mToolbar.setVisibility(VISIBLE);
    }

    /**
     * Returns without change when no toolbar is set, and also when the portrait lock is on and
     * mActivity is currently in portrait.
     */
    private void hideToolbar() {
        if (mToolbar == null)
            return;
        if (mActivity != null && mLockToolbarPortrait && mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            return;
        mToolbar.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Consumes clicks on the overlay layers without further action
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
