/*
 * Binds one article into a list row: title, label, an optional reply count and an optional
 * recommendation reason. The title is dimmed once FootprintManager has a record for the article.
 * When the adapter passed in is an ArticleRecommendAdapter, the divider is hidden on the row at
 * its mRecommendLostPosition. Tapping the delete icon asks the listener from setListener to toggle
 * the confirm overlay. Tapping the overlay hides it and reports the article and position for
 * deletion. getView and setViewGone let callers of the interface reach and close that overlay.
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

@Deprecated
public class ArticlePostHolder extends RecyclerView.ViewHolder implements RecommendInterestedInterface {
    @BindView(com.dorrorel.data.R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.label)
    public TextView mTvLabel;
    @BindView(com.dorrorel.activity.R.id.tv_reason)
    public TextView mTvReason;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.view_divider)
    public View mDivider;
    @BindView(com.dorrorel.activity.R.id.iv_delete)
    public ImageView mIvDelete;
    @BindView(com.dorrorel.activity.R.id.iv_confirm_delete)
    public ImageView mIvConfirm;
    @BindView(com.dorrorel.activity.R.id.rl_confirm_delete)
    public RelativeLayout mRlConfirmDelete;
    @BindView(com.dorrorel.activity.R.id.tv_not_interest)
    public TextView mTvNotInterest;

    /**
     * Remains null until setListener is called; both click handlers check it before calling.
     */
    public ArticleRecommendAdapter.OnRecommendClickListener recommendClickListener;

    public ArticlePostHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_post_normal, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBindView(final Context context, final Article article, RecyclerView.Adapter adapter) {

        // Resets the confirm overlay first, because a recycled row may still show it from a
        // previous article.
        mRlConfirmDelete.setVisibility(View.GONE);
        mTvTitle.setText(article.getTitle());
        // Special resources never show a count; other articles show it only when the reply-count
        // text is non-empty, formatted through a string resource.
        if (article.isSpecialResource()) {
            mTvCount.setVisibility(View.GONE);
        } else {
            if (TextExtensionKt.isEmpty(article.getReplyCount())) {
                mTvCount.setVisibility(View.GONE);
            } else {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_post_reply_count, article.getReplyCount()));
            }
        }
        if (adapter instanceof ArticleRecommendAdapter) {
            // The divider is hidden only on the row whose adapter position equals this index,
            // checked against the position at bind time.
            int dividerPos = ((ArticleRecommendAdapter) adapter).mRecommendLostPosition;
            if (getAdapterPosition() == dividerPos) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
        } else if(adapter instanceof ComboAdapter) {
            mIvDelete.setVisibility(View.GONE);
        }
        mTvLabel.setText(article.getLabel());
        // The reason line appears only when the recommend tag is non-empty.
        if (TextExtensionKt.isEmpty(article.getRecommendTag())) {
            mTvReason.setVisibility(View.GONE);
        } else {
            mTvReason.setVisibility(View.VISIBLE);
            mTvReason.setText(article.getRecommendTag());
        }
        // Articles already recorded for this type and id get the secondary title color; all others
        // get the primary color.
        if (FootprintManager.INSTANCE.contains(article.getType(), article.getId())){
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }

        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (recommendClickListener != null) {
                    // The second argument tells the listener whether the overlay is visible right
                    // now, so it can decide whether to show or hide it.
                    recommendClickListener.showConfirmView(mRlConfirmDelete, (mRlConfirmDelete.getVisibility() == View.VISIBLE));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRlConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Hides the overlay before reporting. The position is read at click time through
                // getAdapterPosition, which can differ from the bind-time position after list
                // changes.
                mRlConfirmDelete.setVisibility(View.GONE);
                if (recommendClickListener != null) {
                    recommendClickListener.confirmDelete(v, article, getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The theme-dependent drawables and colors below are resolved again on every bind from the
        // given context's attributes.
        ViewExtensionKt.setInvisible(mIvDelete);
        mIvDelete.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_recommend_delete, com.dorrorel.activity.R.drawable.btn_delete_selector));
        mRlConfirmDelete.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_confirm_delete_selector, com.dorrorel.activity.R.drawable.bg_confirm_delete_selector));
        mIvConfirm.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_confirm_delete, com.dorrorel.activity.R.drawable.ic_confirm_delete));
        mTvNotInterest.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_white, com.dorrorel.activity.R.color.color_text_white));
        mTvLabel.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mTvLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label, com.dorrorel.activity.R.drawable.bg_normal_label));
        mTvCount.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mDivider.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.drawable.item_white_selector));
    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener) {
        this.recommendClickListener = listener;
    }

    /**
     * Hands the confirm overlay to RecommendInterestedInterface callers.
     */
    @Override
    public View getView() {
        return mRlConfirmDelete;
    }

    /**
     * Does nothing when the overlay is not visible.
     */
    @Override
    public void setViewGone() {
        if (mRlConfirmDelete.getVisibility() == View.VISIBLE) {
            mRlConfirmDelete.setVisibility(View.GONE);
        }
    }
}
