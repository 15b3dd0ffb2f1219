/*
 * Binds one long article card in a recommendation list. The card has an author header with avatar,
 * name, level, follow, praise and comment controls, a cover image with title and location, and a
 * not-interested delete flow. The constructor wires the click handlers once, setListener supplies
 * the callback and ContextHelper those handlers use, and onBindView stores the current Article and
 * refreshes every view for it, since the holder is reused across items. Praise changes the bound
 * Article in place and redraws through adjustPraiseView. The confirm-delete panel is handed out
 * through getView and can be closed through setViewGone.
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
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.activity.ui.articles.adapter.RecommendInterestedInterface;
import com.dorrorel.activity.ui.articles.combo.adapter.ComboAdapter;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Article;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

import static com.dorrorel.activity.util.AppUtil.clicks;
import static com.dorrorel.activity.util.AppUtil.formatNumber;
import static com.dorrorel.basic.ext.TextExtensionKt.isEmpty;
import static com.dorrorel.comp.theme.ThemeUtil.getColor;
import static com.dorrorel.comp.theme.ThemeUtil.getResourcesId;

/**
 * Implements RecommendInterestedInterface, whose callers get the confirm-delete panel and can hide
 * it.
 */
public class ArticleXbbLongHolder extends RecyclerView.ViewHolder implements RecommendInterestedInterface {

    /**
     * Receives focus, praise, comment, more, link, item and delete events; each call to it is
     * guarded by a null check, so those events are dropped until setListener runs.
     */
    private ArticleRecommendAdapter.OnRecommendClickListener mListener;
    /**
     * Navigation context used to open the author's home page and to start login; the praise
     * handler returns early while it is null.
     */
    private ContextHelper helper;

