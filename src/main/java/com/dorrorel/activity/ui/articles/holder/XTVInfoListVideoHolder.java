/*
 * Binds one video row in a list and runs the ad break shown between videos. When playback
 * completes, the play-state listener does one of two things. If ad info with at least one image
 * has been bound and the fragment is found, it asks the owning fragment to start a 16-second ad
 * timer. Otherwise it advances straight to the next item through playNext. showAdUI and
 * updateAdTime take an elapsed time in seconds, which getAdTime subtracts from 15 for the
 * countdown. In list mode the ad is the inline mRlAd layout; in fullscreen mode a separate ad view
 * is inflated and added to the activity's content view under a fixed id. lastPos and isShowAd are
 * shared by playback, ad and navigation code, so the order in which those methods change them
 * matters.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment;
import com.dorrorel.activity.ui.articles.adapter.XTVInfoVideoListAdapter;
import com.dorrorel.activity.ui.articles.event.AdTimerEvent;
import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.activity.ui.base.PreFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.xbb.adapter.XbbRecyclerHolderBinder;
import com.dorrorel.activity.ui.xbb.inter.XbbHolderListener;
import com.dorrorel.activity.ui.xbb.viewholder.VideoPlayViewHolder;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.basic.utils.ClickUtilsKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.player.PlayStateListener;
import com.dorrorel.comp.player.VideoListPlayer2;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.XbbRecommendVideo;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the binder interface for XbbRecommendVideo, but the two-argument onBindView is empty;
 * binding happens in the overload that also receives the adapter.
 */
