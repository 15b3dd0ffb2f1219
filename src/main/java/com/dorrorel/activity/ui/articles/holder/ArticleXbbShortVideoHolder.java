/*
 * Renders one recommended short-video article in a RecyclerView list: author header, follow state,
 * title text, an inline video player, praise and comment counts, and a delete-with-confirm panel.
 * The constructor binds views and wires the clicks that do not depend on the bound item. Those
 * clicks read the mutable fields mArticle, mListener and helper, so setListener and onBindView
 * must run before any click arrives. Each onBindView call resets per-item state, reattaches player
 * and click listeners that capture that item, and reapplies theme colors. The praise button
 * updates its count and state locally once the listener is told.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.activity.ui.articles.adapter.RecommendInterestedInterface;
import com.dorrorel.activity.ui.articles.combo.adapter.ComboAdapter;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.xbb.viewholder.VideoPlayViewHolder;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.player.CustomPlayStateListener;
import com.dorrorel.comp.player.IPlayerExtendListener;
import com.dorrorel.comp.player.VideoListPlayer;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Article;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Video view holder for an article, driven by ArticleRecommendAdapter or ComboAdapter, which
 * report item actions through an OnRecommendClickListener.
 */
@Deprecated
public class ArticleXbbShortVideoHolder extends VideoPlayViewHolder implements RecommendInterestedInterface {

    @BindView(com.dorrorel.comp.club.R.id.video_player)
    VideoListPlayer mVideoPlayer;

    @BindView(com.dorrorel.data.R.id.tv_content)
    LinksClickableTextView mTvContent;

    @BindView(R.id.tv_whole)
    TextView mTvWhole;
    @BindView(com.dorrorel.comp.chat.R.id.avatar)
    SimpleDraweeView mSdvIcon;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mIvVip;
    /**
     * 用户名
     */
    @BindView(R.id.header_name)
    TextView mTvName;
    @BindView(R.id.header_time)
    TextView mTvLevel;
    @BindView(R.id.ll_focus)
    public LinearLayout mLlFocus;
    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(R.id.iv_focus_header)
    ImageView mIvFocus;
    @BindView(R.id.tv_focus_header)
    TextView mTvFocus;

    @BindView(R.id.ll_praise)
    LinearLayout mLlPraise;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;
    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;

    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(com.dorrorel.holder.R.id.tv_comment)
    TextView mTvComment;

    @BindView(R.id.iv_more)
    ImageView mIvMore;

    @BindView(R.id.tv_not_interest_header)
    TextView mTvNotInterest;

    @BindView(R.id.tv_bottom_label)
    TextView mTvBottomLabel;

    @BindView(R.id.tv_reason)
    TextView mTvReason;

    @BindView(R.id.iv_delete_header)
    ImageView mIvDelete;

    @BindView(R.id.iv_confirm_delete_header)
    ImageView mIvConfirmDelete;

    @BindView(R.id.rl_confirm_delete_header)
    RelativeLayout mRlConfirmDelete;
    @BindView(R.id.linear_location)
    LinearLayout mLinearLoc;
    @BindView(com.dorrorel.comp.self.media.R.id.tv_location)
    TextView mTvLoc;


    public ArticleXbbShortVideoHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_article_xbb_short_video, parent, false));
        ButterKnife.bind(this, itemView);

        // Player width is the screen width minus a 12dp margin on each side. If dp2px(12) returns
        // 36 on a 1080px-wide screen, this gives 1080 - 72 = 1008.
        mWidth = ContextExtensionKt.getScreenWidth(parent.getContext()) - DimenExtensionKt.dp2px(12) * 2;
        // Height keeps a 16:9 ratio with the width, so 1008 / 16 * 9 = 567 after the int cast
        // truncates. onBindView applies it to the player on every bind.
        mHeight = (int) ((mWidth / 16.0f) * 9);

        // One consumer is shared by the avatar and the name. It reads helper and mArticle without
        // checking them, so it relies on setListener and onBindView having run first.
        Consumer<Object> homePageClick = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                HomePageFragment.open(helper, String.valueOf(mArticle.getUid()), mArticle.getUsername());
            }
        };

        AppUtil.clicks(mSdvIcon, homePageClick);
        AppUtil.clicks(mTvName, homePageClick);

        AppUtil.clicks(mLlFocus, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Does nothing until both a listener and a bound article exist. The progress bar
                // and focus layout are handed over so the listener can show progress and update
                // the follow button itself.
                if (mListener != null && mArticle != null)
                    mListener.onFocusClick(mProgress, mLlFocus, mArticle, getAdapterPosition());
            }
        });

        AppUtil.clicks(mLlPraise, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Praise needs a ContextHelper to check login, so the click does nothing before
                // setListener supplies one.
                if (helper != null) {
                    UIRunnable runnable = new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            // The runnable checks login again because it may run later, after a
                            // login flow, when the session or the bound article may have changed.
                            if (mUtil.checkLogin() && mArticle != null) {
                                if (mListener != null) {
                                    mListener.onPraiseClick(mArticle, getAdapterPosition());
                                }
                                // The count and flag change locally right after the listener is
                                // told, without waiting for any result. adjustPraiseView then
                                // makes the button unclickable, which blocks a second praise.
                                mArticle.setPraiseCount(mArticle.getPraiseCount() + 1);
                                mArticle.setPraise(true);
                                adjustPraiseView();
                            }
                        }
                    };
                    // If the user is already logged in, the praise runs at once. Otherwise it is
                    // posted to the fragment to run later. The cast requires helper to be an
                    // ArticleRecommendFragment in that case, or it throws ClassCastException.
                    if (mUtil.checkOrLogin(helper)) {
                        runnable.run();
                    } else {
                        ((ArticleRecommendFragment) helper).post(runnable);
                    }
                }
            }
        });

        AppUtil.clicks(mLlComment, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mListener != null && mArticle != null)
                    mListener.onCommentClick(mLlComment, mArticle, getAdapterPosition());
            }
        });

        AppUtil.clicks(mIvMore, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Like the other action clicks, this is ignored until both a listener and an
                // article are bound.
                if (mListener != null && mArticle != null)
                    mListener.onMoreClick(mArticle, getAdapterPosition());
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so the login utility is ready when the
     * click consumers are created.
     */
    private LoginUtil mUtil = LoginUtil.getInstance();
    /**
     * Both fields stay null until setListener runs. The click handlers either check for null or
     * depend on that call having happened.
     */
    private ArticleRecommendAdapter.OnRecommendClickListener mListener;
    private ContextHelper helper;

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener, ContextHelper helper) {
        mListener = listener;
        this.helper = helper;

    }

    /**
     * Exposes the confirm-delete panel, which is the view the caller shows or hides for the
     * not-interested flow.
     */
    @Override
    public View getView() {
        return mRlConfirmDelete;
    }

    @Override
    public void setViewGone() {
        // Hides the confirm panel only if it is showing. Nothing else on the item changes.
        if (mRlConfirmDelete.getVisibility() == View.VISIBLE) {
            mRlConfirmDelete.setVisibility(View.GONE);
        }
    }

    public void onBindView(Context context, final Article data, RecyclerView.Adapter adapter) {
        // Stored first because adjustPraiseView and the constructor's click consumers read
        // mArticle rather than the data parameter.
        mArticle = data;
        // Holders are recycled, so the confirm panel and the follow progress left by an earlier
        // item are reset before the new item is drawn.
        mRlConfirmDelete.setVisibility(View.GONE);
        mProgress.setVisibility(View.INVISIBLE);
        // Applies the 16:9 height computed in the constructor. The player's width comes from its
        // layout.
        ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
        params.height = mHeight;
        mVideoPlayer.setLayoutParams(params);

        mSdvIcon.setImageURI(data.getIcon());

        mIvVip.setVisibility(data.isVip() ? View.VISIBLE : View.INVISIBLE);

        mTvName.setText(data.getUsername());

        if (TextExtensionKt.isEmpty(data.getXbbLevel())) {
            mTvLevel.setVisibility(View.GONE);
        } else {
            mTvLevel.setVisibility(View.VISIBLE);
            mTvLevel.setText(data.getXbbLevel());
        }

        // Hides the follow button when the article's author is the logged-in user. The numeric uid
        // is turned into a string so it can be compared with the stored login uid.
        if (LoginUtil.getInstance().getUid().equals(String.valueOf(data.getUid()))) {
            mLlFocus.setVisibility(View.GONE);
        } else {
            mLlFocus.setVisibility(View.VISIBLE);
        }

        showFollowStatus(context, data.getFollow());

        if (TextExtensionKt.isEmpty(data.getTitle())) {
            mTvContent.setVisibility(View.GONE);
            mTvWhole.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            // Taps on links inside the title go to the listener with the span index and URL. If no
            // listener is set, they are ignored.
            mTvContent.setText(data.getTitle(), new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View widget, int index, String url) {
                    if (mListener != null) {
                        mListener.onParseUri(widget, url, index);
                    }
                }
            });

            // Stays 0 when the adapter is neither supported type. In that case calLines gets a
            // zero width.
            int measuredWidth = 0;
            if (adapter instanceof ArticleRecommendAdapter) {
                measuredWidth = ((ArticleRecommendAdapter) adapter).getExpandableMeasuredWidth();
            } else if (adapter instanceof ComboAdapter) {
                measuredWidth = ((ComboAdapter) adapter).getExpandableMeasuredWidth();
            }

            // The result of calLines on the rendered title decides whether the expand label shows.
            // It is given the adapter's measured width with the arguments 2 and 16.
            boolean needShow = UIUtils.calLines(mTvContent.getText(), measuredWidth, 2, 16);
            if (needShow) {
                mTvWhole.setVisibility(View.VISIBLE);
            } else {
                mTvWhole.setVisibility(View.GONE);
            }
        }
        // Registers this player with the base holder before setUp, so the base class's play and
        // pause handling targets it.
        setVideoPlayer(mVideoPlayer);
        mVideoPlayer.setUp(data.getXbbTvLink());
        List<String> imageUrlList = data.getImageUrlList();
        // Only the first image URL is used as the cover. With a null or empty list, no cover is
        // set on this bind.
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            mVideoPlayer.setCoverImage(imageUrlList.get(0));
        }
        mVideoPlayer.setExtendListener(new IPlayerExtendListener() {
            @Override
            public void onPlayViewClick(View v) {
                if (mListener != null) {
                    // Releases every playing video before handing off, then passes the current
                    // playback position so the detail screen can use it. The click does nothing if
                    // no listener is set.
                    XPlayerManager.Companion.getInstance().releaseAllVideos();
                    mListener.onDetailVideoClick(v, data, getAdapterPosition(), mVideoPlayer.getCurrentPosition());
                }
            }
        });

        mVideoPlayer.setPlayStateListener(new CustomPlayStateListener() {
            @Override
            public void onPlayComplete() {
                super.onPlayComplete();
                // The position is integer-divided by 1000L before it is reported, so 15500 becomes
                // "15". The callback captures data, so it reports the item bound when it was
                // created.
                if (mVideoPlayer != null)
                    TrackCommonUtilsKt.videoClickTrack(String.valueOf(data.getXid()), "3", "1", String.valueOf(data.getDurationNum()), String.valueOf(mVideoPlayer.getCurrentPosition() / 1000L), String.valueOf(2));
            }
        });
        mVideoPlayer.setVideoTime(data.getDuration());
        mTvComment.setText(data.getCommentCount());
        // Reads mArticle, which was set at the start of this method, to show the praise count and
        // state.
        adjustPraiseView();

        // Pinned items show the top label and hide the delete icon and the recommend reason. Other
        // items show the reason when a tag exists.
        if (data.isTop()) {
            mTvBottomLabel.setVisibility(View.VISIBLE);
            mIvDelete.setVisibility(View.GONE);
            mTvBottomLabel.setText(context.getString(R.string.text_type_top));
            mTvBottomLabel.setTextColor(ThemeUtil.getColor(context, R.color.color_blue_normal, R.color.color_blue_normal));
            mTvBottomLabel.setBackgroundResource(ThemeUtil.getResourcesId(context,
                    R.drawable.bg_top_label_primary,
                    R.drawable.bg_top_label_primary));

            mTvReason.setVisibility(View.GONE);
        } else {
            mIvDelete.setVisibility(View.VISIBLE);
            if (adapter instanceof ArticleRecommendAdapter) {
                // Hides the divider on the row at the adapter's mRecommendLostPosition and shows
                // it on every other row.
                int recommendLostPosition = ((ArticleRecommendAdapter) adapter).mRecommendLostPosition;
                if (getAdapterPosition() == recommendLostPosition) {
                    mDivider.setVisibility(View.GONE);
                } else {
                    mDivider.setVisibility(View.VISIBLE);
                }
            } else if (adapter instanceof ComboAdapter) {
                // In the combo list the delete icon stays hidden.
                mIvDelete.setVisibility(View.GONE);
            }
            mTvBottomLabel.setVisibility(View.GONE);
            if (TextExtensionKt.isEmpty(data.getRecommendTag())) {
                mTvReason.setVisibility(View.GONE);
            } else {
                mTvReason.setVisibility(View.VISIBLE);
                mTvReason.setText(data.getRecommendTag());
            }

            mTvReason.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            mTvReason.setBackgroundResource(ThemeUtil.getResourcesId(context,
                    R.attr.bg_normal_label,
                    R.drawable.bg_normal_label));
        }

        // Content the footprint record already holds for this type and id is drawn in the
        // secondary color. Other content uses the primary color.
        if (FootprintManager.INSTANCE.contains(data.getType(), data.getId())) {
            mTvContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        } else {
            mTvContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }

        // Listeners are reattached on each bind so they capture the current data. The current
        // visibility of the confirm panel is passed so the listener can decide whether to show or
        // hide it.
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
                // The NBS enter and exit calls bracket the handler body as instrumentation hooks
                // for the click.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The panel is hidden before confirmDelete runs, so it is already gone whatever
                // the listener then does with the item.
                mRlConfirmDelete.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.confirmDelete(v, data, getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onContentClick(v, data, getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The location row shows only when the location text is non-null and non-empty.
        if (data.getLocationInfo() != null && !TextExtensionKt.isEmpty(data.getLocationInfo())) {
            mLinearLoc.setVisibility(View.VISIBLE);
            mTvLoc.setText(data.getLocationInfo());
        } else {
            mLinearLoc.setVisibility(View.GONE);
        }

        // This runs after the pinned and unpinned branches, so it has the final say on the delete
        // icon's visibility for every bind.
        ViewExtensionKt.setInvisible(mIvDelete);

        // The theme lookups below run on every bind, so a recycled holder picks up the current
        // theme. Each takes a themed attribute and a fallback resource.
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.item_white_selector,
                R.drawable.item_white_selector));

        mIvVip.setImageResource(ThemeUtil.getResourcesId(context,
                R.attr.ic_xbb_user_vip,
                R.drawable.ic_vip_user));
        mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        mTvLevel.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));

        mIvDelete.setImageResource(ThemeUtil.getResourcesId(context,
                R.attr.bg_recommend_delete,
                R.drawable.btn_delete_selector));

        mRlConfirmDelete.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.bg_confirm_delete_selector,
                R.drawable.bg_confirm_delete_selector));

        mIvConfirmDelete.setImageResource(ThemeUtil.getResourcesId(context,
                R.attr.ic_confirm_delete,
                R.drawable.ic_confirm_delete));

        mTvNotInterest.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_white, R.color.color_text_white));

        mTvWhole.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));

        mTvComment.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark));

        // mDivider is bound by ButterKnife like the other fields, even though it is declared lower
        // in the class.
        mDivider.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
    }

    /**
     * When the cover is shown, the player's network notice is hidden.
     */
    @Override
    public void onShowCover() {
        mVideoPlayer.hideNetworkTips();
    }

    private Article mArticle;
    /**
     * Set once in the constructor from the screen width and reused by every bind.
     */
    private int mWidth, mHeight;

    @BindView(com.dorrorel.comp.db.R.id.divider)
    View mDivider;

    /**
     * Adds nothing to the base holder's pause behavior.
     */
    @Override
    public void pausePlay() {
        super.pausePlay();
    }

    /**
     * Requires mArticle to be non-null. It shows the formatted count, marks the icon selected when
     * praised, and picks red or secondary text. It turns clicking off once praised, so a bound
     * item that is already praised cannot be praised again.
     */
    private void adjustPraiseView() {
        mTvPraise.setText(AppUtil.formatNumber(mArticle.getPraiseCount()));
        mIvPraise.setSelected(mArticle.isPraise());
        if (mArticle.isPraise()) {
            mTvPraise.setTextColor(ThemeUtil.getColor(itemView.getContext(), R.attr.color_red, R.color.color_red));
        } else {
            mTvPraise.setTextColor(ThemeUtil.getColor(itemView.getContext(), R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark));
        }
        mLlPraise.setClickable(!mArticle.isPraise());

    }

    private void showFollowStatus(Context context, int mDataFollow) {
        // Values 0 and 2 share the add-follow look. Only case 1 sets the icon visible. Any other
        // value matches no case, so the text and icon keep what an earlier bind set.
        switch (mDataFollow) {
            case 0://未关注
            case 2:
                mTvFocus.setText(context.getResources().getText(R.string.text_xbb_add_focus));
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context,
                        R.attr.ic_xbb_add_focus,
                        R.drawable.ic_xbb_focus_selector));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                break;
            case 1://已关注
                mIvFocus.setVisibility(View.VISIBLE);
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context,
                        R.attr.ic_xbb_single_focus,
                        R.drawable.ic_xbb_focused_single));
                mTvFocus.setText(context.getResources().getText(R.string.text_xbb_has_focus));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                break;
            case 3://互相关注
                mTvFocus.setText(context.getResources().getText(R.string.text_follow_each_other));
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context,
                        R.attr.ic_xbb_both_focus,
                        R.drawable.ic_xbb_both_focus));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                break;
        }
    }

}