    @BindView(R.id.iv_delete_header)
    ImageView mIvDelete;
    @BindView(R.id.rl_confirm_delete_header)
    RelativeLayout mRlConfirmDelete;
    @BindView(R.id.tv_not_interest_header)
    TextView mTvNotInterest;
    @BindView(R.id.iv_confirm_delete_header)
    ImageView mIvConfirmDelete;
    /**
     * Passed to onFocusClick together with mLlFocus; every bind resets it to INVISIBLE.
     */
    @BindView(R.id.progress)
    public ProgressBar mProgress;

    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.tv_bottom_label)
    TextView mTvBottomLabel;

    /*header*/
    @BindView(com.dorrorel.comp.chat.R.id.avatar)
    SimpleDraweeView mSdvIcon;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.ll_praise)
    LinearLayout mLlPraise;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;
    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.ll_focus)
    LinearLayout mLlFocus;
    @BindView(R.id.iv_focus_header)
    ImageView mIvFocus;
    @BindView(R.id.tv_focus_header)
    TextView mTvFocus;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(com.dorrorel.holder.R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.header_name)
    TextView mTvName;
    @BindView(R.id.header_time)
    TextView mTvLevel;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(com.dorrorel.comp.db.R.id.divider)
    View mDivider;

    /*content*/
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.comp.self.media.R.id.tv_des)
    LinksClickableTextView mTvDes;
    @BindView(com.dorrorel.comp.self.media.R.id.tv_location)
    TextView mTvLoc;
    @BindView(R.id.linear_location)
    LinearLayout mLinearLoc;
    /**
     * Article of the current binding, set in onBindView; the handlers wired in the constructor
     * read this field at click time, so they act on whichever item is bound when the tap happens.
     */
    private Article mArticle;
    private LoginUtil mUtil = LoginUtil.getInstance();

    public ArticleXbbLongHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_article_recommend_xbb_long, parent, false));
        ButterKnife.bind(this, itemView);
        // Avatar and name share one handler that opens the author's home page with the numeric uid
        // converted to a string and the username.
        Consumer<Object> consumer = o -> HomePageFragment.open(helper, String.valueOf(mArticle.getUid()),
                mArticle.getUsername());
        clicks(mSdvIcon, consumer);
        clicks(mTvName, consumer);
        // Focus taps pass the progress bar and focus row with the adapter position;
        // getAdapterPosition returns NO_POSITION (-1) while the item has no position in the
        // adapter.
        clicks(mLlFocus, o -> {
            if (mListener != null && mArticle != null)
                mListener.onFocusClick(mProgress, mLlFocus, mArticle, getAdapterPosition());
        });
        clicks(mLlPraise, o -> {
            if (helper == null) return;//判断有效性

            // Deferred praise action: it re-checks login because it may run only after login
            // returns, then notifies the listener, raises the local count (for example 9 becomes
            // 10) and marks the article praised before redrawing.
            UIRunnable runnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (mUtil.checkLogin() && mArticle != null) {
                        if (mListener != null) {
                            mListener.onPraiseClick(mArticle, getAdapterPosition());
                        }
                        mArticle.setPraiseCount(mArticle.getPraiseCount() + 1);
                        mArticle.setPraise(true);
                        // Once isPraise is true, adjustPraiseView makes mLlPraise unclickable, so
                        // a second tap cannot add another +1.
                        adjustPraiseView();
                    }
                }
            };
            //如果已登录执行-》更新数据，更新UI（+1并改变图标），请求点赞完成不必更新UI
            if (mUtil.checkOrLogin(helper)) {
                // Runs at once when checkOrLogin reports a logged-in user; the else branch casts
                // helper to ArticleRecommendFragment, so that path needs helper to be that
                // concrete type.
                runnable.run();
            } else {//跳到登录界面，处理登录返回结果，如果登录成功执行runnable
                ((ArticleRecommendFragment) helper).post(runnable);
            }

        });
        clicks(mLlComment, o -> {
            if (mListener != null && mArticle != null)
                mListener.onCommentClick(mLlComment, mArticle, getAdapterPosition());
        });
        clicks(mIvMore, o -> {
            if (mListener != null && mArticle != null) mListener.onMoreClick(mArticle, getAdapterPosition());
        });
    }

    /**
     * Both values stay until replaced by another call.
     */
    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener, ContextHelper helper) {
        mListener = listener;
        this.helper = helper;
    }

    /**
     * Hands out the confirm-delete panel rather than itemView through
     * RecommendInterestedInterface.
     */
    @Override
    public View getView() {
        return mRlConfirmDelete;
    }


    /**
     * Hides the confirm-delete panel only when it is showing; INVISIBLE and GONE states are left
     * untouched.
     */
    @Override
    public void setViewGone() {
        if (mRlConfirmDelete.getVisibility() == View.VISIBLE)
            mRlConfirmDelete.setVisibility(View.GONE);
    }

    /**
     * Rebinds all state for one item; most branches set visibility both ways because a recycled
     * holder keeps whatever the previous article left behind.
     */
    public void onBindView(Context context, Article data, SmartRecyclerAdapter adapter) {
        mArticle = data;
        mLlFocus.setTag(data);
        // Closes any confirm panel and spinner left open by the item previously bound to this
        // holder.
        mRlConfirmDelete.setVisibility(View.GONE);
        mProgress.setVisibility(View.INVISIBLE);
        mSdvIcon.setImageURI(data.getIcon());

        if (data.isVip())
            mIvVip.setVisibility(View.VISIBLE);
        else
            mIvVip.setVisibility(View.INVISIBLE);

        mTvName.setText(data.getUsername());
        if (isEmpty(data.getXbbLevel())) {
            mTvLevel.setVisibility(View.GONE);
        } else {
            mTvLevel.setVisibility(View.VISIBLE);
            mTvLevel.setText(data.getXbbLevel());
        }
        // Hides the follow control on the logged-in user's own articles; the numeric author uid is
        // turned into a string and compared with LoginUtil's uid.
        if (LoginUtil.getInstance().getUid().equals(String.valueOf(data.getUid())))
            mLlFocus.setVisibility(View.GONE);
        else
            mLlFocus.setVisibility(View.VISIBLE);
        showFollowStatus(context, data.getFollow());
        mTvComment.setText(data.getCommentCount());

        // Placeholder and failure images use the same themed resource, so a missing cover and a
        // failed one look alike.
        mSdv.getHierarchy().setFailureImage(getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
        mSdv.getHierarchy().setPlaceholderImage(getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));

        // Only the first image URL is shown; a null or empty list sets the placeholder as the
        // actual image.
        List<String> imageUrlList = data.getImageUrlList();
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            mSdv.setImageURI(imageUrlList.get(0));
        } else {
            mSdv.setActualImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder,
                    R.drawable.ic_place_holder));
        }

        // Link spans in the title go to onParseUri, while a tap elsewhere on the text counts as an
        // item click with the bound data and its current position.
        mTvDes.setText(data.getTitle(), new LinksClickableTextView.SpanClickListener() {
            @Override
            public void onClick(View view, int position, String uri) {
                if (mListener != null) mListener.onParseUri(view, uri, position);
            }
        });
        mTvDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(adapter, v, getAdapterPosition(), data);
            }
        });

        adjustPraiseView();
        // Top articles show the top label and hide both the delete button and the recommendation
        // reason.
        if (data.isTop()) {
            mTvBottomLabel.setVisibility(View.VISIBLE);
            mIvDelete.setVisibility(View.GONE);
            mTvBottomLabel.setText(context.getString(R.string.text_type_top));
            mTvBottomLabel.setTextColor(getColor(context, R.color.color_blue_normal, R.color.color_blue_normal));
            mTvBottomLabel.setBackgroundResource(getResourcesId(context, R.drawable.bg_top_label_primary, R.drawable
                    .bg_top_label_primary));
            mTvReason.setVisibility(View.GONE);
        } else {
            mIvDelete.setVisibility(View.VISIBLE);
            if (adapter instanceof ArticleRecommendAdapter) {
                // The divider is hidden on the row whose position equals the adapter's
                // mRecommendLostPosition and shown on every other row of that adapter.
                if (getAdapterPosition() == ((ArticleRecommendAdapter) adapter).mRecommendLostPosition) {
                    mDivider.setVisibility(View.GONE);
                } else {
                    mDivider.setVisibility(View.VISIBLE);
                }
            } else if (adapter instanceof ComboAdapter) {
                // Inside a ComboAdapter the delete button is hidden.
                mIvDelete.setVisibility(View.GONE);
            }

            mTvBottomLabel.setVisibility(View.GONE);
            // An empty recommend tag hides the reason label; otherwise it shows the tag with
            // secondary text color and the normal label background.
            if (isEmpty(data.getRecommendTag()))
                mTvReason.setVisibility(View.GONE);
            else {
                mTvReason.setVisibility(View.VISIBLE);
                mTvReason.setText(data.getRecommendTag());
            }

            mTvReason.setTextColor(getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            mTvReason.setBackgroundResource(getResourcesId(context, R.attr.bg_normal_label, R.drawable.bg_normal_label));
        }

        // Passes whether the confirm panel is visible right now, so the listener can choose to
        // show or hide it.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.showConfirmView(mRlConfirmDelete, mRlConfirmDelete.getVisibility() == View.VISIBLE);
            }
        });

        // Confirming hides the panel before calling confirmDelete with the bound data and its
        // current adapter position.
        mRlConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlConfirmDelete.setVisibility(View.GONE);
                if (mListener != null) mListener.confirmDelete(v, data, getAdapterPosition());
            }
        });

        // When FootprintManager reports this type and id pair, the title uses the secondary text
        // color, otherwise the primary one.
        if (FootprintManager.INSTANCE.contains(data.getType(), data.getId()))
            mTvDes.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color
                    .color_text_secondary));
        else
            mTvDes.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));

        // A null or empty location hides the whole location row.
        if (data.getLocationInfo() == null || isEmpty(data.getLocationInfo()))
            mLinearLoc.setVisibility(View.GONE);
        else {
            mLinearLoc.setVisibility(View.VISIBLE);
            mTvLoc.setText(data.getLocationInfo());
        }

        ViewExtensionKt.setInvisible(mIvDelete);

        // Theme colors and drawables are reapplied on every bind, each lookup passing a theme
        // attribute together with a default resource.
        itemView.setBackgroundResource(getResourcesId(context, R.attr.item_white_selector, R.drawable
                .item_white_selector));
        mIvVip.setImageResource(getResourcesId(context, R.attr.ic_xbb_user_vip, R.drawable.ic_vip_user));
        mTvName.setTextColor(getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        mTvLevel.setTextColor(getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        mIvDelete.setImageResource(getResourcesId(context, R.attr.bg_recommend_delete, R.drawable.btn_delete_selector));
        mRlConfirmDelete.setBackgroundResource(getResourcesId(context, R.attr.bg_confirm_delete_selector, R.drawable
                .bg_confirm_delete_selector));
        mIvConfirmDelete.setImageResource(getResourcesId(context, R.attr.ic_confirm_delete, R.drawable
                .ic_confirm_delete));
        mTvNotInterest.setTextColor(getColor(context, R.attr.color_text_white, R.color.color_text_white));
        mTvLabel.setTextColor(getColor(context, R.attr.color_text_white, R.color.color_text_white));
        mTvComment.setTextColor(getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark));

        mDivider.setBackgroundColor(getColor(context, R.attr.color_divider, R.color.color_divider_secondary));

        mSdv.setBackgroundResource(getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
    }

    /**
     * Redraws praise count, icon and color from mArticle, which must be non-null; a praised
     * article turns red and its row stops taking clicks, and it only becomes clickable again when
     * a rebind sees isPraise false.
     */
    private void adjustPraiseView() {
        mTvPraise.setText(formatNumber(mArticle.getPraiseCount()));
        mIvPraise.setSelected(mArticle.isPraise());
        if (mArticle.isPraise()) {
            mTvPraise.setTextColor(ThemeUtil.getColor(itemView.getContext(), R.attr.color_red, R.color.color_red));
        } else {
            mTvPraise.setTextColor(ThemeUtil.getColor(itemView.getContext(), R.attr.color_text_secondary_dark,
                    R.color.color_text_secondary_dark));
        }
        mLlPraise.setClickable(!mArticle.isPraise());
    }

    /**
     * Maps the follow status to text, icon and color: 1 shows the followed icon and sets mIvFocus
     * visible, 0 and 2 share the add-follow state, 3 shows mutual following, and any other value
     * leaves the previous item's text and icon in place.
     */
    private void showFollowStatus(Context context, int followStatus) {
        switch (followStatus) {
            case 1:
                mIvFocus.setVisibility(View.VISIBLE);
                mIvFocus.setImageResource(getResourcesId(context, R.attr.ic_xbb_single_focus,
                        R.drawable.ic_xbb_focused_single));
                mTvFocus.setText(context.getResources().getText(R.string.text_xbb_has_focus));
                mTvFocus.setTextColor(getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                break;
            case 0:
            case 2:
                mTvFocus.setText(context.getResources().getText(R.string.text_xbb_add_focus));
                mIvFocus.setImageResource(getResourcesId(context, R.attr.ic_xbb_add_focus, R.drawable.ic_xbb_focus_selector));
                mTvFocus.setTextColor(getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                break;
            case 3:
                mTvFocus.setText(context.getResources().getText(R.string.text_follow_each_other));
                mIvFocus.setImageResource(getResourcesId(context, R.attr.ic_xbb_both_focus, R.drawable.ic_xbb_both_focus));
                mTvFocus.setTextColor(getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                break;
            default:
                break;
        }
    }
}
