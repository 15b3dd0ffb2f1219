/*
 * Binds one recommended-article row that plays a video inline. onBindView fills the title, cover,
 * play count, label and title colour from an Article and wires the player and click callbacks. It
 * then decides which label, reason, divider and delete controls show. The Article is kept in mData
 * so that later player callbacks and the startPlay and pausePlay overrides can send tracking
 * events with its id, duration and the player position. Deleting takes two steps: the delete icon
 * asks the listener to show or hide the confirm overlay, and a click on that overlay hides it and
 * reports the item. Each click handler does nothing toward a listener until setListener has
 * supplied one.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.activity.ui.articles.adapter.RecommendInterestedInterface;
import com.dorrorel.activity.ui.articles.combo.adapter.ComboAdapter;
import com.dorrorel.activity.ui.xbb.viewholder.VideoPlayViewHolder;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.player.CustomPlayStateListener;
import com.dorrorel.comp.player.IPlayerExtendListener;
import com.dorrorel.comp.player.VideoListPlayer;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.Article;

import java.util.List;

/**
 * Row holder for a video article. The width and height given at construction size the player and
 * its cover image on every bind, and the confirm-delete overlay is exposed through the
 * RecommendInterestedInterface methods below.
 */
@Deprecated
public class ArticleRecommendVideoHolder extends VideoPlayViewHolder implements RecommendInterestedInterface {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(com.dorrorel.activity.R.id.tv_reason)
    TextView mTvReason;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.view_divider)
    View mDivider;
    @BindView(com.dorrorel.activity.R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(com.dorrorel.activity.R.id.iv_confirm_delete)
    ImageView mIvConfirm;
    @BindView(com.dorrorel.activity.R.id.rl_confirm_delete)
    RelativeLayout mRlConfirmDelete;
    @BindView(com.dorrorel.activity.R.id.tv_not_interest)
    TextView mTvNotInterest;
    @BindView(com.dorrorel.comp.club.R.id.video_player)
    VideoListPlayer mVideoPlayer;
    /**
     * Article from the latest bind. The play-complete listener reads it, and so does
     * trackVideoClick, whose callers check it for null first.
     */
    private Article mData;
    private ArticleRecommendAdapter.OnRecommendClickListener mListener;
    /**
     * Cover width passed to setCoverImage; the height below is also written into the player's
     * layout params on each bind.
     */
    private int mWidth;
    private int mHeight;

    public ArticleRecommendVideoHolder(Context context, ViewGroup parent, int width, int height) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_recommend_video, parent, false));
        // Binding happens in the constructor so the @BindView fields are set before any onBindView
        // call.
        ButterKnife.bind(this, itemView);
        mWidth = width;
        mHeight = height;
    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener) {
        mListener = listener;
    }

    public void onBindView(Context context, final Article data, RecyclerView.Adapter adapter) {
        mData = data;
        // Reapplies the fixed constructor height to the reused player's existing layout params on
        // every bind.
        ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
        params.height = mHeight;
        mVideoPlayer.setLayoutParams(params);
        // Closes any confirm overlay left open while this recycled holder showed another item.
        mRlConfirmDelete.setVisibility(View.GONE);
        mTvTitle.setText(data.getTitle());
        mVideoPlayer.setVideoTime(data.getDuration());

        int placeHolderRes = ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder,
                com.dorrorel.activity.R.drawable.ic_place_holder);
        mSdv.getHierarchy().setFailureImage(placeHolderRes);
        mSdv.getHierarchy().setPlaceholderImage(placeHolderRes);

        mTvCount.setVisibility(View.VISIBLE);
        mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_video_play_count, data.getPlayCount()));

        // Hands the player to the base VideoPlayViewHolder before setUp loads the link.
        setVideoPlayer(mVideoPlayer);
        mVideoPlayer.setUp(data.getTvLink());
        final List<String> urls = data.getImageUrlList();
        // Only the first image URL becomes the cover; with a null or empty list, no cover is set
        // on this bind.
        if (urls != null && !urls.isEmpty()) {
            mVideoPlayer.setCoverImage(urls.get(0), mWidth, mHeight);
        }

        mVideoPlayer.setExtendListener(new IPlayerExtendListener() {
            @Override
            public void onPlayViewClick(View v) {
                if (mListener != null) {
                    // Releases every player through the shared manager before reporting the click.
                    // The call passes the adapter position and the player's current position, read
                    // after the release.
                    XPlayerManager.Companion.getInstance().releaseAllVideos();
                    mListener.onDetailVideoClick(v, data, getAdapterPosition(), mVideoPlayer.getCurrentPosition());
                }
            }
        });

        mVideoPlayer.setPlayStateListener(new CustomPlayStateListener() {
            @Override
            public void onPlayComplete() {
                // Sends action "3" on completion. The position is integer-divided by 1000, so
                // 65400 is sent as "65".
                if (mData != null && mVideoPlayer != null) {
                    TrackCommonUtilsKt.videoClickTrack(String.valueOf(mData.getId()), "3", "1",
                            String.valueOf(mData.getDurationNum()), String.valueOf(mVideoPlayer.getCurrentPosition() / 1000),
                            String.valueOf(2));
                }
            }
        });

        // Items already in the footprint record, matched by type and id, get the secondary text
        // colour; all others get the primary one.
        if (FootprintManager.INSTANCE.contains(data.getType(), data.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary,
                    com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary,
                    com.dorrorel.activity.R.color.color_text_primary));
        }

        // Top items hide the delete icon and the reason and use the blue top label; other items
        // get the normal label and may show a reason.
        if (data.isTop()) {
            mIvDelete.setVisibility(View.GONE);

            mTvLabel.setText(context.getString(com.dorrorel.activity.R.string.text_type_top));
            mTvLabel.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.color.color_blue_normal,
                    com.dorrorel.activity.R.color.color_blue_normal));
            mTvLabel.setBackgroundResource(ThemeUtil.getResourcesId(context,
                    com.dorrorel.activity.R.drawable.bg_top_label_primary, com.dorrorel.activity.R.drawable.bg_top_label_primary));
            mTvReason.setVisibility(View.GONE);
        } else {
            mIvDelete.setVisibility(View.VISIBLE);
            // 设置分割线
            if (adapter instanceof ArticleRecommendAdapter) {
                // In ArticleRecommendAdapter, the row at mRecommendLostPosition keeps its
                // divider's space but hides it. A ComboAdapter hides the delete icon instead, and
                // any other adapter leaves both as set.
                if (getAdapterPosition() == ((ArticleRecommendAdapter) adapter).mRecommendLostPosition) {
                    mDivider.setVisibility(View.INVISIBLE);
                } else {
                    mDivider.setVisibility(View.VISIBLE);
                }
            } else if (adapter instanceof ComboAdapter) {
                mIvDelete.setVisibility(View.GONE);
            }


            mTvLabel.setText(data.getCategoryName());
            // An empty recommend tag hides the reason. A tag equal to that one literal replaces
            // the category label and hides both reason and count. Any other tag is shown as the
            // reason.
            if (TextExtensionKt.isEmpty(data.getRecommendTag())) {
                mTvReason.setVisibility(View.GONE);
            } else {
                //特殊处理广告标签
                if (data.getRecommendTag().equals("广告")) {
                    mTvReason.setVisibility(View.GONE);
                    mTvLabel.setText(data.getRecommendTag());
                    mTvCount.setVisibility(View.GONE);
                } else {
                    mTvReason.setVisibility(View.VISIBLE);
                    mTvReason.setText(data.getRecommendTag());
                }
            }
            // Label and reason colours and backgrounds are set again on every non-top bind,
            // overwriting the blue top styling a recycled holder may carry.
            mTvLabel.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary,
                    com.dorrorel.activity.R.color.color_text_secondary));
            mTvLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label,
                    com.dorrorel.activity.R.drawable.bg_normal_label));
            mTvReason.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary,
                    com.dorrorel.activity.R.color.color_text_secondary));
            mTvReason.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label,
                    com.dorrorel.activity.R.drawable.bg_normal_label));
        }

        // The holder does not toggle the overlay itself; it passes the overlay and whether it is
        // visible now, and the listener decides.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.showConfirmView(mRlConfirmDelete, mRlConfirmDelete.getVisibility() == View.VISIBLE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRlConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The overlay is hidden before confirmDelete runs.
                mRlConfirmDelete.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.confirmDelete(v, data, 5);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This runs after all the branches above, so on every bind the count's final visibility
        // comes from isSpecialResource; INVISIBLE keeps its space.
        mTvCount.setVisibility(data.isSpecialResource() ? View.INVISIBLE : View.VISIBLE);
        ViewExtensionKt.setInvisible(mIvDelete);
    }

    @Override
    public View getView() {
        // Returns the confirm overlay so code outside the holder can reach it through
        // RecommendInterestedInterface.
        return mRlConfirmDelete;
    }

    @Override
    public void setViewGone() {
        // Hides the overlay only when it is shown, so calling this on a closed row changes
        // nothing.
        if (mRlConfirmDelete.getVisibility() == View.VISIBLE) {
            mRlConfirmDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowCover() {
        mVideoPlayer.hideNetworkTips();
    }

    @Override
    public void startPlay() {
        // The play event is tracked after the base class starts playback, and only when an article
        // is bound.
        super.startPlay();
        // 1:播放 2:暂停 3：播放完成
        if (mData != null && itemView.getContext() != null) {
            trackVideoClick("1");
        }
    }

    @Override
    public void pausePlay() {
        // isPlaying is checked before super.pausePlay(). The pause event therefore goes out only
        // when something was playing, and it carries the position at the moment of pausing.
        if (mVideoPlayer.isPlaying()) {
            // 1:播放 2:暂停 3：播放完成
            if (mData != null && itemView.getContext() != null) {
                trackVideoClick("2");
            }
        }
        super.pausePlay();
    }

    private void trackVideoClick(String action) {
        // Sends the article id, the action code, the duration and the position divided by 1000
        // (65400 becomes "65"), plus the fixed values "1" and "2". mData must be non-null here.
        TrackCommonUtilsKt.videoClickTrack(String.valueOf(mData.getId()),
                action,
                "1",
                String.valueOf(mData.getDurationNum()),
                String.valueOf(mVideoPlayer.getCurrentPosition() / 1000),
                String.valueOf(2));
    }
}
