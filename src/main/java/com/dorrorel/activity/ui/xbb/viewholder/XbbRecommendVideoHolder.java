/*
 * Binds one recommended-video item into a list row and drives that row's video player, title
 * links, praise and comment counters and click callbacks. The three-argument onBindView stores the
 * item and adapter, sizes the player from the video's dimensions, and hooks mPlayStateListener
 * into the player. Player events are forwarded to the XbbHolderListener, whose setter must be
 * called before playback or clicks, because most of those calls do not null-check it. On
 * completion the row advances lastPos and scrolls to the next item, and in full-screen mode it
 * re-enters full screen on the next holder after a delay. startPlay, pausePlay and completion each
 * send a video tracking event.
 */
package com.dorrorel.activity.ui.xbb.viewholder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment;
import com.dorrorel.activity.ui.base.PreAdapter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment;
import com.dorrorel.activity.ui.xbb.adapter.XbbRecommendVideoAdapter;
import com.dorrorel.activity.ui.xbb.adapter.XbbRecyclerHolderBinder;
import com.dorrorel.activity.ui.xbb.data.RecommendVideoItem;
import com.dorrorel.activity.ui.xbb.inter.XbbHolderListener;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.chat.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.js.utils.NavigationUtil;
import com.dorrorel.comp.player.PlayStateListener;
import com.dorrorel.comp.player.VideoListPlayer2;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.SelfMediaAuthenticationExtensionKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class XbbRecommendVideoHolder extends VideoPlayViewHolder implements XbbRecyclerHolderBinder<RecommendVideoItem>, View.OnClickListener {
    @BindView(com.dorrorel.comp.club.R.id.video_player)
    VideoListPlayer2 mVideoPlayer;
    @BindView(com.dorrorel.data.R.id.tv_title)
    LinksClickableTextView mTvTitle;
    @BindView(com.dorrorel.activity.R.id.tv_play_count)
    TextView mTvUname;
    @BindView(com.dorrorel.activity.R.id.iv_comment)
    ImageView mIvComment;
    @BindView(com.dorrorel.holder.R.id.tv_comment)
    TextView mTvComment;
    @BindView(com.dorrorel.activity.R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(com.dorrorel.activity.R.id.iv_cover)
    ImageView mIvCover;
    @BindView(com.dorrorel.comp.chat.R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(com.dorrorel.activity.R.id.iv_praise)
    ImageView mIvPraise;
    @BindView(com.dorrorel.activity.R.id.tv_praise)
    TextView mTvPraise;
    @BindView(com.dorrorel.activity.R.id.ll_praise)
    LinearLayout mLlPraise;
    @BindView(com.dorrorel.activity.R.id.iv_more)
    ImageView mIvMore;
    @BindView(com.dorrorel.comp.geo.R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(com.dorrorel.activity.R.id.bottom_layout)
    RelativeLayout mBottomeLayout;

    /**
     * Item shown by this row; set on every three-argument bind and read by the listener callbacks,
     * tracking and praise updates.
     */
    private RecommendVideoItem mData;
    /**
     * Adapter from the last bind; its mFragment gives the fragment used for navigation, scrolling
     * and delayed work.
     */
    private PreAdapter mAdapter;
    /**
     * Created on the first like animation and reused afterwards.
     */
    private AnimatorSet animatorSet;
    private XbbHolderListener mHolderListener;
    /**
     * Starts as the adapter position at bind time and is incremented on each completion so later
     * completions target the following row.
     */
    private int lastPos;
    /**
     * Screen mode sent with tracking events: 1 when the player is full screen, 2 otherwise;
     * recomputed before every send.
     */
    private int mCurrentScreen = 2;
    private Context mContext;
    /**
     * Forwards player lifecycle events to the holder listener and, on completion, moves playback
     * on to the next row.
     */
    private PlayStateListener mPlayStateListener = new PlayStateListener() {
        @Override
        public void onPlayStart() {
            if (mHolderListener != null && mVideoPlayer != null) {
                // Passes the item id, its barrage flag and the current adapter position so the
                // listener can tie barrage state to this row.
                mHolderListener.onStartBarrage(mVideoPlayer, mData.getId(), mData.barrageEnable(), getAdapterPosition());
            }
        }

        @Override
        public void onPlayPause() {
            if (mHolderListener != null && mVideoPlayer != null) {
                mHolderListener.onPauseBarrage(mVideoPlayer);
            }
        }

        @Override
        public void onPlayResume() {
            if (mHolderListener != null && mVideoPlayer != null) {
                mHolderListener.onResumeBarrage(mVideoPlayer);
            }
        }

        @Override
        public void onPlayStop() {
            if (mHolderListener != null && mVideoPlayer != null) {
                mHolderListener.onStopBarrage(mVideoPlayer);
            }
        }

        @Override
        public void onPlayError() {

        }

        @Override
        public void onPlayComplete() {
            if (mHolderListener != null && mVideoPlayer != null) {
                mHolderListener.onCompleteBarrage(mVideoPlayer);
            }

            if (mVideoPlayer != null && mData != null) {
                if (mVideoPlayer.isFullScreenMode()) {
                    mCurrentScreen = 1;
                } else {
                    mCurrentScreen = 2;
                }
                // Tracks completion with type "3"; the position is converted from milliseconds to
                // whole seconds by integer division, so 12500 ms is sent as "12".
                TrackCommonUtilsKt.videoClickTrack(String.valueOf(mData.getId()), "3", "", mData.getDuration(),
                        String.valueOf(mVideoPlayer.getCurrentPosition() / 1000), String.valueOf(mCurrentScreen));
            }

            // Auto-advance only runs for the recommend adapter and only while its fragment reports
            // itself visible, so a hidden page does not scroll or reopen full screen.
            if (mAdapter instanceof XbbRecommendVideoAdapter && mAdapter.mFragment != null && mAdapter.mFragment.isSupportVisible()) {
                // A footprint is recorded only when lastPos is above 0, so the first row of the
                // list records none.
                if (lastPos > 0 && mData != null)
                    FootprintManager.INSTANCE.put(4, mData.getId());

                RecyclerView mRecyclerView = mAdapter.mFragment.getRecyclerView();
                // Full-screen case: leave full screen, scroll one row height, then after 1000 ms
                // open full screen again on the holder at the new lastPos. Example: lastPos 3
                // becomes 4; if the adapter holds 4 items the method returns and nothing moves.
                if (mVideoPlayer.isFullScreenMode()) {
                    lastPos++;//next video
                    if (lastPos >= mAdapter.getCount())
                        return;

                    ((XbbVideoListFragment) mAdapter.mFragment).showCover(true);
                    mVideoPlayer.exitFullscreen();

                    if (mRecyclerView != null)
                        mRecyclerView.smoothScrollBy(0, itemView.getMeasuredHeight());

                    // The delay gives the smooth scroll time to bring the next row in before its
                    // holder is looked up.
                    mAdapter.mFragment.postDelay(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            if (null != mVideoPlayer) {
                                // getHolder can return null if that row is not attached, in which
                                // case full screen is skipped but showCover(false) still runs.
                                XbbRecommendVideoHolder holder = ((XbbRecommendVideoAdapter) mAdapter).getHolder(lastPos);
                                if (holder != null)
                                    holder.getMediaPlayer().enterFullscreen();
                                ((XbbVideoListFragment) mAdapter.mFragment).showCover(false);
                            }
                        }
                    }, 1000);

                } else { //列表滑动到下一个视频
                    lastPos++;
                    if (lastPos >= mAdapter.getCount())
                        return;
                    // The scroll distance is this row's measured height, which assumes the next
                    // row directly follows; notifyDataSetChanged then rebinds the visible rows.
                    if (mRecyclerView != null)
                        mRecyclerView.smoothScrollBy(0, itemView.getMeasuredHeight());
                    mAdapter.notifyDataSetChanged();
                }
            }

        }

        @Override
        public void onPlayPrepared() {

        }

        @Override
        public void onProgressChanged(long ms) {

        }
    };

    public XbbRecommendVideoHolder(Context context, ViewGroup parent) {
        // The layout is inflated without attaching to the parent; RecyclerView attaches it itself.
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_xbb_recommand_video, parent, false));
        // Binding here fills every @BindView field before any bind call uses them.
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void onBindView(Context context, RecommendVideoItem data) {

    }

    /**
     * Stores the item and adapter, sets the user icon, player size, title, counters and player
     * source, then registers click handlers; this overload is the one that does the work.
     */
    @Override
    public void onBindView(final Context context, RecommendVideoItem data, final PreAdapter adapter) {
        mData = data;
        mAdapter = adapter;
        /*
         * 当前视频位置，连续播放时后移，用来定位下一个视频的Holder
         * */
        lastPos = getAdapterPosition();

        // Icon choice: type 19 gets the self-media authentication icon for the user type, type 2
        // with VIP gets the VIP drawable, and any other case hides the icon and clears its
        // drawable so a recycled row shows none.
        if (data.getType() == 19) {
            mIvIcon.setVisibility(View.VISIBLE);
            SelfMediaAuthenticationExtensionKt.setSelfMediaAuthenticationIcon(mIvIcon, context, data.getUserType(), false);
        } else {
            if (data.getType() == 2 && data.getIsVip()) {
                mIvIcon.setVisibility(View.VISIBLE);
                mIvIcon.setImageDrawable(ThemeUtil.getItDrawable(context, com.dorrorel.activity.R.drawable.ic_vip_user));
            } else {
                mIvIcon.setVisibility(View.GONE);
                mIvIcon.setImageDrawable(null);
            }
        }

        // If either dimension is 0 the player keeps its previous layout params, which may come
        // from an earlier item on a recycled row.
        if (data.getWidth() != 0 && data.getHeight() != 0) {    //设置播放器高度没屏幕宽度为高
            FrameLayout.LayoutParams itemViewLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            int width = ContextExtensionKt.getScreenWidth(context);
            // 横屏视频是16:9,竖屏视频1:1
            if(data.getWidth() > data.getHeight()){
                // Example: a 1080 px wide screen gives a height of 1080 * 9 / 16 = 607.5,
                // truncated to 607.
                itemViewLayoutParams.height = (int) (width * 9.0f / 16.0f);
            }else {
                itemViewLayoutParams.height = width;
            }
            mVideoPlayer.setLayoutParams(itemViewLayoutParams);
        }

        // An empty or null content hides the title; otherwise the text is set with a span listener
        // that routes link taps.
        if (TextUtils.isEmpty(data.getContent())) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(data.getContent());
            mTvTitle.setText(data.getContent(), new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View view, int type, String url) {
                    // Each app link carries its arguments as JSON in the "params" query parameter;
                    // a JSON parse failure only prints the stack trace and opens nothing.
                    if (url.contains("appxcar://m.dorrorel.com.cn.theme")) {
                        Uri uri = Uri.parse(url);
                        uri = uri.normalizeScheme();
                        String paramsStr = uri.getQueryParameter("params");
                        try {
                            JSONObject jObj = new JSONObject(paramsStr);
                            TopicHomeFragment.open(adapter.mFragment, jObj.getString("thid"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (url.contains("appxcar://m.dorrorel.com.cn.personal")) {
                        Uri uri = Uri.parse(url);
                        uri = uri.normalizeScheme();
                        String paramsStr = uri.getQueryParameter("params");
                        try {
                            JSONObject jObj = new JSONObject(paramsStr);
                            HomePageFragment.open(adapter.mFragment, jObj.getString("uid"), jObj.getString("uname"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (url.contains("appxcar://m.dorrorel.com.cn.xtv")) {
                        Uri uri = Uri.parse(url);
                        uri = uri.normalizeScheme();
                        String paramsStr = uri.getQueryParameter("params");
                        try {
                            JSONObject jObj = new JSONObject(paramsStr);
                            XTVInfoVideoListFragment.open(adapter.mFragment, jObj.getLong("id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any link matching none of the three prefixes is handed to the generic
                        // navigation helper with the raw URL.
                        NavigationUtil.navigateToActivity(adapter.mFragment, url);
                    }
                }
            });
        }

        // The bottom layout is shown only when the play count text is non-empty.
        if (TextUtils.isEmpty(data.getPlayCount())) {
            mBottomeLayout.setVisibility(View.GONE);
        } else {
            mBottomeLayout.setVisibility(View.VISIBLE);
        }
        // Refreshes praise and comment counters from mData, which was set above, so the null guard
        // in that method does not skip them.
        adJustPraiseAndComment();
        mTvUname.setText(data.getUserName());
        mAvatar.setImageURI(data.getUserAvatar());

        // Hands the player to the parent holder before the listener and source are set on it.
        setVideoPlayer(mVideoPlayer);
        mVideoPlayer.setPlayStateListener(mPlayStateListener);

        // The source and cover image are set on each bind, replacing whatever the recycled player
        // held.
        mVideoPlayer.setUp(data.getTvLink());
        mVideoPlayer.setCoverImage(data.setThumbnail());


        // The holder itself handles all these clicks; the cover image is registered too but
        // matches no case in onClick.
        mLlComment.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mLlPraise.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        mTvUname.setOnClickListener(this);
        mIvCover.setOnClickListener(this);
    }

    public VideoListPlayer2 getMediaPlayer() {
        return mVideoPlayer;
    }


    private void adJustPraiseAndComment() {
        // Returns before touching the views when no item has been bound yet.
        if (mData == null) return;
        adjustPraiseStatus();
        mTvComment.setText(AppUtil.formatNumber(mData.getCommentCount()));
    }

    /**
     * Sets the praise count text and picks the highlighted or normal state; public so callers can
     * redraw after a praise change.
     */
    public void adjustPraiseStatus() {

        mTvPraise.setText(AppUtil.formatNumber(mData.getPraiseCount()));

        // Highlighted only when the user has praised and the count is positive; with praise set
        // but a count of 0 the row shows the normal themed secondary color.
        if (mData.getIsSupport() && mData.getPraiseCount() > 0) {
            mIvPraise.setSelected(true);
            mTvPraise.setTextColor(mContext.getResources().getColor(com.dorrorel.activity.R.color.color_red));
        } else {
            mIvPraise.setSelected(false);
            mTvPraise.setTextColor(mContext.getResources().getColor(ThemeUtil.getResourcesId(mContext, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary)));
        }


        mIvPraise.invalidate();
    }

    /**
     * Marks the praise icon selected, turns its count red, and scales the icon from 0.2 to 1 on
     * both axes over 300 ms.
     */
    private void showLikeAnim() {

        mIvPraise.setSelected(true);
        // A running animation is cancelled before restarting so repeated taps begin again from 0.2
        // scale.
        if (null == animatorSet) {
            animatorSet = new AnimatorSet();
        } else {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
        mTvPraise.setTextColor(mContext.getResources().getColor(com.dorrorel.activity.R.color.color_red));
        animatorSet.play(ObjectAnimator.ofFloat(mIvPraise, "scaleX", 0.2f, 1f)).with(ObjectAnimator.ofFloat(mIvPraise, "scaleY", 0.2f, 1f));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.start();
    }


    public void setXbbItemClickListener(XbbHolderListener xbbItemClickListener) {
        mHolderListener = xbbItemClickListener;
    }


    /**
     * Routes clicks to the holder listener by view id, passing the current adapter position.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case com.dorrorel.activity.R.id.ll_praise:
                // The like animation plays only for a logged-in user who has not praised yet; the
                // listener is told of the click in every case, including when not logged in.
                if (LoginUtil.getInstance(mContext).checkLogin()) {
                    if (!mData.getIsSupport()) {
                        showLikeAnim();
                    }
                }
                mHolderListener.onPraiseClick(mTvPraise, mIvPraise, getAdapterPosition());
                break;
            // The avatar and the name text both count as a tap on the user's head.
            case R.id.avatar:
            case com.dorrorel.activity.R.id.tv_play_count:
                mHolderListener.onHeadClick(v, getAdapterPosition());
                break;
            case com.dorrorel.data.R.id.tv_title:
                mHolderListener.onContentClick(v, getAdapterPosition());
                break;
            case com.dorrorel.activity.R.id.ll_comment:
                mHolderListener.onCommentClick(v, getAdapterPosition());
                break;
            case com.dorrorel.activity.R.id.iv_more:
                mHolderListener.onMoreClick(getAdapterPosition());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void refreshData() {
        adJustPraiseAndComment();
    }

    @Override
    public void startPlay() {
        // Returns at once when already playing, so neither the listener nor tracking fires twice
        // for one playback.
        if (mVideoPlayer.isPlaying()) return;
        mHolderListener.onVideoPlayed(getAdapterPosition());
        // After starting, the adapter's current item is pointed at this row's item, and a start
        // event with type "1" is tracked.
        mVideoPlayer.startPlay();
        ((XbbRecommendVideoAdapter) mAdapter).mData = mData;
        if (mData != null && itemView.getContext() != null) {
            trackVideoClick("1");
        }
    }

    @Override
    public void pausePlay() {
        // A pause event with type "2" is tracked only when the player was actually playing,
        // checked before the parent pauses it.
        if (mVideoPlayer.isPlaying() && mData != null && itemView.getContext() != null) {
            trackVideoClick("2");
        }
        super.pausePlay();
    }

    @Override
    public void onHideCover() {
        mIvCover.setVisibility(View.GONE);
    }

    @Override
    public void onShowCover() {
        // Network tips are hidden whenever the cover image is shown.
        mVideoPlayer.hideNetworkTips();
        mIvCover.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a tracking event of the given type with the item id, duration, current position in
     * whole seconds and screen mode; requires mData to be non-null.
     */
    private void trackVideoClick(String type) {
        if (mVideoPlayer.isFullScreenMode()) {
            mCurrentScreen = 1;
        } else {
            mCurrentScreen = 2;
        }

        TrackCommonUtilsKt.videoClickTrack(String.valueOf(mData.getId()), type, "", mData.getDuration(),
                String.valueOf((mVideoPlayer.getCurrentPosition() / 1000)), String.valueOf(mCurrentScreen));

    }
}