public class XTVInfoListVideoHolder extends VideoPlayViewHolder implements XbbRecyclerHolderBinder<XbbRecommendVideo> {

    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_play_count)
    TextView mTvPlayCount;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(com.dorrorel.holder.R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;
    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.ll_praise)
    LinearLayout mLlPraise;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(com.dorrorel.comp.club.R.id.video_player)
    VideoListPlayer2 mVideoPlayer;
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_comming_title)
    TextView mTvCommingTitle;
    @BindView(R.id.tv_ad_countdown)
    TextView mTvAdCountdown;
    @BindView(R.id.tv_ad_replay)
    TextView mTvReplay;
    @BindView(R.id.tv_comming_now)
    TextView mTvCommingNow;
    @BindView(R.id.tv_comming_header)
    TextView mTvCommingHeader;
    @BindView(R.id.rl_ad)
    RelativeLayout mRlAd;
    @BindView(com.dorrorel.comp.cars.R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * Inline ad image, filled by onBindAdInfo with the first image URL of the ad entity.
     */
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;

    private Context mContext;
    /**
     * Recomputed from the player's fullscreen state before every tracking call, so the initial
     * value is overwritten before any tracking call reads it.
     */
    private int mCurrentScreen = 2;//1:全屏，2:详情
    /**
     * showFullScreenAd and hideAdUi search the activity content view for this id to find and
     * remove an earlier fullscreen ad view.
     */
    private final int FULLSCREEN_VIEW_AD_ID = R.id.xtv_info_video_ad_view;
    /**
     * Video bound most recently by onBindView; the play listener and trackVideoClick read its id
     * and duration, and startPlay copies it into the adapter.
     */
    private XbbRecommendVideo mData;
    private XbbHolderListener holderListener;
    /**
     * Adapter position captured at bind time. playNext increments it and uses it as the index of
     * the item to play, and showAdUI reads lastPos + 1 to find the upcoming title.
     */
    private int lastPos;

    /**
     * Created on the first praise tap and reused afterwards; showLikeAnim cancels it if it is
     * still running.
     */
    private AnimatorSet animatorSet;
    /**
     * Most recent fullscreen ad view, replaced on each showFullScreenAd or showLastFullScreenAd
     * call; onFullscreenShowAd and updateAdTime read it, so it must be inflated before either
     * runs.
     */
    private View mFullScreenViewAd;
    /**
     * Set only by onBindAdInfo, and only for an entity with at least one image URL; on completion,
     * its presence decides whether the ad timer starts or the next video plays at once.
     */
    private BaseFeedEntity mAdInfo;
    private PreAdapter mAdapter;

    /**
     * True from showAdUI until hideAdUi; while it is set, startPlay will not start playback, and
     * stopPlay uses it to tear down the inline ad.
     */
    private boolean isShowAd = false;
    /**
     * Each callback forwards to the matching barrage method of holderListener, but only when both
     * the listener and the player are set. Completion also records tracking and chooses between
     * the ad break and the next video.
     */
    private PlayStateListener mPlayStateListener = new PlayStateListener() {

        @Override
        public void onPlayStart() {
            if (null != holderListener && null != mVideoPlayer) {
                holderListener.onStartBarrage(mVideoPlayer, mData.getId(),
                        mData.barrageEnable(), getAdapterPosition());
            }
        }

        @Override
        public void onPlayComplete() {
            if (null != holderListener && null != mVideoPlayer) {
                holderListener.onCompleteBarrage(mVideoPlayer);
            }

            // Click type "3" marks completion here. The position is divided by 1000 with integer
            // division, so 83500 becomes "83".
            if (mData != null && mVideoPlayer != null) {
                if (mVideoPlayer.isFullScreenMode()) {
                    mCurrentScreen = 1;
                } else {
                    mCurrentScreen = 2;
                }
                TrackCommonUtilsKt.videoClickTrack(String.valueOf(mData.getId()), "3", "", mData.getDuration(), String.valueOf(mVideoPlayer.getCurrentPosition() / 1000), String.valueOf(mCurrentScreen));
            }
            // Auto-advance runs only for XTVInfoVideoListAdapter; other adapters just stop after
            // completion.
            if (mAdapter instanceof XTVInfoVideoListAdapter) {
                // If lastPos is at or past the item count, nothing further happens. For example,
                // lastPos 5 with 5 items returns here.
                if (lastPos >= mAdapter.getCount()) {
                    return;
                }
                // Only positions above 0 are recorded, so the first item is never put into the
                // footprint store from here.
                if (lastPos > 0)
                    FootprintManager.INSTANCE.put(4, mData.getId());
                XTVInfoVideoListFragment fragment = getXTVInfoVideoListFragment(mAdapter);
                // Without a fragment or an ad image, playNext is called with isCallBack true. This
                // skips its early return, which otherwise requires the inline ad to be visible.
                if (fragment != null && mAdInfo != null && mAdInfo.getImageUrlList() != null && mAdInfo.getImageUrlList().size() > 0) {
                    fragment.startAdTimer(0, 16, XTVInfoListVideoHolder.this);//记的是16秒时长
                } else {
                    playNext(mAdapter, true);
                }

            }

        }

        @Override
        public void onPlayPause() {
            if (null != holderListener && null != mVideoPlayer) {
                holderListener.onPauseBarrage(mVideoPlayer);
            }
        }

        @Override
        public void onPlayResume() {
            if (null != holderListener && null != mVideoPlayer) {
                holderListener.onResumeBarrage(mVideoPlayer);
            }
        }

        @Override
        public void onPlayStop() {
            if (null != holderListener && null != mVideoPlayer) {
                holderListener.onStopBarrage(mVideoPlayer);
            }
        }

        @Override
        public void onProgressChanged(long position) {

        }

        @Override
        public void onPlayPrepared() {

        }

        @Override
        public void onPlayError() {

        }
    };

    /**
     * Inflates with attachToRoot false, so the parent is used only for layout params. Views are
     * bound with ButterKnife before any field is read, and the context is kept for resources and
     * the activity lookup.
     */
    public XTVInfoListVideoHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context)
                .inflate(R.layout.item_xtv_info_video_list, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = context;

    }

    /**
     * Rebinding replaces mData, mAdapter and lastPos and registers fresh listeners. The comment,
     * praise and more listeners call holderListener without a null check, so setListeners must be
     * called before the row can be tapped.
     */
    @Override
    public void onBindView(Context context, final XbbRecommendVideo data, final PreAdapter adapter) {
        mData = data;
        mAdapter = adapter;
        // Click handlers read getAdapterPosition at click time, whereas lastPos keeps the position
        // from this bind for playNext and showAdUI.
        lastPos = getAdapterPosition();
        mTvTitle.setText(data.getTitle());

        mTvComment.setText(AppUtil.formatNumber(data.getCommentCount()));
        mLlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holderListener.onCommentClick(v, getAdapterPosition());
            }
        });

        mLlPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an already-supported item do nothing. The red colour and scale animation
                // are applied only when the login check passes; the listener is called either way.
                if (!data.getIsSupport()) {
                    holderListener.onPraiseClick(mTvPraise, mIvPraise, getAdapterPosition());
                    if (LoginUtil.getInstance(mContext).checkLogin()) {
                        mTvPraise.setTextColor(mContext.getResources().getColor(R.color.color_red));
                        showLikeAnim();
                    }
                }
            }
        });
        mTvPraise.setText(AppUtil.formatNumber(data.getPraiseCount()));
        // The praise icon's selected state and text colour follow the bound flag; the unsupported
        // colour comes from the theme attribute, with a fallback resource.
        if (data.getIsSupport()) {
            mIvPraise.setSelected(true);
            mTvPraise.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            mIvPraise.setSelected(false);
            mTvPraise.setTextColor(context.getResources().getColor(ThemeUtil.getResourcesId(context, R.attr.color_text_secondary, R.color.color_text_secondary)));
        }

        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holderListener.onMoreClick(getAdapterPosition());
            }
        });
        // An empty listener makes the cover clickable, so taps on it are consumed without any
        // action.
        mIvCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The play count is formatted into the string resource using the device's default locale.
        mTvPlayCount.setText(String.format(Locale.getDefault(), context.getString(R.string.text_video_play_count), data.getPlayCount()));

        setVideoPlayer(mVideoPlayer);
        // An empty link or screenshot leaves the player's current source or cover unchanged.
        if (!TextUtils.isEmpty(data.getTvLink())) {
            mVideoPlayer.setUp(data.getTvLink());
        }
        if (!TextUtils.isEmpty(data.getScreenshotSmall())) {
            mVideoPlayer.setCoverImage(data.getScreenshotSmall());
        }
        mVideoPlayer.setPlayStateListener(mPlayStateListener);
        // Skip button: stops the timer, then calls playNext before hiding mRlAd. The order matters
        // because, with isCallBack false in list mode, playNext returns early unless the inline ad
        // is still visible.
        mTvCommingNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XTVInfoVideoListFragment fragment = getXTVInfoVideoListFragment(adapter);
                if (fragment != null) {
                    fragment.stopAdTimer(true);
                    playNext(adapter, false);
                    mRlAd.setVisibility(View.GONE);
                    TrackUtilKt.trackAppClick("advertisementSkip");
                }
            }
        });
        //重新观看单击事件
        mTvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the same video without advancing lastPos, after stopping the timer so it
                // does not move on during playback.
                XTVInfoVideoListFragment fragment = getXTVInfoVideoListFragment(adapter);
                if (fragment != null) {
                    fragment.stopAdTimer(true);
                    if (mVideoPlayer != null) {
                        mVideoPlayer.startPlay();
                    }
                    mRlAd.setVisibility(View.GONE);
                    TrackUtilKt.trackAppClick("advertisementReplay");

                }
            }
        });

        mLlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空实现，拦截底部栏的点击事件
            }
        });

    }

    /**
     * Null ad info, or ad info without image URLs, is ignored and leaves any earlier mAdInfo in
     * place. A tap opens the feed detail only when ClickUtilsKt.click returns a view for it.
     */
    public void onBindAdInfo(final BaseFeedEntity adInfo, final PreAdapter adapter) {
        if (adInfo != null && adInfo.getImageUrlList() != null && adInfo.getImageUrlList().size() > 0) {
            mAdInfo = adInfo;
            mSdv.setImageURI(adInfo.getImageUrlList().get(0));
            mSdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = ClickUtilsKt.click(v);
                    if (view != null)
                        FeedExtensionKt.toFeedDetail(getXTVInfoVideoListFragment(adapter), adInfo);
                }
            });


        }
    }

    /**
     * Copies the ad image and its tap handler into the fullscreen ad view; both callers inflate
     * mFullScreenViewAd before calling this.
     */
    private void onFullscreenShowAd(final PreAdapter adapter) {
        if (mAdInfo != null && mAdInfo.getImageUrlList() != null && mAdInfo.getImageUrlList().size() > 0) {
            SimpleDraweeView fullSdv = mFullScreenViewAd.findViewById(R.id.sdv);
            fullSdv.setImageURI(mAdInfo.getImageUrlList().get(0));
            fullSdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = ClickUtilsKt.click(v);
                    if (view != null)
                        FeedExtensionKt.toFeedDetail(getXTVInfoVideoListFragment(adapter), mAdInfo);
                }
            });
        }
    }


    /**
     * Returns null when the adapter has no fragment or a fragment of another type; every caller
     * skips its action on null.
     */
    private XTVInfoVideoListFragment getXTVInfoVideoListFragment(PreAdapter adapter) {
        XTVInfoVideoListFragment fragment = null;
        PreFragment preFragment = adapter.getFragment();
        if (preFragment != null && preFragment instanceof XTVInfoVideoListFragment) {
            fragment = (XTVInfoVideoListFragment) preFragment;
        }
        return fragment;
    }

    /**
     * Writes the remaining time to whichever countdown is on screen. In fullscreen nothing is
     * written until a fullscreen ad view exists. For example, startTime 12 gives a remaining 3.
     */
    public void updateAdTime(long startTime) {
        if (mVideoPlayer.isFullScreenMode()) {
            if (mFullScreenViewAd != null) {
                TextView tvFullCountdown = mFullScreenViewAd.findViewById(R.id.tv_ad_countdown);
                tvFullCountdown.setText(getAdTime(mContext, startTime, 15));
            }


        } else {
            mTvAdCountdown.setText(getAdTime(mContext, startTime, 15));
        }
    }

    /**
     * Chooses the next item as lastPos + 1. For example, lastPos 4 with 5 items gives 5, which is
     * not below 5, so the last-item layout is used with no upcoming title and no skip button.
     */
    public void showAdUI(PreAdapter adapter, long startTime) {
        isShowAd = true;
        int nextPosition = lastPos + 1;
        if (nextPosition < adapter.getCount()) {
            // Casts the adapter item to XbbRecommendVideo, so the adapter must hold only that
            // type.
            XbbRecommendVideo resultEntity = (XbbRecommendVideo) adapter.getItem(nextPosition);
            if (mVideoPlayer.isFullScreenMode()) {
                showFullScreenAd(resultEntity.getTitle(), startTime, adapter);
            } else {
                mTvCommingTitle.setText(resultEntity.getTitle());
                mTvAdCountdown.setText(getAdTime(mContext, startTime, 15));
                mRlAd.setVisibility(View.VISIBLE);
            }
            //显示即将播放的下一个广告
        } else {
            if (mVideoPlayer.isFullScreenMode()) {
                showLastFullScreenAd(startTime, adapter);
            } else {
                mTvAdCountdown.setText(getAdTime(mContext, startTime, 15));
                mTvCommingHeader.setVisibility(View.GONE);
                mTvCommingTitle.setVisibility(View.GONE);
                mTvCommingNow.setVisibility(View.GONE);
                mRlAd.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Passing true forces fullscreen teardown even after the player has left fullscreen; the close
     * buttons exit fullscreen before calling this. Listeners are cleared before the view is
     * removed from the content view.
     */
    public void hideAdUi(boolean completefullScreen) {
        isShowAd = false;
        if (mVideoPlayer.isFullScreenMode() || completefullScreen) {
            // scanForActivity must find an Activity here, because its result is dereferenced
            // without a check.
            Activity activity = scanForActivity(mContext);
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            View AdView = contentView.findViewById(FULLSCREEN_VIEW_AD_ID);
            if (AdView != null) {
                View fullNextText = AdView.findViewById(R.id.tv_comming_now);
                fullNextText.setOnClickListener(null);
                View fullReplayText = AdView.findViewById(R.id.tv_ad_replay);
                fullReplayText.setOnClickListener(null);
                View fullCloseBtn = AdView.findViewById(R.id.iv_close);
                fullCloseBtn.setOnClickListener(null);
                View sdv = AdView.findViewById(R.id.sdv);
                sdv.setOnClickListener(null);
                View llBottom = AdView.findViewById(R.id.ll_bottom);
                llBottom.setOnClickListener(null);
                contentView.removeView(AdView);
            }
        } else {
            mRlAd.setVisibility(View.GONE);
        }
    }

    /**
     * The view is inflated with a null parent and added to the content view last. Any earlier view
     * with the same id is stripped of its listeners and removed first, so only one fullscreen ad
     * view is in the content view at a time.
     */
    private void showFullScreenAd(String title, long startTime, final PreAdapter adapter) {
        mFullScreenViewAd = LayoutInflater.from(mContext).inflate(R.layout.xtv_info_video_ad_fullscreen, null);
        mFullScreenViewAd.setId(FULLSCREEN_VIEW_AD_ID);
        Activity activity = scanForActivity(mContext);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View AdView = contentView.findViewById(FULLSCREEN_VIEW_AD_ID);
        if (AdView != null) {
            View fullNextText = AdView.findViewById(R.id.tv_comming_now);
            fullNextText.setOnClickListener(null);
            View fullReplayText = AdView.findViewById(R.id.tv_ad_replay);
            fullReplayText.setOnClickListener(null);
            View fullCloseBtn = AdView.findViewById(R.id.iv_close);
            fullCloseBtn.setOnClickListener(null);
            View sdv = AdView.findViewById(R.id.sdv);
            sdv.setOnClickListener(null);
            contentView.removeView(AdView);
        }
        // Must run after the inflation above, because it reads the new mFullScreenViewAd.
        onFullscreenShowAd(adapter);

        TextView tvFullNext = mFullScreenViewAd.findViewById(R.id.tv_comming_title);
        TextView tvFullCountdown = mFullScreenViewAd.findViewById(R.id.tv_ad_countdown);

        TextView tvFullCountdowNNow = mFullScreenViewAd.findViewById(R.id.tv_comming_now);

        tvFullNext.setText(title);
        tvFullCountdown.setText(getAdTime(mContext, startTime, 15));

        mFullScreenViewAd.findViewById(R.id.ll_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空实现，拦截底部栏的点击事件
            }
        });
        // In fullscreen, playNext does not return early for isCallBack false, so it advances and
        // re-enters fullscreen on the next row. hideAdUi(true) then removes this overlay.
        tvFullCountdowNNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XTVInfoVideoListFragment fragment = getXTVInfoVideoListFragment(adapter);
                if (fragment != null) {
                    fragment.stopAdTimer(true);
                    playNext(adapter, false);
                    hideAdUi(true);
                    TrackUtilKt.trackAppClick("advertisementSkip");
                }
            }
        });
        View fullReplayText = mFullScreenViewAd.findViewById(R.id.tv_ad_replay);
        fullReplayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XTVInfoVideoListFragment fragment = getXTVInfoVideoListFragment(adapter);
                if (fragment != null) {
                    fragment.stopAdTimer(true);
                    mVideoPlayer.startPlay();
                    hideAdUi(true);
                    TrackUtilKt.trackAppClick("advertisementReplay");
                }
            }
        });
        View fullCloseBtn = mFullScreenViewAd.findViewById(R.id.iv_close);
        // Exits fullscreen first, so playNext takes the list branch: it scrolls and refreshes
        // rather than re-entering fullscreen. hideAdUi needs true because the player is no longer
        // in fullscreen mode.
        fullCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XTVInfoVideoListFragment fragment = getXTVInfoVideoListFragment(adapter);
                if (fragment != null) {
                    fragment.stopAdTimer(true);
                    mVideoPlayer.exitFullscreen();
                    playNext(adapter, true);
                    hideAdUi(true);
                }
            }
        });
        contentView.addView(mFullScreenViewAd);
    }

    /**
     * Builds the ad for the last item. The upcoming header, title and skip button are hidden,
     * leaving only the countdown, replay and close controls.
     */
    private void showLastFullScreenAd(long startTime, final PreAdapter adapter) {
        mFullScreenViewAd = LayoutInflater.from(mContext).inflate(R.layout.xtv_info_video_ad_fullscreen, null);
        mFullScreenViewAd.setId(FULLSCREEN_VIEW_AD_ID);
        Activity activity = scanForActivity(mContext);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Uses the same id as FULLSCREEN_VIEW_AD_ID, so any earlier fullscreen ad view is found
        // and removed.
        View AdView = contentView.findViewById(R.id.xtv_info_video_ad_view);
        if (AdView != null) {
            View fullNextText = AdView.findViewById(R.id.tv_comming_now);
            fullNextText.setOnClickListener(null);
            View fullReplayText = AdView.findViewById(R.id.tv_ad_replay);
            fullReplayText.setOnClickListener(null);
            View fullCloseBtn = AdView.findViewById(R.id.iv_close);
            fullCloseBtn.setOnClickListener(null);
            View sdv = AdView.findViewById(R.id.sdv);
            sdv.setOnClickListener(null);
            contentView.removeView(AdView);
        }
        mFullScreenViewAd.findViewById(R.id.tv_comming_header).setVisibility(View.GONE);
        mFullScreenViewAd.findViewById(R.id.tv_comming_title).setVisibility(View.GONE);
        mFullScreenViewAd.findViewById(R.id.tv_comming_now).setVisibility(View.GONE);
        onFullscreenShowAd(adapter);
        TextView tvFullCountdown = mFullScreenViewAd.findViewById(R.id.tv_ad_countdown);
        tvFullCountdown.setText(getAdTime(mContext, startTime, 15));

        mFullScreenViewAd.findViewById(R.id.ll_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空实现，拦截底部栏的点击事件
            }
        });
        View fullReplayText = mFullScreenViewAd.findViewById(R.id.tv_ad_replay);
        fullReplayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XTVInfoVideoListFragment fragment = getXTVInfoVideoListFragment(adapter);
                if (fragment != null) {
                    fragment.stopAdTimer(true);
                    mVideoPlayer.startPlay();
                    hideAdUi(true);
                }
            }
        });
        View fullCloseBtn = mFullScreenViewAd.findViewById(R.id.iv_close);
        fullCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XTVInfoVideoListFragment fragment = getXTVInfoVideoListFragment(adapter);
                if (fragment != null) {
                    fragment.stopAdTimer(true);
                    mVideoPlayer.exitFullscreen();
                    playNext(adapter, true);
                    hideAdUi(true);
                }
            }
        });
        contentView.addView(mFullScreenViewAd);
    }

    /**
     * Remaining time is totalTime minus startTime. With total 15: start 20 gives the first format
     * with 0, start 6 gives 9 in the second format, and start 3 gives 12 in the first format.
     */
    private String getAdTime(Context context, long startTime, long totalTime) {
        long time = totalTime - startTime;
        if (time <= 0) {
            return context.getString(R.string.text_xtv_video_count_down, 0);
        } else if (time < 10) {
            return context.getString(R.string.text_xtv_video_count_down_2, time);
        } else {
            return context.getString(R.string.text_xtv_video_count_down, time);
        }

    }

    /**
     * 实现闭包播放
     */
    public void playNext(PreAdapter adapter, boolean isCallBack) {
        // isCallBack is true for automatic advances and the close buttons. Without it, list mode
        // proceeds only while the inline ad is visible, which the inline skip handler relies on by
        // hiding mRlAd only after this call.
        if (!isCallBack && !mVideoPlayer.isFullScreenMode() && mRlAd.getVisibility() != View.VISIBLE) {
            return;
        }
        // lastPos is incremented before the bounds check, so it stays one past the end when the
        // last item finishes. For example, 5 items and lastPos 4 leave lastPos at 5 and return.
        if (mVideoPlayer.isFullScreenMode()) {
            lastPos++;
            if (lastPos >= adapter.getCount()) {
                return;
            }
            ((XTVInfoVideoListFragment) adapter.mFragment).showCover(true);
            mVideoPlayer.exitFullscreen();
            if (null != adapter.mFragment && adapter.mFragment.getRecyclerView() != null) {
                // Scrolls by this row's measured height, which reaches the next row when rows
                // share that height.
                adapter.mFragment.getRecyclerView().smoothScrollBy(0, itemView.getMeasuredHeight());
            }
            // Waits 1000 ms after the scroll before looking up the holder at the new lastPos. If
            // no holder is returned, fullscreen is not re-entered, but the fragment's cover is
            // still hidden.
            adapter.mFragment.postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (null != mVideoPlayer) {
                        XTVInfoListVideoHolder holder = ((XTVInfoVideoListAdapter) adapter).getHolder(lastPos);
                        if (null != holder) {
                            holder.getMediaPlayer().enterFullscreen();
                        }
                        ((XTVInfoVideoListFragment) adapter.mFragment).showCover(false);                }
                }
            }, 1000);


        } else {
            // List mode advances lastPos, scrolls one row and refreshes the whole adapter so rows
            // rebind.
            lastPos++;
            if (lastPos >= adapter.getCount()) {
                return;
            }
            if (null != adapter.mFragment && adapter.mFragment.getRecyclerView() != null) {
                adapter.mFragment.getRecyclerView().smoothScrollBy(0, itemView.getMeasuredHeight());
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Exposed so playNext can enter fullscreen on the holder of the next row.
     */
    public VideoListPlayer2 getMediaPlayer() {
        return mVideoPlayer;
    }

    public void setListeners(XbbHolderListener holderListener) {
        this.holderListener = holderListener;
    }

    @Override
    public void onShowCover() {
        // Network tips are hidden whenever the cover is shown, so the two do not overlap.
        mVideoPlayer.hideNetworkTips();
        mIvCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCover() {
        mIvCover.setVisibility(View.INVISIBLE);
    }


    /**
     * Marks the icon selected, then scales it from 0.2 to 1.0 on both axes over 300 ms. A running
     * set is cancelled so repeated taps restart the animation.
     */
    private void showLikeAnim() {
        mIvPraise.setSelected(true);
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        } else if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet.play(ObjectAnimator.ofFloat(mIvPraise, "scaleX", 0.2f, 1.0f))
                   .with(ObjectAnimator.ofFloat(mIvPraise, "scaleY", 0.2f, 1.0f));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    @Override
    public void startPlay() {
        // Does nothing while a video is already playing or the ad is showing. The cast assumes the
        // list uses XTVInfoVideoListAdapter.
        if (!mVideoPlayer.isPlaying() && !isShowAd){
            mVideoPlayer.startPlay();
            ((XTVInfoVideoListAdapter) mAdapter).mData = mData;
            // Tracking (type "1") is skipped when mData or the context is null, but playback has
            // already started.
            if (mData == null || itemView.getContext() == null) return;
            trackVideoClick("1");
        }
    }

    @Override
    public void pausePlay() {
        // Tracks type "2" before super.pausePlay, because the isPlaying check would be false once
        // paused.
        if (mVideoPlayer.isPlaying() && mData != null && itemView.getContext() != null) {
            trackVideoClick("2");
        }
        super.pausePlay();
    }

    @Override
    public void stopPlay() {
        // After stopping, a list-mode stop during the ad posts AdTimerEvent and hides the inline
        // ad; in fullscreen the ad UI is left alone.
        super.stopPlay();
        if (!mVideoPlayer.isFullScreenMode()) {
            if (isShowAd) {
                EventBus.getDefault().post(new AdTimerEvent());
                hideAdUi(false);
            }
        }
    }

    @Override
    public void onBindView(Context context, XbbRecommendVideo xbbRecommendVideo) {

    }

    /**
     * Requires mData to be non-null; both callers check this. Screen type 1 is fullscreen and 2 is
     * the list, and the position is divided by 1000 as in the completion path.
     */
    private void trackVideoClick(String clickType) {
        if (mVideoPlayer.isFullScreenMode()) {
            mCurrentScreen = 1;
        } else {
            mCurrentScreen = 2;
        }
        TrackCommonUtilsKt.videoClickTrack(String.valueOf(mData.getId()),  clickType, "", mData.getDuration(), String.valueOf(mVideoPlayer.getCurrentPosition() / 1000), String.valueOf(mCurrentScreen));
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    /**
     * 获得Activity
     */
    public static Activity scanForActivity(Context context) {
        // Walks ContextWrapper base contexts recursively until an Activity is found. It returns
        // null for a null context or a chain that ends without an Activity.
        if (context == null)
            return null;
        else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) context).getBaseContext());

        return null;
    }

}
