/*
 * Renders one recommended article row with a thumbnail on the right inside a RecyclerView, and
 * wires up its dismiss flow. The constructor inflates the row and fills the annotated view fields.
 * The adapter then calls setListener and onBindView for each position. onBindView resets per-row
 * state and fills the image, count, label, reason, divider and title colour from the Article and
 * the adapter type. It then installs click handlers that send delete and confirm taps to the
 * shared OnRecommendClickListener, while getView and setViewGone let callers reach and close the
 * confirm panel through RecommendInterestedInterface.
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
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.Article;
import com.dorrorel.holder.utils.NumberUtils;

import java.util.List;

/**
 * Holds the views of one row; the annotated fields stay null until ButterKnife.bind runs in the
 * constructor, so nothing may touch them before that.
 */
@Deprecated
public class ArticleRecommendRightImageHolder extends RecyclerView.ViewHolder implements RecommendInterestedInterface {
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.dorrorel.activity.R.id.tv_label)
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
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView mTvTime;

    /**
     * Set by setListener and may stay null; then both click handlers skip the callback, though the
     * confirm handler still hides its panel.
     */
    private ArticleRecommendAdapter.OnRecommendClickListener mListener;

    public ArticleRecommendRightImageHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_recommend_right_image, parent, false));
        // Binding has to follow inflation because each annotated id is looked up inside itemView.
        ButterKnife.bind(this, itemView);
    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener) {
        mListener = listener;
    }


    /**
     * Runs on every bind, including for recycled holders, so each view changed conditionally below
     * is either set on every branch or reset first. The adapter argument only selects divider and
     * time behaviour; any other adapter type leaves both untouched.
     */
    public void onBindView(final Context context, final Article data, RecyclerView.Adapter adapter) {
        // Closes a confirm panel that may still be open from the row this holder showed before.
        mRlConfirmDelete.setVisibility(View.GONE);
        mTvTitle.setText(data.getTitle());

        mSdv.getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mSdv.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));

        // Only the first URL is used; a null or empty list, or an empty first URL, falls back to
        // the themed placeholder, so a recycled holder never keeps the previous row's image.
        List<String> imageUrlList = data.getImageUrlList();
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            String imageUrl = imageUrlList.get(0);
            if (!TextExtensionKt.isEmpty(imageUrl)) {
                mSdv.setImageURI(imageUrl);
            } else {
                mSdv.setActualImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
            }
        } else {
            mSdv.setActualImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        }

        int type = data.getType();

        // Count text depends on the content type: 1/7 comments, 2 replies, 11 reads
        if (data.isSpecialResource()) {
            mTvCount.setVisibility(View.GONE);
        } else if (type == 1 || type == 7) {
            if (TextExtensionKt.isEmpty(data.getCommentCount())) {
                mTvCount.setVisibility(View.GONE);
            } else {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_article_reply_count, data.getCommentCount()));
            }
        } else if (type == 2) {
            if (TextExtensionKt.isEmpty(data.getReplyCount())) {
                mTvCount.setVisibility(View.GONE);
            } else {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_post_reply_count, data.getReplyCount()));
            }
        } else if (type == 11) {
            // Unlike the comment and reply cases, the read count is shown without an emptiness
            // check.
            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_topic_read_count, data.getPvNum()));
        } else {
            mTvCount.setVisibility(View.GONE);
        }


        // The default label colours are reset on every bind because the top and ad branches change
        // them, and a recycled holder would otherwise keep those colours.
        mTvLabel.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary));
        mTvLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label, com.dorrorel.activity.R.drawable.bg_normal_label));

        // Pinned items take precedence: they hide delete and reason and force a visible top label,
        // and they skip the adapter, divider and type-based steps in the else branch.
        if (data.isTop()) {
            hideDelete();
            mTvLabel.setVisibility(View.VISIBLE);
            mTvLabel.setText(context.getString(com.dorrorel.activity.R.string.text_type_top));
            mTvLabel.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_blue_normal));
            mTvLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.drawable.bg_top_label_primary, com.dorrorel.activity.R.drawable.bg_top_label_primary));
            mTvReason.setVisibility(View.GONE);
        } else {
            // The recommend tag shows only for items that are neither ads nor operating content
            // and that have a non-empty tag.
            if (!data.isAd() && !data.isOperating()) {
                if (TextExtensionKt.isEmpty(data.getRecommendTag())) {
                    mTvReason.setVisibility(View.GONE);
                } else {
                    mTvReason.setVisibility(View.VISIBLE);
                    mTvReason.setText(data.getRecommendTag());
                }
            } else {
                mTvReason.setVisibility(View.GONE);
            }

            // Ads cannot be dismissed, so they lose the delete icon; every other non-pinned item
            // shows it, subject to the combo case below.
            if (data.isAd()) {
                mTvLabel.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary_dark));
                mTvLabel.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_top_ads_label);
                hideDelete();
            } else {
                showDelete();
            }

            if (adapter instanceof ArticleRecommendAdapter) {
                // In the recommend adapter the divider is hidden only on the row whose current
                // position equals mRecommendLostPosition; for example, the row at position 5 when
                // that field is 5.
                if (getAdapterPosition() == ((ArticleRecommendAdapter) adapter).mRecommendLostPosition) {
                    mDivider.setVisibility(View.GONE);
                } else {
                    mDivider.setVisibility(View.VISIBLE);
                }
            } else if (adapter instanceof ComboAdapter) {
                // This runs after showDelete above, so rows in this adapter never show the delete
                // icon and show the formatted time instead.
                mIvDelete.setVisibility(View.GONE);
                mTvTime.setVisibility(View.VISIBLE);
                mTvTime.setText(NumberUtils.getFormatTime(data.getSeconds()));
            }


            // This overrides any earlier label visibility: for types 1 and 7 the label is hidden
            // even for ads, and every other type shows it with the item's own label text.
            if (type == 1 || type == 7) {
                mTvLabel.setVisibility(View.GONE);
            } else {
                mTvLabel.setVisibility(View.VISIBLE);
            }

            mTvLabel.setText(data.getLabel());

            mTvReason.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            mTvReason.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label, com.dorrorel.activity.R.drawable.bg_normal_label));
        }

        // Already viewed items get a dimmed title
        if (FootprintManager.INSTANCE.contains(data.getType(), data.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }

        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit hooks bracket the handler body for click instrumentation.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    // Passes whether the confirm panel is shown now, so the listener can toggle
                    // it; the holder does not change its visibility here.
                    mListener.showConfirmView(mRlConfirmDelete, mRlConfirmDelete.getVisibility() == View.VISIBLE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRlConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRlConfirmDelete.setVisibility(View.GONE);
                if (mListener != null) {
                    // The position is read at click time rather than captured at bind, so it
                    // reflects moves since binding; RecyclerView returns NO_POSITION (-1) if the
                    // row is no longer laid out.
                    mListener.confirmDelete(v, data, getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ViewExtensionKt.setInvisible(mIvDelete);
        // Theme-dependent drawables and colours are reapplied on every bind, so a rebound row
        // picks up the current theme.
        mIvDelete.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_recommend_delete, com.dorrorel.activity.R.drawable.btn_delete_selector));
        mRlConfirmDelete.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_confirm_delete_selector, com.dorrorel.activity.R.drawable.bg_confirm_delete_selector));
        mIvConfirm.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_confirm_delete, com.dorrorel.activity.R.drawable.ic_confirm_delete));
        mTvNotInterest.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_white, com.dorrorel.activity.R.color.color_text_white));
        mTvCount.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mDivider.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.drawable.item_white_selector));

    }

    private void showDelete() {
        mIvDelete.setVisibility(View.VISIBLE);
    }

    private void hideDelete() {
        mIvDelete.setVisibility(View.GONE);
    }


    @Override
    public View getView() {
        // Exposes the confirm panel, not the whole row, as the interface's view.
        return mRlConfirmDelete;
    }

    @Override
    public void setViewGone() {
        // Hides the confirm panel only when it is visible; otherwise this does nothing.
        if (mRlConfirmDelete.getVisibility() == View.VISIBLE) {
            mRlConfirmDelete.setVisibility(View.GONE);
        }

    }
}
